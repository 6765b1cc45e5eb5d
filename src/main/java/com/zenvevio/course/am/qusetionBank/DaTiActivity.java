/*
 * Quiz screen that shows one question per page in a pager that cannot be swiped, so only bus
 * events move it. onCreate reads the subject id and type, asks the list presenter for page 1 and
 * subscribes to RxBus. NextSubjectBean advances the pager and fetches the next page when fewer
 * than three questions remain. RemoveSubjectBean deletes a wrong-question entry locally and on the
 * server, and AnswerBean submits an answer. subjectListSuccess appends each page, restarting from
 * scratch on page 1, and picks an empty-state text; removeWrongSuccess repeats the prefetch check
 * after a removal.
 */
package com.zenvevio.course.am.qusetionBank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import com.cyvozo.lib.basic.widgets.customview.viewpage.CustomViewPager;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.qusetionBank.Adapter.DatiAdapter;
import com.zenvevio.course.am.qusetionBank.bean.AnswerBean;
import com.zenvevio.course.am.qusetionBank.bean.AnswerSubjectBean;
import com.zenvevio.course.am.qusetionBank.bean.NextSubjectBean;
import com.zenvevio.course.am.qusetionBank.bean.RemoveSubjectBean;
import com.zenvevio.course.am.qusetionBank.bean.TKSubjectListBean;
import com.zenvevio.course.am.qusetionBank.bean.WrongRemoveBean;
import com.zenvevio.course.am.qusetionBank.presenter.imp.AnswerSubjectPresenterImp;
import com.zenvevio.course.am.qusetionBank.presenter.imp.SubjectListPresenterlImp;
import com.zenvevio.course.am.qusetionBank.view.AnswerSubjectView;
import com.zenvevio.course.am.qusetionBank.view.SubjectListView;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.RxBus;
import com.zenvevio.lib.core.log.Log;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

//做题
public class DaTiActivity extends BaseActivity implements SubjectListView, AnswerSubjectView {

