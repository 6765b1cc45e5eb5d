/*
 * Lets the user pick a new profile picture and previews it. onClick sends the icon and the change
 * button to selectPhoto, which opens an action sheet. Its first entry starts the camera with
 * request code 1, and its second opens an image picker with request code 2. onActivityResult
 * handles those codes only when the result is RESULT_OK. Camera results are written as a JPEG into
 * a learnapp folder on external storage and then shown. Picker results are loaded as a Bitmap,
 * their file path is looked up and logged, and the image is shown. The save button only shows a
 * toast.
 */
package com.zenvevio.course.am.usercenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class ReviseUserIconActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ReviseUserIconActivity";
    @BindView(R.id.preserve_button)
    Button mPreserve;

    @BindView(R.id.user_icon)
    ImageView mUserIcon;

    @BindView(R.id.revise_icon_button)
    Button mReviseIconButton;

    @BindView(com.miguelbcr.ui.rx_paparazzo.library.R.id.toolbar)
    Toolbar toolbar;

    private String[] items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "修改头像");
        // items fills the action sheet, so its order decides which entry is the camera (position
        // 0) and which is the gallery (position 1).
        items = getResources().getStringArray(R.array.select_photo);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.individual_revise_user_icon;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.revise_icon_button:
                selectPhoto();
                break;
            case R.id.user_icon:
                selectPhoto();
                break;
            case R.id.preserve_button:
                // Shows the class name as a toast; nothing is saved.
                ToastUtil.showShortToast(getClass().getSimpleName());
                break;
        }
    }

    private void selectPhoto() {
        final ActionSheetDialog dialog = new ActionSheetDialog(ReviseUserIconActivity.this,
                items, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    startActivityForResult(intent, 1);
                } else if (position == 1) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);// 启动手机相册
                    intent.setType("image/*");// 选择图片
                    startActivityForResult(intent, 2);
                }

                // Positions other than 0 and 1 start nothing but still close the sheet.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // If external storage is not mounted, the method returns before the bitmap is read
                // or shown.
                String sdStatus = Environment.getExternalStorageState();
                if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                    ToastUtil.showShortToast("SD卡不可用");
                    return;
                }
                DateFormat dateFormat = new DateFormat();
                // The name joins the date as yyyyMMdd, an underscore, the 12-hour hh clock time
                // with minutes and seconds, and .jpg, taken from a China-locale calendar.
                String name = dateFormat.format("yyyyMMdd_hhmmss",
                        Calendar.getInstance(Locale.CHINA)) + ".jpg";
                // Without EXTRA_OUTPUT on the capture intent, the camera app returns only a small
                // Bitmap in the data extra, and that is what gets saved.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式
                FileOutputStream fos = null;
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/learnapp/");
                // Creates the learnapp folder and any missing parent folders before the file is
                // opened.
                if (!file.exists()) file.mkdirs();
                String fileName = Environment.getExternalStorageDirectory()
                        + "/learnapp/" + name;
                try {
                    fos = new FileOutputStream(fileName);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // The icon is updated only if opening the file and compressing succeed;
                    // otherwise the exception is printed and the preview stays unchanged.
                    mUserIcon.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, so the stream is flushed and closed
                    // whenever it was opened.
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == 2) {
                ContentResolver resolver = getContentResolver();
                try {
                    // 照片的原始资源地址
                    Uri originalUri = data.getData();
                    // Loads the whole picked image through the ContentResolver; an IOException
                    // here skips the preview.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver,
                            originalUri); // 先得到bitmap图片
                    // The DATA column holds the file path. A null cursor or a missing column
                    // leaves column_index at -1 and path null.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // 查询图片信息，返回的cursor用于得到path
                    Cursor cursor = managedQuery(originalUri, proj, null, null,
                            null);
                    // 获取图片路径所在列的索引
                    int column_index = cursor == null ? -1 : cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    String path = null;
                    // 移动到第一行
                    if (column_index >= 0 && cursor.moveToFirst()) {
                        // 最后根据索引值获取图片路径
                        path = cursor.getString(column_index);
                    }
                    // Both branches show the same bitmap and differ only in the log line, so an
                    // empty or null path still updates the preview.
                    if (!StringUtils.isEmpty(path)) {
                        mUserIcon.setImageBitmap(bitmap);
                        LogUtils.d("test", "图片Path:" + path);
                    } else {
                        mUserIcon.setImageBitmap(bitmap);
                        LogUtils.d("test", "图片Path:222" + path);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
