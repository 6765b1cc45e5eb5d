/*
 * Shows a full-width popup listing strings as tappable tags in a flow layout and reports taps and
 * dismissal to the caller. The constructor inflates the content view, then sizes the window and
 * makes it focusable. It copies the list into an array that backs a TagAdapter, and wires a click
 * listener that hands the tapped string to the callback's GetDataFromServer. Closing the window
 * calls the callback's Dismiss. The callback must be non-null, because both listeners call it
 * without checking.
 */
package com.zenvevio.course.am.studyrecord.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zenvevio.course.am.R;

import java.util.List;

@SuppressWarnings("SameParameterValue")
public class SubjectPopWindow extends PopupWindow {
    private View layout;
    private DataCallBack dataCallBack;
    private List<String> mScoreLists;
    private Context context;
    private TagAdapter adapter;
    private String[] mVals;

    /**
     * Callback the owner implements: GetDataFromServer gets one call per tag tap, with that tag's
     * text, and Dismiss gets one call each time the popup closes.
     */
    public interface DataCallBack {
        void GetDataFromServer(String title);

        void Dismiss();
    }

    @SuppressLint("InflateParams")
    public SubjectPopWindow(Context context, List<String> vals, DataCallBack callBack) {
        super(context);
        this.dataCallBack = callBack;
        this.mScoreLists = vals;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.subject_flow_layout, null);
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) layout.findViewById(R.id.subject);
        layout.findViewById(R.id.popview);

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        layout.setFocusableInTouchMode(false);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dataCallBack.Dismiss();
            }
        });
        // The array is a copy of the list taken once here. The adapter and the click listener both
        // index it, so the tag at position i is mVals[i], and later changes to the caller's list
        // do not reach the tags shown.
        mVals = mScoreLists.toArray(new String[mScoreLists.size()]);
        final LayoutInflater mInflater = LayoutInflater.from(context);
        adapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // The flow layout is passed as parent only for layout parameters, with attach set
                // to false, because the adapter returns the view and the flow layout adds it
                // itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.hot_item,
                        tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }

        };
        tagFlowLayout.setAdapter(adapter);
        //点击事件
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                dataCallBack.GetDataFromServer(mVals[position]);
                // Returning true marks the tap as handled.
                return true;
            }
        });

    }
}
