/*
 * Emulates the meter end of a byte-stream link. run() collects bytes between STX and ETX on the
 * caller's thread, unstuffs them, checks the set-bit count and hands the payload to handle(),
 * which changes state and answers through sendFrame(). A daemon ticker thread started by run()
 * wakes every tickMillis. While the meter is OCCUPIED, it adds fare and distance for the
 * wall-clock time since lastTick and pushes both to the app. The reader, the ticker and the public
 * control methods all hold the instance lock, and sendFrame() also locks the output stream, so
 * frames never interleave. close() clears running and interrupts both threads, because a blocked
 * piped read does not see the flag; before run() has started there is no thread to interrupt.
 */
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the TM3 taximeter that the app reaches over Bluetooth SPP (BluetoothLink +
 * Tm3Taximeter). It speaks the meter frames over an InputStream (what the app sends) and an
 * OutputStream (what the app reads): STX + stuffed body + ETX, body = payload + 4-byte LE count of
 * the payload's set bits, payload = cmd (2 bytes LE) + location byte + data, numbers LE.
 * It answers from its own state: state (400) on handshake, lineup, driver login and status
 * request; trip start/tariff (100) makes it OCCUPIED with tariff 410; end of trip (102) STOPPED;
 * clearing flag 1 (103) while STOPPED frees it; the tariff list (745) and the tariff file (748)
 * come from the tariffs it holds; shift data 540/560 (on 140), 541 (on 111) and 542 (on 112) from
 * its shift. While a trip runs a thread pushes price (411) and distance (412) that grow with time
 * at the tariff's rates and a set speed. Amounts are in 1/100 of the currency, distances in metres.
 */
public class Tm3MeterStandIn implements Runnable {
	/** State codes of frame 400 (the app's DriverState codes). */
	public static final int OFFDUTY = 2, FREE = 3, OCCUPIED = 4, STOPPED = 5;

	private static final int STX = 0x02, ETX = 0x03, DLE = 0x10;
	private static final String TARIFF_FILE = "/pelvovia/customer/tariff.txt";

	/** One tariff of the meter: list entry fields plus its rates. */
	public static final class Tariff {
		final int kind, status, id, flag, extra;
		final String text;
		final int startFee, perKm, perHour;

		public Tariff(int id, String text, int startFee, int perKm, int perHour) {
			this(1, 1, id, 0, 0, text, startFee, perKm, perHour);
		}

		public Tariff(int kind, int status, int id, int flag, int extra, String text,
				int startFee, int perKm, int perHour) {
			this.kind = kind;
			this.status = status;
			this.id = id;
			this.flag = flag;
			this.extra = extra;
			this.text = text;
			this.startFee = startFee;
			this.perKm = perKm;
			this.perHour = perHour;
		}
	}

	private final InputStream in;
	private final OutputStream out;
	private final List<Tariff> tariffs;
	private volatile boolean running = true;
	private Thread ticker, reader;

	private int state = OFFDUTY;
	private int driverId = 0;
	private int tripNo = 0;
	private Tariff tariff;
	private final Map<Integer, Integer> flags = new HashMap<>();
	private int listCursor = 0;
	private double speedMps = 8.0;
	private long tickMillis = 1000;

	// the running or stopped trip
	private long lastTick;
	private double fare, distance;

	// the shift opened by the first driver login
	private int shiftNo = 0, shiftRef = 0;
	private long shiftStart = 0;
	private int shiftTrips = 0, shiftAmount = 0, shiftDistance = 0;

	public Tm3MeterStandIn(InputStream fromApp, OutputStream toApp, List<Tariff> tariffs) {
		this.in = fromApp;
		this.out = toApp;
		this.tariffs = new ArrayList<>(tariffs);
		this.tariff = this.tariffs.isEmpty() ? null : this.tariffs.get(0);
	}

