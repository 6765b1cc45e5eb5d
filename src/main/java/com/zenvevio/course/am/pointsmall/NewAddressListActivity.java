/*
 * Lists the user's delivery addresses in a swipe-menu RecyclerView and routes all server work
 * through EditAdressPresenter: onResume asks it for the list, updateView receives it, the row
 * menus edit or delete entries and the add button opens AddEditAdressActivity. The points exchange
 * is a chain: the submit button shows a confirmation, its right button calls pursecheck,
 * pursecheckSuccess sends purse with the selected address id, and purseSuccess or purseFail shows
 * the result dialog. The selected address lives in NewEditAddressAdapter's static list and index,
 * shared by the adapter, the delete branch and pursecheckSuccess.
 */
package com.zenvevio.course.am.pointsmall;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseToolbarActivity;
import com.zenvevio.course.am.pointsmall.bean.EditAddressBean;
import com.zenvevio.course.am.pointsmall.holder.NewEditAddressAdapter;
import com.zenvevio.course.am.pointsmall.presenter.EditAdressPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.EditAdressImp;
import com.zenvevio.course.am.pointsmall.view.EditAdressView;
import com.zenvevio.course.am.usercenter.myintergral.IntegralActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithFoxDialog;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的管理地址列表页: the user's delivery addresses, edited and deleted through each row's menu, added with the add
 * button. Opened from the profile with extra "look_address" = true it only shows them; opened to pick one (order
 * confirmation) a tapped address goes back as extra "address_info" with RESULT_OK; opened from a product (extras
 * proId, procount, goal, titleName) the chosen address receives the points exchange.
 */

public class NewAddressListActivity extends BaseToolbarActivity implements EditAdressView {

    /**
     * Bound by the generated view binder, so this field must stay non-private. Its click listener
     * is set in onCreate.
     */
    @BindView(R.id.submit)
    Button submit;

    private EditAdressPresenter editAdressPresenter;
    /**
     * Created on the first showProgress and kept; hiddenProgress dismisses it without dropping the
     * instance.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Null until the first updateView with a non-null list, which is why the submit button and the
     * delete branch check it.
     */
    private ArrayList<EditAddressBean> addresslist;

