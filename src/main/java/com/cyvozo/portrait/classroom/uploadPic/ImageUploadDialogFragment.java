/*
 * Shows a dialog that lets the student pick photos from the album or take one with the system
 * camera, then posts the chosen file paths as an ImageUploadEventBean and closes. Before the
 * camera intent starts, the capture path creates a temporary file under the external cache
 * directory and pauses the app's local camera. The intent is then started after a one-second
 * delay. onActivityResult hands every result to the picker helper for album picks, and handles
 * camera results itself. A camera photo larger than the size limit swaps the dialog to a tips
 * layout instead of posting. The resumeCamera flag makes sure the paused local camera is resumed,
 * either on a successful capture or when the view is destroyed.
 */
package com.cyvozo.portrait.classroom.uploadPic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.cyvozo.lib.basic.EventBusHelper;
import com.zenvevio.lib.core.utils.ClickUtils;
import com.cyvozo.lib.basic.utils.MatisseUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.media.ZMMediaEngine;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.uploadPic.bean.ImageUploadEventBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageUploadDialogFragment extends DialogFragment {
    /**
     * Argument keys used by getInstance and read back in onViewCreated.
     */
    private static String LESSON_ID = "lessonId";
    private static String LESSON_UID = "lessonUid";

    /**
     * 存放照相文件夹名
     */
    public static final String CAMERA_PHOTO_DIR_NAME = "zenvevio_portrait";

    /**
     * Only camera results are matched against this code; album results go through the picker
     * helper's own handling.
     */
    private static int REQUEST_CODE_CAMERA = 89;

    private String mLessonId;
    private String mLessonUid;

    /**
     * Target file for the camera app's output; it is set before the capture intent starts and read
     * in onActivityResult.
     */
    private File imageTempFile;
    private LinearLayout chooseImageLayout;
    private TextView takePhotoTv;
    private TextView albumChoosePhotoTv;
    private TextView cancelTv;

    private LinearLayout tipsLayout;
    private TextView tipsTv;
    private TextView sureTv;

    private String handlerTag;

    /**
     * True while the local camera is paused for a capture; it stays true if the capture is
     * cancelled, so onDestroyView resumes the camera then.
     */
    private boolean resumeCamera;

    /**
     * Keeps the ids in fragment arguments, so they are restored when the system re-creates the
     * fragment.
     */
    public static ImageUploadDialogFragment getInstance(String lessonId, String lessonUid) {
        Bundle bundle = new Bundle();
        bundle.putString(LESSON_ID, lessonId);
        bundle.putString(LESSON_UID, lessonUid);
        ImageUploadDialogFragment imageUploadDialogFragment = new ImageUploadDialogFragment();
        imageUploadDialogFragment.setArguments(bundle);
        return imageUploadDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            //去除dialog的标题
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.class_room_image_upload_dialog, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tag that groups this fragment's delayed main-thread posts; it is released in onDestroy.
        handlerTag = PostMainThread.generateTag(ImageUploadDialogFragment.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PostMainThread.destroy(handlerTag);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mLessonId = getArguments().getString(LESSON_ID);
            mLessonUid = getArguments().getString(LESSON_UID);
        }

        chooseImageLayout = view.findViewById(R.id.chooseImageLayout);
        takePhotoTv = view.findViewById(R.id.takePhotoTv);
        albumChoosePhotoTv = view.findViewById(R.id.albumChoosePhotoTv);
        cancelTv = view.findViewById(R.id.cancelTv);

        tipsLayout = view.findViewById(R.id.tipsLayout);
        tipsTv = view.findViewById(R.id.tipsTv);
        sureTv = view.findViewById(R.id.sureTv);

        // The dialog starts on the choice layout; showImageTooBigLayout and showMaxCountLayout
        // swap it to the tips layout.
        chooseImageLayout.setVisibility(View.VISIBLE);
        tipsLayout.setVisibility(View.GONE);

        albumChoosePhotoTv.setOnClickListener(v -> {

            // Ignores repeat taps within 3000 ms so the picker or camera is not launched twice.
            if (ClickUtils.isFastDoubleClick(v, 3000)) {
                return;
            }

            choosePhotoFromAlbum();
        });

        takePhotoTv.setOnClickListener(v -> {

            if (ClickUtils.isFastDoubleClick(v, 3000)) {
                return;
            }

            takePhotoFromCamera();
        });

        // The confirm button lives in the tips layout and just closes the dialog.
        sureTv.setOnClickListener(v -> {
            dismiss();
        });

        cancelTv.setOnClickListener(v -> {
            dismiss();
        });
    }


    private void choosePhotoFromAlbum() {
        // The selection is returned in onActivityResult through pickPhotoResultHandle.
        MatisseUtils.pickPhotoFromAlbum(this, 1, 255, 5, false, true);
    }

    private void takePhotoFromCamera() {
        // A random 15-character name with the zm_ prefix keeps each capture in its own file.
        String fileName = "zm_" + StringUtils.getRandomString(15) + ".jpg";
        //创建存放图片的文件夹
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && getContext() != null) { //判断存储卡是否可用，存储照片文件
            try {
                // Returns without any toast when the app has no external cache directory.
                if (getContext().getExternalCacheDir() == null) {
                    return;
                }
                final File imagePath = new File(getContext().getExternalCacheDir().toString() + File.separator + CAMERA_PHOTO_DIR_NAME);
                if (!imagePath.exists()) {
                    imagePath.mkdirs();
                }

                imageTempFile = new File(imagePath, fileName);
                // An IOException here falls into the catch and shows the storage-directory toast.
                imageTempFile.createNewFile();

                if (imageTempFile != null) {
                    // Pauses the in-app camera before the system camera opens; resumeCamera
                    // records that it must be resumed later.
                    ZMMediaEngine.getInstance().pauseLocalCamera();
                    resumeCamera = true;
                    PostMainThread.postDelayed(handlerTag, new Runnable() {
                        @Override
                        public void run() {
                            Uri imageUri;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                                if (getContext() == null) {
                                    // If the fragment is detached when the delay fires, the intent
                                    // is sent with a null output URI.
                                    imageUri = null;
                                } else {
                                    imageUri = FileProvider.getUriForFile(getContext(),
                                            getContext().getPackageName() + ".file_provider",
                                            imageTempFile);
                                }
                            } else {
                                imageUri = Uri.fromFile(imageTempFile);
                            }

                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//启动系统相机
                            takePictureIntent.putExtra("orientation", 0);
                            // With EXTRA_OUTPUT set, the camera app writes the full image into
                            // imageTempFile rather than returning it in the result.
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            takePictureIntent.putExtra("return-data", true);
                            startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
                        }
                    }, 1000);

                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShortToast("没有找到储存目录");
            }
        } else {
            ToastUtil.showShortToast("请确认已经插入SD卡");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        MatisseUtils.pickPhotoResultHandle(requestCode, resultCode, data, new MatisseUtils.OnPickPhotoResultListener() {
            @Override
            public void onResult(@Nullable Uri selectUri, @Nullable String filePath, @Nullable List<Uri> selectUriList, @Nullable List<String> filePathList) {
                // Album picks are posted only when at least one path came back, and the dialog
                // then closes.
                if (filePathList != null && filePathList.size() > 0) {
                    ImageUploadEventBean imageUploadEventBean = new ImageUploadEventBean((ArrayList<String>) filePathList);
                    EventBusHelper.post(imageUploadEventBean);
                    dismiss();
                }
            }
        });


        // A cancelled capture does nothing here, so the local camera stays paused until
        // onDestroyView.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (imageTempFile != null) {
                ZMMediaEngine.getInstance().resumeLocalCamera();
                resumeCamera = false;
                String imagePath = imageTempFile.getAbsolutePath();
                if (imagePath != null) {
                    // An oversized photo keeps the dialog open on the tips layout and is not
                    // posted, because the method returns before dismiss.
                    if (imageSizeTooBig(imagePath)) {
                        showImageTooBigLayout();
                        return;
                    }
                    ArrayList<String> imagePathList = new ArrayList<>();
                    imagePathList.add(imagePath);
                    ImageUploadEventBean imageUploadEventBean = new ImageUploadEventBean(imagePathList);
                    EventBusHelper.post(imageUploadEventBean);
                }
            } else {
                ToastUtil.showShortToast("未能获得图片");
            }
            // Closes the dialog after a successful post and also after the no-image toast.
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (resumeCamera) {
            ZMMediaEngine.getInstance().resumeLocalCamera();
        }
    }

    /**
     * Uses whole megabytes from integer division, so only files of 11 MB or more count as too big:
     * 11,000,000 bytes gives 10 and passes, while 11,534,336 bytes gives 11 and is rejected.
     * Returns false for null or missing paths.
     */
    private boolean imageSizeTooBig(String path) {
        if (path == null) {
            return false;
        }

        File file = new File(path);
        if (file.exists() && file.isFile()) {
            long size = file.length();
            long tempSize = size / (1024 * 1024);
            return tempSize > 10;
        }
        return false;
    }

    private void showImageTooBigLayout() {
        tipsLayout.setVisibility(View.VISIBLE);
        chooseImageLayout.setVisibility(View.GONE);
        tipsTv.setText("该图超过10M,无法上传");
    }

    /**
     * Same layout swap as showImageTooBigLayout, but with the message that ten images have already
     * been uploaded.
     */
    private void showMaxCountLayout() {
        tipsLayout.setVisibility(View.VISIBLE);
        chooseImageLayout.setVisibility(View.GONE);
        tipsTv.setText("你已经上传10张图了,无法继续上传");
    }
}
