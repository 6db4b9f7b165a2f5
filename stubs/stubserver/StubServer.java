// Stands in for the vendor's PHP backend (www.vendor-site.example, shop.vendor-site.example) and www.shop.example: the app reaches it through the http proxy setting.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Answers every app_com/task the app asks, from the JSON tables in data/ and from what requests stored while it runs.
 */
@SuppressWarnings("unchecked")
public class StubServer implements HttpHandler {

	private static final Set<String> HOSTS = new HashSet<String>(Arrays.asList("www.vendor-site.example",
			"shop.vendor-site.example", "www.shop.example"));
	private static final int ROW = 10;

	private final HttpServer http;
	private final File dir;
	/**
	 * Registrations, comments, likes, favourites, feedback and password changes alter only this
	 * in-memory copy of the data/ tables and are lost when the server stops; nothing is written
	 * back to the JSON files.
	 */
	private final Map<String, Object> db = new LinkedHashMap<String, Object>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Set<String> verified = new HashSet<String>();
	private final Random random = new Random();

	private StubServer(int port) throws IOException {
		dir = new File(System.getProperty("stub.dir", "stubs/stubserver"));
		File[] files = new File(dir, "data").listFiles((d, n) -> n.endsWith(".json"));
		Arrays.sort(files);
		for (File f : files) {
			String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			for (Map.Entry<String, Object> e : JSON.parseObject(text).entrySet()) {
				Object old = db.get(e.getKey());
				if (old instanceof List && e.getValue() instanceof List) {
					((List<Object>) old).addAll((List<Object>) e.getValue());
				} else {
					db.put(e.getKey(), e.getValue());
				}
			}
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this);
		http.start();
	}

	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The last code the SMS gateway delivered to this phone. */
	public synchronized String sentCode(String tel) {
		return codes.get(tel);
	}

