package com.zenvevio.course.am.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;



import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stub.server.Passwords;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The stand-in server answers the app's envelope over HTTP (plain JUnit + OkHttp, no Android). */
public class StandInServerSmokeTest {

    private final OkHttpClient http = new OkHttpClient();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.fromJson(StandInServerTest.oneStudent().replace("\"resource\":{",
                "\"resourceByChannel\":{\"huawei\":{\"showLoginClose\":false}},\"resource\":{")).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void resourceConfigComesFromTheDataPerChannel() throws Exception {
        JsonObject any = post("students-api/api/resource/url", new FormBody.Builder().add("channelProgram", "zm"));
        assertEquals("1", any.get("code").getAsString());
        assertTrue(any.getAsJsonObject("data").get("showLoginClose").getAsBoolean());
        JsonObject huawei = post("students-api/api/resource/url", new FormBody.Builder().add("channelProgram", "huawei"));
        assertFalse(huawei.getAsJsonObject("data").get("showLoginClose").getAsBoolean());
    }

    @Test
    public void passwordLoginChecksTheStoredAccount() throws Exception {
        String time = "1765700000000";
        JsonObject ok = post("zma-stu-login/api/user/login", new FormBody.Builder().add("mobile", "13800000001")
                .add("password", encrypt(time + "study123")).add("logintime", time));
        assertEquals("1", ok.get("code").getAsString());
        assertEquals("t-10001", ok.getAsJsonObject("data").get("accessToken").getAsString());
        assertFalse(ok.getAsJsonObject("data").has("password"));

        JsonObject wrong = post("zma-stu-login/api/user/login", new FormBody.Builder().add("mobile", "13800000001")
                .add("password", encrypt(time + "nope")).add("logintime", time));
        assertEquals("0", wrong.get("code").getAsString());
    }

    @Test
    public void autoLoginAcceptsOnlyAStoredSession() throws Exception {
        JsonObject refused = post("zma-stu-login/api/access/autoLogin", new FormBody.Builder().add("platform", "AM"));
        assertEquals("-1", refused.get("code").getAsString());

        Request request = new Request.Builder().url(server.url() + "zma-stu-login/api/access/autoLogin")
                .header("accessToken", "t-10001").header("Cookie", "sessionid=s-10001")
                .post(new FormBody.Builder().add("platform", "AM").build()).build();
        try (Response response = http.newCall(request).execute()) {
            JsonObject accepted = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals("1", accepted.get("code").getAsString());
            assertEquals("10001", accepted.getAsJsonObject("data").get("userid").getAsString());
        }
    }

    private JsonObject post(String path, FormBody.Builder form) throws Exception {
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private String encrypt(String text) throws Exception {
        return Passwords.encryptAsApp(server.data(), text);
    }
}
