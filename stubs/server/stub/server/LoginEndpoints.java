package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.UUID;

import static stub.server.StartEndpoints.FAILED;
import static stub.server.StartEndpoints.NOT_LOGGED_IN;
import static stub.server.StartEndpoints.loginView;
import static stub.server.StubServer.fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

/**
 * Endpoints of login and account (login/, register/, one-click sign-in). Each endpoint names its app caller.
 * Data keys: "accounts" (shared with {@link StartEndpoints}; this class adds the fields "weakSubject", "disabledReason"
 * (checkMobile answers 3 with it), "normal"/"copyWriting" (a login from an unusual place: normal "0" and the
 * warning text, answered through login/confirm, which stores "ipConfirm")); "smsCodes" (the codes sent: mobile, type
 * login|register|changePwd|cancel (account cancellation, {@link UserEndpoints}), code, sentAt, expiresAt in ms; one per mobile and type, used up by the call it is
 * checked for); "geeTestChallenges" (captcha challenges issued and not used yet); "carrierTokens" (one-click token ->
 * the mobile the carrier vouches for, used up by the exchange); "gradeSubjects" (InviteBean.GradeSubjectBean list:
 * grade, subject[] offered by the complete-info form).
 */
public class LoginEndpoints {

    /** No second code for the same mobile and purpose within this time (as the app's CodeTimerManager). */
    static final long COOL_DOWN_MS = 60_000;
    /** A code is accepted for this long after it was sent. */
    static final long CODE_VALID_MS = 5 * 60_000;

    private final StubServer server;
    private final StartEndpoints accounts;
    private final SecureRandom random = new SecureRandom();

    public LoginEndpoints(StubServer server) {
        this.server = server;
        this.accounts = new StartEndpoints(server);
    }

