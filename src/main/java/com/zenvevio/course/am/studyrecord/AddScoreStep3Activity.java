/*
 * Third step of adding an exam score. It reads the exam fields from the launching Intent and lets
 * the user pick a textbook version and a book from dialogs that the presenter fills. It also lets
 * the user pick paper photos, and each photo is uploaded through UploadPaperService. Each finished
 * upload comes back as a broadcast, which stores the photo's URL and sets its progress to "100".
 * On submit, the stored URLs are joined with commas and sent along with the exam fields, but only
 * when there are at least as many URLs as photos in the grid. A successful response shows a
 * dialog, and one second later a handler message opens the result screen and finishes this one.
 */
package com.zenvevio.course.am.studyrecord;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.studyrecord.holder.PhotoAdapter;
import com.zenvevio.course.am.studyrecord.photopick.PhotoPick2Activity;
import com.zenvevio.course.am.studyrecord.presenter.StudyPresenterImp;
import com.zenvevio.course.am.studyrecord.service.UploadPaperService;
import com.zenvevio.course.am.studyrecord.view.AddScoreStep3View;
import com.zenvevio.course.am.usercenter.dialog.GradeDialog;
import com.cyvozo.lib.basic.basecomponents.BaseAppCompatActivity;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.dialog.WithPicDialog;
import com.zenvevio.lib.core.log.Log;
import com.zenvevio.lib.core.utils.MapUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.lib.signal.bean.study.GetBookVersionBean;
import com.zenvevio.lib.signal.bean.study.GetTextBookBean;
import com.zenvevio.lib.signal.bean.study.StudentPaperBean;
import com.zenvevio.lib.signal.bean.study.SubjectPaperBean;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddScoreStep3Activity extends BaseActivity implements View.OnClickListener,AddScoreStep3View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.material)
    TextView material;
    @BindView(R.id.book)
    TextView book;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.rl_bool)
    RelativeLayout rlBool;
    /**
     * Passed to the picker as ORIGINAL_PHOTOS. It is cleared before each pick and again after each
     * result, so the picker always opens with nothing preselected.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Action the upload receiver is registered for; an upload result only reaches this screen if
     * it is broadcast with this action.
     */
    private static final String UPLOAD_RESULT = "com.broadcast.uploadpaper";
    //上传图片的广播
    private UploadPicReceiver uploadreceiver;
    /**
     * Every photo shown in the grid: prefilled URLs first, then the local paths of picked photos.
     * Its size is the number of URLs that submit requires.
     */
    private ArrayList<String> totalPhotos = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    /**
     * The exam fields from the Intent are passed unchanged to getStudentPaper. usergrade and
     * stuPhase are both set from the stored user's grade.
     */
    private String examTime, examType, stuSubject,stuGrade,fullMark,classRanking,schoolRanking,userId,usergrade,stuPhase,paperId;
    private String stuPaperUrls = "";
    private SubjectPaperBean.DataBean subjectBean;
    private ProgressDialog mProgressDialog;
    /**
     * Maps a grid index, stored as a string, to the local path uploading at that index. The
     * receiver uses it to find which positions to mark as done.
     */
    private HashMap photoMap = new HashMap();
    private WithPicDialog withPicDialog;
    private UserInfoBean userTable;
    private StudyPresenterImp studyPresenter;
    private List<String> bookVersion;
    private List<String> textbooks;
    private String txtVersion,txtBook;
    /**
     * Progress text for each grid position: "100" for prefilled and finished photos, "0" for
     * photos still uploading.
     */
    private ArrayList<String> percentList = new ArrayList<>();
    //该最大值是需要动态的
    private int selectedMax = 0;
    /**
     * Delays the jump to the result screen after a successful submit; onDestroy drops its pending
     * messages.
     */
    private Handler mHandler;
    /**
     * URLs of finished uploads, in the order they arrived, which can differ from grid order.
     */
    private List<String>urlList = new ArrayList<>();
    /**
     * The URL each finished upload got, by local path, so deleting a photo removes its own URL.
     */
    private HashMap<String, String> urlMap = new HashMap<>();
    private List<String> subjectLists;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.add_score);
        AgentConstant.onEvent("1_xueqing_shijuan_tianjia_3");
        // getColor(int, Theme) only exists from API 23, so older devices use the single-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7));
        }
        rlVersion.setOnClickListener(this);
        rlBool.setOnClickListener(this);
        if (getIntent() != null) {
            examTime = getIntent().getStringExtra("examTime");
            examType = getIntent().getStringExtra("examType");
            stuSubject = getIntent().getStringExtra("stuSubject");
            stuGrade = getIntent().getStringExtra("stuGrade");
            fullMark = getIntent().getStringExtra("fullMark");
            classRanking = getIntent().getStringExtra("classRanking");
            schoolRanking = getIntent().getStringExtra("schoolRanking");
            userId = getIntent().getStringExtra("userId");
            paperId = getIntent().getStringExtra("paperId");
            subjectBean =  (SubjectPaperBean.DataBean)getIntent().getSerializableExtra("subjectBean");
            // Saved paper URLs are shown as already uploaded. For example, "a,b" adds two grid
            // items at "100" and puts both URLs straight into urlList, so submit counts them
            // without uploading again.
            if (subjectBean != null){
                material.setText(subjectBean.getTxtVersion());
                book.setText(subjectBean.getTxtBook());
                stuPaperUrls = subjectBean.getStuPaperUrls();
                if (!StringUtils.isEmpty(stuPaperUrls) && !"".equals(stuPaperUrls)){
                    String[] paperUrls = subjectBean.getStuPaperUrls().split(",");
                    if (paperUrls.length > 0){
                        for (int i = 0 ; i < paperUrls.length;i++){
                            totalPhotos.add(paperUrls[i]);
                            percentList.add(i,"100");
                            urlList.add(paperUrls[i]);
                        }
                    }
                }

            }
            // Kept only so that Jump can forward it to the result screen.
            subjectLists = (List<String>) getIntent().getSerializableExtra("subjectLists");
        }
        userTable = UserInfoDaoHelper.get();
        studyPresenter = new StudyPresenterImp(getApplicationContext(), this);
        // Book versions are fetched only when a stored user exists; otherwise usergrade and
        // stuPhase stay null and no fetch runs here.
        if (userTable != null) {
            usergrade = userTable.getGrade();
            stuPhase = userTable.getGrade();
            studyPresenter.getBookversion(this, stuSubject, usergrade);
        }
        initRecycler();
        initReceiver();
        // The handler is created last; getStudentPaperSuccess checks it for null before posting.
        mHandler = new MyHandler(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_score3;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.zenvevio.course.am.R.menu.menu_score_step_three, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Registered with RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not delivered.
     * onDestroy unregisters it.
     */
    private void initReceiver() {
        uploadreceiver = new UploadPicReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPLOAD_RESULT);
        registerReceiver(uploadreceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    private void initRecycler() {
        // The adapter holds the same totalPhotos and percentList objects, so the receiver and
        // onActivityResult change its data in place and then notify it.
        photoAdapter = new PhotoAdapter(this, totalPhotos,percentList);
        // 处理底部的自适应宽度
        final GridLayoutManager lm = new GridLayoutManager(this, 2);
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return photoAdapter.isFooter(position) ? lm.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The position is read from the item's layout params, so the footer check works
                // during layout.
                int position = layoutParams.getViewAdapterPosition();
                if (photoAdapter.isFooter(position)) {
                    // The footer gets only a 20px bottom gap, while each photo gets 20px on every
                    // side.
                    outRect.set(0, 0, 0, 20);
                } else {
                    outRect.set(20, 20, 20, 20);
                }
            }
        });
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnDelListener(new PhotoAdapter.OnDelListener() {
            @Override
            public void ondelete(int i) {
            // A prefilled photo is its own URL; an uploaded one is found by its local path. A photo
            // still uploading has no URL yet.
            if (urlList!= null && totalPhotos.size() > i && i >= 0){
                String path = totalPhotos.get(i);
                // List.remove(Object) does nothing when the value is absent, which covers a photo
                // that has no URL yet.
                urlList.remove(urlMap.containsKey(path) ? urlMap.get(path) : path);
            }
            }
        });
        photoAdapter.setOnOperationListener(new PhotoAdapter.OperationListener() {
            @Override
            public void onOperationClick(String actionType) {
                // Footer actions arrive as strings: "2" submits, "1" leaves the screen, "0" adds
                // photos.
                switch (actionType) {
                    case "2":// 上传
                        // 拼接已上传图片的地址，全部上传完成后再提交
                        if (paperId == null){
                            paperId = "";
                        }
                        // Rebuilt from urlList on every submit. For [a,b,c] the steps give "a,",
                        // then "a,b,", then "a,b,c"; [a] gives "a"; an empty list leaves "".
                        stuPaperUrls = "";
                        if (urlList != null){
                            for (int i = 0; i < urlList.size();i++){
                              String  url = urlList.get(i);
                                if (i == 0){
                                    if (urlList.size() == 1){
                                        stuPaperUrls = url;
                                    }else{
                                        stuPaperUrls = url+",";
                                    }
                                }else if (i == urlList.size() - 1){
                                    stuPaperUrls = stuPaperUrls+url;
                                } else{
                                    stuPaperUrls = stuPaperUrls+url+",";
                                }
                            }
                        }
                        if (stuPaperUrls != null){
                            // An empty string splits into one element, so it counts as no URLs.
                            int length = stuPaperUrls.isEmpty() ? 0 : stuPaperUrls.split(",").length;
                            // Submits only when every grid photo has a URL. For example, 3 photos
                            // with 2 finished uploads shows the toast instead.
                            if (length >= totalPhotos.size()){
                                studyPresenter.getStudentPaper(AddScoreStep3Activity.this,userId,stuGrade,classRanking,schoolRanking,stuSubject,stuPhase,stuPaperUrls,material.getText().toString(),
                                        book.getText().toString(),examType,examTime,paperId,fullMark);
                            } else {
                                ToastUtil.showShortToast("还有照片没有上传");
                            }
                        }

                        break;

                    case "1":// 返回
                       finish();
                        break;
                    case "0":
                        selectedPhotos.clear();
                        if (totalPhotos != null){
                            // Picker limit: with up to 11 photos it is 9; from 12 to 19 photos it
                            // is 20 minus the count (15 photos gives 5). At 20 or more, the value
                            // from the previous pick is kept.
                            if (totalPhotos.size() <= 11){
                                selectedMax = 9;
                            }else if (totalPhotos.size() < 20){
                                selectedMax = 20 - totalPhotos.size();
                            }
                        }
                        String[] permission = new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        // The base-class permission helper runs onGranted or onDenied. The picker
                        // starts with request code 233, which onActivityResult accepts.
                        requestRunPermisssion(permission, new BaseAppCompatActivity.PermissionListener() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(AddScoreStep3Activity.this, PhotoPick2Activity.class);
                                final Bundle bundle = new Bundle();
                                bundle.putInt("MAX_COUNT",selectedMax );
                                bundle.putBoolean("SHOW_CAMERA", true);
                                bundle.putBoolean("PREVIEW_ENABLED", false);
                                bundle.putStringArrayList("ORIGINAL_PHOTOS", selectedPhotos);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 233);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {
                                ToastUtil.showShortToast("存储权限没有打开，此功能暂时没有办法使用");
                            }

                        });
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The version row shows cached versions or fetches them again. The book row needs both the
        // versions and a chosen version before it shows textbooks or fetches them.
        switch (v.getId()){
            case R.id.rl_version:
                if (userTable != null && !StringUtils.isEmpty(userTable.getGrade())) {
                    if (bookVersion != null){
                        showDialog(bookVersion,"0");
                    }else{
                        studyPresenter.getBookversion(this, stuSubject, usergrade);
                    }
                }
                break;
            case R.id.rl_bool:
                if (userTable != null && !StringUtils.isEmpty(userTable.getGrade())) {
                    // This local variable hides the field of the same name and holds the version
                    // text currently shown.
                    String txtVersion = material.getText().toString();
                    if (bookVersion != null){
                        if (!StringUtils.isEmpty(txtVersion)){
                            if (textbooks != null){
                                showDialog(textbooks,"1");
                            }else{
                                studyPresenter.gettextbook(this,stuSubject,txtVersion,usergrade);
                            }
                        }else{
                            ToastUtil.showShortToast("请先选择教材版本");
                        }

                    }else{
                        studyPresenter.getBookversion(this, stuSubject, usergrade);
                    }
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with code 233 or 666 are handled, and only when RESULT_OK; a missing Intent or
        // list returns without changes.
        if (resultCode == RESULT_OK && (requestCode == 233||requestCode == 666)) {
            List<String> temp = null;
            if (data != null){
                temp = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (temp == null) {
                return;
            }
            selectedPhotos.clear();
            // New paths go to the end of the grid. The index is the old count plus i, so 3
            // existing photos and 2 picked give indices 3 and 4.
            totalPhotos.addAll(temp);
            for (int i = 0; i < temp.size(); i++) {
                String adress = temp.get(i);
                int index = totalPhotos.size() -temp.size()+i;
                photoMap.put(""+index,adress);
                // Inserting at index appends as long as percentList already has one entry for each
                // earlier photo.
                percentList.add(index,"0");
                Log.d("onReceiveonReceive", "adress="+adress);
                // A path that fails the format check keeps its grid slot at "0" and never gets a
                // URL, so the submit count stays short while it remains in the grid.
                boolean validImag = isValidImag(adress);
                if (validImag) {
                    // The receiver matches the broadcast paperName against the local paths in
                    // totalPhotos and photoMap.
                    UploadPaperService.startUploadImg(this, adress, adress.substring(adress.lastIndexOf(".") + 1, adress.length()), adress);
                } else {
                    ToastUtil.showShortToast("图片格式不支持。");
                }

            }
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs for each finished upload. It stores the URL under the photo's path and marks every grid
     * index mapped to that path as complete.
     */
    public class UploadPicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UPLOAD_RESULT.equals(intent.getAction())) {
                String paperName= intent.getStringExtra("paperName");
                String paperUrl = intent.getStringExtra("paperUrl");
                // A photo deleted while it uploaded is no longer in the grid, so its URL is not kept.
                if (totalPhotos.contains(paperName)) {
                    urlList.add(paperUrl);
                    urlMap.put(paperName, paperUrl);
                }
                List<String> keyList = MapUtils.getKeyList(photoMap,paperName);
                for (int i=0;i<keyList.size();i++){
                    String  key = keyList.get(i);
                    Log.d("onReceiveonReceive", "index="+key);
                    // Keys were written as ""+index, so they parse back to grid positions.
                    int index = Integer.parseInt(key);
                    percentList.set(index,"100");
                    photoAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    @Override
    public void getBookversionSuccess(GetBookVersionBean getBookVersionBean) {
        if (getBookVersionBean != null){
            bookVersion = getBookVersionBean.getData();
            if (!StringUtils.isEmpty(material.getText().toString())){
                studyPresenter.gettextbook(this,stuSubject,material.getText().toString(),usergrade);
            }
        }

    }

    @Override
    public void gettextbook(GetTextBookBean getTextBookBean) {
        if (getTextBookBean != null){
            if (getTextBookBean.getData() != null){
                textbooks = getTextBookBean.getData();

            }
        }
    }

    @Override
    public void getBookversionMsg(String msg) {
        if (!StringUtils.isEmpty(msg)){
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void getStudentPaperSuccess(StudentPaperBean studentPaperBean) {
        if (studentPaperBean != null){
            withPicDialog = new WithPicDialog(AddScoreStep3Activity.this);
            withPicDialog.show();
            if (mHandler != null){
                mHandler.sendEmptyMessageDelayed(MyHandler.MessageWhat, 1000);
            }
        }
    }
    /**
     * Opens the result screen with the subject and subject list, then sets RESULT_OK for the
     * caller before finishing.
     */
    public void Jump(){
        AgentConstant.onEvent("1_xueqing_shijuan_tianjia_tijiao");
        Intent intent = new Intent(AddScoreStep3Activity.this, ScoreResultActivity.class);
        intent.putExtra("stuSubject",stuSubject);
        intent.putExtra("subjectLists", (Serializable) subjectLists);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused by later calls.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }

    /**
     * opeType "0" picks a textbook version and "1" picks a book. A null or empty list shows
     * info_fail instead of a dialog.
     */
    public void showDialog(final List<String> mList,final String opeType){
        if (mList != null && mList.size() > 0){
            final GradeDialog mDialog = new GradeDialog(AddScoreStep3Activity.this,mList);
            mDialog.setOkListener(new GradeDialog.OkListenr() {
                @Override
                public void selectIndex(int mindex) {
                    String item = mList.get(mindex);
                    if ("0".equals(opeType)){
                        txtVersion = item;
                        //发生改变
                        if (!item.equals(material.getText().toString()) ){
                            book.setText("");
                        }
                        material.setText(item);
                        //现在就是动态加载
                        studyPresenter.gettextbook(AddScoreStep3Activity.this,stuSubject,item,usergrade);
                    }else if ("1".equals(opeType)){
                        book.setText(item);
                        txtBook = item;
                    }
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }else{
            ToastUtil.showShortToast(getResources().getString(R.string.info_fail));
        }

    }

    /**
     * Compares the text after the last dot with a lowercase list, so the match is case-sensitive:
     * "a.png" passes and "a.PNG" fails. A path with no dot compares the whole string.
     */
    private boolean isValidImag(String imgPath) {
        String name = imgPath.substring(imgPath.lastIndexOf(".") + 1, imgPath.length());
        Log.d("isValidImag", "name="+name+"//"+imgPath);
        List<String> mList = new ArrayList<>();
        mList.add("jpg");
        mList.add("png");
        mList.add("jpeg");
        mList.add("gif");
        mList.add("bmp");
        return mList.contains(name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with initReceiver.
        unregisterReceiver(uploadreceiver);
        totalPhotos.clear();
        totalPhotos = null;
        if (studyPresenter != null){
            studyPresenter.onDestory();
        }
        if (withPicDialog!= null){
            withPicDialog.dismiss();
            withPicDialog = null;
        }
        if (mHandler != null){
            // Removing pending messages stops Jump from running after the screen is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
    /**
     * Static handler holding the activity through a WeakReference, so a pending message does not
     * keep the activity alive. If the activity is already collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        private static final int MessageWhat = 1;

        private WeakReference<AddScoreStep3Activity> activityWeakReference;

        public MyHandler(AddScoreStep3Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddScoreStep3Activity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MessageWhat:
                        activity.Jump();
                        break;
                    default:
                        break;
                }
            }
        }

    }

}
