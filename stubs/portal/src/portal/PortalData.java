/*
 * Part of the school portal stand-in (see PortalServer): the portal's data and the work behind
 * each endpoint. Holds a copy of data.json in memory; state changes (tickets, read and deleted
 * backlog items, read system messages, click counts) stay in memory only.
 */
package portal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import portal.PortalServer.Reply;

/**
 * Answers each portal endpoint from the parsed data.json tree. Each endpoint method takes the
 * request parameters as a map and returns a Reply wrapping JSON built by ok, fail or attributes.
 * Users are found by userId, by account, or by an AES-encrypted account in userByAes, and a failed
 * lookup mostly gives 用户不存在. Lists pass through rows, then newest for order and page for slicing,
 * and copy strips internal keys such as roles or readBy before sending. Tickets and counts live in
 * the two maps, while read and deleted states are written straight into the db tree.
 */
class PortalData {
    /** The key the app encrypts account names with (AES/ECB/PKCS5Padding, Base64). */
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    /**
     * Indexed by ISO day of week minus one, so Monday (1) gives the first character and Sunday (7)
     * the last.
     */
    private static final String WEEKDAYS = "一二三四五六日";

    /**
     * Parsed with OrderedField so objects keep data.json's key order; backlog states and readBy
     * lists are later changed inside this tree in place.
     */
    private final JSONObject db;
    /**
     * Login ticket to the userId it was issued for; its size also numbers the next ticket.
     */
    private final Map<String, String> tickets = new HashMap<>();
    /**
     * Running totals keyed as "app/<appId>" or "module/<userId>/<target>", raised by count.
     */
    private final Map<String, Integer> counts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    PortalData(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        db = JSON.parseObject(text, Feature.OrderedField);
    }

    // ---- replies

    static JSONObject ok(String msg, Object obj) {
        // An ordered object, so success, msg and obj are written in that order.
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("msg", msg);
        o.put("obj", obj);
        return o;
    }

    /**
     * Carries no obj key, unlike ok; announcements adds one by hand where a list must always be
     * present.
     */
    static JSONObject fail(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("msg", msg);
        return o;
    }

    private static Reply noUser() {
        return Reply.json(fail("用户不存在"));
    }

    // ---- login

    Reply login(Map<String, String> p) {
        JSONObject u = userByAccount(p.get("username"));
        // An unknown account and a wrong password give the same reply; an absent password
        // parameter never equals the stored one.
        if (u == null || !u.getString("password").equals(p.get("password"))) {
            return Reply.json(fail("用户名或密码错误"));
        }
        // Twelve random bytes become 24 hex characters; with the running number in front, the
        // first login gives TGT-1- followed by those characters.
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder ticket = new StringBuilder("TGT-" + (tickets.size() + 1) + "-");
        for (byte b : bytes) {
            ticket.append(String.format("%02x", b));
        }
        // The same string is stored against the userId and handed back as TGC.
        tickets.put(ticket.toString(), u.getString("userId"));
        JSONObject obj = new JSONObject(true);
        obj.put("userId", u.getString("userId"));
        obj.put("personName", u.getString("personName"));
        obj.put("TGC", ticket.toString());
        return Reply.json(ok("登录成功", obj));
    }

    Reply logout(Map<String, String> p) {
        // Ignores its parameters and leaves the tickets map as it is; obj is null.
        return Reply.json(ok("退出成功", null));
    }

    // ---- user

    Reply userMsg(Map<String, String> p) {
        JSONObject u = user(p.get("userId"));
        if (u == null) {
            return noUser();
        }
        JSONObject modules = new JSONObject(true);
        JSONArray roles = new JSONArray();
        // Each plain role value is wrapped as {roleCode: value} under rolecodes; the profile keys
        // are then merged beside it, so a profile key named rolecodes would replace the list.
        for (Object role : u.getJSONArray("roles")) {
            roles.add(new JSONObject(true).fluentPut("roleCode", role));
        }
        modules.put("rolecodes", roles);
        modules.putAll(u.getJSONObject("profile"));
        return Reply.json(ok("", new JSONObject(true).fluentPut("modules", modules)));
    }

    Reply relieve(Map<String, String> p) {
        // Only checks that the userId exists; nothing is changed.
        return user(p.get("userId")) == null ? noUser() : Reply.json(ok("解绑成功", null));
    }

