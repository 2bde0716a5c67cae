/*
 * Stand-in for the game's server, which is not available: a small in-memory HTTP server on
 * 127.0.0.1 that serves every relative path of ApiService and the ad report path, in the JSON the
 * app's beans read, for one player whose balance, income, withdrawals, master and red packets the
 * calls change. Friends who join with the player's invite code are added with addPrentice.
 */
package gameserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Each request goes through handle. It joins the raw query and the form body, then records the
 * path, those parameters and the Cookie header in received under the instance lock. It turns what
 * answer returns into a JSON body with status 200, or sends 404 with no body when answer returns
 * null for a path it does not know. answer switches on the path and reads or changes the shared
 * player fields. Login, income-add and withdraw-add requests get code 500 unless their sign equals
 * the lowercase 32-digit MD5 hex of the values and key that case joins. Every answered reply is a
 * code, msg and data map from bean. Amounts in it are two-decimal strings from money, and lists
 * are cut by page using the zero-based page and pageSize parameters. A red packet's status goes
 * from 2 to 0 once prentices reaches its friend count, and to 1 when claimed. Claiming also adds
 * its reward to balance and to the front of income. requests and cookies let a test read back what
 * the app sent.
 */
public class GameServer {

    public static final String REPORT_PATH = "/adv/record/show/add/210003";
    private static final String LOGIN_KEY = "YOUR_LOGIN_SIGN_KEY";
    private static final String UPGOLD_KEY = "YOUR_UPGOLD_SIGN_KEY";
    private static final String WITHDRAW_KEY = "YOUR_WITHDRAW_SIGN_KEY";
    // invite red packets: {id, friends needed, reward}
    private static final int[][] RED_PACKETS = {{1, 1, 1}, {2, 3, 3}, {3, 5, 5}};

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final List<String[]> received = new ArrayList<>();
    private final Set<String> sessions = new HashSet<>();
    private final Set<Integer> claimed = new HashSet<>();
    private final List<Map<String, Object>> income = new ArrayList<>();
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private final List<Map<String, Object>> prentices = new ArrayList<>();
    private final Map<String, String> fields = new LinkedHashMap<>();
    private int userId = 0;
    private int masterId = 0;
    private int carLevel = 1;
    private double balance = 0;

