package com.M.stubserver;

import com.M.stubserver.BackendServer.Upload;
import com.M.utils.crypto.CryptoUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The backend's transactions M002..M054 over the seed data, with the state they change (accounts,
 * tokens, SMS codes, orders, shares, comments, likes, favourites, forwards, messages, uploads) in memory.
 */
class Transactions {

    private static final Pattern RELATIVE_TIME = Pattern.compile("now(?:([+-]\\d+)([dhm]))?");
    private static final Set<String> URL_KEYS = new HashSet<String>(Arrays.asList("pic", "img", "userpic", "url"));
    /** Transactions made before login: no token. */
    private static final Set<String> NO_TOKEN = new HashSet<String>(Arrays.asList("M003", "M005", "M050", "M051", "M052", "M054"));
    /** Lists anyone may read: the token is checked only when one is sent. */
    private static final Set<String> OPEN = new HashSet<String>(Arrays.asList(
            "M009", "M011", "M022", "M023", "M032", "M033", "M034", "M037", "M041", "M044", "M049"));

    private final String root;
    private final int versionCode;
    private final JsonObject settings;
    private final List<JsonObject> questions, levels, accounts, bulletins, news, series, goods, stores, qa,
            prizes, messages, shares, comments, qrcodes;
    private final JsonObject deals, shake;
    private final List<JsonObject> orders = new ArrayList<JsonObject>();
    private final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
    private final Map<String, JsonObject> tokens = new HashMap<String, JsonObject>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Map<String, String> lastSms = new HashMap<String, String>();
    private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();
    private final Map<String, Set<String>> favours = new HashMap<String, Set<String>>();
    private final Set<String> usedQrCodes = new HashSet<String>();
    private final List<String> forwards = new ArrayList<String>();
    private final Map<String, Upload> uploads = new HashMap<String, Upload>();
    private final Map<String, String[]> pages = new HashMap<String, String[]>();
    private final Random random = new Random();
    private final long startTime = System.currentTimeMillis();
    private int lastId = 10000;

    Transactions(JsonObject seed, String root, int versionCode) {
        this.root = root;
        this.versionCode = versionCode;
        resolve(seed);
        settings = seed.getAsJsonObject("settings");
        questions = list(seed, "questions");
        levels = list(seed, "levels");
        accounts = list(seed, "accounts");
        bulletins = list(seed, "bulletins");
        news = list(seed, "news");
        series = list(seed, "series");
        goods = list(seed, "exchangegoods");
        stores = list(seed, "stores");
        qa = list(seed, "qa");
        prizes = list(seed, "prizes");
        messages = list(seed, "messages");
        shares = list(seed, "shares");
        comments = list(seed, "comments");
        qrcodes = list(seed, "qrcodes");
        deals = seed.getAsJsonObject("lightningdeals");
        shake = seed.getAsJsonObject("shake");
        for (JsonObject account : accounts) {
            account.addProperty("passwd", CryptoUtil.encodePasswd(s(account, "password")));
            account.remove("password");
        }
    }

    // ---------------------------------------------------------------- requests

    synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** The forwards recorded by M042, oldest first, each "uid/bbstype/tid/sharetype". */
    synchronized List<String> forwards() {
        return new ArrayList<String>(forwards);
    }

    synchronized Upload upload(String path) {
        return uploads.get(path);
    }

    synchronized String pageTitle(String url) {
        return pages.containsKey(url) ? pages.get(url)[0] : null;
    }

    synchronized String pageContent(String url) {
        return pages.containsKey(url) ? pages.get(url)[1] : null;
    }

    /** Answers one transaction: checks the signature and the token, runs it and wraps the reply. */
    synchronized JsonObject answer(Map<String, String> fields, Map<String, Upload> files) {
        Req q = new Req(fields, files);
        String transid = q.s("transid");
        JsonObject out = new JsonObject();
        JsonObject me = null;
        int code = 0;
        String msg;
        try {
            if (!CryptoUtil.signature(signatureText(q)).equals(q.s("signature"))) {
                throw new Refusal(444, "请求校验失败，请检查手机时间后重试");
            }
            String token = q.s("token");
            me = token.isEmpty() ? null : tokens.get(token);
            if (!NO_TOKEN.contains(transid) && me == null && (!token.isEmpty() || !OPEN.contains(transid))) {
                throw new Refusal(400, "登录已过期，请重新登录");
            }
            msg = run(transid, q, me, out);
        } catch (Refusal refusal) {
            code = refusal.code;
            msg = refusal.getMessage();
            out = new JsonObject();
        }
        if (me == null && out.has("token")) {
            me = tokens.get(out.get("token").getAsString());
        }
        String restime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        JsonObject reply = new JsonObject();
        reply.addProperty("respcode", String.valueOf(code));
        reply.addProperty("resmsg", msg);
        reply.addProperty("msgnum", me == null ? 0 : unread(me));
        reply.addProperty("versioncode", versionCode);
        reply.addProperty("transid", transid);
        reply.addProperty("restime", restime);
        for (Map.Entry<String, JsonElement> entry : out.entrySet()) {
            reply.add(entry.getKey(), entry.getValue());
        }
        String signed = out.has("idencode") ? s(out, "idencode") : "";
        reply.addProperty("signature", CryptoUtil.signature(restime + signed + code));
        return reply;
    }

    /** The text each request class signs (its generateSignature); token+submittime by default. */
    private static String signatureText(Req q) {
        String token = q.s("token");
        String time = q.s("submittime");
        switch (q.s("transid")) {
            case "M003": return q.s("username") + q.s("password") + q.s("imei") + time;
            case "M004": return time + token;
            case "M005": return q.s("version") + q.s("channelid") + time;
            case "M015": return token + q.s("hid") + time;
            case "M033": return token + q.s("catid") + time;
            case "M037": return token + q.s("type") + time;
            case "M040":
            case "M041":
            case "M042": return token + q.s("tid") + time;
            case "M045":
            case "M046":
            case "M047": return token + q.s("zid") + time;
            default: return token + time;
        }
    }