    public void register() {
        // caller: application.GeeTestPresenter.executeApi1() (captcha first step before checkMobile and sendCode):
        // a challenge for the captcha; the second step must bring it back
        server.on("GET", "zma-stu-login/api/geeTest/api1", call -> {
            String challenge = UUID.randomUUID().toString().replace("-", "");
            list("geeTestChallenges").add(challenge);
            JsonObject api1 = new JsonObject();
            api1.addProperty("success", 1);
            api1.addProperty("challenge", challenge);
            api1.addProperty("gt", "stand-in");
            api1.addProperty("new_captcha", true);
            return ok(api1);
        });

        // caller: login.presenter.GeeTestMobilePresenter.api2Request (CheckMobilePresenter.checkMobile, CheckMobileFragment
        // "下一步"): what the number may do next: 1 not registered, 3 refused (message), 5 code login only (no password), 2 password
        server.on("POST", "zma-stu-login/api/user/checkMobile", call -> {
            if (!captchaPassed(call)) return fail(FAILED, "验证失败，请重试");
            String mobile = call.param("mobile");
            if (!isMobile(mobile)) return fail(FAILED, "请输入正确的手机号");
            JsonObject account = accounts.find("mobile", mobile);
            if (account == null) return ok(1);
            if (str(account, "disabledReason") != null) return new StubServer.Reply("1", str(account, "disabledReason"), 3);
            if (str(account, "password") == null || str(account, "password").isEmpty()) return ok(5);
            return ok(2);
        });

        // caller: login.presenter.GeeTestCodePresenter.api2Request (PasswordLoginPresenter.sendLoginCode,
        // CodeLoginPresenter.sendCode, CodeRegisterPresenter.sendCode, ForgetPasswordPresenter.sendCode): behind the captcha
        server.on("POST", "zma-stu-login/api/user/sendCode", call -> {
            if (!captchaPassed(call)) return fail(FAILED, "验证失败，请重试");
            return sendCode(call.param("mobile"), call.param("type"));
        });

        // caller: login.presenter.CheckMobilePresenter.sendRegisterCode / sendDisabledLoginCode (right after the
        // captcha of checkMobile)
        server.on("POST", "zma-stu-login/api/user/sendCodeNoCheck", call -> sendCode(call.param("mobile"), call.param("type")));

        // caller: login.presenter.CodeRegisterPresenter.register(mobile, code) (CodeRegisterFragment): a new account,
        // logged in; type "1" sends it on to complete its info
        server.on("POST", "zma-stu-login/api/user/registerStu", call -> {
            String mobile = call.param("mobile");
            if (accounts.find("mobile", mobile) != null) return fail(FAILED, "该手机号已注册，请直接登录");
            String refused = useCode(server.data(), mobile, "register", call.param("validateCode"));
            if (refused != null) return fail(FAILED, refused);
            JsonObject view = loginView(newAccount(mobile, call.param("channelProgram")));
            view.addProperty("firstLogin", true);
            return ok(view);
        });

        // caller: login.presenter.ForgetPasswordPresenter.resetPassword(mobile, password, code) (ResetPasswordActivity):
        // newPassword = RSA.encode(password)
        server.on("POST", "zma-stu-login/api/user/forgetPassword", call -> {
            String mobile = call.param("mobile");
            JsonObject account = accounts.find("mobile", mobile);
            if (account == null) return fail(FAILED, "该手机号未注册");
            String password = Passwords.decrypt(server.data(), call.param("newPassword"));
            if (password == null || password.length() < 8 || password.length() > 20) return fail(FAILED, "密码长度为8-20位");
            String refused = useCode(server.data(), mobile, "changePwd", call.param("validateCode"));
            if (refused != null) return fail(FAILED, refused);
            account.addProperty("password", password);
            return new StubServer.Reply("1", "密码修改成功", null);
        });

        // caller: login.presenter.JgLoginPresenter.jgLogin(loginToken) (JgLoginHelper after the carrier's one-click
        // page): the carrier's token for a number; an unknown number is registered (firstLogin)
        server.on("POST", "zma-stu-login/api/user/oneClickLogin", call -> {
            JsonObject tokens = server.object("carrierTokens");
            String token = call.param("loginToken");
            if (token == null || !tokens.has(token)) return fail(FAILED, "一键登录失败，请使用验证码登录");
            String mobile = tokens.remove(token).getAsString();
            JsonObject account = accounts.find("mobile", mobile);
            boolean created = account == null;
            if (created) account = newAccount(mobile, call.param("channelProgram"));
            JsonObject view = loginView(openSession(account));
            view.addProperty("firstLogin", created);
            return ok(view);
        });

        // caller: login.presenter.IpWornPresenter.onIpWorn(normal) (BaseActivity/FrameActivity.checkIpWorn dialog):
        // JSON body; normal 0 = it was me, 1 = report it; the warning is answered
        server.on("POST", "zma-stu-login/api/user/login/confirm", call -> {
            JsonObject account = accounts.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
            account.addProperty("ipConfirm", call.param("normal"));
            account.remove("normal");
            account.remove("copyWriting");
            return ok(null);
        });

        // caller: login.presenter.CompleteInfoManager.checkUserInfo() (HomeFragment): the info the form shows, and
        // whether it is still to be completed
        server.on("GET", "zma-stu-login/api/user/showCompleteUserInfo", call -> {
            JsonObject account = accounts.sessionAccount(call);
            if (account == null) return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
            JsonObject info = new JsonObject();
            info.addProperty("userName", str(account, "realName"));
            info.addProperty("stuGrade", str(account, "grade"));
            info.addProperty("weakSubject", str(account, "weakSubject"));
            info.addProperty("type", str(account, "type"));
            info.addProperty("url", str(account, "url"));
            info.addProperty("showCompleteUser", !infoComplete(account));
            return ok(info);
        });

        // caller: login.presenter.CompleteInfoPresenter.getCompleteInfo() (CompleteInfoActivity): grades and subjects
        // offered, preset to the user's own (else to the first offered)
        server.on("POST", "students-api/api/user/getGradeSub", call -> {
            JsonObject account = accounts.sessionAccount(call);
            JsonArray offered = list("gradeSubjects");
            JsonObject first = offered.size() == 0 ? new JsonObject() : offered.get(0).getAsJsonObject();
            String grade = account == null ? null : str(account, "grade");
            String subject = account == null ? null : str(account, "weakSubject");
            JsonObject invite = new JsonObject();
            invite.addProperty("grade", grade != null ? grade : String.valueOf(str(first, "grade")));
            invite.addProperty("subject", subject != null ? subject
                    : first.has("subject") && first.getAsJsonArray("subject").size() > 0 ? first.getAsJsonArray("subject").get(0).getAsString() : "");
            invite.add("grade_subject", offered);
            return ok(invite);
        });

        // caller: login.presenter.CompleteInfoPresenter.completeInfoOfRegister (CompleteInfoActivity after registration):
        // stuGrade, weakSubjects (comma-separated) or weakSubject, userName
        server.on("POST", "students-api/api/user/appointments", call -> completeInfo(call,
                call.param("weakSubjects") != null ? call.param("weakSubjects") : call.param("weakSubject")));

        // caller: login.presenter.CompleteInfoPresenter.completeInfo (CompleteInfoActivity for an old user, from the
        // home tab)
        server.on("POST", "zma-stu-login/api/user/completeUserInfo", call -> completeInfo(call, call.param("weakSubject")));
    }

