/*
 * Shows a course's lesson list and a bottom action button, and reports user choices to the host
 * through two listener interfaces. The host pushes state with one of the setData overloads, which
 * may run before or after the views exist. update(position) then sets the button label, tells
 * onItemPlayListener when the course can be watched without signing up, and marks which row the
 * adapter shows as playing. Tapping a row or the button either asks the host to sign up through
 * OnSignInListener, or to play through playLesson or onItemPlay.
 */
package com.zenvevio.course.am.publicclass;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.publicclass.adapter.DirectoryAdapter;
import com.zenvevio.course.am.publicclass.bean.LessonDetailBean;

import java.util.ArrayList;

public class DirectoryFragment extends BaseButterKnifeFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_control)
    LinearLayout llControl;
    /**
     * Owned by the fragment and handed to the adapter when it is created; setData clears and
     * refills this same instance rather than replacing it.
     */
    private ArrayList<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> list = new ArrayList<>();
    private DirectoryAdapter adapter;

    private boolean free;
    private boolean isVip;
    private boolean isBuy;
    private int sellCount;
    private String desc;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_directory;
    }

    /**
     * onSignIn is called when the user must sign up before watching, and playLesson when the
     * bottom button should start playback.
     */
    public interface OnSignInListener {
        void onSignIn();

        void playLesson();
    }

    private OnSignInListener onSignInListener;

    public void setOnSignInListener(OnSignInListener onSignInListener) {
        this.onSignInListener = onSignInListener;
    }

    /**
     * onItemPlay reports a row chosen for playback; onItemFree is called from update whenever the
     * free, VIP or bought branch applies.
     */
    public interface OnItemPlayListener {
        void onItemPlay(int position, LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean lessonsBean);

        void onItemFree();
    }

    private OnItemPlayListener onItemPlayListener;

    public void setOnItemPlayListener(OnItemPlayListener onItemFreeListener) {
        this.onItemPlayListener = onItemFreeListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.divider_ee_1, false));
        // isVip reaches the adapter only here, at construction; later setData calls change the
        // field but make no new call on the adapter.
        adapter = new DirectoryAdapter(getContext(), list, isVip);
        recyclerView.setAdapter(adapter);
        // Applies any state that setData stored before the views existed.
        update(position);


        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int recyclerViewId) {
                AgentConstant.onEvent("2_xq_muluke");
                // Takes the row from the adapter's data at the position the adapter reports, not
                // from list.
                LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean lessonsBean = (LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean) adapter.getmDatas().get(position);
                if ("试听课".equals(lessonsBean.getLessonType())) {
                    if ((lessonsBean.getStatus() == 2) || (lessonsBean.getStatus() == 3)) {//可支持 正在上课 的时候点击进入直播

                    } else {
                        ToastUtil.showShortToast("该课程将于 " + TimeUtils.longToStr(lessonsBean.getScheduleStartTime()) + " 开始，请耐心等待。");
                        return;
                    }
                } else {
                    //不是试听课且未购买则报名
                    if (lessonsBean.getIsPurchase() != 1 && onSignInListener != null) {
                        onSignInListener.onSignIn();
                        return;
                    }
                    // For example, a lesson with status 1 shows its scheduled start time and
                    // returns, while a lesson with status 3 reaches setPlaying below and is
                    // reported through onItemPlay.
                    if ((lessonsBean.getStatus() == 2) || (lessonsBean.getStatus() == 3)) {//可支持 正在上课 的时候点击进入直播

                    } else {
                        ToastUtil.showShortToast("该课程将于 " + TimeUtils.longToStr(lessonsBean.getScheduleStartTime()) + " 开始，请耐心等待。");
                        return;
                    }
                }

                //确定播放
                DirectoryFragment.this.adapter.setPlaying(position);

                //回调
                if (onItemPlayListener != null) {
                    onItemPlayListener.onItemPlay(position, lessonsBean);
                }
            }
        });
    }

    /**
     * Elements of the list argument are added to this.list, and the caller's list object itself is
     * not kept. update uses position directly as an index, so it has to lie within list whenever
     * list is non-empty.
     */
    public void setData(boolean free, boolean isVip, boolean isBuy, int sellCount, String desc, ArrayList<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> list, int position) {
        if (this.list != null && this.list.size() != 0) this.list.clear();
        this.free = free;
        this.isVip = isVip;
        this.isBuy = isBuy;
        this.sellCount = sellCount;
        this.desc = desc;
        this.position = position;
        this.list.addAll(list);
        // These three are non-null only once the views are bound and onActivityCreated has built
        // the adapter. Before that, the values are only stored, and onActivityCreated applies
        // them.
        if (btnType != null && tvCount != null && adapter != null) {
            update(position);
        }

    }

    /**
     * This overload sets isSoldOut but leaves free, isBuy and sellCount at their earlier values,
     * so update's branches read whatever those fields last held.
     */
    public void setData(boolean isSoldOut, boolean isVip, String desc, ArrayList<LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean> list, int position) {
        if (this.list != null && this.list.size() != 0) this.list.clear();
        this.isSoldOut = isSoldOut;
        this.isVip = isVip;
        this.desc = desc;
        if (this.list != null) {
            this.list.addAll(list);
        }

        this.position = position;
        if (btnType != null && tvCount != null && adapter != null) {
            update(position);
        }
    }

    /**
     * Only the second setData overload sets this; once it is true, update hides the control bar
     * and skips every label branch.
     */
    private boolean isSoldOut = false;


    private void update(int position) {
        // The branches are checked in order, so a sold-out course hides the controls even if it is
        // also free, VIP or bought. Within the rest, free is checked before VIP and VIP before
        // bought.
        if (isSoldOut) {//已售罄
            llControl.setVisibility(View.GONE);
        } else if (free) {//免费
            btnType.setText("立即上课");
            tvCount.setText(String.format(getResources().getString(R.string.sign_in_count), sellCount));
            if (onItemPlayListener != null) {
                onItemPlayListener.onItemFree();
            }
        } else if (isVip) {//vip
            btnType.setText("特权观看");
            tvCount.setText(String.format(getResources().getString(R.string.sign_in_count), sellCount));
            if (onItemPlayListener != null) {
                onItemPlayListener.onItemFree();
            }
        } else if (isBuy) {//已购
            btnType.setText("立即上课");
            tvCount.setText(String.format(getResources().getString(R.string.sign_in_count), sellCount));
            if (onItemPlayListener != null) {
                onItemPlayListener.onItemFree();
            }
        } else {//未购买
            // An empty desc falls back to the default sign-up label.
            btnType.setText(StringUtils.isEmpty(desc) ? "立即报名" : desc);
            tvCount.setText(String.format(getResources().getString(R.string.sign_in_count), sellCount));
        }
        //无论是否购买都需要判断
        if (ListUtils.isEmpty(list)) {
            ToastUtil.showShortToast("获取数据错误，请关闭页面重试");
            return;
        }
        // For example, if position 0 holds a bought lesson with status 2, row 0 is marked as
        // playing. With status 1, or an unbought non-trial lesson, the adapter gets -1 and no row
        // is marked.
        LessonDetailBean.CommodityInfoForAppDtoBean.LessonsBean lessonsBean = list.get(position);
        if ("试听课".equals(lessonsBean.getLessonType())) {
            if ((lessonsBean.getStatus() == 2) || (lessonsBean.getStatus() == 3)) {//正在上课
                adapter.setPlaying(position);
            } else {
                adapter.setPlaying(-1);
            }
        } else {
            if (lessonsBean.getIsPurchase() == 1) {
                if ((lessonsBean.getStatus() == 2) || (lessonsBean.getStatus() == 3)) {
                    adapter.setPlaying(position);
                } else {
                    adapter.setPlaying(-1);
                }
            } else {
                adapter.setPlaying(-1);
            }
        }
    }

    @BindView(R.id.btn_type)
    Button btnType;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @OnClick(R.id.btn_type)
    public void onViewClicked() {
        if (ListUtils.isEmpty(list)) {
            ToastUtil.showShortToast("播放错误，请关闭页面重试");
            return;
        }
        // Nothing happens when no sign-in listener is set. Unlike update, isVip is not checked
        // here, so a VIP user whose course is neither free nor bought gets onSignIn.
        if (onSignInListener != null) {
            if (free) {//免费
                onSignInListener.playLesson();
            } else if (isBuy) {//已购买
                onSignInListener.playLesson();

            } else {//立即报名
                onSignInListener.onSignIn();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if onActivityCreated never ran; otherwise stopDownTime is called on it
        // when the fragment is destroyed.
        if (adapter != null) {
            adapter.stopDownTime();
        }
    }
}