	public static void main(String[] args) throws IOException {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("StubServer listening on 127.0.0.1:" + server.getPort());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			host = host == null ? ex.getRequestURI().getHost() : host.replaceFirst(":\\d+$", "");
			String path = ex.getRequestURI().getPath();
			if (!HOSTS.contains(host)) {
				send(ex, 404, "text/plain", "unknown host".getBytes(StandardCharsets.UTF_8));
			} else if (path.matches("(?i).*\\.(png|jpe?g|gif)$")) {
				File f = new File(dir, "img/" + path.substring(path.lastIndexOf('/') + 1));
				// Any image name with no file in img/ is answered with img/default.png and status
				// 200, so a missing picture never shows up as a 404 here.
				f = f.isFile() ? f : new File(dir, "img/default.png");
				send(ex, 200, f.getName().endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()));
			} else {
				Map<String, String> q = new HashMap<String, String>();
				form(ex.getRequestURI().getRawQuery(), q);
				form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
				Object r = reply(q);
				send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(r == null ? new ArrayList<Object>() : r,
						SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object reply(Map<String, String> q) {
		String opt = q.get("optionid"), id = q.get("auto_id"), words = q.get("search_words");
		Map<String, Object> mb = session(q);
		switch (q.get("app_com") + "/" + q.get("task")) {
		case "com_ad/top": case "com_ad/come": case "com_ad/app_shop_class_list":
			return where(t("banners"), "optionid", opt);
		case "com_appversion/com_appversion_info":
			return m("1", m("data", db.get("version")));
		case "com_module/six_module":
			return where(t("modules"), "parent_id", "0");
		case "com_module/module_more":
			return where(t("modules"), "parent_id", opt);
		case "com_module/module_desc":
			Map<String, Object> mod = find(t("modules"), "auto_id", opt);
			return mod == null ? null : m("modules_desc", mod.get("modules_desc"));
		case "com_article/module_article":
			return find(t("articles"), "optionid", opt);
		case "com_news/lists":
			return page(where(t("news"), "optionid", opt), q);
		case "com_news/view":
			return find(t("news"), "auto_id", id);
		case "com_news/zhinan_lists":
			return where(t("news"), "optionid", opt);
		case "com_news/zixun_view":
			Map<String, Object> news = find(t("news"), "auto_id", id);
			if (news == null) {
				return null;
			}
			if ("1".equals(news.get("is_role")) && mb == null) {
				return m("status", "-1", "msg", "该内容仅限会员浏览，请先登录");
			}
			return m("status", "1", "msg", "", "content_subname", "", "content_img", "", "video_id", "",
					"share_title", news.get("content_name"), "share_desc", news.get("content_desc"),
					"share_link", "http://www.vendor-site.example/news/" + id + ".html", news);
		case "com_passport/app_doLogin":
			Map<String, Object> user = member(q.get("ID"));
			if (user == null || !s(user.get("PWD")).equals(q.get("PWD"))) {
				return st("0", "卡号或密码错误");
			}
			return m("status", "1", "msg", "登录成功", "data", login(user));
		case "com_passport/send_tel_vcode":
			return sendCode(q.get("tel"), "1".equals(q.get("findpwd")) ? q.get("ID") : null);
		case "com_passport/check_tel_vcode":
			return codeOk(q) ? st("1", "验证成功") : st("0", "验证码错误");
		case "com_passport/check_send_edit_pwd_telvcode":
			if (!codeOk(q)) {
				return st("0", "验证码错误");
			}
			verified.add(q.get("tel"));
			return st("1", "验证成功");
		case "com_passport/app_pwd_edit":
			user = member(q.get("tel"));
			if (user == null || !verified.remove(s(user.get("tel")))) {
				return st("0", "请先验证手机号");
			}
			user.put("PWD", q.get("vcode"));
			codes.remove(s(user.get("tel")));
			return st("1", "密码修改成功");
		case "com_passport/app_pwd_change":
			if (mb == null || !s(mb.get("PWD")).equals(q.get("old_pwd"))) {
				return st("0", mb == null ? "请先登录" : "原密码错误");
			}
			mb.put("PWD", q.get("new_pwd"));
			return st("1", "密码修改成功");
		case "com_passport/app_register":
			return register(q);
		case "com_passport/get_service_tel":
			return db.get("service");
		case "com_area/app_checkSponorInfo":
			Map<String, Object> sp = sponsor(q.get("dist_id"));
			return sp == null ? st("0", "服务人不存在，请核实编号") : m("status", "1", "msg", "", sp);
		case "com_area/app_GetSponsorInfo":
			return suggest(q.get("area"));
		case "com_area/getProvince": case "com_citycode/citycode_area":
			return where(t("regions"), "parent_code", "0");
		case "com_citycode/citycode_city": case "com_citycode/citycode_district":
			return where(t("regions"), "parent_code", q.get("auto_code"));
		case "com_vpcenter/fav_goods":
			if (mb == null) {
				return st("-1", "请先登录");
			}
			if (find(t("products"), "auto_id", id) == null) {
				return st("0", "商品不存在");
			}
			t("favs").add(m("s_id", mb.get("s_id"), "auto_id", id));
			return st("1", "收藏成功");
		case "com_shopproClass/app_shoppro_classes":
			return t("classes");
		case "com_shopProduct/lists":
			return page(sort(where(t("products"), "auto_code", q.get("auto_code")), q.get("staus")), q);
		case "com_shopPicture/app_lists":
			return pictures(find(t("products"), "auto_id", id));
		case "com_shop/bview":
			Map<String, Object> p = find(t("products"), "auto_id", id);
			return p == null ? null : m("data", m("pay_link", "http://shop.vendor-site.example/bj_app/wshop/index.php?com=com_shop&method=buy&auto_id=" + id,
					"share_title", p.get("content_name"), "share_desc", p.get("effect"),
					"share_link", "http://shop.vendor-site.example/product/" + id + ".html", p));
		case "com_shop/getproview":
			return find(t("products"), "content_code", q.get("code"));
		case "com_shopProduct/search_tip":
			return words == null || words.isEmpty() ? null : page(match(t("products"), words), q);
		case "com_shopProduct/product_zixun_search":
			return m("data", m("product", page(match(t("products"), words), q),
					"zixun", page(match(t("news"), words), q)));
		case "com_shopProduct/product_search":
			return m("product", page(match(t("products"), words), q));
		case "com_shopProduct/zixun_search":
			return m("zixun", page(match(t("news"), words), q));
		case "com_comtopic/lists":
			return m("datalist", page(topics(t("topics")), q));
		case "com_comtopic/view":
			List<Map<String, Object>> one = topics(where(t("topics"), "auto_id", id));
			return one.isEmpty() ? null : one.get(0);
		case "com_commenttopic/app_lists":
			List<Map<String, Object>> cs = where(t("comments"), "comtopic_id", q.get("comtopic_id"));
			Collections.reverse(cs);
			return q.get("row") == null ? cs : page(cs, q);
		case "com_commenttopic/app_commemttopic_save":
			if (mb == null) {
				return st("0", "请登陆后再评论!");
			}
			if (s(q.get("content_body")).trim().isEmpty()) {
				return st("0", "评论内容不能为空");
			}
			t("comments").add(m("auto_id", String.valueOf(t("comments").size() + 1), "comtopic_id", q.get("comtopic_id"),
					"m_user", mb.get("m_user"), "content_name", mb.get("content_name"), "content_body", q.get("content_body"),
					"create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
			return st("1", "评论成功");
		case "com_commenttopic/commenttopic_hit":
			Map<String, Object> topic = find(t("topics"), "auto_id", q.get("commenttopic_id"));
			if (mb == null || topic == null) {
				return m("tip", "0", "msg", "会员验证失败,请登录再试!");
			}
			topic.put("content_hit", String.valueOf(Integer.parseInt(s(topic.get("content_hit"))) + 1));
			return m("tip", "1", "msg", "点赞成功");
		case "com_question/app_lists":
			return t("tests");
		case "com_questionAsk/app_lists":
			return m("questionAsk", where(t("questions"), "subject_id", q.get("subject_id")));
		case "com_question/submit":
			return result(q.get("subject_id"), s(q.get("answer_id")));
		case "com_website/app_list":
			List<Map<String, Object>> ws = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> w : match(t("websites"), q.get("keywords"))) {
				if ("all".equals(q.get("auto_code")) || inArea(s(w.get("auto_code")), q.get("auto_code"))) {
					ws.add(w);
				}
			}
			return m("website", page(ws, q));
		case "com_website/app_view":
			return find(t("websites"), "auto_id", id);
		case "com_guest/submit_info":
			if (s(q.get("words")).trim().isEmpty()) {
				return m("tip", "0", "msg", "意见反馈不能为空");
			}
			t("feedback").add(m("words", q.get("words"), "tel", q.get("tel")));
			return m("tip", "1", "msg", "提交成功，感谢您的反馈");
		case "com_mqapp/gettrade":
			return trades(q.get("gps"), q.get("row"));
		default:
			return null;
		}
	}

	private Map<String, Object> sendCode(String tel, String card) {
		Map<String, Object> user = find(t("members"), "tel", tel);
		if (card != null && (user == null || !card.equals(user.get("m_user")))) {
			return st("0", "会员卡号与手机号不匹配");
		}
		if (card == null && user != null) {
			return st("0", "该手机号已注册");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		codes.put(tel, code);
		// The code goes to standard output and into the codes map instead of being texted to the
		// phone; a test reads it from the console or through sentCode.
		System.out.println("SMS to " + tel + ": " + code);
		return st("1", "验证码已发送，请注意查收");
	}

	private boolean codeOk(Map<String, String> q) {
		return q.get("vcode") != null && q.get("vcode").equals(codes.get(q.get("tel")));
	}

	private Map<String, Object> register(Map<String, String> q) {
		String tel = q.get("tel");
		if (!codeOk(q)) {
			return st("0", "验证码错误");
		}
		if (find(t("members"), "tel", tel) != null) {
			return st("0", "该手机号已注册");
		}
		Map<String, Object> sp = sponsor(q.get("bianhao"));
		if (sp == null) {
			return st("0", "邀请人不存在，请核实编号");
		}
		long card = 10000000;
		for (Map<String, Object> u : t("members")) {
			card = Math.max(card, Long.parseLong(s(u.get("m_user"))));
		}
		Map<String, Object> user = m("m_user", String.valueOf(card + 1), "PWD", q.get("PWD"),
				"s_id", String.valueOf(t("members").size() + 1), "token_verify", md5(tel + System.nanoTime()),
				"content_name", q.get("content_name"), "tel", tel, "id_card", q.get("id_card"), "email", q.get("email"),
				"city", q.get("city"), "address", q.get("address"), "sponsor", sp.get("DIST_ID"));
		t("members").add(user);
		codes.remove(tel);
		return m("status", "1", "msg", "注册成功", "data", login(user), "recommend", m("name", user.get("content_name"),
				"id_card", user.get("id_card"), "dist_id", sp.get("DIST_ID"), "content_name", sp.get("DIST_NAME"), "mobile", sp.get("mobile")));
	}

	private Map<String, Object> login(Map<String, Object> user) {
		return m("m_user", user.get("m_user"), "s_id", user.get("s_id"), "token_verify", user.get("token_verify"));
	}

	/** A member by card number or phone. */
	private Map<String, Object> member(String idOrTel) {
		Map<String, Object> user = find(t("members"), "m_user", idOrTel);
		return user != null ? user : find(t("members"), "tel", idOrTel);
	}

	/** The single-login rule: token_id is the member's s_id, token_verify = MD5(requestid + the member's token_verify). */
	private Map<String, Object> session(Map<String, String> q) {
		Map<String, Object> user = find(t("members"), "s_id", q.get("token_id"));
		if (user == null || q.get("requestid") == null) {
			return null;
		}
		return md5(q.get("requestid") + user.get("token_verify")).equalsIgnoreCase(s(q.get("token_verify"))) ? user : null;
	}

	private Map<String, Object> sponsor(String id) {
		Map<String, Object> sp = find(t("sponsors"), "DIST_ID", id), user = find(t("members"), "m_user", id);
		return sp != null || user == null ? sp : m("DIST_ID", id, "DIST_NAME", user.get("content_name"), "mobile", user.get("tel"));
	}

	private Map<String, Object> suggest(String area) {
		if (s(area).isEmpty() || "null".equals(area)) {
			return st("0", "请先选择地区");
		}
		Map<String, Object> best = null;
		for (Map<String, Object> sp : t("sponsors")) {
			if (inArea(area, s(sp.get("area"))) && (best == null || s(sp.get("area")).compareTo(s(best.get("area"))) > 0)) {
				best = sp;
			}
		}
		return best == null ? st("0", "该地区暂无推荐服务人，请输入邀请人编号") : m("status", "1", "msg", "", "data", best.get("DIST_ID"));
	}

	/** Whether a region code lies inside a region (province xx0000, city xxxx00 or district). */
	private static boolean inArea(String code, String region) {
		String prefix = s(region).replaceFirst("(00)+$", "");
		return !prefix.isEmpty() && s(code).startsWith(prefix);
	}

	private List<Map<String, Object>> sort(List<Map<String, Object>> list, String staus) {
		final String key = "3".equals(staus) || "4".equals(staus) ? "content_sales" : "content_preprice";
		Comparator<Map<String, Object>> c = Comparator.comparingDouble(r -> Double.parseDouble(s(r.get(key))));
		if (s(staus).matches("[1-4]")) {
			list.sort("24".contains(staus) ? c.reversed() : c);
		}
		return list;
	}

	private List<Map<String, Object>> pictures(Map<String, Object> p) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		if (p != null) {
			List<Object> imgs = p.get("pictures") instanceof List ? (List<Object>) p.get("pictures") : Arrays.asList(p.get("content_img"));
			for (Object img : imgs) {
				list.add(m("auto_id", String.valueOf(list.size() + 1), "content_img", img));
			}
		}
		return list;
	}

	private List<Map<String, Object>> topics(List<Map<String, Object>> list) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> tp : list) {
			out.add(m("commenttopic_num", String.valueOf(where(t("comments"), "comtopic_id", s(tp.get("auto_id"))).size()), tp));
		}
		return out;
	}

	/** Sums the scores of the options chosen and gives the result band of the test, with its suggested products. */
	private Map<String, Object> result(String subject, String answers) {
		Map<String, Object> test = find(t("tests"), "auto_id", subject);
		if (test == null || answers.isEmpty()) {
			return st("0", "请先完成测试");
		}
		int score = 0;
		List<String> chosen = Arrays.asList(answers.split(","));
		for (Map<String, Object> qu : where(t("questions"), "subject_id", subject)) {
			for (Map<String, Object> op : (List<Map<String, Object>>) qu.get("com_questionOption")) {
				if (chosen.contains(s(op.get("auto_id")))) {
					score += Integer.parseInt(s(op.get("score")));
				}
			}
		}
		for (Map<String, Object> r : where(t("results"), "subject_id", subject)) {
			if (score >= Integer.parseInt(s(r.get("min"))) && score <= Integer.parseInt(s(r.get("max")))) {
				List<Map<String, Object>> products = new ArrayList<Map<String, Object>>();
				for (Object pid : (List<Object>) r.get("products")) {
					products.add(find(t("products"), "auto_id", s(pid)));
				}
				return m("status", "1", "msg", "", "subject_name", test.get("content_name"), "score", String.valueOf(score),
						"content_name", r.get("content_name"), "content_body", r.get("content_body"), "product", products);
			}
		}
		return st("0", "没有对应的测试结果");
	}

	private Map<String, Object> trades(String gps, String row) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(t("trades"));
		if (gps != null && gps.matches("[-\\d.]+,[-\\d.]+")) {
			final String[] at = gps.split(",");
			list.sort(Comparator.comparingDouble(r -> {
				String[] xy = s(r.get("content_xy")).split(",");
				double dx = Double.parseDouble(xy[0]) - Double.parseDouble(at[0]), dy = Double.parseDouble(xy[1]) - Double.parseDouble(at[1]);
				return dx * dx + dy * dy;
			}));
		}
		list = list.subList(0, Math.min(list.size(), num(row, list.size())));
		return m("status", list.isEmpty() ? "0" : "1", "datalist", list);
	}

