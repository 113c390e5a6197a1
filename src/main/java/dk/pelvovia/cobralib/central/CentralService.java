/*
 * Android service that keeps one socket connection to a central host and exchanges framed text
 * over it. connect stores host and port and starts a ConnectionTask thread. The static accessors
 * read and write the private state of a given instance. Received data arriving through
 * handleReceived is unescaped, decrypted when Blowfish is selected, decoded and passed to the
 * single listener. send does the reverse.
 */
package dk.pelvovia.cobralib.central;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;

import unnamed.BlowfishCipher;
import unnamed.ByteStuffer;
import unnamed.CentralLocator;
import unnamed.CentralServiceBinder;
import unnamed.ConnectionTask;
import unnamed.LinkEncryption;
import unnamed.CentralListener;
import unnamed.FLog;

public class CentralService extends Service
{
	// ----------------------------------------
	// Class constants
	// ----------------------------------------

	private static final String TAG = CentralService.class.getSimpleName();


	// ----------------------------------------
	// Instance variables
	// ----------------------------------------

	private String host = "";
	private int port = 0;
	/**
	 * Used both to encode outgoing text and to decode incoming bytes; setCharset ignores null or
	 * empty names.
	 */
	private String charset = "ISO-8859-1";

	private Socket socket = null;
	private boolean connected = false;
	private CentralServiceBinder binder = new CentralServiceBinder(this);
	private CentralListener listener;
	private int timeout = 5000;
	/**
	 * Chooses the path in both send and deliverReceived, so both ends of the link must use the
	 * same setting.
	 */
	private LinkEncryption encryption = LinkEncryption.NONE;

	// ----------------------------------------
	// Getters/Setters
	// ----------------------------------------

	public static boolean isConnected(CentralService instance)
	{
		return instance.connected;
	}

	public static String getHost(CentralService instance)
	{
		return instance.host;
	}

	public static int getPort(CentralService instance)
	{
		return instance.port;
	}

	public static CentralListener getListener(CentralService instance)
	{
		return instance.listener;
	}

	public static Socket getSocket(CentralService instance)
	{
		return instance.socket;
	}

	public static String getCharset(CentralService instance)
	{
		return instance.charset;
	}

	public static int getTimeout(CentralService instance)
	{
		return instance.timeout;
	}

	/**
	 * Returns the stored value so a caller can assign and test in one expression; this is the only
	 * writer of the private connected field.
	 */
	public static boolean setConnected(CentralService instance, boolean connected)
	{
		instance.connected = connected;
		return connected;
	}

	public static Socket setSocket(CentralService instance, Socket socket)
	{
		instance.socket = socket;
		return socket;
	}

	public static String getTag()
	{
		return TAG;
	}

	public static void handleReceived(CentralService instance, ArrayList data)
	{
		instance.deliverReceived(data);
	}

	// ----------------------------------------
	// Instance methods
	// ----------------------------------------

	/**
	 * Disconnects from central.
	 */
	public void disconnect()
	{
		// If we're connected, then disconnect
		if (isConnected(this))
		{
			// Clearing the flag first makes a repeated call skip this block, so the listener hears
			// onDisconnect once per connection. The socket reference is dropped even when close
			// throws.
			setConnected(this, false);

			if (getSocket(this) != null)
			{
				try
				{
					getSocket(this).close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

				setSocket(this, null);
			}

			//
			// Notify the listener
			//
			if (getListener(this) != null)
			{
				getListener(this).onDisconnect();
			}
		}
	}


	private void deliverReceived(ArrayList data)
	{
		if (this.listener != null)
		{
			// The whole collected list is unescaped before decryption, mirroring send, which
			// escapes after encryption.
			byte[] unstuffed = ByteStuffer.unescape(data, 0, data.size());
			String result = null;

			// Delivers result decoded with the configured charset
			switch(this.encryption)
			{
				case NONE:
					result = new String(unstuffed, Charset.forName(this.charset));
					break;
				case BLOWFISH:
					BlowfishCipher cipher = BlowfishCipher.getInstance();
					byte[] plain = cipher.decrypt(unstuffed);
					result = new String(plain, Charset.forName(this.charset));
			}

			this.listener.onReceive(result);
		}
	}
	
	/**
	 * Sets the timeout used in socket creation.
	 */
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}


	public void setEncryption(LinkEncryption encryption)
	{
		this.encryption = encryption;
	}


	/**
	 * Sets a listener that will receive communication events.
	 */
	public void setListener(CentralListener listener)
	{
		// Only the first listener is kept; later calls are ignored until removeListener clears it.
		if (this.listener == null)
		{
			this.listener = listener;
		}
	}

	/**
	 * Connect to the specified host an port.
	 *
	 * @param host
	 * 				The host name
	 * @param port
	 * 				The host port number
	 */
	public void connect(String host, int port)
	{
		FLog.info(getTag(), "Connect (running: " + isConnected(this) + ")");

		// While connected, the call is only logged, and the stored host and port stay unchanged.
		if (!isConnected(this))
		{
			this.host = host;
			this.port = port;

			Thread worker = new Thread(new ConnectionTask(this));
			worker.start();
		}
	}

	/**
	 * Returns false without writing when there is no socket; write failures surface as
	 * IOException.
	 */
	public boolean send(String data) throws IOException
	{
		boolean success = false;

		if (this.socket != null)
		{
			DataOutputStream out = new DataOutputStream(this.socket.getOutputStream());

			// Encrypt data (if applicable)
			byte[] send = null;
			switch(this.encryption)
			{
				case BLOWFISH:
					BlowfishCipher blowfish = BlowfishCipher.getInstance();
					byte[] encrypted = blowfish.encrypt(data.getBytes(Charset.forName(this.charset)));
					send = ByteStuffer.escape(encrypted, 0, encrypted.length);
					break;
				case NONE:
					byte[] plain = data.getBytes(Charset.forName(this.charset));
					send = ByteStuffer.escape(plain, 0, plain.length);
					break;
			}

			if(send != null)
			{
				// Send communication start character
				out.write(2);

				for (byte b : send)
				{
					out.write(b);
				}

				// Send communication end character
				out.write(3);

				out.flush();

				success = true;
			}
			else
			{
				FLog.severe(getTag(), "send data == null");
			}
		}

		return success;
	}

	public void removeListener(CentralListener listener)
	{
		// Clears only the listener currently held; a null argument throws NullPointerException,
		// because equals is called on it.
		if (listener.equals(this.listener))
		{
			this.listener = null;
		}
	}

	public void setCharset(String charset)
	{
		if (charset != null && !charset.isEmpty())
		{
			this.charset = charset;
		}
	}

	// ----------------------------------------
	// Android Service
	// ----------------------------------------

	@Override
	public IBinder onBind(Intent intent)
	{
		return this.binder;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// Hands this instance to the object from CentralLocator through setComService.
		CentralLocator.getCentral(this).setComService(this);
	}

	public boolean onUnbind(Intent intent)
	{
		return super.onUnbind(intent);
	}
}