    private String run(String transid, Req q, JsonObject me, JsonObject out) {
        switch (transid) {
            case "M002": return qrCredits(q, me, out);
            case "M003": return login(q, out);
            case "M004": tokens.remove(q.s("token")); return "您已退出登录";
            case "M005": return updateCheck(q, out);
            case "M006": return editPersonInfo(q, me);
            case "M007": copyInto(loginModel(me, q.s("token")), out); return "获取个人信息成功";
            case "M008": return uploadIdCard(q, me);
            case "M009": return newsList(q, out);
            case "M011": return page(filter(goods, g -> q.s("catid").isEmpty() || q.s("catid").equals(s(g, "catid"))), q, out);
            case "M012": return exchange(q, me);
            case "M013": return cancelExchange(q, me);
            case "M014": return page(sorted(filter(orders, o -> s(o, "uid").equals(s(me, "uid"))
                    && s(o, "ctype").equals(q.s("ctype"))), "ordertime"), q, out);
            case "M015": return shake(q, me, out);
            case "M016": return submitInfo(q, me);
            case "M017": return lightningDeal(q, me, out);
            case "M021": return uploadShare(q, me);
            case "M022": return shareList(q, me, out);
            case "M023": return storeList(q, out);
            case "M026": return feedback(q, me);
            case "M027": return invite(me, out);
            case "M028": return messageList(q, me, out);
            case "M029": return uploadAvatar(q, me);
            case "M031": return checkIn(me);
            case "M032": return page(map(series, c -> {
                JsonObject item = c.deepCopy();
                item.remove("products");
                return item;
            }), q, out);
            case "M033": return seriesDetail(q, out);
            case "M034": return page(bulletins, q, out);
            case "M036": return page(sorted(filter(prizes, p -> s(p, "uid").equals(s(me, "uid"))), "ptime"), q, out);
            case "M037": return activityGoods(q, out);
            case "M040": return comment(q, me);
            case "M041": return commentList(q, out);
            case "M042": return forward(q, me);
            case "M044": return qaList(q, out);
            case "M045": return toggle(likes, q, me, "点赞成功", "已取消点赞");
            case "M046": return toggle(favours, q, me, "收藏成功", "已取消收藏");
            case "M047": return deleteShare(q, me);
            case "M048": return page(map(sortedById(filter(shares, z -> favourers(z).contains(s(me, "uid"))), "zid"),
                    z -> shareItem(z, me)), q, out);
            case "M049": return achievements(q, out);
            case "M050": return sendSmsCode(q);
            case "M051": return register(q, out);
            case "M052": return retrievePassword(q);
            case "M054": return bindMobile(q, out);
            default: throw new Refusal(999, "暂不支持该请求");
        }
    }

    // ---------------------------------------------------------------- accounts

    private String login(Req q, JsonObject out) {
        JsonObject account = accountByName(q.s("username"));
        if (account == null || !s(account, "passwd").equals(q.s("password"))) {
            throw new Refusal(16, "用户名和密码不匹配");
        }
        copyInto(loginModel(account, newToken(account)), out);
        return "登录成功";
    }

