/*
 * Shows one points-mall item and runs its redemption. onCreate reads the item id and title from
 * the launching intent, and the presenter then loads the detail. detailSuccess copies the name,
 * cost value, unit description and commodity type into fields that the buy flow reads later.
 * Pressing submit opens a bottom popup. For type 1 the chosen count is confirmed in a dialog,
 * checked with purseCheck and then bought with purse, while any other type hands off to the
 * address list screen. A RESULT_OK from either path is passed back to the caller and closes this
 * screen.
 */
package com.zenvevio.course.am.pointsmall;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.zenvevio.course.am.pointsmall.holder.ProductDetailAdapter;
import com.zenvevio.course.am.pointsmall.popwindow.BuyPopWindow;
import com.zenvevio.course.am.pointsmall.presenter.ProductDetailPresenter;
import com.zenvevio.course.am.pointsmall.presenter.imp.ProductDetailPresenterImp;
import com.zenvevio.course.am.pointsmall.view.ProductDetailView;
import com.zenvevio.course.am.base.BaseActivity;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.zenvevio.lib.common.dialog.WithFoxDialog;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.cyvozo.lib.basic.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductDetailActivity extends BaseActivity implements ProductDetailView {

    @BindView(R.id.toolbar)
    Toolbar         toolbar;
    @BindView(R.id.superrecycler_view)
    SuperRecyclerView mSuperRecyclerView;
    @BindView(R.id.submit)
    Button          submit;

    private ProductDetailAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private String proId = "";
    private String title = "";
    /**
     * Request parameters for the detail load only; the two purchase calls build their own maps.
     */
    private HashMap<String, Object> map;
    private ProductDetailPresenter presenter;
    private ProductDetailBean detailBean;

    private ProgressDialog mProgressDialog;
    private BuyPopWindow   buyPopWindow;
    /**
     * Quantity sent as count by both purseCheck and purse. It starts at 1 and changes only in the
     * popup's Dismiss callback, not from the count string handed to SendCount.
     */
    private int            proCount      = 1;
    /**
     * titleName, goal, unit and groupId keep their defaults (null, 0, null, 0) until detailSuccess
     * runs. Pressing submit before the detail arrives builds the popup from those defaults, and
     * groupId 0 takes the address-list branch.
     */
    private String         titleName;
    private float          goal;
    private String         unit;
    private int            groupId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra makes the field null rather than the empty default, and proId is
            // then sent as the commodityId anyway.
            proId = getIntent().getStringExtra("proId");
            title = getIntent().getStringExtra("producttitle");
        }

        initToolbarBack(toolbar, title);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);
        mSuperRecyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent, R.color.textColorLight);
        mSwipeRefreshLayout = mSuperRecyclerView.getSwipeToRefresh();
        mAdapter = new ProductDetailAdapter(this);
        mSuperRecyclerView.setAdapter(mAdapter);
        // The detail request is sent once, after the adapter is attached, so that detailSuccess
        // has an adapter to fill.
        map = new HashMap<>();
        map.put("commodityId", proId);
        presenter = new ProductDetailPresenterImp(this);
        presenter.pointDetail(this, map);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every press so it picks up the groupId, goal and unit
                // current at that moment.
                buyPopWindow = new BuyPopWindow(ProductDetailActivity.this, groupId, 1, goal, unit, new BuyPopWindow.DataCallBack() {
                    @Override
                    public void SendCount(String itemcount, String jifen) {

                        // Type 1 needs no delivery address, so the user confirms in a dialog that
                        // highlights the bracketed cost and the count. For example, jifen "20" and
                        // itemcount "2" give "[20]" and "2个".
                        if (groupId == 1) {
                            String wholeStr = "[" + jifen + "]";
                            ArrayList<String> textslists = new ArrayList<>();
                            textslists.add(wholeStr);
                            textslists.add(itemcount + "个");
                            ShowLoginDialog(ProductDetailActivity.this, "确定使用" + wholeStr + "兑换" + itemcount + "个" + titleName + "?", "再想想", "确定", true, false, false, textslists);
                        } else {
                            // Other types go to the address list with the id, count, cost and
                            // name; its RESULT_OK is handled in onActivityResult.
                            Intent intent = new Intent(ProductDetailActivity.this, NewAddressListActivity.class);
                            intent.putExtra("proId", proId);
                            intent.putExtra("procount", itemcount);
                            intent.putExtra("goal", jifen);
                            intent.putExtra("titleName", titleName);
                            startActivityForResult(intent, 1);
                        }

                        // The popup is closed only after the branch above has started its
                        // follow-up.
                        buyPopWindow.dismiss();

                    }

                    @Override
                    public void Dismiss(int count) {
                        // This is the value that purseCheck and purse later send as count.
                        proCount = count;
                        backgroundAlpha(1f);
                    }
                });
                // Dims this window to half opacity while the popup is open; Dismiss restores it to
                // 1.
                backgroundAlpha(0.5f);
                buyPopWindow.showAtLocation((View) findViewById(R.id.main1),
                        Gravity.BOTTOM, 0, 0);
            }
        });

    }

    private RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }

    /**
     * Changes the alpha of the whole activity window, which fades everything behind the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void detailSuccess(ProductDetailBean bean) {
        // If bean is null the fields stay unchanged, but the adapter is still called with the null
        // bean and an empty image string.
        detailBean = bean;
        String imgUrl = "";
        if (detailBean != null) {
            if (detailBean != null) {
                imgUrl = detailBean.getPics();
                titleName = detailBean.getCommodityName();
                goal = detailBean.getExpenseOne2OneHours();
                unit = detailBean.getExpenseDesc();
                groupId = detailBean.getCommodityType();
            }
        }
        mAdapter.setDataList(detailBean, imgUrl);
    }

    @Override
    public void showMessage(String message) {
        // Only an exactly empty message is skipped. Any other message shows a one-button dialog
        // whose button only closes it, because isCry is true.
        if (!"".equals(message)) {
            ShowLoginDialog(this, message, "", "知道了", false, true, true, null);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused, so repeated showProgress calls do not stack
        // dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, "数据加载...");
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            dismissDialog(mProgressDialog);
        }
    }

    @Override
    public void purseCheckSuccess() {
        // Second step of a type 1 purchase, reached after the check passes. The same id and
        // proCount are sent with an empty address id, since this path has no delivery address.
        if (presenter != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("commodityId", proId);
            map.put("count", proCount);
            map.put("consigneeAddressId", "");
            presenter.purse(this, map);
        }
    }

    @Override
    public void purseSuccess(String msg) {
        ArrayList<String> textsLists = new ArrayList<>();
        // The left button opens the order list and the right button closes this screen. Both set
        // RESULT_OK because isCry is false.
        ShowLoginDialog(this, msg, "查看明细", "继续逛逛", true, true, false, textsLists);
    }

    @Override
    public void purseFail(String msg) {
        if (!"".equals(msg)) {
            ShowLoginDialog(this, msg, "", "知道了", false, true, true, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.d("onActivityResultonActivityResult", "ProductDetailActivity");

        // Any request code is accepted. When a started screen reports success, RESULT_OK is
        // forwarded to whoever started this activity and this screen closes.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Builds both dialog kinds from one style. When ispursesuccess is true, WithFoxDialog is used
     * for results and errors: isCry false makes its buttons navigate and close this screen, and
     * isCry true makes them only cancel. Otherwise WithoutFoxDialog serves as the purchase
     * confirmation, whose right button starts purseCheck. textlist goes to setHighTextlists and
     * may be null.
     */
    public void ShowLoginDialog(Context context, String content, String leftcontent, String rightcontent,
                                boolean hasLeftBtn, boolean ispursesuccess, boolean isCry, ArrayList textlist) {
        // Nothing is shown once the activity has been destroyed, since a dialog needs a live
        // window.
        if (this == null || isDestroyed()) {
            return;
        }

        CommonDialogStyle style = new CommonDialogStyle(
                content, leftcontent, rightcontent,
                hasLeftBtn, 0, 0, 0, 1, "温馨提示", true,
                0);
        style.setHighTextlists(textlist);
        if (ispursesuccess) {
            WithFoxDialog dialog = new WithFoxDialog(context, style, isCry,new WithFoxDialog.dialogOnClickListener() {
                @Override
                public void leftBtnOnclick(Dialog dialog) {
                    if (!isCry) {
                        Intent intent = new Intent(ProductDetailActivity.this, MyOrderActivity.class);
                        startActivity(intent);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    dialog.cancel();
                }

                @Override
                public void rightBtnOnclick(Dialog dialog) {
                    dialog.cancel();
                    if (!isCry) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            });
            dialog.show();
        } else {
            WithoutFoxDialog dialog = new WithoutFoxDialog(context, style, new
                    WithoutFoxDialog.dialogOnClickListener() {
                        @Override
                        public void leftBtnOnclick(Dialog dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void rightBtnOnclick(Dialog dialog) {
                            dialog.cancel();
                            // Confirming starts the first purchase step with the current proCount;
                            // purseCheckSuccess continues to purse.
                            if (presenter != null) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("commodityId", proId);
                                map.put("count", proCount);
                                presenter.purseCheck(ProductDetailActivity.this, map);
                            }
                        }
                    });
            dialog.show();
        }
        return;
    }

    @Override
    protected void onDestroy() {
        // Lets the adapter release its own resources before the activity is torn down.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        super.onDestroy();
    }
}
