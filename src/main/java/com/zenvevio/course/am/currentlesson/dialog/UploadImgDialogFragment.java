/*
 * Shows a full-screen dialog over a blurred snapshot of the current activity, where the user takes
 * a photo or picks a gallery image and sees the lesson's upload list. Each chosen path becomes an
 * UploadPicDataBean in mUpAndDownPicList and goes to UploadPicService with the lesson id and uid.
 * The service's progress and result events arrive on the main thread through EventBus and are
 * matched back to list items by local path. Records stored for the lesson are loaded into the same
 * list in onActivityCreated, and the adapter's retry and delete callbacks remove both the list
 * item and its stored record. With an empty lesson id, no stored records are loaded.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.EventBusHelper;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.utils.FastBlur;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PostMainThread;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.media.ZMMediaEngine;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseDialogFragment;
import com.zenvevio.course.am.bean.UploadPPTBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean;
import com.zenvevio.course.am.db.helper.DownloadPicInfoDaoHelper;
import com.zenvevio.course.am.uploadpic.adapter.UploadImgAdapter;
import com.zenvevio.course.am.uploadpic.bean.UpAndDownItemView;
import com.zenvevio.course.am.uploadpic.bean.UploadPicDataBean;
import com.zenvevio.course.am.uploadpic.bean.UploadPicProgressEvent;
import com.zenvevio.course.am.uploadpic.bean.UploadResultBean;
import com.zenvevio.course.am.uploadpic.service.UploadPicService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class UploadImgDialogFragment extends BaseDialogFragment {

    public static final String TAG = "UploadImgDialogFragment";

    /**
     * Status values written to UploadPicDataBean: loading while progress events arrive, then
     * success or error once a result event arrives.
     */
    public static final int UPLOAD_LOADING = -1;
    public static final int UPLOAD_SUCCESS = 1;
    public static final int UPLOAD_ERROR = -2;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int SELECT_IMAGE = 1;
    private static final int CAMERA = 2;

    @BindView(R.id.tv_camera)
    CustomTextView tvCamera;
    @BindView(R.id.rv_upload)
    RecyclerView rvUpload;

    private File imageTempFolder;

    /**
     * Scratch path set before each call to uploadFile or delSinglePicFromDB; shared by capture,
     * pick, retry and delete.
     */
    private String picturePath;
    /**
     * The file the system camera writes into. It is created before the capture intent is sent and
     * read back in the CAMERA branch of onActivityResult.
     */
    private File imageTempFile;

    /**
     * mBitmap holds the decor view's drawing cache and overlay holds the scaled, blurred copy;
     * onDestroyView drops both and turns off the cache on view.
     */
    private Bitmap mBitmap = null;
    private View view;
    private Bitmap overlay = null;

    /**
     * Backing list shared with mAdapter: stored DownloadPicInfoBean records first, then
     * UploadPicDataBean items added here. Each change is followed by notifyDataSetChanged.
     */
    private ArrayList<UpAndDownItemView> mUpAndDownPicList = new ArrayList<>();

    private boolean isSucceed;
    private String mLessonId;
    private String mLessonUid;
    private UploadImgAdapter mAdapter;

    private ArrayList<DownloadPicInfoBean> downloadPicAddressList;

    /**
     * Set when the local camera is paused for the system camera. If it is still set in
     * onDestroyView, for example after a cancelled capture, the camera is resumed there.
     */
    private boolean resumeCamera = false;

    public void setLessonId(String lessonId) {
        mLessonId = lessonId;
    }

    public void setLessonUid(String lessonUid) {
        mLessonUid = lessonUid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_upload;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen theme without a title bar; onActivityCreated also stretches the window to
        // match its parent.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected boolean setDialogBackground() {
        // Uses the blurred screenshot as the window background; blur returns null when the decor
        // view gives no drawing cache.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), blur()));
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // When Build.MANUFACTURER equals the string checked here, the camera button is hidden and
        // only gallery selection is offered.
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            tvCamera.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvUpload.setLayoutManager(linearLayoutManager);
        rvUpload.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.divider_chat, false));
        mAdapter = new UploadImgAdapter(getContext(), mUpAndDownPicList);
        rvUpload.setAdapter(mAdapter);
        mAdapter.setHeaderView(headerView());
        //获取下载图片和相关缩略图地址
        if (!TextUtils.isEmpty(mLessonId)) {
            downloadPicAddressList = getDownloadListFromDB(mLessonId);
        }
        // With stored records for the lesson, the list is shown and filled. Otherwise deleteAll
        // clears every stored record, not only this lesson's.
        if (!ListUtils.isEmpty(downloadPicAddressList)) {
            rvUpload.setVisibility(View.VISIBLE);
            mUpAndDownPicList.addAll(downloadPicAddressList);
            mAdapter.notifyDataSetChanged();
        } else {
            delDownloadPicFromDB();
        }
        mAdapter.setCallback(new UploadImgAdapter.OnUploadCallback() {

            @Override
            public void onRetry(UpAndDownItemView item) {
                retryUploadFile(item);
            }

            @Override
            public void onDelete(UpAndDownItemView item) {
                deleteUploadFile(item);
            }
        });
    }

    /**
     * 毛玻璃效果
     */
    private Bitmap blur() {
        // Takes a snapshot of the activity's whole decor view through its drawing cache; caching
        // stays enabled until onDestroyView turns it off.
        view = getActivity().getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);

        mBitmap = view.getDrawingCache();
        if (mBitmap == null) {
            return null;
        }
        // Example: a 1080x1920 snapshot gives a 135x240 overlay, because the canvas scaled by 1/8
        // fits the full bitmap into it; bitmap filtering smooths the downscale.
        float scaleFactor = 8;
        float radius = 10;

        overlay = Bitmap.createBitmap((int) (mBitmap.getWidth() / scaleFactor), (int) (mBitmap.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        // Darkens the small image with a translucent black layer before blurring.
        canvas.drawColor(0x66000000);

        // Blurring at 1/8 size with radius 10 spreads over about eight times as many pixels once
        // the window stretches the bitmap back to full size.
        overlay = FastBlur.doBlur(overlay, (int) radius, true);

        return overlay;
    }

    private View headerView() {
        TextView view = new TextView(getContext());
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.white));
        view.setText("我上传的");
        view.setTextSize(14);
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * 获得下载列表
     */
    public ArrayList<DownloadPicInfoBean> getDownloadListFromDB(String lessonId) {
        // Returns a copy of the DAO's list, or null when the helper returns null; callers check
        // for both null and empty.
        List<DownloadPicInfoBean> lessonList = DownloadPicInfoDaoHelper.getByLessonId(lessonId);
        if (lessonList != null) {
            return new ArrayList<>(lessonList);
        }
        return null;
    }

    /**
     * 删除数据库下载记录
     */
    public void delDownloadPicFromDB() {
        DownloadPicInfoDaoHelper.deleteAll();
    }

    /**
     * 删除数据库下载单条记录
     */
    public void delSinglePicFromDB(String path) {
        // Deletes only the record that matches both the current lesson id and this path.
        DownloadPicInfoDaoHelper.delete(mLessonId, path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadImgResult(UploadResultBean uploadResultBean) {
        // Finds the list item by the event's file path. When no item matches, the list is left
        // unchanged.
        UploadPicDataBean uploadPicDataBean = uploadingItem(uploadResultBean.getFilePath());
        isSucceed = uploadResultBean.isSuccess();
        if (!isSucceed) {
            if (uploadPicDataBean != null) {
                // Both outcomes set progress to 100, so the bar shows as finished and the status
                // alone tells error from success.
                uploadPicDataBean.setUpload_progress(100);
                uploadPicDataBean.setUpload_status(UPLOAD_ERROR);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Posted on every successful result, even when no list item matches the path.
            EventBusHelper.post(new UploadPPTBean(false));
            if (uploadPicDataBean != null) {
                uploadPicDataBean.setUpload_progress(100);
                uploadPicDataBean.setUpload_status(UPLOAD_SUCCESS);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUploadImgProgress(UploadPicProgressEvent uploadPicProgressEvent) {
        UploadPicDataBean uploadPicDataBean = uploadingItem(uploadPicProgressEvent.getFilePath());
        if (uploadPicDataBean != null) {
            // Progress is written straight to the field; the status stays loading until a result
            // event arrives.
            uploadPicDataBean.upload_progress = uploadPicProgressEvent.getProgress();
            uploadPicDataBean.setUpload_status(UPLOAD_LOADING);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 正在上传的该路径图片
     */
    private UploadPicDataBean uploadingItem(String path) {
        // Returns the first UploadPicDataBean with this exact local path. Stored
        // DownloadPicInfoBean items are never matched, so events for their paths change nothing.
        for (UpAndDownItemView item : mUpAndDownPicList) {
            if (item instanceof UploadPicDataBean && TextUtils.equals(((UploadPicDataBean) item).local_path, path)) {
                return (UploadPicDataBean) item;
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resumes the local camera when a capture was started but never completed with RESULT_OK.
        if (resumeCamera)
            ZMMediaEngine.getInstance().resumeLocalCamera();
        if (overlay != null) {
            overlay = null;
        }

        if (mBitmap != null) {
            mBitmap = null;
        }

        if (view != null) {
            view.setDrawingCacheEnabled(false);
        }
    }

    @OnClick({R.id.iv_cancel, R.id.tv_camera, R.id.tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_camera:
                // Capture is refused once the adapter reports 10 or more items; the gallery branch
                // below refuses only above 10.
                if (mAdapter.getItemCount() >= 10) {
                    showMaxPicDialog();
                } else {
                    // The zm_ prefix plus 15 random characters gives each capture its own file in
                    // the external cache folder.
                    String path = "zm_" + StringUtils.getRandomString(15) + ".jpg";
                    try {
                        imageTempFolder = new File(getContext().getExternalCacheDir() + File.separator + "zenvevio");
                        if (!imageTempFolder.exists())
                            imageTempFolder.mkdirs();
                        imageTempFile = new File(imageTempFolder, path);
                        // The file must exist before its URI is handed to the camera app.
                        imageTempFile.createNewFile();
                        if (imageTempFile != null) {
                            // 先暂停本地摄像头，延时后再启动系统相机
                            ZMMediaEngine.getInstance().pauseLocalCamera();
                            resumeCamera = true;
                            PostMainThread.postDelayed(handlerTag, () -> {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri uri;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    uri = FileProvider.getUriForFile(getActivity(), "com.zenvevio.course.am.file_provider", imageTempFile);
                                } else {
                                    uri = Uri.fromFile(imageTempFile);
                                }
                                intent.putExtra("orientation", 0);
                                // EXTRA_OUTPUT makes the camera write into imageTempFile, and the
                                // result is read from that file rather than from the returned
                                // intent.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                intent.putExtra("return-data", true);
                                startActivityForResult(intent, CAMERA);
                                AgentConstant.onEvent("photograph_usephoto");
                            }, 1000);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_upload:
                if (mAdapter.getItemCount() > 10) {
                    showMaxPicDialog();
                } else {
                    AgentConstant.onEvent("photograph_choosephoto");
                    Intent it = null;
                    try {
                        // Opens the picker for external images; the chosen URI comes back in the
                        // SELECT_IMAGE branch.
                        it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(it, SELECT_IMAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void uploadFile(String picPath) {
        // Makes the list visible, since it starts hidden when there were no stored records.
        if (rvUpload.getVisibility() != View.VISIBLE) {
            rvUpload.setVisibility(View.VISIBLE);
        }
        // Duplicates are checked only against stored records for the lesson, not against items
        // already in the list.
        if (judgeContainerPic(picPath)) {
            ToastUtil.showShortToast("该图片已经上传过了");
            return;
        }
        UploadPicDataBean uploadPicDataBean = new UploadPicDataBean();
        // The new item is appended before the service starts, so the first progress event for this
        // path already finds it.
        uploadPicDataBean.upload_progress = 0;//初始化进度条
        uploadPicDataBean.local_path = picPath;
        uploadPicDataBean.upload_status = UPLOAD_LOADING;
        mUpAndDownPicList.add(uploadPicDataBean);
        mAdapter.notifyDataSetChanged();
        Context appContext = getContext();
        // Without an attached context no service starts, and the item stays in the loading state.
        if (appContext != null) {
            Intent intent = new Intent(appContext, UploadPicService.class);
            intent.putExtra("filePath", picPath);
            intent.putExtra("mLessonId", mLessonId);
            intent.putExtra("mLessonUid", mLessonUid);
            appContext.startService(intent);
        }
    }

    /**
     * Removes the old item, deletes its stored record, then adds a new item through uploadFile.
     * Deleting the record first keeps judgeContainerPic from rejecting the path as already
     * uploaded.
     */
    public void retryUploadFile(UpAndDownItemView model) {
        if (model instanceof UploadPicDataBean) {
            picturePath = ((UploadPicDataBean) model).local_path;
            mUpAndDownPicList.remove(model);
        } else if (model instanceof DownloadPicInfoBean) {
            picturePath = ((DownloadPicInfoBean) model).getLocal_path();
            mUpAndDownPicList.remove(model);
        }
        delSinglePicFromDB(picturePath);
        uploadFile(picturePath);
    }

    /**
     * Removes the item from the list and its record from the database; the file itself is left
     * alone.
     */
    public void deleteUploadFile(UpAndDownItemView model) {
        if (model instanceof UploadPicDataBean) {
            picturePath = ((UploadPicDataBean) model).local_path;
            mUpAndDownPicList.remove(model);
        } else if (model instanceof DownloadPicInfoBean) {
            picturePath = ((DownloadPicInfoBean) model).getLocal_path();
            mUpAndDownPicList.remove(model);
        }
        delSinglePicFromDB(picturePath);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Reloads the stored records on every call and returns true only when a non-null local path
     * equals the given path exactly.
     */
    public boolean judgeContainerPic(String path) {

        ArrayList<DownloadPicInfoBean> downloadPicAddressList = getDownloadListFromDB(mLessonId);
        if (downloadPicAddressList == null || downloadPicAddressList.size() == 0) {
            return false;
        } else {
            for (DownloadPicInfoBean downloadPicAddress : downloadPicAddressList) {
                String filePath = downloadPicAddress.getLocal_path();
                if (filePath != null && filePath.equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 图片上传达到上限弹窗
     */
    private void showMaxPicDialog() {
        CommonDialogStyle mCommonDialogStyle = new CommonDialogStyle(
                "亲爱的同学，最多只可上传\n10张图片哦",
                "",
                "我知道了",
                false,
                0,
                0,
                0,
                3,
                "温馨提示",
                true,
                0);
        // One-button notice about the 10-image limit; both button callbacks just dismiss it.
        WithoutFoxDialog mOneTouchOverDuePauseDialog = new WithoutFoxDialog(getContext(), mCommonDialogStyle, new WithoutFoxDialog.dialogOnClickListener() {

            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        mOneTouchOverDuePauseDialog.show();
    }


    /**
     * Only RESULT_OK is handled here; super is called for every result afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera leaves resumeCamera set, so onDestroyView resumes the camera instead.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_IMAGE:
                    Uri resultUri = data.getData();
                    //拿到文件路径
                    String[] proj = {MediaStore.Images.Media.DATA};
                    ContentResolver resolver = getContext().getContentResolver();
                    // Queries the picked content URI for its DATA column to get a file path that
                    // the upload service can read.
                    Cursor cursor = resolver.query(resultUri, proj, null, null, null);
                    if (cursor == null) {
                        return;
                    }
                    // A provider without the DATA column, or an empty cursor, gives no path.
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    String tempPath = index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
                    cursor.close();
                    // Only paths ending in one of these suffixes are uploaded. The match is
                    // case-sensitive, so photo.jpg is accepted but photo.JPG is rejected.
                    if (tempPath != null &&
                            (tempPath.endsWith("jpg") || tempPath.endsWith("bmp") ||
                                    tempPath.endsWith("jpeg") ||
                                    tempPath.endsWith("gif") || tempPath.endsWith("png"))) {
                        picturePath = tempPath;
                        uploadFile(picturePath);
                    } else {
                        ToastUtil.showShortToast("图片无效");
                    }
                    break;
                case CAMERA:
                    // imageTempFile comes from the tv_camera branch. The camera is resumed here
                    // and resumeCamera cleared, so onDestroyView does not resume it a second time.
                    if (imageTempFile != null) {
                        picturePath = imageTempFile.getAbsolutePath();
                        uploadFile(picturePath);
                        ZMMediaEngine.getInstance().resumeLocalCamera();
                        resumeCamera = false;
                    } else {
                        ToastUtil.showShortToast("未能获得图片");
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
