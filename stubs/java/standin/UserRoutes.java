// Stand-in server: the user domain (register with an SMS code, login, password reset, profile, head
// image, mobile binding, WeChat login). Users live in "users", tokens in "sessions", sent codes in
// "smscodes"; a sent code is only printed to the log, as an SMS gateway would deliver it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class UserRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Uploaded images (head images, comment photos) by file name, served under /uploads/. */
    static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    static void register(StandInServer s) {
        Store store = s.store;

        s.route("GET", "/user/registerSendCode", req -> {
            String mobile = req.param("mobile");
            if (isEmpty(mobile)) {
                return answer(1, "手机号码不能为空", null);
            }
            if (store.find("users", "mobile", mobile) != null) {
                return answer(605, "该手机号已注册", null);
            }
            sendCode(store, req, mobile);
            return answer(0, "验证码已发送", null);
        });

        s.route("GET", "/user/findSendCode", req -> {
            String mobile = req.param("mobile");
            if (isEmpty(mobile)) {
                return answer(1, "手机号码不能为空", null);
            }
            if (store.find("users", "mobile", mobile) == null) {
                return answer(602, "该手机号未注册", null);
            }
            sendCode(store, req, mobile);
            return answer(0, "验证码已发送", null);
        });

        s.route("POST", "/user/register", req -> {
            String mobile = req.param("mobile");
            String password = req.param("password");
            if (isEmpty(mobile) || isEmpty(password)) {
                return answer(400, "手机号码和密码不能为空", null);
            }
            if (store.find("users", "mobile", mobile) != null) {
                return answer(605, "该手机号已注册", null);
            }
            if (!useCode(store, mobile, req.param("code"))) {
                return answer(606, "验证码错误", null);
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", store.nextId("users"));
            user.addProperty("mobile", mobile);
            user.addProperty("password", password);
            user.addProperty("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            user.addProperty("headimgurl", "");
            user.addProperty("balance", 0.0);
            user.addProperty("createtime", now());
            store.list("users").add(user);
            req.log("registered user " + user.get("id").getAsString() + " mobile " + mobile);
            return answer(0, "注册成功", null);
        });

        s.route("POST", "/user/login", req -> {
            JsonObject user = store.find("users", "mobile", req.param("mobile"));
            if (user == null) {
                return answer(602, "用户不存在", null);
            }
            if (!str(user, "password").equals(req.param("password"))) {
                return answer(601, "手机号或密码错误", null);
            }
            return answer(0, "登录成功", login(store, req, user));
        });

        s.route("POST", "/user/findPassword", req -> {
            String mobile = req.param("mobile");
            JsonObject user = store.find("users", "mobile", mobile);
            if (user == null) {
                return answer(602, "用户不存在", null);
            }
            if (isEmpty(req.param("password"))) {
                return answer(400, "新密码不能为空", null);
            }
            if (!useCode(store, mobile, req.param("code"))) {
                return answer(606, "验证码错误", null);
            }
            user.addProperty("password", req.param("password"));
            return answer(0, "密码已重置", null);
        });

        s.route("GET", "/user/getInformation", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return answer(604, "请重新登录", null);
            }
            return answer(0, "", information(user));
        });

        s.route("POST", "/user/changePassword", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return answer(604, "请重新登录", null);
            }
            if (!str(user, "password").equals(req.param("old"))) {
                return answer(603, "原密码错误", null);
            }
            if (isEmpty(req.param("new"))) {
                return answer(400, "新密码不能为空", null);
            }
            user.addProperty("password", req.param("new"));
            return answer(0, "密码修改成功", null);
        });

        s.route("POST", "/user/saveInformation", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return answer(604, "请重新登录", null);
            }
            if (isEmpty(req.param("nickname"))) {
                return answer(400, "昵称不能为空", null);
            }
            user.addProperty("nickname", req.param("nickname").trim());
            return answer(0, "保存成功", information(user));
        });

        s.route("POST", "/user/uploadHeadImg", req -> {
            JsonObject user = store.userOf(req);
            if (user == null) {
                return answer(604, "请重新登录", null);
            }
            byte[] image = req.files.isEmpty() ? null : req.files.values().iterator().next();
            if (image == null || image.length == 0) {
                return answer(400, "没有收到图片", null);
            }
            String url = saveUpload(s, "head" + str(user, "id"), image);
            user.addProperty("headimgurl", url);
            return answer(0, "上传成功", url);
        });

        // BindingMobileActivity posts only mobile and code; the user is the one its User-Agent names,
        // or who logged in since from the device it names.
        s.route("POST", "/user/againBuildMobile", req -> {
            JsonObject user = userOfAgent(store, req);
            if (user == null) {
                return answer(604, "请重新登录", null);
            }
            String mobile = req.param("mobile");
            JsonObject owner = store.find("users", "mobile", mobile);
            if (owner != null && owner != user) {
                return answer(605, "该手机号已被绑定", null);
            }
            if (!useCode(store, mobile, req.param("code"))) {
                return answer(606, "验证码错误", null);
            }
            user.addProperty("mobile", mobile);
            return answer(0, "绑定成功", information(user));
        });

        // LoginActivity: the WeChat OAuth answer (openid, access token...) becomes a user and a token.
        s.route("POST", "/user/wxlogin", req -> {
            // the access token must be the one the OAuth stand-in granted for this openid
            JsonObject grant = isEmpty(req.param("accesstoken")) ? null : store.find("wx_codes", "access_token", req.param("accesstoken"));
            if (grant == null || !str(grant, "openid").equals(req.param("openid"))) {
                return answer(1051, "登录失败", null);
            }
            return wxLogin(store, req, req.param("openid"));
        });

        // WXEntryActivity: the app-login form, which carries the OAuth openid or the code it came from.
        s.route("POST", "/user/wxapplogin/{app}", req -> {
            String openid = req.param("openid");
            if (isEmpty(openid) && !isEmpty(req.param("code"))) {
                openid = openidOf(store, req.param("code"), req.param("appid"));
            }
            return wxLogin(store, req, openid);
        });

        s.route("GET", "/uploads/{name}", req -> {
            byte[] image = UPLOADS.get(req.vars.get("name"));
            if (image == null) {
                req.status = 404;
                return answer(404, "图片不存在", null);
            }
            req.contentType = "image/png";
            return image;
        });
    }

    private static Object wxLogin(Store store, Request req, String openid) {
        if (isEmpty(openid)) {
            return answer(1051, "登录失败", null);
        }
        JsonObject user = store.find("users", "openid", openid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", store.nextId("users"));
            user.addProperty("openid", openid);
            user.addProperty("nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)));
            user.addProperty("headimgurl", "");
            user.addProperty("balance", 0.0);
            user.addProperty("createtime", now());
            store.list("users").add(user);
            req.log("WeChat user " + user.get("id").getAsString() + " created for openid " + openid);
        }
        if (req.param("unionid") != null) {
            user.addProperty("unionid", req.param("unionid"));
        }
        return answer(0, "登录成功", login(store, req, user));
    }

    /**
     * The openid of a WeChat authorization code: the grant OutsideRoutes' OAuth stand-in recorded for it
     * (collection "wx_codes"), else the openid that stand-in gives for the app id.
     */
    private static String openidOf(Store store, String code, String appid) throws Exception {
        JsonObject grant = store.find("wx_codes", "code", code.trim());
        if (grant != null) {
            return str(grant, "openid");
        }
        if (isEmpty(appid)) {
            return null;
        }
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(("openid:" + appid).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder("o");
        for (byte b : hash) {
            sb.append(String.format("%02x", b));
        }
        return sb.substring(0, 28);
    }

    /** Issues a token for the user (collection "sessions", with the device logged in from) and returns the NormalLogin data. */
    private static JsonObject login(Store store, Request req, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("user_id", str(user, "id"));
        session.addProperty("time", now());
        session.addProperty("device", agentField(req, 3));
        store.list("sessions").add(session);
        JsonObject data = new JsonObject();
        data.addProperty("userid", str(user, "id"));
        data.addProperty("token", token);
        data.addProperty("headimgurl", str(user, "headimgurl"));
        data.addProperty("nickname", str(user, "nickname"));
        return data;
    }

    private static JsonObject information(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("userid", str(user, "id"));
        data.addProperty("nickname", str(user, "nickname"));
        data.addProperty("headImgUrl", str(user, "headimgurl"));
        data.addProperty("mobile", str(user, "mobile"));
        data.addProperty("openid", str(user, "openid"));
        return data;
    }

    private static void sendCode(Store store, Request req, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        List<JsonObject> codes = store.list("smscodes");
        synchronized (codes) {
            codes.removeIf(c -> mobile.equals(str(c, "mobile")));
            JsonObject sent = new JsonObject();
            sent.addProperty("mobile", mobile);
            sent.addProperty("code", code);
            sent.addProperty("time", now());
            codes.add(sent);
        }
        req.log("SMS to " + mobile + ": your verification code is " + code);
    }

    /** True when code is the one last sent to mobile; a code is good for one use. */
    private static boolean useCode(Store store, String mobile, String code) {
        List<JsonObject> codes = store.list("smscodes");
        synchronized (codes) {
            for (JsonObject c : codes) {
                if (str(c, "mobile").equals(mobile) && code != null && str(c, "code").equals(code.trim())) {
                    codes.remove(c);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The user named in the User-Agent the app saves at start; the user id in it is that of the start,
     * so a later login from the device it names (the last one) names the user instead.
     */
    private static JsonObject userOfAgent(Store store, Request req) {
        String id = agentField(req, 2);
        String device = agentField(req, 3);
        List<JsonObject> sessions = store.list("sessions");
        synchronized (sessions) {
            for (JsonObject session : sessions) {
                if (!device.isEmpty() && device.equals(str(session, "device"))) {
                    id = str(session, "user_id");
                }
            }
        }
        return id.isEmpty() ? null : store.find("users", "id", id);
    }

    /** A field of the User-Agent the app saves at start, "...;NYW/version:2:userid:deviceid:channel", or "". */
    private static String agentField(Request req, int index) {
        String agent = req.headers.get("user-agent");
        int at = agent == null ? -1 : agent.lastIndexOf("NYW/");
        String[] parts = at < 0 ? new String[0] : agent.substring(at + 4).split(":");
        return parts.length > index ? parts[index] : "";
    }

    /** Keeps an uploaded image and returns the address it is served at. */
    static String saveUpload(StandInServer s, String prefix, byte[] image) {
        String name = prefix + "-" + UUID.randomUUID().toString().substring(0, 8) + ".png";
        UPLOADS.put(name, image);
        return s.baseUrl() + "/uploads/" + name;
    }

    /** The app's answer envelope: code (0 = success), msg and data. */
    static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