    private String sendSmsCode(Req q) {
        String mobile = q.s("mobile");
        int usertype = q.i("usertype", 0);
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(2, "手机号码格式不正确");
        }
        JsonObject owner = accountByMobile(mobile);
        if ((usertype == 1 || usertype == 4) && owner != null) {
            throw new Refusal(4, "该手机号已被注册");
        }
        if (usertype == 2 && owner == null) {
            throw new Refusal(2, "该手机号尚未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + usertype, code);
        lastSms.put(mobile, code);
        System.out.println("[短信] " + mobile + "：您的验证码是" + code + "，请勿泄露给他人。");
        return "验证码已发送，请注意查收";
    }

    private void checkSmsCode(String mobile, int usertype, String vercode) {
        String code = smsCodes.get(mobile + "/" + usertype);
        if (code == null || !code.equals(vercode)) {
            throw new Refusal(3, "短信验证码错误，请重新输入");
        }
        smsCodes.remove(mobile + "/" + usertype);
    }

    private String register(Req q, JsonObject out) {
        String nickname = q.s("nickname");
        String mobile = q.s("mobile");
        String email = q.s("email");
        if (nickname.isEmpty() || q.s("password").isEmpty()) {
            throw new Refusal(3, "请填写昵称和密码");
        }
        if (accountByName(nickname) != null) {
            throw new Refusal(1, "该昵称已被使用");
        }
        if (accountByMobile(mobile) != null) {
            throw new Refusal(4, "该手机号已被注册");
        }
        if (!email.isEmpty() && find(accounts, a -> email.equalsIgnoreCase(s(a, "email"))) != null) {
            throw new Refusal(6, "该邮箱已被注册");
        }
        JsonObject inviter = null;
        if (!q.s("inviteno").isEmpty()) {
            inviter = find(accounts, a -> q.s("inviteno").equalsIgnoreCase(s(a, "inviteno")));
            if (inviter == null) {
                throw new Refusal(3, "邀请码不存在");
            }
            if (n(inviter, "invited") >= n(settings, "invitelimit")) {
                throw new Refusal(7, "该邀请码邀请人数已达上限");
            }
        }
        checkSmsCode(mobile, 1, q.s("vercode"));
        if (inviter != null) {
            inviter.addProperty("invited", n(inviter, "invited") + 1);
            addMoney(inviter, n(settings, "invitemoney"));
        }
        String uid = newId();
        JsonObject account = new JsonObject();
        account.addProperty("uid", uid);
        account.addProperty("usercardno", "88" + String.format("%08d", Integer.parseInt(uid)));
        account.addProperty("nickname", nickname);
        account.addProperty("passwd", CryptoUtil.encodePasswd(q.s("password")));
        for (String key : new String[] {"mobile", "email", "province", "city", "address"}) {
            account.addProperty(key, q.s(key));
        }
        for (String key : new String[] {"sex", "realname", "birthday", "zip", "qq", "answer1", "answer2", "answer3"}) {
            account.addProperty(key, "");
        }
        account.addProperty("userpic", root + "pic/avatar_120x120.png");
        account.addProperty("picwidth", 120);
        account.addProperty("picheight", 120);
        account.addProperty("inviteno", Long.toString(Long.parseLong(uid) * 7919 + 1000000L, 36).toUpperCase());
        account.add("medal", new JsonArray());
        account.add("consume", new JsonObject());
        accounts.add(account);
        copyInto(loginModel(account, newToken(account)), out);
        return "注册成功，欢迎加入俱乐部";
    }

    private String retrievePassword(Req q) {
        JsonObject account = accountByMobile(q.s("mobile"));
        if (account == null) {
            throw new Refusal(2, "该手机号尚未注册");
        }
        if (q.s("password").isEmpty()) {
            throw new Refusal(3, "请输入新密码");
        }
        checkSmsCode(q.s("mobile"), 2, q.s("vercode"));
        account.addProperty("passwd", CryptoUtil.encodePasswd(q.s("password")));
        return "密码重置成功，请使用新密码登录";
    }

    private String bindMobile(Req q, JsonObject out) {
        JsonObject account = accountByName(q.s("nickname"));
        if (account == null || !s(account, "passwd").equals(CryptoUtil.encodePasswd(q.s("password")))) {
            throw new Refusal(16, "用户名和密码不匹配");
        }
        JsonObject owner = accountByMobile(q.s("mobile"));
        if (owner != null && owner != account) {
            throw new Refusal(4, "该手机号已被其他账号绑定");
        }
        checkSmsCode(q.s("mobile"), 4, q.s("vercode"));
        account.addProperty("mobile", q.s("mobile"));
        copyInto(loginModel(account, newToken(account)), out);
        return "手机绑定成功";
    }

    private String editPersonInfo(Req q, JsonObject me) {
        String email = q.s("email");
        if (!email.isEmpty() && find(accounts, a -> a != me && email.equalsIgnoreCase(s(a, "email"))) != null) {
            throw new Refusal(6, "该邮箱已被注册");
        }
        if (!q.s("password").isEmpty()) {
            if (!s(me, "passwd").equals(CryptoUtil.encodePasswd(q.s("oldpassword")))) {
                throw new Refusal(3, "原密码错误");
            }
            me.addProperty("passwd", CryptoUtil.encodePasswd(q.s("password")));
        }
        for (String key : new String[] {"realname", "sex", "birthday", "email", "province", "city", "address"}) {
            if (!q.s(key).isEmpty()) {
                me.addProperty(key, q.s(key));
            }
        }
        for (int i = 1; i <= 3; i++) {
            if (q.i("question" + i, 0) > 0) {
                me.addProperty("question" + i, q.i("question" + i, 0));
                me.addProperty("answer" + i, q.s("answer" + i));
            }
        }
        return "个人信息修改成功";
    }

    private String uploadAvatar(Req q, JsonObject me) {
        Upload file = q.file();
        if (file == null) {
            throw new Refusal(3, "请选择头像图片");
        }
        int[] size = pictureSize(file, q);
        me.addProperty("userpic", store(file));
        me.addProperty("picwidth", size[0]);
        me.addProperty("picheight", size[1]);
        return "头像上传成功";
    }

    private String uploadIdCard(Req q, JsonObject me) {
        Upload file = q.file();
        if (file == null || q.s("realname").isEmpty() || q.s("idcardno").isEmpty()) {
            throw new Refusal(3, "请填写姓名、身份证号并上传身份证照片");
        }
        me.addProperty("realname", q.s("realname"));
        me.addProperty("idcardno", q.s("idcardno"));
        me.addProperty("idcardpic", store(file));
        me.addProperty("isupdate", 0);
        return "身份证上传成功，我们会尽快审核";
    }

    private String updateCheck(Req q, JsonObject out) {
        out.addProperty("version", "1." + (versionCode - 1));
        out.addProperty("url", root + "download");
        out.addProperty("channelid", q.s("channelid"));
        return versionCode > q.i("versioncode", 0) ? "发现新版本" : "当前已是最新版本";
    }

    private JsonObject loginModel(JsonObject a, String token) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", s(a, "uid"));
        m.addProperty("token", token);
        for (String key : new String[] {"nickname", "userpic", "sex", "realname", "birthday", "address", "province",
                "city", "zip", "mobile", "email", "qq", "usercardno", "answer1", "answer2", "answer3"}) {
            m.addProperty(key, s(a, key));
        }
        for (String key : new String[] {"picwidth", "picheight", "money", "jifen", "isupdate", "question1", "question2", "question3"}) {
            m.addProperty(key, n(a, key));
        }
        m.addProperty("hotline", s(settings, "hotline"));
        addLevel(a, m);
        m.addProperty("mobilebind", s(a, "mobile").isEmpty() ? 0 : 1);
        m.addProperty("isquestion", n(a, "question1") > 0 ? 1 : 0);
        m.add("questionlist", array(questions));
        return m;
    }

