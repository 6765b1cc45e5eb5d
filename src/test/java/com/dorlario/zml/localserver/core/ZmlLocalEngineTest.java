package com.dorlario.zml.localserver.core;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.cyvozo.track.event.Collector;
import com.zenvevio.course.am.application.CustomHostInterceptor;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.lib.base.net.OKHttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The local courseware player's switch check: the request names the device it asks for. */
public class ZmlLocalEngineTest extends StandInServerTest {

    @Override
    protected String data() {
        return "{}";
    }

    @After
    public void dropClient() throws ReflectiveOperationException {
        sharedClient(null);
    }

    @Test
    public void theSwitchCheckCarriesTheDeviceId() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000001");
        ZmlLocalConfig.INSTANCE.applicationContext(app);
        List<String> deviceIds = new CopyOnWriteArrayList<>();
        server.on("GET", "zma-stu-lesson/api/lesson/localPlayer", call -> {
            deviceIds.add(String.valueOf(call.param("deviceId")));
            return StubServer.ok(com.google.gson.JsonParser.parseString("{\"localPlayer\":false}"));
        });
        // the engine's calls go through the client it is made with, here one that reaches the stand-in server
        sharedClient(null);
        new ZmlLocalEngine(new OkHttpClient.Builder().addInterceptor(CustomHostInterceptor.getInstance()).build(), null)
                .detectionZmlLocal(false, "", null);

        Collector.waitUntil(() -> !deviceIds.isEmpty());
        assertEquals("860000000000001", deviceIds.get(0));
    }

    /** OKHttpServer keeps the first client it is given for the process. */
    private static void sharedClient(OkHttpClient client) throws ReflectiveOperationException {
        Field field = OKHttpServer.class.getDeclaredField("client");
        field.setAccessible(true);
        field.set(null, client);
    }
}
