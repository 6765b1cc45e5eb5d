/*
 * Holds one simulation paper row, inflated from its own layout into the given parent, with
 * ButterKnife binding the title, answered-count and question-count views. onBind writes the
 * paper's name as the title. When a subject label exists, it prefixes the name with that label,
 * drawn as an outlined badge in the subject's color.
 */
package com.zenvevio.course.am.mock.ui.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.mock.bean.SimulationItemBean;
import com.zenvevio.course.am.mock.ui.widget.BackgroundSpan;

public class SimulationItemViewHolder extends BaseViewHolder {
    /**
     * The title id is taken from com.dorlario.zml.R, which the binding class also uses for tvTitle.
     */
    @BindView(com.dorlario.zml.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish_num)
    TextView tvFinishNum;
    @BindView(R.id.tv_count)
    TextView tvCount;
    public SimulationItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_work_simulation_list, parent, false));
        // Must run after super so that itemView exists; it fills the three @BindView fields.
        ButterKnife.bind(this, itemView);
    }

    public void onBind(SimulationItemBean it) {
        if (!TextUtils.isEmpty(it.getSubjectText())) {
            String subjectText = it.getSubjectText();
            // The label is joined straight onto the name: label "AB" and name "Paper" give
            // "ABPaper", and the span below covers characters 0 to 2.
            String str = subjectText + it.getName();
            SpannableString spannableString = new SpannableString(str);
            // The subject color is parsed only when a label is present. Color.parseColor throws
            // IllegalArgumentException for text that isn't a color string such as #RRGGBB.
            int color = Color.parseColor(it.getSubjectColor());
            // The span covers only the label characters, from 0 up to the label's length, leaving
            // the name itself unstyled.
            spannableString.setSpan(new BackgroundSpan(color, color, itemView.getResources().getDimensionPixelSize(R.dimen.subject_font_size),
                    itemView.getResources().getDimensionPixelSize(R.dimen.x5), itemView.getResources().getDimensionPixelSize(R.dimen.x5), Paint.Style.STROKE), 0, subjectText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(it.getName());
        }
        // already_answered is a format string filled with the paper's quote count.
        tvFinishNum.setText(String.format(itemView.getResources().getString(R.string.already_answered),it.getQuoteCount()));
        tvCount.setText("共"+ it.getQuestionAmount()+"题");
    }
}
