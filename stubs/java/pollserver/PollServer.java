/*
 * Stand-in for the poll server (it cannot be had here): a small HTTP server on a loopback port
 * that answers the poll SDK's three calls, start session, get polls and response, and serves the
 * images and sounds that its polls name. Apps and polls come from stubs/pollserver/polls.json;
 * "{base}" in that file stands for this server's own address. Sessions and responses are held in
 * memory for as long as the server runs.
 */
package pollserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PollServer {
	private final File folder;
	private final JSONObject data;
	private final HttpServer server;
	/** sessionId to [appId, userId] */
	private final Map<String, String[]> sessions = new ConcurrentHashMap<String, String[]>();
	/** userId to (pollId to response) */
	public final Map<String, Map<Integer, String>> responses = new ConcurrentHashMap<String, Map<Integer, String>>();

	public PollServer(int port, File folder) throws IOException, JSONException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String base = "http://127.0.0.1:" + port + "/";
		String text = new String(Files.readAllBytes(new File(folder, "polls.json").toPath()), StandardCharsets.UTF_8);
		data = new JSONObject(text.replace("{base}", base));
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				File file = new File(new File(folder, "files"), new File(path).getName());
				if (!file.isFile()) {
					send(exchange, 404, "text/plain", new byte[0]);
				} else {
					send(exchange, 200, path.endsWith(".png") ? "image/png" : "audio/wav", Files.readAllBytes(file.toPath()));
				}
				return;
			}
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JSONObject reply;
			if (path.equals("/session")) {
				reply = startSession(form);
			} else if (path.equals("/polls")) {
				reply = getPolls(form);
			} else if (path.equals("/response")) {
				reply = response(form);
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject startSession(Map<String, String> form) throws JSONException {
		String appId = form.get("appId");
		if (data.getJSONObject("apps").optJSONObject(String.valueOf(appId)) == null) {
			return status(1, "unknown app " + appId);
		}
		String userId = "user-" + form.get("deviceId");
		String sessionId = UUID.randomUUID().toString();
		sessions.put(sessionId, new String[] { appId, userId });
		JSONObject session = new JSONObject().put("sessionId", sessionId).put("userId", userId).put("activeMau", true);
		return status(0, "").put("session", session).put("mauLimitReached", false);
	}

	private JSONObject getPolls(Map<String, String> form) throws JSONException {
		String[] session = sessions.get(String.valueOf(form.get("sessionId")));
		if (session == null) {
			return status(2, "no session");
		}
		JSONObject app = data.getJSONObject("apps").getJSONObject(session[0]);
		Map<Integer, String> answered = responses.getOrDefault(session[1], new HashMap<Integer, String>());
		JSONArray polls = new JSONArray();
		JSONArray ids = app.getJSONArray("polls");
		for (int i = 0; i < ids.length(); i++) {
			String answer = answered.get(ids.getInt(i));
			if (answer == null || answer.isEmpty()) {
				polls.put(new JSONObject().put("PollRequest", poll(ids.getInt(i))));
			}
		}
		if (polls.length() == 0) {
			return status(3, "no poll available");
		}
		return status(0, "").put("app", data.getJSONObject("app")).put("polls", polls);
	}

	private JSONObject response(Map<String, String> form) throws JSONException {
		String[] session = sessions.get(String.valueOf(form.get("sessionId")));
		if (session == null) {
			return status(2, "no session");
		}
		JSONObject poll = poll(Integer.parseInt(form.get("pollId")));
		if (poll == null) {
			return status(4, "unknown poll " + form.get("pollId"));
		}
		String answer = form.getOrDefault("response", "");
		responses.computeIfAbsent(session[1], user -> new ConcurrentHashMap<Integer, String>()).put(poll.getInt("pollId"), answer);
		int amount = answer.isEmpty() ? 0 : poll.optInt("virtualAmount");
		return status(0, "").put("response", answer).put("virtualAmount", amount)
				.put("virtualCurrency", poll.optString("virtualCurrency"));
	}

	/** The poll with the id, with the poll chained to it in place of its id. */
	private JSONObject poll(int pollId) throws JSONException {
		JSONObject poll = data.getJSONObject("polls").optJSONObject(String.valueOf(pollId));
		if (poll != null && poll.has("linkedPollId")) {
			JSONObject linked = new JSONObject().put("answer", poll.getString("linkedAnswer"))
					.put("PollRequest", poll(poll.getInt("linkedPollId")));
			poll = new JSONObject(poll.toString()).put("linkedPoll", linked);
		}
		return poll;
	}

	private static JSONObject status(int status, String message) throws JSONException {
		return new JSONObject().put("status", status).put("message", message);
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream output = exchange.getResponseBody()) {
			output.write(body);
		}
	}
}
