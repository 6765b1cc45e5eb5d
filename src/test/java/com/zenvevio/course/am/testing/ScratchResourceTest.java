package com.zenvevio.course.am.testing;

import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.login.presenter.ResourcePresenter;

import org.junit.Test;

import static org.junit.Assert.*;

public class ScratchResourceTest extends StandInServerTest {
    @Override protected String data() { return "{\"resource\":{\"showLoginClose\":false,\"zml_url\":\"{server}/files/x\"}}"; }
    @Test public void resource() {
        final ResourceBean[] got = new ResourceBean[1];
        new ResourcePresenter() {
            @Override protected void onGetResourceData(ResourceBean b) { got[0] = b; }
            @Override protected void onFail(String r) { System.out.println("FAIL " + r); }
        }.request();
        Idle.settle(null);
        System.out.println("log " + server.log());
        assertNotNull(got[0]);
        assertFalse(got[0].isShowLoginClose());
        assertEquals(server.url() + "files/x", got[0].getZml_url());
        assertNotNull(ResourcePresenter.get());
    }
}
