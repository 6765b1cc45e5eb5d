/*
 * Screen for entering a delivery address, either a new one or one being edited that arrives
 * through intent extras. On save, the toolbar handler checks the recipient name, phone, chosen
 * region and detail text in that order, and shows a toast for the first failure. Otherwise it
 * sends the fields as a map to AddAddressPresenter: modifyAddress when the ismodify extra is true,
 * addAddress otherwise. The region comes from CityPickerPopupWindow and is kept in stuProv,
 * stuCity and stuArea, which address() reads. When the presenter calls updateView, the activity
 * sets a preference flag, returns RESULT_OK and finishes.
 */
package com.zenvevio.course.am.pointsmall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseToolbarActivity;
import com.zenvevio.course.am.pointsmall.presenter.AddAddressPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.AddAddressPresenterImp;
import com.zenvevio.course.am.pointsmall.view.AddAddressView;
import com.zenvevio.course.am.usercenter.dialog.CityPickerPopupWindow;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.RegexUtil;
import com.cyvozo.lib.basic.utils.StringUtils;

public class AddEditAdressActivity extends BaseToolbarActivity implements AddAddressView, View.OnClickListener {


    @BindView(R.id.et_shoujianren)
    EditText etShoujianren;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.rl_street)
    RelativeLayout rlStreet;
    @BindView(R.id.et_detail)
    EditText etDetail;
    private CityPickerPopupWindow mCityPicker;
    /**
     * These start empty but become null when the intent lacks the matching extras, because
     * getStringExtra returns null for a missing key.
     */
    private String stuProv="";//省份
    private String stuCity="";//城市
    private String stuArea="";//区县
    private AddAddressPresenter addAdressPresenter;
    /**
     * Read from the ismodify extra; it chooses modifyAddress over addAddress on save.
     */
    private boolean ismodify = false;
    private String addressdetail;
    private String mobile;
    private String addressee;
    /**
     * Id of the address being edited, read from the id extra; address() adds it to the map only
     * when it is non-null.
     */
    private String itemid;
    private String location;
    /**
     * Created on the first showProgress and reused afterwards.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.add_adress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The presenter receives this activity, which implements AddAddressView with the callbacks
        // below.
        addAdressPresenter = new AddAddressPresenterImp(this);
        setToolbarMidString("新增收货地址");
        setToolbarLeftDrawableId(R.mipmap.back_btn);
        setToolbarLeftOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setToolbarRightString("保存");
        setToolbarRightOnClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check runs only if the previous one passed, so the user sees one toast for
                // the first problem.
                String strShoujianren = etShoujianren.getText().toString().trim();
                if (!StringUtils.isEmpty(strShoujianren) && RegexUtil.isRegexName(strShoujianren)) {
                    // eLen counts ASCII letters by deleting them and comparing lengths, and every
                    // other character counts double in lastlen. For example, "Li明" gives eLen 2
                    // and lastlen 2 + 1*2 = 4, which is inside the range.
                    int eLen = strShoujianren.length() - strShoujianren.replaceAll("[a-zA-Z]", "").length();
                    int lastlen=eLen+(strShoujianren.length()-eLen)*2;
                    // A name made only of double-counted characters may therefore have 1 to 7 of
                    // them, and a Latin-only name 2 to 14 letters.
                    if (lastlen >= 2 && lastlen <= 14) {
                        String strPhone = etMobile.getText().toString().trim();
                        if (!StringUtils.isEmpty(strPhone) && RegexUtil.isPhoneNumber(strPhone)) {
                            // The region check reads the label text rather than the stu fields, so
                            // a label filled from the intent satisfies it.
                            if(!"".equals(tvLocation.getText().toString().trim())){
                                if(!"".equals(etDetail.getText().toString().trim())){
                                    // Editing passes the stored item id so the map gets an id
                                    // entry, while adding passes null and leaves it out. The phone
                                    // is read again from the field, giving the same trimmed value
                                    // as strPhone.
                                    if (ismodify) {
                                        //edit and click save
                                        addAdressPresenter.modifyAddress(AddEditAdressActivity.this, address(strShoujianren, etMobile.getText().toString().trim(), etDetail.getText().toString().trim(), itemid));
                                    } else {
                                        //add and click save
                                        addAdressPresenter.addAddress(AddEditAdressActivity.this, address(strShoujianren, etMobile.getText().toString().trim(), etDetail.getText().toString().trim(), null));
                                    }

                                }else{
                                    ToastDialog.showToast(AddEditAdressActivity.this, "您忘记输入详细地址了。");
                                }

                            }else{
                                ToastDialog.showToast(AddEditAdressActivity.this, "请选择所在地区");
                            }

                        } else {
                            ToastDialog.showToast(AddEditAdressActivity.this, "目前只支持11位数字手机号");
                        }
                    } else {
                        ToastDialog.showToast(AddEditAdressActivity.this, "学生姓名应为2-14位中英文");
                    }
                } else {
                    ToastDialog.showToast(AddEditAdressActivity.this, "学生姓名请输入2-14位中英文");
                }

            }
        });
        rlLocation.setOnClickListener(this);
        // Prefills the form from extras; for a new address most extras are absent, so the fields
        // receive null.
        Intent intent = this.getIntent();
        if (intent != null) {
            ismodify = getIntent().getBooleanExtra("ismodify", false);
            addressee = getIntent().getStringExtra("addressee");
            mobile = getIntent().getStringExtra("mobile");
            stuProv = getIntent().getStringExtra("stuProv");
            stuCity = getIntent().getStringExtra("stuCity");
            stuArea= getIntent().getStringExtra("stuArea");
            addressdetail=getIntent().getStringExtra("addressdetail");
            itemid=getIntent().getStringExtra("id");
            etShoujianren.setText(addressee);
            etMobile.setText(mobile);
            tvLocation.setText(location);
            etDetail.setText(addressdetail);
            // The label is rebuilt only when both province and city arrived; a missing stuArea is
            // concatenated as the text null.
            if(stuProv!=null&&stuCity!=null){
                tvLocation.setText(stuProv+" "+stuCity+" "+stuArea);
            }
        }
    }


    @Override
    public void showMessage(String message) {
        // Empty messages show no toast, but a null message is not filtered by this check.
        if(!"".equals(message))
            ToastDialog.showToast(this,message);
    }

    @Override
    public void showProgress() {
        // Reusing one dialog means repeated showProgress calls show the same dialog again instead
        // of opening more.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }

        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        // Does nothing if showProgress never ran.
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }

    @Override
    public void updateView(String message) {
        // Records isAddAdress as true in preferences before returning RESULT_OK to the caller; the
        // message argument is not used.
        PreferencesUtils.putBoolean(this, "isAddAdress", true);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_location:
                // Closes the keyboard before the picker opens at the bottom; peekDecorView can
                // return null when the window has no view yet.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // The picker is built once and reused, keeping its selection listener for later
                // opens.
                if (mCityPicker == null) {
                    mCityPicker = new CityPickerPopupWindow(AddEditAdressActivity.this, (province, city, county) -> {
                        // With no county, the province fills the first two slots and the city
                        // becomes the district. Picking province A and city B without a county
                        // stores A, A, B.
                        if (!StringUtils.isEmpty(county)) {
                            stuProv = province;
                            stuCity = city;
                            stuArea = county;
                        } else {
                            stuProv = province;
                            stuCity = province;
                            stuArea = city;
                        }
                        tvLocation.setText(stuProv + " " + stuCity + " " + stuArea);
                    });
                }
                // Anchored at the bottom of the user_info_bcg view's window with no offset.
                mCityPicker.showAtLocation((View) findViewById(R.id.user_info_bcg), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResultonActivityResult", "AddEditAdressActivity");
        // Any result of RESULT_OK closes this screen with RESULT_OK as well; requestCode is not
        // checked.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * The fields of an address as the add and edit requests send them; id only when editing.
     */
    private HashMap<String, Object> address(String addressee, String mobile, String detail, String id) {
        // The region entries come from stuProv, stuCity and stuArea, which may be null, and
        // postCode is always sent as an empty string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressee", addressee);
        map.put("mobile", mobile);
        map.put("province", stuProv);
        map.put("city", stuCity);
        map.put("district", stuArea);
        map.put("addressDetail", detail);
        map.put("postCode", "");
        if (id != null) {
            map.put("id", id);
        }
        return map;
    }
}
