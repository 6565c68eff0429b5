// Stand-in for the Wuhua app server (not available here): its in-memory data (seeded venues, sport types, banners,
// regions, labels, report reasons, users, posts, matches) and the work behind every APIFunction call. StubServer routes to it.
package com.valrezo.wuhua.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class StubStore {
    public static final String OK = "000", BAD = "400", LOGIN = "401", FORBIDDEN = "403", NONE = "404", TAKEN = "409";
    static final String[] RANGES = {"08:00-10:00", "10:00-12:00", "12:00-14:00", "14:00-16:00", "16:00-18:00", "18:00-20:00", "20:00-22:00"};
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final Gson GSON = new Gson();

    static class User {
        int id;
        String uuid = UUID.randomUUID().toString(), auth, mobile, nickname, avatar, gender = "", birth = "", signature = "";
    }

    static class Venue {
        int id;
        String name, area, address;
        List<String> types;
        double stars, discount, lng, lat;
        List<Double> ratings = new ArrayList<>();

        String field() {
            return "" + (id * 100 + 1);
        }
    }

    static class Booking {
        int id, type, member, site, limit;
        String field, name, mobile, star = "0", labels = "", created;
        List<String> slots = new ArrayList<>();
        Set<Integer> joiners = new LinkedHashSet<>();
        int state = 1; // 1 有效 2 已评价 3 已取消
    }

    static class Post {
        int id, member;
        String title, code, content, created;
        Set<Integer> likes = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
    }

    static class Comment {
        int id, post, member, parent, replay;
        String content, created;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    // test knobs: the redirect check and the system settings
    public int isWap = 0;
    public String wap = "", state = "2", link, version = "1.0.0", download;
    public String plain = ""; // the venue sent with no pictures and one label

    final String host;
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final List<Venue> venues = new ArrayList<>();
    final List<Booking> bookings = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<String[]> messages = new ArrayList<>(); // member, title, content, created
    final List<int[]> follows = new ArrayList<>(); // follower, followee
    final List<String[]> reports = new ArrayList<>();
    final String[][] regions = {{"350203", "思明区"}, {"350205", "海沧区"}, {"350206", "湖里区"}, {"350211", "集美区"}, {"350212", "同安区"}, {"350213", "翔安区"}};
    final String[][] types = {{"1", "足球"}, {"2", "篮球"}, {"4", "台球"}, {"5", "游泳"}}; // the four the app has art for
    final String[] labels = {"场地干净", "服务热情", "设施齐全", "交通便利", "性价比高", "环境优美"};
    final String[] reasons = {"垃圾广告", "色情低俗", "违法信息", "人身攻击", "其他"};
    final String[] venueLabels = {"免费停车", "淋浴间", "灯光场", "更衣室", "饮水机"};
    int nextId = 100;

    StubStore(String host) {
        this.host = host;
        link = host + "/pages/home.html";
        download = host + "/download/wuhua.apk";
        String[] seed = {
                "思明体育中心|1,2|350203|4.5|8.5|118.0955|24.4796|思明区体育路1号",
                "湖里全民健身馆|1,2,5|350206|4.0|9.0|118.1462|24.5120|湖里区兴隆路88号",
                "集美学村球场|1,2|350211|3.5|7.5|118.1003|24.5757|集美区嘉庚路12号",
                "海沧网球中心|4|350205|5.0|9.5|118.0328|24.4846|海沧区滨湖北路6号",
                "五缘湾足球公园|1|350206|4.0|7.0|118.1790|24.5190|湖里区五缘湾道3号",
                "同安新城体育馆|1,2,5|350212|3.0|8.0|118.1520|24.7230|同安区环城南路20号",
                "翔安滨海球场|1,4|350213|3.5|6.5|118.2480|24.6180|翔安区滨海东大道9号",
                "软件园运动中心|1,2|350203|4.5|8.0|118.1830|24.4910|思明区观日路30号",
                "杏林湾足球场|1|350211|4.0|9.0|118.0560|24.5900|集美区杏林湾路5号",
                "海沧湾体育公园|1,2,5|350205|4.5|7.0|118.0410|24.4700|海沧区海沧大道100号",
                "高崎运动场|1,2|350206|3.5|8.5|118.1150|24.5300|湖里区高崎南路2号",
                "白鹭洲体育馆|1,4|350203|5.0|9.5|118.0900|24.4690|思明区白鹭洲路18号"};
        for (String row : seed) {
            String[] f = row.split("\\|");
            Venue v = new Venue();
            v.id = venues.size() + 1;
            v.name = f[0];
            v.types = Arrays.asList(f[1].split(","));
            v.area = f[2];
            v.stars = Double.parseDouble(f[3]);
            v.discount = Double.parseDouble(f[4]);
            v.lng = Double.parseDouble(f[5]);
            v.lat = Double.parseDouble(f[6]);
            v.address = f[7];
            venues.add(v);
        }
        String[][] people = {{"13900000001", "小林", "男", "周末一起踢球"}, {"13900000002", "阿杰", "男", "篮球爱好者"},
                {"13900000003", "Momo", "女", "羽毛球约起来"}, {"13800000000", "体验用户", "", ""}};
        for (String[] p : people) {
            User u = user(p[0]);
            u.nickname = p[1];
            u.gender = p[2];
            u.signature = p[3];
            u.birth = "1995-06-0" + u.id;
        }
        follows.add(new int[]{2, 1});
        follows.add(new int[]{3, 1});
        follows.add(new int[]{1, 2});
        follows.add(new int[]{4, 1});
        LocalDate today = LocalDate.now();
        book(4, 1, 1, 0, today.minusDays(1), "18:00-20:00");
        Booking rated = book(4, 1, 8, 0, today.minusDays(3), "10:00-12:00");
        rated.state = 2;
        rated.star = "4.0";
        rated.labels = "场地干净,服务热情";
        venues.get(7).ratings.add(4.0);
        book(3, 1, 1, 0, today.plusDays(1), "10:00-12:00");
        book(1, 2, 1, 10, today.plusDays(1), "16:00-18:00").joiners.addAll(Arrays.asList(2, 4));
        book(2, 2, 2, 6, today.plusDays(2), "20:00-22:00");
        post(1, "350203", "周末思明体育中心踢球，缺两个人", "这周六下午三点，思明体育中心五人制，欢迎报名！★" + host + "/img/post1.png", 50, 2, 3);
        post(2, "350206", "湖里全民健身馆篮球场新换了地板", "打了一晚上，脚感很好，推荐大家去试试。", 30, 1);
        post(3, "350211", "集美羽毛球约球", "每周三晚上固定场，水平一般的也欢迎。★" + host + "/img/post3a.png★" + host + "/img/post3b.png", 20);
        post(1, "350203", "分享一下护膝推荐", "踢球多年，护膝还是要选透气的。", 5, 3);
        posts.get(2).collects.add(4);
        Comment c = comment(posts.get(0).id, 2, 0, 0, "算我一个");
        comment(posts.get(0).id, 1, c.id, 2, "好的，周六见");
        comment(posts.get(0).id, 3, 0, 0, "我也想去");
        for (User u : users) {
            message(u.id, "欢迎加入", "欢迎加入，快去预约场地、发起约战吧！");
        }
    }

    // ---------- helpers ----------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject ok(String msg, Object result) {
        return obj("errno", OK, "errmsg", msg, "result", result);
    }

    static JsonObject fail(String errno, String msg) {
        return obj("errno", errno, "errmsg", msg, "result", null);
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static String opt(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    static boolean all(String filter) {
        return filter.isEmpty() || filter.equals("0");
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    String abs(String path) {
        return path == null || !path.startsWith("/") ? path : host + path;
    }

    JsonObject page(List<JsonObject> items, Map<String, String> p) {
        if (items.isEmpty()) {
            return fail(NONE, "暂无数据");
        }
        int page = Math.max(1, num(opt(p, "page"), 1)), size = Math.max(1, num(opt(p, "page_size"), 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            data.add(items.get(i));
        }
        return ok("获取成功", obj("meta", obj("total", items.size(), "page", page, "page_size", size), "data", data));
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    User user(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        User u = new User();
        u.id = users.size() + 1;
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.avatar = "/img/avatar" + u.id + ".png";
        users.add(u);
        return u;
    }

    User member(String id) {
        return users.stream().filter(u -> ("" + u.id).equals(id)).findFirst().orElse(null);
    }

    User byToken(String auth) {
        return auth == null ? null : member("" + tokens.get(auth));
    }

    Venue venue(String id) {
        return venues.stream().filter(v -> ("" + v.id).equals(id)).findFirst().orElse(null);
    }

    Venue venue(int id) {
        return venues.get(id - 1);
    }

    Booking booking(String id) {
        return bookings.stream().filter(b -> ("" + b.id).equals(id)).findFirst().orElse(null);
    }

    Post post(String id) {
        return posts.stream().filter(p -> ("" + p.id).equals(id)).findFirst().orElse(null);
    }

    Comment comment(String id) {
        return comments.stream().filter(c -> ("" + c.id).equals(id)).findFirst().orElse(null);
    }

    boolean follows(User a, User b) {
        return a != null && follows.stream().anyMatch(f -> f[0] == a.id && f[1] == b.id);
    }

    long count(int who, int side) {
        return follows.stream().filter(f -> f[side] == who).count();
    }

    void message(int member, String title, String content) {
        messages.add(new String[]{"" + member, title, content, now()});
    }

    Booking book(int member, int type, int site, int limit, LocalDate day, String range) {
        return book(member, type, site, limit, Collections.singletonList(range + "_" + day));
    }

    Booking book(int member, int type, int site, int limit, List<String> slots) {
        Booking b = new Booking();
        b.id = nextId++;
        b.member = member;
        b.type = type;
        b.site = site;
        b.limit = limit;
        b.field = venue(site).field();
        b.slots.addAll(slots);
        b.name = member(member + "").nickname;
        b.mobile = member(member + "").mobile;
        b.created = now();
        if (type == 2) {
            b.joiners.add(member);
        }
        bookings.add(b);
        return b;
    }

    void post(int member, String code, String title, String content, int hoursAgo, Integer... likes) {
        Post p = new Post();
        p.id = nextId++;
        p.member = member;
        p.code = code;
        p.title = title;
        p.content = content;
        p.created = LocalDateTime.now().minusHours(hoursAgo).format(STAMP);
        p.likes.addAll(Arrays.asList(likes));
        posts.add(p);
    }

    Comment comment(int post, int member, int parent, int replay, String content) {
        Comment c = new Comment();
        c.id = nextId++;
        c.post = post;
        c.member = member;
        c.parent = parent;
        c.replay = replay;
        c.content = content;
        c.created = now();
        comments.add(c);
        return c;
    }

    static LocalDateTime start(String slot) {
        String[] f = slot.split("_");
        return LocalDateTime.parse(f[1] + "T" + f[0].substring(0, 5));
    }

    static LocalDateTime start(Booking b) {
        return b.slots.stream().map(StubStore::start).min(Comparator.naturalOrder()).get();
    }

    static String time(Booking b) {
        LocalDateTime s = start(b), e = b.slots.stream().map(StubStore::start).max(Comparator.naturalOrder()).get().plusHours(2);
        return s.toLocalTime() + "-" + e.toLocalTime();
    }

    boolean taken(String field, String slot) {
        return bookings.stream().anyMatch(b -> b.state != 3 && b.field.equals(field) && b.slots.contains(slot));
    }

    String stars(Venue v) {
        double sum = v.stars;
        for (double r : v.ratings) {
            sum += r;
        }
        return String.format(Locale.ROOT, "%.1f", sum / (v.ratings.size() + 1));
    }

    List<String> album(Venue v) {
        return Arrays.asList(host + "/img/venue" + v.id + "_1.png", host + "/img/venue" + v.id + "_2.png");
    }

    List<String> venueLabels(Venue v) {
        return Arrays.asList(venueLabels[v.id % venueLabels.length], venueLabels[(v.id + 2) % venueLabels.length]);
    }

    // ---------- system ----------

    JsonObject system() {
        return ok("获取成功", obj("data", obj("state", state, "link", link, "qq", "800012345", "wechat", "wuhua_service",
                "tel", "0592-5550000", "version", version, "download", download)));
    }

    JsonObject redirect() {
        return ok("获取成功", obj("is_wap", isWap, "wap", wap));
    }

    JsonObject region(Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        if ("3502".equals(opt(p, "parent"))) {
            for (String[] r : regions) {
                l.add(obj("code", r[0], "name", r[1]));
            }
        }
        return ok("获取成功", obj("data", list(l)));
    }

    JsonObject labels() {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            l.add(obj("id", "" + (i + 1), "label", labels[i]));
        }
        return ok("获取成功", obj("data", list(l)));
    }

    JsonObject reportTypes() {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < reasons.length; i++) {
            l.add(obj("id", "" + (i + 1), "name", reasons[i]));
        }
        return ok("获取成功", obj("data", list(l)));
    }

    JsonObject banner() {
        return ok("获取成功", obj("data", list(Arrays.asList(
                obj("id", "1", "type", "1", "thumb", host + "/img/banner1.png", "url", ""),
                obj("id", "0", "type", "2", "thumb", host + "/img/banner2.png", "url", host + "/pages/activity.html"),
                obj("id", "5", "type", "1", "thumb", host + "/img/banner3.png", "url", "")))));
    }

    JsonObject types() {
        List<JsonObject> l = new ArrayList<>();
        for (String[] t : types) {
            l.add(obj("id", t[0], "name", t[1], "icon", host + "/img/type" + t[0] + ".png"));
        }
        return ok("获取成功", obj("data", list(l)));
    }

    // ---------- account ----------

    JsonObject verify(Map<String, String> p) {
        String mobile = opt(p, "mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail(BAD, "手机号格式不正确");
        }
        String code = String.format("%06d", new Random().nextInt(1000000));
        codes.put(mobile, code);
        // the code goes out by SMS (StubServer.codeFor); only the app's built-in test account gets it in the answer
        return ok("验证码已发送", obj("data", mobile.equals("13800000000") ? Collections.singletonList(code) : new ArrayList<String>()));
    }

    JsonObject login(Map<String, String> p) {
        String mobile = opt(p, "mobile");
        if (!opt(p, "verify").equals(codes.get(mobile))) {
            return fail(BAD, "验证码错误");
        }
        codes.remove(mobile);
        return ok("登录成功", userData(signIn(mobile)));
    }

    User signIn(String mobile) {
        User u = user(mobile);
        u.auth = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.auth, u.id);
        return u;
    }

    JsonObject userData(User u) {
        return obj("data", obj("id", "" + u.id, "uuid", u.uuid, "auth", u.auth, "mobile", u.mobile, "nickname", u.nickname,
                "avatar", abs(u.avatar), "gender", u.gender, "birth", u.birth, "signature", u.signature,
                "following", "" + count(u.id, 0), "followers", "" + count(u.id, 1)));
    }

    JsonObject info(Map<String, String> p) {
        User u = users.stream().filter(x -> x.uuid.equals(opt(p, "uuid"))).findFirst().orElse(null);
        if (u == null || u.auth == null) {
            return fail(LOGIN, "请先登录");
        }
        return ok("获取成功", userData(u));
    }

    JsonObject logout(User me) {
        tokens.values().removeIf(id -> id == me.id);
        me.auth = null;
        return ok("退出成功", null);
    }

    JsonObject edit(User me, Map<String, String> p) {
        if (p.containsKey("nickname")) me.nickname = opt(p, "nickname");
        if (p.containsKey("gender")) me.gender = opt(p, "gender");
        if (p.containsKey("avatar")) me.avatar = opt(p, "avatar");
        if (p.containsKey("birth")) me.birth = opt(p, "birth");
        if (p.containsKey("signature")) me.signature = opt(p, "signature");
        return ok("修改成功", userData(me));
    }

    JsonObject person(User me, Map<String, String> p) {
        User u = member(opt(p, "member_id"));
        if (u == null) {
            return fail(NONE, "用户不存在");
        }
        return ok("获取成功", obj("id", "" + u.id, "nickname", u.nickname, "avatar", abs(u.avatar), "gender", u.gender,
                "birth", u.birth, "signature", u.signature, "following", "" + count(u.id, 0), "followers", "" + count(u.id, 1),
                "posts", "" + posts.stream().filter(x -> x.member == u.id).count(),
                "has_followed", follows(me, u), "is_self", me != null && me.id == u.id));
    }

    JsonObject followList(User me, Map<String, String> p, boolean following) {
        User who = "1".equals(opt(p, "type")) ? me : member(opt(p, "member_id"));
        if (who == null) {
            return me == null ? fail(LOGIN, "请先登录") : fail(NONE, "用户不存在");
        }
        List<JsonObject> l = new ArrayList<>();
        for (int[] f : follows) {
            if (f[following ? 0 : 1] == who.id) {
                User u = member("" + f[following ? 1 : 0]);
                l.add(0, obj("id", "" + u.id, "nickname", u.nickname, "avatar", abs(u.avatar), "signature", u.signature,
                        "is_self", me != null && me.id == u.id, "has_followed", follows(me, u)));
            }
        }
        return page(l, p);
    }

    JsonObject follow(User me, Map<String, String> p, boolean on) {
        User u = member(opt(p, "member_id"));
        if (u == null) {
            return fail(NONE, "用户不存在");
        }
        if (u.id == me.id) {
            return fail(BAD, "不能关注自己");
        }
        if (on == follows(me, u)) {
            return fail(BAD, on ? "已关注" : "未关注");
        }
        if (on) {
            follows.add(new int[]{me.id, u.id});
            message(u.id, "新增粉丝", me.nickname + " 关注了你");
            return ok("关注成功", null);
        }
        follows.removeIf(f -> f[0] == me.id && f[1] == u.id);
        return ok("已取消关注", null);
    }

    JsonObject news(User me, Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            String[] m = messages.get(i);
            if (m[0].equals("" + me.id)) {
                l.add(0, obj("id", "" + (i + 1), "title", m[1], "content", m[2], "created_at", m[3]));
            }
        }
        return page(l, p);
    }

    // ---------- venues and bookings ----------

    JsonObject venueJson(Venue v) {
        return obj("id", "" + v.id, "name", v.name, "album", v.name.equals(plain) ? new ArrayList<String>() : album(v), "thumb", album(v).get(0), "longitude", "" + v.lng,
                "latitude", "" + v.lat, "open_time", "08:00-22:00", "tel", String.format("0592-55500%02d", v.id),
                "labels", v.name.equals(plain) ? venueLabels(v).subList(0, 1) : venueLabels(v), "starts", stars(v), "stars", stars(v), "discount", "" + v.discount, "address", v.address,
                "area", v.area, "description", v.name + "，场地标准，设施齐全，欢迎预约。", "infos", "附近有公交站，步行约5分钟。");
    }

    JsonObject lists(Map<String, String> p) {
        String type = opt(p, "type"), area = opt(p, "area"), kw = opt(p, "keywords"), orders = opt(p, "orders");
        String[] pos = opt(p, "position").split(",");
        double lng = pos.length == 2 ? Double.parseDouble(pos[0]) : 0, lat = pos.length == 2 ? Double.parseDouble(pos[1]) : 0;
        Comparator<Venue> order = orders.equals("star") ? Comparator.comparing(v -> Double.parseDouble(stars(v)))
                : orders.equals("discount") ? Comparator.comparingDouble(v -> v.discount)
                : lng == 0 && lat == 0 ? Comparator.comparingInt(v -> v.id)
                : Comparator.comparingDouble(v -> Math.hypot((v.lng - lng) * Math.cos(Math.toRadians(lat)), v.lat - lat));
        if (!orders.isEmpty() && "DESC".equalsIgnoreCase(opt(p, "sort"))) {
            order = order.reversed();
        }
        return page(venues.stream()
                .filter(v -> type.isEmpty() || v.types.contains(type))
                .filter(v -> all(area) || v.area.equals(area))
                .filter(v -> v.name.contains(kw) || v.address.contains(kw))
                .sorted(order).map(this::venueJson).collect(Collectors.toList()), p);
    }

    JsonObject detail(Map<String, String> p) {
        Venue v = venue(opt(p, "id"));
        return v == null ? fail(NONE, "场馆不存在") : ok("获取成功", obj("data", venueJson(v)));
    }

    JsonObject slots(Map<String, String> p) {
        Venue v = venue(opt(p, "id"));
        if (v == null) {
            return fail(NONE, "场馆不存在");
        }
        List<JsonObject> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int d = 0; d < 7; d++) {
            LocalDate day = today.plusDays(d);
            List<JsonObject> cells = new ArrayList<>();
            for (String r : RANGES) {
                String slot = r + "_" + day;
                cells.add(obj("bespeak", slot, "time_slot", r, "is_reserved", taken(v.field(), slot),
                        "can_select", start(slot).isAfter(LocalDateTime.now())));
            }
            days.add(obj("time", String.format("%02d-%02d %s", day.getMonthValue(), day.getDayOfMonth(), WEEK[day.getDayOfWeek().getValue() - 1]),
                    "date", "" + day, "data", list(cells)));
        }
        return ok("获取成功", obj("data", list(Collections.singletonList(
                obj("id", v.field(), "site_id", "" + v.id, "name", "1号场", "time_slot", list(days))))));
    }

    JsonObject bespeak(User me, Map<String, String> p) {
        Venue v = venue(opt(p, "site_id"));
        if (v == null || !v.field().equals(opt(p, "field_id"))) {
            return fail(NONE, "场地不存在");
        }
        List<String> slots = Arrays.stream(opt(p, "bespeak_time").split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        if (slots.isEmpty()) {
            return fail(BAD, "请选择预约的场地");
        }
        for (String s : slots) {
            LocalDateTime t;
            try {
                t = start(s);
            } catch (Exception e) {
                return fail(BAD, "时段不存在");
            }
            if (!Arrays.asList(RANGES).contains(s.split("_")[0]) || !t.isAfter(LocalDateTime.now()) || t.isAfter(LocalDateTime.now().plusDays(7))) {
                return fail(BAD, "该时段不可预约");
            }
            if (taken(v.field(), s)) {
                return fail(TAKEN, "该时段已被预约");
            }
        }
        int type = "2".equals(opt(p, "type")) ? 2 : 1;
        Booking b = book(me.id, type, v.id, type == 2 ? Math.max(2, num(opt(p, "limit_count"), 2)) : 0, slots);
        if (p.containsKey("name")) {
            b.name = opt(p, "name");
        }
        if (p.containsKey("mobile")) {
            b.mobile = opt(p, "mobile");
        }
        message(me.id, b.type == 1 ? "预约成功" : "约战发起成功", v.name + " " + start(b).toLocalDate() + " " + time(b));
        return ok(b.type == 1 ? "预约成功" : "发起约战成功", obj("id", "" + b.id));
    }

    boolean future(Booking b) {
        return start(b).isAfter(LocalDateTime.now());
    }

    JsonObject warJson(Booking b, User me) {
        Venue v = venue(b.site);
        boolean future = future(b);
        String state = b.state == 3 ? "已取消" : b.state == 2 ? "已评价" : future ? (b.type == 1 ? "待使用" : "进行中") : (b.type == 1 ? "待评价" : "已结束");
        return obj("id", "" + b.id, "site_id", "" + v.id, "site_name", v.name, "thumb", album(v).get(0), "date", "" + start(b).toLocalDate(),
                "time", time(b), "starts", stars(v), "name", b.name, "mobile", b.mobile, "nickname", member("" + b.member).nickname,
                "state_id", "" + b.state, "state", state, "can_cancel", b.state == 1 && future && b.member == me.id,
                "can_evaluate", b.type == 1 && b.state == 1 && !future, "star", b.star, "labels", b.labels,
                "join_count", "" + b.joiners.size(), "limit_count", "" + b.limit, "created_at", b.created);
    }

    JsonObject reservations(User me, Map<String, String> p) {
        int type = "2".equals(opt(p, "type")) ? 2 : 1;
        String state = opt(p, "state");
        Comparator<Booking> order = Comparator.comparing(StubStore::start);
        if ("DESC".equalsIgnoreCase(opt(p, "sort"))) {
            order = order.reversed();
        }
        return page(bookings.stream()
                .filter(b -> b.type == type && (b.member == me.id || b.joiners.contains(me.id)))
                .filter(b -> all(state) || state.equals("" + b.state))
                .sorted(order).map(b -> warJson(b, me)).collect(Collectors.toList()), p);
    }

    JsonObject cancel(User me, Map<String, String> p) {
        Booking b = booking(opt(p, "reservation_id"));
        if (b == null) {
            return fail(NONE, "预约不存在");
        }
        if (b.member != me.id) {
            return fail(FORBIDDEN, "无权操作");
        }
        if (b.state != 1 || !future(b)) {
            return fail(BAD, "当前状态不能取消");
        }
        b.state = 3;
        String title = b.type == 1 ? "预约已取消" : "约战已取消";
        for (int m : b.type == 1 ? Collections.singleton(me.id) : b.joiners) {
            message(m, title, venue(b.site).name + " " + start(b).toLocalDate() + " " + time(b));
        }
        return ok(b.type == 1 ? "取消预约成功" : "取消约战成功", null);
    }

    JsonObject evaluate(User me, Map<String, String> p) {
        Booking b = booking(opt(p, "reservation_id"));
        if (b == null) {
            return fail(NONE, "预约不存在");
        }
        if (b.member != me.id) {
            return fail(FORBIDDEN, "无权操作");
        }
        double star;
        try {
            star = Double.parseDouble(opt(p, "star"));
        } catch (NumberFormatException e) {
            return fail(BAD, "请选择评价等级");
        }
        if (b.type != 1 || b.state != 1 || future(b) || star <= 0 || star > 5) {
            return fail(BAD, "当前状态不能评价");
        }
        b.state = 2;
        b.star = String.format(Locale.ROOT, "%.1f", star);
        b.labels = opt(p, "labels");
        venue(b.site).ratings.add(star);
        return ok("评价成功", null);
    }

    JsonObject evaluateDetail(User me, Map<String, String> p) {
        Booking b = booking(opt(p, "reservation_id"));
        if (b == null || b.member != me.id || b.state != 2) {
            return fail(NONE, "暂无评价");
        }
        return ok("获取成功", obj("id", "" + b.id, "site_name", venue(b.site).name, "star", b.star, "labels", b.labels));
    }

    // ---------- matches ----------

    Booking match(String id) {
        Booking b = booking(id);
        return b != null && b.type == 2 ? b : null;
    }

    JsonObject launchList(Map<String, String> p) {
        return page(bookings.stream().filter(b -> b.type == 2 && b.state == 1 && future(b))
                .sorted(Comparator.comparing(StubStore::start)).map(b -> {
                    Venue v = venue(b.site);
                    return obj("id", "" + b.id, "site_id", "" + v.id, "site_name", v.name, "thumb", album(v).get(0),
                            "longitude", "" + v.lng, "latitude", "" + v.lat, "date", "" + start(b).toLocalDate(), "time", time(b),
                            "create_member", member("" + b.member).nickname, "join_count", "" + b.joiners.size(),
                            "limit_count", "" + b.limit, "starts", stars(v));
                }).collect(Collectors.toList()), p);
    }

    JsonObject subDetail(User me, Map<String, String> p) {
        Booking b = match(opt(p, "id"));
        if (b == null) {
            return fail(NONE, "约战不存在");
        }
        Venue v = venue(b.site);
        JsonObject o = venueJson(v);
        o.add("site_id", o.remove("id"));
        o.addProperty("id", "" + b.id);
        o.addProperty("join_count", "" + b.joiners.size());
        o.addProperty("limit_count", "" + b.limit);
        o.addProperty("start_date", "" + start(b).toLocalDate());
        o.addProperty("start_time", time(b));
        o.addProperty("create_member", member("" + b.member).nickname);
        o.addProperty("state_id", "" + b.state);
        o.addProperty("can_join", b.state == 1 && future(b) && b.joiners.size() < b.limit && (me == null || !b.joiners.contains(me.id)));
        return ok("获取成功", o);
    }

    JsonObject joiners(Map<String, String> p) {
        Booking b = match(opt(p, "id"));
        if (b == null) {
            return fail(NONE, "约战不存在");
        }
        return ok("获取成功", obj("data", list(b.joiners.stream().map(id -> member("" + id))
                .map(u -> obj("id", "" + u.id, "nickname", u.nickname, "avatar", abs(u.avatar))).collect(Collectors.toList()))));
    }

    JsonObject join(User me, Map<String, String> p) {
        Booking b = match(opt(p, "id"));
        if (b == null) {
            return fail(NONE, "约战不存在");
        }
        if (b.state != 1 || !future(b)) {
            return fail(BAD, "约战已结束");
        }
        if (b.joiners.contains(me.id)) {
            return fail(BAD, "您已报名");
        }
        if (b.joiners.size() >= b.limit) {
            return fail(BAD, "人数已满");
        }
        b.joiners.add(me.id);
        message(b.member, "有新队友报名", me.nickname + " 报名了你在" + venue(b.site).name + "的约战");
        return ok("报名成功", null);
    }

    // ---------- community ----------

    List<String> images(Post p) {
        return Arrays.stream(p.content.split("★")).filter(s -> s.startsWith("http") || s.startsWith("/upload"))
                .map(this::abs).collect(Collectors.toList());
    }

    JsonObject postJson(Post p, User me) {
        User u = member("" + p.member);
        return obj("id", "" + p.id, "member_id", "" + u.id, "nickname", u.nickname, "avatar", abs(u.avatar), "title", p.title,
                "code", p.code, "content", p.content, "album", images(p), "created_at", p.created, "likes", "" + p.likes.size(),
                "comments", "" + comments.stream().filter(c -> c.post == p.id).count(),
                "has_likes", me != null && p.likes.contains(me.id), "has_collected", me != null && p.collects.contains(me.id),
                "has_followed", follows(me, u));
    }

    JsonObject postsList(User me, Map<String, String> p) {
        String code = opt(p, "code"), type = opt(p, "type");
        if (!all(type) && me == null) {
            return fail(LOGIN, "请先登录");
        }
        List<JsonObject> l = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post x = posts.get(i);
            boolean in = type.equals("1") ? follows(me, member("" + x.member)) : type.equals("2") ? x.member == me.id
                    : type.equals("3") ? x.collects.contains(me.id) : true;
            if (in && (all(code) || x.code.equals(code))) {
                l.add(postJson(x, me));
            }
        }
        return page(l, p);
    }

    JsonObject postDetail(User me, Map<String, String> p) {
        Post x = post(opt(p, "id"));
        return x == null ? fail(NONE, "帖子不存在") : ok("获取成功", obj("data", postJson(x, me)));
    }

    JsonObject createPost(User me, Map<String, String> p) {
        if (opt(p, "title").isEmpty() || opt(p, "code").isEmpty() || opt(p, "content").isEmpty()) {
            return fail(BAD, "请填写标题、区域和内容");
        }
        Post x = new Post();
        x.id = nextId++;
        x.member = me.id;
        x.title = opt(p, "title");
        x.code = opt(p, "code");
        x.content = p.get("content");
        x.created = now();
        posts.add(x);
        return ok("发布成功", obj("id", "" + x.id));
    }

    JsonObject mark(User me, Map<String, String> p, boolean like, boolean on) {
        Post x = post(opt(p, "post_id"));
        if (x == null) {
            return fail(NONE, "帖子不存在");
        }
        return toggle(like ? x.likes : x.collects, me, like, on);
    }

    // likes and collections: a member in or out of the set
    static JsonObject toggle(Set<Integer> set, User me, boolean like, boolean on) {
        if (on == set.contains(me.id)) {
            return fail(BAD, like ? (on ? "已点赞" : "未点赞") : (on ? "已收藏" : "未收藏"));
        }
        if (on) {
            set.add(me.id);
        } else {
            set.remove(me.id);
        }
        return ok(like ? (on ? "点赞成功" : "取消点赞成功") : (on ? "收藏成功" : "取消收藏成功"), null);
    }

    JsonObject report(User me, Map<String, String> p) {
        if (post(opt(p, "post_id")) == null) {
            return fail(NONE, "帖子不存在");
        }
        int type = num(opt(p, "type_id"), 0);
        if (type < 1 || type > reasons.length) {
            return fail(BAD, "请选择举报内容");
        }
        reports.add(new String[]{"" + me.id, opt(p, "post_id"), reasons[type - 1]});
        return ok("举报成功，我们会尽快处理", null);
    }

    JsonObject commentJson(Comment c, User me) {
        User u = member("" + c.member), r = member("" + c.replay);
        return obj("id", "" + c.id, "posts_id", "" + c.post, "member_id", "" + u.id, "parent_id", "" + c.parent,
                "replay_id", "" + c.replay, "higher", r == null ? "" : r.nickname, "nickname", u.nickname, "avatar", abs(u.avatar),
                "content", c.content, "created_at", c.created, "likes", "" + c.likes.size(),
                "comments", "" + comments.stream().filter(x -> x.parent == c.id).count(), "has_likes", me != null && c.likes.contains(me.id));
    }

    JsonObject comments(User me, Map<String, String> p) {
        int parent = num(opt(p, "parent_id"), 0);
        List<JsonObject> l = new ArrayList<>();
        for (Comment c : comments) {
            if (parent == 0 && c.parent == 0 && ("" + c.post).equals(opt(p, "post_id"))) {
                l.add(0, commentJson(c, me));
            } else if (parent != 0 && c.parent == parent) {
                l.add(commentJson(c, me));
            }
        }
        return page(l, p);
    }

    JsonObject createComment(User me, Map<String, String> p) {
        if (opt(p, "content").isEmpty()) {
            return fail(BAD, "请输入评论内容");
        }
        Comment parent = comment(opt(p, "parent_id"));
        if (parent != null && parent.parent != 0) {
            parent = comment("" + parent.parent);
        }
        Post x = parent != null ? post("" + parent.post) : post(opt(p, "post_id"));
        if (x == null || (parent == null && !all(opt(p, "parent_id")))) {
            return fail(NONE, "评论对象不存在");
        }
        int replay = parent == null ? 0 : member(opt(p, "replay_id")) != null ? num(opt(p, "replay_id"), 0) : parent.member;
        comment(x.id, me.id, parent == null ? 0 : parent.id, replay, opt(p, "content"));
        if (x.member != me.id) {
            message(x.member, "收到新评论", me.nickname + " 评论了你的帖子《" + x.title + "》");
        }
        if (replay != 0 && replay != me.id && replay != x.member) {
            message(replay, "收到新回复", me.nickname + " 回复了你");
        }
        return ok("评论成功", null);
    }

    JsonObject commentLike(User me, Map<String, String> p, boolean on) {
        Comment c = comment(opt(p, "comment_id"));
        if (c == null) {
            return fail(NONE, "评论不存在");
        }
        return toggle(c.likes, me, true, on);
    }
}
