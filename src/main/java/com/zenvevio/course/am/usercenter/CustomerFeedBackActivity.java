/*
 * Shows the customer service and feedback screen: a header with a banner, a call button, and
 * entries for feedback, online chat and complaints, above a paged list of common problems.
 * onCreate builds the header and list, then asks the presenter for the contact info and for the
 * first page of problems. The presenter replies through the CustomerFeedbackView callbacks.
 * getCustomerInfo* wires up the header, and getProblems* fills the list and tracks paging. pageNo,
 * pageCount and the shared request map carry the paging state between load-more requests, reloads
 * and the list callbacks.
 */
package com.zenvevio.course.am.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sobot.chat.api.model.Information;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.utils.ImageCompressUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.utils.encrypt.RSA;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.usercenter.adapter.CustomerFeedbackAdapter;
import com.zenvevio.course.am.usercenter.bean.CustomerFeedBackBean;
import com.zenvevio.course.am.usercenter.dialog.CallDialog;
import com.zenvevio.course.am.usercenter.presenter.CustomerFeedbackPresener;
import com.zenvevio.course.am.usercenter.presenter.CustomerFeedbackPresenterImpl;
import com.zenvevio.course.am.usercenter.view.CustomerFeedbackView;
import com.zenvevio.course.am.util.SobotApiHelper;
import com.zenvevio.course.am.webview.ActivePerformWebActivity;
import com.dorlario.zml.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 客服与反馈
 */