    private GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 at the port, 0 for any free one. */
    public static GameServer start(int port) throws IOException {
        return new GameServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** A friend joins with the player's invite code. */
    public synchronized void addPrentice(String name) {
        Map<String, Object> prentice = new LinkedHashMap<>();
        prentice.put("id", 20001 + prentices.size());
        prentice.put("name", name);
        prentice.put("createTime", now());
        prentices.add(prentice);
    }

    /** The parameters (query and form) of each request to the path, oldest first. */
    public synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] r : received) {
            if (r[0].equals(path)) list.add(params(r[1]));
        }
        return list;
    }

    /** The distinct Cookie headers of the requests so far. */
    public synchronized Set<String> cookies() {
        Set<String> set = new HashSet<>();
        for (String[] r : received) set.add(r[2]);
        return set;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String form = read(ex.getRequestBody());
        String all = (query == null ? "" : query) + (form.isEmpty() ? "" : "&" + form);
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        Object answer;
        synchronized (this) {
            received.add(new String[]{path, all, cookie});
            answer = answer(path, params(all), cookie);
        }
        byte[] body = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
        if (answer != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private Object answer(String path, Map<String, String> p, String cookie) {
        switch (path) {
            case "/user/login": {
                String deviceId = new String(Base64.getMimeDecoder().decode(p.get("userInfo")), StandardCharsets.UTF_8).split("\\|", -1)[0];
                if (!md5(deviceId + "||" + p.get("timeStamp") + "|" + LOGIN_KEY).equals(p.get("sign"))) return bean(500, "签名错误", null);
                if (userId == 0) userId = 10001;
                sessions.add(cookie);
                Map<String, Object> user = user();
                user.put("imei", deviceId);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("loginTime", now());
                data.put("user", user);
                data.put("withdrawSum", money(withdrawSum()));
                data.put("userAmount", (int) balance);
                return bean(200, "登录成功", data);
            }
            case "/user/door": {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userAmount", money(balance));
                data.put("withdrawSum", money(withdrawSum()));
                data.put("user", user());
                return bean(200, "ok", data);
            }
            case "/user/watercourse/page":
                return bean(200, "ok", page(income, p));
            case "/user/watercourse/add": {
                if (!md5(p.get("time") + UPGOLD_KEY).equals(p.get("sign"))) return bean(500, "签名错误", null);
                addIncome(p.get("remake"), Double.parseDouble(p.get("amount")));
                return bean(200, "ok", money(balance));
            }
            case "/user/withdraw/isFirst":
                return bean(200, "ok", withdrawals.isEmpty() ? null : withdrawals.size());
            case "/user/withdraw/page":
                return bean(200, "ok", page(withdrawals, p));
            case "/user/withdraw/add": {
                if (!md5(userId + "|" + p.get("timeStamp") + "|" + WITHDRAW_KEY).equals(p.get("sign"))) return bean(500, "签名错误", null);
                double amount = Double.parseDouble(p.get("amount"));
                if (amount <= 0 || amount > balance) return bean(500, "余额不足", null);
                balance -= amount;
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("amount", money(amount));
                record.put("createTime", now());
                record.put("status", "审核中");
                withdrawals.add(0, record);
                return bean(200, "提现申请成功", null);
            }
            case "/user/validSession":
                return bean(200, "ok", sessions.contains(p.get("cookie")) ? "1" : "0");
            case "/user/validPrentice":
                return bean(200, "ok", prentices.size());
            case "/user/updateLevel":
                return bean(200, "ok", ++carLevel);
            case "/user/weixinId/add":
                fields.put("weixinId", p.get("weixinId"));
                return bean(200, "绑定成功", null);
            case "/user/addField":
                fields.put("imei2", p.get("imei2"));
                fields.put("channel", p.get("channel"));
                return bean(200, "ok", null);
            case "/user/withdraw/salt":
                return bean(200, "ok", UUID.randomUUID().toString());
            case "/user/masterId/add": {
                String id = p.get("masterId");
                if (masterId != 0) return bean(500, "您已绑定过邀请人", null);
                if (id == null || !id.matches("\\d{1,9}") || Integer.parseInt(id) == userId) return bean(500, "邀请码无效", null);
                masterId = Integer.parseInt(id);
                return bean(200, "绑定成功", null);
            }
            case "/user/master/index": {
                List<Map<String, Object>> packets = new ArrayList<>();
                for (int[] packet : RED_PACKETS) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", packet[0]);
                    item.put("name", "邀请" + packet[1] + "人");
                    item.put("reward", (double) packet[2]);
                    item.put("status", redPacketStatus(packet));
                    packets.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("prenticeList", prentices);
                data.put("userSucRedPicketStatus", packets);
                return bean(200, "ok", data);
            }
            case REPORT_PATH:
                return bean(200, "ok", null);
            default:
                if (path.startsWith("/user/master/redPicket/get/")) {
                    return claim(path.substring(path.lastIndexOf('/') + 1));
                }
                return null;
        }
    }

    // 0: can be claimed, 1: claimed, 2: not enough friends yet
    private int redPacketStatus(int[] packet) {
        return claimed.contains(packet[0]) ? 1 : prentices.size() >= packet[1] ? 0 : 2;
    }

    private Object claim(String id) {
        for (int[] packet : RED_PACKETS) {
            if (!String.valueOf(packet[0]).equals(id)) continue;
            int status = redPacketStatus(packet);
            if (status != 0) return bean(500, status == 1 ? "红包已领取" : "邀请人数不足", null);
            claimed.add(packet[0]);
            addIncome("邀请红包", packet[2]);
            return bean(200, "领取成功", Collections.singletonMap("reward", (double) packet[2]));
        }
        return bean(500, "红包不存在", null);
    }

    private void addIncome(String remake, double amount) {
        balance += amount;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("remake", remake);
        record.put("amount", money(amount));
        record.put("createTime", now());
        income.add(0, record);
    }

    private double withdrawSum() {
        double sum = 0;
        for (Map<String, Object> w : withdrawals) sum += Double.parseDouble((String) w.get("amount"));
        return sum;
    }

    private Map<String, Object> user() {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", userId);
        user.put("accountBalance", money(balance));
        user.put("masterId", masterId);
        user.put("underUserCount", prentices.size());
        return user;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> p) {
        int page = Integer.parseInt(p.get("page"));
        int size = Integer.parseInt(p.get("pageSize"));
        int from = Math.min(page * size, all.size());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        data.put("totalElements", all.size());
        data.put("number", page);
        return data;
    }

    private static Map<String, Object> bean(int code, String msg, Object data) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("code", code);
        bean.put("msg", msg);
        bean.put("data", data);
        return bean;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        byte[] buf = new byte[8192];
        StringBuilder sb = new StringBuilder();
        for (int n; (n = in.read(buf)) > 0; ) sb.append(new String(buf, 0, n, StandardCharsets.UTF_8));
        return sb.toString();
    }

    private static Map<String, String> params(String all) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : all.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
