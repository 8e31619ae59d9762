// Part of the stand-in for the app's backend, which can't be had (see Backend.java and the README).
package backend;

import backend.Backend.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

/**
 * Every path the app calls, as a dispatch table from path to handler. Each handler reads and
 * changes the Store and answers with the envelope {"result", "msg", "datas"} (result 0 = done,
 * 1 = refused, with the reason in msg). Paths are the same under every host name.
 */
final class Api {
    /** The envelope the app reads; total is the size of the whole list for paged answers. */
    static final class Ans {
        final int result;
        final String msg;
        final Object datas;
        /**
         * Stays null except where page() sets it to the size of the whole list before slicing, so
         * only paged answers carry a total.
         */
        Integer total;

        Ans(int result, String msg, Object datas) {
            this.result = result;
            this.msg = msg;
            this.datas = datas;
        }
    }

    /** An HTML page (the static/ pages opened in WebViews). */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /**
     * Used by uview and cview in place of an empty icon, and stored as the icon of every account
     * that register creates.
     */
    private static final String DEFAULT_ICON = "http://media.example/user/icon/default.jpg";
    /**
     * Limit on teamMembers rows for one team: joinTeam refuses to add past it and
     * findRecommendTeam lists only teams still below it; createTeam adds its creator without this
     * check.
     */
    private static final int TEAM_MAX = 5;

    /**
     * Handlers change data by calling put on the row maps that db hands back, and through db.add
     * and db.remove; no separate save step follows.
     */
    private final Store db;
    /**
     * Filled only by the constructor through on(); call() looks it up by the exact request path,
     * so each path has one handler.
     */
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /**
     * Shared by the SMS codes and every shuffle, so those results differ from call to call.
     */
    private final Random random = new Random();

    /**
     * Each group method only registers lambdas; nothing reads the Store until a request arrives.
     */
    Api(Store db) {
        this.db = db;
        users();
        relations();
        videos();
        money();
        teams();
        matches();
        notices();
        games();
        accompany();
        misc();
    }

