/*
 * Shows a score-analysis screen. It colours the toolbar green, hides the divider line and greets
 * the signed-in user by name from the local user store. It also fills in fixed prompt and button
 * texts, and sends an order request through CourseAppointmentPresenter when the button is tapped.
 * The bound views are used right after super.onCreate. The presenter is created at the end of
 * onCreate and detached in onDestroy.
 */
package com.zenvevio.course.am.studyrecord;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.mycourses.presenter.CourseAppointmentPresenter;
import com.cyvozo.lib.basic.utils.StringUtils;

public class AnalysisScoreActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bar_line)
    View barLine;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btn_order)
    Button btnOrder;

    private CourseAppointmentPresenter courseAppointmentPresenter;
    private String userName,scoretype;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_score_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, getResources().getString(R.string.achi_anal));
        // getColor(int, Theme) exists only from API 23 (M), so older devices fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7, null));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.green_a7));
        }
        barLine.setVisibility(View.GONE);
        btnOrder.setOnClickListener(this);
        setUserName();

        if(getIntent()!=null){
            scoretype=getIntent().getStringExtra("scoretype");
        }

        if(getResources()!=null){
            content.setText(getResources().getString(R.string.score_order));
            btnOrder.setText(getResources().getString(R.string.order_now));
        }
        courseAppointmentPresenter=new CourseAppointmentPresenter(this);
    }

    /**
     * Picks the greeting from UserInfoDaoHelper.get(). A real name longer than three characters is
     * shown as it is, and a shorter one is wrapped in a "dear … student" greeting. A missing user
     * or an empty name gets the generic greeting. For example, a two-character name becomes 亲爱的 +
     * name + 同学.
     */
    private void setUserName() {
        UserInfoBean userInfoBean = UserInfoDaoHelper.get();
        if (userInfoBean != null) {
            String realName = userInfoBean.getRealName();
            if (!StringUtils.isEmpty(realName)) {
                if (realName.length() > 3) {
                    username.setText(realName);
                } else {
                    username.setText("亲爱的"+realName + "同学");
                }
            } else {
                username.setText("亲爱的同学" );
            }
        } else {
            username.setText("亲爱的同学");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_order:
                 // Passes null and a fixed result label to the presenter. The presenter is never
                 // null here, because onCreate assigns it in the same pass that registers this
                 // listener.
                 courseAppointmentPresenter.loadInvite(null, "成绩分析结果");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check covers the case where onCreate stopped before the presenter was assigned at
        // its end.
        if(courseAppointmentPresenter!=null){
            courseAppointmentPresenter.detachView();
        }
    }
}