    Reply newVersion(Map<String, String> p, String downloadBase) {
        String member = p.get("memberName");
        // An absent or empty memberName skips the user check; a non-empty one must be a known
        // userId.
        if (member != null && !member.isEmpty() && user(member) == null) {
            return noUser();
        }
        JSONObject version = db.getJSONObject("version");
        JSONObject obj = new JSONObject(true);
        obj.put("portalVersionNumber", version.getString("number"));
        // Plain concatenation, so downloadBase must already end with the separator, e.g. a base
        // ending in '/' plus the file app.apk.
        obj.put("portalVersionDownloadAdress", downloadBase + version.getString("file"));
        return Reply.json(ok("", obj));
    }

    String apkFile() {
        return db.getJSONObject("version").getString("file");
    }

    Reply balance(Map<String, String> p) {
        // The username parameter holds the encrypted account, not the userId.
        JSONObject u = userByAes(p.get("username"));
        if (u == null) {
            return noUser();
        }
        return Reply.json(ok("", new JSONObject(true).fluentPut("generaCardBalance", u.getString("balance"))));
    }

    // ---- apps

    /** index, myCenter and appCenter menus with the apps the user's roles may see. */
    Reply serviceApps(Map<String, String> p) {
        JSONObject u = user(p.get("userId"));
        if (u == null) {
            return noUser();
        }
        JSONObject obj = new JSONObject(true);
        // Each key under menus becomes a key of obj; groups and child menus are copied so the db
        // tree stays unchanged, and a child menu whose apps are all filtered out is still sent
        // with an empty apps list.
        for (Map.Entry<String, Object> menu : db.getJSONObject("menus").entrySet()) {
            JSONArray groups = new JSONArray();
            for (JSONObject group : rows((JSONArray) menu.getValue())) {
                JSONArray childMenus = new JSONArray();
                for (JSONObject child : rows(group.getJSONArray("childMenus"))) {
                    JSONArray apps = new JSONArray();
                    for (Object appId : child.getJSONArray("apps")) {
                        JSONObject app = app((String) appId);
                        if (mayUse(u, app)) {
                            // copy drops roles, so the app's role list is not sent.
                            apps.add(copy(app, "roles"));
                        }
                    }
                    childMenus.add(copy(child).fluentPut("apps", apps));
                }
                groups.add(copy(group).fluentPut("childMenus", childMenus));
            }
            obj.put(menu.getKey(), groups);
        }
        return Reply.json(ok("", obj));
    }

    /** The user's collected apps; the icon comes as an object {templetAppImage}. */
    Reply collections(Map<String, String> p) {
        JSONObject u = user(p.get("userId"));
        if (u == null) {
            return noUser();
        }
        JSONArray list = new JSONArray();
        // Unlike serviceApps, collected apps are not filtered by the user's roles.
        for (Object appId : u.getJSONArray("collections")) {
            JSONObject app = copy(app((String) appId), "roles");
            // The string icon path is replaced by an object holding it, in the copy only.
            app.put("portalAppIcon", new JSONObject(true).fluentPut("templetAppImage", app.getString("portalAppIcon")));
            list.add(app);
        }
        return Reply.json(ok("", list));
    }

    Reply appClick(Map<String, String> p) {
        JSONObject u = user(p.get("userId"));
        if (u == null || app(p.get("appId")) == null) {
            return Reply.json(fail("用户或应用不存在"));
        }
        // obj is the total after this click, e.g. 1 on the first click of an app since the object
        // was built.
        return Reply.json(ok("", count("app/" + p.get("appId"))));
    }

    Reply moduleVisit(Map<String, String> p) {
        String userId = p.get("portalAccessLogMemberId");
        if (user(userId) == null) {
            return noUser();
        }
        // Counted per user and per target, so two users visiting one module keep separate totals.
        return Reply.json(ok("记录成功", count("module/" + userId + "/" + p.get("portalAccessLogTarget"))));
    }

    private int count(String key) {
        // A missing key starts at 1; otherwise the stored total goes up by one, and the new value
        // is returned.
        Integer n = counts.get(key);
        counts.put(key, n == null ? 1 : n + 1);
        return counts.get(key);
    }

    private JSONObject app(String appId) {
        // Linear scan; the first app with the id wins, and an unknown id gives null.
        for (JSONObject app : rows(db.getJSONArray("apps"))) {
            if (app.getString("appId").equals(appId)) {
                return app;
            }
        }
        return null;
    }

