/*
 * Opens the About page against server data holding an appVersion and a service hotline. The first
 * test checks that a newer versionCode opens the update dialog and that the hotline confirmation
 * uses the server's number. The second lowers the server's versionCode before the page is built,
 * so the same "check update" tap yields only a toast. The version line shows 6.21.0, so 622 counts
 * as newer and 621 does not.
 */
package com.zenvevio.course.am.usercenter;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.welvinix.lib.update.UpdateDialogFragment;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.testing.Idle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** About: the update check against the server's newest version, and the hotline the server names. */
public class AboutZenvevioActivityTest extends MeTabTest {

    @Override
    protected String data() {
        // The apkUrl uses the {server} placeholder, which ends up as server.url() (the same
        // pattern the feedback test asserts on leaveMsgURL); minForceUpdate 0 is also supplied.
        return student("{}", "{\"service\":{\"servicePhone\":\"400-123-4567\"},\"appVersion\":{\"versionCode\":622,"
                + "\"newVersion\":\"6.22.0\",\"targetSize\":\"40M\",\"updateLog\":\"修复问题\","
                + "\"apkUrl\":\"{server}/files/user/app.apk\",\"minForceUpdate\":0}}");
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndTheHotlineComesFromTheServer() {
        AboutZenvevioActivity about = Robolectric.buildActivity(AboutZenvevioActivity.class).setup().get();
        Idle.settle(null);

        tap(about, "检查更新");
        // The update dialog is located by the library's own TAG, and its text is checked inside
        // the dialog's window, since it is not part of the activity's view tree.
        DialogFragment update = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag(UpdateDialogFragment.TAG);
        assertNotNull(update);
        assertNotNull(find(update.getDialog().getWindow().getDecorView(), about.getString(R.string.new_version, "6.22.0")));

        tap(about, "客服热线");
        // The confirmation text embeds servicePhone from the data, so a change to the number in
        // data() must be reflected here.
        assertNotNull(find(dialog(), "确认拨打客服热线：400-123-4567"));
    }

    @Test
    public void theNewestVersionSaysSo() {
        // The change is made before the activity is built, so the page's first request already
        // sees 621, which equals the installed version and therefore counts as newest.
        server.data().getAsJsonObject("appVersion").addProperty("versionCode", 621);
        AboutZenvevioActivity about = Robolectric.buildActivity(AboutZenvevioActivity.class).setup().get();
        Idle.settle(null);
        // the version line names the channel the manifest gives
        assertEquals("当前版本 6.21.0:official", ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        tap(about, "检查更新");
        // No update fragment is expected; the toast is the only feedback when the versions match.
        assertNull(about.getSupportFragmentManager().findFragmentByTag(UpdateDialogFragment.TAG));
        assertEquals("当前已经是最新版本！^-^", ShadowToast.getTextOfLatestToast());
    }
}
