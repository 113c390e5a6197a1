/*
 * Contract for a client of a central service: it connects to a host and port, and sends trip,
 * shift, status, reply, overview, district and person messages. It passes incoming data and
 * connection changes to registered CentralCallback and OnConnectionChangeListener objects.
 */
package unnamed;

import android.content.Context;

import dk.pelvovia.cobralib.central.CentralService;

import java.util.List;

public interface CentralClient {
	public void setContext(Context context);
	public void setComService(CentralService comService);
	/**
	 * The port is passed as a String, not a number, and the call returns a boolean.
	 */
	public boolean Connect(String host, String port);
	public void Disconnect();
	public void sendEmptyTrip(TripBundle tripBundle);
	public void sendEmptyShift(ShiftWithPauses payload);
	public void sendMessageReply(int tripId, Answer answer);
	public void sendAssignmentReply(int assignId, TripAnswer answer);
	public void sendOverviewRequest(OverviewType name);
	public void sendStatus();
	public void sendEmptyStatus(TimeSpan timeDifference);
	public void updateCentral();
	/**
	 * Callbacks registered here are the receivers of onCentralData.
	 */
	public void registerCallback(CentralCallback callback);
	public void unregisterCallback(CentralCallback callback);
	public void registerOnConnectionChangeListener(OnConnectionChangeListener listener);
	public void unregisterOnConnectionChangeListener(OnConnectionChangeListener listener);
	public void request(RequestType type, int no, List<String> data);
	public void personReg(int personType, int personId, int pin, PersonAction personAction);
	public void pause(boolean paused);
	public void assigned(boolean assigned);
	public boolean isConnected();
	public void sendDistRegister(DistrictRequest req);
	public String getCarId();
	public CarInfo getInfo();
}
