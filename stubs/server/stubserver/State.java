// Stand-in for the app's API server (api.service.example, www.updates.example, downloads.example and the image hosts),
// for tests and the README start; this is its state: loaded from stubs/server/seed.json, held in memory, changed by ApiServer's actions.
package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
	static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static final class User {
		String username, password, nickname, headpic, agegroup, gender, money = "0.00", sessionid;
		List<Record> records = new ArrayList<>();
		Map<String, String> collections = new LinkedHashMap<>(); // goods id -> collection time
		List<Feedback> feedbacks = new ArrayList<>();
		Set<String> shielded = new HashSet<>(), deleted = new HashSet<>(); // publisher ids
		List<Notice> notices = new ArrayList<>();

		Feedback feedback(String goodsId) {
			for (Feedback f : feedbacks) if (f.commodityid.equals(goodsId)) return f;
			return null;
		}
	}

	static final class Record { String name, type, points, opetime; }

	static final class Feedback { String commodityid, collectiongrade, prefercolor, preferprice, comment, time; }

	static final class Notice { String id, msgtitle, content, createtime, status; }

	static final class Publisher { String id, username, nickname, headpic, agegroup, classify, comstyle, show; }

	static final class Colour { String id, name, rgb; }

	static final class Product {
		String id, publisher, category, commoditytitle, description, pics, price, feedstart, feedend, feedbacktime, status, winning, multiple;
		List<Colour> colors = new ArrayList<>();
	}

	static final class Version { int code; String name, note; }

	Version version;
	List<User> users = new ArrayList<>();
	List<Publisher> publishers = new ArrayList<>();
	List<Product> goods = new ArrayList<>();
	transient Map<String, String> codes = new HashMap<>();    // phone -> last SMS code
	transient Map<String, byte[]> uploads = new HashMap<>();  // image URL -> bytes
	transient byte[] apk;

	static State load(Path seed) throws IOException {
		State s = new Gson().fromJson(Files.readString(seed, StandardCharsets.UTF_8), State.class);
		for (Product g : s.goods) {
			g.feedstart = at(g.feedstart);
			g.feedend = at(g.feedend);
			g.feedbacktime = at(g.feedbacktime);
		}
		for (User u : s.users) {
			u.money = new BigDecimal(u.money).setScale(2, RoundingMode.HALF_UP).toPlainString();
			for (Record r : u.records) r.opetime = at(r.opetime);
			for (Feedback f : u.feedbacks) f.time = at(f.time);
			for (Notice n : u.notices) n.createtime = at(n.createtime);
			u.collections.replaceAll((id, days) -> at(days));
		}
		return s;
	}

	static String now() {
		return LocalDateTime.now().format(FORMAT);
	}

	/** A seed date: days from now ("-3", "1.5"). */
	private static String at(String days) {
		return LocalDateTime.now().plusSeconds(Math.round(Double.parseDouble(days) * 86400)).format(FORMAT);
	}

	User user(String phone) {
		for (User u : users) if (u.username.equals(phone)) return u;
		return null;
	}

	Product product(String id) {
		for (Product g : goods) if (g.id.equals(id)) return g;
		return null;
	}

	Publisher publisher(String id) {
		for (Publisher b : publishers) if (b.id.equals(id)) return b;
		return null;
	}
}
