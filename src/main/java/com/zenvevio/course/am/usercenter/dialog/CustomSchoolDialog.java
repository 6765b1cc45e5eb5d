/*
 * Dialog for editing the student's school, with a text field, a WheelView filled from the
 * constructor's list, and cancel and save buttons. The constructor builds one UpdateSchoolRequest
 * with an anonymous listener. onCreateView inflates the layout, sets the title to "My school" and
 * loads the wheel. setUiBeforShow then attaches the caller's TextWatcher and wires save, cancel
 * and wheel selection, so it needs the views that onCreateView stores. Save sends non-empty text
 * under the "school" key and dismisses; on server success the listener reports the field's text
 * through GetEditTextListener.getText. Each wheel selection goes to getWheelView as an index
 * shifted down by one.
 */
package com.zenvevio.course.am.usercenter.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.UpdateSchoolBean;
import com.zenvevio.course.am.usercenter.network.UpdateSchoolRequest;
import com.zenvevio.course.am.usercenter.network.UpdateSchoolResponseListener;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.zenvevio.lib.common.customview.WheelView;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class CustomSchoolDialog extends BaseDialog<CustomSchoolDialog> {


    public static final String TAG = CustomSchoolDialog.class.getSimpleName();
    private Context context;
    private TextView title;
    private EditText schoolEdit;
    private TextView cancel;
    private TextView preserve;
    private DialogInterface.OnClickListener preserveListener;
    private WheelView area_wheelview;
    /**
     * Items shown on the wheel; the index passed to getWheelView refers to this list.
     */
    private List<String> list;

    /**
     * getText fires after a successful save; getWheelView fires on each wheel selection.
     */
    public interface GetEditTextListener{
        void getText(String text);
        void getWheelView(int position);
    }


    /**
     * Must be set through setGetEditText before the wheel is moved or a save succeeds, because
     * both callbacks call it without a null check.
     */
    private GetEditTextListener getEditTextListener;

    /**
     * Held until setUiBeforShow adds it to schoolEdit, so it must be set before the dialog is
     * shown.
     */
    private TextWatcher textWatcher;
    private UpdateSchoolRequest mUpdateSchoolRequest;

    /**
     * The list reference is stored, not copied, and handed to the wheel when the view is created.
     */
    public CustomSchoolDialog(Context context, List<String> list) {
        super(context, false);
        this.context = context;
        this.list = list;
        initUpdateSchoolNetwork();
    }


    @Override
    public View onCreateView() {
        View schoolView = LayoutInflater.from(context).inflate(R.layout.user_info_school, null);
        title = (TextView) schoolView.findViewById(R.id.user_info_popupwindow_title);
        schoolEdit = (EditText) schoolView.findViewById(R.id.user_info_popupwindow_edit);
        cancel = (TextView) schoolView.findViewById(R.id.user_info_popupwindow_cancel);
        preserve = (TextView) schoolView.findViewById(R.id.user_info_popupwindow_preserve);
        area_wheelview = (WheelView) schoolView.findViewById(R.id.area_wheelview);
        title.setText("我的学校");
        area_wheelview.setItems(list);
        // Works together with the minus one in onSelected; changing this offset means checking
        // that subtraction too.
        area_wheelview.setOffset(1);
        return schoolView;
    }

    private void initUpdateSchoolNetwork() {
        UpdateSchoolResponseListener mUpdateSchoolResponseListener = new UpdateSchoolResponseListener(context) {
            @Override
            public void onFinalDataSuccess(String data) {
                super.onFinalDataSuccess(data);
                Log.i(TAG, "mUpdateSchoolResponseListener--onFinalDataSuccess;;;;data:" + data);
                // Reports the field's text as it is when the response arrives, which is normally
                // the text that was sent, since the dialog closed on send.
                getEditTextListener.getText(schoolEdit.getText().toString());

            }

            @Override
            public void onSuccess(UpdateSchoolBean result) {
                super.onSuccess(result);
                // getMsg returns an array, so Arrays.toString is used to log its items together
                // with the code.
                Log.i(TAG, java.util.Arrays.toString(result.getMsg()) + ";;code:" + result.getCode());
            }

            @Override
            public void onFailure(Throwable t) {
                super.onFailure(t);
                Log.i(TAG, "mUpdateSchoolResponseListener--onFailure");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Log.i(TAG, "mUpdateSchoolResponseListener--onFinish");
            }

            @Override
            public void onBefore() {
                super.onBefore();
                Log.i(TAG, "mUpdateSchoolResponseListener--onBefore");
            }
        };
        mUpdateSchoolRequest = new UpdateSchoolRequest(mUpdateSchoolResponseListener, context);
    }

    /**
     * Has an effect only if called before setUiBeforShow runs, because the watcher is attached
     * there.
     */
    public void setEditTextChangeListener(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setGetEditText(GetEditTextListener getEditTextListener){
        this.getEditTextListener=getEditTextListener;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public EditText getSchoolEdit() {
        return schoolEdit;
    }

    /**
     * Only valid after onCreateView has filled schoolEdit. If the watcher is already attached,
     * this change also reaches it.
     */
    public void setEdittext(String text) {
        schoolEdit.setText(text);
    }



    @Override
    public void setUiBeforShow() {

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Attaches the watcher from setEditTextChangeListener, so it sees typing and any later
        // setEdittext calls.
        schoolEdit.addTextChangedListener(textWatcher);
        preserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String school = schoolEdit.getText().toString();
                // An empty field shows the toast "school information cannot be empty" and keeps
                // the dialog open.
                if (StringUtils.isEmpty(school)) {
                    ToastDialog.showToast(context, "学校信息不能为空");
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("school", schoolEdit.getText().toString());
                    mUpdateSchoolRequest.requestAsyn(params);
                    // Closes before the server replies; success is reported only through the
                    // listener from initUpdateSchoolNetwork.
                    dismiss();

                }
            }
        });
        area_wheelview.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Subtracts one from the wheel's index, so a selectedIndex of 3 reaches the
                // listener as 2. This matches the offset of 1 set in onCreateView.
                getEditTextListener.getWheelView(selectedIndex - 1);
            }
        });

    }

}
