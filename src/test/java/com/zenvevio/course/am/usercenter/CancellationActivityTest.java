/*
 * Walks through account cancellation. reachTheCheck is the path both tests share: the risk page,
 * then the reason page with a reason and the required sentence typed in, then the confirm tap that
 * makes the isPayed call. After that, the profile's isPayed flag decides the outcome. An unpaid
 * user gets the code dialog; the code is read back from the server's smsCodes and typed in, and
 * the account moves to cancelledAccounts while the local user row is deleted. A paying user gets a
 * refusal dialog, and the account is left in place.
 */
package com.zenvevio.course.am.usercenter;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.Idle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account cancellation: the risk page, the reason page, then the paying-user check and the code. */
public class CancellationActivityTest extends MeTabTest {

    private static final String REASON = "孩子已经升学，以后不再需要在这里上课了，谢谢老师们的帮助";

    @Override
    protected String data() {
        // An empty profile has no isPayed member, so this student takes the unpaid path unless a
        // test sets the flag.
        return student("{}", null);
    }

    @Test
    public void anUnpaidUserCancelsWithTheCodeSent() {
        logIn();
        CancellationActivity cancellation = reachTheCheck();

        DialogFragment codeDialog = (DialogFragment) cancellation.getSupportFragmentManager().findFragmentByTag("CancelUserDialogFragment");
        assertNotNull(codeDialog);
        tap(codeDialog.getDialog().getWindow().getDecorView(), "获取验证码");
        // The server stores each requested SMS code; the test reads the one just issued (type
        // "cancel") instead of predicting its value.
        JsonObject sent = server.data().getAsJsonArray("smsCodes").get(0).getAsJsonObject();
        assertEquals("cancel", sent.get("type").getAsString());
        String code = sent.get("code").getAsString();
        ((EditText) codeDialog.getDialog().findViewById(R.id.et_code)).setText(code);
        // The code field must be filled before this tap, because the confirm button submits
        // whatever et_code holds.
        tap(codeDialog.getDialog().getWindow().getDecorView(), "确定注销");

        assertTrue(server.log().contains("POST zma-stu-login/api/user/cancelUser -> 1"));
        // A successful cancel empties accounts and moves mobile 13800000001 (the number logIn
        // stores) into cancelledAccounts.
        assertEquals(0, server.data().getAsJsonArray("accounts").size());
        assertEquals("13800000001", server.data().getAsJsonArray("cancelledAccounts").get(0).getAsJsonObject().get("mobile").getAsString());
        assertNotNull(find(dialog(), "账号注销成功"));
        // The stored user row is gone, so the app is back to a visitor state.
        assertNull(UserInfoDaoHelper.get());
    }

    @Test
    public void aPayingUserIsRefused() {
        // The flag is set before logIn and before the check, so the isPayed call already answers
        // true.
        profile().addProperty("isPayed", true);
        logIn();
        CancellationActivity cancellation = reachTheCheck();

        assertNotNull(find(dialog(), "您是付费用户，暂不能注销账号"));
        // No code dialog is opened for a paying user, and the account stays on the server.
        assertNull(cancellation.getSupportFragmentManager().findFragmentByTag("CancelUserDialogFragment"));
        assertEquals(1, server.data().getAsJsonArray("accounts").size());
    }

    /** From the risk page to the reason page, a reason and the sentence typed, then "确认注销". */
    private CancellationActivity reachTheCheck() {
        // setup() runs create, start and resume, so the risk page is showing before the first tap.
        CancellationActivity cancellation = Robolectric.buildActivity(CancellationActivity.class).setup().get();
        tap(cancellation, "已清楚风险，确定继续");
        ((EditText) cancellation.findViewById(R.id.edit_reason)).setText(REASON);
        // the sentence the reason page asks to copy
        Object reasonPage = cancellation.getSupportFragmentManager().findFragmentByTag("CancellationReasonFragment");
        ((EditText) cancellation.findViewById(R.id.edit_copy)).setText(ReflectionHelpers.<String>getField(reasonPage, "COPY_TEXT"));
        // Before this tap, the copy field has been given the reason fragment's private COPY_TEXT
        // (read by reflection), so the test types exactly the sentence the page demands, whatever
        // that text is.
        tap(cancellation, "确认注销");
        Idle.settle(null);
        // Both tests pass through this call, so it is asserted here, once, instead of in each
        // test.
        assertTrue(server.log().contains("POST students-api/api/user/isPayed -> 1"));
        return cancellation;
    }

    private JsonObject profile() {
        return server.data().getAsJsonObject("profiles").getAsJsonObject("10001");
    }
}
