// Stands in for the app's own server (BuildConfig.GENERALHOST): a small working replacement on
// com.sun.net.httpserver, loopback only. Users, share text, start data, newest version and the
// default shifts and templates live in memory. Orders stay unpaid unless a test called
// setPaid(true); a paid order makes its user VIP in the user's record.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
    private static final Gson GSON = new Gson();
    private static String url;
    private static volatile boolean paid;
    private static int nextId = 1;
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static int orderCount;
    private static final List<Goods> goods = List.of(new Goods("1", "月度会员", "30", "12"),
            new Goods("2", "年度会员", "198", "68"), new Goods("3", "永久会员", "298", "98"));
    private static final Map<String, Shift> shifts = new LinkedHashMap<>();
    private static final String[][] templates = {{"两班倒", "白班、夜班、休息、休息"},
            {"三班倒", "白班、中班、夜班、休息"}, {"做一休一", "白班、休息"}};
    static final int NEWEST_VERSION = 91;

    static {
        for (Shift s : new Shift[]{new Shift("白班", "08:00", "16:00"), new Shift("中班", "16:00", "24:00"),
                new Shift("夜班", "00:00", "08:00"), new Shift("休息", "", "")}) {
            shifts.put(s.scheduleName, s);
        }
    }

    /** Starts the server once on a free loopback port and points the app at it. */
    public static synchronized String start() {
        if (url == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", AppServer::handle);
                server.start();
                url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("generalhost", url);
        return url;
    }

    /** Test only: orders made afterwards come back paid and make the ordering user VIP. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject req = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        JsonObject answer;
        synchronized (AppServer.class) {
            answer = answer(ex.getRequestURI().getPath(), req, users.get(ex.getRequestHeaders().getFirst("userId")));
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject answer(String path, JsonObject req, User user) {
        switch (path) {
            case "/user/login":
                return login(req);
            case "/user/info":
                return user == null ? result(401, "请先登录", null) : ok(user);
            case "/user/cancel":
                if (user == null) {
                    return result(401, "请先登录", null);
                }
                users.remove(user.id);
                return ok(new JsonObject());
            case "/config/share":
                return ok(Map.of("title", "倒班助手", "content", "我在用倒班助手排班：白班夜班一目了然，推荐给你！"));
            case "/app/start":
                return ok(Map.of("goods", goods, "payConfig", Map.of("F_PayConfirm", "1", "F_PayChannel", "0")));
            case "/app/version":
                return ok(Map.of("versionCode", NEWEST_VERSION, "versionName", "7.8." + NEWEST_VERSION, "content", "修复已知问题"));
            case "/schedule/list":
                return ok(Map.of("data", shifts.values()));
            case "/schedule/templates":
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] t : templates) {
                    List<Shift> cycle = new ArrayList<>();
                    for (String name : t[1].split("、")) {
                        cycle.add(shifts.get(name));
                    }
                    list.add(Map.of("scheduleTemplateName", t[0], "shortName", t[1], "list", cycle));
                }
                return ok(Map.of("data", list));
            case "/pay/wx":
            case "/pay/ali":
                return order(path.endsWith("wx"), req, user);
            default:
                return result(404, "not found: " + path, null);
        }
    }

    /** Finds the user by openid, else by mobile, or creates one; keeps the latest profile. */
    private static JsonObject login(JsonObject req) {
        String openid = text(req, "openid"), mobile = text(req, "mobile");
        if (openid == null && mobile == null) {
            return result(400, "请输入手机号", null);
        }
        User user = null;
        for (User u : users.values()) {
            if (openid != null ? openid.equals(u.openid) : mobile.equals(u.mobile)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextId++);
            user.openid = openid;
            user.mobile = mobile;
            users.put(user.id, user);
        }
        user.userType = req.has("userType") ? req.get("userType").getAsInt() : 1;
        if (text(req, "nickname") != null) {
            user.nickname = text(req, "nickname");
        } else if (user.nickname == null && mobile != null) {
            user.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
        if (text(req, "avatar") != null) {
            user.avatar = text(req, "avatar");
        }
        return ok(user);
    }

    private static JsonObject order(boolean wx, JsonObject req, User user) {
        Goods g = null;
        for (Goods item : goods) {
            if (item.id.equals(text(req, "goodsId"))) {
                g = item;
            }
        }
        if (g == null) {
            return result(400, "商品不存在", null);
        }
        String id = "D" + System.currentTimeMillis() + orderCount++;
        if (paid && user != null) {
            user.vip = true;
        }
        if (!wx) {
            return ok("app_id=local&out_trade_no=" + id + "&total_amount=" + g.disPrice + "&subject=" + g.title);
        }
        String nonce = Integer.toHexString(id.hashCode());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return ok(Map.of("appid", "local", "nonce_str", nonce, "package", "Sign=WXPay", "mch_id", "local",
                "prepay_id", id, "timeStamp", time,
                "sign", Integer.toHexString((id + nonce + time).hashCode()).toUpperCase()));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static JsonObject ok(Object data) {
        return result(200, "ok", data);
    }

    private static JsonObject result(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static class User {
        String id, mobile, nickname, avatar;
        transient String openid;
        int userType;
        boolean vip;
    }

    static class Goods {
        final String id, title, orgPrice, disPrice;

        Goods(String id, String title, String orgPrice, String disPrice) {
            this.id = id;
            this.title = title;
            this.orgPrice = orgPrice;
            this.disPrice = disPrice;
        }
    }

    static class Shift {
        final String scheduleName, startTime, endTime;
        final int days = 1;

        Shift(String name, String startTime, String endTime) {
            this.scheduleName = name;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
