/*
 * Runs the learning-ability questionnaire one page at a time in a pager that cannot be swiped.
 * Questions and page counts arrive in the intent; each choice appends its score to a
 * comma-separated string and moves to the next page, and the choice on the last page launches the
 * result screen with that string and closes this one. The collected scores and the page label
 * survive recreation through the saved instance state.
 */
package com.zenvevio.course.am.studyrecord;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.cyvozo.lib.basic.widgets.customview.viewpage.CustomViewPager;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.bean.study.LearningAbilityTestBean;
import com.zenvevio.course.am.studyrecord.holder.LearnTestAdapter;

import java.util.List;

public class LearningAbilityTestActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.tv_page)
    TextView tvPage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learning_ability_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.learning_ability));
        if (Build.VERSION.SDK_INT >= 23) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.blue_a6));
        }
        barLine.setVisibility(View.GONE);
        learnTestAdapter = new LearnTestAdapter(this);
        mViewPager.setAdapter(learnTestAdapter);
        if (getIntent() != null) {
            ansList = (List<LearningAbilityTestBean.ListBean>) getIntent().getSerializableExtra("answerList");
            // The defaults apply only when an extra is absent: page 1 of 15.
            currentPge = getIntent().getIntExtra("currentPge", 1);
            totalpage = getIntent().getIntExtra("totalPage", 15);
        }
        // Label before any answer; later labels are computed from the pager index, not from
        // currentPge.
        tvPage.setText(currentPge + "/" + totalpage);
        learnTestAdapter.setData(ansList);
        // Swiping is disabled; pages advance only by answering
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        stringBuilder = new StringBuilder();
        // Only the score text and the label are restored; the adapter is refilled from the intent
        // above.
        if (savedInstanceState != null) {
            stringBuilder.append(savedInstanceState.getString("scores", ""));
            tvPage.setText(savedInstanceState.getCharSequence("pageLabel", tvPage.getText()));
        }
        learnTestAdapter.setItemListener(new LearnTestAdapter.OnViewItemClickListener() {
            @Override
            public void choiceClick(int score) {
                // The pager index is zero-based, so the last page has index totalpage - 1.
                int item = mViewPager.getCurrentItem();
                AgentUserStatus.onUserPayEvent("A_xueqing_xuexili");
                if (item != totalpage - 1) {
                    stringBuilder.append(score).append(",");
                    mViewPager.setCurrentItem(item + 1);
                    // Evaluated left to right, item + 2 is integer addition before concatenation:
                    // on index 0 with 3 pages the label becomes "2/3".
                    tvPage.setText(item + 2 + "/" + totalpage);
                } else {
                    // The last score gets no trailing comma; with 3 pages and choices 2, 4, 1 the
                    // string grows "2," then "2,4," and is sent as "2,4,1".
                    stringBuilder.append(score);
                    Intent intent = new Intent(LearningAbilityTestActivity.this, LearningAbilityResultActivity.class);
                    intent.putExtra("score", stringBuilder.toString());
                    startActivity(intent);
                    // RESULT_OK is given to the caller before this screen finishes.
                    setResult(RESULT_OK);
                    finish();
                }

            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a rotation mid-test keeps the answers collected so far.
        outState.putString("scores", stringBuilder.toString());
        outState.putCharSequence("pageLabel", tvPage.getText());
    }

    private LearnTestAdapter learnTestAdapter;
    private List<LearningAbilityTestBean.ListBean> ansList;
    private int currentPge = 1;
    private int totalpage = 0;
    private StringBuilder stringBuilder;
}
