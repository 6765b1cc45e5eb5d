/*
 * Tests the QR scan screen end to end with the camera played by ScanCamera. A zxing QR image is
 * written to a temporary file and fed in as a preview frame, then the outcome is checked. The
 * first test starts the scan from the practice tab's icon, passes the scan result back to the
 * frame activity and expects the homework answer screen at the code's question. The second feeds a
 * foreign URL and expects a refusal dialog, with the camera still previewing after the dialog is
 * dismissed. Login and the camera permission come first in setup.
 */
package com.zenvevio.course.am.scancode;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.PracticeTesting;
import com.zenvevio.course.am.afterwork.workdetail.WorkAnswerDetailActivity;
import com.zenvevio.course.am.framework.FrameActivity;
import com.zenvevio.course.am.testing.Idle;
import com.zenvevio.course.am.testing.StandInServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.zenvevio.course.am.afterwork.PracticeTesting.homework;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning a homework code from the practice tab: the camera (a device, played here: the preview surface comes up and
 * the camera hands zxing a frame of an image file) reads the code; the app's own code opens the homework at its
 * question, any other code is refused.
 */
public class CaptureActivityTest extends StandInServerTest {

    /**
     * The folder and the image in it are deleted after each test.
     */
    @Rule
    public TemporaryFolder files = new TemporaryFolder();

    @Override
    protected String data() {
        return PracticeTesting.data("\"homework\":[" + homework("501", "数学", 1, "{}", "11:choice:A:100:乘法") + "]");
    }

    @Before
    public void logIn() {
        PracticeTesting.logIn();
        // Granted so that CaptureActivity may open the camera rather than ask for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void logOut() {
        PracticeTesting.logOut();
    }

    @Test
    public void theAppsHomeworkCodeOpensTheHomeworkAtItsQuestion() throws Exception {
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        Idle.settle(null);
        // The practice tab is reached by its 习题 label, and the scan icon appears only there.
        PracticeTesting.tap(PracticeTesting.viewWithText(frame.getWindow().getDecorView(), "习题"));
        Idle.waitFor(1000, null);
        PracticeTesting.tap(frame.findViewById(R.id.bar_icon));
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(frame).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan starts for a result with request code 106, which receiveResult below answers.
        assertEquals(106, scan.requestCode);

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The code text has the hw?homeworkId=…&questionIndex=… form, the form the app opens as
        // homework. No work runs between time slices.
        ScanCamera.shows(capture, qrImage("hw?homeworkId=501&questionIndex=2"), null);
        // A code the app accepts finishes the scan screen at once, with RESULT_OK and the result
        // intent.
        assertTrue(capture.isFinishing());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

        // Hands the result back to the frame activity, as returning from the scan screen would.
        shadowOf(frame).receiveResult(scan.intent, Activity.RESULT_OK, result);
        Idle.settle(null);
        Intent answering = shadowOf(frame).getNextStartedActivity();
        assertEquals(WorkAnswerDetailActivity.class.getName(), answering.getComponent().getClassName());
        assertEquals("501", answering.getStringExtra("homeworkId"));
        // The default of −1 makes a missing extra fail instead of matching.
        assertEquals(2, answering.getIntExtra("questionIndex", -1));
    }

    @Test
    public void aCodeThatIsNotTheAppsIsRefusedAndScanningGoesOn() throws Exception {
        // Built without an intent: a foreign code is refused however the screen was started.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ScanCamera.shows(capture, qrImage("https://shop.example/item/42"), null);

        // Not finishing means scanning continues behind the dialog.
        assertFalse(capture.isFinishing());
        assertTrue(PracticeTesting.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("仅支持扫描电脑客户端\n【作业详情】二维码"));
        PracticeTesting.tap(PracticeTesting.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了"));
        // The camera is read by reflection. It previews again once 我知道了 closes the dialog.
        Camera camera = ReflectionHelpers.getField(capture.getCameraManager(), "camera");
        assertTrue(shadowOf(camera).isPreviewing());
    }

    /** A QR code of text as an image file, as the run names one for the camera. */
    private File qrImage(String text) throws Exception {
        // A 200 × 200 matrix in which a set module becomes black (0) and an unset one white
        // (0xFFFFFF).
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) image.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
        // Both tests may use the same name because each test gets a fresh folder.
        File file = files.newFile("code.png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
