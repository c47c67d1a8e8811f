// Stand-in for the app's API server (api.service.example, www.updates.example, downloads.example and the image hosts),
// for tests and the README start; written from the app's callers (shared/notes/api.md). The app's JVM reaches it through
// its proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=port(); https.proxyHost=127.0.0.1, https.proxyPort=
// httpsPort(), with javax.net.ssl.trustStore=KEYSTORE), so it answers by the host and path each request names. The https
// hosts get a self-signed certificate for their names, made once by the JDK's keytool.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
	/** The failure text of every authenticated request whose username, password or session_id don't match. */
	public static final String SESSION_LOST = "登录已失效，请重新登录";
	static final String IMAGES = "http://img.service.example";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Type STRINGS = new TypeToken<Map<String, String>>() {}.getType();
	/** The https hosts' key and certificate; the app's JVM trusts it as its trust store (password STOREPASS). */
	public static final Path KEYSTORE = Paths.get("target/stubserver-tls.p12");
	public static final String STOREPASS = "stubserver";

	private final State state;
	private final HttpServer http;
	private final HttpsServer https;
	private final ServerSocket tunnel;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final SecureRandom random = new SecureRandom();

	private ApiServer(State state, int port) throws IOException {
		this.state = state;
		state.apk = zip();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		http.start();
		https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		https.createContext("/", this::handle);
		https.setExecutor(pool);
		https.start();
		tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		pool.execute(this::acceptTunnels);
	}

	private static synchronized SSLContext tls() throws IOException {
		try {
			if (!Files.exists(KEYSTORE)) {
				Files.createDirectories(KEYSTORE.getParent());
				Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
						"-genkeypair", "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
						"-dname", "CN=api.service.example", "-ext", "SAN=dns:api.service.example,dns:www.updates.example,dns:downloads.example",
						"-storetype", "PKCS12", "-keystore", KEYSTORE.toString(), "-storepass", STOREPASS).inheritIO().start();
				if (keytool.waitFor() != 0) throw new IOException("keytool failed");
			}
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(KEYSTORE)) {
				store.load(in, STOREPASS.toCharArray());
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, STOREPASS.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keys.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException | InterruptedException e) {
			throw new IOException(e);
		}
	}

	/** Loads stubs/server/seed.json (relative to the working directory) and listens on 127.0.0.1:port (0 = a free port). */
	public static ApiServer start(int port) throws IOException {
		return new ApiServer(State.load(Paths.get("stubs/server/seed.json")), port);
	}

	public static void main(String[] args) throws IOException {
		ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("API server on 127.0.0.1:" + server.port() + " (point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
				+ server.port() + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.httpsPort() + " -Djavax.net.ssl.trustStore="
				+ KEYSTORE.toAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=" + STOREPASS + ")");
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The https proxy port: it answers a CONNECT by joining the client to the https server. */
	public int httpsPort() {
		return tunnel.getLocalPort();
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
		try {
			tunnel.close();
		} catch (IOException e) {
			// already closed
		}
		pool.shutdownNow();
	}

	// ---- the https proxy's tunnels

	private void acceptTunnels() {
		while (!tunnel.isClosed()) {
			try {
				Socket client = tunnel.accept();
				pool.execute(() -> connect(client));
			} catch (IOException e) {
				return;
			}
		}
	}

	private void connect(Socket client) {
		try (Socket c = client; Socket s = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
			InputStream in = c.getInputStream();
			int matched = 0;
			while (matched < 4) { // the CONNECT request ends with an empty line
				int b = in.read();
				if (b < 0) return;
				matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
			}
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			pool.execute(() -> pipe(in, s));
			s.getInputStream().transferTo(c.getOutputStream());
		} catch (IOException e) {
			// either side closed the connection
		}
	}

	private static void pipe(InputStream in, Socket to) {
		try {
			in.transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException e) {
			// either side closed the connection
		}
	}

	// ---- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost()
					: String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			String path = uri.getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> query = form(uri.getRawQuery());
			if (host.equals("api.service.example") && path.equals("/api.php")) {
				Object reply = "upload".equals(query.get("c")) ? upload(body)
						: api(query.get("c"), query.get("a"), form(new String(body, StandardCharsets.UTF_8)));
				send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
			} else if (host.equals("api.service.example") && (path.equals("/private.html") || path.equals("/services.html"))) {
				String title = path.equals("/private.html") ? "隐私政策" : "服务条款";
				send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
						+ title + "</h1><p>优选商城尊重并保护您的个人信息，仅为提供服务收集必要的信息。</p></body></html>").getBytes(StandardCharsets.UTF_8));
			} else if (host.equals("www.updates.example") && path.equals("/version.php")) {
				String text;
				synchronized (this) {
					text = state.version.code + "^" + state.version.name + "^" + state.version.note;
				}
				send(ex, 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
			} else if (host.equals("downloads.example") && path.equals("/upload/storeapp.apk")) {
				send(ex, 200, "application/vnd.android.package-archive", apk());
			} else {
				byte[] image = image("http://" + host + path);
				if (image == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		ex.getResponseBody().write(data);
		ex.close();
	}

	static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<>();
		if (text == null) return map;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	private synchronized byte[] image(String url) throws IOException {
		if (state.uploads.containsKey(url)) return state.uploads.get(url);
		if (!url.startsWith(IMAGES + "/seed/")) return null;
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		int rgb = java.awt.Color.HSBtoRGB((url.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static byte[] zip() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("README.txt"));
			zip.write("storeapp".getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}

	// ---- replies

	private static Map<String, Object> ok(Object content) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("success", true);
		reply.put("content", content);
		reply.put("currenttime", State.now());
		return reply;
	}

	private static Map<String, Object> msg(String text) {
		return ok(Map.of("msg", text));
	}

	private static Map<String, Object> fail(String text) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("success", false);
		reply.put("content", text);
		return reply;
	}

	// ---- actions

	private synchronized Object upload(byte[] body) {
		if (body.length == 0) return fail("图片为空");
		String url = IMAGES + "/upload/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
		state.uploads.put(url, body);
		return ok(Map.of("url", List.of(url)));
	}

	private synchronized Object api(String c, String a, Map<String, String> p) {
		if ("sms".equals(c)) return "sendCode".equals(a) ? sendCode(p.getOrDefault("mobile", "")) : fail("未知操作");
		if (!"yofashionb".equals(c) || a == null) return fail("未知操作");
		String phone = p.getOrDefault("username", "");
		State.User u = state.user(phone);
		switch (a) {
			case "login":
				if (u == null || !u.password.equals(p.get("password"))) return fail("用户名或密码错误");
				u.sessionid = UUID.randomUUID().toString().replace("-", "");
				return ok(me(u));
			case "public_checkUsername":
				return u != null ? msg("该手机号已注册") : fail("该手机号未注册");
			case "public_CheckCode":
				return codeOk(p) ? msg("验证码正确") : fail("验证码错误");
			case "public_regedit":
				if (u != null) return fail("该手机号已注册");
				if (!codeOk(p)) return fail("验证码错误");
				state.codes.remove(phone);
				u = new State.User();
				u.username = phone;
				u.password = p.getOrDefault("password", "");
				u.nickname = p.getOrDefault("nickname", "");
				u.headpic = p.getOrDefault("headpic", "");
				u.agegroup = p.getOrDefault("agegroup", "");
				u.gender = p.getOrDefault("gender", "");
				state.users.add(u);
				return msg("注册成功");
			case "public_RetrievePassword":
				if (u == null) return fail("该手机号未注册");
				if (!codeOk(p)) return fail("验证码错误");
				state.codes.remove(phone);
				u.password = p.getOrDefault("newpassword", "");
				return msg("密码已重置");
		}
		if (u == null || u.sessionid == null || !u.password.equals(p.get("password")) || !u.sessionid.equals(p.get("session_id")))
			return fail(SESSION_LOST);
		String id = p.getOrDefault("id", "");
		switch (a) {
			case "productInfo": {
				State.Product g = state.product(id);
				if (g == null) return fail("商品不存在");
				Map<String, Object> content = new LinkedHashMap<>();
				content.put("info", goods(u, g));
				if (u.feedback(id) != null) content.put("feedback", u.feedback(id));
				return ok(content);
			}
			case "productList": {
				String type = p.getOrDefault("type", "0"), search = p.getOrDefault("search", ""), userid = p.get("userid");
				List<Object> list = new ArrayList<>();
				for (State.Product g : state.goods) {
					boolean hidden = userid != null ? !g.publisher.equals(userid)
							: u.shielded.contains(g.publisher) || u.deleted.contains(g.publisher);
					if (!hidden && ("0".equals(type) || type.equals(g.category)) && g.commoditytitle.contains(search))
						list.add(goods(u, g));
				}
				return ok(list);
			}
			case "actionCollectionmap":
				if (state.product(id) == null) return fail("商品不存在");
				if ("1".equals(p.get("isdel"))) {
					u.collections.putIfAbsent(id, State.now());
					return msg("收藏成功");
				}
				u.collections.remove(id);
				return msg("已取消收藏");
			case "collectionmapList":
				return ok(goodsList(u, collections(u)));
			case "addFeedback": {
				State.Product g = state.product(p.get("commodityid"));
				if (g == null) return fail("商品不存在");
				if (u.feedback(g.id) != null) return fail("您已反馈过该商品");
				if (!"1".equals(g.status)) return fail("该商品不在反馈期内");
				State.Feedback f = new State.Feedback();
				f.commodityid = g.id;
				f.collectiongrade = p.getOrDefault("collectiongrade", "");
				f.prefercolor = p.getOrDefault("prefercolor", "");
				f.preferprice = p.getOrDefault("preferprice", "");
				f.comment = p.getOrDefault("comment", "");
				f.time = State.now();
				u.feedbacks.add(f);
				return msg("反馈成功");
			}
			case "commentList":
				return ok(goodsList(u, feedbacks(u)));
			case "userA": {
				List<Object> list = new ArrayList<>();
				for (State.Publisher b : state.publishers) if (!u.deleted.contains(b.id)) list.add(buyer(u, b));
				return ok(list);
			}
			case "userInfo":
				return state.publisher(id) == null ? fail("该采购商不存在") : ok(buyer(u, state.publisher(id)));
			case "addblack": {
				State.Publisher b = state.publisher(p.get("publisherid"));
				if (b == null) return fail("该采购商不存在");
				if ("1".equals(p.get("deleted"))) {
					u.deleted.add(b.id);
					return msg("删除成功");
				}
				if ("1".equals(p.get("isdel"))) {
					u.shielded.remove(b.id);
					return msg("已取消屏蔽");
				}
				u.shielded.add(b.id); // isdel "" (xUtils may leave an empty value out)
				return msg("屏蔽成功");
			}
			case "noticeList":
				return ok(notices(u));
			case "editNotice":
			case "delNotice":
				for (State.Notice n : u.notices) {
					if (!n.id.equals(id)) continue;
					if (a.equals("delNotice")) {
						u.notices.remove(n);
						return msg("删除成功");
					}
					n.status = "2";
					return msg("已读");
				}
				return fail("通知不存在");
			case "countNotice":
				return ok(Map.of("num", String.valueOf(unread(u))));
			case "wallet":
				return ok(Map.of("money", u.money));
			case "walletList": {
				Map<String, Object> content = new LinkedHashMap<>();
				content.put("money", u.money);
				content.put("info", records(u));
				return ok(content);
			}
			case "insertWallet": {
				BigDecimal money;
				try {
					money = new BigDecimal(p.getOrDefault("money", "")).setScale(2, RoundingMode.HALF_UP);
				} catch (NumberFormatException e) {
					return fail("金额格式错误");
				}
				String account = p.getOrDefault("accountid", "");
				if (money.signum() <= 0) return fail("金额必须大于0");
				if (account.isEmpty()) return fail("收款账号不能为空");
				if (money.compareTo(new BigDecimal(u.money)) > 0) return fail("余额不足");
				u.money = new BigDecimal(u.money).subtract(money).toPlainString();
				State.Record r = new State.Record();
				State.Publisher payee = state.publisher(account);
				r.name = payee != null ? payee.nickname : account;
				r.type = "0";
				r.points = "-" + money.toPlainString();
				r.opetime = State.now();
				u.records.add(r);
				return msg("支付成功");
			}
			case "editUser": {
				String mobile = p.get("mobile");
				if (mobile != null && !mobile.equals(u.username)) {
					if (!mobile.matches("1\\d{10}")) return fail("手机号格式错误");
					if (state.user(mobile) != null) return fail("该手机号已注册");
					u.username = mobile;
				}
				if (!p.getOrDefault("nickname", "").isEmpty()) u.nickname = p.get("nickname");
				String headpic = p.getOrDefault("headpic", "");
				if (!headpic.isEmpty() && !headpic.equals("null")) u.headpic = headpic;
				if (!p.getOrDefault("agegroup", "").isEmpty()) u.agegroup = p.get("agegroup");
				if (!p.getOrDefault("gender", "").isEmpty()) u.gender = p.get("gender");
				if (!p.getOrDefault("newpassword", "").isEmpty()) u.password = p.get("newpassword");
				return msg("修改成功");
			}
			default:
				return fail("未知操作");
		}
	}

	private Object sendCode(String phone) {
		if (!phone.matches("1\\d{10}")) return fail("手机号格式错误");
		String code = String.format("%06d", random.nextInt(1_000_000));
		state.codes.put(phone, code);
		System.out.println("SMS code for " + phone + ": " + code);
		return msg("验证码已发送");
	}

	private boolean codeOk(Map<String, String> p) {
		String code = state.codes.get(p.getOrDefault("username", ""));
		return code != null && code.equals(p.get("verifycode"));
	}

	private static Map<String, String> me(State.User u) {
		Map<String, String> me = new LinkedHashMap<>();
		me.put("username", u.username);
		me.put("nickname", u.nickname);
		me.put("headpic", u.headpic);
		me.put("agegroup", u.agegroup);
		me.put("gender", u.gender);
		me.put("sessionid", u.sessionid);
		me.put("session_id", u.sessionid);
		return me;
	}

	/** A goods item as this user sees it: GoodEntity's fields (Goods takes the ones it has). */
	private static Map<String, Object> goods(State.User u, State.Product g) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", g.id);
		m.put("publisher", g.publisher);
		m.put("commoditytitle", g.commoditytitle);
		m.put("description", g.description);
		m.put("pics", g.pics);
		m.put("price", g.price);
		m.put("colors", g.colors);
		m.put("feedstart", g.feedstart);
		m.put("feedend", g.feedend);
		m.put("feedbacktime", g.feedbacktime);
		m.put("status", g.status);
		m.put("winning", g.winning);
		m.put("multiple", g.multiple);
		m.put("feedback", u.feedback(g.id) != null ? "已反馈" : "未反馈");
		m.put("collectionmap", u.collections.containsKey(g.id) ? "1" : "0");
		m.put("collectiontime", u.collections.getOrDefault(g.id, ""));
		return m;
	}

	private List<Object> goodsList(State.User u, List<String> ids) {
		List<Object> list = new ArrayList<>();
		for (String id : ids) list.add(goods(u, state.product(id)));
		return list;
	}

	private Map<String, String> buyer(State.User u, State.Publisher b) {
		int num = 0;
		for (State.Product g : state.goods) if (g.publisher.equals(b.id)) num++;
		Map<String, String> m = new LinkedHashMap<>();
		m.put("id", b.id);
		m.put("username", b.username);
		m.put("nickname", b.nickname);
		m.put("headpic", b.headpic);
		m.put("agegroup", b.agegroup);
		m.put("classify", b.classify);
		m.put("comstyle", b.comstyle);
		m.put("show", b.show);
		m.put("num", String.valueOf(num));
		m.put("shielded", u.shielded.contains(b.id) ? "1" : "0");
		return m;
	}

	/** Goods ids newest first: later entries win ties of the same second. */
	private static List<String> newestFirst(Map<String, String> timeById) {
		List<Map.Entry<String, String>> entries = new ArrayList<>(timeById.entrySet());
		Collections.reverse(entries);
		entries.sort(Map.Entry.<String, String>comparingByValue().reversed());
		List<String> ids = new ArrayList<>();
		for (Map.Entry<String, String> e : entries) ids.add(e.getKey());
		return ids;
	}

	private static List<String> collections(State.User u) {
		return newestFirst(u.collections);
	}

	private static List<String> feedbacks(State.User u) {
		Map<String, String> times = new LinkedHashMap<>();
		for (State.Feedback f : u.feedbacks) times.put(f.commodityid, f.time);
		return newestFirst(times);
	}

	private static List<Map<String, String>> notices(State.User u) {
		return fieldsNewestFirst(u.notices, "createtime");
	}

	private static int unread(State.User u) {
		int num = 0;
		for (State.Notice n : u.notices) if (!"2".equals(n.status)) num++;
		return num;
	}

	private static List<Map<String, String>> records(State.User u) {
		return fieldsNewestFirst(u.records, "opetime");
	}

	/** Each item's fields as a map, newest first by the given time field: later items win ties. */
	private static List<Map<String, String>> fieldsNewestFirst(List<?> items, String time) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Object item : items) list.add(GSON.fromJson(GSON.toJsonTree(item), STRINGS));
		Collections.reverse(list);
		list.sort((x, y) -> y.get(time).compareTo(x.get(time)));
		return list;
	}

	// ---- for tests: readers, and the two settings a test may change

	/** The last SMS code sent to this phone, or null. */
	public synchronized String codeFor(String phone) {
		return state.codes.get(phone);
	}

	/** The user's Me fields (username, nickname, headpic, agegroup, gender, sessionid, session_id) and password (md5), or null. */
	public synchronized Map<String, String> user(String phone) {
		State.User u = state.user(phone);
		if (u == null) return null;
		Map<String, String> m = me(u);
		m.put("password", u.password);
		return m;
	}

	/** The wallet balance with two decimals, e.g. "200.00". */
	public synchronized String balance(String phone) {
		return state.user(phone).money;
	}

	/** Wallet records (name, type, points, opetime), newest first. */
	public synchronized List<Map<String, String>> walletRecords(String phone) {
		return records(state.user(phone));
	}

	/** Ids of the goods this user collected, newest first. */
	public synchronized List<String> collections(String phone) {
		return collections(state.user(phone));
	}

	/** Ids of the goods this user fed back, newest first. */
	public synchronized List<String> feedbacks(String phone) {
		return feedbacks(state.user(phone));
	}

	/** The user's notices that are not deleted (id, msgtitle, content, createtime, status), newest first. */
	public synchronized List<Map<String, String>> notices(String phone) {
		return notices(state.user(phone));
	}

	public synchronized int unreadNotices(String phone) {
		return unread(state.user(phone));
	}

	/** Publisher ids this user shielded. */
	public synchronized Set<String> shielded(String phone) {
		return new HashSet<>(state.user(phone).shielded);
	}

	/** Publisher ids this user deleted from the list. */
	public synchronized Set<String> deleted(String phone) {
		return new HashSet<>(state.user(phone).deleted);
	}

	/** The bytes stored by an upload under this URL, or null. */
	public synchronized byte[] uploaded(String url) {
		return state.uploads.get(url);
	}

	/** Sets the published app version (version.php answers "code^name^note"). */
	public synchronized void setVersion(int code) {
		state.version.code = code;
	}

	/** Sets the bytes the APK URL serves (by default a small zip). */
	public synchronized void setApk(byte[] bytes) {
		state.apk = bytes;
	}

	private synchronized byte[] apk() {
		return state.apk;
	}
}
