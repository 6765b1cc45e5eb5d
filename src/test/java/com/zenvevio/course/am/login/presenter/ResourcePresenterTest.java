/*
 * Tests ResourcePresenter through an anonymous subclass whose callbacks collect results into two
 * lists, so successes and failures can be counted. One test counts server requests for the config
 * around two getResourceData calls. It expects one request and two deliveries, the second read
 * from the stored preference. The other test points the host at a closed local port and expects
 * request() to end in a single onFail with the network message and nothing stored.
 */
package com.zenvevio.course.am.login.presenter;

import com.zenvevio.course.am.application.CustomHostInterceptor;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The resource config (welcome screen and the screens that read it): fetched once, kept in the preferences. */
public class ResourcePresenterTest extends StandInServerTest {

    private final List<ResourceBean> received = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    private final ResourcePresenter presenter = new ResourcePresenter() {
        @Override
        protected void onGetResourceData(ResourceBean resourceBean) {
            received.add(resourceBean);
        }

        @Override
        protected void onFail(String response) {
            failures.add(response);
        }
    };

    @Override
    protected String data() {
        // Seeded config: the assertions read these three fields back from the callback and from
        // the stored bean.
        return "{\"resource\":{\"showLoginClose\":false,\"openOneClickLoginPre\":true,\"leaveMsgURL\":\"msg/page\"}}";
    }

    @Test
    public void configComesFromTheServerOnceThenFromThePreferences() {
        // Counted first because earlier requests may already be in the log; only the difference is
        // asserted.
        long requests = resourceCalls();
        presenter.getResourceData();
        Idle.settle(null);

        assertEquals(1, received.size());
        assertFalse(received.get(0).isShowLoginClose());
        assertTrue(received.get(0).isOpenOneClickLoginPre());
        ResourceBean stored = ResourcePresenter.get(); // pref resource_data
        assertEquals("msg/page", stored.getLeaveMsgURL());
        assertFalse(stored.isShowLoginClose());

        presenter.getResourceData();
        Idle.settle(null);
        assertEquals(2, received.size());
        assertEquals("msg/page", received.get(1).getLeaveMsgURL());
        // Exactly one new request for two calls; the whole log is the failure message if the count
        // is off.
        assertEquals(server.log().toString(), requests + 1, resourceCalls());
    }

    @Test
    public void unreachableServerReachesOnFailWithTheNetworkMessage() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves it with no listener, so
        // the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        CustomHostInterceptor.setHost("http://127.0.0.1:" + closedPort + "/");

        presenter.request();
        Idle.settle(null);

        assertEquals(1, failures.size());
        assertEquals("连接失败", failures.get(0));
        assertTrue(received.isEmpty());
        assertNull(ResourcePresenter.get());
    }

    /** Requests for the config so far (tracker batches of earlier tests may arrive in between). */
    private long resourceCalls() {
        return server.log().stream().filter(c -> c.startsWith("POST students-api/api/resource/url")).count();
    }
}
