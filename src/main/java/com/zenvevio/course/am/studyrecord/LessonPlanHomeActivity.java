/*
 * Shows a static curriculum-planning purchase prompt: a pink toolbar, a greeting built from the
 * stored user's real name, the purchase description, and an order button. The button opens
 * SetMealPackageActivity.
 */
package com.zenvevio.course.am.studyrecord;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.usercenter.SetMealPackageActivity;
import com.zenvevio.course.am.base.BaseActivity;

public class LessonPlanHomeActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_plan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, R.string.curriculum_planning);
        // getColor(int, Theme) is only available from API 23, so older devices fall back to the
        // single-argument call.
        if(Build.VERSION.SDK_INT>=23) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff, null));
        }else{
            toolbar.setBackgroundColor(getResources().getColor(R.color.pink_ff));

        }
        btnOrder.setOnClickListener(this);
        UserInfoBean user = UserInfoDaoHelper.get();
        // The stored user's real name goes into the greeting; without a stored user the greeting
        // has no name.
        if (user != null) {
            String realName=user.getRealName();
            username.setText("亲爱的"+realName+"同学");

        }else{
            username.setText("亲爱的同学");
        }
        content.setText(getResources().getString(R.string.plan_buy_content));
    }

    @Override
    public void onClick(View v) {
        // The order button is the only view using this listener; tapping it starts the package
        // purchase screen.
        switch (v.getId()){
            case R.id.btn_order:
                Intent intent=new Intent(LessonPlanHomeActivity.this, SetMealPackageActivity.class);
                startActivity(intent);
        }
    }
}
