/*
 * Shows and edits the signed-in user's profile. onCreate asks the presenter for the profile, and
 * getUserInfoSuccess fills the avatar, name, email, gender, grade and location rows and builds the
 * grade dialog. Tapping a row opens a dialog, the city picker or an edit screen; picked values go
 * to presenter.modifyInfo, and edit flags set beforehand tell modifyInfoSuccess which label to
 * refresh. A new avatar comes from an RxPaparazzo camera or gallery flow with a square crop, is
 * uploaded through the presenter, and the returned URL is saved to the local user record and shown
 * with Glide. An "action_code" extra can open the avatar or gender chooser at start, or the city
 * picker once the window has focus.
 */
package com.zenvevio.course.am.usercenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.miguelbcr.ui.rx_paparazzo2.RxPaparazzo;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.CustomMaxSize;
import com.miguelbcr.ui.rx_paparazzo2.entities.size.OriginalSize;
import com.yalantis.ucrop.UCrop;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.pointsmall.NewAddressListActivity;
import com.zenvevio.course.am.uploadpic.dialog.ChoosePicDialog;
import com.zenvevio.course.am.usercenter.bean.ModifyInfoBean;
import com.zenvevio.course.am.usercenter.bean.UploadHeadBean;
import com.zenvevio.course.am.usercenter.bean.UserCenterInfoBean;
import com.zenvevio.course.am.usercenter.dialog.CityPickerPopupWindow;
import com.zenvevio.course.am.usercenter.dialog.GradeDialog;
import com.zenvevio.course.am.usercenter.presenter.ModifiedInfoPresenterImp;
import com.zenvevio.course.am.usercenter.view.ModifiedInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description:个人信息页面
 */
