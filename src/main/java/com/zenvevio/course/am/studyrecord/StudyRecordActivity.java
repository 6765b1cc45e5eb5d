/*
 * Menu screen with three rows; each row logs an event through AgentUserStatus and then opens a
 * study-record screen. The analysis row picks its destination from the stored user. With a grade
 * set, it goes to the score list; otherwise it goes to AnalysisScoreActivity.
 */
package com.zenvevio.course.am.studyrecord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.cyvozo.lib.basic.utils.StringUtils;

public class StudyRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.rl_ability)
    RelativeLayout rlAbility;
    @BindView(R.id.rl_analysis)
    RelativeLayout rlAnalysis;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_study_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.study_rec);
        rlReport.setOnClickListener(this);
        rlAbility.setOnClickListener(this);
        rlAnalysis.setOnClickListener(this);
    }

    /**
     * Each row logs its event before starting the next screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_report:
                AgentUserStatus.onUserPayEvent("1_xueqing_cpk");
                startActivity(new Intent(StudyRecordActivity.this, AuditionReportActivity.class));
                break;
            case R.id.rl_ability:
                AgentUserStatus.onUserPayEvent("1_xueqing_xuexili");
                startActivity(new Intent(StudyRecordActivity.this, LearningAbilityActivity.class));
                break;
            case R.id.rl_analysis:
                AgentUserStatus.onUserPayEvent("1_xueqing_shijuan");
                UserInfoBean bean = UserInfoDaoHelper.get();
                // A stored user with a non-empty grade opens ScoreResultActivity with no extras,
                // so that screen fetches the subject list itself; a user without a grade opens
                // AnalysisScoreActivity with no extras.
                if(bean!=null){
                    if(!StringUtils.isEmpty(bean.getGrade())){
                        startActivity(new Intent(StudyRecordActivity.this, ScoreResultActivity.class));
                    }else{
                        startActivity(new Intent(StudyRecordActivity.this, AnalysisScoreActivity.class));
                    }
                }else{
                    Intent intent=new Intent(StudyRecordActivity.this, AnalysisScoreActivity.class);
                    intent.putExtra("scoretype","order");
                    startActivity(intent);
                }
                break;
        }
    }
}