    /** Level from the points earned so far, with medals and the rank among members. */
    private void addLevel(JsonObject a, JsonObject m) {
        int level = 1;
        while (level < levels.size() && n(a, "jifen") >= n(levels.get(level), "jifen")) {
            level++;
        }
        m.addProperty("userlevel", s(levels.get(level - 1), "title"));
        m.addProperty("level", level);
        m.addProperty("lastlevelpoint", n(levels.get(Math.min(level, levels.size() - 1)), "jifen"));
        m.add("medal", a.has("medal") ? a.get("medal") : new JsonArray());
        long below = accounts.stream().filter(o -> n(o, "jifen") < n(a, "jifen")).count();
        long rank = Math.round(100.0 * below / Math.max(1, accounts.size() - 1));
        m.addProperty("rankno", String.valueOf(rank));
        m.addProperty("ranknoinfo", "您已超越了" + rank + "%的会员");
    }

    private String newToken(JsonObject account) {
        String token = CryptoUtil.signature(s(account, "uid") + System.nanoTime() + random.nextLong());
        tokens.put(token, account);
        return token;
    }

    private JsonObject accountByName(String name) {
        return name.isEmpty() ? null : find(accounts, a -> name.equals(s(a, "nickname"))
                || name.equals(s(a, "mobile")) || name.equals(s(a, "usercardno")));
    }

    private JsonObject accountByMobile(String mobile) {
        return mobile.isEmpty() ? null : find(accounts, a -> mobile.equals(s(a, "mobile")));
    }

    private JsonObject accountByUid(String uid) {
        return find(accounts, a -> uid.equals(s(a, "uid")));
    }

    private void addMoney(JsonObject a, long amount) {
        a.addProperty("money", n(a, "money") + amount);
        a.addProperty("jifen", n(a, "jifen") + amount);
    }

    private void spend(JsonObject a, long amount) {
        if (n(a, "money") < amount) {
            throw new Refusal(3, "您的星元不足");
        }
        a.addProperty("money", n(a, "money") - amount);
    }

    // ---------------------------------------------------------------- points

    private String qrCredits(Req q, JsonObject me, JsonObject out) {
        JsonObject qr = find(qrcodes, c -> s(c, "code").equals(q.s("qrcode")));
        if (qr == null) {
            throw new Refusal(3, "无法识别该二维码");
        }
        if (!usedQrCodes.add(s(me, "uid") + "/" + s(qr, "code"))) {
            throw new Refusal(2, "该二维码已经被激活过了");
        }
        addMoney(me, n(qr, "money"));
        JsonObject consume = me.getAsJsonObject("consume");
        consume.addProperty(s(qr, "catid"), n(consume, s(qr, "catid")) + 1);
        out.addProperty("money", n(qr, "money"));
        out.addProperty("jifen", n(qr, "money"));
        return "扫码成功，获得" + n(qr, "money") + "星元";
    }