    /** An app without "roles" is for everyone; else the user needs one of its roles. */
    private static boolean mayUse(JSONObject user, JSONObject app) {
        // A roles list that is present but empty matches no user, so that app is hidden from
        // everyone.
        JSONArray roles = app.getJSONArray("roles");
        if (roles == null) {
            return true;
        }
        for (Object role : user.getJSONArray("roles")) {
            if (roles.contains(role)) {
                return true;
            }
        }
        return false;
    }

    boolean isImage(String path) {
        for (JSONObject app : rows(db.getJSONArray("apps"))) {
            // True when path equals some app's portalAppIcon or appImages exactly.
            if (app.getString("portalAppIcon").equals(path) || app.getString("appImages").equals(path)) {
                return true;
            }
        }
        return false;
    }

    // ---- notices and news

    Reply config(Map<String, String> p) {
        // String.valueOf turns an absent type into "null"; an unknown type gives an empty list,
        // not a failure.
        JSONArray list = db.getJSONObject("config").getJSONArray(String.valueOf(p.get("type")));
        return Reply.json(ok("", list == null ? new JSONArray() : list));
    }

    /** type notifys: news rows, newest first, paged; type email: the unread mail count. */
    Reply notifys(Map<String, String> p) {
        JSONObject u = user(p.get("userId"));
        if (u == null) {
            return noUser();
        }
        if ("email".equals(p.get("type"))) {
            // The unread count is sent as the stored string.
            return Reply.json(ok("", u.getString("unreadEmail")));
        }
        if ("notifys".equals(p.get("type"))) {
            return Reply.json(ok("", page(newest(db.getJSONArray("notifys"), "newsDate"), p)));
        }
        return Reply.json(fail("未知类型"));
    }

    Reply oaNotices(Map<String, String> p) {
        if (user(p.get("userId")) == null) {
            return noUser();
        }
        // Newest first but not paged: every notice is sent.
        return Reply.json(ok("", newest(db.getJSONArray("oaNotices"), "newsDate")));
    }

    Reply announcementModules(Map<String, String> p) {
        JSONArray list = new JSONArray();
        for (JSONObject module : rows(db.getJSONArray("announcementModules"))) {
            // The nested announcements are dropped, leaving only the module fields.
            list.add(copy(module, "announcements"));
        }
        return Reply.json(ok("", list));
    }

    /** The module's announcements, newest first, paged; obj is always a list. */
    Reply announcements(Map<String, String> p) {
        for (JSONObject module : rows(db.getJSONArray("announcementModules"))) {
            if (module.getString("announcementModuleId").equals(p.get("announcementModuleId"))) {
                return Reply.json(ok("", page(newest(module.getJSONArray("announcements"), "newsDate"), p)));
            }
        }
        JSONObject reply = fail("栏目不存在");
        reply.put("obj", new JSONArray());
        return Reply.json(reply);
    }

    // ---- backlog (待办 type 1, 已办 type 3; state 0 unread, 1 read, 3 deleted)

    Reply backlog(Map<String, String> p) {
        // userName carries a userId here, as user matches on userId.
        JSONObject u = user(p.get("userName"));
        if (u == null) {
            return noUser();
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject item : newest(u.getJSONArray("backlog"), "messageSendTime")) {
            // Keeps items of the asked messageType unless their state is 3; read and unread both
            // show. Filtering comes before paging, so pageNum counts only kept items.
            if (item.getString("messageType").equals(p.get("messageType")) && item.getIntValue("backlogDetailState") != 3) {
                list.add(item);
            }
        }
        return Reply.json(ok("", page(list, p)));
    }

    Reply backlogUnread(Map<String, String> p) {
        JSONObject u = user(p.get("userName"));
        if (u == null) {
            return noUser();
        }
        // Without a type parameter the 待办 count ("1") is given; only state 0 counts.
        String type = p.containsKey("type") ? p.get("type") : "1";
        int n = 0;
        for (JSONObject item : rows(u.getJSONArray("backlog"))) {
            if (item.getString("messageType").equals(type) && item.getIntValue("backlogDetailState") == 0) {
                n++;
            }
        }
        return Reply.json(ok("", String.valueOf(n)));
    }

    Reply markBacklogRead(Map<String, String> p) {
        // An unknown user and an unknown item both end here as null and give HTTP 400.
        JSONObject item = backlogItem(user(p.get("userName")), p.get("backlogDetailId"));
        if (item == null) {
            return Reply.json(400, fail("待办不存在"));
        }
        // Only unread becomes read, so an item already at 3 stays deleted.
        if (item.getIntValue("backlogDetailState") == 0) {
            item.put("backlogDetailState", 1);
        }
        return Reply.json(ok("", null));
    }