    private NewEditAddressAdapter mMenuAdapter;
    private SwipeMenuRecyclerView mMenuRecyclerView;
    /**
     * proId, procount, goal and titleName stay null when the intent lacks them; a non-null proId
     * is what puts the screen in exchange mode.
     */
    private String proId;
    private String procount;
    private String goal;
    private String titleName;
    /**
     * True only when the caller passed look_address; it stops a tapped address from being sent
     * back.
     */
    private boolean lookAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_adress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarMidString("选择收货地址");
        setToolbarLeftDrawableId(R.mipmap.back_btn);
        // The back arrow finishes without setResult, so a caller waiting for a result gets
        // RESULT_CANCELED.
        setToolbarLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter must exist before onResume, which calls getDetail on it. The dialog
        // callbacks also reach it through this field.
        editAdressPresenter = new EditAdressImp(NewAddressListActivity.this, NewAddressListActivity.this);
        Intent intent = getIntent();
        // Each missing extra leaves its field null, and look_address defaults to false.
        if (intent != null) {
            proId = getIntent().getStringExtra("proId");
            procount = getIntent().getStringExtra("procount");
            goal = getIntent().getStringExtra("goal");
            titleName = getIntent().getStringExtra("titleName");
            lookAddress = getIntent().getBooleanExtra("look_address", false);
        }
        // Builds the list, the adapter and the add button; rows appear only after getDetail,
        // called from onResume, answers.
        initRecyclerView();
        // the exchange button belongs to a product's exchange only
        submit.setVisibility(proId == null ? View.GONE : View.VISIBLE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog opens only when the server returned at least one address.
                // Pressing its right button starts the check, then pursecheckSuccess, then purse.
                if (addresslist != null && addresslist.size() > 0) {
                    // Raw list of the strings to highlight in the dialog text.
                    ArrayList textslists = new ArrayList();
                    // The bracketed score and the count text are built exactly as they appear in
                    // the message. The same strings go into setHighTextlists, so both must stay
                    // identical.
                    String pointsText = "[" + goal + "]";
                    textslists.add(pointsText);

                    textslists.add(procount + "个");

                    // Example: goal "500", procount "2" and titleName "书包" give 确定使用[500]兑换2个书包?
                    // with [500] and 2个 highlighted. ispursesuccess false makes this the
                    // WithoutFoxDialog confirmation, where 再想想 only closes it.
                    ShowLogindialog(NewAddressListActivity.this, "确定使用" + pointsText + "兑换" + procount + "个"
                            + titleName + "?"
                            , "再想想", "确定", true, false, false, textslists);
                } else {
                    ToastDialog.showToast(NewAddressListActivity.this, "请新增地址");
                }
            }
        });
    }

    /**
     * The order items are added here fixes menuPosition in menuItemClickListener: 0 is edit, 1 is
     * delete. Reordering these items swaps what each button does.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

            // Both buttons use the item_height dimension as their width and fill the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.item_height);

            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            // deleteItem holds the orange 编辑 button, which lands at menu position 0; addItem below
            // holds the red 删除 button at position 1.
            SwipeMenuItem deleteItem = new SwipeMenuItem(NewAddressListActivity.this).setBackgroundDrawable(R.color.edit_orange)
                    .setText("编辑")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。


            SwipeMenuItem addItem = new SwipeMenuItem(NewAddressListActivity.this).setBackgroundDrawable(R.color.edit_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(addItem);// 添加菜单到右侧。
        }
    };

    private void initRecyclerView() {
        // The cast requires recycler_view in edit_adress to be a SwipeMenuRecyclerView.
        mMenuRecyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
        mMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

        mMenuAdapter = new NewEditAddressAdapter(this);
        findViewById(R.id.add_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewAddressListActivity.this, AddEditAdressActivity.class);
                // ismodify false asks AddEditAdressActivity for a new address; the edit branch
                // sends true together with the address fields.
                intent.putExtra("ismodify", false);
                // Add and edit both use request code 2, so onActivityResult handles them in the
                // same branch.
                startActivityForResult(intent, 2);
            }
        });
        // In look-only or exchange mode a tap returns nothing here; the exchange reads its address
        // from NewEditAddressAdapter.getAdressList() instead.
        mMenuAdapter.setOnItemListener(address -> {
            // Picking for an order: the tapped address goes back to the caller.
            if (!lookAddress && proId == null) {
                // The caller reads the chosen address from the address_info extra, and finishing
                // right away delivers it.
                setResult(RESULT_OK, new Intent().putExtra("address_info", address));
                finish();
            }
        });
        mMenuRecyclerView.setAdapter(mMenuAdapter);
    }
    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。

            // This branch indexes addresslist directly, without the bounds check the delete branch
            // has.
            if (menuPosition == 0) {// 修改列表中的item
                EditAddressBean editAdressBean = addresslist.get(adapterPosition);
                Intent intent = new Intent(NewAddressListActivity.this, AddEditAdressActivity.class);
                // The "" + forms make each extra a String whatever the getter's type, so an id of
                // 12 becomes "12" and a null becomes "null"; stuProv, stuCity and stuArea are
                // passed as they are.
                intent.putExtra("addressee", "" + editAdressBean.getAddressee());
                intent.putExtra("mobile", "" + editAdressBean.getMobile());
                intent.putExtra("stuProv", editAdressBean.getProvince());
                intent.putExtra("stuCity", editAdressBean.getCity());
                intent.putExtra("stuArea", editAdressBean.getDistrict());
                intent.putExtra("addressdetail", "" + editAdressBean.getAddressDetail());
                intent.putExtra("id", "" + editAdressBean.getId());
                intent.putExtra("ismodify", true);
                startActivityForResult(intent, 2);

            } else if (menuPosition == 1) {// 删除列表中的item
                // Delete only when adapterPosition is a real index into addresslist.
                if (addresslist != null && addresslist.size() > 0 && adapterPosition <= addresslist.size() - 1) {
                    EditAddressBean editAdressBean = addresslist.get(adapterPosition);
                    // The row is removed locally right after the delete request is issued, without
                    // waiting for a server reply.
                    editAdressPresenter.deleteAdress("" + editAdressBean.getId());
                    // Removes by position, so each later address moves down one index.
                    addresslist.remove(adapterPosition);
                    // If the removed row was the selected address, the selection list is cleared.
                    // pursecheckSuccess then finds no id and asks the user to choose an address.
                    if (adapterPosition == NewEditAddressAdapter.getAdressIndex()) {
                        NewEditAddressAdapter.getAdressList().clear();
                    }
                    mMenuAdapter.notifyItemRemoved(adapterPosition);

                    // Positions after the removed row shift down by one, so those rows are
                    // rebound. When the last row was removed, nothing follows it and the call is
                    // skipped. Example: with 5 rows, deleting index 1 rebinds 3 rows starting at
                    // index 1.
                    if (adapterPosition != addresslist.size()) {
                        mMenuAdapter.notifyItemRangeChanged(adapterPosition, addresslist.size() - adapterPosition);
                    }
                }
            }
        }
    };

    @Override
    public void showMessage(String message) {
        // An empty message is not shown as a toast.
        if (!"".equals(message)) {
            ToastDialog.showToast(NewAddressListActivity.this, message);
        }
    }

    @Override
    public void showProgress() {
        // The progress dialog is created once and reused on later calls.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(NewAddressListActivity.this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hiddenProgress() {
        if (mProgressDialog != null) {
            // dismissDialog comes from the base class; the dialog object is kept for the next
            // showProgress.
            dismissDialog(mProgressDialog);
        }
    }

    @Override
    public void updateView(ArrayList<EditAddressBean> addresses) {
        // A null list leaves addresslist and the adapter unchanged.
        if (addresses != null) {
            // The adapter gets the same list instance, so removals in the delete branch also
            // change the adapter's data.
            addresslist = addresses;
            mMenuAdapter.setDataList(addresslist);
        }
    }

    @Override
    public void pursecheckSuccess() {// 立即兑换按钮接口 类似处理
        // editAdressPresenter is set in onCreate and never cleared in this class, so this check
        // only matters before onCreate.
        if (editAdressPresenter != null) {
            NewEditAddressAdapter.getAdressIndex();
            // Static, so it is the same list the adapter fills and the delete branch clears.
            List<String> adressList = NewEditAddressAdapter.getAdressList();
            String adressid = "";
            // Only the last entry of the selection list is used. An empty list leaves adressid as
            // "", which shows the "choose address" toast instead of buying.
            for (int i = 0; i < adressList.size(); i++) {
                adressid = adressList.get(i);
            }
            if (!StringUtils.isEmpty(adressid)) {
                // Sends proId and procount from the intent together with the chosen address id.
                editAdressPresenter.purse(proId, procount, "" + adressid);
            } else {
                ToastDialog.showToast(NewAddressListActivity.this, "请选择收货地址");
            }
        }

    }

    @Override
    public void purseSuccess(String msg) {
        //商品购买成功
        ArrayList textslists = new ArrayList();
        String pointsText = "[" + goal + "]";
        textslists.add(pointsText);
        textslists.add(procount + "个");
        // ispursesuccess true with isCry false selects the success dialog, with 查看明细 on the left
        // and 继续逛逛 on the right.
        ShowLogindialog(NewAddressListActivity.this, msg, "查看明细", "继续逛逛", true, true, false, textslists);
        // The list is reset after a successful purchase.
        mMenuAdapter.initList();
    }

    @Override
    public void purseFail(String msg) {
        // A failure with an empty message shows no dialog.
        if (!"".equals(msg)) {
            // No left button and isCry true, so 知道了 only closes the dialog and the screen stays
            // open for another try.
            ShowLogindialog(NewAddressListActivity.this, msg, "", "知道了", false, true, true, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (editAdressPresenter != null) {
            // onActivityResult runs before onResume, so after an add or an edit the adapter is
            // reset first and the list is then fetched again here.
            editAdressPresenter.getDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add/edit screen signals changes through the "isAddAdress" preference, not through
        // the result code. The flag is reset here so the next return does not reset the list
        // again.
        if (requestCode == 2) {// 为了重新查询地址列表
            boolean isAdd = PreferencesUtils.getBoolean(this, "isAddAdress");
            if (isAdd) {
                mMenuAdapter.initList();
                PreferencesUtils.putBoolean(this, "isAddAdress", false);
            }
        } else {
            // Any other request that returns RESULT_OK passes that result to this screen's caller
            // and closes.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }


    }

    /**
     * Holds only the success or failure dialog, so onDestroy can dismiss it. The confirm dialog is
     * a local variable and is not tracked here.
     */
    private WithFoxDialog dialog;

    /**
     * ispursesuccess picks WithFoxDialog for results and WithoutFoxDialog for the purchase
     * confirmation. isCry marks the failure variant, whose buttons only close the dialog. After a
     * success, both buttons set RESULT_OK and finish; the left one also opens IntegralActivity.
     */
    public void ShowLogindialog(Context context, String content, String leftcontent,
                                String rightcontent, final boolean hasLeftBtn, final boolean ispursesuccess, final boolean isCry, ArrayList textlist) {
        // Every dialog shares the title 温馨提示 and the same fixed style values; only the texts,
        // hasLeftBtn and the highlights vary.
        CommonDialogStyle dialogstyle = new CommonDialogStyle(content, leftcontent, rightcontent,
                hasLeftBtn, 0, 0, 0, 1, "温馨提示", true, 0);
        // textlist may be null, as it is from purseFail.
        dialogstyle.setHighTextlists(textlist);
        if (ispursesuccess) {
            // Overwrites the field without dismissing an earlier dialog, so onDestroy reaches only
            // the latest result dialog.
            dialog = new WithFoxDialog(context, dialogstyle, isCry, new WithFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    // The Dialog parameter hides the field of the same name, so this cancels the
                    // clicked dialog.
                    dialog.cancel();
                    if (isCry == false) {
                        // Starts IntegralActivity, then ends this screen with RESULT_OK, which a
                        // caller's onActivityResult can forward as this class does in its own else
                        // branch.
                        Intent intent = new Intent(NewAddressListActivity.this, IntegralActivity.class);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.cancel();
                    if (isCry == false) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
            dialog.show();
        } else {
            WithoutFoxDialog dialog = new WithoutFoxDialog(context, dialogstyle, new WithoutFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    // Cancelling the confirmation sends nothing to the server.
                    dialog.cancel();
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.cancel();
                    // Confirming starts the server-side check. A positive result comes back
                    // through pursecheckSuccess.
                    if (editAdressPresenter != null) {
                        editAdressPresenter.pursecheck(proId, procount);
                    }
                }
            });
            dialog.show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the result dialog so it does not outlive the activity window.
        if (dialog != null) {
            dialog.dismiss();
            finish();
        }
    }

}