    private String checkIn(JsonObject me) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(s(me, "lastcheckin"))) {
            throw new Refusal(88, "今天已经签到过了，明天再来吧");
        }
        me.addProperty("lastcheckin", today);
        addMoney(me, n(settings, "checkinmoney"));
        return "签到成功，获得" + n(settings, "checkinmoney") + "星元";
    }

    private String exchange(Req q, JsonObject me) {
        JsonObject g = find(goods, x -> s(x, "pid").equals(q.s("pid")));
        if (g == null) {
            throw new Refusal(3, "该商品不存在");
        }
        if (q.s("realname").isEmpty() || q.s("mobile").isEmpty() || q.s("address").isEmpty()) {
            throw new Refusal(3, "请填写完整的收货信息");
        }
        if (s(g, "edate").compareTo(now()) < 0) {
            throw new Refusal(3, "该商品已过兑换期");
        }
        if (n(g, "num") <= 0) {
            throw new Refusal(3, "该商品已兑换完了");
        }
        if (n(me, "money") < n(g, "money")) {
            throw new Refusal(3, "您的星元不足，无法兑换该商品");
        }
        spend(me, n(g, "money"));
        g.addProperty("num", String.valueOf(n(g, "num") - 1));
        JsonObject order = newOrder(me, g, "1", "1", n(g, "money"));
        order.addProperty("realname", q.s("realname"));
        order.addProperty("mobile", q.s("mobile"));
        order.addProperty("address", q.s("address"));
        return "兑换成功，我们会尽快为您发货";
    }

    private String cancelExchange(Req q, JsonObject me) {
        JsonObject order = find(orders, o -> s(o, "orderid").equals(q.s("orderid")) && s(o, "uid").equals(s(me, "uid")));
        if (order == null || !"1".equals(s(order, "ctype"))) {
            throw new Refusal(3, "该订单不存在");
        }
        if (!"0".equals(s(order, "status")) && !"1".equals(s(order, "status"))) {
            throw new Refusal(3, "该订单已无法取消");
        }
        order.addProperty("status", "4");
        addMoney(me, n(order, "jifen"));
        me.addProperty("jifen", n(me, "jifen") - n(order, "jifen"));
        JsonObject g = find(goods, x -> s(x, "pid").equals(s(order, "pid")));
        if (g != null) {
            g.addProperty("num", String.valueOf(n(g, "num") + 1));
        }
        return "订单已取消，星元已退回";
    }

    private String shake(Req q, JsonObject me, JsonObject out) {
        if (!s(shake, "aid").equals(q.s("hid"))) {
            throw new Refusal(3, "该活动不存在");
        }
        List<JsonObject> left = filter(list(shake, "goods"), g -> n(g, "num") > 0);
        if (left.isEmpty()) {
            throw new Refusal(3, "奖品已经被摇完了");
        }
        if (n(me, "money") < n(shake, "needmoney")) {
            throw new Refusal(3, "您的星元不足，无法参加摇一摇");
        }
        spend(me, n(shake, "needmoney"));
        JsonObject prize = left.get(random.nextInt(left.size()));
        prize.addProperty("num", n(prize, "num") - 1);
        JsonObject order = newOrder(me, prize, "2", "20", n(shake, "needmoney"));
        JsonObject record = new JsonObject();
        record.addProperty("uid", s(me, "uid"));
        record.addProperty("pid", newId());
        record.addProperty("title", "摇一摇中奖");
        for (String key : new String[] {"pic", "picwidth", "picheight"}) {
            record.add(key, prize.get(key));
        }
        record.addProperty("goods", s(prize, "title"));
        record.addProperty("subject", "摇一摇活动");
        record.addProperty("content", "恭喜您在摇一摇活动中获得" + s(prize, "title"));
        record.addProperty("ptime", now());
        prizes.add(record);
        copyInto(dealModel(prize, order), out);
        return "恭喜您，摇中了" + s(prize, "title");
    }

    private String lightningDeal(Req q, JsonObject me, JsonObject out) {
        JsonObject g = find(list(deals, "goods"), x -> s(x, "pid").equals(q.s("pid")));
        if (g == null) {
            throw new Refusal(3, "该商品不存在");
        }
        if (s(g, "sdate").compareTo(now()) > 0) {
            throw new Refusal(3, "秒杀尚未开始");
        }
        if (s(g, "edate").compareTo(now()) < 0) {
            throw new Refusal(3, "秒杀已经结束");
        }
        if (n(g, "num") <= 0) {
            throw new Refusal(3, "商品已被抢光了");
        }
        if (find(orders, o -> s(o, "uid").equals(s(me, "uid")) && s(o, "pid").equals(s(g, "pid"))) != null) {
            throw new Refusal(3, "您已经秒杀过该商品了");
        }
        if (n(me, "money") < n(g, "newprice")) {
            throw new Refusal(3, "您的星元不足，无法秒杀该商品");
        }
        spend(me, n(g, "newprice"));
        g.addProperty("num", n(g, "num") - 1);
        copyInto(dealModel(g, newOrder(me, g, "2", "2", n(g, "newprice"))), out);
        return "秒杀成功，请填写收货信息";
    }

    private String submitInfo(Req q, JsonObject me) {
        JsonObject order = find(orders, o -> s(o, "idencode").equals(q.s("idencode")) && s(o, "uid").equals(s(me, "uid")));
        if (order == null) {
            throw new Refusal(3, "兑换码无效");
        }
        if (q.s("realname").isEmpty() || q.s("mobile").isEmpty() || q.s("address").isEmpty()) {
            throw new Refusal(3, "请填写完整的收货信息");
        }
        order.addProperty("realname", q.s("realname"));
        order.addProperty("mobile", q.s("mobile"));
        order.addProperty("address", q.s("address"));
        if ("0".equals(s(order, "status"))) {
            order.addProperty("status", "1");
        }
        return "信息提交成功，我们会尽快与您联系";
    }

    private JsonObject newOrder(JsonObject me, JsonObject g, String ctype, String acttype, long points) {
        JsonObject order = new JsonObject();
        order.addProperty("orderid", newId());
        order.addProperty("uid", s(me, "uid"));
        order.addProperty("pid", s(g, "pid"));
        order.addProperty("title", s(g, "title"));
        order.addProperty("ctype", ctype);
        order.addProperty("ordertime", now());
        order.addProperty("num", 1);
        order.addProperty("status", "0");
        String idencode;
        do {
            idencode = String.format("%08d", random.nextInt(100000000));
        } while (findIdencode(idencode));
        order.addProperty("idencode", idencode);
        order.addProperty("pic", s(g, "pic"));
        order.addProperty("acttype", acttype);
        order.addProperty("jifen", String.valueOf(points));
        order.addProperty("picwidth", n(g, "picwidth"));
        order.addProperty("picheight", n(g, "picheight"));
        orders.add(order);
        return order;
    }

    private boolean findIdencode(String idencode) {
        return find(orders, o -> s(o, "idencode").equals(idencode)) != null;
    }

    private static JsonObject dealModel(JsonObject g, JsonObject order) {
        JsonObject m = new JsonObject();
        m.addProperty("pid", s(g, "pid"));
        m.addProperty("title", s(g, "title"));
        m.addProperty("pic", s(g, "pic"));
        m.addProperty("picwidth", n(g, "picwidth"));
        m.addProperty("picheight", n(g, "picheight"));
        m.addProperty("idencode", s(order, "idencode"));
        return m;
    }

    private String activityGoods(Req q, JsonObject out) {
        JsonObject activity = q.i("type", 0) == 2 ? deals : q.i("type", 0) == 20 ? shake : null;
        out.addProperty("aid", activity == null ? "" : s(activity, "aid"));
        out.addProperty("needmoney", activity == null || !activity.has("needmoney") ? "0" : s(activity, "needmoney"));
        return page(activity == null ? new ArrayList<JsonObject>() : list(activity, "goods"), q, out);
    }

    private String achievements(Req q, JsonObject out) {
        JsonObject a = accountByUid(q.s("uid"));
        if (a == null) {
            throw new Refusal(3, "该用户不存在");
        }
        for (String key : new String[] {"userpic", "nickname"}) {
            out.addProperty(key, s(a, key));
        }
        for (String key : new String[] {"money", "picwidth", "picheight"}) {
            out.addProperty(key, n(a, key));
        }
        addLevel(a, out);
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (Map.Entry<String, JsonElement> entry : a.getAsJsonObject("consume").entrySet()) {
            JsonObject cat = find(series, c -> s(c, "id").equals(entry.getKey()));
            JsonObject row = new JsonObject();
            row.addProperty("catid", entry.getKey());
            row.addProperty("catname", cat == null ? "" : s(cat, "title"));
            row.addProperty("buynum", entry.getValue().getAsString());
            row.addProperty("img", cat == null ? "" : s(cat, "img"));
            rows.add(row);
        }
        return page(rows, q, out);
    }

    // ---------------------------------------------------------------- content

    private String newsList(Req q, JsonObject out) {
        int catid = q.i("catid", 0);
        return page(map(filter(news, x -> catid == 0 || n(x, "catid") == catid), x -> {
            JsonObject item = x.deepCopy();
            String time = s(x, "time");
            if (time.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                item.addProperty("time", time.substring(0, 4) + "年" + time.substring(5, 7) + "月" + time.substring(8, 10) + "日");
            }
            item.addProperty("replies", filter(comments, c -> n(c, "bbstype") == n(x, "catid") && s(c, "tid").equals(s(x, "tid"))).size());
            return item;
        }), q, out);
    }

    private String seriesDetail(Req q, JsonObject out) {
        JsonObject c = find(series, x -> s(x, "id").equals(q.s("catid")));
        return page(c == null ? new ArrayList<JsonObject>() : products(c), q, out);
    }

    private static List<JsonObject> products(JsonObject c) {
        return map(list(c, "products"), p -> {
            JsonObject item = p.deepCopy();
            item.addProperty("catname", s(c, "title"));
            return item;
        });
    }

    private String storeList(Req q, JsonObject out) {
        String keyword = q.s("keyword");
        List<JsonObject> rows = filter(stores, x -> matches(q.s("province"), x, "province") && matches(q.s("city"), x, "city")
                && matches(q.s("district"), x, "district")
                && (keyword.isEmpty() || s(x, "title").contains(keyword) || s(x, "address").contains(keyword)));
        try {
            double lat = Double.parseDouble(q.s("latitude"));
            double lng = Double.parseDouble(q.s("longitude"));
            double scale = Math.cos(Math.toRadians(lat));
            rows.sort(Comparator.comparingDouble(x -> Math.pow(x.get("latitude").getAsDouble() - lat, 2)
                    + Math.pow((x.get("longitude").getAsDouble() - lng) * scale, 2)));
        } catch (NumberFormatException e) {
            // no position sent: the stores keep their order
        }
        return page(rows, q, out);
    }

    private static boolean matches(String wanted, JsonObject x, String key) {
        return wanted.isEmpty() || wanted.equals(s(x, key));
    }

    private String qaList(Req q, JsonObject out) {
        return page(map(sorted(qa, "utime"), x -> {
            JsonObject item = x.deepCopy();
            addAuthor(item, s(x, "uid"), true);
            item.addProperty("replies", filter(comments, c -> n(c, "bbstype") == 4 && s(c, "tid").equals(s(x, "subjectid"))).size());
            return item;
        }), q, out);
    }

    private String commentList(Req q, JsonObject out) {
        int bbstype = q.i("bbstype", 0);
        List<JsonObject> rows = filter(comments, c -> n(c, "bbstype") == bbstype && s(c, "tid").equals(q.s("tid")));
        return page(map(upTo(sortedById(rows, "pid"), "pid", q.s("lastid")), c -> commentItem(c, true)), q, out);
    }

    private String comment(Req q, JsonObject me) {
        int bbstype = q.i("bbstype", 0);
        String tid = q.s("tid");
        boolean known = bbstype == 2 ? find(shares, z -> s(z, "zid").equals(tid)) != null
                : bbstype == 1 || bbstype == 3 ? find(news, x -> n(x, "catid") == bbstype && s(x, "tid").equals(tid)) != null
                : bbstype == 4 && find(qa, x -> s(x, "subjectid").equals(tid)) != null;
        if (!known) {
            throw new Refusal(3, "评论的内容不存在");
        }
        if (q.s("content").trim().isEmpty()) {
            throw new Refusal(3, "请输入评论内容");
        }
        if (!q.s("pid").isEmpty() && find(comments, c -> s(c, "pid").equals(q.s("pid"))
                && n(c, "bbstype") == bbstype && s(c, "tid").equals(tid)) == null) {
            throw new Refusal(3, "回复的评论不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("pid", newId());
        c.addProperty("bbstype", bbstype);
        c.addProperty("tid", tid);
        c.addProperty("uid", s(me, "uid"));
        c.addProperty("content", q.s("content").trim());
        c.addProperty("utime", now());
        c.addProperty("quote", q.s("pid"));
        comments.add(c);
        return "评论成功";
    }

    private JsonObject commentItem(JsonObject c, boolean withQuote) {
        JsonObject item = new JsonObject();
        for (String key : new String[] {"pid", "uid", "content", "utime"}) {
            item.addProperty(key, s(c, key));
        }
        addAuthor(item, s(c, "uid"), true);
        JsonObject quoted = find(comments, x -> !s(c, "quote").isEmpty() && s(x, "pid").equals(s(c, "quote")));
        if (withQuote && quoted != null) {
            item.add("data", commentItem(quoted, false));
        }
        return item;
    }

    private void addAuthor(JsonObject item, String uid, boolean numericSize) {
        JsonObject a = accountByUid(uid);
        item.addProperty("nickname", a == null ? "" : s(a, "nickname"));
        item.addProperty("userpic", a == null ? "" : s(a, "userpic"));
        long width = a == null ? 0 : n(a, "picwidth");
        long height = a == null ? 0 : n(a, "picheight");
        if (numericSize) {
            item.addProperty("userpicwidth", width);
            item.addProperty("userpicheight", height);
        } else {
            item.addProperty("userpicwidth", String.valueOf(width));
            item.addProperty("userpicheight", String.valueOf(height));
        }
    }

    // ---------------------------------------------------------------- shares and messages

    private String uploadShare(Req q, JsonObject me) {
        Upload file = q.file();
        if (file == null) {
            throw new Refusal(3, "请选择要分享的图片");
        }
        if (!q.s("aid").isEmpty()) {
            JsonObject activity = find(bulletins, b -> s(b, "aid").equals(q.s("aid")));
            if (activity == null) {
                throw new Refusal(3, "该活动不存在");
            }
            if (s(activity, "edate").compareTo(now()) < 0) {
                throw new Refusal(3, "当前活动已过期");
            }
        }
        int[] size = pictureSize(file, q);
        JsonObject share = new JsonObject();
        share.addProperty("zid", newId());
        share.addProperty("aid", q.s("aid"));
        share.addProperty("uid", s(me, "uid"));
        share.addProperty("pic", store(file));
        share.addProperty("picwidth", size[0]);
        share.addProperty("picheight", size[1]);
        share.addProperty("content", q.s("content"));
        share.addProperty("province", s(me, "province"));
        share.addProperty("city", q.s("cityname"));
        share.addProperty("cityname", q.s("cityname"));
        share.addProperty("district", "");
        share.addProperty("utime", now());
        share.addProperty("zannum", 0);
        shares.add(share);
        return "分享成功";
    }

    private String shareList(Req q, JsonObject me, JsonObject out) {
        JsonObject owner = q.s("usercardno").isEmpty() ? null : find(accounts, a -> s(a, "usercardno").equals(q.s("usercardno")));
        // A member's own list (usercardno) holds all their shares: the app sends its list key as aid there.
        List<JsonObject> rows = filter(shares, z -> (q.s("aid").isEmpty() || owner != null || q.s("aid").equals(s(z, "aid")))
                && (q.s("usercardno").isEmpty() || owner != null && s(owner, "uid").equals(s(z, "uid"))));
        return page(map(upTo(sortedById(rows, "zid"), "zid", q.s("lastid")), z -> shareItem(z, me)), q, out);
    }

    private JsonObject shareItem(JsonObject z, JsonObject me) {
        JsonObject item = new JsonObject();
        String zid = s(z, "zid");
        String uid = me == null ? "" : s(me, "uid");
        item.addProperty("zid", zid);
        item.addProperty("myzan", likers(z).contains(uid) ? 1 : 0);
        item.addProperty("myfav", favourers(z).contains(uid) ? 1 : 0);
        item.addProperty("uid", s(z, "uid"));
        addAuthor(item, s(z, "uid"), false);
        item.addProperty("bbsnum", filter(comments, c -> n(c, "bbstype") == 2 && s(c, "tid").equals(zid)).size());
        item.addProperty("zannum", n(z, "zannum") + likers(z).size());
        for (String variant : new String[] {"", "640", "800", "1240"}) {
            item.addProperty("pic" + variant, s(z, "pic"));
            item.addProperty("pic" + variant + "width", n(z, "picwidth"));
            item.addProperty("pic" + variant + "height", n(z, "picheight"));
        }
        for (String key : new String[] {"city", "cityname", "province", "district", "content", "utime"}) {
            item.addProperty(key, s(z, key));
        }
        return item;
    }

    private String deleteShare(Req q, JsonObject me) {
        JsonObject share = find(shares, z -> s(z, "zid").equals(q.s("zid")));
        if (share == null) {
            throw new Refusal(3, "该分享不存在");
        }
        if (!s(share, "uid").equals(s(me, "uid"))) {
            throw new Refusal(3, "只能删除自己的分享");
        }
        shares.remove(share);
        likes.remove(q.s("zid"));
        favours.remove(q.s("zid"));
        comments.removeIf(c -> n(c, "bbstype") == 2 && s(c, "tid").equals(q.s("zid")));
        return "分享已删除";
    }

    private String forward(Req q, JsonObject me) {
        int bbstype = q.i("bbstype", 0);
        int sharetype = q.i("sharetype", 0);
        if (!Arrays.asList(1, 2, 3, 5, 6, 7, 8).contains(bbstype) || sharetype < 1 || sharetype > 6) {
            throw new Refusal(3, "分享类型错误");
        }
        forwards.add(s(me, "uid") + "/" + bbstype + "/" + q.s("tid") + "/" + sharetype);
        return "分享成功";
    }

    private Set<String> likers(JsonObject z) {
        return likes.computeIfAbsent(s(z, "zid"), k -> new HashSet<String>());
    }

    private Set<String> favourers(JsonObject z) {
        return favours.computeIfAbsent(s(z, "zid"), k -> new HashSet<String>());
    }

    private String toggle(Map<String, Set<String>> marks, Req q, JsonObject me, String added, String removed) {
        if (find(shares, z -> s(z, "zid").equals(q.s("zid"))) == null) {
            throw new Refusal(3, "该分享不存在");
        }
        Set<String> uids = marks.computeIfAbsent(q.s("zid"), k -> new HashSet<String>());
        switch (q.i("operateid", 0)) {
            case 1: uids.add(s(me, "uid")); return added;
            case 2: uids.remove(s(me, "uid")); return removed;
            default: throw new Refusal(3, "操作类型错误");
        }
    }

    private String feedback(Req q, JsonObject me) {
        if (q.s("content").isEmpty()) {
            throw new Refusal(3, "请输入反馈内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("uid", s(me, "uid"));
        row.addProperty("content", q.s("content"));
        row.addProperty("pic", q.file() == null ? "" : store(q.file()));
        row.addProperty("time", now());
        feedbacks.add(row);
        return "感谢您的反馈，我们会尽快处理";
    }

    private String invite(JsonObject me, JsonObject out) {
        String inviteno = s(me, "inviteno");
        out.addProperty("inviteno", inviteno);
        out.addProperty("invitemsg", "我在俱乐部等你！注册时填写我的邀请码" + inviteno + "，一起赚星元、换好礼。下载地址：" + root + "download");
        out.addProperty("invitemsgformat", "邀请好友注册时填写您的邀请码<p>" + inviteno + "<p>好友注册成功后，您将获得"
                + n(settings, "invitemoney") + "星元奖励");
        return "获取邀请码成功";
    }

    private String messageList(Req q, JsonObject me, JsonObject out) {
        List<JsonObject> rows = filter(messages, m -> s(m, "uid").equals(s(me, "uid")) && (q.i("status", 1) != 0 || n(m, "status") == 0));
        rows = upTo(sortedById(rows, "tid"), "tid", q.s("lastid"));
        String msg = page(map(rows, m -> {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"tid", "title", "content", "time"}) {
                item.addProperty(key, s(m, key));
            }
            item.addProperty("status", n(m, "status"));
            item.addProperty("msgtype", n(m, "msgtype"));
            JsonObject share = find(shares, z -> s(z, "zid").equals(s(m, "zid")));
            if (share != null) {
                item.add("data", shareItem(share, me));
            }
            return item;
        }), q, out);
        if (q.i("isset", 0) == 1) {
            for (JsonElement item : out.getAsJsonArray("data")) {
                JsonObject m = find(messages, x -> s(x, "tid").equals(s(item.getAsJsonObject(), "tid")));
                m.addProperty("status", 1);
            }
        }
        out.addProperty("unreadnum", unread(me));
        return msg;
    }

    private int unread(JsonObject me) {
        return filter(messages, m -> s(m, "uid").equals(s(me, "uid")) && n(m, "status") == 0).size();
    }

    // ---------------------------------------------------------------- helpers

    /** Keeps an upload and answers the URL it is served under. */
    private String store(Upload file) {
        String name = file.filename.replaceAll("[^A-Za-z0-9._-]", "");
        String path = "upload/" + newId() + "_" + (name.isEmpty() ? "file" : name);
        uploads.put(path, file);
        return root + path;
    }

    private static int[] pictureSize(Upload file, Req q) {
        int width = q.i("picwidth", 0);
        int height = q.i("picheight", 0);
        if (width <= 0 || height <= 0) {
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.bytes));
                if (image != null) {
                    width = image.getWidth();
                    height = image.getHeight();
                }
            } catch (IOException e) {
                // not a picture this JDK reads: the size stays unknown
            }
        }
        return new int[] {Math.max(width, 0), Math.max(height, 0)};
    }

    private String page(List<JsonObject> rows, Req q, JsonObject out) {
        int offset = Math.max(0, q.i("pageoffset", 0));
        int count = q.i("pagenum", 20) > 0 ? q.i("pagenum", 20) : 20;
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(rows.size(), offset + count); i++) {
            data.add(rows.get(i));
        }
        out.add("data", data);
        out.addProperty("totalnum", rows.size());
        out.addProperty("number", data.size());
        return "获取成功";
    }

    /** Only the rows up to lastid (the newest one the app holds), so new rows don't shift the pages. */
    private static List<JsonObject> upTo(List<JsonObject> rows, String key, String lastid) {
        if (!lastid.matches("\\d+")) {
            return rows;
        }
        return filter(rows, x -> Long.parseLong(s(x, key)) <= Long.parseLong(lastid));
    }

    private static List<JsonObject> sortedById(List<JsonObject> rows, String key) {
        List<JsonObject> result = new ArrayList<JsonObject>(rows);
        result.sort(Comparator.comparingLong((JsonObject x) -> Long.parseLong(s(x, key))).reversed());
        return result;
    }

    /** Newest first by a "yyyy-MM-dd HH:mm:ss" field; among equal times the later added first. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String timeKey) {
        List<JsonObject> result = new ArrayList<JsonObject>(rows);
        Collections.reverse(result);
        result.sort(Comparator.comparing((JsonObject x) -> s(x, timeKey)).reversed());
        return result;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            if (test.test(row)) {
                result.add(row);
            }
        }
        return result;
    }

    private static List<JsonObject> map(List<JsonObject> rows, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            result.add(f.apply(row));
        }
        return result;
    }

    private static JsonObject find(List<JsonObject> rows, Predicate<JsonObject> test) {
        for (JsonObject row : rows) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        if (o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    private static void copyInto(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            to.add(entry.getKey(), entry.getValue());
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long n(JsonObject o, String key) {
        try {
            return Long.parseLong(s(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Makes the seed's relative paths of pictures and pages absolute under root, turns "now",
     * "now+3d", "now-2h", "now+30m" into times around the server's start, and notes the pages.
     */
    private void resolve(JsonObject o) {
        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                resolve(value.getAsJsonObject());
            } else if (value.isJsonArray()) {
                for (JsonElement e : value.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        resolve(e.getAsJsonObject());
                    }
                }
            } else if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                String text = value.getAsString();
                Matcher m = RELATIVE_TIME.matcher(text);
                if (URL_KEYS.contains(entry.getKey()) && !text.isEmpty() && !text.startsWith("http")) {
                    entry.setValue(new JsonPrimitive(root + text));
                } else if (m.matches()) {
                    long unit = m.group(2) == null ? 0 : "d".equals(m.group(2)) ? 86400000L : "h".equals(m.group(2)) ? 3600000L : 60000L;
                    long offset = m.group(1) == null ? 0 : Long.parseLong(m.group(1)) * unit;
                    entry.setValue(new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(startTime + offset))));
                }
            }
        }
        if (o.has("url") && o.has("title")) {
            pages.put(s(o, "url"), new String[] {s(o, "title"), o.has("content") ? s(o, "content") : s(o, "title")});
        }
    }

    /** The fields of one request. */
    private static class Req {
        final Map<String, String> fields;
        final Map<String, Upload> files;

        Req(Map<String, String> fields, Map<String, Upload> files) {
            this.fields = fields;
            this.files = files;
        }

        String s(String key) {
            String value = fields.get(key);
            return value == null ? "" : value;
        }

        int i(String key, int fallback) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        Upload file() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }
    }

    /** A refused transaction: its respcode and message. */
    private static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
