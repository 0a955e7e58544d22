// Stand-in for the outside servers the app talks to (a station directory, the stations' streams and logos,
// and the connectivity probe), run on 127.0.0.1 by the launcher and the tests. Every answer is computed from
// stations.json and the request; clicks and votes change the counts it serves afterwards.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class DirectoryServer {
	public static final String GENRE_PATH = "/bytag/", SEARCH_PATH = "/search", CLICK_PATH = "/click/",
			VOTE_PATH = "/vote/", STATION_PATH = "/station/";
	public final String base;
	private final HttpServer http;
	private final List<JSONObject> stations = new ArrayList<>();
	private HttpsServer probe;
	private String probeAddress;
	private final Stream stream = new Stream(i -> stations.get(i).optString("name"));

	public DirectoryServer(String dataFile) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		JSONArray a = new JSONArray(new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8)
				.replace("{base}/stream/", stream.base + "/stream/").replace("{base}", base));
		for (int i = 0; i < a.length(); i++)
			stations.add(a.getJSONObject(i));
		http.createContext("/", this::handle);
		http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		http.start();
	}

	/**
	 * Answers https://www.google.com with a certificate this JVM trusts, on port 443 of a loopback address of its
	 * own that the hosts file named by -Djdk.net.hosts.file maps the name to.
	 */
	public void startProbe() throws Exception {
		File store = new File("target/probe.p12");
		if (!store.exists()) {
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
					"-alias", "probe", "-dname", "CN=www.google.com", "-ext", "san=dns:www.google.com", "-validity", "30",
					"-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit").inheritIO().start();
			if (p.waitFor() != 0)
				throw new IOException("keytool failed");
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(store)) {
			ks.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(ks);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
		if (probeAddress == null) {
			probeAddress = "127.0." + (1 + (int) (ProcessHandle.current().pid() % 250)) + ".1";
			Files.write(new File(System.getProperty("jdk.net.hosts.file")).toPath(),
					("127.0.0.1 localhost\n" + probeAddress + " www.google.com\n").getBytes(StandardCharsets.UTF_8));
		}
		probe = HttpsServer.create(new InetSocketAddress(probeAddress, 443), 0);
		probe.setHttpsConfigurator(new HttpsConfigurator(ssl));
		probe.createContext("/", ex -> reply(ex, 200, "text/html", "<html>ok</html>".getBytes(StandardCharsets.UTF_8)));
		probe.start();
	}

	public void stopProbe() {
		if (probe != null)
			probe.stop(0);
		probe = null;
	}

	public void stop() {
		stopProbe();
		http.stop(0);
		stream.close();
	}

	public synchronized JSONObject station(String uuid) {
		for (JSONObject s : stations)
			if (s.optString("stationuuid").equals(uuid))
				return s;
		return null;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			if (path.startsWith(GENRE_PATH))
				list(ex, q, path.substring(GENRE_PATH.length()), null);
			else if (path.equals(SEARCH_PATH))
				list(ex, q, null, q.get("name"));
			else if (path.startsWith(CLICK_PATH))
				count(ex, path.substring(CLICK_PATH.length()), "clickcount", "retrieved station url");
			else if (path.startsWith(VOTE_PATH))
				count(ex, path.substring(VOTE_PATH.length()), "votes", "voted for station successfully");
			else if (path.startsWith(STATION_PATH)) {
				JSONObject s = station(path.substring(STATION_PATH.length()));
				reply(ex, 200, "application/json", (s == null ? new JSONArray() : new JSONArray().put(s)).toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/logo/"))
				reply(ex, 200, "image/png", Logo.png(Integer.parseInt(path.substring(6, path.indexOf('.')))));
			else
				reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private synchronized void list(HttpExchange ex, Map<String, String> q, String tag, String name) throws Exception {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject s : stations) {
			// The asked tag, lowercased, must equal one whole entry of the station's
			// comma-separated tags. The directory this imitates matches partial tags on its bytag
			// path and keeps exact matching for a separate path.
			if (tag != null && !(("," + s.optString("tags") + ",").contains("," + tag.toLowerCase() + ",")))
				continue;
			if (name != null && !s.optString("name").toLowerCase().contains(name.toLowerCase()))
				continue;
			if ("true".equals(q.get("hidebroken")) && s.optInt("lastcheckok") == 0)
				continue;
			found.add(s);
		}
		String order = q.getOrDefault("order", "name");
		Comparator<JSONObject> c = order.equals("name") ? Comparator.comparing(s -> s.optString("name").toLowerCase())
				: Comparator.comparingLong(s -> s.optLong(order));
		found.sort("true".equals(q.get("reverse")) ? c.reversed() : c);
		int limit = Integer.parseInt(q.getOrDefault("limit", "100000"));
		JSONArray out = new JSONArray();
		for (int i = 0; i < found.size() && i < limit; i++)
			out.put(found.get(i));
		reply(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
	}

	private synchronized void count(HttpExchange ex, String uuid, String field, String message) throws Exception {
		JSONObject s = station(uuid);
		JSONObject r = new JSONObject();
		if (s == null)
			r.put("ok", false).put("message", "station not found");
		else {
			// Each request adds one to the count, with no limit per client. The imitated directory
			// counts a click or vote from one client address only once within a set time.
			s.put(field, s.optLong(field) + 1);
			r.put("ok", true).put("message", message).put("name", s.optString("name")).put("url", s.optString("url_resolved"));
		}
		reply(ex, 200, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw != null)
			for (String p : raw.split("&")) {
				int i = p.indexOf('=');
				if (i > 0)
					m.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
			}
		return m;
	}

	static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}
}