public class CustomerFeedBackActivity extends BaseActivity implements LoadingLayout.onReloadListener, CustomerFeedbackView {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    private LinearLayoutManager layoutManager;
    private CustomerFeedbackAdapter adapter;
    private CustomerFeedbackPresener presener;
    /**
     * Current problem-list page. It starts at 1, is raised before each load-more request, and is
     * rolled back when a later page fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Request parameters reused for every problem-list request. Only "pageNo" changes after
     * onCreate fills it.
     */
    private HashMap<String, Object> map;
    private ImageView ivBgCustomer,iconServiceOpinion,iconServiceService,iconServiceComplaint,callMe;
    /**
     * Header views found in createHeadView. Their click listeners are attached only in
     * setHeadData, once the customer-info request has answered.
     */
    private View llProblemWrap,llCustomer,llComplain,ivCall;
    /**
     * Total pages from the last non-empty problem response. It stays 0 until one arrives.
     */
    private int pageCount;
    private SobotApiHelper sobotApiHelper = new SobotApiHelper();
    private Information info;
    private String path;

    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.activity_customer_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "客服与反馈");
        path = getIntent().getStringExtra("intent_path");
        AgentConstant.onEventType("4_kfyfk", path);
        LoadingConfig loadingConfig = new LoadingConfig.Builder().builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        loadingLayout.setStatus(0);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so load-more is the only gesture. It raises pageNo first, and
        // getProblemsFailure undoes that if the request fails.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            map.put("pageNo", pageNo);
            presener.getProblems(CustomerFeedBackActivity.this, map);
        });
        adapter = new CustomerFeedbackAdapter(this, new ArrayList());
        // The header is attached before the adapter is set on the RecyclerView, so it shows from
        // the first layout.
        adapter.setHeaderView(createHeadView());
        recyclerView.setAdapter(adapter);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int viewType) {
                AgentConstant.onEvent("4_kfyfk_cjwt");
                // Each list row is read back as a ProblemBean. Its id and title are passed as
                // extras for the detail screen.
                CustomerFeedBackBean.ProblemBean bean = (CustomerFeedBackBean.ProblemBean) adapter.getmDatas().get(position);
                Intent intent = new Intent(CustomerFeedBackActivity.this, CustomerProblemDetailActivity.class);
                intent.putExtra(CustomerProblemDetailActivity.EXTRA_ID, bean.getId());
                intent.putExtra(CustomerProblemDetailActivity.EXTRA_TITLE, bean.getTitle());
                startActivity(intent);
            }
        });
        presener = new CustomerFeedbackPresenterImpl(this);
        presener.getCustomerInfo(this);
        // The map is filled before the first getProblems call. The load-more listener reads it
        // later, so it must not be replaced.
        map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        presener.getProblems(CustomerFeedBackActivity.this, map);
        initAboutTeacher();
    }

    private void initAboutTeacher() {
        // The website address appears both here and in onClick. The span length below must match
        // the address text.
        String string = "掌门新锐教师信息已在官网（" + "http://www.edu-sites.example/teachers" + "）公示";
        SpannableString spannableString = new SpannableString(string);
        // start points just past the full-width opening parenthesis. 37 is the character count of
        // the address, so the span covers exactly the address and stops before the closing
        // parenthesis.
        int start = string.indexOf("（") + 1;
        spannableString.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(CustomerFeedBackActivity.this, ActivePerformWebActivity.class);
                        intent.putExtra("web_url", "http://www.edu-sites.example/teachers");
                        intent.putExtra("web_has_title", false);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the address in blue without an underline, while keeping the rest
                        // of the default link styling.
                        ds.setColor(Color.parseColor("#309FEC"));
                        ds.setUnderlineText(false);
                    }
                },
                start,
                start + 37, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvInfo.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would never receive
        // taps.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * 创建列表头部视图
     */
    private View createHeadView() {
        View headView = LayoutInflater.from(this).inflate(com.zenvevio.course.am.R.layout.item_customer_feedback_header, recyclerView, false);
        ivBgCustomer = (ImageView) headView.findViewById(com.zenvevio.course.am.R.id.iv_bg_customer);
        llProblemWrap = headView.findViewById(com.zenvevio.course.am.R.id.ll_problem_wrap);
        //意见反馈、客服服务、投诉热线图标
        iconServiceOpinion = (ImageView) headView.findViewById(com.zenvevio.course.am.R.id.icon_service_opinion);
        iconServiceService = (ImageView) headView.findViewById(com.zenvevio.course.am.R.id.icon_service_service);
        iconServiceComplaint = (ImageView) headView.findViewById(com.zenvevio.course.am.R.id.sercive_icon_complaint);
        //打电话按钮的icon
        callMe = (ImageView) headView.findViewById(com.zenvevio.course.am.R.id.iv_call);
        iconServiceOpinion.setImageBitmap(ImageCompressUtils.getCompressBitmap(CustomerFeedBackActivity.this, com.zenvevio.course.am.R.drawable.icon_service_opinion, 2));
        iconServiceService.setImageBitmap(ImageCompressUtils.getCompressBitmap(CustomerFeedBackActivity.this, com.zenvevio.course.am.R.drawable.icon_service_service, 2));
        iconServiceComplaint.setImageBitmap(ImageCompressUtils.getCompressBitmap(CustomerFeedBackActivity.this, com.zenvevio.course.am.R.drawable.sercive_icon_complaint, 2));
        //打电话按钮
        callMe.setImageBitmap(ImageCompressUtils.getCompressBitmap(CustomerFeedBackActivity.this, com.zenvevio.course.am.R.drawable.btn_service_connection, 2));
        int width = ScreenUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = ivBgCustomer.getLayoutParams();
        // The cast requires the banner's parent in the header layout to be a RelativeLayout. Any
        // other parent throws ClassCastException.
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) layoutParams;
        // Keeps the banner at a 1080:549 ratio of screen width. For example, a 720-pixel-wide
        // screen gives 720 * 549 / 1080 = 366 pixels of height.
        relParams.height = width * 549 / 1080;
        headView.findViewById(com.zenvevio.course.am.R.id.ll_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgentConstant.onEvent("4_kfyfk_yjfk");
                Intent intent = new Intent(CustomerFeedBackActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }
        });
        llCustomer = headView.findViewById(com.zenvevio.course.am.R.id.ll_customer);
        llComplain = headView.findViewById(com.zenvevio.course.am.R.id.ll_complain);
        ivCall = headView.findViewById(com.zenvevio.course.am.R.id.iv_call);
        return headView;
    }

    /**
     * Chooses the banner and the call action from the contact info. With no info, the teacher
     * banner shows and the call button only shows a toast. With info but no seller, the service
     * banner shows and the service phone is used. With a seller, the teacher banner shows and the
     * seller's name and mobile are used.
     */
    private void setHeadData(final CustomerFeedBackBean bean) {
        final String content;
        final String tel;
        if (bean == null) {
            ivBgCustomer.setImageBitmap(ImageCompressUtils.getCompressBitmap(CustomerFeedBackActivity.this, com.zenvevio.course.am.R.drawable.pic_banner_teacher, 2));
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showShortToast("未获取到电话信息，请刷新重试。");
                }
            });
        } else {
            CustomerFeedBackBean.SellerInfo sellerInfo = bean.getSellerInfo();
            if (sellerInfo == null) {
                ivBgCustomer.setImageBitmap(ImageCompressUtils.getCompressBitmap(CustomerFeedBackActivity.this, com.zenvevio.course.am.R.drawable.pic_banner_service, 2));
                boolean needRSAServicePhone = bean.isNeedRSAServicePhone();
                String servicePhone = bean.getServiePhone();
                if (needRSAServicePhone) {
                    // The phone arrives encrypted when the flag is set and is decrypted with the
                    // RSA public key. Otherwise it is used as received.
                    servicePhone = RSA.decryptByPublicKey(servicePhone);
                }
                tel = servicePhone;
                content = "拨打客服热线";

            } else {
                ivBgCustomer.setImageBitmap(ImageCompressUtils.getCompressBitmap(CustomerFeedBackActivity.this, com.zenvevio.course.am.R.drawable.pic_banner_teacher, 2));
                String name = sellerInfo.getSellerName();
                content = "拨打" + name + "老师电话";
                boolean needRSAMobile = sellerInfo.isNeedRSAMobile();
                String mobile = sellerInfo.getMobile();
                if (needRSAMobile) {
                    mobile = RSA.decryptByPublicKey(mobile);
                }
                tel = mobile;
            }
            // content and tel are final so the listener captures the values chosen above.
            ivCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMobileDialog(content, tel);
                    // The event label is "客服" when there is no seller and "销售" when there is one,
                    // matching the branch that picked the phone.
                    AgentConstant.onEventType("4_kfyfk_lxt", bean.getSellerInfo() == null ? "客服" : "销售");
                }
            });
        }
        // The chat and complaint entries are wired in every case, including a failed request.
        // Before the customer-info reply arrives, tapping them does nothing.
        llCustomer.setOnClickListener(view -> {
            sobotApiHelper.openCustomerLeaveMsgActivity(CustomerFeedBackActivity.this);
            AgentConstant.onEvent("4_kfyfk_zxkf");
        });

        llComplain.setOnClickListener(view -> {
            sobotApiHelper.openComplaintPage(CustomerFeedBackActivity.this);
            AgentConstant.onEvent("4_kfyfk_ts");
        });
    }

    @Override
    public void onReload() {
        // Restarts from the first page and repeats both requests. The header is rebuilt by the
        // customer-info reply.
        pageNo = 1;
        map.put("pageNo", 1);
        presener.getProblems(CustomerFeedBackActivity.this, map);
        presener.getCustomerInfo(this);
    }

    public void showMobileDialog(String content, String tel) {
        CallDialog callDialog = new CallDialog(content, tel);
        callDialog.show(getSupportFragmentManager(), "call");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The customer-service helper sees the permission result before the base class handles it.
        sobotApiHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, CustomerFeedBackActivity.this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void getCustomerInfoSuccess(CustomerFeedBackBean bean) {
        setHeadData(bean);
    }

    @Override
    public void getCustomerInfoFailure(String message) {
        setHeadData(null);
    }

    @Override
    public void getProblemsSuccess(CustomerFeedBackBean bean) {
        loadingLayout.setStatus(2);
        // A null or empty page hides the problem section. pageCount keeps its earlier value, which
        // is 0 before any data.
        if (bean == null || ListUtils.isEmpty(bean.getList())) {
            llProblemWrap.setVisibility(View.GONE);
        } else {
            llProblemWrap.setVisibility(View.VISIBLE);
            pageCount = bean.getPageCount();
            // Page 1 replaces the list through clearAddDatas, and later pages are appended.
            if (pageNo == 1) {
                smartRefreshLayout.finishRefresh();
                adapter.clearAddDatas(bean.getList());
            } else {
                adapter.addDatas(bean.getList());
                smartRefreshLayout.finishLoadMore();
            }
        }
        // Example: with pageCount 3, loading page 3 makes 3 >= 3 true and load-more is switched
        // off. An empty first page has pageCount 0 and also switches it off.
        if (pageNo >= pageCount) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getProblemsFailure(String message) {
        // The request can answer after the screen is gone, so its views are not touched then.
        if (isDestroyed()) {
            return;
        }
        loadingLayout.setStatus(2);
        if (pageNo == 1) {
            smartRefreshLayout.finishRefresh();
            llProblemWrap.setVisibility(View.GONE);
        } else {
            smartRefreshLayout.finishLoadMore();
            // Steps back so the next load-more asks for the same failed page again.
            pageNo--;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and the customer-service helper after the base teardown.
        presener.onDestroy();
        sobotApiHelper.onDestroy();
    }

}