	/** Reads "id;text;startFee;perKm;perHour" lines ('#' starts a comment), e.g. tm3-tariffs.txt. */
	public static List<Tariff> loadTariffs(File file) throws IOException {
		List<Tariff> list = new ArrayList<>();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file),
				StandardCharsets.ISO_8859_1))) {
			for (String line; (line = r.readLine()) != null; ) {
				String[] f = line.split(";");
				if (line.startsWith("#") || f.length < 5) continue;
				list.add(new Tariff(Integer.parseInt(f[0].trim()), f[1], Integer.parseInt(f[2].trim()),
						Integer.parseInt(f[3].trim()), Integer.parseInt(f[4].trim())));
			}
		}
		return list;
	}

	/** Speed of the simulated car while a trip runs, in metres per second. */
	public synchronized void setSpeed(double metresPerSecond) {
		speedMps = metresPerSecond;
	}

	/** How often price and distance are pushed while a trip runs. */
	public synchronized void setTickMillis(long millis) {
		tickMillis = millis;
	}

	public synchronized int getState() {
		return state;
	}

	/** Reads frames until the stream ends or close(); the pushing thread runs alongside. */
	@Override
	public void run() {
		reader = Thread.currentThread();
		ticker = new Thread(this::tick, "tm3-meter-ticker");
		ticker.setDaemon(true);
		ticker.start();
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			boolean inFrame = false;
			while (running) {
				int b;
				try {
					b = in.read();
				} catch (IOException e) {
					// a piped stream whose last writer thread has ended reports an error until
					// the app writes again
					if (!running) break;
					sleep(50);
					continue;
				}
				if (b < 0) break;
				if (b == STX) {
					inFrame = true;
					raw.reset();
				} else if (b == ETX && inFrame) {
					inFrame = false;
					byte[] body = unstuff(raw.toByteArray());
					if (body.length < 4) continue;
					int n = body.length - 4;
					if (readInt(body, n) != countSetBits(body, n)) {
						log("checksum error");
						continue;
					}
					byte[] payload = new byte[n];
					System.arraycopy(body, 0, payload, 0, n);
					handle(payload);
				} else if (inFrame) {
					raw.write(b);
				}
			}
		} finally {
			running = false;
			ticker.interrupt();
		}
	}

	public void close() {
		running = false;
		if (ticker != null) ticker.interrupt();
		if (reader != null) reader.interrupt(); // a piped read waits and does not see close()
		try {
			in.close();
		} catch (IOException ignored) {
		}
	}

	private void tick() {
		while (running) {
			long wait;
			synchronized (this) {
				wait = tickMillis;
			}
			if (!sleep(wait)) return;
			synchronized (this) {
				if (state == OCCUPIED) {
					advance();
					sendPrice();
					sendDistance();
				}
			}
		}
	}

	private void advance() {
		long now = System.currentTimeMillis();
		double seconds = (now - lastTick) / 1000.0;
		lastTick = now;
		double metres = seconds * speedMps;
		distance += metres;
		if (tariff != null) fare += metres * tariff.perKm / 1000.0 + seconds * tariff.perHour / 3600.0;
	}

	synchronized void handle(byte[] p) {
		if (p.length < 3) return;
		int cmd = readShort(p, 0);
		switch (cmd) {
		case 110: // handshake
		case 123: // status request
			sendState();
			break;
		case 230: // lineup
			sendState();
			sendTariff();
			sendTariffFileHeader();
			break;
		case 120: // driver login: int id, byte 0
			if (p.length >= 7) login(readInt(p, 3));
			break;
		case 100: // trip start / tariff: 0, 0, short id (, int)
			startTrip(p.length >= 7 ? readShort(p, 5) : -1);
			break;
		case 101: // trip count: 0, 0, short number (, int)
			if (p.length >= 7) tripNo = readShort(p, 5);
			break;
		case 102: // tariff request, sent by the app at the end of a trip
			endTrip();
			sendTariff();
			break;
		case 103: // flag: id, 0/1
			if (p.length >= 5) setFlag(p[3] & 255, p[4] != 0);
			break;
		case 21: // mode / file request
			if (p.length >= 6 && readShort(p, 3) == 145) listMode(p[5]);
			else if (p.length >= 8 && readShort(p, 3) == 153) fileRequest(p);
			break;
		case 140:
			sendShiftTotals();
			sendShiftOne();
			break;
		case 111:
			sendShiftData();
			break;
		case 112:
			sendShiftRef();
			break;
		default:
			log("unhandled command " + cmd);
		}
	}

	/** The driver logs in: the first login opens a shift; the meter goes from OFFDUTY to FREE. */
	public synchronized void login(int id) {
		driverId = id;
		if (shiftStart == 0) {
			shiftNo++;
			shiftStart = System.currentTimeMillis() / 1000;
			shiftRef = (int) shiftStart; // the shift's reference is its start time
		}
		if (state == OFFDUTY) state = FREE;
		sendState();
	}

	/** Starts a trip from FREE or STOPPED, or changes the tariff of the running one. */
	public synchronized void startTrip(int tariffId) {
		for (Tariff t : tariffs)
			if (t.id == tariffId) tariff = t;
		if (state == FREE || state == STOPPED) {
			state = OCCUPIED;
			lastTick = System.currentTimeMillis();
			distance = 0;
			fare = tariff != null ? tariff.startFee : 0;
		} else if (state == OCCUPIED) {
			advance();
		}
		sendState();
		if (state == OCCUPIED) {
			sendTariff();
			sendPrice();
		}
	}

	/** Stops the running trip: the fare is frozen and booked to the shift. */
	public synchronized void endTrip() {
		if (state != OCCUPIED) return;
		advance();
		state = STOPPED;
		shiftTrips++;
		shiftAmount += (int) Math.round(fare);
		shiftDistance += (int) Math.round(distance);
		sendState();
		sendPrice();
		sendDistance();
	}

	/** The stopped trip is settled on the meter: STOPPED to FREE. */
	public synchronized void payTrip() {
		if (state != STOPPED) return;
		state = FREE;
		fare = 0;
		distance = 0;
		sendState();
	}

	private void setFlag(int id, boolean set) {
		flags.put(id, set ? 1 : 0);
		// flag 1 cleared releases a stopped trip (the app's refresh after a stop without pay)
		if (id == 1 && !set) payTrip();
	}

	private void listMode(int mode) {
		if (mode == 1) {
			listCursor = 0;
			sendFrame(745, new byte[] {0, 1});
		} else if (mode == 2) {
			if (listCursor >= tariffs.size()) {
				sendFrame(745, new byte[] {0, 0}); // end of list
				return;
			}
			Tariff t = tariffs.get(listCursor++);
			byte[] text = t.text.getBytes(StandardCharsets.ISO_8859_1);
			byte[] d = new byte[8 + text.length];
			d[0] = 0;
			d[1] = 2;
			d[2] = (byte) t.kind;
			d[3] = (byte) t.status;
			writeShort(d, 4, t.id);
			d[6] = (byte) t.flag;
			d[7] = (byte) t.extra;
			System.arraycopy(text, 0, d, 8, text.length);
			sendFrame(745, d);
		}
	}

	/** The tariff file: one line "id;text;startFee;perKm;perHour" per tariff held. */
	private byte[] tariffFile() {
		StringBuilder sb = new StringBuilder();
		for (Tariff t : tariffs)
			sb.append(t.id).append(';').append(t.text).append(';').append(t.startFee).append(';')
					.append(t.perKm).append(';').append(t.perHour).append('\n');
		return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	private void sendTariffFileHeader() {
		byte[] file = tariffFile();
		int sum = 0;
		for (byte b : file) sum += b & 255;
		byte[] d = new byte[8];
		d[0] = 1; // file header
		d[1] = 0; // file reference
		writeInt(d, 2, file.length);
		writeShort(d, 6, sum & 0xffff);
		sendFrame(748, d);
	}

	/** 21 [short 153, 2, short len, path, int offset, short max]: answers one 748 packet. */
	private void fileRequest(byte[] p) {
		int len = readShort(p, 6);
		if (p.length < 8 + len + 6) return;
		String path = new String(p, 8, len, StandardCharsets.ISO_8859_1);
		int offset = readInt(p, 8 + len);
		int max = readShort(p, 12 + len);
		byte[] file = tariffFile();
		if (!TARIFF_FILE.equals(path) || offset < 0 || offset > file.length) {
			sendFrame(748, new byte[] {2, 1, 0, 0, 0, 0, 0, 0, 0}); // file reference 1: error
			return;
		}
		int n = Math.min(max, file.length - offset);
		byte[] d = new byte[9 + n];
		d[0] = 2; // file packet
		d[1] = 0;
		writeInt(d, 2, offset);
		writeShort(d, 6, n);
		d[8] = (byte) (offset + n >= file.length ? 2 : offset == 0 ? 0 : 1); // 0 first, 1 more, 2 last
		System.arraycopy(file, offset, d, 9, n);
		sendFrame(748, d);
	}

	private void sendState() {
		sendFrame(400, new byte[] {(byte) state});
	}

	private void sendTariff() {
		if (tariff == null) return;
		byte[] d = new byte[5];
		writeShort(d, 2, tariff.id);
		d[4] = (byte) tariff.kind;
		sendFrame(410, d);
	}

	private void sendPrice() {
		byte[] d = new byte[16];
		writeInt(d, 0, (int) Math.round(fare));
		writeInt(d, 4, (int) Math.round(distance));
		writeInt(d, 8, tariff != null ? tariff.id : 0);
		writeInt(d, 12, tripNo);
		sendFrame(411, d);
	}

	private void sendDistance() {
		byte[] d = new byte[4];
		writeInt(d, 0, (int) Math.round(distance));
		sendFrame(412, d);
	}

	private int currentDistance() {
		return shiftDistance + (state == OCCUPIED ? (int) Math.round(distance) : 0);
	}

	private void sendShiftTotals() {
		byte[] d = new byte[25];
		d[0] = 0; // total shift data
		writeInt(d, 1, currentDistance());
		writeInt(d, 5, currentDistance());
		writeInt(d, 9, shiftTrips);
		writeInt(d, 13, shiftAmount);
		writeInt(d, 17, 0);
		writeInt(d, 21, 0);
		sendFrame(540, d);
	}

	private int shiftSeconds() {
		return shiftStart == 0 ? 0 : (int) (System.currentTimeMillis() / 1000 - shiftStart);
	}

	private void sendShiftData() {
		byte[] d = new byte[34];
		d[0] = (byte) (shiftStart == 0 ? 1 : 0); // passive without a shift
		writeInt(d, 1, driverId);
		d[5] = 0; // no pause
		writeInt(d, 6, (int) shiftStart);
		writeInt(d, 10, shiftNo);
		writeInt(d, 14, shiftSeconds());
		writeInt(d, 18, 0);
		writeInt(d, 22, shiftAmount);
		writeInt(d, 26, shiftTrips);
		writeInt(d, 30, currentDistance());
		sendFrame(541, d);
	}

	private void sendShiftRef() {
		byte[] d = new byte[6];
		writeInt(d, 0, shiftRef);
		writeShort(d, 4, shiftNo);
		sendFrame(542, d);
	}

	private void sendShiftOne() {
		byte[] d = new byte[32];
		writeInt(d, 0, shiftRef);
		writeInt(d, 4, shiftNo);
		writeInt(d, 8, (int) shiftStart);
		writeInt(d, 12, shiftSeconds());
		writeInt(d, 16, 0);
		writeInt(d, 20, shiftAmount);
		writeInt(d, 24, shiftTrips);
		writeInt(d, 28, currentDistance());
		sendFrame(560, d);
	}

	private void sendFrame(int cmd, byte[] data) {
		byte[] body = new byte[3 + data.length + 4];
		writeShort(body, 0, cmd);
		body[2] = 0; // location
		System.arraycopy(data, 0, body, 3, data.length);
		int n = 3 + data.length;
		writeInt(body, n, countSetBits(body, n));
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		frame.write(STX);
		for (byte b : body) {
			if (b == STX || b == ETX || b == DLE) {
				frame.write(DLE);
				frame.write(b == STX ? 0x11 : b == ETX ? 0x12 : DLE);
			} else {
				frame.write(b);
			}
		}
		frame.write(ETX);
		try {
			synchronized (out) {
				out.write(frame.toByteArray());
				out.flush();
			}
		} catch (IOException e) {
			log("write failed: " + e.getMessage());
		}
	}

	private static byte[] unstuff(byte[] raw) {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		for (int i = 0; i < raw.length; i++) {
			if (raw[i] == DLE && i + 1 < raw.length && (raw[i + 1] == 0x11 || raw[i + 1] == 0x12 || raw[i + 1] == DLE)) {
				o.write(raw[i + 1] == 0x11 ? STX : raw[i + 1] == 0x12 ? ETX : DLE);
				i++;
			} else {
				o.write(raw[i]);
			}
		}
		return o.toByteArray();
	}

	private static int countSetBits(byte[] b, int n) {
		int count = 0;
		for (int i = 0; i < n; i++) count += Integer.bitCount(b[i] & 255);
		return count;
	}

	private static int readShort(byte[] b, int o) {
		return (b[o] & 255) | (b[o + 1] & 255) << 8;
	}

	private static int readInt(byte[] b, int o) {
		return (b[o] & 255) | (b[o + 1] & 255) << 8 | (b[o + 2] & 255) << 16 | (b[o + 3] & 255) << 24;
	}

	private static void writeShort(byte[] b, int o, int v) {
		b[o] = (byte) v;
		b[o + 1] = (byte) (v >> 8);
	}

	private static void writeInt(byte[] b, int o, int v) {
		b[o] = (byte) v;
		b[o + 1] = (byte) (v >> 8);
		b[o + 2] = (byte) (v >> 16);
		b[o + 3] = (byte) (v >> 24);
	}

	private static boolean sleep(long millis) {
		try {
			Thread.sleep(millis);
			return true;
		} catch (InterruptedException e) {
			return false;
		}
	}

	private static void log(String text) {
		System.out.println("[tm3-meter] " + text);
	}
}
