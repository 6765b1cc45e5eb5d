/*
 * Shows a full-screen, dimmed dialog where the user picks one of ten fixed problem descriptions
 * from a two-column grid, types their own text, or both, then submits the combined text to the
 * hosting BaseActivity. The confirm button's enabled and selected state is recomputed from two
 * sources, the adapter's ensure-state callback and the text watcher on the input field, and each
 * source also checks the other. Cancel dismisses the dialog and pops it from StackDialog. Confirm
 * needs non-empty combined text, then dismisses, clears the whole StackDialog stack and calls
 * onlineHelpSummit.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.base.BaseDialogFragment;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.currentlesson.adapter.OnLineHelpAdapter;
import com.zenvevio.course.am.currentlesson.util.StackDialog;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class OnLineHelpDialogFragment extends BaseDialogFragment {
    public static final String TAG = "OnLineHelpDialogFragment";
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.tv_ensure)
    CustomTextView tvEnsure;

    private OnLineHelpAdapter helpAdapter;
    private String contentStr;
    private BaseActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_online_help;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is the normal dialog style; the full-screen, no-title theme, together with the
        // MATCH_PARENT window size set in onActivityCreated, makes the dialog cover the whole
        // screen.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected boolean setDialogBackground() {
        // In ARGB, 0x4d000000 is black at alpha 0x4d (77 of 255, about 30%), so the screen behind
        // stays visible but dimmed.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x4d000000));
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The host must be a BaseActivity or this cast throws; the reference is later needed for
        // StackDialog and onlineHelpSummit.
        activity = (BaseActivity) getActivity();
        // With two columns, the ten entries below form five rows.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rvQuestion.setLayoutManager(manager);
        ArrayList<String> content = new ArrayList<>();
        content.add("双方都相互听不到");
        content.add("双方都相互看不到");
        content.add("我可以听到对方，对方听不到我");
        content.add("对方可以听到我，我听不到对方");
        content.add("我可以看到对方，对方看不到我");
        content.add("对方可以看到我，我看不到对方");
        content.add("对方显示我不在线");
        content.add("一直在加载");
        content.add("对方画线，写字看不到");
        content.add("感觉卡，声音断断续续");
        helpAdapter = new OnLineHelpAdapter(getContext(), content);
        rvQuestion.setAdapter(helpAdapter);
        helpAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder BaseViewHolder, BaseRecyclerAdapter baseRecyclerAdapter, int position, int type) {
                // Only the adapter's selection changes here; the button state is not touched in
                // this listener.
                helpAdapter.setSelect(position);
            }
        });
        helpAdapter.setOnEnsureStateListener(new OnLineHelpAdapter.OnEnsureStateListener() {
            @Override
            public void onEnsureState(boolean state) {
                // Non-blank typed text enables confirm on its own; otherwise the adapter's
                // reported state decides, so empty text with state false disables it.
                if (etQuestion != null) {
                    if (etQuestion.getText().toString().trim().length() > 0) {
                        tvEnsure.setEnabled(true);
                        tvEnsure.setSelected(true);
                    } else {
                        tvEnsure.setEnabled(state);
                        tvEnsure.setSelected(state);
                    }
                }
            }
        });
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (tvEnsure != null) {
                    // Enabled when the raw text has any character (spaces count, since it is not
                    // trimmed) or the adapter has a non-empty selection string.
                    boolean enable = s.length() > 0 || !StringUtils.isEmpty(helpAdapter.getSelectString());
                    tvEnsure.setEnabled(enable);
                    tvEnsure.setSelected(enable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.tv_cancel, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                // Cancel removes only this dialog from the stack, unlike confirm, which clears all
                // of it.
                StackDialog.getInstance(activity).popDialog();
                break;
            case R.id.tv_ensure:
                // The event is recorded on every confirm tap, even when the check below rejects
                // the input.
                AgentConstant.onEvent("3_1dui1_sk_zxbz_tijiao");
                // Selection and trimmed text are joined with no separator, so selection "A" and
                // text " B " give "AB".
                contentStr = helpAdapter.getSelectString()
                        + etQuestion.getText().toString().trim();
                // Both parts empty: a short toast asks the user to select or type a problem and
                // the dialog stays open.
                if (StringUtils.isEmpty(contentStr)) {
                    ToastUtil.showShortToast("请选择或输入您现在遇到的问题。谢谢!");
                    return;
                }
                dismiss();
                // Stack is cleared before submitting, so no stacked dialog remains over the
                // activity.
                StackDialog.getInstance(activity).clearAll();
                activity.onlineHelpSummit(contentStr);
                break;
        }
    }
}
