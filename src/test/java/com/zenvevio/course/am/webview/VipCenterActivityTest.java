/*
 * Checks VipCenterActivity and its bridge handlers in one run. The loaded URL gains platform and
 * token parameters. jsToNativeAction with a colour paints the toolbar, and routerToTaskCenter
 * starts TaskCenterActivity. sharePosters with type 1 saves a base64 image to app storage and
 * shows a toast.
 */
package com.zenvevio.course.am.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;

import androidx.appcompat.widget.Toolbar;

import com.cyvozo.lib.basic.utils.MD5;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.taskcenter.TaskCenterActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.usercenter.MeTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre page and its bridge family: toolbar colour, the task centre, and a poster saved. */
public class VipCenterActivityTest extends MeTabTest {

    @Override
    protected String data() {
        return student("{}", null);
    }

    @Test
    public void thePageColoursTheBarOpensTheTaskCentreAndSavesAPoster() throws Exception {
        logIn();
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class,
                new Intent().putExtra(VipCenterActivity.URL, server.url() + "files/user/vip.html")).setup().get();
        Idle.settle(null);
        assertEquals(server.url() + "files/user/vip.html?platform=xs1v1app&token=t-10001", JsPage.lastLoaded(vip.webView));

        // There is no type field, so the data alone is the colour. #336699 is expected as the
        // opaque colour 0xFF336699.
        JsPage.call(vip.webView, "jsToNativeAction", "{\"data\":\"#336699\"}", null);
        Toolbar toolbar = vip.findViewById(R.id.toolbar);
        assertEquals(0xFF336699, ((ColorDrawable) toolbar.getBackground()).getColor());

        JsPage.call(vip.webView, "routerToTaskCenter", "", null);
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the base64 text on one line, so it sits in the JSON string unbroken.
        String image = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        JsPage.call(vip.webView, "sharePosters", "{\"type\":1,\"image\":\"" + image + "\"}", null);
        Idle.settle(null);
        // The file is named by the MD5 of the base64 text and ends in .jpg, although the bytes are
        // PNG.
        File saved = new File(vip.getExternalFilesDir("zenvevio"), "share/" + MD5.getStringMD5(image) + ".jpg");
        assertTrue(saved.exists());
        // The equal length shows the decoded bytes were written as they came, not re-encoded.
        assertEquals(png.size(), saved.length());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
