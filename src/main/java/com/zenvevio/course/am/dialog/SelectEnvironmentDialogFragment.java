/*
 * Shows a title-less dialog with one control per server environment. A click maps the control's id
 * to a ConstantsNetInterface host constant, closes the dialog and hands the constant to the
 * listener set through setListener. ButterKnife binds the views in onCreateView and releases them
 * in onDestroyView.
 */
package com.zenvevio.course.am.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvozo.lib.basic.widgets.dialog.SafeDialogFragment;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.ConstantsNetInterface;

/**
 * 切换环境（测试用）: test, test 2, UAT or release; the listener gets the ConstantsNetInterface
 * host value of the chosen environment.
 */
public class SelectEnvironmentDialogFragment extends SafeDialogFragment {

    /**
     * The test2 control is an EditText, yet it is also handled as a click target in onViewClicked.
     */
    @BindView(R.id.test2)
    EditText test2;
    private Unbinder unbinder;
    /**
     * Held only by this instance, so a fragment recreated by the system has no listener until
     * setListener is called again; until then a choice is dropped.
     */
    private OnChooseEnvironmentListener listener;

    public void setListener(OnChooseEnvironmentListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is added to the window, which is
        // why it comes first here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_select_environment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view references, so this fragment does not keep the destroyed
        // view alive.
        unbinder.unbind();
    }

    @OnClick({R.id.test, R.id.test2, R.id.uat, R.id.release})
    public void onViewClicked(View view) {
        int environment;
        switch (view.getId()) {
            case R.id.test:
                environment = ConstantsNetInterface.HOST_DEBUG;
                break;
            case R.id.test2:
                environment = ConstantsNetInterface.HOST_DEBUG_2;
                break;
            case R.id.uat:
                environment = ConstantsNetInterface.HOST_UAT;
                break;
            // Any id other than the three above falls to release, so the release button needs no
            // case of its own.
            default:
                environment = ConstantsNetInterface.HOST_RELEASE;
                break;
        }
        dismiss();
        if (listener != null) {
            listener.onItemClick(environment);
        }
    }

    public interface OnChooseEnvironmentListener {
        void onItemClick(int environment);
    }
}
