/*
 * Binds one PreferentialInfoDataBean into a row: the mark text, the tag name and, when one is
 * present, a formatted validity period.
 */
package com.zenvevio.course.am.usercenter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.skocken.efficientadapter.lib.viewholder.EfficientViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.usercenter.bean.PreferentialInfoDataBean;
import com.cyvozo.lib.basic.utils.StringUtils;

public class PreferentialInfoHolder extends EfficientViewHolder<PreferentialInfoDataBean> {

    public PreferentialInfoHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void updateView(Context context, PreferentialInfoDataBean bean) {
        TextView iconText = (TextView) findViewByIdEfficient(R.id.preferential_icon);
        TextView infoText = (TextView) findViewByIdEfficient(R.id.preferential_info_text);
        TextView effectiveDataText = (TextView) findViewByIdEfficient(R.id.preferential_info_eddective_data_text);

        infoText.setText(bean.mark);
        // An empty period leaves the date text view untouched rather than clearing it.
        if (!StringUtils.isEmpty(bean.periodOfValidity)) {
            // The effective_data string resource takes the period as its format argument.
            effectiveDataText.setText(context.getString(R.string.effective_data, bean.periodOfValidity));
        }
        iconText.setText(bean.tagName);

    }


}
