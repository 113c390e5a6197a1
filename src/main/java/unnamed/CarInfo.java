/*
 * Immutable value holder for one connection snapshot: address, port, name, round-trip time and the
 * tlgSent and tlgRcv counters, all fixed at construction.
 */
package unnamed;

/**
 * Connection details of the central link, as shown on the user info screen.
 */
public class CarInfo {
	private final String ip;
	private final int port;
	private final String name;
	/**
	 * A long, unlike the int counters; its unit is set by whoever builds the object.
	 */
	private final long rtt;
	private final int tlgSent;
	private final int tlgRcv;

	public CarInfo(String ip, int port, String name, long rtt, int tlgSent, int tlgRcv) {
		this.ip = ip;
		this.port = port;
		this.name = name;
		this.rtt = rtt;
		this.tlgSent = tlgSent;
		this.tlgRcv = tlgRcv;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public String getName() {
		return name;
	}

	public long getRtt() {
		return rtt;
	}

	public int getTlgSent() {
		return tlgSent;
	}

	public int getTlgRcv() {
		return tlgRcv;
	}
}