public class UserInfoActivity extends BaseMvpActivity<ModifiedInfoPresenterImp> implements View.OnClickListener,
        ModifiedInfoView {
    public static final String TAG = UserInfoActivity.class.getSimpleName();
    @BindView(R.id.name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.sex_layout)
    LinearLayout mSexLayout;
    @BindView(R.id.location_layout)
    LinearLayout mLocationLayout;
    @BindView(R.id.head_layout)
    LinearLayout mHeadLayout;
    @BindView(R.id.user_img)
    ImageView mUserImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.email)
    TextView mEmail;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.location)
    TextView mLocation;
    @BindView(R.id.email_layout)
    LinearLayout mEmailLayout;
    @BindView(R.id.my_address)
    LinearLayout mAddressLayout;
    @BindView(R.id.my_grade_layout)
    LinearLayout myGradeLayout;
    @BindView(R.id.user_info_bcg)
    LinearLayout mUserInfoBcg;
    /**
     * Request codes that let onActivityResult tell results from EditNameActivity and
     * EditEmailActivity apart.
     */
    private final int EDIT_NAME_REQUESTCODE = 10231;   //请求码
    private final int EDIT_EMAIL_REQUESTCODE = 10232;
    @BindView(R.id.grade_name)
    TextView mGradeName;
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    /**
     * Order matters: the sex dialog's item position is stored in sexPosition and used as the index
     * into this array, both for the value sent and for the label. headArray's order matches the
     * switch in updateHeadImg (0 camera, 1 gallery).
     */
    private String[] sexArray = new String[]{"男", "女"};
    private String[] headArray = new String[]{"拍照", "从相册中选择"};

    private CityPickerPopupWindow mCityPicker;
    /**
     * These start as empty strings so modifyInfoSuccess never joins nulls into the label.
     * setStuProv fills them from the profile, and the city picker callback overwrites them.
     */
    private String stuProv = "", stuCity = "", stuArea = "";
    private ProgressDialog mDialog;
    private GradeDialog gradeDialog;
    private String stuGrade;
    private int sexPosition = 0;   //性别角标0代表男，1代表女
    /**
     * Each flag is set just before its modifyInfo call and cleared in modifyInfoSuccess. The flags
     * only decide which label that callback rewrites.
     */
    private boolean editSex = false;
    private boolean editLocation = false;   //编辑地址
    private boolean editGrade = false;   //编辑年级
    /**
     * Created lazily by initHandler and used only to open the city picker after a delay. onDestroy
     * clears it.
     */
    private Handler handler = null;

    /**
     * Holds the "action_code" extra until it has been handled. It is set to null afterwards so
     * that later focus changes do not repeat the action.
     */
    private String taskCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "个人资料");
        // Codes "008" and "009" open their dialogs here, before the profile request goes out. Code
        // "002" is left for onWindowFocusChanged.
        handleTaskIntent();
        initView();
        // The answer arrives in getUserInfoSuccess, getUserInfoFailure or getUserInfoOnNextErro.
        presenter.getUserInfo();
    }

    private void handleTaskIntent() {
        Intent intent = getIntent();
        if (intent == null) return;
        taskCode = intent.getStringExtra("action_code");
        if (TextUtils.isEmpty(taskCode)) return;
        // Any other code, including "002", is not cleared here, so it stays in taskCode for
        // onWindowFocusChanged to read.
        switch (taskCode) {
            case "008":
                updateHeadImg();
                taskCode = null;
                break;
            case "009":
                updateSex();
                taskCode = null;
                break;
        }
    }

    private void initHandler() {
        // taskCode is cleared only when the delayed message runs. A second focus gain inside the
        // 800 ms window would therefore queue a second picker, and removing pending messages here
        // prevents that.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handler == null) {
            // A Handler built without a Looper binds to the current thread's looper. Here that is
            // the main thread, because this is reached from onWindowFocusChanged.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    updateCity();
                    taskCode = null;
                }
            };
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The city picker is anchored to a view in this window, so it is opened only after the
        // window has gained focus, and then 800 ms later.
        if (!hasFocus) return;
        if (TextUtils.isEmpty(taskCode)) return;
        initHandler();
        // Only "002" is acted on here. Other codes fall through and taskCode keeps its value.
        switch (taskCode) {
            case "002":
                handler.sendEmptyMessageDelayed(0, 800);
                break;
        }
    }

    @Override
    protected ModifiedInfoPresenterImp createPresenter() {
        return new ModifiedInfoPresenterImp(this);
    }

    private void initView() {
        mNameLayout.setOnClickListener(this);
        mEmailLayout.setOnClickListener(this);
        mSexLayout.setOnClickListener(this);
        mLocationLayout.setOnClickListener(this);
        mHeadLayout.setOnClickListener(this);
        mAddressLayout.setOnClickListener(this);
        myGradeLayout.setOnClickListener(this);
    }

    /**
     * @desc 上传头像图片
     */
    private void updateHeadImg() {
        AgentConstant.onEvent("4_ziliao_touxiang");

        ChoosePicDialog headDialog = new ChoosePicDialog(this, headArray, null);
        headDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                // The positions follow headArray. Each branch starts its flow and then dismisses
                // the dialog.
                switch (position) {
                    case 0://拍照
                        captureImageWithCrop();
                        headDialog.dismiss();
                        break;
                    case 1://从相册中选择
                        pickupImage();
                        headDialog.dismiss();
                        break;
                }
            }
        });
        headDialog.isTitleShow(false).cornerRadius(2).itemTextColor(Color.parseColor("#676666"))
                .itemTextSize(15).itemHeight(52)
                .cancelText(Color.parseColor("#676666")).cancelTextSize(15)
                .dividerColor(Color.parseColor("#e0e0e0")).lvBgColor(Color.parseColor("#ffffffff")).show();

    }

    /**
     * @desc 更新性别
     */
    private void updateSex() {
        AgentConstant.onEvent("4_ziliao_xingbie");

        ChoosePicDialog sexDialog = new ChoosePicDialog(this, sexArray, null);
        sexDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                AgentConstant.onEvent("4_ziliao_xingbie_wancheng");

                // Both branches are the same except for the index. For example, position 1 stores
                // sexPosition 1 and sends sexArray[1] in the third slot of modifyInfo, with every
                // other slot left empty. The label changes only later, in modifyInfoSuccess.
                switch (position) {
                    case 0://男
                        editSex = true;
                        sexPosition = position;
                        presenter.modifyInfo("", "", sexArray[position], "",
                                "", "", "");
                        sexDialog.dismiss();
                        break;
                    case 1:
                        editSex = true;
                        sexPosition = position;
                        presenter.modifyInfo("", "", sexArray[position], "",
                                "", "", "");
                        sexDialog.dismiss();
                        break;
                }
            }
        });
        sexDialog.isTitleShow(false).cornerRadius(2).itemTextColor(Color.parseColor("#676666"))
                .itemTextSize(15).itemHeight(52)
                .cancelText(Color.parseColor("#676666")).cancelTextSize(15)
                .dividerColor(Color.parseColor("#e0e0e0")).lvBgColor(Color.parseColor("#ffffffff")).show();

    }

    /**
     * @desc 更改地址
     */
    private void updateCity() {
        AgentConstant.onEvent("4_ziliao_gaokao");

        // The picked values are copied into the fields before the request is sent, because
        // modifyInfoSuccess builds the label from the fields. For example, picks "A", "B", "C"
        // later show as "A B C".
        mCityPicker = new CityPickerPopupWindow(UserInfoActivity.this, (String stuProv1, String stuCity1, String stuArea1) -> {
            AgentConstant.onEvent("4_ziliao_gaokao_wancheng");
            editLocation = true; //onSuccess()时将地址的值设置给小标题
            stuProv = stuProv1;
            stuCity = stuCity1;
            stuArea = stuArea1;
            presenter.modifyInfo("", "", "", "", stuProv1, stuCity1, stuArea1);
        });
        // The popup appears at the bottom of the screen, using the page's root layout as its
        // anchor view.
        mCityPicker.showAtLocation(
                (View) findViewById(R.id.user_info_bcg), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //更改名字
            case R.id.name_layout:
                AgentConstant.onEvent("4_ziliao_xingming");
                Intent intent = new Intent(UserInfoActivity.this, EditNameActivity.class);
                // The current text is passed so the edit screen can start from it. The new value
                // returns through onActivityResult under EDIT_NAME_REQUESTCODE.
                intent.putExtra("nick_name", mName.getText().toString().trim());
                startActivityForResult(intent, EDIT_NAME_REQUESTCODE);
                break;

            //更改邮箱
            case R.id.email_layout:
                AgentConstant.onEvent("4_ziliao_youxiang");
                Intent intent01 = new Intent(UserInfoActivity.this, EditEmailActivity.class);
                intent01.putExtra("email", mEmail.getText().toString().trim());
                startActivityForResult(intent01, EDIT_EMAIL_REQUESTCODE);
                break;

            //修改性别
            case R.id.sex_layout:
                updateSex();
                break;
            //修改地址
            case R.id.location_layout:
                updateCity();
                break;
            //修改头像
            case R.id.head_layout:
                updateHeadImg();
                break;
            //我的地址列表
            case R.id.my_address:
                Intent intent1 = new Intent(this, NewAddressListActivity.class);
                intent1.putExtra("look_address", true);
                startActivity(intent1);
                break;
            //我的年级
            case R.id.my_grade_layout:
                // gradeDialog is null until a profile with grade values has loaded, so a tap
                // before then does nothing. getUserInfoSuccess also makes this row unclickable for
                // a paid record.
                if (gradeDialog != null) {
                    gradeDialog.show();
                    AgentConstant.onEvent("4_ziliao_nianji");
                }
                break;

            default:
                break;

        }
    }

    /**
     * Takes a camera photo, keeps its original size, and crops it to a 1:1 square using the crop
     * toolbar colour.
     */
    private void captureImageWithCrop() {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.crop_tab_bck));
        options.withAspectRatio(1, 1);

        OriginalSize size = new OriginalSize();

        // The work runs on the io scheduler and results come back on the main thread. targetUI()
        // returns this activity, so a cropped file path reaches loadImage and is uploaded. Any
        // error shows one generic failure toast.
        RxPaparazzo.single(this).size(size).crop(options).usingCamera()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!checkResultCode(response.resultCode())) return;
                    if (response.data() != null && response.data().getFile() != null)
                        response.targetUI().loadImage(response.data().getFile().getPath());
                }, error -> ToastUtil.showLongToast("操作失败，请重试"));
    }

    private void pickupImage() {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.crop_tab_bck));
        options.withAspectRatio(1, 1);

        // Gallery picks are stored in internal storage, limited by CustomMaxSize(500), and cropped
        // to a 1:1 square.
        CustomMaxSize size = new CustomMaxSize(500);

        RxPaparazzo.single(this).useInternalStorage().crop(options).size(size)
                .usingGallery().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (!checkResultCode(response.resultCode())) return;
                    if (response.data() != null && response.data().getFile() != null)
                        response.targetUI().loadImage(response.data().getFile().getPath());
                }, error -> ToastUtil.showLongToast("操作失败，请重试"));

    }

    /**
     * Codes 2 and 3 show the permission toasts. Only RESULT_OK returns true and lets the caller go
     * on; any other code, such as a cancel, returns false without a toast.
     */
    private boolean checkResultCode(int resultCode) {
        if (resultCode == 2) ToastUtil.showShortToast("用户已取消拍照权限");
        else if (resultCode == 3) ToastUtil.showShortToast("用户没有获得拍照权限，请前往设置允许应用拍照权限");
        return resultCode == RESULT_OK;
    }

    private void loadImage(String imagePath) {
        // The presenter reports back through uploadHeadImgSuccess or uploadHeadImgFailure.
        presenter.uploadHeadImg(imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked here. A label changes only when data is present and carries a
        // non-empty extra; the name comes back under "name", not the "nick_name" key sent out.
        if (requestCode == EDIT_NAME_REQUESTCODE) {
            if (data != null) {
                String nickName = data.getStringExtra("name");
                if (StringUtils.isEmpty(nickName)) return;
                mName.setText(nickName);
            }
        } else if (requestCode == EDIT_EMAIL_REQUESTCODE) {
            if (data != null) {
                String email = data.getStringExtra("email");
                if (StringUtils.isEmpty(email)) return;
                mEmail.setText(email);
            }
        }
    }

    @Override
    public void uploadHeadImgSuccess(UploadHeadBean uploadHeadBean) {
        ToastUtil.showShortToast(uploadHeadBean.getMessage());
        // The URL is saved to the local record only when it is non-empty and a record exists.
        // Glide still runs either way, and the placeholder covers an empty URL.
        String avatarUrl = uploadHeadBean.getData().getAvatarUrl();
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (!StringUtils.isEmpty(avatarUrl) && userInfoBean != null) {
            userInfoBean.setHeadImage(avatarUrl);
            UserInfoDaoHelper.update(userInfoBean);
        }
        Glide.with(this)
                .load(avatarUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存修改的图片
                .fitCenter().circleCrop().placeholder(R.mipmap.default_head_img)
                .into(mUserImg);
    }

    @Override
    public void uploadHeadImgFailure(String message) {
        ToastUtil.showShortToast(message);
    }


    @Override
    public void showProgress(String path) {
        if (mDialog != null) {
            mDialog = null;
        }
        // Each call builds a new dialog with the given text and keeps it in mDialog so
        // closeProgress can dismiss it.
        mDialog = showProgressDialog(this, path);
        mDialog.show();
    }

    @Override
    public void closeProgress() {
        // Nothing is dismissed while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        dismissDialog(mDialog);
    }

    @Override
    public void getUserInfoOnCompleted() {

    }

    @Override
    public void getUserInfoSuccess(UserCenterInfoBean userCenterInfoBean) {
        UserCenterInfoBean.DataBean data = userCenterInfoBean.getData();
        if (data == null) return;
        Glide.with(this)
                .load(data.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter().circleCrop().placeholder(R.mipmap.default_head_img)
                .into(mUserImg);

        // Each text row is overwritten only when the server value is non-empty; otherwise the row
        // keeps its current text.
        if (!StringUtils.isEmpty(data.getFirstName())) {
            mName.setText(data.getFirstName());
        }

        if (!StringUtils.isEmpty(data.getEmail())) {
            mEmail.setText(data.getEmail());
        }

        if (!StringUtils.isEmpty(data.getStuGender())) {
            mSex.setText(data.getStuGender());
        }

        if (!StringUtils.isEmpty(data.getStuGrade())) {
            mGradeName.setText(data.getStuGrade());
            // The grade is also copied into the local user record when that record exists.
            UserInfoBean userInfoBean = UserInfoDaoHelper.get();
            if (userInfoBean != null) {
                userInfoBean.setGrade(data.getStuGrade());
                UserInfoDaoHelper.update(userInfoBean);
            }
        }
        // The null check comes first so that comparing to 1 never unboxes a null Integer. A value
        // of 1 removes the arrow and makes the row unclickable. Null or any other value shows the
        // arrow and makes the row clickable.
        if (data.getHasPaidRecord() != null && data.getHasPaidRecord() == 1) {
            mGradeName.setCompoundDrawables(null, null, null, null);
            myGradeLayout.setClickable(false);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.calendar_april_right_icon_normal);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mGradeName.setCompoundDrawables(null, null, drawable, null);
            myGradeLayout.setClickable(true);
        }
        if (!ListUtils.isEmpty(data.getGradeValues())) {
            // The dialog is rebuilt on every profile load. An empty or null list sets it to null,
            // which turns row taps into no-ops.
            gradeDialog = new GradeDialog(UserInfoActivity.this, data.getGradeValues());
            gradeDialog.setOkListener(new GradeDialog.OkListenr() {
                @Override
                public void selectIndex(int index) {
                    // The index points into the same list that was given to the dialog. The local
                    // record takes the grade at once, but the label waits for modifyInfoSuccess.
                    stuGrade = data.getGradeValues().get(index);
                    UserInfoBean userInfoBean = UserInfoDaoHelper.get();
                    if (userInfoBean != null) {
                        userInfoBean.setGrade(stuGrade);
                        UserInfoDaoHelper.update(userInfoBean);
                    }
                    editGrade = true;
                    presenter.modifyInfo("", "", "", stuGrade,
                            "", "", "");
                    gradeDialog.dismiss();

                    AgentConstant.onEvent("4_ziliao_nianji_wancheng");
                }
            });
        } else {
            gradeDialog = null;
        }
        setStuProv(data);
    }

    private void setStuProv(UserCenterInfoBean.DataBean data) {
        // The fields and the label change only for non-empty parts. For example, province "P",
        // city "C" and an empty area show "P C" and leave stuArea as it was. An empty province
        // with city "C" and area "D" shows "C D". If all three are empty, the label is left
        // untouched.
        if (!StringUtils.isEmpty(data.getStuProv())) {
            stuProv = data.getStuProv();
            if (!StringUtils.isEmpty(data.getStuCity())) {
                stuCity = data.getStuCity();
                if (!StringUtils.isEmpty(data.getStuArea())) {
                    stuArea = data.getStuArea();
                    mLocation.setText(data.getStuProv() + " " + data.getStuCity() + " " + data.getStuArea());
                } else {
                    mLocation.setText(data.getStuProv() + " " + data.getStuCity());
                }
            } else {
                mLocation.setText(data.getStuProv());
            }
        } else if (!StringUtils.isEmpty(data.getStuCity())) {
            stuCity = data.getStuCity();
            if (!StringUtils.isEmpty(data.getStuArea())) {
                stuArea = data.getStuArea();
                mLocation.setText(data.getStuCity() + " " + data.getStuArea());
            } else {
                mLocation.setText(data.getStuCity());
            }
        }
    }

    @Override
    public void getUserInfoFailure(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    public void getUserInfoOnNextErro(Throwable e) {
        ToastUtil.showShortToast("请求出错，请稍后再试");
    }

    @Override
    public void modifyInfoOnCompleted() {

    }

    @Override
    public void modifyInfoSuccess(ModifyInfoBean modifyInfoBean) {
        ToastUtil.showShortToast(modifyInfoBean.getMessage());
        // Each flag is checked on its own. For example, sexPosition 1 shows sexArray[1].
        if (editSex) {
            editSex = false;
            mSex.setText(sexArray[sexPosition]);
        }
        if (editLocation) {
            editLocation = false;
            // Unlike setStuProv, this always joins all three parts with spaces, so an empty area
            // leaves a trailing space, as in "A B ".
            mLocation.setText(stuProv + " " + stuCity + " " + stuArea);

        }
        if (editGrade) {
            editGrade = false;
            mGradeName.setText(stuGrade);
        }
    }

    @Override
    public void modifyInfoFailure(String message) {
        ToastUtil.showShortToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed message so the city picker cannot open after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        //关闭选取省市区对话框
        if (mCityPicker != null && mCityPicker.isShowing()) {
            mCityPicker.dismiss();
        }
    }

    @Override
    public void modifyInfoOnNextErro(Throwable e) {
        ToastUtil.showShortToast("请求出错，请稍后再试");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.individual_user_info;
    }
}