	// ---- tables ----

	private List<Map<String, Object>> t(String name) {
		return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<Object>());
	}

	private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
		List<Map<String, Object>> l = where(list, key, value);
		return l.isEmpty() ? null : l.get(0);
	}

	private static List<Map<String, Object>> where(List<Map<String, Object>> list, String key, String value) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> r : list) {
			if (value != null && value.equals(s(r.get(key)))) {
				out.add(r);
			}
		}
		return out;
	}

	/** Rows whose name or text holds the words. */
	private static List<Map<String, Object>> match(List<Map<String, Object>> list, String words) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		String w = s(words).trim();
		for (Map<String, Object> r : list) {
			for (String k : new String[] { "content_name", "content_desc", "content_address", "effect", "superiority" }) {
				if (s(r.get(k)).contains(w)) {
					out.add(r);
					break;
				}
			}
		}
		return out;
	}

	private static List<Map<String, Object>> page(List<Map<String, Object>> list, Map<String, String> q) {
		int row = num(q.get("row"), ROW), from = Math.min(list.size(), Math.max(0, num(q.get("page"), 1) - 1) * row);
		return new ArrayList<Map<String, Object>>(list.subList(from, Math.min(list.size(), from + row)));
	}

	/** A map of key/value pairs; a map standing in a key position is merged in, over the pairs before it. */
	private static Map<String, Object> m(Object... kv) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i++) {
			if (kv[i] instanceof Map) {
				map.putAll((Map<String, Object>) kv[i]);
			} else {
				map.put((String) kv[i], kv[++i]);
			}
		}
		return map;
	}

	private static Map<String, Object> st(String status, String msg) {
		return m("status", status, "msg", msg);
	}

	private static String s(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	private static int num(String v, int def) {
		return v != null && v.matches("\\d+") ? Integer.parseInt(v) : def;
	}

	private static String md5(String text) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- HTTP ----

	/** Adds the pairs of a query or urlencoded form (UTF-8); a later key wins, as in PHP. */
	private static void form(String raw, Map<String, String> q) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
