/*
 * Builds one ViewPager page per question from the caller's list of question beans. Each page
 * inflates its own layout and fills a RecyclerView with DatiItemAdapter rows made from the
 * question: one row per option for a choice question, or otherwise one blank per expected answer
 * plus a confirm row. It also fills the header, counter, answer and analysis texts. Answers,
 * removals and next-question requests leave the adapter only as RxBus events (AnswerBean,
 * RemoveSubjectBean, NextSubjectBean), so a subscriber on the host side must act on them.
 * Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which is how list
 * changes and a new setType value reach pages already built.
 */
package com.zenvevio.course.am.qusetionBank.Adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.qusetionBank.bean.AnswerBean;
import com.zenvevio.course.am.qusetionBank.bean.NextSubjectBean;
import com.zenvevio.course.am.qusetionBank.bean.RemoveSubjectBean;
import com.zenvevio.course.am.qusetionBank.bean.SubjectListviewBean;
import com.zenvevio.course.am.qusetionBank.bean.TKSubjectListBean;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.RxBus;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference and reads its size live in getCount, so a caller that
 * changes the list must then call notifyDataSetChanged.
 */
public class DatiAdapter extends PagerAdapter {

    public static final String TAG = DatiAdapter.class.getSimpleName();
    private Context context;
    private ArrayList<TKSubjectListBean.DataBean.ListBean> dataList;
    /**
     * Zero hides the remove button on every page and any other value shows it; it is read only in
     * instantiateItem, so it affects pages built after the change.
     */
    private int subjectType = 0;

