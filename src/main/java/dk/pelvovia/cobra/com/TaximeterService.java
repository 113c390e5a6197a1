/*
 * Android service that owns a Bluetooth link thread. onCreate attaches the service to the shared
 * taximeter and starts the link. sendData forwards bytes only while the link reports a connection.
 * onDestroy stops the link and waits for its thread to end.
 */
package dk.pelvovia.cobra.com;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import unnamed.ServiceBinder;
import unnamed.TaximeterFactory;
import unnamed.BluetoothLink;

public class TaximeterService extends Service
{
	private ServiceBinder binder = new ServiceBinder(this);
	/**
	 * Static, so every instance and caller shares whichever handler was passed to setHandler last.
	 */
	public static Handler handler = null;
	private BluetoothLink worker = null;
	
	public void setHandler(Handler handler)
	{
		TaximeterService.handler = handler;
	}
	
	/**
	 * Returns false and sends nothing when no link exists or the link is not connected.
	 */
	public boolean sendData(byte[] data, int offset)
	{
		boolean sent = false;
		
		if (worker != null && worker.isConnected())
		{
			worker.send(data, offset);
			sent = true;
		}
		
		return sent;
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}
	
	@Override
	public void onCreate()
	{		
		super.onCreate();

		// Register this service with the taximeter
		TaximeterFactory.getTaximeter(getApplicationContext()).attachService(this);

		// Start the communication thread
		if (worker == null)
		{
			worker = new BluetoothLink(this);
			worker.start();
		}
	}
	
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return super.onStartCommand(intent, flags, startId);
	}
	
	public boolean onUnbind(Intent intent)
	{
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		worker.shutdown();
		try
		{
			// Blocks until the link thread ends; clearing worker afterwards lets a later onCreate
			// build a fresh link.
			worker.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		worker = null;
	}
}
