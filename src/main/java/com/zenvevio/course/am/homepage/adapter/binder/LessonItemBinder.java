/*
 * Renders the home-page lesson block from one HomeLesson, choosing which lazily inflated sub-views
 * to show from the item's state, testState and cardType. onCreateViewHolder inflates the container
 * and wires the top-right arrow once. onBindViewHolder runs on every bind and does one of two
 * things: it shows only the new-style trial card and returns early, or it works through the report
 * block, the top-right control, the normal card, the old trial card and finally the shared
 * background frame. Each optional part sits in a ViewStub held by the ViewHolder and is inflated
 * on first need, so the binder null-checks those views before touching them.
 */
package com.zenvevio.course.am.homepage.adapter.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.ViewExtend;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.homepage.adapter.multi.ItemViewBinder;
import com.zenvevio.course.am.homepage.bean.HomeLesson;
import com.zenvevio.course.am.homepage.bean.TableBean;
import com.zenvevio.course.am.homepage.widget.ClassCardBaseView;
import com.zenvevio.course.am.homepage.widget.NormalClassCardView;
import com.zenvevio.course.am.homepage.widget.TestClassCardView;
import com.zenvevio.course.am.homepage.widget.TestLessonNewNewView;

import org.jetbrains.annotations.NotNull;

/**
 * describe： 首页课程模块卡片数据渲染器
 */
public class LessonItemBinder extends ItemViewBinder<HomeLesson, LessonItemBinder.ViewHolder> {

    /**
     * Handed to the card views and called by the report link; it may be null, which the report
     * click checks before calling it.
     */
    private ClassCardBaseView.OnBtnClickListener onBtnClickListener;

    public LessonItemBinder(Context context, ClassCardBaseView.OnBtnClickListener listener) {
        super(context);
        onBtnClickListener = listener;
    }

