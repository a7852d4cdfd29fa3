package com.M.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's HTTP backend (not served anywhere). It answers the app's transactions
 * (POST &lt;root&gt;appinterface?) from the seed data (system property mproduct.seed, default
 * stubs/server/seed.json), keeps what they change in memory, and serves by GET the web pages,
 * pictures and uploads the app opens. The app is pointed at it with -Dmproduct.server=root().
 */
public class BackendServer {

    /** The pages the app opens in its WebView: title and text. */
    private static final Map<String, String[]> WEB_PAGES = new LinkedHashMap<String, String[]>();
    static {
        WEB_PAGES.put("help", new String[] {"常见问题", "签到、扫码、分享都可以获得星元，星元可在积分商城兑换礼品或参加秒杀、摇一摇。"});
        WEB_PAGES.put("aboutus", new String[] {"关于我们", "俱乐部致力于为会员提供品鉴活动、积分礼遇与门店服务。"});
        WEB_PAGES.put("forgetpassword", new String[] {"忘记密码", "请在登录页点击“忘记密码”，通过手机短信验证码重新设置密码。"});
        WEB_PAGES.put("member", new String[] {"会员服务简介", "会员分为普通、银卡、金卡、白金、钻石五个等级，累计积分越多，享受的礼遇越多。"});
        WEB_PAGES.put("download", new String[] {"下载客户端", "欢迎下载俱乐部客户端，随时参与会员活动。"});
        WEB_PAGES.put("qcode", new String[] {"扫码得星元", "扫描酒瓶上的二维码即可获得星元，每个二维码每个账号只能使用一次。"});
        WEB_PAGES.put("shophelp", new String[] {"积分商城帮助", "兑换商品会扣除相应星元，未发货的订单可以取消，星元将退回您的账户。"});
        WEB_PAGES.put("reghelp", new String[] {"注册帮助", "填写昵称、手机号和密码，获取短信验证码后即可完成注册；填写好友的邀请码，好友可获得星元奖励。"});
    }
    private static final Pattern PIC_SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.png$");

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String root;
    private final Transactions transactions;
    private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String seedPath = System.getProperty("mproduct.seed", "stubs/server/seed.json");
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        int versionCode = Integer.parseInt(System.getProperty("mproduct.versioncode", "1"));
        transactions = new Transactions(seed, root, versionCode);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("后台服务启动失败: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String root() {
        return root;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code "sent" to that mobile, or null if none was. */
    public String lastSmsCode(String mobile) {
        return transactions.lastSmsCode(mobile);
    }

    /** The forwards the app recorded (M042), oldest first, each "uid/bbstype/tid/sharetype". */
    public List<String> forwards() {
        return transactions.forwards();
    }

    public static void main(String[] args) {
        BackendServer server = start(Integer.parseInt(args[0]));
        System.out.println("后台服务已启动: " + server.root());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if ("POST".equals(exchange.getRequestMethod()) && path.equals("appinterface")) {
                Map<String, String> fields = new HashMap<String, String>();
                Map<String, Upload> files = new HashMap<String, Upload>();
                parseForm(exchange.getRequestURI().getRawQuery(), fields);
                byte[] body = readAll(exchange.getRequestBody());
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), fields, files);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), fields);
                }
                JsonObject result = transactions.answer(fields, files);
                send(exchange, 200, "application/json; charset=UTF-8",
                        GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            } else if (WEB_PAGES.containsKey(path)) {
                sendPage(exchange, WEB_PAGES.get(path)[0], WEB_PAGES.get(path)[1]);
            } else if (path.startsWith("page/") && transactions.pageTitle(root + path) != null) {
                sendPage(exchange, transactions.pageTitle(root + path), transactions.pageContent(root + path));
            } else if (path.startsWith("pic/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", placeholder(path));
            } else if (path.startsWith("upload/") && transactions.upload(path) != null) {
                Upload upload = transactions.upload(path);
                send(exchange, 200, contentType(upload.filename), upload.bytes);
            } else {
                send(exchange, 404, "text/plain; charset=UTF-8", "404".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendPage(HttpExchange exchange, String title, String content) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + content + "</p></body></html>";
        send(exchange, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A solid-colour PNG; the size comes from a "_WxH.png" name end, the colour from the name. */
    private synchronized byte[] placeholder(String path) throws IOException {
        byte[] bytes = pictures.get(path);
        if (bytes == null) {
            Matcher m = PIC_SIZE.matcher(path);
            boolean sized = m.find();
            int width = sized ? Math.max(1, Math.min(2000, Integer.parseInt(m.group(1)))) : 200;
            int height = sized ? Math.max(1, Math.min(2000, Integer.parseInt(m.group(2)))) : 200;
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
            pictures.put(path, bytes);
        }
        return bytes;
    }

    private static String contentType(String filename) {
        String name = filename.toLowerCase();
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!name.isEmpty()) {
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart/form-data body: text parts go to fields, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            int split = indexOf(body, headerEnd, partStart);
            if (next < 0 || split < 0 || split > next) {
                break;
            }
            String headers = new String(body, partStart, split - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, split + 4, Math.max(split + 4, next - 2));
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Upload(filename, content));
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String headerParam(String headers, String param) {
        Matcher m = Pattern.compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An uploaded file part. */
    static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }
}