    /**
     * Resolves a request in a fixed order: an exact route first, then a game row whose url path
     * equals the request path, then a version row likewise, then any static/ page, and null when
     * none applies. The result may be an Ans, a plain map (upload), bytes or a Page, so the caller
     * has to tell these apart.
     */
    Object call(Req q) {
        Function<Req, Object> route = routes.get(q.path);
        if (route != null) {
            return route.apply(q);
        }
        // Only the path part of each stored url is compared, so host, port and query are ignored:
        // a stored url whose path is /dl/g1.apk answers the request path dl/g1.apk.
        for (Map<String, Object> g : db.t("games")) {
            // the download address that a game row names answers a small stand-in package
            if (java.net.URI.create(s(g, "url")).getPath().equals("/" + q.path)) {
                return ("stand-in package " + s(g, "pkgname")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        // Checked after the games, so if a game and a version shared one download path the game's
        // package would be answered.
        for (Map<String, Object> v : db.t("versions")) {
            // and so does the download address of each version of the app
            if (java.net.URI.create(s(v, "url")).getPath().equals("/" + q.path)) {
                return ("stand-in package " + s(v, "versionName")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        if (q.path.startsWith("static/")) {
            // Everything after the last slash names the page, so static/help/about.html gives
            // about.html; the request parameters q.p are printed as text in the page body.
            String name = q.path.substring(q.path.lastIndexOf('/') + 1);
            return new Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><h1>" + name + "</h1><p>" + q.p + "</p></body></html>");
        }
        // Null means that no route and no download path matched.
        return null;
    }

    /**
     * Map.put semantics: a second registration of the same path replaces the first.
     */
    private void on(String path, Function<Req, Object> handler) {
        routes.put(path, handler);
    }

    // ---- answers and small helpers -------------------------------------------------------------

    static Ans ok(Object datas) {
        return new Ans(0, "成功", datas);
    }

    static Ans ok(String msg, Object datas) {
        return new Ans(0, msg, datas);
    }

    /**
     * Refusals carry no datas, so the app gets result 1 with datas null and the reason in msg.
     */
    static Ans no(String msg) {
        return new Ans(1, msg, null);
    }

    /**
     * Builds a row from alternating key and value arguments; keys must be Strings at even
     * positions, and an odd count throws ArrayIndexOutOfBoundsException on the last key.
     * LinkedHashMap keeps the given order, so JSON fields come out in that order; a repeated key
     * keeps its first position and its last value.
     */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * A null row reads as "", which lets chains such as s(db.get(...), "name") treat a missing row
     * as empty instead of failing.
     */
    static String s(Map<String, Object> row, String key) {
        return row == null ? "" : Store.str(row.get(key));
    }

    /**
     * As with s(), a null row reads as 0, here and in d() below, so counts and amounts of missing
     * rows are zero.
     */
    static long n(Map<String, Object> row, String key) {
        return row == null ? 0 : Store.num(row.get(key));
    }

    static double d(Map<String, Object> row, String key) {
        return row == null ? 0 : Store.dbl(row.get(key));
    }

    /** One page of a list: pageNum counts from 1 (0 is taken as 1), pageSize defaults to all. */
    static Ans page(List<?> all, Req q) {
        // Used by most list routes; the notice, comment and super-user lists pass 0 as first
        // because the app asks for page 0 first.
        return page(all, q, 1);
    }

    /** One page of a list whose pageNum counts from first. */
    static Ans page(List<?> all, Req q, int first) {
        // A pageSize of 0 or less returns the whole list. Worked case: 25 rows, pageSize 10,
        // pageNum 3 gives from 20 and rows 20 to 24; pageNum 5 gives from min(40, 25) = 25 and an
        // empty page; a pageNum below first is raised to first.
        int size = q.i("pageSize", 0);
        List<?> part = all;
        if (size > 0) {
            int pageNum = Math.max(q.i("pageNum", first), first);
            int from = Math.min((pageNum - first) * size, all.size());
            part = all.subList(from, Math.min(from + size, all.size()));
        }
        // Copied because subList is only a view of the source list; total is always the unsliced
        // size.
        Ans a = ok(new ArrayList<>(part));
        a.total = all.size();
        return a;
    }

    /**
     * Rows for which f returns null are dropped, so views that give null for a missing user or
     * game simply vanish from the list.
     */
    private List<Map<String, Object>> map(List<Map<String, Object>> rows, Function<Map<String, Object>, Map<String, Object>> f) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> v = f.apply(r);
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    /**
     * Compares the key as text, which orders times correctly only where their text sorts in time
     * order; a missing key reads as "" and sorts last. List.sort is stable, so after the reverse
     * two rows with equal times come out latest-added first: A then B added at the same time give
     * B, A.
     */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows, String key) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        // rows are kept in posting order: reversed first, the later of two equal times comes first
        Collections.reverse(out);
        out.sort(Comparator.comparing((Map<String, Object> r) -> s(r, key)).reversed());
        return out;
    }

    /**
     * Stable descending sort on a numeric key: ties keep the order of the input list, which
     * callers sometimes set first (comments arrive newest first, so equal like counts stay newest
     * first).
     */
    private static List<Map<String, Object>> largestFirst(List<Map<String, Object>> rows, Function<Map<String, Object>, Double> key) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing(key).reversed());
        return out;
    }

    private Map<String, Object> user(String pid) {
        return db.get("users", pid);
    }

    /** The acting user: the first of the given parameters that names a known user. */
    private Map<String, Object> who(Req q, String... names) {
        for (String n : names) {
            Map<String, Object> u = user(q.s(n));
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    /**
     * Splits a comma list, trimming spaces around commas: "a, b ,c" gives a, b and c. An empty
     * string gives no ids rather than one empty id, and trailing commas add nothing because split
     * drops trailing empty strings.
     */
    private static String[] ids(String csv) {
        return csv.isEmpty() ? new String[0] : csv.split("\\s*,\\s*");
    }

    /**
     * Adds one ledger row to a history table; allMoney is the balance after the change, so callers
     * update the balance first and pass the new value. state is 1 for a credit or zero change and
     * 0 for a debit; the extra pairs, such as source or getWay, are put after the fixed fields.
     */
    private void history(String uid, String table, String intro, double change, double after, Object... kv) {
        Map<String, Object> row = db.add(table, "uid", uid, "intro", intro, "updateMoney", change, "allMoney", after,
                "time", Store.now(), "state", change >= 0 ? 1 : 0);
        for (int i = 0; i < kv.length; i += 2) {
            row.put((String) kv[i], kv[i + 1]);
        }
    }

    /**
     * Adds one unread notice for userId; a notice whose userId is empty is listed to every user by
     * notices().
     */
    private void notify(String userId, int type, String titleType, String title, String content, String sender,
                        String target, String remake) {
        db.add("notifies", "userId", userId, "isRead", 0, "createdAt", Store.now(), "type", type,
                "titleType", titleType, "title", title, "content", content, "sender", sender, "target", target,
                "targetType", "", "action", "", "remake", remake);
    }

    // ---- views: rows shaped as the app's beans -----------------------------------------------

    private String teamOf(String uid) {
        // A user's team is the teamId of their first teamMembers row, or "" when they have none,
        // which callers test with isEmpty(). createTeam, joinTeam and the application route refuse
        // users who already have a team.
        Map<String, Object> member = db.first("teamMembers", "uid", uid);
        return s(member, "teamId");
    }

    /**
     * followNumber counts rows where uid is the fan (users uid follows) and fansNumber rows where
     * uid is followed; zanNumber sums praise rows over every video the user posted, and
     * froumNumber is how many videos they posted.
     */
    private Map<String, Object> relNumber(String uid) {
        long zan = 0;
        List<Map<String, Object>> own = db.where("videos", "userId", uid);
        for (Map<String, Object> v : own) {
            zan += db.where("praise", "typeObjid", s(v, "pid")).size();
        }
        return m("followNumber", db.where("follows", "fansUid", uid).size(),
                "fansNumber", db.where("follows", "followUid", uid).size(),
                "zanNumber", zan, "froumNumber", own.size());
    }

    private Map<String, Object> level(Map<String, Object> u) {
        // Level reads as at least 1 and the next-level threshold is level × 100: level 3 gives
        // maxExp 300, and a missing or 0 level gives level 1 and maxExp 100.
        long level = Math.max(n(u, "level"), 1);
        return m("pid", s(u, "pid"), "level", level, "exp", n(u, "exp"), "maxExp", level * 100,
                "permission", s(u, "permission"));
    }

    /** UserInfoBean, plus what the legacy screens read; the password only for the user's own view. */
    Map<String, Object> uview(Map<String, Object> u, boolean self) {
        if (u == null) {
            return null;
        }
        String uid = s(u, "pid");
        Map<String, Object> lv = level(u);
        Map<String, Object> v = m("pid", uid, "loginName", s(u, "loginName"), "nickName", s(u, "nickName"),
                "icon", s(u, "icon").isEmpty() ? DEFAULT_ICON : s(u, "icon"), "phone", s(u, "phone"),
                "birthday", s(u, "birthday"), "sex", s(u, "sex"), "intro", s(u, "intro"), "city", s(u, "city"),
                "constellation", s(u, "constellation"), "rigstTime", s(u, "rigstTime"), "userType", s(u, "userType"),
                "teamPid", teamOf(uid), "tUsersLevel", lv, "level", lv, "exp", lv.get("exp"),
                "maxExp", lv.get("maxExp"), "userRelNumber", relNumber(uid), "imageIntro", s(u, "imageIntro"),
                "occupation", s(u, "occupation"));
        // age is the current year minus the birth year, both read from the first four characters,
        // so month and day are ignored; a birthday without a leading four-digit year leaves age
        // out.
        String birthday = s(u, "birthday");
        if (birthday.length() >= 4 && birthday.substring(0, 4).matches("\\d{4}")) {
            v.put("age", Integer.parseInt(Store.today().substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4)));
        }
        v.put("userImage", db.where("userImages", "uid", uid));
        List<Map<String, Object>> labels = new ArrayList<>();
        for (Map<String, Object> rel : db.where("userLabels", "uid", uid)) {
            Map<String, Object> label = db.get("labels", s(rel, "labelId"));
            if (label != null) {
                labels.add(label);
            }
        }
        v.put("userLabel", labels);
        v.put("otherTuaList", db.where("offers", "uid", uid));
        Map<String, Object> open = db.first("opens", "uid", uid);
        // Without an opens row each of these fields is "" rather than absent.
        for (String k : new String[] {"labelVip", "openTime", "labelEnter", "labelOkami", "friends", "entertainment"}) {
            v.put(k, open == null ? "" : s(open, k));
        }
        List<Map<String, Object>> games = new ArrayList<>();
        // A game played many times is listed once; contains() compares map contents.
        for (Map<String, Object> play : db.where("plays", "uid", uid)) {
            Map<String, Object> g = db.get("games", s(play, "gameId"));
            if (g != null && !games.contains(g)) {
                games.add(g);
            }
        }
        v.put("games", games);
        // Only login, the profile updates and findUserData with self set ask for the own view.
        if (self) {
            v.put("password", s(u, "password"));
        }
        return v;
    }

    private Map<String, Object> game(String pid) {
        // Unknown ids give null; otherwise a copy is built, so adding labelList and removing
        // labels below leave the stored game row as it was. labels holds comma-separated label ids
        // and unknown ids are skipped.
        Map<String, Object> g = db.get("games", pid);
        if (g == null) {
            return null;
        }
        Map<String, Object> v = new LinkedHashMap<>(g);
        List<Map<String, Object>> labels = new ArrayList<>();
        for (String id : ids(s(g, "labels"))) {
            Map<String, Object> label = db.get("labels", id);
            if (label != null) {
                labels.add(label);
            }
        }
        v.put("labelList", labels);
        v.remove("labels");
        Map<String, Object> maker = db.get("manufacturers", s(g, "manufacturerPid"));
        v.put("manufacturerName", s(maker, "name"));
        v.put("commentNum", db.where("comments", "typeObjid", pid).size());
        // downloadNum counts plays of kind down, which uploadData records for any type other than
        // 2 and 3.
        v.put("downloadNum", db.where("plays", "gameId", pid, "kind", "down").size());
        v.put("stagesNum", db.where("gameStages", "typeObjid", pid).size());
        return v;
    }

    /**
     * Works on a copy of the comment row. zanCount and caiCount come from commentAttitudes,
     * returnComment counts replies whose rpid is this comment, and isZan and isCai are 1 when
     * viewer holds that attitude. The game fields are added only when typeObjid names a game;
     * comments on a video lack them.
     */
    private Map<String, Object> cview(Map<String, Object> c, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        Map<String, Object> author = user(s(c, "uid"));
        Map<String, Object> replyTo = user(s(c, "ruid"));
        String pid = s(c, "pid");
        v.put("uidName", s(author, "nickName"));
        v.put("uidIcon", s(author, "icon").isEmpty() ? DEFAULT_ICON : s(author, "icon"));
        v.put("rUidName", s(replyTo, "nickName"));
        v.put("rUidIcon", s(replyTo, "icon"));
        v.put("zanCount", db.where("commentAttitudes", "commentId", pid, "kind", "zan").size());
        v.put("caiCount", db.where("commentAttitudes", "commentId", pid, "kind", "cai").size());
        v.put("returnComment", db.where("comments", "rpid", pid).size());
        v.put("isZan", db.where("commentAttitudes", "commentId", pid, "kind", "zan", "uid", viewer).isEmpty() ? 0 : 1);
        v.put("isCai", db.where("commentAttitudes", "commentId", pid, "kind", "cai", "uid", viewer).isEmpty() ? 0 : 1);
        Map<String, Object> g = db.get("games", s(c, "typeObjid"));
        if (g != null) {
            v.put("typeObjname", s(g, "name"));
            v.put("typeObjicon", s(g, "icon"));
            v.put("name", s(g, "name"));
            v.put("topimg", s(g, "topimg"));
            v.put("gameId", s(g, "pid"));
            v.put("gameName", s(g, "name"));
            v.put("userId", s(c, "uid"));
        }
        return v;
    }

    private List<Map<String, Object>> comments(String typeObjid, String viewer) {
        // Only top-level comments (empty rpid) of the object, newest first; replies are reached
        // through listReturn and counted in returnComment.
        List<Map<String, Object>> top = db.filter("comments",
                c -> typeObjid.equals(s(c, "typeObjid")) && s(c, "rpid").isEmpty());
        return map(newestFirst(top, "time"), c -> cview(c, viewer));
    }

    /** VideoBean: the video with its author, game, counts and latest comments. */
    Map<String, Object> vview(Map<String, Object> v, String viewer) {
        // Works on a copy of the video. A missing game leaves game null and the g-fields empty or
        // 0. plNumber and commentNum count top-level comments only, and commentList holds at most
        // the three newest. In userNumber, numberYue counts shares of type 1 and numberShare those
        // of type 3.
        String pid = s(v, "pid");
        Map<String, Object> out = new LinkedHashMap<>(v);
        Map<String, Object> g = game(s(v, "gid"));
        out.put("game", g);
        out.put("gname", s(g, "name"));
        out.put("gicon", s(g, "icon"));
        out.put("gscore", d(g, "score"));
        out.put("gvideo", s(g, "video"));
        out.put("user", uview(user(s(v, "userId")), false));
        int zan = db.where("praise", "typeObjid", pid).size();
        List<Map<String, Object>> comments = comments(pid, viewer);
        out.put("zanCount", zan);
        out.put("plNumber", comments.size());
        out.put("commentNum", comments.size());
        out.put("commentList", comments.subList(0, Math.min(3, comments.size())));
        out.put("showNumber", n(v, "showNumber"));
        out.put("userNumber", m("userid", s(v, "userId"), "numberYue", db.where("shares", "typeObjid", pid, "type", "1").size(),
                "numberShang", db.where("rewards", "typeObjid", pid).size(),
                "numberShare", db.where("shares", "typeObjid", pid, "type", "3").size(), "numberZan", zan, "type", n(v, "type")));
        out.put("isZan", db.where("praise", "typeObjid", pid, "uid", viewer).isEmpty() ? 0 : 1);
        return out;
    }

    /** ForumDetailBean: a video seen as a post of a match. */
    private Map<String, Object> forum(Map<String, Object> v) {
        // Built with an empty viewer because only the counts and the game are read from it.
        Map<String, Object> video = vview(v, "");
        Map<String, Object> author = user(s(v, "userId"));
        return m("pid", s(v, "pid"), "userid", s(v, "userId"), "title", s(v, "title"), "content", s(v, "intro"),
                "contentIntroText", s(v, "intro"), "contentIntroMedia", s(v, "imageAll"), "videoImage", s(v, "image"),
                "createTime", s(v, "createTime"), "showNum", n(v, "showNumber"), "zanCount", video.get("zanCount"),
                "plCount", video.get("plNumber"), "type", n(v, "type"), "typeObjid", s(v, "gid"),
                "typeObjname", s(video.get("game") == null ? null : castMap(video.get("game")), "name"),
                "videoLength", n(v, "videoLength"), "matchPid", s(v, "matchPid"), "fanUid", s(v, "userId"),
                "userIcon", s(author, "icon"), "userNickname", s(author, "nickName"), "userIntro", s(author, "intro"),
                "game", video.get("game"), "userSignTeamPid", teamOf(s(v, "userId")),
                "winTeamPid", s(db.get("matches", s(v, "matchPid")), "winTeamPid"), "status", 1);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    /** TeamBean with its members and leader. */
    Map<String, Object> tview(Map<String, Object> t) {
        if (t == null) {
            return null;
        }
        String pid = s(t, "pid");
        Map<String, Object> v = new LinkedHashMap<>(t);
        List<Map<String, Object>> users = new ArrayList<>();
        List<Map<String, Object>> ids = new ArrayList<>();
        for (Map<String, Object> member : db.where("teamMembers", "teamId", pid)) {
            Map<String, Object> u = user(s(member, "uid"));
            if (u != null) {
                users.add(uview(u, false));
                ids.add(m("uid", s(u, "pid"), "uidNickName", s(u, "nickName")));
            }
        }
        v.put("users", users);
        v.put("leaderUser", uview(user(s(t, "teamLeader")), false));
        v.put("matchGameName", s(db.get("games", s(t, "matchGamePid")), "name"));
        v.put("teamClub", s(t, "teamClub"));
        if (s(t, "teamMember").isEmpty()) {
            v.put("teamMember", Backend.GSON.toJson(ids));  // the app reads a JSON array of TeamMemberBean
        }
        v.put("teamCount", teamCount(pid));
        v.put("memberNumber", users.size());
        return v;
    }

    private Map<String, Object> teamCount(String teamId) {
        // alreadyNum counts every sign-up of the team and beginNum those whose match startTime is
        // not after now, compared as text; a sign-up whose match row is missing has startTime "",
        // which any non-empty now sorts after, so it counts as begun.
        List<Map<String, Object>> signed = db.where("signups", "teamId", teamId);
        int begun = 0;
        for (Map<String, Object> su : signed) {
            if (Store.now().compareTo(s(db.get("matchInto", s(su, "matchIntoId")), "startTime")) >= 0) {
                begun++;
            }
        }
        return m("pid", teamId, "teamId", teamId, "alreadyNum", signed.size(), "beginNum", begun);
    }

    private Map<String, Object> teamDetail(Map<String, Object> t) {
        return m("pid", s(t, "pid"), "teamId", s(t, "pid"), "question", s(t, "question"),
                "superMatchName", s(t, "superMatchName"), "cityClub", s(t, "cityClub"));
    }

    private Map<String, Object> matchInto(Map<String, Object> mi) {
        // Sign-ups with a teamId count as teams and those without as single players; isOver is 1
        // once now sorts after endTime as text.
        Map<String, Object> v = new LinkedHashMap<>(mi);
        String pid = s(mi, "pid");
        v.put("inTeamNumber", db.filter("signups", r -> pid.equals(s(r, "matchIntoId")) && !s(r, "teamId").isEmpty()).size());
        v.put("singleNumber", db.filter("signups", r -> pid.equals(s(r, "matchIntoId")) && s(r, "teamId").isEmpty()).size());
        v.put("matchGameName", s(db.get("games", s(mi, "matchGameId")), "name"));
        v.put("isOver", Store.now().compareTo(s(mi, "endTime")) > 0 ? 1 : 0);
        return v;
    }

    // ---- users: codes, register, login, profile ------------------------------------------------

    private void users() {
        on("api/tusersApi/sendmsg", q -> {
            // The phone must be 1 followed by ten digits. The code is six digits, zero-padded, so
            // 42 becomes 000042; it replaces any earlier code for that phone and is also printed
            // and returned in datas.
            String phone = q.s("phone");
            if (!phone.matches("1\\d{10}")) {
                return no("手机号格式不正确");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            db.codes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return ok("验证码已发送", code);
        });
        on("api/tusersApi/register", q -> {
            // Needs the code last sent to this phone. For a phone that already has an account the
            // call sets a new password and refuses when none is given; only an unknown phone
            // creates a user, whose nickname is 玩家 plus the phone's last four digits, so a phone
            // ending in 1234 gives 玩家1234.
            String phone = q.s("phone");
            String code = q.s("code");
            String password = q.s("password");
            if (code.isEmpty() || !code.equals(db.codes.get(phone))) {
                return no("验证码错误");
            }
            Map<String, Object> u = db.first("users", "phone", phone);
            if (u != null) {
                if (password.isEmpty()) {
                    return no("该手机号已注册");
                }
                u.put("password", password);
                return ok("密码已修改", s(u, "pid"));
            }
            if (password.isEmpty()) {
                return no("请输入密码");
            }
            u = db.add("users", "loginName", q.s("loginName"), "phone", phone, "password", password,
                    "nickName", "玩家" + phone.substring(phone.length() - 4), "icon", DEFAULT_ICON, "sex", "",
                    "birthday", "", "intro", "", "city", "", "constellation", "", "userType", "0", "level", 1,
                    "exp", 0, "money", 0, "createValue", 0, "integral", 0, "rigstTime", Store.now());
            return ok("注册成功", s(u, "pid"));
        });
        on("api/tusersApi/login", q -> {
            // loginName is tried as a login name, then as a phone. Either the stored password or
            // the phone's latest SMS code admits the user; when both fail the message depends on
            // whether a password was sent. On success lastLogin is stamped and the own view, with
            // password, is returned.
            String name = q.s("loginName");
            Map<String, Object> u = db.first("users", "loginName", name);
            if (u == null) {
                u = db.first("users", "phone", name);
            }
            if (u == null) {
                return no("用户不存在");
            }
            String password = q.s("password");
            String code = q.s("code");
            boolean byPassword = !password.isEmpty() && password.equals(s(u, "password"));
            boolean byCode = !code.isEmpty() && code.equals(db.codes.get(s(u, "phone")));
            if (!byPassword && !byCode) {
                return no(password.isEmpty() ? "验证码错误" : "密码错误");
            }
            u.put("lastLogin", Store.now());
            return ok("登录成功", uview(u, true));
        });
        on("api/tusersApi/findUserData", q -> {
            Map<String, Object> u = who(q, "uid");
            // self comes from the request, so the caller decides whether the password is included.
            return u == null ? no("用户不存在") : ok(uview(u, q.b("self")));
        });
        on("api/tusersApi/findUserListData", q -> {
            List<Map<String, Object>> out = new ArrayList<>();
            // Unknown ids are skipped and the rest keep the order given.
            for (String id : ids(q.s("uids"))) {
                Map<String, Object> u = user(id);
                if (u != null) {
                    out.add(uview(u, false));
                }
            }
            return ok(out);
        });
        on("api/tusersApi/findUserOfPhoneOrID", q -> {
            // Matches phone, pid or login name exactly, or the nickname as a substring.
            String key = q.s("searchName");
            if (key.isEmpty()) {
                return no("请输入手机号或ID");
            }
            return ok(map(db.filter("users", u -> key.equals(s(u, "phone")) || key.equals(s(u, "pid"))
                    || key.equals(s(u, "loginName")) || s(u, "nickName").contains(key)), u -> uview(u, false)));
        });
        on("api/tusersApi/updateUserInfo", q -> {
            Map<String, Object> u = who(q, "pid");
            if (u == null) {
                return no("用户不存在");
            }
            // Only keys present in q.p are written, so a key sent with an empty value clears that
            // field while an omitted key keeps it.
            for (String k : new String[] {"nickName", "birthday", "sex", "intro", "city", "constellation", "icon", "occupation"}) {
                if (q.p.containsKey(k)) {
                    u.put(k, q.s(k));
                }
            }
            return ok("修改成功", uview(u, true));
        });
        on("api/tusersApi/updateUserInfoFile", q -> {
            Map<String, Object> u = who(q, "pid");
            if (u == null) {
                return no("用户不存在");
            }
            if (q.has("nickName")) {
                u.put("nickName", q.s("nickName"));
            }
            // An uploaded file becomes the icon; without one the icon stays.
            if (!q.file().isEmpty()) {
                u.put("icon", q.file());
            }
            return ok("修改成功", uview(u, true));
        });
        on("api/tusersApi/uploadUserImage", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            List<Map<String, Object>> added = new ArrayList<>();
            // Every uploaded file, under any field name, becomes an image row. isCover is tested
            // before each add, so only the first image of a user who had none is marked 1.
            for (List<String> urls : q.files.values()) {
                for (String url : urls) {
                    added.add(db.add("userImages", "uid", s(u, "pid"), "image", url, "uptime", Store.now(), "state", 1,
                            "isCover", db.where("userImages", "uid", s(u, "pid")).isEmpty() ? 1 : 0));
                }
            }
            if (q.has("content")) {
                u.put("imageIntro", q.s("content"));
            }
            // Refused only when no file came and no content was sent; content alone updates
            // imageIntro and answers with an empty list.
            return added.isEmpty() && !q.has("content") ? no("没有上传图片") : ok("上传成功", added);
        });
        // Both pid and uid must match, so only the owner's row is removed; 0 removed rows means no
        // such image.
        on("api/tusersApi/deleteUserImage", q ->
                db.remove("userImages", "pid", q.s("pid"), "uid", q.s("uid")) == 0 ? no("图片不存在") : ok("删除成功", ""));
        // Pages the viewing history that findUsersHistoryVideoDetail appends to, newest first.
        on("api/tusersApi/findUserHistory", q -> page(newestFirst(db.where("history", "uid", q.s("uid")), "time"), q));
        on("api/tusersApi/sendInvitationMessage", q -> {
            // The inviter is not required to exist; an unknown uid is stored as "" and printed
            // with an empty nickname.
            Map<String, Object> u = who(q, "uid");
            String phone = q.s("phone");
            if (!phone.matches("1\\d{10}")) {
                return no("手机号格式不正确");
            }
            db.add("invitations", "uid", s(u, "pid"), "phone", phone, "time", Store.now());
            System.out.println("[backend] SMS invitation to " + phone + " from " + s(u, "nickName"));
            return ok("邀请已发送", "");
        });
        on("api/tusersauthApi/findUserAuth", q -> {
            Map<String, Object> auth = db.first("auths", "uid", q.s("uid"));
            return auth == null ? no("未实名认证") : ok(auth);
        });
        on("api/tusersauthApi/userAuth", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            if (q.s("realName").isEmpty() || q.s("cardNum").isEmpty()) {
                return no("请填写姓名和证件号");
            }
            // no pid: the user's (new) record; a pid: that record of the user, updated
            Map<String, Object> auth = db.get("auths", q.s("pid"));
            // A new submission first removes the user's earlier records, so this path leaves the
            // user with one record.
            if (q.s("pid").isEmpty()) {
                db.remove("auths", "uid", s(u, "pid"));
                auth = db.add("auths", "uid", s(u, "pid"));
            } else if (auth == null || !s(u, "pid").equals(s(auth, "uid"))) {
                return no("认证记录不存在");
            }
            List<String> images = new ArrayList<>();
            q.files.values().forEach(images::addAll);
            // Every submission resets state to 0; images joins the URLs of all uploaded files with
            // commas.
            auth.putAll(m("realName", q.s("realName"), "cardType", 1,
                    "cardNum", q.s("cardNum"), "sex", q.s("sex"), "phone", q.s("phone"), "wechat", q.s("wechat"),
                    "birthday", q.s("birthday"), "images", String.join(",", images), "time", Store.now(), "state", 0));
            return ok("提交成功", auth);
        });
        on("api/tusersopen/openModel", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            Map<String, Object> open = db.first("opens", "uid", s(u, "pid"));
            // The opens row is created on first use with all three flags 0.
            if (open == null) {
                open = db.add("opens", "uid", s(u, "pid"), "labelVip", 0, "labelEnter", 0, "labelOkami", 0);
            }
            String type = q.s("type");
            // PeiWanFragment's types: 0 交友, 1 娱乐, 2 职业
            String label = "1".equals(type) ? "labelEnter" : "2".equals(type) ? "labelOkami" : "labelVip";
            // Each call flips the chosen flag between 0 and 1, so a second call turns it back; the
            // other two flags are untouched.
            open.put(label, n(open, label) == 0 ? 1 : 0);
            open.put("openTime", Store.now());
            open.put("friends", q.s("friends"));
            open.put("entertainment", q.s("entertain"));
            open.put("occupation", q.s("occupation"));
            return ok(open);
        });
        on("api/userphoneinfoApi/uploadUserData", q -> {
            // Stored as sent; the uid is not required to name a user.
            db.add("devices", "uid", q.s("uid"), "data", q.s("data"), "phoneType", q.s("phoneType"),
                    "systemVersion", q.s("systemVersion"), "time", Store.now());
            return ok("");
        });
        on("api/userLogs/saveUserUseTime", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            // useTime accumulates across calls: 120 then 60 stores 180; the answer is the new
            // total as text.
            u.put("useTime", n(u, "useTime") + q.i("useTime", 0));
            return ok(Store.str(u.get("useTime")));
        });
        on("api/tuserspartnerApi/findAppPartner", q -> {
            Map<String, Object> partner = db.first("partners", "uid", q.s("uid"));
            return partner == null ? no("尚未申请") : ok(partner);
        });
        on("api/tuserspartnerApi/updateAppPartner", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            if (q.s("name").isEmpty() || q.s("phone").isEmpty()) {
                return no("请填写姓名和电话");
            }
            // One partner row per user, created on the first application.
            Map<String, Object> partner = db.first("partners", "uid", s(u, "pid"));
            if (partner == null) {
                partner = db.add("partners", "uid", s(u, "pid"));
            }
            // Every request parameter except pid and uid is copied onto the row, so it takes
            // whatever fields the form sends; state goes back to 0 with each submission.
            for (Map.Entry<String, String> e : q.p.entrySet()) {
                if (!e.getKey().equals("pid") && !e.getKey().equals("uid")) {
                    partner.put(e.getKey(), e.getValue());
                }
            }
            partner.put("applyTime", Store.now());
            partner.put("state", 0);
            return ok("提交成功", "");
        });
        on("api/tuserssignApi/allSignIn", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            String uid = s(u, "pid");
            // Seven dates ending today, oldest first, each paired with 1 when the user signed that
            // day and 0 otherwise.
            List<String[]> dates = new ArrayList<>();
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.add(java.util.Calendar.DATE, -6);
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
            for (int i = 0; i < 7; i++) {
                String date = f.format(day.getTime());
                dates.add(new String[] {date, db.where("signs", "uid", uid, "signDate", date).isEmpty() ? "0" : "1"});
                day.add(java.util.Calendar.DATE, 1);
            }
            List<Map<String, Object>> rewards = new ArrayList<>();
            // progress is the user's total number of sign-ins, not a consecutive run; a reward
            // counts as reached (state 1) once that total is at least its dateNumber.
            int signed = db.where("signs", "uid", uid).size();
            for (Map<String, Object> r : db.t("signRewards")) {
                Map<String, Object> v = new LinkedHashMap<>(r);
                v.put("uid", uid);
                v.put("progress", signed);
                v.put("state", signed >= n(r, "dateNumber") ? 1 : 0);
                rewards.add(v);
            }
            // Sorting newest first and keeping the last element gives the earliest sign date, or
            // "" when the user never signed.
            Map<String, Object> first = newestFirst(db.where("signs", "uid", uid), "signDate").stream()
                    .reduce((a, b) -> b).orElse(null);
            return ok(m("rewardData", rewards, "signRewardNew", m("date_state", dates,
                    "startSignTime", s(first, "signDate"), "todayTime", Store.today())));
        });
        on("api/tuserssignApi/userClickSign", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            // The request may name the date, otherwise today is used; a second sign-in for the
            // same date is refused.
            String date = q.s("signDate").isEmpty() ? Store.today() : q.s("signDate");
            if (!db.where("signs", "uid", s(u, "pid"), "signDate", date).isEmpty()) {
                return no("今天已签到");
            }
            db.add("signs", "uid", s(u, "pid"), "signDate", date, "time", Store.now());
            // days is the total after this sign-in, and the reward row whose dateNumber equals it
            // sets the gain: with a row of dateNumber 7, taskMoney 5 and taskExp 20, the seventh
            // sign-in adds 5 create value and 20 exp; with no matching row it adds 1 and 10.
            long days = db.where("signs", "uid", s(u, "pid")).size();
            Map<String, Object> reward = db.first("signRewards", "dateNumber", days);
            // the reward is create value ("奖励创造值" in the sign-in dialog), not coins
            long value = reward == null ? 1 : n(reward, "taskMoney");
            u.put("exp", n(u, "exp") + (reward == null ? 10 : n(reward, "taskExp")));
            u.put("createValue", d(u, "createValue") + value);
            history(s(u, "pid"), "createHistory", "签到奖励", value, d(u, "createValue"), "source", "sign");
            return ok("签到成功", Store.str(days));
        });
    }

    // ---- follows, friends, blacklist ---------------------------------------------------------------

    private boolean follows(String fans, String follow) {
        // True when fans follows follow; follows rows point from fansUid to followUid.
        return !db.where("follows", "fansUid", fans, "followUid", follow).isEmpty();
    }

    private Map<String, Object> friendView(Map<String, Object> row, String viewer) {
        // The other user is whichever end of the row the viewer is not.
        String other = viewer.equals(s(row, "userId")) ? s(row, "friendId") : s(row, "userId");
        Map<String, Object> u = user(other);
        String nick = s(u, "nickName");
        // letters is the nickname's first character upper-cased when that is A to Z, otherwise #:
        // alice gives A, while a nickname starting with a digit or a Chinese character, or an
        // empty one, gives #.
        String letter = nick.isEmpty() ? "#" : nick.substring(0, 1).toUpperCase();
        return m("pid", s(row, "pid"), "userId", viewer, "friendId", other, "friendNickName", nick,
                "friendIcon", s(u, "icon"), "friendIm", 1, "status", n(row, "status"), "applyTime", s(row, "applyTime"),
                "remake", s(row, "remake"), "relNum", relNumber(other), "letters", letter.matches("[A-Z]") ? letter : "#",
                "groupId", "", "team", teamOf(other), "auto", false);
    }

    private void relations() {
        on("api/tusersApi/findUserRelState", q -> {
            String follow = q.s("followUid");
            String fans = q.s("fansUid");
            if (user(follow) == null) {
                return no("用户不存在");
            }
            // a is whether fans follows follow and b the reverse; the answer is 2 for both, 1 for
            // a alone and 0 otherwise, so b alone still reads 0.
            boolean a = follows(fans, follow);
            boolean b = follows(follow, fans);
            return ok(a ? (b ? "互相关注" : "已关注") : "未关注", a ? (b ? "2" : "1") : "0");
        });
        on("api/tusersApi/updateUserRel", q -> {
            // Toggles the follow: an existing one is removed and answered 0, otherwise it is
            // added, the followed user is notified and the answer is 1.
            String follow = q.s("followUid");
            String fans = q.s("fansUid");
            if (user(follow) == null || user(fans) == null) {
                return no("用户不存在");
            }
            if (follow.equals(fans)) {
                return no("不能关注自己");
            }
            if (follows(fans, follow)) {
                db.remove("follows", "fansUid", fans, "followUid", follow);
                return ok("取消关注成功", "0");
            }
            db.add("follows", "fansUid", fans, "followUid", follow, "time", Store.now());
            notify(follow, 2, "2", "新的关注", s(user(fans), "nickName") + " 关注了你", fans, fans, "");
            return ok("添加关注成功", "1");
        });
        on("api/tuserscollectionApi/findUserRelList", q -> {
            String uid = q.s("uid");
            // showType, when present, wins over type. Type 1 lists the user's fans (rows where uid
            // is followed), any other value the users uid follows; other is the user at the far
            // end of each row.
            int type = q.has("showType") ? q.i("showType", 0) : q.i("type", 0);
            List<Map<String, Object>> rows = db.where("follows", type == 1 ? "followUid" : "fansUid", uid);
            return page(map(newestFirst(rows, "time"), r -> {
                String other = type == 1 ? s(r, "fansUid") : s(r, "followUid");
                Map<String, Object> fu = user(s(r, "followUid"));
                Map<String, Object> fa = user(s(r, "fansUid"));
                Map<String, Object> ou = user(other);
                // mutual is 1 when the followed user also follows the fan back.
                Map<String, Object> v = m("pid", s(r, "pid"), "followUid", s(r, "followUid"), "fansUid", s(r, "fansUid"), "type", type,
                        "time", s(r, "time"), "followUidName", s(fu, "nickName"), "followUidIcon", s(fu, "icon"),
                        "fansUidName", s(fa, "nickName"), "fansUidIcon", s(fa, "icon"), "relNum", relNumber(other),
                        "intro", s(ou, "intro"), "nowPlayName", s(db.get("games", s(db.first("plays", "uid", other), "gameId")), "name"),
                        "forumNum", db.where("videos", "userId", other).size(),
                        "mutual", follows(s(r, "followUid"), s(r, "fansUid")) ? 1 : 0);
                if (q.has("showType")) {
                    // the fans-and-follows list (showType) names the other user as followUid
                    v.put("followUid", other);
                    v.put("followUidName", s(ou, "nickName"));
                    v.put("followUidIcon", s(ou, "icon"));
                    v.put("im", v.get("mutual"));
                }
                return v;
            }), q);
        });
        on("api/tusersblacklistApi/addBlackList", q -> {
            // Only toUid has to exist; a second entry for the same pair is refused.
            if (user(q.s("toUid")) == null) {
                return no("用户不存在");
            }
            if (!db.where("blacklist", "uid", q.s("uid"), "toUid", q.s("toUid")).isEmpty()) {
                return no("已在黑名单中");
            }
            db.add("blacklist", "uid", q.s("uid"), "toUid", q.s("toUid"), "time", Store.now());
            return ok("已加入黑名单", "");
        });
        on("api/tusersblacklistApi/removeBlackList", q ->
                db.remove("blacklist", "uid", q.s("uid"), "toUid", q.s("toUid")) == 0 ? no("不在黑名单中") : ok("已移出黑名单", ""));
        // self is whether uid has blocked toUid, other whether toUid has blocked uid.
        on("api/tusersblacklistApi/isBlacklist", q -> ok(m(
                "self", !db.where("blacklist", "uid", q.s("uid"), "toUid", q.s("toUid")).isEmpty(),
                "other", !db.where("blacklist", "uid", q.s("toUid"), "toUid", q.s("uid")).isEmpty())));
        on("api/tuserfriendApi/applyAddFriend", q -> {
            // Friend rows point from the applicant (userId) to the user asked (friendId), with
            // status 0 pending, 1 accepted and 2 refused.
            Map<String, Object> u = who(q, "uid");
            Map<String, Object> f = user(q.s("friendUid"));
            if (u == null || f == null) {
                return no("用户不存在");
            }
            String uid = s(u, "pid");
            String fid = s(f, "pid");
            if (uid.equals(fid)) {
                return no("不能添加自己");
            }
            if (!db.where("friends", "userId", uid, "friendId", fid, "status", 1).isEmpty()) {
                return no("你们已经是好友");
            }
            // Any earlier row in this direction, pending or refused, is replaced, so applying
            // again after a refusal works.
            db.remove("friends", "userId", uid, "friendId", fid);
            db.add("friends", "userId", uid, "friendId", fid, "status", 0, "remake", q.s("content"), "applyTime", Store.now());
            notify(fid, 3, "3", "好友申请", q.s("content"), uid, uid, "");
            return ok("申请已发送", "");
        });
        on("api/tuserfriendApi/agreeApply", q -> {
            // uid is the applicant and friendUid the user who answers, as the apply list gives them
            String uid = q.s("friendUid");
            String fid = q.s("uid");
            List<Map<String, Object>> apply = db.where("friends", "userId", fid, "friendId", uid, "status", 0);
            if (apply.isEmpty()) {
                return no("没有该好友申请");
            }
            boolean agree = q.i("isAgree", 0) == 1;
            // The applicant's row takes the answer; on agreement a status-1 row in the other
            // direction is added too, so an accepted friendship is two status-1 rows, one each
            // way, which is why the friend list queries userId alone.
            apply.get(0).put("status", agree ? 1 : 2);
            if (agree) {
                db.remove("friends", "userId", uid, "friendId", fid);
                db.add("friends", "userId", uid, "friendId", fid, "status", 1, "remake", "", "applyTime", Store.now());
            }
            // The applicant is told the answer either way.
            notify(fid, 3, "3", "好友申请", s(user(uid), "nickName") + (agree ? " 同意了你的好友申请" : " 拒绝了你的好友申请"), uid, uid, "");
            return ok(agree ? "已同意" : "已拒绝", "");
        });
        on("api/tuserfriendApi/deleteUserFriend", q -> {
            // Removes the accepted rows in both directions; n is how many went, 0 meaning the two
            // were not friends.
            int n = db.remove("friends", "userId", q.s("uid"), "friendId", q.s("friendUid"), "status", 1)
                    + db.remove("friends", "userId", q.s("friendUid"), "friendId", q.s("uid"), "status", 1);
            return n == 0 ? no("你们还不是好友") : ok("已删除好友", "");
        });
        on("api/tuserfriendApi/findFriendApplyList", q -> page(map(newestFirst(
                db.where("friends", "friendId", q.s("uid"), "status", 0), "applyTime"), r -> {
                    // friendView sets userId to the viewer, so the row's own ends are put back to
                    // show who applied to whom.
                    Map<String, Object> v = friendView(r, q.s("uid"));
                    v.put("userId", s(r, "userId"));
                    v.put("friendId", s(r, "friendId"));
                    return v;
                }), q));
        on("api/tuserfriendApi/findUserFriendList", q -> page(map(
                db.where("friends", "userId", q.s("uid"), "status", 1), r -> friendView(r, q.s("uid"))), q));
        on("api/tuserfriendApi/findUserAndFriendStatus", q -> {
            String uid = q.s("uid");
            String fid = q.s("friendUid");
            if (user(fid) == null) {
                return no("用户不存在");
            }
            // The answer is 1 for friends, 0 while a request is pending in either direction and 2
            // otherwise; only the uid-to-friend direction is looked at for status 1.
            if (!db.where("friends", "userId", uid, "friendId", fid, "status", 1).isEmpty()) {
                return ok("好友", 1);
            }
            boolean pending = !db.where("friends", "userId", uid, "friendId", fid, "status", 0).isEmpty()
                    || !db.where("friends", "userId", fid, "friendId", uid, "status", 0).isEmpty();
            return ok(pending ? "等待验证" : "不是好友", pending ? 0 : 2);
        });
        on("api/tuserrecommendApi/findTUserRecommend", q -> {
            String self = q.s("loginName");
            // The caller is left out whether loginName carries their login name or their pid; rows
            // are ranked by follower count, and random then shuffles that ranking away.
            List<Map<String, Object>> rows = db.filter("users", u -> !self.equals(s(u, "loginName")) && !self.equals(s(u, "pid")));
            rows = largestFirst(rows, u -> (double) db.where("follows", "followUid", s(u, "pid")).size());
            if (q.b("random")) {
                Collections.shuffle(rows, random);
            }
            return page(map(rows, u -> m("pid", s(u, "pid"), "uid", s(u, "pid"), "unickname", s(u, "nickName"),
                    "uicon", s(u, "icon"))), q);
        });
        // Users with super set to 1, each with their images; pages count from 0.
        on("api/tuserssuperApi/list", q -> page(map(db.filter("users", u -> n(u, "super") == 1), u -> {
            List<Map<String, Object>> images = new ArrayList<>();
            for (Map<String, Object> img : db.where("userImages", "uid", s(u, "pid"))) {
                images.add(m("pid", s(img, "pid"), "image", s(img, "image"), "typeObjid", s(u, "pid")));
            }
            return m("pid", s(u, "pid"), "uid", s(u, "pid"), "uname", s(u, "nickName"), "uicon", s(u, "icon"),
                    "uintro", s(u, "intro"), "createTime", s(u, "rigstTime"), "userImage", images, "relNum", relNumber(s(u, "pid")));
        }), q, 0));
        on("api/amsghistoryApi/findUsersImSession", q -> {
            String uid = q.s("uid");
            // A session matches when the user is its sender or receiver; showUsers is the other
            // party.
            return ok(map(newestFirst(db.filter("sessions", r -> uid.equals(s(r, "suid")) || uid.equals(s(r, "ruid"))), "sendtime"), r -> {
                Map<String, Object> v = new LinkedHashMap<>(r);
                v.put("showUsers", uview(user(uid.equals(s(r, "suid")) ? s(r, "ruid") : s(r, "suid")), false));
                return v;
            }));
        });
        // + binds tighter than ==, so the two remove counts are summed before the test: the
        // session is removed in both directions and refused only when neither existed.
        on("api/amsghistoryApi/deleteUsersImSession", q -> db.remove("sessions", "ruid", q.s("ruid"), "suid", q.s("suid"))
                + db.remove("sessions", "ruid", q.s("suid"), "suid", q.s("ruid")) == 0 ? no("会话不存在") : ok("已删除", ""));
    }

    // ---- videos, comments, praise, shares --------------------------------------------------------

    private List<Map<String, Object>> videoList(String viewer, List<Map<String, Object>> rows) {
        return map(newestFirst(rows, "createTime"), v -> vview(v, viewer));
    }

    private void videos() {
        on("api/userRecommend/recommend", q -> {
            String uid = q.s("uid");
            // An ishome parameter that is present and false limits the feed to authors the user
            // follows; without one every video is listed.
            List<Map<String, Object>> rows = q.p.containsKey("ishome") && !q.b("ishome")
                    ? db.filter("videos", v -> follows(uid, s(v, "userId"))) : db.t("videos");
            List<Map<String, Object>> list = videoList(uid, rows);
            // Rotating by offer pages through the feed in a loop: with 25 videos and offer 12 the
            // list starts at the 13th newest and wraps round; the empty check avoids % 0. The
            // answer holds at most ten.
            if (!list.isEmpty()) {
                Collections.rotate(list, -(Math.abs(q.i("offer", 0)) % list.size()));
            }
            return ok(list.subList(0, Math.min(10, list.size())));
        });
        // Listed with an empty viewer, so the per-viewer flags describe no caller.
        on("api/userRecommend/findOfUserId", q -> page(videoList("", db.where("videos", "userId", q.s("userid"))), q));
        on("api/userRecommend/findOfUserFollow", q -> page(videoList(q.s("uid"),
                db.filter("videos", v -> follows(q.s("uid"), s(v, "userId")))), q));
        on("api/userRecommend/findUsersHistoryVideoDetail", q -> {
            Map<String, Object> v = db.get("videos", q.s("pid"));
            if (v == null) {
                return no("视频不存在");
            }
            // Each detail view counts as a show and adds a history row of type 1 for uid, even
            // when uid is empty.
            v.put("showNumber", n(v, "showNumber") + 1);
            db.add("history", "uid", q.s("uid"), "type", 1, "toPid", s(v, "pid"), "toPname", s(v, "title"),
                    "toImage", s(v, "image"), "time", Store.now());
            return ok(vview(v, q.s("uid")));
        });
        on("api/tusersplayermainApi/findTUsersPlayerTypeAll", q -> ok(db.t("playerTypes")));
        on("api/tusersplayermainApi/findTUsersPlayerTypeDetail", q -> {
            String type = q.s("playerTypePid");
            // An empty playerTypePid lists all videos; random shuffles the newest-first order
            // before paging.
            List<Map<String, Object>> list = videoList("", type.isEmpty() ? db.t("videos") : db.where("videos", "playerTypePid", type));
            if (q.b("random")) {
                Collections.shuffle(list, random);
            }
            return page(list, q);
        });
        on("api/tusersplayermainApi/list", q -> page(map(db.t("playerTypes"), pt -> {
            // itemData is the type's newest video and layoutType 0 marks a type with none;
            // userRecommendBeans has one entry per video, so an author with several videos appears
            // several times.
            List<Map<String, Object>> list = videoList("", db.where("videos", "playerTypePid", s(pt, "pid")));
            List<Map<String, Object>> authors = new ArrayList<>();
            for (Map<String, Object> v : list) {
                Map<String, Object> u = castMap(v.get("user"));
                if (u != null) {
                    authors.add(m("pid", s(u, "pid"), "uid", s(u, "pid"), "unickname", s(u, "nickName"), "uicon", s(u, "icon")));
                }
            }
            return m("pid", s(pt, "pid"), "typeObjid", s(pt, "pid"), "typeObjname", s(pt, "name"), "tags", s(pt, "name"),
                    "px", n(pt, "px"), "itemData", list.isEmpty() ? null : list.get(0), "layoutType", list.isEmpty() ? 0 : 1,
                    "userRecommendBeans", authors);
        }), q));
        on("api/tmatchApi/findTForumDetailListOfMatch", q -> {
            String uid = q.s("uid");
            // Only videos tied to a match; a non-empty uid narrows them to that author.
            return ok(map(newestFirst(db.filter("videos", v -> !s(v, "matchPid").isEmpty()
                    && (uid.isEmpty() || uid.equals(s(v, "userId")))), "createTime"), this::forum));
        });
        on("api/tforumdetailApi/insertForum", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            if (q.s("title").isEmpty() && q.s("content").isEmpty()) {
                return no("请填写内容");
            }
            String image = "";
            String video = "";
            // Links are taken from the content and end at a quote, whitespace, comma or ], so
            // links inside a JSON array text are found one by one. The first link ending in mp4,
            // m3u8 or mov becomes the video and the first other link the image (a later video link
            // can fill the image); content with a.jpg then b.mp4 gives that image and that video,
            // and imageAll is the video when present, else the image.
            java.util.regex.Matcher urls = java.util.regex.Pattern.compile("https?://[^\"'\\s,\\]]+").matcher(q.s("content"));
            while (urls.find()) {
                String url = urls.group();
                if (url.matches(".*\\.(mp4|m3u8|mov)$") && video.isEmpty()) {
                    video = url;
                } else if (image.isEmpty()) {
                    image = url;
                }
            }
            // The post is stored as a videos row whose gid comes from forumId; state is stored as
            // the text 1 while the other flags are numbers.
            Map<String, Object> v = db.add("videos", "type", q.i("type", 1), "title", q.s("title"), "gid", q.s("forumId"),
                    "image", image, "imageAll", video.isEmpty() ? image : video, "intro", q.s("content"), "userId", s(u, "pid"),
                    "labels", q.s("labels"), "videoType", q.i("videoType", 0), "showType", q.i("showType", 0),
                    "state", "1", "createTime", Store.now(), "videoLength", 0, "showNumber", 0, "froms", 1);
            return ok("发布成功", s(v, "pid"));
        });
        // Both upload paths share upload(), which answers a plain status map rather than the usual
        // envelope.
        on("file/uploadUserImage", q -> upload(q));
        on("file/uploadUserVideo", q -> upload(q));
        on("api/tforumdetailApi/findUsersForumDetailAttitude", q -> {
            // Praise rows carry a key of uid/typeObjid, which names one user's like of one object.
            Map<String, Object> row = db.first("praise", "key", q.s("uid") + "/" + q.s("typeObjid"));
            return row == null ? ok("未表态", null) : ok("已点赞", row);
        });
        on("api/tforumdetailApi/updateUsersForumDetailAttitude", q -> {
            String uid = q.s("userid");
            String obj = q.s("typeObjid");
            if (user(uid) == null) {
                return no("用户不存在");
            }
            if (obj.isEmpty()) {
                return no("内容不存在");
            }
            // Toggles the like: removing an existing one answers 0; otherwise a like is added and
            // the owner of a video that is someone else's is notified.
            if (db.remove("praise", "key", uid + "/" + obj) > 0) {
                return ok("已取消点赞", "0");
            }
            db.add("praise", "key", uid + "/" + obj, "uid", uid, "typeObjid", obj, "type", q.i("type", 1), "time", Store.now());
            Map<String, Object> v = db.get("videos", obj);
            if (v != null && !uid.equals(s(v, "userId"))) {
                notify(s(v, "userId"), 2, "2", "点赞", s(user(uid), "nickName") + " 赞了你的作品", uid, obj, "");
            }
            return ok("点赞成功", "1");
        });
        on("api/auserlikeApi/findLikeList", q -> ok(db.where("praise", "uid", q.s("uid"))));
        on("api/tcommentApi/list", q -> {
            List<Map<String, Object>> list = comments(q.s("typeObjid"), q.s("uid"));
            // hot or 1 reorders by zanCount; the sort is stable, so equal counts stay newest
            // first.
            if ("hot".equals(q.s("sort")) || "1".equals(q.s("sort"))) {
                list = largestFirst(list, c -> d(c, "zanCount"));
            }
            // order 10/8/6/4/2 is the 筛选 dialog's 五星…一星 (PLFragment): scores are 0–10, two per star, so
            // only the comments whose whole stars are that many (a 9, 4½ stars, counts as 四星); "" lists all
            int order = q.i("order", 0);
            int stars = order >= 2 && order <= 10 && order % 2 == 0 ? order / 2 : 0;
            if (stars > 0) {
                list.removeIf(c -> (int) (d(c, "score") / 2) != stars);
            }
            // msg carries the comment count (CommentDialog shows it)
            // the app asks for page 0 first
            Ans a = page(list, q, 0);
            // A new Ans without total: the count in msg is of the filtered list, before paging.
            return new Ans(0, String.valueOf(list.size()), a.datas);
        });
        // Replies come in stored order, not sorted by time.
        on("api/tcommentApi/listReturn", q -> ok(map(db.where("comments", "rpid", q.s("pid")), c -> cview(c, q.s("uid")))));
        on("api/tcommentApi/userComment", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("请先登录");
            }
            if (q.s("content").isEmpty()) {
                return no("评论内容不能为空");
            }
            if (q.s("typeObjid").isEmpty()) {
                return no("评论对象不存在");
            }
            // A reply names its parent in rpid; ruid defaults to the parent's author, or "" for a
            // top-level comment.
            Map<String, Object> parent = db.get("comments", q.s("rpid"));
            Map<String, Object> c = db.add("comments", "uid", s(u, "pid"), "ruid", q.has("ruid") ? q.s("ruid") : s(parent, "uid"),
                    "rpid", q.s("rpid"), "type", q.i("type", 1), "typeObjid", q.s("typeObjid"), "score", q.i("score", 0),
                    "content", q.s("content"), "phoneType", q.s("phoneType"), "time", Store.now());
            Map<String, Object> v = db.get("videos", q.s("typeObjid"));
            // Only comments on a video notify, and never its own author.
            if (v != null && !s(v, "userId").equals(s(u, "pid"))) {
                notify(s(v, "userId"), 2, "2", "评论", s(u, "nickName") + ": " + q.s("content"), s(u, "pid"), s(v, "pid"), "");
            }
            return ok("评论成功", cview(c, s(u, "pid")));
        });
        on("api/tcommentApi/usersComment", q -> page(map(newestFirst(db.where("comments", "uid", q.s("uid")), "time"),
                c -> cview(c, q.s("uid"))), q));
        on("api/tcommentApi/updateUserPosition", q -> {
            Map<String, Object> c = db.get("comments", q.s("pid"));
            if (c == null) {
                return no("评论不存在");
            }
            // like or dislike is in flag (CommentAdapter4); type is the comment's own type
            String kind = "2".equals(q.s("flag")) ? "cai" : "zan";
            String uid = q.s("uid");
            // Toggles only the chosen kind: likes and dislikes are separate rows, so a user can
            // hold both at once.
            if (db.remove("commentAttitudes", "commentId", q.s("pid"), "uid", uid, "kind", kind) == 0) {
                db.add("commentAttitudes", "commentId", q.s("pid"), "uid", uid, "kind", kind);
            }
            return ok(cview(c, uid));
        });
        // Like and dislike counts of each asked comment, as "[zan,cai]" under its pid; one comment asked
        // alone also gets them as "zan" and "cai" (the ranking's comment page asks one at a time).
        on("api/tcommentApi/userAttState", q -> {
            Map<String, Object> out = new LinkedHashMap<>();
            String[] asked = ids(q.s("commentIds"));
            for (String id : asked) {
                Map<String, Object> c = db.get("comments", id);
                if (c != null) {
                    Map<String, Object> v = cview(c, q.s("uid"));
                    // Two likes and one dislike give the text [2,1]; ids that name no comment are
                    // skipped.
                    out.put(id, "[" + v.get("zanCount") + "," + v.get("caiCount") + "]");
                    // The test counts asked ids, not found ones, so one unknown id alone adds
                    // nothing.
                    if (asked.length == 1) {
                        out.put("zan", v.get("zanCount"));
                        out.put("cai", v.get("caiCount"));
                    }
                }
            }
            return ok(out);
        });
        on("api/tcomplaintApi/complaint", q -> {
            // Either a title or a content is enough; the reporter is taken from complaintUid as
            // sent.
            if (q.s("complaintTitle").isEmpty() && q.s("complaintContent").isEmpty()) {
                return no("请选择举报原因");
            }
            db.add("complaints", "uid", q.s("complaintUid"), "type", q.s("type"), "typeObjid", q.s("typeObjid"),
                    "complaintTitle", q.s("complaintTitle"), "complaintContent", q.s("complaintContent"), "time", Store.now());
            return ok("举报成功", "");
        });
        on("api/im/clickYue", q -> {
            db.add("shares", "uid", q.s("uid"), "type", q.s("type"), "shareUid", q.s("shareUid"),
                    "typeObjid", q.s("typeObjid"), "time", Store.now());
            // The answer counts every share of the object, whatever its type.
            return ok(Store.str(db.where("shares", "typeObjid", q.s("typeObjid")).size()));
        });
        on("api/thomeApi/serch", q -> {
            // type: 1 games, 2 videos, 3 players, 4 teams (SearchActivity's buttons)
            String key = q.s("keyword");
            String type = q.s("type");
            List<Map<String, Object>> out = new ArrayList<>();
            // An empty keyword matches every row, since contains("") is true, and an empty type
            // searches all four kinds; results form one list in the order players, videos, teams,
            // games and are then paged.
            if (type.isEmpty() || "3".equals(type)) {
                for (Map<String, Object> u : db.filter("users", u -> s(u, "nickName").contains(key))) {
                    Map<String, Object> row = m("pid", s(u, "pid"), "id", s(u, "pid"), "name", s(u, "nickName"), "icon", s(u, "icon"),
                            "image", s(u, "icon"), "type", 3, "userId", s(u, "pid"), "user", uview(u, false));
                    // team: the player's team by name; im 1 where the player created it, else 0
                    Map<String, Object> t = db.get("teams", teamOf(s(u, "pid")));
                    if (t != null) {
                        row.put("team", s(t, "teamName"));
                        row.put("im", s(u, "pid").equals(s(t, "creater")) ? 1 : 0);
                    }
                    out.add(row);
                }
            }
            if (type.isEmpty() || "2".equals(type)) {
                for (Map<String, Object> v : db.filter("videos", v -> s(v, "title").contains(key))) {
                    Map<String, Object> vv = vview(v, q.s("uid"));
                    out.add(m("pid", s(v, "pid"), "id", s(v, "pid"), "name", s(v, "title"), "icon", s(v, "image"),
                            "image", s(v, "image"), "type", 2, "mediaUrl", s(v, "imageAll"), "mediaLength", n(v, "videoLength"),
                            "time", s(v, "createTime"), "userId", s(v, "userId"), "user", vv.get("user"),
                            "userNumber", vv.get("userNumber"), "plNumber", vv.get("plNumber"), "showNumber", n(v, "showNumber")));
                }
            }
            if (type.isEmpty() || "4".equals(type)) {
                for (Map<String, Object> t : db.filter("teams", t -> s(t, "teamName").contains(key))) {
                    Map<String, Object> tv = tview(t);
                    // teamUserNum is the members' user views as JSON text.
                    out.add(m("pid", s(t, "pid"), "id", s(t, "pid"), "name", s(t, "teamName"), "icon", s(t, "teamIcon"),
                            "image", s(t, "teamIcon"), "type", 4, "teamUserNum", Backend.GSON.toJson(tv.get("users")),
                            "teamGame", tv.get("matchGameName"), "teamCount", tv.get("teamCount"), "team", s(t, "pid"),
                            "score", d(t, "teamExp")));
                }
            }
            if (type.isEmpty() || "1".equals(type)) {
                for (Map<String, Object> g : db.filter("games", g -> s(g, "name").contains(key))) {
                    Map<String, Object> gv = game(s(g, "pid"));
                    out.add(m("pid", s(g, "pid"), "id", s(g, "pid"), "name", s(g, "name"), "icon", s(g, "icon"),
                            "image", s(g, "icon"), "type", 1, "score", d(g, "score"), "labelList", gv.get("labelList")));
                }
            }
            return page(out, q);
        });
    }

    /**
     * Takes an uploaded file first; otherwise a Base64 image parameter, with everything up to the
     * first comma dropped so a prefix such as data:image/jpeg;base64, is skipped (with no comma
     * the whole value is decoded). Answers a plain map with status 200 or 400 and the url, not the
     * envelope.
     */
    private Object upload(Req q) {
        String url = q.file();
        if (url.isEmpty() && q.has("image")) {
            String data = q.s("image");
            try {
                url = Backend.save(java.util.Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1)), ".jpg", q.base);
            } catch (IllegalArgumentException e) {
                return m("status", 400, "msg", "image is not base64", "url", "");
            }
        }
        if (url.isEmpty()) {
            return m("status", 400, "msg", "no file", "url", "");
        }
        // Only successful uploads are recorded.
        db.add("uploads", "uid", q.s("uid"), "url", url, "time", Store.now());
        return m("status", 200, "msg", "ok", "url", url);
    }

    // ---- coins and create value ----------------------------------------------------------------

    private Map<String, Object> createValue(String uid) {
        String today = Store.today();
        double todaySum = 0;
        Map<String, Double> bySource = new HashMap<>();
        for (Map<String, Object> h : db.where("createHistory", "uid", uid)) {
            if (d(h, "updateMoney") > 0) {
                bySource.merge(s(h, "source"), d(h, "updateMoney"), Double::sum);
                if (s(h, "time").startsWith(today)) {
                    todaySum += d(h, "updateMoney");
                }
            }
        }
        return m("today", todaySum, "video", bySource.getOrDefault("video", 0.0), "game", bySource.getOrDefault("game", 0.0),
                "active", bySource.getOrDefault("active", 0.0), "all", d(user(uid), "createValue"));
    }

    /** Backend.credit: the coins of a recharge paid outside the app, with its line in the coin history. */
    void credit(String uid, double coins) {
        // The user must exist: an unknown uid gives a null row and put then throws
        // NullPointerException.
        Map<String, Object> u = user(uid);
        u.put("money", d(u, "money") + coins);
        history(uid, "moneyHistory", "充值", coins, d(u, "money"), "getWay", "recharge");
    }

    private void money() {
        on("api/tusersmoneyApi/moneyAll", q -> {
            Map<String, Object> u = who(q, "uid");
            return u == null ? no("用户不存在") : ok(Store.str(d(u, "money")));
        });
        on("api/tusersmoneyApi/moneyCreateAll", q -> user(q.s("uid")) == null ? no("用户不存在") : ok(createValue(q.s("uid"))));
        on("api/tusersmoneyApi/moneyList", q -> page(newestFirst(db.where("moneyHistory", "uid", q.s("uid")), "time"), q));
        on("api/tusersmoneyApi/createNumToMoney", q -> {
            Map<String, Object> u = who(q, "uid");
            double amount = q.d("money");
            if (u == null) {
                return no("用户不存在");
            }
            // !(amount > 0) also refuses NaN along with zero and negatives. The exchange is 1:1:
            // with 30 create value and 5 coins, amount 20 leaves 10 and 25, and each ledger gets a
            // row, the create one with a negative change.
            if (!(amount > 0)) {
                return no("请输入兑换数量");
            }
            if (d(u, "createValue") < amount) {
                return no("创造值不足");
            }
            u.put("createValue", d(u, "createValue") - amount);
            u.put("money", d(u, "money") + amount);
            history(s(u, "pid"), "createHistory", "兑换星币", -amount, d(u, "createValue"), "source", "exchange");
            history(s(u, "pid"), "moneyHistory", "创造值兑换", amount, d(u, "money"), "getWay", "create");
            return ok("兑换成功", Store.str(d(u, "money")));
        });
        on("api/tusersmoneyApi/addUserCreateValue", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            // Each call adds exactly 1 create value, recorded under source video.
            u.put("createValue", d(u, "createValue") + 1);
            history(s(u, "pid"), "createHistory", "观看视频", 1, d(u, "createValue"), "source", "video");
            return ok(Store.str(d(u, "createValue")));
        });
        on("api/tusersmoneyApi/userReward", q -> {
            Map<String, Object> from = who(q, "uid");
            Map<String, Object> to = user(q.s("toUid"));
            double amount = q.d("money");
            if (from == null || to == null) {
                return no("用户不存在");
            }
            // Compares the row objects, so the refusal applies when both lookups give the same
            // map.
            if (from == to) {
                return no("不能打赏自己");
            }
            if (!(amount > 0)) {
                return no("请选择打赏金额");
            }
            if (d(from, "money") < amount) {
                return no("余额不足");
            }
            // Coins move from giver to receiver with a ledger row on each side, a rewards row for
            // the rewarded object and a notice to the receiver.
            from.put("money", d(from, "money") - amount);
            to.put("money", d(to, "money") + amount);
            history(s(from, "pid"), "moneyHistory", "打赏 " + s(to, "nickName"), -amount, d(from, "money"), "payTask", q.i("payTask", 0));
            history(s(to, "pid"), "moneyHistory", "收到 " + s(from, "nickName") + " 的打赏", amount, d(to, "money"), "getTask", q.i("payTask", 0));
            db.add("rewards", "uid", s(from, "pid"), "toUid", s(to, "pid"), "money", amount, "typeObjid", q.s("typeObjid"), "time", Store.now());
            notify(s(to, "pid"), 2, "2", "打赏", s(from, "nickName") + " 打赏了你 " + Store.str(amount) + " 星币", s(from, "pid"), s(from, "pid"), "");
            return ok("打赏成功", Store.str(d(from, "money")));
        });
        on("api/tusersmoneyApi/xnbPay", q -> {
            Map<String, Object> from = who(q, "uid");
            Map<String, Object> order = db.get("orders", q.s("orderId"));
            if (from == null) {
                return no("用户不存在");
            }
            if (order == null) {
                return no("订单不存在");
            }
            // Order state 0 is unpaid; paying sets 1, so a second payment is refused.
            if (n(order, "state") != 0) {
                return no("订单已支付");
            }
            double amount = d(order, "allPrice");
            if (d(from, "money") < amount) {
                return no("余额不足");
            }
            Map<String, Object> to = user(s(order, "reviceUid"));
            from.put("money", d(from, "money") - amount);
            history(s(from, "pid"), "moneyHistory", "支付订单 " + s(order, "title"), -amount, d(from, "money"), "payWay", "xnb");
            // When the player named in the order no longer exists the buyer is still charged and
            // no one is credited.
            if (to != null) {
                to.put("money", d(to, "money") + amount);
                history(s(to, "pid"), "moneyHistory", "订单收入 " + s(order, "title"), amount, d(to, "money"), "getWay", "order");
            }
            order.put("state", 1);
            return ok("支付成功", Store.str(d(from, "money")));
        });
        // Paying with real money (WeChat / Alipay) is not offered by the stand-in: never succeeds.
        on("api/tusersmoneyApi/findPayUrl", q -> no("支付通道未开通"));
    }

    // ---- teams, clubs, sign-ups ----------------------------------------------------------------

    private Map<String, Object> team(Req q) {
        return db.get("teams", q.s("teamId"));
    }

    /**
     * Returns the refusal text, or null once the user is added; the user's pending application to
     * this team is deleted then.
     */
    private String joinTeam(Map<String, Object> t, String uid) {
        if (user(uid) == null) {
            return "用户不存在";
        }
        if (!teamOf(uid).isEmpty()) {
            return teamOf(uid).equals(s(t, "pid")) ? "已经是战队成员" : "你已加入其他战队";
        }
        if (db.where("teamMembers", "teamId", s(t, "pid")).size() >= TEAM_MAX) {
            return "战队人数已满";
        }
        db.add("teamMembers", "teamId", s(t, "pid"), "uid", uid, "time", Store.now());
        db.remove("applications", "teamId", s(t, "pid"), "uid", uid);
        return null;
    }

    /**
     * Returns the refusal text or null. Only the team's leader may sign up, once per match; an
     * empty rgistEndTime means no deadline and a needTeamNumber of 0 means no limit on teams.
     */
    private String signUpTeam(Map<String, Object> t, String uid, String matchIntoId, String data) {
        Map<String, Object> mi = db.get("matchInto", matchIntoId);
        if (mi == null) {
            return "赛事不存在";
        }
        if (!s(t, "teamLeader").equals(uid)) {
            return "只有队长可以报名";
        }
        if (!db.where("signups", "matchIntoId", matchIntoId, "teamId", s(t, "pid")).isEmpty()) {
            return "战队已报名";
        }
        if (!s(mi, "rgistEndTime").isEmpty() && Store.now().compareTo(s(mi, "rgistEndTime")) > 0) {
            return "报名已截止";
        }
        // inTeamNumber is recounted from signups, so with needTeamNumber 8 the ninth team is
        // refused.
        if (n(mi, "needTeamNumber") > 0 && n(matchInto(mi), "inTeamNumber") >= n(mi, "needTeamNumber")) {
            return "报名队伍已满";
        }
        db.add("signups", "matchIntoId", matchIntoId, "teamId", s(t, "pid"), "uid", uid, "data", data, "time", Store.now());
        return null;
    }

    /**
     * Only a single sign-up (empty teamId) counts as a duplicate, so a user already signed up with
     * a team can still sign up alone.
     */
    private String signUpSingle(String uid, String matchIntoId, String data) {
        Map<String, Object> mi = db.get("matchInto", matchIntoId);
        if (user(uid) == null) {
            return "用户不存在";
        }
        if (mi == null) {
            return "赛事不存在";
        }
        if (!db.where("signups", "matchIntoId", matchIntoId, "uid", uid, "teamId", "").isEmpty()) {
            return "你已报名";
        }
        if (!s(mi, "rgistEndTime").isEmpty() && Store.now().compareTo(s(mi, "rgistEndTime")) > 0) {
            return "报名已截止";
        }
        db.add("signups", "matchIntoId", matchIntoId, "teamId", "", "uid", uid, "data", data, "time", Store.now());
        return null;
    }

    private void teams() {
        // The creator becomes leader and first member, the icon is the uploaded file or else the
        // teamIcon parameter, and teamLevel is at least 1.
        Function<Req, Object> create = q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            String uid = s(u, "pid");
            if (q.s("teamName").isEmpty()) {
                return no("请输入战队名称");
            }
            if (!teamOf(uid).isEmpty()) {
                return no("你已加入战队");
            }
            // Team names must differ by exact match.
            if (db.first("teams", "teamName", q.s("teamName")) != null) {
                return no("战队名称已存在");
            }
            Map<String, Object> t = db.add("teams", "teamName", q.s("teamName"), "teamIcon", q.file().isEmpty() ? q.s("teamIcon") : q.file(),
                    "teamIntro", q.s("teamIntro"), "matchGamePid", q.s("matchGamePid"), "teamClub", q.s("teamClub"),
                    "superMatchName", q.s("superMatchName"), "cityClub", q.s("cityClub"), "question", q.s("question"),
                    "teamMember", q.s("teamMember"), "creater", uid, "teamLeader", uid, "teamLevel", Math.max(q.i("teamLevel", 1), 1),
                    "teamExp", 0, "inputTime", Store.now());
            db.add("teamMembers", "teamId", s(t, "pid"), "uid", uid, "time", Store.now());
            return ok("创建成功", tview(t));
        };
        on("api/teamApi/createTeam", create);
        on("api/teamApi/updateTeam", q -> {
            Map<String, Object> t = team(q);
            if (t == null) {
                return no("战队不存在");
            }
            for (String k : new String[] {"teamMember", "question", "teamName", "teamIntro", "superMatchName", "cityClub"}) {
                if (!q.s(k).isEmpty()) {  // an empty value leaves the stored one
                    t.put(k, q.s(k));
                }
            }
            // An uploaded file replaces the icon; without one it stays.
            if (!q.file().isEmpty()) {
                t.put("teamIcon", q.file());
            }
            return ok("修改成功", tview(t));
        });
        on("api/teamApi/findTeamDetail", q -> {
            Map<String, Object> t = team(q);
            if (q.s("teamId").isEmpty()) {
                return ok(m("pid", ""));  // no team yet: an empty InitTeamBean (team null)
            }
            return t == null ? no("战队不存在") : ok(m("pid", s(t, "pid"), "team", tview(t), "teamDetail", teamDetail(t)));
        });
        on("api/teamApi/findTeamDetailSkill", q -> {
            Map<String, Object> t = team(q);
            if (t == null) {
                return no("战队不存在");
            }
            return ok(m("teamDetail", teamDetail(t), "team", tview(t), "teamCount", teamCount(s(t, "pid")),
                    "teamLevelConfig", db.t("teamLevelConfig"), "teamOvers", db.where("teamOvers", "teamId", s(t, "pid"))));
        });
        on("api/teamApi/findTeamLevelConfig", q -> ok(db.t("teamLevelConfig")));
        on("api/teamApi/invatationUserToTeam", q -> {
            // Only a member of the team may invite, and only a user without a team; no member is
            // added here, and the notice carries the team pid in remake.
            Map<String, Object> t = team(q);
            Map<String, Object> to = user(q.s("toUid"));
            if (t == null) {
                return no("战队不存在");
            }
            if (to == null) {
                return no("用户不存在");
            }
            if (!teamOf(q.s("uid")).equals(s(t, "pid"))) {
                return no("你不是该战队成员");
            }
            if (!teamOf(q.s("toUid")).isEmpty()) {
                return no("对方已加入战队");
            }
            notify(q.s("toUid"), 3, "1", "战队邀请", s(user(q.s("uid")), "nickName") + " 邀请你加入战队 " + s(t, "teamName"),
                    q.s("uid"), q.s("toUid"), s(t, "pid"));
            return ok("邀请已发送", "");
        });
        on("api/teamApi/userToTeam", q -> {
            Map<String, Object> t = team(q);
            if (t == null) {
                return no("战队不存在");
            }
            String error = joinTeam(t, q.s("uid"));
            return error != null ? no(error) : ok("加入成功", s(t, "pid"));
        });
        Function<Req, Object> ask = q -> {
            Map<String, Object> t = team(q);
            Map<String, Object> u = who(q, "uid");
            if (t == null) {
                return no("战队不存在");
            }
            if (u == null) {
                return no("用户不存在");
            }
            String uid = s(u, "pid");
            if (!teamOf(uid).isEmpty()) {
                return no("你已加入战队");
            }
            // One pending application per user and team; joinTeam deletes it when it adds the
            // user.
            if (!db.where("applications", "teamId", s(t, "pid"), "uid", uid).isEmpty()) {
                return no("已申请，请等待队长同意");
            }
            db.add("applications", "teamId", s(t, "pid"), "uid", uid, "remark", q.s("remark"), "state", 0, "time", Store.now());
            notify(s(t, "teamLeader"), 3, "1", "入队申请", s(u, "nickName") + " 申请加入战队 " + s(t, "teamName"), uid, uid, s(t, "pid"));
            // a pending application: no team in the answer, as the app takes a team there as joined
            return ok("申请已发送", null);
        };
        on("api/teamApi/userAskForToTeam", ask);
        on("api/teamApi/outTeam", q -> {
            Map<String, Object> t = team(q);
            String uid = q.s("uid");
            if (t == null) {
                return no("战队不存在");
            }
            // 0 removed rows means uid was not a member.
            if (db.remove("teamMembers", "teamId", s(t, "pid"), "uid", uid) == 0) {
                return no("你不是该战队成员");
            }
            List<Map<String, Object>> rest = db.where("teamMembers", "teamId", s(t, "pid"));
            // The last member leaving deletes the team row itself.
            if (rest.isEmpty()) {
                db.t("teams").remove(t);
                return ok("战队已解散", null);
            }
            // A departing leader is replaced by the first remaining member in stored order.
            if (uid.equals(s(t, "teamLeader"))) {
                t.put("teamLeader", s(rest.get(0), "uid"));
            }
            return ok("已退出战队", tview(t));
        });
        on("api/teamApi/findRandomUsers", q -> {
            String nick = q.s("nickName");
            // With no nickname every user qualifies and the list is shuffled; with one, matches
            // keep stored order. size defaults to 10.
            List<Map<String, Object>> rows = db.filter("users", u -> nick.isEmpty() || s(u, "nickName").contains(nick));
            if (nick.isEmpty()) {
                Collections.shuffle(rows, random);
            }
            int size = q.i("size", 10);
            return ok(map(rows.subList(0, Math.min(size, rows.size())), u -> uview(u, false)));
        });
        on("api/teamApi/findAllTeam", q -> {
            String club = q.s("clubId");
            String gameId = q.s("matchGameId");
            List<Map<String, Object>> rows = db.filter("teams", t -> (club.isEmpty() || club.equals(s(t, "teamClub")))
                    && (gameId.isEmpty() || gameId.equals(s(t, "matchGamePid"))));
            // sortType 1 orders by creation time, anything else by teamExp.
            rows = "1".equals(q.s("sortType")) ? newestFirst(rows, "inputTime") : largestFirst(rows, t -> d(t, "teamExp"));
            return page(map(rows, this::tview), q);
        });
        on("api/teamApi/findRecommendTeam", q -> page(map(largestFirst(
                db.filter("teams", t -> db.where("teamMembers", "teamId", s(t, "pid")).size() < TEAM_MAX),
                t -> d(t, "teamExp")), this::tview), q));
        on("api/teamApi/rankingList", q -> {
            String gameId = q.s("matchGameId");
            List<Map<String, Object>> rows = db.filter("teams", t -> gameId.isEmpty() || gameId.equals(s(t, "matchGamePid")));
            // score is teamExp as a whole number; allNumber and nowMatchTipsNumber both carry the
            // sign-up count.
            return ok(map(largestFirst(rows, t -> d(t, "teamExp")), t -> {
                Map<String, Object> count = teamCount(s(t, "pid"));
                return m("pid", s(t, "pid"), "matchGameId", s(t, "matchGamePid"), "allNumber", count.get("alreadyNum"),
                        "teamId", s(t, "pid"), "teamName", s(t, "teamName"), "score", n(t, "teamExp"),
                        "teamLevel", n(t, "teamLevel"), "nowMatchNumber", count.get("beginNum"),
                        "nowMatchTipsNumber", count.get("alreadyNum"), "countTime", Store.today(), "teamIcon", s(t, "teamIcon"));
            }));
        });
        on("api/teamApi/findClubList", q -> page(db.t("clubs"), q));
        on("api/teamApi/findMatchClubList", q -> page(db.t("clubs"), q));
        on("api/teamApi/findClubDetail", q -> {
            Map<String, Object> club = db.get("clubs", q.s("clubId"));
            return club == null ? no("俱乐部不存在") : ok(club);
        });
        on("api/teamApi/insertUserSkill", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            // level and maxExp are stored as the sent text; the answer gives them back as numbers
            // alongside the user's own exp.
            u.put("skillLevel", q.s("level"));
            u.put("skillMaxExp", q.s("maxExp"));
            return ok(m("pid", s(u, "pid"), "level", q.i("level", 1), "exp", n(u, "exp"), "maxExp", q.i("maxExp", 0),
                    "permission", s(u, "permission")));
        });
    }

    private void matches() {
        // Games flagged matchGame 1, each in the game() view.
        on("api/teamApi/findMatchGame", q -> ok(map(db.filter("games", g -> n(g, "matchGame") == 1), g -> game(s(g, "pid")))));
        on("api/teamApi/findMatchIntoList", q -> {
            String gameId = q.s("matchGameId");
            return ok(map(newestFirst(db.filter("matchInto", mi -> gameId.isEmpty() || gameId.equals(s(mi, "matchGameId"))),
                    "startTime"), this::matchInto));
        });
        on("api/teamApi/findMatchIntoDetail", q -> {
            Map<String, Object> mi = db.get("matchInto", q.s("matchIntoId"));
            return mi == null ? no("赛事不存在") : ok(matchInto(mi));
        });
        on("api/teamApi/teamRigstMatchInto", q -> {
            Map<String, Object> t = team(q);
            if (t == null) {
                return no("战队不存在");
            }
            // The acting uid must be the team's leader, which signUpTeam enforces.
            String error = signUpTeam(t, q.s("uid"), q.s("matchIntoId"), "");
            return error != null ? no(error) : ok("报名成功", "");
        });
        on("api/teamApi/uploadLeaderTeamData", q -> {
            // The team is the caller's own, found through teamOf, and teamData is kept on the
            // sign-up.
            Map<String, Object> t = db.get("teams", teamOf(q.s("uid")));
            if (t == null) {
                return no("你还没有战队");
            }
            String error = signUpTeam(t, q.s("uid"), q.s("matchIntoId"), q.s("teamData"));
            return error != null ? no(error) : ok("报名成功", "");
        });
        on("api/teamApi/userRigstMatchInto", q -> {
            String error = signUpSingle(q.s("uid"), q.s("matchIntoId"), "");
            return error != null ? no(error) : ok("报名成功", "");
        });
        on("api/teamApi/uploadUserTeamData", q -> {
            // SingleSignUpActivity names the match by its game (gameId): the game's match still open for sign-up
            Map<String, Object> mi = db.filter("matchInto", r -> q.s("gameId").equals(s(r, "matchGameId"))
                    && Store.now().compareTo(s(r, "rgistEndTime")) <= 0).stream().findFirst().orElse(null);
            // With no open match mi is null, its pid reads as "" and signUpSingle refuses. A match
            // with an empty rgistEndTime is never picked here, because any non-empty now sorts
            // after it. All request parameters are kept as JSON on the sign-up.
            String error = signUpSingle(q.s("uid"), s(mi, "pid"), Backend.GSON.toJson(q.p));
            return error != null ? no(error) : ok("报名成功", "");
        });
        on("api/teamApi/userselfTeamList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            // Single sign-ups have no team row and are skipped.
            for (Map<String, Object> su : db.where("signups", "matchIntoId", q.s("matchIntoId"))) {
                Map<String, Object> t = db.get("teams", s(su, "teamId"));
                if (t != null) {
                    rows.add(tview(t));
                }
            }
            return page(rows, q);
        });
        on("api/teamApi/findMatchIntoGroup", q -> ok(db.where("matchGroups", "matchIntoId", q.s("matchIntoId"))));
        on("api/teamApi/findMatchIntoGroupDetail", q -> {
            // TreeMaps sort rounds by vsLevel and pairings by vsId: rows at (1,1), (1,2) and (2,1)
            // give level 1 with two pairings, then level 2 with one.
            Map<Long, Map<Long, List<Map<String, Object>>>> levels = new java.util.TreeMap<>();
            for (Map<String, Object> gt : db.where("groupTeams", "groupId", q.s("groupId"))) {
                Map<String, Object> t = db.get("teams", s(gt, "teamId"));
                Map<String, Object> v = new LinkedHashMap<>(gt);
                v.put("teamName", s(t, "teamName"));
                v.put("teamIcon", s(t, "teamIcon"));
                levels.computeIfAbsent(n(gt, "vsLevel"), k -> new java.util.TreeMap<>())
                        .computeIfAbsent(n(gt, "vsId"), k -> new ArrayList<>()).add(v);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            levels.forEach((level, vs) -> {
                List<Map<String, Object>> groups = new ArrayList<>();
                vs.forEach((vsId, teams) -> groups.add(m("vsId", vsId, "groups", teams)));
                out.add(m("level", level, "groups", groups));
            });
            return ok(out);
        });
        on("api/tusersDataBlock/findTMatchList", q -> {
            String team = teamOf(q.s("uid"));
            // Without a team the filter matches nothing, so the list is empty.
            return ok(map(newestFirst(db.filter("matches", mt -> !team.isEmpty()
                    && (team.equals(s(mt, "buleTeamPid")) || team.equals(s(mt, "redTeamPid")))), "startTime"), mt -> {
                Map<String, Object> v = new LinkedHashMap<>(mt);
                Map<String, Object> blue = db.get("teams", s(mt, "buleTeamPid"));
                Map<String, Object> red = db.get("teams", s(mt, "redTeamPid"));
                Map<String, Object> g = db.get("games", s(mt, "matchGamePid"));
                v.put("buleTeamName", s(blue, "teamName"));
                v.put("buleTeamIcon", s(blue, "teamIcon"));
                v.put("redTeamName", s(red, "teamName"));
                v.put("redTeamIcon", s(red, "teamIcon"));
                v.put("matchGameName", s(g, "name"));
                v.put("matchGameIcon", s(g, "icon"));
                v.put("userSignTeamPid", team);
                return v;
            }));
        });
        on("api/tusersDataBlock/findTMatchCount", q -> {
            String team = teamOf(q.s("uid"));
            int[] count = new int[3];
            for (Map<String, Object> mt : db.t("matches")) {
                if (!team.isEmpty() && (team.equals(s(mt, "buleTeamPid")) || team.equals(s(mt, "redTeamPid")))) {
                    // matchLevel 1, 2 and 3 map to normal, high and veryHigh; anything below 1
                    // counts as normal and anything above 3 as veryHigh.
                    count[(int) Math.max(0, Math.min(2, n(mt, "matchLevel") - 1))]++;
                }
            }
            return ok(m("normal", count[0], "high", count[1], "veryHigh", count[2]));
        });
        on("api/tusersDataBlock/findUserHeros", q -> page(largestFirst(db.where("heroes", "uid", q.s("uid")),
                h -> d(h, "kdaScore")), q));
        on("api/trankingcreateApi/findTRankingCreate", q -> page(map(largestFirst(db.t("users"), u -> d(u, "createValue")),
                u -> m("pid", s(u, "pid"), "user", uview(u, false), "moneyCreateNumber", n(u, "createValue"))), q));
        on("api/trankingcreateApi/findTRankingMatch", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : db.t("users")) {
                String uid = s(u, "pid");
                // signed counts all the user's sign-ups, while won and played count matches of the
                // user's current team. score = won × 3 + signed, so two wins and one sign-up give
                // 7.
                int signed = db.where("signups", "uid", uid).size();
                String team = teamOf(uid);
                int won = db.filter("matches", mt -> !team.isEmpty() && team.equals(s(mt, "winTeamPid"))).size();
                int played = db.filter("matches", mt -> !team.isEmpty()
                        && (team.equals(s(mt, "buleTeamPid")) || team.equals(s(mt, "redTeamPid")))).size();
                rows.add(m("pid", uid, "uid", uid, "allNumber", played + signed, "nowMatchNumber", played,
                        "nowMatchTipsNumber", signed, "score", won * 3 + signed, "countTime", Store.today(),
                        "unickname", s(u, "nickName"), "user", uview(u, false)));
            }
            return page(largestFirst(rows, r -> d(r, "score")), q);
        });
    }

    // ---- notices -------------------------------------------------------------------------------

    private Map<String, Object> noticeView(Map<String, Object> r) {
        // The inner notify map and the outer read state share pid; notRead is the inverse of
        // isRead.
        Map<String, Object> notify = m("pid", s(r, "pid"), "title", s(r, "title"), "titleType", n(r, "titleType"),
                "content", s(r, "content"), "createAt", s(r, "createdAt"), "type", n(r, "type"), "target", s(r, "target"),
                "targetType", s(r, "targetType"), "action", s(r, "action"), "sender", s(r, "sender"), "remake", s(r, "remake"));
        return m("pid", s(r, "pid"), "isRead", n(r, "isRead"), "notRead", n(r, "isRead") == 0 ? 1 : 0,
                "userId", s(r, "userId"), "notifyId", s(r, "pid"), "createdAt", s(r, "createdAt"), "notify", notify);
    }

    private List<Map<String, Object>> notices(String uid) {
        // Includes broadcast rows, those with an empty userId, for every user.
        return newestFirst(db.filter("notifies", r -> uid.equals(s(r, "userId")) || s(r, "userId").isEmpty()), "createdAt");
    }

    private void notices() {
        on("api/tnotifyApi/findUserNotityData", q -> {
            String titleType = q.s("titleType");
            List<Map<String, Object>> rows = notices(q.s("userid"));
            // A titleType that is empty or 0 lists all kinds; pages count from 0.
            if (!titleType.isEmpty() && !"0".equals(titleType)) {
                rows.removeIf(r -> !titleType.equals(s(r, "titleType")));
            }
            return page(map(rows, this::noticeView), q, 0);
        });
        on("api/tnotifyApi/findUserNotityIm", q -> {
            Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
            Map<String, Integer> unread = new HashMap<>();
            for (Map<String, Object> r : notices(q.s("userid"))) {
                // Rows arrive newest first, so putIfAbsent keeps the newest notice of each
                // titleType and the groups come in order of their newest notice; unread totals the
                // unread rows per type.
                latest.putIfAbsent(s(r, "titleType"), r);
                unread.merge(s(r, "titleType"), n(r, "isRead") == 0 ? 1 : 0, Integer::sum);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            latest.forEach((type, r) -> {
                Map<String, Object> v = noticeView(r);
                v.put("notRead", unread.get(type));
                v.put("key", type);
                v.put("value", s(r, "title"));
                v.put("layoutType", 1);
                v.put("orderTime", s(r, "createdAt"));
                out.add(v);
            });
            return ok(out);
        });
        on("api/tnotifyApi/read", q -> {
            Map<String, Object> r = db.get("notifies", q.s("pid"));
            if (r == null) {
                return no("通知不存在");
            }
            r.put("isRead", 1);
            return ok(n(r, "isRead") == 1);
        });
        on("api/tnotifyApi/initJpushRegId", q -> {
            Map<String, Object> u = user(q.s("userid"));
            if (u == null) {
                return no("用户不存在");
            }
            // Only one registration id is kept per user.
            db.remove("pushIds", "uid", s(u, "pid"));
            db.add("pushIds", "uid", s(u, "pid"), "registrationId", q.s("registrationId"), "time", Store.now());
            return ok("");
        });
        on("api/tbannerApi/list", q -> {
            String show = q.s("showType");
            return ok(db.filter("banners", b -> show.isEmpty() || show.equals(s(b, "showType"))));
        });
        on("api/tbannerApi/appBanner", q -> {
            // pid carries "bannerPid_uid_type_deviceId" in URL-safe Base64; type 1 shown, 2 clicked
            String[] parts;
            try {
                parts = new String(java.util.Base64.getUrlDecoder().decode(q.s("pid")), java.nio.charset.StandardCharsets.UTF_8).split("_");
            } catch (IllegalArgumentException e) {
                return no("广告不存在");
            }
            // split yields at least one part, so parts[0] exists even for an empty value; an
            // unknown banner is refused. A decoded value of b1_u1_2_dev counts a click on b1,
            // while no third part or any other type counts a show.
            Map<String, Object> b = db.get("banners", parts[0]);
            if (b == null) {
                return no("广告不存在");
            }
            String key = parts.length > 2 && "2".equals(parts[2]) ? "clicks" : "shows";
            b.put(key, n(b, key) + 1);
            return ok(Store.str(b.get(key)));
        });
        on("api/version/findNewVersion", q -> {
            // The highest versionCode wins, and it is offered only when greater than the code the
            // app sends.
            Map<String, Object> newest = largestFirst(db.t("versions"), v -> d(v, "versionCode")).stream().findFirst().orElse(null);
            if (newest == null || d(newest, "versionCode") <= Store.dbl(q.s("versionCode"))) {
                return no("已是最新版本");
            }
            return ok("发现新版本", newest);
        });
    }

    // ---- games, labels, collections, stages, shop -----------------------------------------------

    private Map<String, Object> playView(String uid, Map<String, Object> g) {
        // lastTime is the newest play of the game and lineIn whether there is any; the three
        // counts are per kind.
        String gid = s(g, "pid");
        List<Map<String, Object>> plays = newestFirst(db.where("plays", "uid", uid, "gameId", gid), "time");
        Map<String, Object> v = game(gid);
        return m("pid", gid, "gameName", s(g, "name"), "gameIcon", s(g, "icon"), "labelList", v.get("labelList"),
                "lastTime", plays.isEmpty() ? "" : s(plays.get(0), "time"), "lineIn", !plays.isEmpty(),
                "smallGame", db.where("plays", "uid", uid, "gameId", gid, "kind", "small").size(),
                "subGame", db.where("plays", "uid", uid, "gameId", gid, "kind", "sub").size(),
                "downGame", db.where("plays", "uid", uid, "gameId", gid, "kind", "down").size());
    }

    private void games() {
        on("api/tusersDataBlock/findUserGamesCount", q -> {
            String uid = q.s("uid");
            return ok(m("uid", uid, "smallGame", db.where("plays", "uid", uid, "kind", "small").size(),
                    "subGame", db.where("plays", "uid", uid, "kind", "sub").size(),
                    "downGame", db.where("plays", "uid", uid, "kind", "down").size()));
        });
        on("api/tusersDataBlock/findUserGamesList", q -> {
            String uid = q.s("uid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : db.t("games")) {
                // Only games the user has played in any kind, ordered by last play.
                if (!db.where("plays", "uid", uid, "gameId", s(g, "pid")).isEmpty()) {
                    out.add(playView(uid, g));
                }
            }
            return page(newestFirst(out, "lastTime"), q);
        });
        on("api/tusersDataBlock/findUserDataBlockCount", q -> {
            String uid = q.s("uid");
            if (user(uid) == null) {
                return no("用户不存在");
            }
            // Each part is capped at 100: 20 per interest, 20 per sign-up plus 40 for having a
            // team, 10 per follow, fan or accepted friend row, 15 per play. With 2 interests, 1
            // sign-up and a team, 5 relation rows and 3 plays the parts are 40, 60, 50 and 45, and
            // synthesize is their mean, 48.75.
            double interest = Math.min(100, db.where("interests", "uid", uid).size() * 20.0);
            String team = teamOf(uid);
            double contest = Math.min(100, db.where("signups", "uid", uid).size() * 20.0 + (team.isEmpty() ? 0 : 40));
            double friends = Math.min(100, (db.where("follows", "fansUid", uid).size()
                    + db.where("follows", "followUid", uid).size() + db.where("friends", "userId", uid, "status", 1).size()) * 10.0);
            double game = Math.min(100, db.where("plays", "uid", uid).size() * 15.0);
            return ok(m("synthesize", (interest + contest + friends + game) / 4, "interest", interest,
                    "electricContest", contest, "makeFriends", friends, "game", game));
        });
        on("api/tusersDataBlock/findUserInterest", q -> {
            String uid = q.s("uid");
            // For each interest, counts the user's own videos of that player type, their shows and
            // likes; score is videos × 10 + likes, so three videos with four likes score 34.
            return ok(map(db.where("interests", "uid", uid), r -> {
                String type = s(r, "playerTypePid");
                List<Map<String, Object>> own = db.where("videos", "userId", uid, "playerTypePid", type);
                long shows = 0;
                long zan = 0;
                for (Map<String, Object> v : own) {
                    shows += n(v, "showNumber");
                    zan += db.where("praise", "typeObjid", s(v, "pid")).size();
                }
                return m("pid", s(r, "pid"), "uid", uid, "playerTypePid", type,
                        "playerTypeName", s(db.get("playerTypes", type), "name"), "videoNumber", own.size(),
                        "videoShowNumber", shows, "videoZanNumber", zan, "isShow", 1, "inputTime", s(r, "inputTime"),
                        "score", (double) (own.size() * 10 + zan));
            }));
        });
        on("api/tusersDataBlock/userAddInterest", q -> {
            String uid = q.s("uid");
            if (user(uid) == null) {
                return no("用户不存在");
            }
            List<Map<String, Object>> added = new ArrayList<>();
            // Unknown type ids are skipped; an interest the user already has is not stored again
            // but still appears in the answer.
            for (String id : ids(q.s("playerTypePids"))) {
                Map<String, Object> type = db.get("playerTypes", id);
                if (type != null) {
                    if (db.where("interests", "uid", uid, "playerTypePid", id).isEmpty()) {
                        db.add("interests", "uid", uid, "playerTypePid", id, "inputTime", Store.now());
                    }
                    added.add(type);
                }
            }
            return added.isEmpty() ? no("请选择兴趣") : ok("添加成功", added);
        });
        on("api/tdownloadApi/uploadData", q -> {
            String gid = q.s("pid");
            if (db.get("games", gid) == null) {
                return no("游戏不存在");
            }
            // type 2 records a small game, 3 a subscription and anything else a download; every
            // call adds a row, so repeats count again.
            String kind = "2".equals(q.s("type")) ? "small" : "3".equals(q.s("type")) ? "sub" : "down";
            Map<String, Object> play = db.add("plays", "uid", q.s("uid"), "gameId", gid, "kind", kind, "onlyKey", q.s("onlyKey"),
                    "time", Store.now());
            return ok(m("pid", s(play, "pid")));
        });
        on("api/tgameApi/findGameDetail", q -> {
            Map<String, Object> g = game(q.s("gameId"));
            if (g == null) {
                return no("游戏不存在");
            }
            // TGame.commentList holds TComment, whose own attitude counts are "zan"/"cai".
            List<Map<String, Object>> comments = new ArrayList<>();
            // Only the first three of the newest-first top-level comments are kept.
            for (Map<String, Object> c : comments(s(g, "pid"), "")) {
                if (comments.size() < 3) {
                    c.put("zan", c.remove("isZan"));
                    c.put("cai", c.remove("isCai"));
                    comments.add(c);
                }
            }
            g.put("commentList", comments);
            return ok(g);
        });
        on("api/tgameApi/list", q -> {
            String label = q.s("labelId");
            // An empty labelId lists all games; otherwise only games whose comma list of labels
            // contains it.
            return page(map(db.filter("games", g -> label.isEmpty() || java.util.Arrays.asList(ids(s(g, "labels"))).contains(label)),
                    g -> game(s(g, "pid"))), q);
        });
        on("api/tgameApi/rankingList", q -> {
            String maker = q.s("manufacturerId", "topId");
            List<Map<String, Object>> rows = db.filter("games", g -> maker.isEmpty() || maker.equals(s(g, "manufacturerPid")));
            // the ranking's tabs (PhbangFragment) send sortKey download, subscribe or newadd; a maker's page none
            String sortKey = q.s("sortKey");
            // Ranking by download or subscribe counts plays of that kind; newadd orders by
            // updatetime; any other key, or none, orders by game score.
            String kind = "download".equals(sortKey) ? "down" : "subscribe".equals(sortKey) ? "sub" : "";
            rows = !kind.isEmpty() ? largestFirst(rows, g -> (double) db.where("plays", "gameId", s(g, "pid"), "kind", kind).size())
                    : "newadd".equals(sortKey) ? newestFirst(rows, "updatetime") : largestFirst(rows, g -> d(g, "score"));
            return page(map(rows, g -> game(s(g, "pid"))), q);
        });
        on("api/tgameApi/findUserLabel", q -> {
            Map<String, Object> u = user(q.s("uid"));
            return u == null ? no("用户不存在") : ok(uview(u, false).get("userLabel"));
        });
        on("api/tgameApi/userRelLabel", q -> {
            if (db.get("labels", q.s("labelId")) == null) {
                return no("标签不存在");
            }
            if (!db.where("userLabels", "uid", q.s("uid"), "labelId", q.s("labelId")).isEmpty()) {
                return no("已添加该标签");
            }
            db.add("userLabels", "uid", q.s("uid"), "labelId", q.s("labelId"));
            return ok("添加成功", "");
        });
        on("api/tgameApi/userDelLabel", q -> db.remove("userLabels", "uid", q.s("uid"), "labelId", q.s("labelId")) == 0
                ? no("没有该标签") : ok("删除成功", ""));
        on("api/tlabelApi/list", q -> ok(db.t("labels")));
        on("api/tlabelApi/findLabelOfType", q -> ok(db.where("labels", "type", q.s("type"))));
        on("api/tmanufacturerApi/list", q -> page(db.t("manufacturers"), q));
        on("api/tmanufacturerApi/findManufacturerDetail", q -> {
            Map<String, Object> maker = db.get("manufacturers", q.s("manufacturerId"));
            if (maker == null) {
                return no("厂商不存在");
            }
            Map<String, Object> v = new LinkedHashMap<>(maker);
            List<Map<String, Object>> games = db.where("games", "manufacturerPid", s(maker, "pid"));
            v.put("games", map(games, g -> game(s(g, "pid"))));
            // the page shows the makers' average game score and their place in the makers' list
            v.put("score", games.stream().mapToDouble(g -> d(g, "score")).average().orElse(0));
            // sort is the 1-based position of the maker in the stored manufacturers table.
            v.put("sort", db.t("manufacturers").indexOf(maker) + 1);
            return ok(v);
        });
        on("api/tgamefindtitleApi/findList", q -> page(map(db.t("findTitles"), t -> {
            List<Map<String, Object>> details = new ArrayList<>();
            int px = 0;
            for (String id : ids(s(t, "gameIds"))) {
                Map<String, Object> g = game(id);
                if (g != null) {
                    // Each entry's pid joins the title pid and the game id with a dash; px counts
                    // only games found, so ids g1, gX, g2 with gX unknown give px 1 and 2.
                    details.add(m("pid", s(t, "pid") + "-" + id, "type", 1, "showType", "0", "typeObjid", id, "pkgname", s(g, "pkgname"),
                            "gameFindPid", s(t, "pid"), "title", s(g, "name"), "px", ++px, "typeObjname", s(g, "name"),
                            "typeObjicon", s(g, "icon"), "typeObjscore", d(g, "score"), "typeObjurl", s(g, "url"),
                            "image", s(g, "topimg"), "labelList", g.get("labelList")));
                }
            }
            Map<String, Object> v = new LinkedHashMap<>(t);
            v.put("detailList", details);
            return v;
        }), q));
        on("api/tforumgameApi/selectById", q -> {
            // HomeTwoActivity shows one forum page of the game: its newest post, listing the game
            Map<String, Object> g = game(q.s("pid"));
            // The game's newest post becomes a forum view with the game attached as a one-element
            // list; a game with no posts is refused like an unknown one.
            List<Map<String, Object>> posts = newestFirst(db.where("videos", "gid", s(g, "pid")), "createTime");
            if (g == null || posts.isEmpty()) {
                return no("游戏不存在");
            }
            Map<String, Object> f = forum(posts.get(0));
            f.put("games", Collections.singletonList(g));
            return ok(f);
        });
        on("api/tgamestageintroApi/list", q -> ok(db.where("gameStages", "typeObjid", q.s("gameId"))));
        on("api/thomestagesApi/findAllGames", q -> page(map(db.t("games"), g -> {
            Map<String, Object> v = game(s(g, "pid"));
            v.put("stages", db.where("gameStages", "typeObjid", s(g, "pid")));
            v.put("typeObjid", s(g, "pid"));
            v.put("typeObjname", s(g, "name"));
            v.put("image", s(g, "topimg"));
            v.put("showType", 0);
            List<Map<String, Object>> labels = (List<Map<String, Object>>) v.get("labelList");
            // tips1 to tips3 hold the first three label names, with "" where there are fewer.
            for (int i = 1; i <= 3; i++) {
                v.put("tips" + i, labels.size() >= i ? s(labels.get(i - 1), "name") : "");
            }
            return v;
        }), q));
        Function<Req, Object> collections = q -> {
            String uid = q.s("uid");
            // The path picks the kind: /play lists downloads, /subscribe subscriptions and /list
            // small games.
            String kind = q.path.endsWith("/play") ? "down" : q.path.endsWith("/subscribe") ? "sub" : "small";
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : newestFirst(db.where("plays", "uid", uid, "kind", kind), "time")) {
                Map<String, Object> g = db.get("games", s(p, "gameId"));
                out.add(m("pid", s(p, "pid"), "uid", uid, "userId", uid, "type", 1, "typeObjid", s(g, "pid"), "gameId", s(g, "pid"),
                        "time", s(p, "time"), "name", s(g, "name"), "gameName", s(g, "name"), "topimg", s(g, "topimg"),
                        "score", d(g, "score")));
            }
            return page(out, q);
        };
        on("api/tuserscollectionApi/list", collections);
        on("api/tuserscollectionApi/play", collections);
        on("api/tuserscollectionApi/subscribe", collections);
        on("api/tscoretestdataApi/initGames", q -> {
            List<String> names = new ArrayList<>();
            db.t("games").forEach(g -> names.add(s(g, "name")));
            return ok(String.join(",", names));
        });
        // the score test (FenQiFragment) sends the chosen game's name as imed; each user keeps their own scores
        on("api/tscoretestdataApi/findByImedScore", q -> {
            List<Map<String, Object>> rows = db.where("scoreTests", "imed", q.s("imed"), "uid", q.s("uid"));
            return rows.isEmpty() ? no("暂无测试数据") : ok(rows.get(0));
        });
        on("api/tscoretestdataApi/insertImedScore", q -> {
            if (q.s("imed").isEmpty()) {
                return no("缺少设备标识");
            }
            // A new score replaces the user's earlier one for the same imed, which is also stored
            // as the name.
            db.remove("scoreTests", "imed", q.s("imed"), "uid", q.s("uid"));
            return ok("保存成功", db.add("scoreTests", "imed", q.s("imed"), "name", q.s("imed"), "uid", q.s("uid"),
                    "money", q.s("money"), "score", q.s("score"), "time", Store.now()));
        });
        on("api/tintegralgoodslistApi/list", q -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
            for (Map<String, Object> g : db.t("integralGoods")) {
                // Goods are grouped by typeName in first-seen order; each group's image and type
                // come from its first item, and px numbers the groups from 1.
                byType.computeIfAbsent(s(g, "typeName"), k -> new ArrayList<>()).add(g);
            }
            int px = 0;
            for (Map.Entry<String, List<Map<String, Object>>> e : byType.entrySet()) {
                groups.add(m("typeName", e.getKey(), "typeImage", s(e.getValue().get(0), "icon"), "px", ++px,
                        "type", n(e.getValue().get(0), "type"), "goodsList", e.getValue()));
            }
            return ok(m("goodsHot", db.filter("integralGoods", g -> n(g, "hot") == 1), "goodsList", groups));
        });
        on("api/tintegralgoodsApi/findGoodsDetail", q -> {
            Map<String, Object> g = db.get("integralGoods", q.s("pid"));
            return g == null ? no("商品不存在") : ok(g);
        });
        on("api/tintegralexchangedetailApi/findUserIntegral", q -> {
            Map<String, Object> u = who(q, "uid");
            return u == null ? no("用户不存在") : ok(Store.str(n(u, "integral")));
        });
    }

    // ---- accompany (play-together offers), orders, chat rooms -------------------------------------

    private Map<String, Object> offerView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        String pid = s(o, "pid");
        // serviceTime sums the hours of the offer's orders in state 2 and drops the fraction, so
        // orders of 1.5 and 2 hours give 3. reviceNum counts all its orders, whatever their state.
        List<Map<String, Object>> done = db.where("orders", "aid", pid, "state", 2);
        double hours = 0;
        for (Map<String, Object> order : done) {
            hours += d(order, "number");
        }
        v.put("tuaCount", m("pid", pid, "aid", pid, "serviceTime", (long) hours, "reviceNum", db.where("orders", "aid", pid).size(),
                "evaluate", d(o, "evaluate"), "strength", s(o, "strength"), "createTime", s(o, "createTime")));
        v.put("user", uview(user(s(o, "uid")), false));
        v.put("reviceNum", db.where("orders", "aid", pid).size());
        v.put("game", s(db.get("accompanyGames", s(o, "agid")), "game"));
        return v;
    }

    private Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        v.put("downIcon", s(user(s(o, "downUid")), "icon"));
        v.put("reviceIcon", s(user(s(o, "reviceUid")), "icon"));
        return v;
    }

    private Map<String, Object> roomView(Map<String, Object> r) {
        Map<String, Object> v = new LinkedHashMap<>(r);
        List<Map<String, Object>> users = new ArrayList<>();
        // nowUser is a comma list of uids; unknown ones are dropped and nowNumber counts only
        // those shown.
        for (String id : ids(s(r, "nowUser"))) {
            Map<String, Object> u = uview(user(id), false);
            if (u != null) {
                users.add(u);
            }
        }
        v.put("users", users);
        v.put("nowNumber", users.size());
        return v;
    }

    private void accompany() {
        on("api/tusersaccompanyApi/accompanyGame", q -> ok(db.t("accompanyGames")));
        on("api/tusersaccompanyApi/accompanyGameArea", q -> ok(db.where("accompanyAreas", "agpid", q.s("gameId"))));
        on("api/tusersaccompanyApi/accompanyGamePg", q -> ok(db.where("accompanyPgs", "agpid", q.s("gameId"))));
        on("api/tusersaccompanyApi/accompanyDetail", q -> {
            Map<String, Object> o = db.get("offers", q.s("pid"));
            return o == null ? no("陪玩不存在") : ok(offerView(o));
        });
        on("api/tusersaccompanyApi/accompanyDetailUserCenter", q -> {
            Map<String, Object> o = db.get("offers", q.s("pid"));
            // pid may name the offer or, failing that, a user, whose first offer is then shown.
            if (o == null) {
                o = db.first("offers", "uid", q.s("pid"));
            }
            return o == null ? no("还没有发布陪玩") : ok(offerView(o));
        });
        on("api/tusersaccompanyApi/accompanyListDefinedAll", q -> {
            String gameId = q.s("gameId");
            return page(map(db.filter("offers", o -> gameId.isEmpty() || gameId.equals(s(o, "agid"))), this::offerView), q);
        });
        on("api/tusersaccompanyApi/accompanyUpdate", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            // the certification form (CWPWanActivity) names the game in gameType and sends the typed in-game ID as
            // gameId; the accompany page (PeiWanFragment) names the game in gameId
            String gameId = q.s("gameType", "gameId");
            if (db.get("accompanyGames", gameId) == null) {
                return no("请选择游戏");
            }
            Map<String, Object> o = db.get("offers", q.s("pid"));
            if (o == null) {
                // The offer to edit is the one named by pid, else the user's offer for this game,
                // else a new one.
                o = db.where("offers", "uid", s(u, "pid"), "agid", gameId).stream().findFirst().orElse(null);
            }
            if (o == null) {
                o = db.add("offers", "uid", s(u, "pid"), "agid", gameId, "createTime", Store.now(), "state", 1);
            }
            o.put("agaid", q.s("gameAreaId", "gameArea"));
            o.put("agpid", q.s("gamePgId", "gamePg"));
            if (q.has("gameType")) {
                // the certification form's typed in-game ID, read back as the offer's role name
                o.put("roleName", q.s("gameId"));
            }
            if (q.has("oneHour")) {
                // One hourly price sets the others: 20 gives twoHour 40, threeHour 60 and
                // originalPrice 20.
                double price = q.d("oneHour");
                o.put("oneHour", price);
                o.put("twoHour", price * 2);
                o.put("threeHour", price * 3);
                o.put("originalPrice", price);
            }
            if (q.has("strong")) {
                o.put("strength", q.s("strong"));
                o.put("goodAt", q.s("strong"));
            }
            if (!q.file().isEmpty()) {
                o.put("image", q.file());
            }
            o.put("updateTime", Store.now());
            return ok("保存成功", offerView(o));
        });
        on("api/tusersaccompanyApi/gameList", q -> {
            String uid = q.s("uid");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> app : db.where("userApps", "uid", uid)) {
                // The user's own apps carry no game id, icon, score or download url.
                mine.add(m("pid", s(app, "pid"), "gameId", "", "gameIcon", "", "gameName", s(app, "name"),
                        "gamePkgname", s(app, "packName"), "gameScore", 0, "gameDownurl", ""));
            }
            List<Map<String, Object>> system = map(db.t("games"), g -> m("pid", s(g, "pid"), "gameId", s(g, "pid"),
                    "gameIcon", s(g, "icon"), "gameName", s(g, "name"), "gameScore", d(g, "score"),
                    "gamePkgname", s(g, "pkgname"), "gameDownurl", s(g, "url")));
            return ok(m("user", mine, "system", system));
        });
        on("api/tusersaccompanyApi/inserUserApps", q -> {
            if (q.s("packName").isEmpty()) {
                return no("缺少包名");
            }
            // One entry per user and package name.
            if (!db.where("userApps", "uid", q.s("uid"), "packName", q.s("packName")).isEmpty()) {
                return no("已添加");
            }
            return ok(m("pid", s(db.add("userApps", "uid", q.s("uid"), "name", q.s("name"), "packName", q.s("packName")), "pid")));
        });
        on("api/tusersaccompanyApi/deleteUserApps", q -> db.remove("userApps", "pid", q.s("pid")) == 0 ? no("不存在") : ok(""));
        on("api/tusersaccompanyordersApi/createUsersOrder", q -> {
            // LijiXdanActivity sends the buyer as token and the offer's player as uid
            Map<String, Object> buyer = who(q, "token");
            Map<String, Object> offer = db.get("offers", q.s("aid"));
            if (buyer == null) {
                return no("用户不存在");
            }
            if (offer == null) {
                return no("陪玩不存在");
            }
            // A user cannot order from their own offer.
            if (s(offer, "uid").equals(s(buyer, "pid"))) {
                return no("不能给自己下单");
            }
            // At least one hour is charged, so 0.5 becomes 1. allPrice is the offer's hourly price
            // times hours, so 30 per hour for 2 hours is 60; the order starts in state 0, unpaid.
            double hours = Math.max(Store.dbl(q.s("timeHour")), 1);
            double price = d(offer, "oneHour");
            Map<String, Object> order = db.add("orders", "aid", s(offer, "pid"), "title", q.s("gameName"),
                    "bespokeTime", q.s("startTime"), "appointmenter", q.s("appointmenter"), "number", hours, "unitPrice", price,
                    "allPrice", price * hours, "downUid", s(buyer, "pid"), "reviceUid", s(offer, "uid"), "createTime", Store.now(), "state", 0);
            notify(s(offer, "uid"), 2, "2", "新订单", s(buyer, "nickName") + " 向你下单 " + q.s("gameName"), s(buyer, "pid"), s(order, "pid"), "");
            return ok("下单成功", orderView(order));
        });
        on("api/tusersaccompanyordersApi/findDownUsersOrderList", q -> page(map(newestFirst(
                db.where("orders", "downUid", q.s("uid")), "createTime"), this::orderView), q));
        on("api/tusersaccompanyordersApi/findReviceUsersOrderList", q -> page(map(newestFirst(
                db.where("orders", "reviceUid", q.s("uid")), "createTime"), this::orderView), q));
        on("api/tusersaccompanyordersApi/updateUsersOrderState", q -> {
            Map<String, Object> order = db.get("orders", q.s("orderId"));
            String uid = q.s("uid");
            if (order == null) {
                return no("订单不存在");
            }
            // Only the buyer or the player may change an order; a missing state parameter leaves
            // it as it was.
            if (!uid.equals(s(order, "downUid")) && !uid.equals(s(order, "reviceUid"))) {
                return no("无权操作该订单");
            }
            order.put("state", q.i("state", (int) n(order, "state")));
            order.put("updateTime", Store.now());
            return ok("操作成功", orderView(order));
        });
        on("api/im/createChatRoom", q -> {
            Map<String, Object> u = who(q, "uid");
            if (u == null) {
                return no("用户不存在");
            }
            String name = q.s("roomName");
            if (name.isEmpty()) {
                return no("请输入房间名称");
            }
            // maxNumber defaults to 5 and is at least 1; the creator is the first present user.
            Map<String, Object> room = db.add("chatRooms", "createUser", s(u, "pid"), "chatRoomName", name,
                    "gameId", q.s("gameId"), "gameName", q.s("gameName"), "gameArea", q.s("gameArea"), "gameIcon", q.s("gameIcon"),
                    "gamePattern", q.s("gamePattern"), "gameParagraph", q.s("gameParagraph"), "remarks", q.s("remarks"),
                    "maxNumber", Math.max(q.i("maxNumber", 5), 1), "nowUser", s(u, "pid"), "allUser", s(u, "pid"),
                    "createTime", Store.now(), "endActive", "0");
            // chatRoomId mirrors pid, known only after add; the enter and leave routes look rooms
            // up by it.
            room.put("chatRoomId", s(room, "pid"));
            return ok("创建成功", roomView(room));
        });
        on("api/im/roomList", q -> {
            String gameId = q.s("gameId");
            return page(map(newestFirst(db.filter("chatRooms", r -> gameId.isEmpty() || gameId.equals(s(r, "gameId"))), "createTime"),
                    this::roomView), q);
        });
        on("api/im/inputChatRoom", q -> {
            Map<String, Object> room = db.first("chatRooms", "chatRoomId", q.s("chatRoomId"));
            String uid = q.s("uid");
            if (room == null) {
                return no("房间不存在");
            }
            if (user(uid) == null) {
                return no("用户不存在");
            }
            List<String> now = new ArrayList<>(java.util.Arrays.asList(ids(s(room, "nowUser"))));
            // A user already present changes nothing; otherwise they join while the room is below
            // maxNumber. allNumber counts joins after creation, so the creator is not in it.
            if (!now.contains(uid)) {
                if (now.size() >= n(room, "maxNumber")) {
                    return no("房间已满");
                }
                now.add(uid);
                room.put("nowUser", String.join(",", now));
                room.put("allNumber", n(room, "allNumber") + 1);
            }
            return ok("进入房间", roomView(room));
        });
        on("api/im/outputChatRoom", q -> {
            Map<String, Object> room = db.first("chatRooms", "chatRoomId", q.s("chatRoomId"));
            if (room == null) {
                return no("房间不存在");
            }
            List<String> now = new ArrayList<>(java.util.Arrays.asList(ids(s(room, "nowUser"))));
            // remove returns false for a uid that is not present, which is refused.
            if (!now.remove(q.s("uid"))) {
                return no("不在房间中");
            }
            room.put("nowUser", String.join(",", now));
            return ok("已退出房间", "");
        });
    }

    // ---- activities and goods ------------------------------------------------------------------

    private void misc() {
        on("api/active/activelist", q -> page(newestFirst(db.t("activities"), "startTime"), q));
        on("api/active/userGoodslist", q -> page(newestFirst(db.where("userGoods", "uid", q.s("uid")), "getTime"), q));
        on("api/cactivetimeconfigApi/findConfig", q -> {
            String today = Store.today();
            // config is the first activeConfig row or an empty map; goods lists the goods named by
            // the config rows, leaving out unknown ids; number is how many goods the user received
            // today.
            List<Map<String, Object>> configs = db.t("activeConfig");
            List<Map<String, Object>> rewardTime = map(configs, c -> m("goodsId", s(c, "goodsId"), "showTimeMs", s(c, "showTimeMs")));
            List<Map<String, Object>> goods = map(configs, c -> db.get("goods", s(c, "goodsId")));
            long number = db.filter("userGoods", g -> q.s("uid").equals(s(g, "uid")) && s(g, "getTime").startsWith(today)).size();
            return ok(m("sysTime", System.currentTimeMillis(), "number", number, "config", configs.isEmpty() ? m() : configs.get(0),
                    "rewardTime", rewardTime, "goods", goods));
        });
        on("api/cactivetimeconfigApi/receiveReword", q -> {
            Map<String, Object> goods = db.get("goods", q.s("goodsId"));
            if (user(q.s("uid")) == null) {
                return no("用户不存在");
            }
            if (goods == null) {
                return no("奖品不存在");
            }
            String today = Store.today();
            // Each goods item can be received once per user per day, with today judged by the
            // getTime prefix.
            if (db.filter("userGoods", g -> q.s("uid").equals(s(g, "uid")) && q.s("goodsId").equals(s(g, "goodsId"))
                    && s(g, "getTime").startsWith(today)).size() > 0) {
                return no("今天已领取");
            }
            db.add("userGoods", "uid", q.s("uid"), "goodsId", s(goods, "pid"), "name", s(goods, "name"), "imei", "",
                    "type", n(goods, "typeId"), "getTime", Store.now(), "intro", s(goods, "intro"), "overTime", "",
                    "isUse", 0, "goodsValue", n(goods, "goodsValue"));
            return ok("领取成功：" + s(goods, "name"), "");
        });
        on("api/cactivetimeconfigApi/userUseReword", q -> {
            Map<String, Object> g = db.get("userGoods", q.s("pid"));
            // Only the owner's unused goods can be used, and only once.
            if (g == null || !q.s("uid").equals(s(g, "uid"))) {
                return no("奖品不存在");
            }
            if (n(g, "isUse") == 1) {
                return no("奖品已使用");
            }
            g.put("isUse", 1);
            g.put("address", q.s("address"));
            g.put("useTime", Store.now());
            return ok("使用成功", "");
        });
    }
}
