/*
 * Pages through learning ability test questions in a ViewPager, one page per question. Each page
 * holds a scroll view and a RecyclerView of that question's answer options. instantiateItem copies
 * the question text and id onto each answer bean, marks the first one, and hands the list to a
 * LearnTestItemAdapter. A tapped option's score travels from that item adapter to this adapter's
 * itemListener. setData replaces the list and forces every page to be rebuilt.
 */
package com.zenvevio.course.am.studyrecord.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;

import java.util.ArrayList;
import java.util.List;

public class LearnTestAdapter extends PagerAdapter {

    /**
     * Questions shown, one per page; null until setData is called, which getCount treats as zero
     * pages.
     */
    private List<LearningAbilityTestBean.ListBean> mList;

    public LearnTestAdapter(Context context) {
        this.context = context;

    }

    private Context context;

    public void setData(List<LearningAbilityTestBean.ListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every page, so
     * setData never leaves old question pages on screen.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;//数据刷新时重建所有页面
    }

    /**
     * Each page's object is the inflated view itself, as returned by instantiateItem, so identity
     * comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private List<LearningAbilityTestBean.ListBean.AnswersBean> ansList;

    /**
     * Builds the page for the question at position, adds it to container, and returns the same
     * view as its key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LogUtils.i("instantiateItem", "instantiateItem:----instantiateItem:" + position);
        View inflate = LayoutInflater.from(context).inflate(R.layout.learn_item, container, false);
        ScrollView dati_scrollview = inflate.findViewById(R.id.dati_scrollview);
        RecyclerView dati_recycler = inflate.findViewById(R.id.dati_recycler);
        dati_recycler.setLayoutManager(new LinearLayoutManager(context));
        // Asking the parent not to intercept keeps the ViewPager and scroll view from claiming
        // this gesture, so vertical scrolling inside the page still works. Returning false lets
        // the view handle the event normally.
        dati_recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        dati_scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Needs setData to have supplied a list containing position; the ViewPager only requests
        // positions below getCount.
        LearningAbilityTestBean.ListBean listBean = mList.get(position);
        String question = listBean.getQuestion();
        String id = listBean.getId();
        List<LearningAbilityTestBean.ListBean.AnswersBean> answers = listBean.getAnswers();

        // Gathers the answers for this page only.
        List<LearningAbilityTestBean.ListBean.AnswersBean> pageAnswers = new ArrayList<>();
        if (answers != null && answers.size() > 0) {
            for (int i = 0; i < answers.size(); i++) {
                LearningAbilityTestBean.ListBean.AnswersBean answersBean = answers.get(i);
                // Only the first answer is flagged, so the item adapter shows the question text
                // once, above option 0. With three answers the flags come out true, false, false.
                if (i == 0) {
                    answersBean.setFirstitem(true);
                } else {
                    answersBean.setFirstitem(false);
                }
                // Each answer also carries its question's id and text, because the item adapter
                // reads the question from the answer beans rather than from the page.
                answersBean.setId(id);
                answersBean.setQuestion(question);

                pageAnswers.add(answersBean);
            }
        }

        // If the question has no answers, pageAnswers stays empty and the page shows an empty
        // list.
        LearnTestItemAdapter testAdapter = new LearnTestItemAdapter(context, pageAnswers);
        testAdapter.setItemListener(new LearnTestItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void choiceClick(int pos) {
                ToastUtil.showShortToast("pos=" + pos);

            }
        });
        dati_recycler.setAdapter(testAdapter);
        // The item adapter keeps only the last listener set, so this one is active: it forwards
        // the tapped option's score to itemListener. setItemListener must therefore be called
        // before an option can be tapped.
        testAdapter.setItemListener(new LearnTestItemAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void choiceClick(int pos) {
                itemListener.choiceClick(pos);
            }
        });
        // The page is inserted at index 0 of the container; the ViewPager tracks pages through the
        // returned object, not through child order.
        container.addView(inflate, 0);
        return inflate;
    }

    /**
     * Removes the page view that instantiateItem added and returned.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    private OnViewItemClickListener itemListener;

    public void setItemListener(OnViewItemClickListener listener) {
        itemListener = listener;
    }

    /**
     * Receives the score of the option the user picked on any page.
     */
    public interface OnViewItemClickListener {
        void choiceClick(int score);
    }


}