    public static final String TAG = DaTiActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.dati_empty)
    TextView emptyText;
    @BindView(R.id.kaishi_bt)
    Button kaishidatiBt;
    private SubjectListPresenterlImp mPresenterImp;
    private Subscription mSubscribe;
    private DatiAdapter datiAdapter;
    private AnswerSubjectPresenterImp answerSubjectPresenterImp;
    /**
     * Read from the intent (default 0) and passed to every list, answer and removal request.
     */
    private int phaseSubjectId;
    /**
     * Values 0 and 1 select the analytics event names, and 0 versus any other value selects the
     * empty-state text. It is also handed to the adapter and to answer submissions.
     */
    private int subjectType;
    /**
     * The adapter receives this same list, so any change here followed by notifyDataSetChanged
     * updates the pages.
     */
    private ArrayList<TKSubjectListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Incremented before each prefetch and overwritten by the page number the server returns.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Starts at 1, so no next-page fetch happens until a response reports a larger page count.
     */
    private int allPage = 1;
    private ProgressDialog mProgressDialog;
    private String datiEmpty = "题库正在升级配置中\n请耐心等待";
    private String cuoTiEmpty = "您还没有错题呢\n快去答题练习吧";
    private String yichuEmpth = "你的错题本已清空\n快去发现不足继续提高成绩吧！";
    /**
     * Set on a removal and cleared on a next-question event; an empty list then shows the
     * emptied-wrong-book text.
     */
    private boolean isYiChu = false;
    /**
     * Index of the last removed item, kept so removeWrongSuccess can measure how many items remain
     * after it.
     */
    private int removePosition;
    /**
     * Lets showProgress display the dialog only on its first call; later reloads call show()
     * themselves.
     */
    private boolean isFirstShow = true;

    /**
     * The extra keys must match the ones onCreate reads.
     */
    public static void openActivity(Context context, int subjectId, int purpose) {
        Intent intent = new Intent(context, DaTiActivity.class);
        intent.putExtra("phaseSubjectId", subjectId);
        intent.putExtra("subjectType", purpose);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dati;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarBack(toolbar, "初中语文");
        Intent intent = getIntent();
        if (intent != null) {
            phaseSubjectId = intent.getIntExtra("phaseSubjectId", 0);
            subjectType = intent.getIntExtra("subjectType", 0);
        }
        mPresenterImp = new SubjectListPresenterlImp(this, this);
        mPresenterImp.getSubjectList(phaseSubjectId, subjectType, pageNo, pageSize);
        answerSubjectPresenterImp = new AnswerSubjectPresenterImp(this, this);

        // The adapter gets the shared dataList instance.
        datiAdapter = new DatiAdapter(this, dataList);
        datiAdapter.setType(subjectType);
        mViewPager.setAdapter(datiAdapter);
        // The subscription is stored so onDestroy can end it.
        mSubscribe = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof NextSubjectBean) {
                    isYiChu = false;
                    if (subjectType == 0) {
                        MobclickAgent.onEvent(DaTiActivity.this, "4_leijizuoti_chuzhongyuwen_kaishi_xiayiti");
                        TCAgent.onEvent(DaTiActivity.this, "4_leijizuoti_chuzhongyuwen_kaishi_xiayiti");
                    } else if (subjectType == 1) {
                        MobclickAgent.onEvent(DaTiActivity.this, "4_leijizuoti_chuzhongyuwen_cuoti_xiayiti");
                        TCAgent.onEvent(DaTiActivity.this, "4_leijizuoti_chuzhongyuwen_cuoti_xiayiti");
                    }

                    NextSubjectBean bean = (NextSubjectBean) o;
                    int nowPosition = bean.position;
                    Log.i(TAG, "NextSubjectBean---position:" + nowPosition);
                    // Advances only if a later item exists. With 10 items, position 8 moves to 9,
                    // but position 9 stays where it is.
                    if ((dataList.size() - nowPosition) > 1) {
                        mViewPager.setCurrentItem(nowPosition + 1);
                    }
                    // Items left from the current one. With 10 items, position 7 gives 3 and
                    // fetches nothing, while position 8 gives 2 and fetches the next page if one
                    // exists.
                    int surplusNum = dataList.size() - nowPosition;
                    if (surplusNum < 3) {
                        if (mPresenterImp != null) {

                            if (pageNo < allPage) {
                                pageNo++;
                                mPresenterImp.getSubjectList(phaseSubjectId, subjectType, pageNo, pageSize);
                            } else {
                                // 已到最后一题，从第一页重新加载
                                if (surplusNum == 1) {
                                    // The dialog exists only after showProgress has run at least
                                    // once.
                                    if (mProgressDialog != null) {
                                        mProgressDialog.show();
                                    }
                                    pageNo = 1;
                                    mPresenterImp.getSubjectList(phaseSubjectId, subjectType, pageNo, pageSize);
                                }

                            }


                        }
                    }
                } else if (o instanceof RemoveSubjectBean) {
                    isYiChu = true;

                    RemoveSubjectBean bean = (RemoveSubjectBean) o;
                    removePosition = bean.getPosition();
                    if (answerSubjectPresenterImp != null) {
                        answerSubjectPresenterImp.removeWrongSubject(bean.getSubjectId(), bean.getPhaseSubjectId());
                    }
                    // The item is removed locally at once, before the server replies.
                    // removeWrongSuccess later measures the remaining items against this shrunken
                    // list.
                    dataList.remove(removePosition);
                    for (int i = 0; i < dataList.size(); i++) {
                        TKSubjectListBean.DataBean.ListBean listBean = dataList.get(i);
                        Log.i(TAG, "start----listBean.getSubjectNo():" + listBean.getSubjectNo() + ";;;listBean.getTotalSubjectCount():" + listBean.getTotalSubjectCount());
                        listBean.setSubjectNo(listBean.getSubjectNo() - 1);
                        listBean.setTotalSubjectCount(listBean.getTotalSubjectCount() - 1);
                        Log.i(TAG, "end----listBean.getSubjectNo():" + listBean.getSubjectNo() + ";;;listBean.getTotalSubjectCount():" + listBean.getTotalSubjectCount());
                    }
                    datiAdapter.notifyDataSetChanged();
                    Log.i(TAG, "removePosition:" + removePosition + "---dataList.size():" + dataList.size());
                } else if (o instanceof AnswerBean) {
                    AnswerBean bean = (AnswerBean) o;
                    // Sends the screen's own subjectType together with the values carried in the
                    // event.
                    answerSubjectPresenterImp.answerSubject(bean.getSubjectId(), bean.getResult(), bean.getPhaseSubjectId(), subjectType);
                }
            }
        });
        // Shown in the empty states: starts a fresh practice session (type 0) for the same subject
        // and closes this screen.
        kaishidatiBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DaTiActivity.openActivity(DaTiActivity.this, phaseSubjectId, 0);
                finish();
            }
        });

        // 禁止手动滑动翻页
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch blocks swiping, so the page changes only through
                // setCurrentItem.
                return true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // RxBus is a shared instance, so without this the bus would keep delivering events to this
        // destroyed screen.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
    }

    @Override
    public void subjectListSuccess(TKSubjectListBean bean) {
        Log.i(TAG, "-----------subjectListSuccess");
        if (bean != null) {
            TKSubjectListBean.DataBean dataBean = bean.getData();
            if (dataBean != null) {
                // The server's page count and page number replace the local values, which controls
                // the next fetch decision.
                allPage = dataBean.getPageCount();
                pageNo = dataBean.getPageNo();
                // Page 1 means a fresh start or a wrap-around, so old items are dropped and the
                // adapter is set again to rebuild the pages.
                if (pageNo == 1) {
                    dataList.clear();
                    mViewPager.setAdapter(datiAdapter);
                }
                dataList.addAll(bean.getData().getList());
                datiAdapter.notifyDataSetChanged();
                // Three empty states. After a removal, the emptied-book text with a restart
                // button. For type 0, the upgrading text with no button. For any other type, the
                // no-wrong-questions text with the button.
                if (dataList.size()==0){
                    if (isYiChu) {
                        emptyText.setVisibility(View.VISIBLE);
                        kaishidatiBt.setVisibility(View.VISIBLE);
                        emptyText.setText(yichuEmpth);
                    }else{
                        if(subjectType==0){
                            emptyText.setVisibility(View.VISIBLE);
                            kaishidatiBt.setVisibility(View.GONE);
                            emptyText.setText(datiEmpty);
                        }else{
                            emptyText.setVisibility(View.VISIBLE);
                            kaishidatiBt.setVisibility(View.VISIBLE);
                            emptyText.setText(cuoTiEmpty);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void subjectListFailure(String msg) {
        ToastDialog.showToast(this, msg);
    }

    @Override
    public void onNextErro(Throwable e) {
        ToastDialog.showToast(this, "网络出错，请稍后再试");

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void answerSubjectSuccess(AnswerSubjectBean bean) {
        // The reply's data is read but not used; the answer needs no UI change.
        bean.getData();
    }

    @Override
    public void answerSubjectFailure(String msg) {

        ToastDialog.showToast(this, msg);
    }

    @Override
    public void answerSubjectOnNextErro(Throwable e) {
        ToastDialog.showToast(this, "网络出错，请稍后再试");
    }

    @Override
    public void answerSubjectOnCompleted() {

    }

    @Override
    public void showProgress(String message) {
        // The dialog is created once with the first message, so messages from later calls are not
        // applied.
        if (mProgressDialog == null) {
            mProgressDialog = showProgressDialog(this, message);
        }
        if (isFirstShow) {
            isFirstShow = false;
            mProgressDialog.show();
        }
    }

    @Override
    public void closeProgress() {
        dismissDialog(mProgressDialog);
    }

    @Override
    public void removeWrongSuccess(WrongRemoveBean bean) {
        // Counts from the removed index within the already-shortened list. With 10 items, removing
        // index 8 leaves 9, so surplus is 1. Removing index 9 gives 0, which the <= 1 check below
        // also covers.
        int surplusNum = dataList.size() - removePosition;
        Log.i(TAG, "removeWrongSuccess-------removePosition:" + removePosition + "---dataList.size():" + dataList.size() + "---surplusNum:" + surplusNum);
        if (surplusNum < 3) {
            if (mPresenterImp != null) {
                if (pageNo < allPage) {
                    pageNo++;
                    mPresenterImp.getSubjectList(phaseSubjectId, subjectType, pageNo, pageSize);
                } else {
                    // On the last page with at most one item left after the removal point, reload
                    // from page 1.
                    if (surplusNum <= 1) {
                        if (mProgressDialog != null) {
                            mProgressDialog.show();
                        }
                        pageNo = 1;
                        mPresenterImp.getSubjectList(phaseSubjectId, subjectType, pageNo, pageSize);
                    }

                }
            }
        }
    }

    @Override
    public void removeWrongFailure(String msg) {
        ToastDialog.showToast(this, msg);
    }

    @Override
    public void removeWrongOnNextErro(Throwable e) {
        ToastDialog.showToast(this, "网络出错，请稍后再试");
    }

    @Override
    public void removeWrongOnCompleted() {

    }

}