    @NotNull
    @Override
    public LessonItemBinder.ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.home_lesson, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        // Set once per holder rather than per bind, because it only posts a fixed TableBean(2) on
        // RxBus and needs nothing from the bound item.
        viewHolder.ivArrowRight.setOnClickListener(view -> {
            TableBean tableBean = new TableBean(2);
            RxBus.getInstance().send(tableBean);
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull LessonItemBinder.ViewHolder holder, HomeLesson item) {
        // A null item returns before any visibility change, so a recycled holder keeps whatever
        // the previous bind left visible.
        if(null == item) {
            return;
        }
        //整块区域的显示逻辑全部都是按状态显示
        //首先判断是否是试听课
        boolean auditionResult = false;
        // Audition-only means testState is positive while state is not; testState 4 with state 0
        // gives true, but testState 4 with state 1 gives false because a normal course task is
        // present.
        if(item.getTestState()>0 && item.getState()<= 0) { //说明当前是试听课
            auditionResult = true;
        }

        // The new trial layout takes over only for audition-only items whose testState is not 12
        // and whose cardType is 0; it hides the report and the combined area and returns, skipping
        // every later step.
        if(auditionResult && item.getTestState()!=12  && item.getCardType() == 0) { //则取试听课的数据进行显示
            //试听课
            showNewTestLayout(holder,item);
            if(null != holder.testReportLayout) {
                holder.testReportLayout.setVisibility(View.GONE);
            }

            holder.totalLayout.setVisibility(View.GONE);
            return;
        }else if(null != holder.testLessonNew){
            holder.testLessonNew.setVisibility(View.GONE);
        }
        boolean isShowTestReport = false;
        // The report block needs testState 3 together with a non-null, enabled report; any other
        // testState keeps it hidden.
        if(item.getTestState() == 3) {
            if(null!=item.getTestLessonReport() && item.getTestLessonReport().isEnable()) {
                isShowTestReport = true;
            }
        }
        //是否显示试听课报告区块
        if(isShowTestReport) {
            if(null == holder.testReportLayout) {
                // The report link listener is attached only right after the first inflation; later
                // binds reuse it, and it reads onBtnClickListener at click time.
                holder.initTestReportLayout();
                if(null != holder.seeReportTv) {
                    //进行点击响应实现
                    holder.seeReportTv.setOnClickListener(v -> {
                        if(null != onBtnClickListener) {
                            onBtnClickListener.onReportClick();
                        }
                    });
                }
            }

            if(null != holder.testReportLayout) {
                holder.testReportLayout.setVisibility(View.VISIBLE);
                // The cast assumes the report layout's parent is a LinearLayout; any other parent
                // would throw ClassCastException here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.testReportLayout.getLayoutParams();
                // Bottom margin is 16dp when a normal course card follows (state > 0) and 24dp
                // otherwise; setLayoutParams then applies it.
                if(item.getState() > 0) {//有当前课程任务卡数据
                    //下边距为16
                    params.bottomMargin = ScreenUtils.dp2px(16);
                }else{
                    //下边距为24
                    params.bottomMargin = ScreenUtils.dp2px(24);
                }
                holder.testReportLayout.setLayoutParams(params);
            }

        }else{
            if(null != holder.testReportLayout) {
                holder.testReportLayout.setVisibility(View.GONE);
            }
        }

        //右上角按钮显示逻辑
        if(item.getTestState() == 5 && item.getState()<=0) {
            // testState 5 with state <= 0 is audition-only, so reaching here means testState 12 or
            // a nonzero cardType came with it; the arrow gives way to the audition sub-text, which
            // keeps its old text if getAuditionInfo is null.
            holder.ivArrowRight.setVisibility(View.GONE);
            holder.tvTopTips.setVisibility(View.VISIBLE);
            if(null != item.getAuditionInfo()) {
                holder.tvTopTips.setText(item.getAuditionInfo().getSubText());
            }
        }else{
            //显示右上角的箭头按钮
            holder.ivArrowRight.setVisibility(View.VISIBLE);
            // The arrow's touch area is widened by 10dp on every side, converted to pixels on each
            // bind.
            int ivPadding = ScreenUtils.dp2px(10);
            ViewExtend.expandViewTouchDelegate(holder.ivArrowRight,ivPadding,ivPadding,ivPadding,ivPadding);
            holder.tvTopTips.setVisibility(View.GONE);
        }

        //普通课程卡片区块的显示逻辑，以普通课的状态做判断
        if(item.getState() > 0) { //普通课程任务卡状态正常有数据
            // The normal card is inflated the first time this holder sees state > 0; afterwards it
            // is only shown or hidden and re-rendered.
            if(null == holder.normalClassCardView) {
                holder.initNormalClassCardView();
            }
            if(null != holder.normalClassCardView) {
                holder.normalClassCardView.setVisibility(View.VISIBLE);
                holder.normalClassCardView.setOnBtnClickListener(onBtnClickListener);
                holder.normalClassCardView.show(item);
            }
        }else{
            if(null != holder.normalClassCardView) {
                holder.normalClassCardView.setVisibility(View.GONE);
            }
        }

        // The three-part condition below reduces to testState > 0, since auditionResult is either
        // true or false. With a positive testState the old trial card is still hidden when
        // testLesson is null, when testState is 9, 11 or 12, or when the report shows (testState 3
        // with an enabled report).
        boolean isHideTestCardView = true;
        //试听课卡片数据不为空才显示
        if((item.getTestState()>0 && !auditionResult) || (item.getTestState()>0 && auditionResult ) || (item.getTestState()>0 &&  isShowTestReport) ) {
            isHideTestCardView = false;
            if(null == item.getTestLesson()) {//试听课数据为空
                isHideTestCardView = true;
            }

            if(11 == item.getTestState() || 12 == item.getTestState() || 9 == item.getTestState() ) {
                isHideTestCardView = true;
            }

            //显示试听课报告时不显示试听课卡片
            if(isShowTestReport) {
                isHideTestCardView = true;
            }
        }

        //试听课卡片按条件显示
        if(isHideTestCardView) {
            if(null != holder.testClassCardView) {
                holder.testClassCardView.setVisibility(View.GONE);
            }
        }else {
            if(null == holder.testClassCardView) {
                holder.initTestClassCardView();
            }
            if(null != holder.testClassCardView) {
                holder.testClassCardView.setVisibility(View.VISIBLE);
                holder.testClassCardView.setOnBtnClickListener(onBtnClickListener);
                // The 18dp top margin is written into the existing params object without calling
                // setLayoutParams; the cast again assumes a LinearLayout parent.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.testClassCardView.getLayoutParams();
                params.topMargin = ScreenUtils.dp2px(18);
                holder.testClassCardView.show(item);
            }
        }


        //实现组合整块区域的背景框显示控制
        if(item.getState()>0 && !isHideTestCardView) {
            // This and the next two branches pick the frame: both cards showing gets home_card_2
            // with the divider, neither showing hides the area, and exactly one gets home_card_1
            // without the divider. For example, state 2 with testState 0 hides the trial card and
            // lands in the last branch.
            holder.totalLayout.setVisibility(View.VISIBLE);
            holder.totalLayout.setBackgroundResource(R.mipmap.home_card_2);
            holder.dividerLineView.setVisibility(View.VISIBLE);
        }else if(item.getState()<=0 && isHideTestCardView) {
            holder.totalLayout.setVisibility(View.GONE);
        }else{
            holder.totalLayout.setVisibility(View.VISIBLE);
            holder.totalLayout.setBackgroundResource(R.mipmap.home_card_1);
            holder.dividerLineView.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates the new trial view on its first use, then gives it the shared listener and
     * re-renders it from the item on every call.
     */
    private void showNewTestLayout(ViewHolder holder, HomeLesson item) {
        holder.initTestClassNewCardView();
        //进行点击响应实现
        holder.testLessonNew.setOnBtnClickListener(onBtnClickListener);
        holder.testLessonNew.show(item);
    }

    /**
     * Holds the views found in the constructor plus the ViewStubs whose inflated views later fill
     * the card fields; a card field stays null until its init method succeeds.
     */
    protected static class ViewHolder extends BaseViewHolder {

        ImageView ivArrowRight;

        TextView  tvTopTips;

        ViewStub normalViewStub;

        ViewStub testViewStub;

        ViewStub testReportLayoutStub;

        ViewStub testLessonNewLayout;

        TestLessonNewNewView testLessonNew;

        NormalClassCardView normalClassCardView;

        TestClassCardView testClassCardView;

        View dividerLineView;

        ConstraintLayout totalLayout;

        ConstraintLayout testReportLayout;

        TextView seeReportTv;


        public ViewHolder(View view) {
            super(view);
            ivArrowRight = view.findViewById(R.id.iv_arrow_right);
            tvTopTips = view.findViewById(R.id.tv_right_content);
            normalViewStub = view.findViewById(R.id.normal_class_view);
            testViewStub = view.findViewById(R.id.test_class_view);
            dividerLineView = view.findViewById(R.id.divider_line);
            totalLayout = view.findViewById(R.id.total_Layout);
            testReportLayoutStub = view.findViewById(R.id.test_report_layout);
            testLessonNewLayout = view.findViewById(R.id.test_lesson_new_layout);

        }

        /**
         * Each init method inflates its stub at most once, because a ViewStub leaves the hierarchy
         * after inflate and cannot be inflated again; any exception, including a failed cast, is
         * printed and leaves the field null.
         */
        public void initNormalClassCardView() {
           try{
               if(null == this.normalClassCardView) {
                   this.normalClassCardView =(NormalClassCardView) this.normalViewStub.inflate();
               }
           }catch (Exception e) {
               e.printStackTrace();
           }
        }

        public void initTestClassNewCardView() {
            try{
                if(null == this.testLessonNew) {
                    this.testLessonNew =(TestLessonNewNewView) this.testLessonNewLayout.inflate();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void initTestClassCardView() {
            try{
                if(null == this.testClassCardView) {
                    this.testClassCardView =(TestClassCardView) this.testViewStub.inflate();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void initTestReportLayout() {
            try{
                if(null == this.testReportLayout) {
                    this.testReportLayout = (ConstraintLayout) this.testReportLayoutStub.inflate();
                    // seeReportTv is looked up inside the freshly inflated report layout, so it
                    // exists only after this inflation.
                    this.seeReportTv = this.testReportLayout.findViewById(R.id.home_see_report);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
