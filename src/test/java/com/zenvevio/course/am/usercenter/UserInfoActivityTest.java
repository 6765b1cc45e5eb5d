/*
 * Edits the profile screens and checks what the server stored. One test changes gender through a
 * dialog, the area through a three-level popup picker, and the grade through a dialog, with each
 * choice reaching the server profile. Another test shows that EditNameActivity refuses a blank
 * name without sending anything, and saves a real one. A third feeds a gallery pick back to
 * UserInfoActivity and expects a base64 PNG avatar on the server and in the local user row.
 */
package com.zenvevio.course.am.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.testing.Idle;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile: gender, city and grade edited on the screen and stored by the server; the avatar; the name screen. */
public class UserInfoActivityTest extends MeTabTest {

    @Override
    protected String data() {
        // The areas tree has a single branch per level, so choosing position 0 three times gives
        // 上海市 / 上海市 / 浦东新区; gradeValues lists 六年级 first.
        return student("{\"firstName\":\"小明\",\"stuGender\":\"男\",\"stuGrade\":\"五年级\",\"stuProv\":\"北京市\",\"stuCity\":\"北京市\","
                + "\"stuArea\":\"海淀区\"}", "{\"userCenter\":{\"gradeValues\":[\"六年级\",\"初一\"]},\"areas\":["
                + "{\"label\":\"上海市\",\"value\":\"310000\",\"children\":[{\"label\":\"上海市\",\"value\":\"310100\",\"children\":["
                + "{\"label\":\"浦东新区\",\"value\":\"310115\"}]}]}]}");
    }

    @Test
    public void genderCityAndGradeAreEditedAndStored() {
        logIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Idle.settle(null);
        assertEquals("小明", text(info, R.id.name));
        // The location line joins province, city and district with single spaces.
        assertEquals("北京市 北京市 海淀区", text(info, R.id.location));

        tap(info, "性别");
        tap(dialog(), "女");
        assertEquals("女", text(info, R.id.sex));

        tap(info, "所在地区");
        // The area picker is a PopupWindow whose list is reloaded for each level; pick waits for
        // each reload before tapping.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick(picker, 0); // 上海市
        pick(picker, 0); // 上海市
        pick(picker, 0); // 浦东新区
        assertEquals("上海市 上海市 浦东新区", text(info, R.id.location));

        tap(info, "年级");
        // Confirming without scrolling takes the first grade value, 六年级.
        tap(dialog(), "确定");
        assertEquals("六年级", text(info, R.id.grade_name));

        // All three edits are checked on the server, so each change must be sent, not only shown
        // on the screen.
        JsonObject profile = server.data().getAsJsonObject("profiles").getAsJsonObject("10001");
        assertEquals("女", profile.get("stuGender").getAsString());
        assertEquals("浦东新区", profile.get("stuArea").getAsString());
        assertEquals("六年级", profile.get("stuGrade").getAsString());
    }

    @Test
    public void theNameIsSavedAndAnEmptyNameIsRefused() {
        logIn();
        EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class,
                new Intent().putExtra("nick_name", "小明")).setup().get();
        EditText field = edit.findViewById(R.id.et_edit_value);

        // The modifyInfo count is taken before the blank save, so the check below proves that the
        // blank name sent no request.
        long calls = modifyCalls();
        // Two spaces count as empty: the page shows a toast and stays open.
        field.setText("  ");
        tap(edit, "保存");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("nothing sent", calls, modifyCalls());

        field.setText("李雷");
        tap(edit, "保存");
        // The saved name returns to the caller through the result intent's "name" extra and is
        // also sent to the server as firstName.
        assertEquals("李雷", shadowOf(edit).getResultIntent().getStringExtra("name"));
        assertEquals("李雷", server.data().getAsJsonObject("profiles").getAsJsonObject("10001").get("firstName").getAsString());
    }

    @Test
    public void aPictureChosenFromTheGalleryBecomesTheAvatar() throws Exception {
        logIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Idle.settle(null);
        // A real 8x8 PNG, so the page has image bytes to encode.
        File picture = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        tap(info, "头像");
        tap(dialog(), "从相册中选择");
        Idle.settle(null);
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The file's URI is delivered as the result of the gallery intent, just as a picker would
        // return it.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Idle.settle(null);

        String avatar = server.data().getAsJsonObject("profiles").getAsJsonObject("10001").get("avatar").getAsString();
        // The avatar is sent as a PNG data URI, and the local user row stores the same string.
        assertTrue(avatar.startsWith("data:image/png;base64,"));
        assertEquals(avatar, UserInfoDaoHelper.get().getHeadImage());
    }

    private long modifyCalls() {
        // The request log is treated as strings, and every entry that mentions modifyInfo is
        // counted.
        return server.log().stream().filter(call -> call.contains("modifyInfo")).count();
    }

    private static String text(UserInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** Taps row position of the picker's current list, once its answer has arrived. */
    private static void pick(PopupWindow picker, int position) {
        // Settling first lets the list answer for this level arrive; measuring at an exact
        // 720x1280 then lays out the rows, since findViewHolderForAdapterPosition returns null for
        // a row that was never laid out.
        Idle.settle(null);
        View content = picker.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 720, 1280);
        RecyclerView list = content.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Idle.settle(null);
    }
}
