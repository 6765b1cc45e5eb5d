package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

/**
 * Endpoints of the start flow (welcome screen, resource config, login, auto-login, token check).
 * Data keys used: "accounts" (array of student accounts: mobile, password, userid, sessionid, accessToken and the
 * other LoginBean fields, returned as stored without "password"), "resource" (ResourceBean fields),
 * "resourceByChannel" (channel -> fields that replace those of "resource" for that channel), "welcomePicture"
 * (WelPicShowBean fields), "rsaPrivateKey" (see {@link Passwords}).
 */
public class StartEndpoints {

    /** Code the app's presenters read as "not logged in / session no longer valid" (e.g. studyrecord.model.StudyImp). */
    static final String NOT_LOGGED_IN = "-1";
    static final String FAILED = "0";

    private final StubServer server;

    public StartEndpoints(StubServer server) {
        this.server = server;
    }

    public void register() {
        // caller: login.presenter.ResourcePresenter.request() (WelcomeActivity and 28 others), param channelProgram
        server.on("POST", "students-api/api/resource/url", call -> {
            JsonObject resource = server.object("resource").deepCopy();
            String channel = call.param("channelProgram");
            JsonObject byChannel = server.object("resourceByChannel");
            if (channel != null && byChannel.has(channel)) {
                for (java.util.Map.Entry<String, JsonElement> e : byChannel.getAsJsonObject(channel).entrySet()) {
                    resource.add(e.getKey(), e.getValue());
                }
            }
            return ok(resource);
        });

        // caller: login.presenter.AutoLoginPresenter.autoLogin() (WelcomeActivity, a stored user): param userId, the
        // session in the headers Cookie "sessionid=..." + accessToken (or as params); renews the session id (the old one
        // is refused from now on) and answers the session (AutoLoginBean)
        server.on("POST", "zma-stu-login/api/access/autoLogin", call -> {
            JsonObject account = sessionAccount(call);
            String userId = call.param("userId");
            if (account == null || (userId != null && !userId.equals(str(account, "userid")))) {
                return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            account.addProperty("sessionid", UUID.randomUUID().toString());
            return ok(loginView(account));
        });

        // caller: framework.presenter.FramePresenter.getWelPic(size) (FrameActivity; WelcomeActivity shows what it stored)
        server.on("POST", "students-api/api/index/startUpShow", call -> {
            JsonObject picture = server.data().has("welcomePicture") && server.data().get("welcomePicture").isJsonObject()
                    ? server.data().getAsJsonObject("welcomePicture") : null;
            return ok(picture);
        });

        // caller: login.presenter.LoginPresenter.checkLogin() via PasswordLoginPresenter.loginByPassword(phone, pwd):
        // mobile, password = RSA.encode(loginTime + password), logintime; or via CodeLoginPresenter.loginByCode(phone,
        // code): mobile, verificationCode (an SMS code of type "login", see LoginEndpoints)
        server.on("POST", "zma-stu-login/api/user/login", call -> {
            JsonObject account = find("mobile", call.param("mobile"));
            if (account == null) return fail(FAILED, "该手机号未注册");
            String code = call.param("verificationCode");
            if (code != null) {
                String refused = LoginEndpoints.useCode(server.data(), call.param("mobile"), "login", code);
                if (refused != null) return fail(FAILED, refused);
            } else {
                String logintime = call.param("logintime");
                String sent = Passwords.decrypt(server.data(), call.param("password"));
                if (logintime == null || sent == null || !sent.equals(logintime + str(account, "password"))) {
                    return fail(FAILED, "手机号或密码错误");
                }
            }
            // a login opens a session: keep the stored one, or make one for an account that has none
            if (str(account, "sessionid") == null) account.addProperty("sessionid", UUID.randomUUID().toString());
            if (str(account, "accessToken") == null) account.addProperty("accessToken", UUID.randomUUID().toString());
            return ok(loginView(account));
        });

        // caller: framework.presenter.FramePresenter.validateToken(token) (FrameActivity, scheme link modulePath=activeWebPage):
        // GET token; answers whose token it is (validMobile) and whether that is the user asking (mySelf)
        server.on("GET", "students-api/api/tokenParse/valid", call -> {
            JsonObject owner = find("accessToken", call.param("token"));
            if (owner == null) return fail(FAILED, "token无效");
            JsonObject me = sessionAccount(call);
            JsonObject result = new JsonObject();
            result.addProperty("mySelf", me == owner);
            result.addProperty("validMobile", str(owner, "mobile"));
            return ok(result);
        });
    }

    /** The account whose member key equals value, or null. */
    JsonObject find(String key, String value) {
        if (value == null || !server.data().has("accounts")) return null;
        JsonArray accounts = server.data().getAsJsonArray("accounts");
        for (JsonElement e : accounts) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The account of the session the call carries (accessToken, and sessionid where sent), or null. */
    JsonObject sessionAccount(StubServer.Call call) {
        String token = first(call.param("accessToken"), call.header("accessToken"));
        JsonObject account = find("accessToken", token);
        if (account == null) return null;
        String sid = first(call.param("sessionid"), call.param("sessionId"), cookie(call.header("Cookie"), "sessionid"));
        if (sid != null && !sid.equals(str(account, "sessionid"))) return null;
        return account;
    }

    /** The account as the app's LoginBean/AutoLoginBean reads it: everything stored but the password. */
    static JsonObject loginView(JsonObject account) {
        JsonObject view = account.deepCopy();
        view.remove("password");
        return view;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    private static String cookie(String header, String name) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equalsIgnoreCase(name)) return kv[1];
        }
        return null;
    }
}
