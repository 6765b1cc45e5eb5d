/*
 * Checks the ZmHttp GET cache. Two annotated calls first succeed against the served address and
 * fill the cache. The host is then switched to a port where nothing listens. The NETWORK_FIRST
 * call must return the cached time. The NETWORK_FIRST_CHECK_EXPIRED call, whose entry has outlived
 * its cacheAlive, must fail.
 */
package com.zm.http;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.application.CustomHostInterceptor;
import com.zenvevio.course.am.testing.AppServer;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zm.http.cache.annotation.Cache;
import com.zm.http.cache.annotation.CacheStrategy;

import org.junit.Test;

import java.net.ServerSocket;

import io.reactivex.Observable;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/** The GET-response cache that ZmHttp turns on: a cached answer stands in while the server is down. */
public class ZmHttpCacheTest extends StandInServerTest {

    /** Two GETs of the stand-in server, cached as a service of the app would declare them. */
    interface CachedService {
        @Cache(cacheStrategy = CacheStrategy.NETWORK_FIRST)
        @GET("tracker/getServerTimestamp")
        Observable<JsonObject> serverTime();

        /**
         * The test counts on a cacheAlive of 1 having passed during the short sleep before the
         * second round.
         */
        @Cache(cacheAlive = 1, cacheStrategy = CacheStrategy.NETWORK_FIRST_CHECK_EXPIRED)
        @GET("tracker/getClientAddress")
        Observable<String> clientAddress();
    }

    @Test
    public void aCachedGetIsAnsweredFromTheCacheWhenTheServerIsDown() throws Exception {
        CachedService service = ZmHttp.getService(System.getProperty(AppServer.SETTING), CachedService.class);
        long time = service.serverTime().blockingFirst().get("time").getAsLong();
        assertNotNull(service.clientAddress().blockingFirst());

        int closedPort;
        // Port 0 asks the system for a free port. The socket closes at once, which leaves a port
        // with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // another host name, so the custom host interceptor sends the calls there (it leaves 127.0.0.1 alone)
        CustomHostInterceptor.setHost("http://localhost:" + closedPort + "/");
        Thread.sleep(5);
        // The same value as before shows the answer came from the cache, not from a new reading.
        assertEquals(time, service.serverTime().blockingFirst().get("time").getAsLong());
        // an entry older than its cacheAlive is not used: the failure reaches the caller
        try {
            service.clientAddress().blockingFirst();
            fail("expired entry answered");
        } catch (RuntimeException expected) {
        }
    }
}
