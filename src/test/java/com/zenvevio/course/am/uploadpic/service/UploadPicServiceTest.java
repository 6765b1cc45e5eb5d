/*
 * Drives the upload service through Robolectric with a PNG written to the app's cache directory,
 * then checks three effects. The server profile of student 10001 gains a lesson picture tagged
 * with the lesson id and UID taken from the intent extras. The local download-info table gets a
 * row that ties the local path to the server's slideHash. A growth event is posted. The student
 * must be logged in first, and Idle.settle must run after startCommand, because the assertions
 * read what the server answers produced.
 */
package com.zenvevio.course.am.uploadpic.service;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean;
import com.zenvevio.course.am.db.helper.DownloadPicInfoDaoHelper;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.usercenter.MeTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A lesson picture handed to the upload service (as the classroom's upload dialog does) reaches the server. */
public class UploadPicServiceTest extends MeTabTest {

    @Override
    protected String data() {
        // An empty profile for student 10001, plus a top-level growthRules member setting
        // lessonUploadPic to 1.
        return student("{}", "{\"growthRules\":{\"lessonUploadPic\":1}}");
    }

    @Test
    public void aPictureIsUploadedForItsLessonAndRecorded() throws Exception {
        logIn();
        // A real 40x30 ARGB PNG file, so the service has actual bytes to read from filePath; PNG
        // is lossless, so the quality argument 100 has no effect.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "homework.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadPicService.class)
                .putExtra("filePath", picture.getPath()).putExtra("mLessonId", "5001").putExtra("mLessonUid", "L-5001");
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1, as a startService
        // call would; the work it starts only completes during the settle that follows.
        Robolectric.buildService(UploadPicService.class, intent).create().startCommand(0, 1);
        Idle.settle(null);

        JsonObject profile = server.data().getAsJsonObject("profiles").getAsJsonObject("10001");
        // Only the first entry is checked: with fresh data for each test, this upload is the only
        // one in lessonPictures.
        JsonObject uploaded = profile.getAsJsonArray("lessonPictures").get(0).getAsJsonObject();
        assertEquals("5001", uploaded.get("lessonId").getAsString());
        assertEquals("L-5001", uploaded.get("lessonUID").getAsString());
        List<DownloadPicInfoBean> rows = DownloadPicInfoDaoHelper.getByLessonId("5001");
        assertEquals(picture.getPath(), rows.get(0).getLocal_path());
        // The local row's url must equal the slideHash the server stored, which shows the row is
        // written from the upload's answer and not from the request.
        assertEquals(uploaded.get("slideHash").getAsString(), rows.get(0).getUrl());
        assertTrue("the growth event was sent", server.log().contains("POST students-api/api/growth/growthAdd -> 1"));
    }
}
