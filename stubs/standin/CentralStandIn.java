package standin;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the dispatch central: the TCP server that CentralService and CentralCobra talk to.
 * Plain JDK. Bound to 127.0.0.1. Frames are STX (0x02) + byte-stuffed payload + ETX (0x03), with
 * 0x02 -> 10 11, 0x03 -> 10 12, 0x10 -> 10 10; the payload is JSON in ISO-8859-1, unencrypted.
 *
 * It acks every telegram ({"tlgType":"ack","seq":n}), answers connectReq with connectRep
 * (encryption 0) and loginReq with loginRep: granted with the car number for a driver id listed
 * in the drivers file (one "driverId carNumber" pair a line, # starts a comment), refused
 * otherwise. Everything else the app sends is printed on the console. Commands typed on the
 * console push telegrams to the newest connection; "help" lists them.
 *
 * Start: java -cp target/classes standin.CentralStandIn PORT [DRIVERS_FILE]
 */
public class CentralStandIn implements Closeable
{
	private static final String DEFAULT_DRIVERS = "stubs/standin/drivers.txt";

	private static final String HELP =
		"commands (pushed to the newest connection):\n"
		+ "  message <car|chauffeur|broadcast|system> <id> [ok|yesno] [<subject> |] <text>\n"
		+ "  assignment <tripRef> <address>[; <address> ...]    e.g. assignment 1234 Main street 5; Station road 2\n"
		+ "  queuePos <zone> <no> [granted|denied] [penaltySeconds]\n"
		+ "  overview <zone,availablecars,maxwait,activetrips,preorders>[;...]    e.g. overview 12,3,5,1,0;13,0,0,0,0\n"
		+ "  optionReq <id> <int|string|...> <value>    e.g. optionReq 22 int 100\n"
		+ "  statusReq | emptyStatusReq | emptyReq <id> | emptyReceipt <id>\n"
		+ "  drop    (closes the open connections; the app connects again)\n"
		+ "  help";

	private final ServerSocket server;
	private final Path driversFile;
	private final List<Link> links = new CopyOnWriteArrayList<>();
	private final List<String> received = new CopyOnWriteArrayList<>();
	private volatile CountDownLatch loginGate = new CountDownLatch(0);

	/** Binds 127.0.0.1:port (0 picks a free port). */
	public CentralStandIn(int port, Path driversFile) throws IOException
	{
		this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		this.driversFile = driversFile;
	}

	public int getPort()
	{
		return server.getLocalPort();
	}

	/** Every telegram the app sent so far except acks, as JSON text, oldest first. */
	public List<String> received()
	{
		return received;
	}

	/** Holds each loginRep until the gate opens, as a network's delay would (for tests). */
	public void holdLoginsUntil(CountDownLatch gate)
	{
		loginGate = gate;
	}

	/** Accepts connections on a background thread, one reader thread per connection. */
	public void start()
	{
		Thread acceptor = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Link link = new Link(server.accept());
					links.add(link);
					log("app connected from " + link.socket.getRemoteSocketAddress() + " (" + links.size() + " open)");
					new Thread(link, "central-link").start();
				}
				catch (IOException e) {
					if (!server.isClosed())
						log("accept failed: " + e);
				}
			}
		}, "central-accept");
		acceptor.start();
	}

	@Override
	public void close() throws IOException
	{
		server.close();
		for (Link link : links)
			link.close();
	}

	/**
	 * Runs one console command; returns what to print.
	 */
	public String command(String line)
	{
		String[] words = line.trim().split("\\s+", 2);
		String cmd = words[0];
		String rest = words.length > 1 ? words[1].trim() : "";
		if (cmd.isEmpty())
			return "";
		if (cmd.equals("help"))
			return HELP;
		if (cmd.equals("drop")) {
			for (Link link : links)
				link.close();
			return "";
		}
		try {
			Map<String, Object> tlg = build(cmd, rest);
			if (tlg == null)
				return "unknown command: " + cmd + " (type help)";
			Link link = newestLink();
			if (link == null)
				return "no app connected";
			link.send(tlg);
			return "";
		}
		catch (RuntimeException e) {
			return "bad arguments for " + cmd + ": " + e.getMessage() + " (type help)";
		}
	}

	/** Builds the telegram body (without the header) for a console command, or null if unknown. */
	private static Map<String, Object> build(String cmd, String rest)
	{
		String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
		switch (cmd) {
			case "message": {
				String[] parts = rest.split("\\s+", 3);
				String text = parts[2];
				String answerType = "none";
				String[] head = text.split("\\s+", 2);
				if ((head[0].equals("ok") || head[0].equals("yesno")) && head.length > 1) {
					answerType = head[0];
					text = head[1];
				}
				Map<String, Object> tlg = Json.object("tlgType", "message", "buffer", parts[0],
					"id", Integer.parseInt(parts[1]));
				int bar = text.indexOf('|');
				if (bar >= 0) {
					tlg.put("subject", text.substring(0, bar).trim());
					text = text.substring(bar + 1).trim();
				}
				tlg.put("message", text);
				tlg.put("answerType", answerType);
				return tlg;
			}
			case "assignment":
				return assignment(Integer.parseInt(args[0]), rest.substring(args[0].length()).trim());
			case "queuePos":
				return Json.object("tlgType", "queuePos", "zone", Integer.parseInt(args[0]),
					"no", Integer.parseInt(args[1]),
					"resultCode", args.length > 2 ? args[2] : "granted",
					"penaltySeconds", args.length > 3 ? Integer.parseInt(args[3]) : 0);
			case "overview": {
				List<Object> rows = new ArrayList<>();
				for (String row : rest.split(";")) {
					List<Object> cells = new ArrayList<>();
					for (String cell : row.split(","))
						cells.add(Integer.parseInt(cell.trim()));
					rows.add(cells);
				}
				return Json.object("tlgType", "overview",
					"format", "zone,availablecars,maxwait,activetrips,preorders", "zoneInfo", rows);
			}
			case "optionReq": {
				String[] parts = rest.split("\\s+", 3);
				return Json.object("tlgType", "optionReq", "id", Integer.parseInt(parts[0]),
					"type", parts[1], "value", parts[2], "version", 1);
			}
			case "statusReq":
			case "emptyStatusReq":
				return Json.object("tlgType", cmd);
			case "emptyReq":
			case "emptyReceipt":
				return Json.object("tlgType", cmd, "id", Integer.parseInt(args[0]));
			default:
				return null;
		}
	}

	/**
	 * One person picked up at the first address and set down at the last one; each address is
	 * "road name house number" (the number is the last word when it starts with a digit).
	 */
	private static Map<String, Object> assignment(int tripRef, String addressText)
	{
		String[] stops = addressText.split(";");
		List<Object> addresses = new ArrayList<>();
		List<Object> nodes = new ArrayList<>();
		for (int i = 0; i < stops.length; i++) {
			String stop = stops[i].trim();
			if (stop.isEmpty())
				throw new IllegalArgumentException("empty address");
			String road = stop;
			String houseNo = "";
			int space = stop.lastIndexOf(' ');
			if (space > 0 && Character.isDigit(stop.charAt(space + 1))) {
				road = stop.substring(0, space);
				houseNo = stop.substring(space + 1);
			}
			addresses.add(Json.object("roadName", road, "houseNo", houseNo, "postalCode", "",
				"city", "", "index", i));
			Map<String, Object> node = Json.object("index", i, "addrIndex", i, "sortingOrder", i);
			if (i == 0)
				node.put("personIn", List.of(Json.object("index", 0)));
			if (i == stops.length - 1 && i > 0)
				node.put("personOut", List.of(Json.object("index", 0)));
			nodes.add(node);
		}
		return Json.object("tlgType", "assignment",
			"trip", Json.object("info", addressText, "timeoutAutoNo", 30, "showInfo", true,
				"tripRef", tripRef, "answerType", "yesno"),
			"persons", List.of(Json.object("lastName", "Passenger", "firstName", "", "index", 0,
				"bookRef", tripRef, "bookSeq", 1)),
			"addresses", addresses,
			"nodes", nodes);
	}

	private Link newestLink()
	{
		for (int i = links.size() - 1; i >= 0; i--) {
			if (!links.get(i).socket.isClosed())
				return links.get(i);
		}
		return null;
	}

	/** Reads the drivers file again on every login, so it can be edited while running. */
	private Map<Integer, Integer> readDrivers()
	{
		Map<Integer, Integer> drivers = new HashMap<>();
		try {
			for (String line : Files.readAllLines(driversFile, StandardCharsets.UTF_8)) {
				String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
				if (f.length >= 2)
					drivers.put(Integer.parseInt(f[0]), Integer.parseInt(f[1]));
			}
		}
		catch (IOException | NumberFormatException e) {
			log("cannot read drivers file " + driversFile + ": " + e);
		}
		return drivers;
	}

	private static synchronized void log(String text)
	{
		System.out.println(text);
	}

	/** One app connection: reads frames, answers, and sends with its own sequence numbers. */
	private class Link implements Runnable
	{
		final Socket socket;
		private final OutputStream out;
		private int seq = 0;

		Link(Socket socket) throws IOException
		{
			this.socket = socket;
			this.out = socket.getOutputStream();
		}

		@Override
		public void run()
		{
			ByteArrayOutputStream frame = new ByteArrayOutputStream();
			boolean inFrame = false;
			try (InputStream in = new BufferedInputStream(socket.getInputStream())) {
				for (int b = in.read(); b != -1; b = in.read()) {
					if (b == 0x02) {
						frame.reset();
						inFrame = true;
					}
					else if (b == 0x03 && inFrame) {
						receive(new String(unstuff(frame.toByteArray()), StandardCharsets.ISO_8859_1));
						inFrame = false;
					}
					else if (inFrame)
						frame.write(b);
				}
			}
			catch (IOException e) {
				// connection dropped
			}
			close();
			links.remove(this);
			log("app disconnected (" + links.size() + " open)");
		}

		private void receive(String text)
		{
			Map<String, Object> tlg;
			try {
				tlg = Json.parseObject(text);
			}
			catch (IllegalArgumentException e) {
				log("<- unreadable (" + e.getMessage() + "): " + text);
				return;
			}
			Object type = tlg.get("tlgType");
			if ("ack".equals(type)) {
				log("<- ack seq " + tlg.get("seq"));
				return;
			}
			log("<- " + text);
			received.add(text);
			send(Json.object("tlgType", "ack", "seq", Json.getInt(tlg, "tlgSeq", -1)), false);

			if ("connectReq".equals(type)) {
				seq = 0; // the numbering restarts with each connect, as the app's does
				send(Json.object("tlgType", "connectRep",
					"protocolVersion", first(tlg.get("protocolVersions"), 1),
					"compression", first(tlg.get("compressions"), 0),
					"encryption", 0,
					"booking", "Central stand-in"));
			}
			else if ("loginReq".equals(type)) {
				try {
					loginGate.await();
				}
				catch (InterruptedException e) {
					return;
				}
				int driverId = Json.getInt(tlg, "driverId", -1);
				Integer carno = readDrivers().get(driverId);
				if (carno != null)
					send(Json.object("tlgType", "loginRep", "result", "granted", "carno", carno));
				else
					send(Json.object("tlgType", "loginRep", "result", "denied",
						"message", "Driver " + driverId + " is not known"));
			}
		}

		private int first(Object list, int def)
		{
			if (list instanceof List && !((List<?>) list).isEmpty() && ((List<?>) list).get(0) instanceof Number)
				return ((Number) ((List<?>) list).get(0)).intValue();
			return def;
		}

		void send(Map<String, Object> tlg)
		{
			send(tlg, true);
		}

		/** Sends a telegram; all but acks get "tlgSeq" from the running number, right after "tlgType". */
		private synchronized void send(Map<String, Object> tlg, boolean numbered)
		{
			Map<String, Object> body = tlg;
			if (numbered) {
				body = Json.object("tlgType", tlg.get("tlgType"), "tlgSeq", seq++);
				body.putAll(tlg);
			}
			String text = Json.write(body);
			log("-> " + text);
			try {
				out.write(0x02);
				out.write(stuff(text.getBytes(StandardCharsets.ISO_8859_1)));
				out.write(0x03);
				out.flush();
			}
			catch (IOException e) {
				log("send failed: " + e);
			}
		}

		void close()
		{
			try {
				socket.close();
			}
			catch (IOException e) {
				// already closed
			}
		}
	}

	static byte[] stuff(byte[] data)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte b : data) {
			if (b == 0x02 || b == 0x03 || b == 0x10) {
				out.write(0x10);
				out.write(b == 0x02 ? 0x11 : b == 0x03 ? 0x12 : 0x10);
			}
			else
				out.write(b);
		}
		return out.toByteArray();
	}

	static byte[] unstuff(byte[] data)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < data.length; i++) {
			byte next = i + 1 < data.length ? data[i + 1] : 0;
			if (data[i] == 0x10 && (next == 0x10 || next == 0x11 || next == 0x12)) {
				out.write(next == 0x11 ? 0x02 : next == 0x12 ? 0x03 : 0x10);
				i++;
			}
			else
				out.write(data[i]);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length < 1) {
			System.err.println("usage: java standin.CentralStandIn PORT [DRIVERS_FILE]");
			System.exit(2);
		}
		Path drivers = Paths.get(args.length > 1 ? args[1] : DEFAULT_DRIVERS);
		CentralStandIn central = new CentralStandIn(Integer.parseInt(args[0]), drivers);
		central.start();
		log("central stand-in on 127.0.0.1:" + central.getPort() + ", drivers from " + drivers
			+ " (" + central.readDrivers().size() + " listed); type help");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = console.readLine(); line != null; line = console.readLine()) {
			String reply = central.command(line);
			if (!reply.isEmpty())
				log(reply);
		}
		// Without a console (stdin closed) it keeps serving until killed.
	}
}
