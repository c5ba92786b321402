// Stand-in for the app's server: the in-memory state behind BackendServer (users, tokens, posts,
// likes, notices, coins). Tests reach it through BackendServer.store() to seed users, VIP and coins.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class User {
        public int id;
        public String phone, passwordHash = "", idcard = "", nick = "", img = "files/avatar.png";
        public String birthday = "", profession = "", vxCode = "", height = "", weight = "", hobby = "";
        public String expectedPerson = "", introduction = "", invitedCode = "";
        /** 1 male, 0 female. */
        public int sex = 1, cityId, isAuthentication, godSign = -1, accountNotLocked = 1;
        public int isHtml = 1, isPerfect, appOperate;
        /** Set only by test code: no HTTP route makes anyone VIP. */
        public boolean vip;
        /** Coins ("啵币") that can be spent; set only by test code or spent on gifts. */
        public int coins;
        /** Withdrawable money (gifts received) and rebate total. */
        public double withdrawable, rebate;
        public double lat, lng;
        public long lastActive, createdAt;
        public final Map<String, String> push = new LinkedHashMap<>();
        /** "kind:yyyy-MM-dd" -> target ids already charged that day. */
        public final Map<String, Set<Integer>> quotaUse = new HashMap<>();

        public String account() { return String.valueOf(id); }
    }

    public static class Photo { public int id, userId, isSelf; public String url, type = "0"; }
    public static class Relation { public int from, to, type; public long time; }
    public static class Visit { public int viewer, viewed; public long time; }
    public static class Media { public int type; public String url, urlAbridge; }
    public static class Dynamic {
        public int id, memberId, type;
        public String content = "", title = "", addressDesc = "";
        public double lat, lng;
        public long time;
        public final List<Media> media = new ArrayList<>();
        public final LinkedHashSet<Integer> likers = new LinkedHashSet<>();
        /** "commentId:memberId" likes on comments (no screen shows them). */
        public final Set<String> commentLikes = new HashSet<>();
    }
    public static class Comment { public int id, dynamicId, memberId, parentId; public String content; public long time; }
    public static class Notice {
        public int id, userId, type, dynamicId, isRead = 1;
        public String content, img;
        public long time;
    }
    public static class Message { public int from, to; public String content; public long time; }
    public static class Ledger { public int userId, bobi, ifIncome; public String title; public long time; }
    public static class Withdrawal { public int userId, bobi, type = 1; public String title; public long time; }
    static class Code { String code; long time; }

    public final List<User> users = new ArrayList<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final List<Photo> photos = new ArrayList<>();
    public final List<Relation> relations = new ArrayList<>();
    public final List<Visit> visits = new ArrayList<>();
    public final List<Dynamic> dynamics = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Ledger> ledger = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** Complaints, reports, face certifications: stored as received. */
    public final List<Map<String, Object>> complaints = new ArrayList<>(), reports = new ArrayList<>(),
            faceCerts = new ArrayList<>();
    final Map<String, Code> codes = new HashMap<>();
    public JsonObject seed;
    private int seq = 1000;
    private final SecureRandom random = new SecureRandom();

    public Store() { reset(); }

    /** Drops all state and reloads the seed file (ids keep counting up, so stored files never clash). */
    public synchronized void reset() {
        users.clear(); tokens.clear(); photos.clear(); relations.clear(); visits.clear(); dynamics.clear();
        comments.clear(); notices.clear(); ledger.clear(); withdrawals.clear(); messages.clear(); complaints.clear();
        reports.clear(); faceCerts.clear(); codes.clear();
        seed = loadSeed();
    }

    static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Path file = Paths.get(System.getProperty("backend.seed", "stubs/server/backend/seed.json"));
            return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend seed.json not readable", e);
        }
    }

    public int next() { return ++seq; }

    // ---- users and sessions ----

    /** Creates a user (as registration does) and returns it; the caller may then set vip/coins. */
    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.id = next();
        u.phone = phone;
        u.passwordHash = hash(password);
        u.nick = "用户" + u.id;
        u.invitedCode = Integer.toString(u.id * 7919 + 100000, 36).toUpperCase();
        u.createdAt = u.lastActive = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pushSettings").entrySet())
            u.push.put(e.getKey(), e.getValue().getAsString());
        users.add(u);
        notice(u.id, 1, "欢迎加入，完善资料可以让更多人认识你", "files/avatar.png", 0);
        return u;
    }

    /** Issues a new access token for the user. */
    public synchronized String login(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, u.id);
        return t;
    }

    public synchronized User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public synchronized User byPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public synchronized User byToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    static String hash(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Issues a 6-digit SMS code for phone and type ("1" login, "2" forgot password, "3" register). */
    public synchronized String issueCode(String phone, String type) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.time = System.currentTimeMillis();
        codes.put(phone + "/" + type, c);
        return c.code;
    }

    /** Checks and consumes a code issued within the last 10 minutes. */
    synchronized boolean useCode(String phone, String type, String code) {
        Code c = codes.get(phone + "/" + type);
        if (c == null || !c.code.equals(code) || System.currentTimeMillis() - c.time > 600_000) return false;
        codes.remove(phone + "/" + type);
        return true;
    }

    // ---- relations ----

    Relation relation(int from, int to, int type) {
        for (Relation r : relations) if (r.from == from && r.to == to && r.type == type) return r;
        return null;
    }

    boolean likes(int from, int to) { return relation(from, to, 1) != null; }

    boolean blocked(int from, int to) { return relation(from, to, 2) != null; }

    void relate(int from, int to, int type) {
        Relation r = new Relation();
        r.from = from; r.to = to; r.type = type; r.time = System.currentTimeMillis();
        relations.add(r);
    }

    /** Records that viewer opened viewed's profile (latest time kept). */
    void visit(int viewer, int viewed) {
        visits.removeIf(v -> v.viewer == viewer && v.viewed == viewed);
        Visit v = new Visit();
        v.viewer = viewer; v.viewed = viewed; v.time = System.currentTimeMillis();
        visits.add(v);
    }

    List<Photo> photosOf(int userId) {
        List<Photo> out = new ArrayList<>();
        for (Photo p : photos) if (p.userId == userId) out.add(p);
        return out;
    }

    Dynamic dynamic(int id) {
        for (Dynamic d : dynamics) if (d.id == id) return d;
        return null;
    }

    Comment comment(int id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    void notice(int userId, int type, String content, String img, int dynamicId) {
        Notice n = new Notice();
        n.id = next(); n.userId = userId; n.type = type; n.content = content; n.img = img;
        n.dynamicId = dynamicId; n.time = System.currentTimeMillis();
        notices.add(n);
    }

    void addLedger(int userId, String title, int bobi, int ifIncome) {
        Ledger l = new Ledger();
        l.userId = userId; l.title = title; l.bobi = bobi; l.ifIncome = ifIncome; l.time = System.currentTimeMillis();
        ledger.add(l);
    }

    // ---- daily quotas (VIP: unlimited, reported as -1) ----

    static String today() { return new SimpleDateFormat("yyyy-MM-dd").format(new Date()); }

    /** Remaining allowance of kind ("detail", "wechat", "chat") today; -1 = unlimited. */
    int remaining(User u, String kind) {
        if (u.vip) return -1;
        Set<Integer> used = u.quotaUse.get(kind + ":" + today());
        return Math.max(0, seed.getAsJsonObject("dailyQuota").get(kind).getAsInt() - (used == null ? 0 : used.size()));
    }

    /** Charges one allowance for target (once per target per day); false when none is left. */
    boolean charge(User u, String kind, int target) {
        if (u.vip) return true;
        Set<Integer> used = u.quotaUse.computeIfAbsent(kind + ":" + today(), k -> new HashSet<>());
        if (used.contains(target)) return true;
        if (remaining(u, kind) <= 0) return false;
        used.add(target);
        return true;
    }

    // ---- seed look-ups ----

    String cityName(int cityId) {
        for (JsonElement p : seed.getAsJsonArray("provinces"))
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("list"))
                if (c.getAsJsonObject().get("id").getAsInt() == cityId) return c.getAsJsonObject().get("name").getAsString();
        return "";
    }

    JsonObject gift(int id) {
        for (JsonElement g : seed.getAsJsonArray("gifts"))
            if (g.getAsJsonObject().get("id").getAsInt() == id) return g.getAsJsonObject();
        return null;
    }
}
