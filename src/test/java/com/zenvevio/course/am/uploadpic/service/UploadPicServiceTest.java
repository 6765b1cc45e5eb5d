package com.zenvevio.course.am.uploadpic.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean;
import com.zenvevio.course.am.db.helper.DownloadPicInfoDaoHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.uploadpic.UploadPicActivity;
import com.zenvevio.course.am.usercenter.MeTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson picture handed to the upload service (as the classroom's upload dialog does) reaches the server. */
public class UploadPicServiceTest extends MeTabTest {

    @Override
    protected String data() {
        return student("{}", "{\"growthRules\":{\"lessonUploadPic\":1}}");
    }

    @Test
    public void aPictureIsUploadedForItsLessonAndRecorded() throws Exception {
        logIn();
        File picture = picture("homework.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPicService.class)
                .putExtra("filePath", picture.getPath()).putExtra("mLessonId", "5001").putExtra("mLessonUid", "L-5001");
        Robolectric.buildService(UploadPicService.class, intent).create().startCommand(0, 1);
        Idle.settle(null);

        JsonObject profile = server.data().getAsJsonObject("profiles").getAsJsonObject("10001");
        JsonObject uploaded = profile.getAsJsonArray("lessonPictures").get(0).getAsJsonObject();
        assertEquals("5001", uploaded.get("lessonId").getAsString());
        assertEquals("L-5001", uploaded.get("lessonUID").getAsString());
        List<DownloadPicInfoBean> rows = DownloadPicInfoDaoHelper.getByLessonId("5001");
        assertEquals(picture.getPath(), rows.get(0).getLocal_path());
        assertEquals(uploaded.get("slideHash").getAsString(), rows.get(0).getUrl());
        assertTrue("the growth event was sent", server.log().contains("POST students-api/api/growth/growthAdd -> 1"));
    }

    @Test
    public void aPictureUploadedWhileAnotherIsUnderwayShowsItsOwnProgress() throws Exception {
        logIn();
        DownloadPicInfoDaoHelper.deleteAll(); // no picture on record yet
        UploadPicActivity activity = openUploadPage("5002", "L-5002");
        Intent first = pickFromAlbum(activity, picture("first.png"));
        pickFromAlbum(activity, picture("second.png"));

        // the first upload ends while the second is still on its way
        Robolectric.buildService(UploadPicService.class, first).create().startCommand(0, 1);
        Idle.settle(null);

        RecyclerView list = dialog().findViewById(R.id.rv_upload);
        // below the header: the first picture's row is done, the second's still shows its progress
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rl_progress).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.rl_progress).getVisibility());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploaded() throws Exception {
        logIn();
        UploadPicActivity activity = openUploadPage("5003", "L-5003");

        // 拍照: the camera gets the file to write through the app's file provider, a second later
        tap(dialog(), "拍照");
        Idle.waitFor(1500, null);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());

        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Idle.settle(null);
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("L-5003", upload.getStringExtra("mLessonUid"));
        assertTrue(upload.getStringExtra("filePath").endsWith(output.getLastPathSegment()));
    }

    /** The classroom's upload button opens the lesson's upload page. */
    private static UploadPicActivity openUploadPage(String lessonId, String lessonUid) {
        Activity classroom = Robolectric.buildActivity(Activity.class).setup().get();
        UploadPicActivity.openUploadPicActivity(classroom, lessonId, lessonUid);
        UploadPicActivity activity = Robolectric.buildActivity(UploadPicActivity.class,
                shadowOf(classroom).getNextStartedActivity()).setup().get();
        Idle.settle(null);
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Idle.settle(null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static File picture(String name) throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** 从相册选择: the album hands back the picture (its provider names the file); the upload the page starts. */
    private static Intent pickFromAlbum(Activity activity, File picture) {
        tap(dialog(), "从相册选择");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://gallery/images/" + picture.getName());
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{picture.getPath()}});
        shadowOf(activity.getContentResolver()).setCursor(uri, row);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Idle.settle(null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
}