    public DatiAdapter(Context context, ArrayList<TKSubjectListBean.DataBean.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setType(int subjectType){
        this.subjectType = subjectType;
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, ViewPager treats every existing page as gone on
        // notifyDataSetChanged, then destroys and re-instantiates it, so no page keeps stale
        // views.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the inflated page view itself, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Log.i(TAG, "instantiateItem:----instantiateItem:" + position);
        // The view is not attached here because it is added to the container by hand just before
        // it is returned.
        View view = LayoutInflater.from(context).inflate(R.layout.dati_item, container, false);

        final LinearLayout mView = (LinearLayout) view.findViewById(R.id.view);
        final LinearLayout frontFrame = (LinearLayout) view.findViewById(R.id.front_frame);
        final TextView title = (TextView) view.findViewById(R.id.title);
        final TextView zhengqueText = (TextView) view.findViewById(R.id.zhengque_text);
        final TextView cuowuText = (TextView) view.findViewById(R.id.cuowu_text);
        final Button nextQuestion = (Button) view.findViewById(R.id.next_question);
        final Button removeBt = (Button) view.findViewById(R.id.remove_bt);
        final TextView content = (TextView) view.findViewById(R.id.context);
        final TextView daanText = (TextView) view.findViewById(R.id.daan_text);
        final TextView jiexiText = (TextView) view.findViewById(R.id.jiexi_text);
        final TextView nowPosition = (TextView) view.findViewById(R.id.now_position);
        final ScrollView mScrollView = (ScrollView) view.findViewById(R.id.dati_scrollview);
        final RecyclerView datiRecyclerView = (RecyclerView) view.findViewById(R.id.dati_recycler);
        datiRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Both touch listeners ask every ancestor, including the ViewPager, not to intercept this
        // gesture, so scrolling the rows or the page content does not turn into a page swipe;
        // returning false leaves normal handling to the view.
        datiRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        if (subjectType == 0){
            removeBt.setVisibility(View.GONE);
        }else {
            removeBt.setVisibility(View.VISIBLE);
        }

        // When the entry is null, the page keeps its layout defaults with no listeners, but it is
        // still added and returned.
        final TKSubjectListBean.DataBean.ListBean bean = dataList.get(position);
        if (bean != null) {
            // The row list sets the item adapter's shape; for example, options [A,B,C,D] give four
            // type-0 rows, and answerArr of size 2 gives two type-1 blanks plus one type-2 confirm
            // row, three rows in all. A null answerArr gives no rows at all, so there is no
            // confirm button.
            final List<SubjectListviewBean> listviewBeanList = new ArrayList<SubjectListviewBean>();
            // Only this exact category name produces choice rows; every other name, including
            // other question kinds, takes the fill-in route.
            if (bean.getCateName().equals("选择题")) {
                if (bean.getOptions() != null) {
                    for (int i = 0; i < bean.getOptions().size(); i++) {
                        SubjectListviewBean subjectListviewBean = new SubjectListviewBean();
                        subjectListviewBean.setOption(bean.getOptions().get(i));
                        subjectListviewBean.setSubjectType(0);
                        listviewBeanList.add(subjectListviewBean);
                    }
                }
            } else {
                if (bean.getAnswerArr() != null) {
                    for (int i = 0; i < bean.getAnswerArr().size(); i++) {
                        SubjectListviewBean subjectListviewBean = new SubjectListviewBean();
                        subjectListviewBean.setFillIn("");
                        subjectListviewBean.setSubjectType(1);
                        listviewBeanList.add(subjectListviewBean);
                    }
                    SubjectListviewBean subjectListviewBean = new SubjectListviewBean();
                    subjectListviewBean.setFillIn("");
                    subjectListviewBean.setSubjectType(2);
                    listviewBeanList.add(subjectListviewBean);
                }
            }

            // The same listviewBeanList objects are shared with DatiItemAdapter, whose text
            // watcher writes typed text into each row's fillIn; confirmClcik reads those values
            // back from here.
            final DatiItemAdapter datiItemAdapter = new DatiItemAdapter(context,listviewBeanList);
            datiItemAdapter.setItemListener(new DatiItemAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void choiceClick(int position) {

                    List<String> options = bean.getOptionMarks();
                    Log.i(TAG, "onItemClick----position:" + position + ";;;options.size():" + options.size());
                    if (position < options.size()){
                        // Spaces are removed from both sides before comparing, so a mark "A "
                        // matches an answer " A".
                        String answer = options.get(position).replaceAll(" ","");
                        String answerAll = bean.getAnswer().replaceAll(" ","");
                        if (answer.equals(answerAll)){
                            // Only the displayed number is raised by one; the bean's own count is
                            // not changed, so a rebuilt page shows the old value again.
                            zhengqueText.setText(""+(bean.getRight() + 1));
                        }else {
                            cuowuText.setText(""+(bean.getWrong() + 1));
                        }
                        // The result holds one key, "answer1", with the chosen mark, for example
                        // {"answer1":"B"}.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("answer" + 1,answer);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i(TAG,"jsonObject:" + jsonObject.toString());
                        AnswerBean answerBean = new AnswerBean();
                        answerBean.setSubjectId(bean.getSubjectId());
                        answerBean.setPhaseSubjectId(bean.getPhaseSubjectId());
                        answerBean.setResult(jsonObject.toString());
                        RxBus.getInstance().send(answerBean);
                    }
                    // The front frame fades from full alpha to 0.1 over 500 ms and is then set to
                    // GONE, so it no longer takes space or touches.
                    final ObjectAnimator alpha = ObjectAnimator.ofFloat(frontFrame, "alpha", 1f,0.1f);
                    alpha.setDuration(500);
                    alpha.start();
                    alpha.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            frontFrame.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void confirmClcik(int position) {

                    // Grades the blanks only; the argument is the confirm row's position and the
                    // loop does not use it.
                    JSONObject jsonObject  = new JSONObject();
                    int rightNum = 0;
                    int filledNum = 0;
                    // the last item is the confirm button, not an answer field
                    int size = listviewBeanList.size() - 1;
                    for (int i=0;i<size;i++){
                        try {
                            // Each blank is compared with answerArr at the same index, with spaces
                            // removed. For example, answers ["a b","c"] and typed ["ab",""] give
                            // rightNum 1 and filledNum 1 against size 2, so the toast is shown and
                            // no answer is sent.
                            String ans = listviewBeanList.get(i).getFillIn().replaceAll(" ","");
                            String datr = bean.getAnswerArr().get(i).replaceAll(" ","");
                            if (ans.equals(datr)){
                                rightNum++;
                            }
                            if (!StringUtils.isEmpty(ans)){
                                filledNum++;
                            }
                            // Keys run from answer1 to answerN in blank order, for example
                            // {"answer1":"ab","answer2":"c"}.
                            jsonObject.put("answer" + (i+1),ans);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSONException ends the loop early, which leaves filledNum below
                            // size, so the toast is shown instead of an event.
                            break;
                        }
                    }
                    // Every blank must be non-empty before anything is graded or sent. With an
                    // empty answerArr, size is 0, so both counts equal size, the answer counts as
                    // right and an empty JSON object is sent.
                    if (filledNum == size){
                        if (rightNum == size){
                            zhengqueText.setText(""+(bean.getRight() + 1));
                        }else {
                            cuowuText.setText(""+(bean.getWrong() + 1));
                        }
                        AnswerBean answerBean = new AnswerBean();
                        answerBean.setSubjectId(bean.getSubjectId());
                        answerBean.setPhaseSubjectId(bean.getPhaseSubjectId());
                        answerBean.setResult(jsonObject.toString());
                        RxBus.getInstance().send(answerBean);
                        final ObjectAnimator alpha = ObjectAnimator.ofFloat(frontFrame, "alpha", 1f,0.1f);
                        alpha.setDuration(500);
                        alpha.start();
                        alpha.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                frontFrame.setVisibility(View.GONE);
                            }
                        });
                    }else {
                        ToastDialog.showToast(context,"请输入答案！");
                    }
                }
            });
            datiRecyclerView.setAdapter(datiItemAdapter);
            // Shows the question's number over the total, for example "3/20".
            nowPosition.setText(bean.getSubjectNo() + "/" + bean.getTotalSubjectCount());
            if (bean.getContent() != null){
                content.setText(bean.getContent());
            }
            if (bean.getKnowledgeName() != null) {
                title.setText(bean.getKnowledgeName());
            }
            // The right and wrong counters start from the bean's values; the answer handlers above
            // show these plus one.
            zhengqueText.setText("" + bean.getRight());
            cuowuText.setText("" + bean.getWrong());
            if (bean.getAnswer() != null){
                daanText.setText("答案：" + bean.getAnswer());
            }
            // An empty or missing analysis still shows the analysis line, with a placeholder text
            // in place of the analysis.
            if (!StringUtils.isEmpty(bean.getAnalyse())) {
                jiexiText.setVisibility(View.VISIBLE);
                jiexiText.setText("解析：" + bean.getAnalyse());
            } else {
                jiexiText.setVisibility(View.VISIBLE);
                jiexiText.setText("解析：无");
            }

