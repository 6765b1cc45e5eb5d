/*
 * Shows a bottom-anchored dialog where the user picks one problem type from a tag list and may add
 * a text description before submitting. onViewCreated builds the presenter, sets up the tag layout
 * with a listener that records the tapped type, and asks the presenter for the type list.
 * getProblemListSuccess is the public method that fills the tags from such a list. On submit, the
 * chosen type's name plus the trimmed description and the type id go to the hosting
 * PortraitClassRoomActivity. The dialog then removes the other help fragments and dismisses
 * itself, and onDestroyView detaches and drops the presenter.
 */
package com.cyvozo.portrait.classroom.help;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.tagwidget.Tag;
import com.cyvozo.lib.basic.widgets.tagwidget.TagLayoutConfig;
import com.cyvozo.lib.basic.widgets.tagwidget.TagLayoutView;
import com.cyvozo.portrait.classroom.PortraitClassRoomActivity;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.help.bean.PortraitWorkOrderTypeBean;
import com.cyvozo.portrait.classroom.help.present.PortraitWorkOrderPresent;

import java.util.ArrayList;
import java.util.List;

public class PortraitWorkOrderDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "WorkOrder";
    private View iv_icon_back;
    private View iv_help_close;
    private View tv_submit;
    private TagLayoutView tlv_type;
    private EditText et_des;
    private TextView tv_des_num;
    /**
     * Holds the bean of the last tapped tag and is null until a tag is tapped; submit refuses to
     * proceed while it is null.
     */
    private PortraitWorkOrderTypeBean selectBean;
    /**
     * Created in onViewCreated and detached and nulled in onDestroyView.
     */
    private PortraitWorkOrderPresent present;
    /**
     * Counter text color once the description reaches 200 characters; NUM_0_COLOR is used below
     * that.
     */
    private final int NUM_200_COLOR = Color.parseColor("#FFEF4C4F");
    private final int NUM_0_COLOR = Color.parseColor("#FFCCCCCC");

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        // The flag is changed before super.onActivityCreated so that the base class sees it when
        // it runs.
        if (getDialog() == null) {
            //没有dialog时不以对话框形式显示
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        //透明背景，宽度铺满，高度为屏幕的2/3，贴底显示
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The multiplication runs before the integer division, so a 1921 px screen gives 3842 / 3
        // = 1280 px of height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() * 2 / 3);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested here because a window feature must be requested before
        // the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);     //hide the title of dialog
        // The view is inflated with a null parent, so the root's XML layout params are not
        // applied; the window size set in onActivityCreated decides the size instead.
        return LayoutInflater.from(getActivity()).inflate(R.layout.portrait_dialog_work_order, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        present = new PortraitWorkOrderPresent(this);
        iv_icon_back = view.findViewById(R.id.iv_icon_back);
        iv_help_close = view.findViewById(R.id.iv_help_close);
        tv_submit = view.findViewById(R.id.tv_submit);
        tv_des_num = view.findViewById(R.id.tv_des_num);
        et_des = view.findViewById(R.id.et_des);
        tlv_type = view.findViewById(R.id.tlv_type);
        // Each tag tap overwrites selectBean with that tag's bean; reaching the maximum choice
        // count does nothing.
        tlv_type.init(getTagConfig(), new TagLayoutView.OnTagClickListener<PortraitWorkOrderTypeBean>() {
            @Override
            public void onTagClick(View view, Tag<PortraitWorkOrderTypeBean> data) {
                selectBean = data.getData();
            }

            @Override
            public void onMaxChoiceNum() {

            }
        });
        // Requested only after tlv_type is initialised, so getProblemListSuccess can call showTags
        // on a ready view.
        present.getProblemList();

        iv_icon_back.setOnClickListener(this);
        iv_help_close.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        et_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 57 characters show "57/200" in NUM_0_COLOR, while 200 or more show
                // a capped "200/200" in NUM_200_COLOR.
                if (s.length() >= 200) {
                    tv_des_num.setText("200/200");
                    tv_des_num.setTextColor(NUM_200_COLOR);
                } else {
                    tv_des_num.setText(s.length() + "/200");
                    tv_des_num.setTextColor(NUM_0_COLOR);
                }
            }
        });

    }

    /**
     * Builds one unselected Tag per bean, with the bean's name as text and the bean as data, in
     * list order; an empty list shows no tags, and selectBean is not reset here.
     */
    public void getProblemListSuccess(List<PortraitWorkOrderTypeBean> list) {
        ArrayList<Tag> tags = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Tag<PortraitWorkOrderTypeBean> tag = new Tag<>();
            tag.setText(list.get(i).getName());
            tag.setData(list.get(i));
            tag.setSelected(false);
            tags.add(tag);
        }
        tlv_type.showTags(tags);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Back closes only this dialog, while the close button also removes the other help
        // fragments first.
        if (i == R.id.iv_icon_back) {
            dismissAllowingStateLoss();

        } else if (i == R.id.iv_help_close) {
            clearAllHelpDialog();
            dismissAllowingStateLoss();

        } else if (i == R.id.tv_submit) {
            if (selectBean == null) {
                ToastUtil.showShortToast("请选择您现在遇到的问题。谢谢!");
                return;
            }

            final FragmentActivity activity = getActivity();
            // Submission happens only when the host is a PortraitClassRoomActivity; for any other
            // host, the help fragments are still cleared and the dialog still dismisses. The name
            // and trimmed description are joined with no separator, so name "A" and description "
            // slow " give "Aslow", and the id is passed as a string.
            if (activity instanceof PortraitClassRoomActivity) {
                ((PortraitClassRoomActivity) activity).submitWorkOrder(selectBean == null ? "" : selectBean.getName() + et_des.getText().toString().trim(), selectBean.getId() + "");
            }
            clearAllHelpDialog();
            dismissAllowingStateLoss();
        }

    }

    /**
     * Removes the fragments tagged "NormalQuestion" and "OnlyHelp", each in its own transaction,
     * skipping either one if it is absent. Committing with state loss allowed keeps this from
     * throwing after the activity has saved its state. It relies on getActivity(), so it must run
     * while the fragment is attached.
     */
    private void clearAllHelpDialog() {
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        Fragment normal = supportFragmentManager.findFragmentByTag("NormalQuestion");
        if (normal != null) {
            supportFragmentManager.beginTransaction().remove(normal).commitAllowingStateLoss();
        }

        Fragment help = supportFragmentManager.findFragmentByTag("OnlyHelp");
        if (help != null) {
            supportFragmentManager.beginTransaction().remove(help).commitAllowingStateLoss();
        }
    }

    /**
     * Tags are drawn as rounded rectangles with separate colors for the checked state and 14 dp
     * spacing both ways. Each tag's width wraps its text, while its height is fixed at 36 dp
     * whatever the text size.
     */
    private TagLayoutConfig getTagConfig() {
        TagLayoutConfig tagLayoutConfig = new TagLayoutConfig(getContext());
        tagLayoutConfig.setShowModel(TagLayoutConfig.ShowModel.ROUNDED_RECTANGLE);
        tagLayoutConfig.setTextColor(0xff333333);
        tagLayoutConfig.setBorderColor(0xffe3e3e3);
        tagLayoutConfig.setBackgroundColor(0xffffffff);
        tagLayoutConfig.setCheckedBorderColor(0xfff32735);
        tagLayoutConfig.setCheckedTextColor(0xfff32735);
        tagLayoutConfig.setCheckedBackgroundColor(0xffffeff0);
        tagLayoutConfig.setHorizontalSpacing(ScreenUtils.dp2px(14));
        tagLayoutConfig.setVerticalSpacing(ScreenUtils.dp2px(14));

        tagLayoutConfig.setWidthHeightStrategy(new TagLayoutConfig.WidthHeightStrategy() {
            @Override
            public int getWidth(Tag tag, int textPX) {
                return ViewGroup.LayoutParams.WRAP_CONTENT;

            }

            @Override
            public int getHeight(Tag tag, int textPX) {
                return ScreenUtils.dp2px(36);
            }
        });


        return tagLayoutConfig;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps detach from running twice if the view is destroyed again.
        if (present != null) {
            present.detach();
            present = null;
        }
    }
}
