/*
 * Shows a row for a subject that has no courses. onBind sets a title naming the subject,
 * configures the embedded web view and loads a bundled HTML page, passing the course count and
 * subject as query parameters. The caller supplies the appointment button's click handling. A null
 * item leaves the row as an earlier bind left it.
 */
package com.zenvevio.course.am.mycourses.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebSettings;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mycourses.bean.CurriculumPlanningDTO;
import com.zenvevio.lib.zml.BridgeWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SubjectEmptyViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_call)
    TextView tvCall;
    /**
     * This id comes from another module's R class, while the other two come from the app's.
     */
    @BindView(com.dorlario.zml.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_message)
    BridgeWebView webMessage;

    public SubjectEmptyViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_course_subject_empty, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBind(CurriculumPlanningDTO item) {
        if (item != null) {
            // A null subject becomes an empty string, so neither the title nor the query contains
            // the text null.
            String subjectName = item.getSubject() == null ? "" : item.getSubject();
            tvTitle.setText("你当前暂无" + subjectName + "课程");
            WebSettings settings = webMessage.getSettings();
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            settings.supportMultipleWindows();
            settings.setSupportMultipleWindows(true);
            settings.setDomStorageEnabled(true);
            webMessage.setHorizontalScrollBarEnabled(false);
            webMessage.setVerticalScrollBarEnabled(false);
            // Background color 0 is fully transparent, and alpha 0 on the background drawable
            // hides it, so the row shows through the page.
            webMessage.setBackgroundColor(0);
            webMessage.getBackground().setAlpha(0);
            settings.setJavaScriptEnabled(true);
            try {
                // Encoding keeps spaces and reserved characters from breaking the query. For
                // example, subject Math Art with num 3 gives ?number=3&subject=Math+Art.
                String subject = URLEncoder.encode(subjectName, "UTF-8");
                webMessage.loadUrl("file:///android_asset/html/course.html?number=" + item.getNum() + "&subject=" + subject);
            } catch (UnsupportedEncodingException e) {
                webMessage.loadUrl("file:///android_asset/html/course.html?number=" + item.getNum() + "&subject=");
            }
        }
    }

    public void setOnAppointmentClickListener(View.OnClickListener listener) {
        tvCall.setOnClickListener(listener);
    }
}
