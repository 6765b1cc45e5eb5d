/*
 * Checks that the Application started by Robolectric sets up its services. The singleton is the
 * running application, the greenDAO session opens an empty user table, the mobile API reaches the
 * test server and decodes its answer, and the ZML handle accepts a call without throwing. The
 * checks run in order on the test thread, and only the API call blocks, through blockingFirst.
 */
package com.zenvevio.course.am.application;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.db.DaoManager;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.login.bean.ResourceBean;
import com.zenvevio.course.am.testing.StandInServerTest;
import com.zenvevio.lib.courseware.zml.ZMLLoadHandle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The Application, started from the manifest, opens the database, points the API at the setting's host, starts ZML. */
public class AppStartTest extends StandInServerTest {

    @Override
    protected String data() {
        // Seeds the server's resource answer, and showLoginClose false is what the decoded bean
        // must report below.
        return "{\"resource\":{\"showLoginClose\":false}}";
    }

    @Test
    public void applicationStartsFromTheManifestAndSetsUpItsServices() {
        assertSame(ZenveVioCourseAmApplication.getInstance(), RuntimeEnvironment.getApplication());

        // the greenDAO database is open: a fresh install has no stored user
        assertEquals(0, DaoManager.getDaoSession().getUserInfoBeanDao().count());
        assertNull(UserInfoDaoHelper.get());

        // the API prefix of the chosen environment answers from the host of the setting (the stand-in)
        BaseBean<ResourceBean> answer = RetrofitManager.getInstance()
                .createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .resourceUrl(ZenveVioRequestParamsUtils.addCommonParams(new HashMap<>())).blockingFirst();
        // blockingFirst waits for the single emission, so the answer is complete here without any
        // scheduler draining. "1" is the envelope's success code.
        assertEquals("1", answer.getCode());
        assertFalse(answer.getData().isShowLoginClose());

        // the ZML player is initialised (the welcome screen passes a logged-out user to it)
        ZMLLoadHandle.getInstance().updateUserInfoNotLogged("", "", "");
    }
}
