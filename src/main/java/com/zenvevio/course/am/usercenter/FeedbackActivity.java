/*
 * Lets the user submit feedback text through FeedbackPresenter, which answers through the
 * FeedbackView callbacks below. onViewClick rejects blank text, disables the submit button and
 * sends the user's real name with the text. On success the screen closes. On failure the button is
 * enabled again so the same text can be resent. The button's enabled state is the only state
 * carried between a request and its answer.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper;
import com.zenvevio.course.am.db.bean.UserInfoBean;
import com.zenvevio.course.am.usercenter.presenter.FeedbackPresenter;
import com.zenvevio.course.am.usercenter.view.FeedbackView;

/**
 * 意见反馈: the user types an opinion and submits it (views bound by FeedbackActivity_ViewBinding).
 */
public class FeedbackActivity extends BaseMvpActivity<FeedbackPresenter> implements FeedbackView {
    Toolbar toolbar;
    EditText mEdittext;
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, "意见反馈");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    void onViewClick() {
        // The text is trimmed before the check, so text made only of spaces counts as empty and
        // nothing is sent.
        String content = mEdittext.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShortToast("请输入反馈内容");
            return;
        }
        UserInfoBean user = UserInfoDaoHelper.get();
        // The button is disabled before the call so a second tap cannot send a duplicate; only
        // onSubmitFailed enables it again, since success finishes the activity.
        tvSubmit.setEnabled(false);
        // When no user is stored, the name is sent as an empty string rather than null.
        presenter.submitFeedback(user == null ? "" : user.getRealName(), content);
    }

    @Override
    public void onSubmitSuccess(BaseBean res) {
        ToastUtil.showShortToast("提交成功，感谢您的反馈");
        finish();
    }

    @Override
    public void onSubmitFailed(String errorMsg) {
        tvSubmit.setEnabled(true);
        ToastUtil.showShortToast(errorMsg);
    }
}
