// Stands in for the app's backend: HTTP (port 80) and HTTPS (443) on 127.0.0.1 with real state, first loaded from -Dbackend.seed.
package backend;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    public static class User { public String uid, username, realname, thumb = "", is_identification = "0", school = ""; }
    public static class Pic {
        public String id, uid, pic_name, pic_url, is_show, insdate, insdate_show, volume;
        @SerializedName("class") public String kind;
    }
    public static class Account { public double money, print_money; }
    public static class Record { public String id, money, title, insdate; }
    public static class Version { public String serverVersion, filename; }
    static class Seed {
        List<User> users; List<Pic> pics; Map<String, Account> accounts; Map<String, List<Record>> records;
        Version version; Map<String, String> files;
    }

    public static final int PAGE = 10;
    public static final long CODE_MILLIS = 5 * 60 * 1000;
    /** Users by mobile number. */
    public static final Map<String, User> users = new LinkedHashMap<>();
    /** Documents (class "0") and photos (class "1") of all users. */
    public static final List<Pic> pics = new ArrayList<>();
    /** Served files by url path without the leading "/" (pic_url, thumb, version.filename). */
    public static final Map<String, byte[]> files = new HashMap<>();
    /** Accounts and money records by uid. */
    public static final Map<String, Account> accounts = new HashMap<>();
    public static final Map<String, List<Record>> records = new HashMap<>();
    /** Feedback as {uid, text}. */
    public static final List<String[]> feedback = new ArrayList<>();
    public static Version version;
    /** Codes sent by SMS, by mobile: {code, time in millis}. */
    public static final Map<String, String[]> sms = new HashMap<>();
    static int seq;
    static final Gson GSON = new Gson();
    static final String GUARD = "backend-server";
    static HttpServer http, https;
    static Thread guard;

    /** Starts serving once (a copy of this class in another class loader that serves is stopped first). */
    public static synchronized void start() {
        if (http != null) return;
        try {
            for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals(GUARD)) { t.interrupt(); t.join(); }
            String address = System.getProperty("backend.address", "127.0.0.1");
            http = HttpServer.create(new InetSocketAddress(address, 80), 50);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(address, 443), 50);
            char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
            KeyStore ks = KeyStore.getInstance("JKS");
            try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) { ks.load(in, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https = s;
            for (HttpServer h : new HttpServer[]{http, https}) {
                h.createContext("/", BackendServer::handle);
                // handlers on their own threads: stop() waits for the server's thread, never for a handler waiting on this class
                h.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
                h.start();
            }
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("backend: cannot start", e);
        }
        guard = new Thread(BackendServer::guard, GUARD);
        guard.setDaemon(true);
        guard.start();
        reset();
    }

    public static synchronized void stop() {
        for (HttpServer h : new HttpServer[]{http, https}) if (h != null) h.stop(0);
        http = https = null;
        if (guard != null && guard != Thread.currentThread()) {
            guard.setName("stopped");
            guard.interrupt();
        }
        guard = null;
    }

    static void guard() {
        try {
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException e) {
            synchronized (BackendServer.class) { if (guard == Thread.currentThread()) stop(); }
        }
    }

    /** Starts if needed and puts the state back to the seed file's. */
    public static synchronized void reset() {
        if (http == null) { start(); return; }
        Seed s;
        try {
            s = GSON.fromJson(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed"))), StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot read seed", e);
        }
        users.clear(); pics.clear(); files.clear(); accounts.clear(); records.clear(); feedback.clear(); sms.clear();
        seq = 100;
        if (s.users != null) for (User u : s.users) users.put(u.username, u);
        if (s.pics != null) pics.addAll(s.pics);
        if (s.accounts != null) accounts.putAll(s.accounts);
        if (s.records != null) records.putAll(s.records);
        if (s.files != null) for (Map.Entry<String, String> f : s.files.entrySet()) {
            String v = f.getValue();
            files.put(f.getKey(), v.startsWith("data:") ? Base64.getDecoder().decode(v.substring(v.indexOf(',') + 1))
                    : v.getBytes(StandardCharsets.UTF_8));
        }
        version = s.version;
    }

    /** The last code sent to this mobile number, or null. */
    public static synchronized String lastCode(String mobile) {
        String[] c = sms.get(mobile);
        return c == null ? null : c[0];
    }

    public static synchronized User byUid(String uid) {
        for (User u : users.values()) if (u.uid.equals(uid)) return u;
        return null;
    }

    static synchronized void handle(HttpExchange x) throws IOException {
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> up = new HashMap<>();
        byte[] body = x.getRequestBody().readAllBytes();
        String type = x.getRequestHeaders().getFirst("Content-Type");
        Object out;
        try {
            form(x.getRequestURI().getRawQuery(), p);
            if (type != null && type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, up);
            else form(new String(body, StandardCharsets.ISO_8859_1), p);
            out = route(x.getRequestURI().getPath(), p, up, x.getRequestHeaders().getFirst("Host"));
        } catch (IllegalArgumentException e) {
            out = res(0, e.getMessage(), null);
        }
        if (out instanceof URI) {
            x.getResponseHeaders().set("Location", ((URI) out).toASCIIString());
            x.sendResponseHeaders(302, -1);
            x.close();
            return;
        }
        byte[] b = out instanceof byte[] ? (byte[]) out : out == null ? "not found".getBytes() : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", out instanceof Map ? "application/json; charset=utf-8" : "application/octet-stream");
        x.sendResponseHeaders(out == null ? 404 : 200, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static Object route(String path, Map<String, String> p, Map<String, byte[]> up, String host) {
        switch (path) {
            case "/home/Apiapp/code_commit": {
                String m = arg(p, "mobile");
                if (!m.matches("1\\d{10}")) throw new IllegalArgumentException("手机号格式不正确");
                String code = String.format("%06d", new Random().nextInt(1000000));
                sms.put(m, new String[]{code, String.valueOf(System.currentTimeMillis())});
                // The code only goes to standard output and into sms, where lastCode reads it
                // back; no text message is sent, unlike a backend that delivers codes by SMS.
                System.out.println("[backend] SMS to " + m + ": " + code);
                return res(1, "验证码已发送", null);
            }
            case "/home/Apiapp/sms_commit": {
                String m = arg(p, "mobile");
                String[] c = sms.get(m);
                if (c == null || !c[0].equals(arg(p, "code"))) throw new IllegalArgumentException("验证码错误");
                sms.remove(m);
                if (System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_MILLIS) throw new IllegalArgumentException("验证码已过期，请重新获取");
                User u = users.get(m);
                if (u == null) {
                    u = new User();
                    u.uid = String.valueOf(++seq);
                    u.username = u.realname = m;
                    users.put(m, u);
                }
                return res(1, "登录成功", u);
            }
            case "/home/Userapp/user_mess":
                return res(1, "", user(p));
            case "/home/Userapp/update_name": {
                User u = user(p);
                u.realname = arg(p, "realname");
                return res(1, "修改成功", u);
            }
            case "/home/Userapp/update_logo": {
                User u = user(p);
                u.thumb = "upload/thumb/" + u.uid + "_" + (++seq) + ".jpg";
                files.put(u.thumb, file(up));
                return res(1, "上传成功", u);
            }
            case "/home/Userapp/identification": {
                User u = user(p);
                u.school = arg(p, "title");
                files.put("upload/card/" + u.uid + ".jpg", file(up));
                u.is_identification = "2";
                return res(1, "提交成功，等待审核", null);
            }
            case "/home/Userapp/usercommit":
                feedback.add(new String[]{user(p).uid, arg(p, "show")});
                return res(1, "反馈成功", null);
            case "/home/Userapp/rsa":
                user(p);
                return URI.create(arg(p, "JumpUrl"));
            case "/home/Userapp/pic_list": {
                String uid = user(p).uid, kind = arg(p, "class");
                List<Pic> l = new ArrayList<>();
                for (Pic x : pics) if (x.uid.equals(uid) && x.kind.equals(kind)) l.add(x);
                return page(l, p, "没有更多文件了");
            }
            case "/home/Userapp/pic_dele": {
                String uid = user(p).uid, id = arg(p, "id");
                for (Pic x : pics) if (x.uid.equals(uid) && x.id.equals(id)) {
                    pics.remove(x);
                    files.remove(x.pic_url);
                    return res(1, "删除成功", null);
                }
                throw new IllegalArgumentException("文件不存在");
            }
            case "/home/fileapp/file_upload_return": {
                String uid = user(p).uid, name = p.containsKey("filename") ? p.get("filename") : arg(p, "file");
                byte[] b = file(up);
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
                Pic x = null;
                for (Pic y : pics) if (y.uid.equals(uid) && y.pic_name.equals(name)) x = y;
                if (x == null) {
                    x = new Pic();
                    x.id = String.valueOf(++seq);
                    x.uid = uid;
                    x.pic_name = name;
                    x.pic_url = "upload/" + uid + "/" + x.id + (ext.isEmpty() ? "" : "." + ext);
                    x.kind = ext.matches("jpe?g|png|gif|bmp|webp") ? "1" : "0";
                    x.is_show = "/Public/images/" + ext + ".png";
                    pics.add(0, x);
                }
                x.insdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                x.insdate_show = x.insdate.substring(0, 10);
                x.volume = (b.length + 1023) / 1024 + "KB";
                files.put(x.pic_url, b);
                return res(1, "上传成功", x);
            }
            case "/home/Userpayapp/moneyaccount": {
                Account a = accounts.get(user(p).uid);
                if (a == null) a = new Account();
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("allamong", a.money + a.print_money);
                d.put("money", a.money);
                d.put("print_money", a.print_money);
                return res(1, "", d);
            }
            case "/home/Userpayapp/moneylist": {
                List<Record> l = records.get(user(p).uid);
                return page(l == null ? new ArrayList<Record>() : l, p, "没有更多记录了");
            }
            case "/home/Apiapp/version": {
                if (version == null) throw new IllegalArgumentException("暂无版本信息");
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("serverVersion", version.serverVersion);
                d.put("hasfile", newer(version.serverVersion, arg(p, "version")) ? 1 : 0);
                d.put("filename", "http://" + host + "/" + version.filename);
                return res(1, "", d);
            }
            default:
                return files.get(path.substring(1));
        }
    }

    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    static Map<String, Object> page(List<?> all, Map<String, String> p, String none) {
        int from = (Integer.parseInt(arg(p, "page")) - 1) * PAGE;
        if (from < 0 || from >= all.size()) return res(0, none, null);
        return res(1, "", all.subList(from, Math.min(from + PAGE, all.size())));
    }

    static Map<String, Object> res(int status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    static String arg(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.trim().isEmpty()) throw new IllegalArgumentException("缺少参数" + k);
        return v;
    }

    static User user(Map<String, String> p) {
        User u = byUid(arg(p, "uid"));
        if (u == null) throw new IllegalArgumentException("用户不存在");
        return u;
    }

    static byte[] file(Map<String, byte[]> up) {
        if (!up.containsKey("file")) throw new IllegalArgumentException("请上传文件");
        return up.get("file");
    }

    static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Fields go to p; a file part puts its file name in p and its bytes in up, both under the part's name. */
    static void multipart(byte[] b, String boundary, Map<String, String> p, Map<String, byte[]> up) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = find(b, d, 0);
        while (i >= 0 && i + d.length + 2 <= b.length && b[i + d.length] != '-') {
            int h = i + d.length + 2, e = find(b, "\r\n\r\n".getBytes(), h), next = find(b, d, e + 4);
            if (e < 0 || next < 0) return;
            String head = new String(b, h, e - h, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] v = Arrays.copyOfRange(b, e + 4, next - 2);
            if (head.contains("filename=")) {
                up.put(name, v);
                p.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                p.put(name, new String(v, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    static int find(byte[] b, byte[] d, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }
}
