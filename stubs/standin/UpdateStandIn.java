package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the update server (the store URL that UpdateManager/UpdateCheckTask ask and
 * FileDownloadTask downloads from). Plain JDK (com.sun.net.httpserver), bound to 127.0.0.1.
 *
 * It serves a folder holding files named KIND-VERSION.EXT, KIND being apk, config, dist or map
 * (e.g. config-1.json, dist-1.json). POST /apk, /config, /dist or /map with the app's body
 * {"productId","uid","appVersion"} answers {"releases":[{"version":n,"forcedUpdate":false,
 * "url":"http://127.0.0.1:PORT/files/NAME"}]} when the folder's highest version of that kind is
 * above appVersion, else {"upToDate":true,"version":appVersion}. GET /files/NAME serves the file.
 * The app sends, as appVersion: apk its versionCode, config the config version setting, dist the
 * district version setting (the "version" inside the installed dist.json), map always 1.
 *
 * Start: java -cp target/classes standin.UpdateStandIn PORT [FOLDER]
 */
public class UpdateStandIn
{
	private static final String DEFAULT_FOLDER = "stubs/standin/update";
	private static final Pattern KINDS = Pattern.compile(".*/(apk|config|dist|map)");
	private static final Pattern VERSIONED = Pattern.compile("(apk|config|dist|map)-(\\d+)\\..*");

	private final HttpServer server;
	private final File folder;

	/** Binds 127.0.0.1:port (0 picks a free port). */
	public UpdateStandIn(int port, Path folder) throws IOException
	{
		this.folder = folder.toFile();
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		this.server.createContext("/", this::handle);
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void start()
	{
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException
	{
		String method = ex.getRequestMethod();
		String path = ex.getRequestURI().getPath();
		Matcher kind = KINDS.matcher(path);
		try {
			if (method.equals("POST") && kind.matches())
				check(ex, kind.group(1));
			else if (method.equals("GET") && path.startsWith("/files/"))
				serve(ex, path.substring("/files/".length()));
			else
				reply(ex, 404, "text/plain", "not found: " + method + " " + path);
		}
		finally {
			ex.close();
		}
	}

	private void check(HttpExchange ex, String kind) throws IOException
	{
		String body;
		try (InputStream in = ex.getRequestBody()) {
			body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		int appVersion;
		try {
			Map<String, Object> request = Json.parseObject(body);
			if (!(request.get("appVersion") instanceof Number))
				throw new IllegalArgumentException("no appVersion");
			appVersion = Json.getInt(request, "appVersion", 0);
		}
		catch (IllegalArgumentException e) {
			log("POST /" + kind + " bad body (" + e.getMessage() + "): " + body);
			reply(ex, 400, "text/plain", "bad request: " + e.getMessage());
			return;
		}

		String newest = null;
		int newestVersion = appVersion;
		File[] files = folder.listFiles();
		for (File f : files == null ? new File[0] : files) {
			Matcher m = VERSIONED.matcher(f.getName());
			if (f.isFile() && m.matches() && m.group(1).equals(kind) && Integer.parseInt(m.group(2)) > newestVersion) {
				newest = f.getName();
				newestVersion = Integer.parseInt(m.group(2));
			}
		}

		String answer;
		if (newest == null)
			answer = Json.write(Json.object("upToDate", true, "version", appVersion));
		else
			answer = Json.write(Json.object("releases", List.of(Json.object("version", newestVersion,
				"forcedUpdate", false, "url", "http://127.0.0.1:" + getPort() + "/files/" + newest))));
		log("POST /" + kind + " " + body + " -> " + answer);
		reply(ex, 200, "application/json", answer);
	}

	private void serve(HttpExchange ex, String name) throws IOException
	{
		File file = new File(folder, name);
		// only plain files lying directly in the folder
		if (name.contains("/") || name.contains("\\") || !file.isFile()) {
			log("GET /files/" + name + " -> 404");
			reply(ex, 404, "text/plain", "no such file: " + name);
			return;
		}
		byte[] data = Files.readAllBytes(file.toPath());
		log("GET /files/" + name + " -> " + data.length + " bytes");
		ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		ex.sendResponseHeaders(200, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static void reply(HttpExchange ex, int code, String type, String text) throws IOException
	{
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(code, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static synchronized void log(String text)
	{
		System.out.println(text);
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length < 1) {
			System.err.println("usage: java standin.UpdateStandIn PORT [FOLDER]");
			System.exit(2);
		}
		Path folder = Paths.get(args.length > 1 ? args[1] : DEFAULT_FOLDER);
		UpdateStandIn updates = new UpdateStandIn(Integer.parseInt(args[0]), folder);
		updates.start();
		log("update stand-in on http://127.0.0.1:" + updates.getPort() + " serving " + folder.toAbsolutePath());
	}
}