            // Slides the whole page to the right, then posts RemoveSubjectBean once the animation
            // ends. The adapter does not touch dataList here, so the receiver has to remove the
            // entry and notify.
            removeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float cx = mView.getX();
                    Log.i(TAG,"cx:" + cx);
                    // The x position animates from cx to cx + 2000 pixels over 500 ms.
                    final ObjectAnimator anim3 = ObjectAnimator.ofFloat(mView, "x", cx, 2000+cx);
                    anim3.setDuration(500);
                    anim3.start();
                    anim3.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            RemoveSubjectBean removeSubjectBean = new RemoveSubjectBean();
                            // The page position is fixed when the page is instantiated; because
                            // POSITION_NONE rebuilds pages on each notify, it stays in step with
                            // the list after a rebuild.
                            removeSubjectBean.setPosition(position);
                            removeSubjectBean.setSubjectId(bean.getSubjectId());
                            removeSubjectBean.setPhaseSubjectId(bean.getPhaseSubjectId());
                            RxBus.getInstance().send(removeSubjectBean);
                        }
                    });
                }
            });
            nextQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NextSubjectBean nextQuestionBean = new NextSubjectBean();
                    // Carries only the index of this page; moving the pager is left to whoever
                    // receives the event.
                    nextQuestionBean.position = position;
                    RxBus.getInstance().send(nextQuestionBean);
                }
            });
        }
        container.addView(view, 0);
        return view;
    }
}