    /** Issues a code for mobile and purpose: stored in "smsCodes" (where a test reads it), refused within the cool-down. */
    StubServer.Reply sendCode(String mobile, String type) {
        if (!isMobile(mobile)) return fail(FAILED, "请输入正确的手机号");
        if (type == null) return fail(FAILED, "验证码类型错误");
        boolean registered = accounts.find("mobile", mobile) != null;
        if ("register".equals(type) && registered) return fail(FAILED, "该手机号已注册，请直接登录");
        if (!"register".equals(type) && !registered) return fail(FAILED, "该手机号未注册");
        long now = System.currentTimeMillis();
        JsonObject last = code(server.data(), mobile, type);
        if (last != null && now - last.get("sentAt").getAsLong() < COOL_DOWN_MS) {
            return fail(FAILED, "验证码发送过于频繁，请稍后再试");
        }
        if (last != null) list("smsCodes").remove(last);
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("type", type);
        code.addProperty("code", String.format("%06d", random.nextInt(1_000_000)));
        code.addProperty("sentAt", now);
        code.addProperty("expiresAt", now + CODE_VALID_MS);
        list("smsCodes").add(code);
        return new StubServer.Reply("1", "验证码已发送", null);
    }

    /**
     * Checks a code the user typed against the one sent for mobile and purpose, and uses it up when it is right.
     * Null when accepted, else the reason.
     */
    static String useCode(JsonObject data, String mobile, String type, String typed) {
        JsonObject sent = code(data, mobile, type);
        if (sent == null) return "请先获取验证码";
        if (System.currentTimeMillis() > sent.get("expiresAt").getAsLong()) return "验证码已过期，请重新获取";
        if (typed == null || !typed.equals(str(sent, "code"))) return "验证码错误";
        list(data, "smsCodes").remove(sent);
        return null;
    }

    private static JsonObject code(JsonObject data, String mobile, String type) {
        for (JsonElement e : list(data, "smsCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (String.valueOf(mobile).equals(str(c, "mobile")) && type.equals(str(c, "type"))) return c;
        }
        return null;
    }

    /** The captcha's second step brings back a challenge this server issued; each is good once. */
    private boolean captchaPassed(StubServer.Call call) {
        String challenge = call.param("geetestChallenge");
        if (challenge == null || call.param("geetestValidate") == null || call.param("geetestSeccode") == null) return false;
        for (Iterator<JsonElement> it = list("geeTestChallenges").iterator(); it.hasNext(); ) {
            if (challenge.equals(it.next().getAsString())) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private StubServer.Reply completeInfo(StubServer.Call call, String subjects) {
        JsonObject account = accounts.sessionAccount(call);
        if (account == null) return fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
        String grade = call.param("stuGrade");
        String name = call.param("userName");
        if (grade == null || subjects == null || name == null) return fail(FAILED, "请完善年级、学科和姓名");
        account.addProperty("grade", grade);
        account.addProperty("weakSubject", subjects);
        account.addProperty("realName", name);
        account.addProperty("type", "0");
        return ok(new JsonObject());
    }

    private static boolean infoComplete(JsonObject account) {
        return str(account, "grade") != null && str(account, "weakSubject") != null && str(account, "realName") != null
                && !str(account, "realName").isEmpty();
    }

    /** Adds an account for a number that registers (no password yet, info to be completed). */
    private JsonObject newAccount(String mobile, String channel) {
        long max = 10000;
        for (JsonElement e : list("accounts")) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "userid")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("mobile", mobile);
        account.addProperty("userid", String.valueOf(max + 1));
        account.addProperty("stuId", String.valueOf(max + 10001));
        account.addProperty("needRSAMobile", false);
        account.addProperty("firstLogin", false);
        account.addProperty("type", "1");
        if (channel != null) account.addProperty("channelProgram", channel);
        list("accounts").add(account);
        return openSession(account);
    }

    private static JsonObject openSession(JsonObject account) {
        if (str(account, "sessionid") == null) account.addProperty("sessionid", UUID.randomUUID().toString());
        if (str(account, "accessToken") == null) account.addProperty("accessToken", UUID.randomUUID().toString());
        return account;
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private JsonArray list(String key) {
        return list(server.data(), key);
    }

    private static JsonArray list(JsonObject data, String key) {
        if (!data.has(key) || !data.get(key).isJsonArray()) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }
}