    /** backlogDetailIds is a JSON array such as "[3,5]"; only the user's own items change. */
    Reply updateBacklogState(Map<String, String> p) {
        JSONObject u = user(p.get("userName"));
        // A missing or non-numeric state throws NumberFormatException instead of giving a fail
        // reply.
        int state = Integer.parseInt(p.get("state"));
        int n = 0;
        // Ids are matched as strings, so 3 in the array matches backlogDetailId "3". With "[3,5]"
        // and only item 3 the user's, obj is "1"; an unknown user matches nothing and gets 400.
        // The state is stored as given, whatever its number.
        for (Object id : JSON.parseArray(p.get("backlogDetailIds"))) {
            JSONObject item = backlogItem(u, String.valueOf(id));
            if (item != null) {
                item.put("backlogDetailState", state);
                n++;
            }
        }
        if (n == 0) {
            return Reply.json(400, fail("没有可修改的待办"));
        }
        return Reply.json(ok("修改成功", String.valueOf(n)));
    }

    private static JSONObject backlogItem(JSONObject user, String id) {
        // A null user gives null, which lets callers pass user(...) straight in.
        if (user != null) {
            for (JSONObject item : rows(user.getJSONArray("backlog"))) {
                if (item.getString("backlogDetailId").equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    // ---- system messages (read per user in readBy)

    Reply systemMessages(Map<String, String> p) {
        if (user(p.get("userId")) == null) {
            return noUser();
        }
        JSONArray list = new JSONArray();
        // Paging comes first; copy then drops readBy, so the list of readers is not sent.
        for (Object m : page(newest(db.getJSONArray("systemMessages"), "messageSendTime"), p)) {
            list.add(copy((JSONObject) m, "readBy"));
        }
        return Reply.json(ok("", list));
    }

    Reply systemUnread(Map<String, String> p) {
        String userId = p.get("userId");
        if (user(userId) == null) {
            return noUser();
        }
        int n = 0;
        for (JSONObject m : rows(db.getJSONArray("systemMessages"))) {
            // Messages are shared by all users; a message counts as unread while this userId is
            // missing from its readBy list.
            if (!m.getJSONArray("readBy").contains(userId)) {
                n++;
            }
        }
        return Reply.json(ok("", String.valueOf(n)));
    }

    /** One message; reading it marks it read for the user. */
    Reply systemMessage(Map<String, String> p) {
        String userId = p.get("userId");
        if (user(userId) == null) {
            return noUser();
        }
        for (JSONObject m : rows(db.getJSONArray("systemMessages"))) {
            if (m.getString("messageId").equals(p.get("messageDetailId"))) {
                // Added only once, so reading a message again leaves readBy unchanged.
                if (!m.getJSONArray("readBy").contains(userId)) {
                    m.getJSONArray("readBy").add(userId);
                }
                return Reply.json(ok("", copy(m, "readBy")));
            }
        }
        return Reply.json(fail("消息不存在"));
    }

    // ---- timetable

    /** The day's courses of currentTime; role "2" in the teacher shape, else the student shape. */
    Reply courses(Map<String, String> p) {
        JSONObject u = userByAes(p.get("userName"));
        if (u == null) {
            return noUser();
        }
        // currentTime must be yyyy-MM-dd, or LocalDate.parse throws. A Wednesday gives 3, which
        // picks timetable key "3" and the character 三.
        int day = LocalDate.parse(p.get("currentTime")).getDayOfWeek().getValue();
        JSONArray today = u.getJSONObject("timetable").getJSONArray(String.valueOf(day));
        String dayName = String.valueOf(WEEKDAYS.charAt(day - 1));
        boolean teacher = "2".equals(p.get("role"));
        JSONArray list = new JSONArray();
        // A day with no entry gives an empty list.
        for (JSONObject c : rows(today == null ? new JSONArray() : today)) {
            JSONObject row = new JSONObject(true);
            // Address and room are joined with a space; the student shape also sends the room
            // alone.
            String place = c.getString("address") + " " + c.getString("room");
            if (teacher) {
                row.put("undergraduateJuniorCourseName", c.getString("name"));
                row.put("undergraduateJuniorCourseAdressName", place);
                row.put("undergraduateJuniorCourseSection", c.getString("section"));
                row.put("undergraduateJuniorCourseDate", dayName);
            } else {
                row.put("courseClassName", c.getString("className"));
                row.put("courseAdressName", place);
                row.put("courseSection", c.getString("section"));
                row.put("courseName", c.getString("name"));
                row.put("courseClassRoomName", c.getString("room"));
                row.put("courseDate", dayName);
            }
            list.add(row);
        }
        // The list goes under attributes.courseListTopTwo, not obj.
        return attributes("courseListTopTwo", list);
    }

    /** Week of term: whole weeks since termStart, plus one. */
    Reply week(Map<String, String> p) {
        if (userByAes(p.get("userName")) == null) {
            return noUser();
        }
        long days = ChronoUnit.DAYS.between(LocalDate.parse(db.getString("termStart")), LocalDate.parse(p.get("currentTime")));
        // floorDiv keeps days before termStart at week 0 or below: 0 to 6 days gives week 1, 7
        // gives week 2, and one day before gives floorDiv(-1, 7) + 1 = 0.
        return attributes("currentWeekDay", String.valueOf(Math.floorDiv(days, 7) + 1));
    }

    private static Reply attributes(String key, Object value) {
        // Same success and msg head as ok, but the payload sits under attributes, the shape both
        // timetable endpoints reply in.
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("msg", "");
        o.put("attributes", new JSONObject(true).fluentPut(key, value));
        return Reply.json(o);
    }

    // ---- users

    private JSONObject user(String userId) {
        // A null userId matches no one, as equals(null) is false.
        return find("userId", userId);
    }

    private JSONObject userByAccount(String account) {
        return find("account", account);
    }

    private JSONObject find(String key, String value) {
        // First match wins; later users with the same value are never returned.
        for (JSONObject u : rows(db.getJSONArray("users"))) {
            if (u.getString(key).equals(value)) {
                return u;
            }
        }
        return null;
    }

    /**
     * The user whose account encrypts to this value. The app URL-encodes the Base64 itself before
     * the form encoding, so a value still holding '%' is decoded once more.
     */
    JSONObject userByAes(String value) {
        if (value == null) {
            return null;
        }
        try {
            String base64 = value.contains("%") ? URLDecoder.decode(value, "UTF-8") : value;
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // Spaces go back to '+', since a '+' decoded as form data becomes a space. The
            // decrypted text is then matched as an account.
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(base64.replace(' ', '+')));
            return userByAccount(new String(plain, StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | IllegalArgumentException | UnsupportedEncodingException e) {
            return null;
        }
    }

    // ---- lists

    private static List<JSONObject> rows(JSONArray array) {
        // A new list that holds the same objects as the db tree, so changes made through it reach
        // the stored data.
        List<JSONObject> list = new ArrayList<>();
        for (Object o : array) {
            list.add((JSONObject) o);
        }
        return list;
    }

    /** Newest first: key holds epoch ms (number or digits) or a "yyyy-MM-dd HH:mm" date. */
    private static List<JSONObject> newest(JSONArray array, String key) {
        List<JSONObject> list = rows(array);
        // right-aligned to one width, digits compare as numbers and dates as text
        list.sort(Comparator.comparing((JSONObject o) -> String.format("%20s", o.getString(key))).reversed());
        return list;
    }

    /** Page pageNum (1-based) of pageSize rows; without pageSize, all rows. */
    private static JSONArray page(List<JSONObject> list, Map<String, String> p) {
        // With 25 rows, pageSize 10 and pageNum 3 give from 20 and to 25, five rows; pageNum 4
        // gives from min(25, 30) = 25, an empty page. pageNum 0 or below starts at 0, and pageNum
        // 2 without pageSize is empty.
        int size = p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : list.size();
        int num = p.containsKey("pageNum") ? Integer.parseInt(p.get("pageNum")) : 1;
        int from = Math.min(list.size(), Math.max(0, (num - 1) * size));
        int to = Math.min(list.size(), from + size);
        // The rows are copied out of the subList view into a new list before the JSONArray is
        // built.
        return new JSONArray(new ArrayList<Object>(list.subList(from, to)));
    }

    private static JSONObject copy(JSONObject o, String... drop) {
        // Shallow: nested arrays and objects stay shared with the db tree, and only the named
        // top-level keys are removed from the copy.
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        for (String key : drop) {
            c.remove(key);
        }
        return c;
    }
}
