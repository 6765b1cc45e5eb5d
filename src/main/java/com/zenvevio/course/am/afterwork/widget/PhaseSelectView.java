/*
 * Vertical list of tappable text rows, one per phase string, with thin separators between rows and
 * the currently chosen string shown in red. The constructors only store the context and an
 * optional background drawable. setData builds the rows and reports the tapped string to a
 * listener.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;

import java.util.List;

/**
 * 习题类型以及知识点等phase筛选view
 */

public class PhaseSelectView extends LinearLayout {

	private Context context;
	/**
	 * Zero means no background was given, and setData then falls back to the default popup
	 * drawable.
	 */
	@DrawableRes
	private int bgResId;

	public PhaseSelectView(Context context) {
		super(context);
		this.context = context;
	}

	public PhaseSelectView(Context context,@DrawableRes int bgResId) {
		super(context);
		this.context = context;
		this.bgResId = bgResId;
	}

	/**
	 * Views are added without removing earlier ones, so each call appends another full set of
	 * rows.
	 */
	public void setData(List<String> phaseList, String phaseStr, final OnPhaseChooseListener onPhaseChooseListener) {
		setOrientation(VERTICAL);
		setPadding(0, ScreenUtils.dp2px(context, 16), 0, ScreenUtils.dp2px(context, 16));

		setBackgroundResource(bgResId==0?R.drawable.shuati_shaixuan_pop:bgResId);

		// If the list is empty, no rows are added, but the padding and background are still
		// applied.
		if (!ListUtils.isEmpty(phaseList)) {
			for (int i = 0; i < phaseList.size(); i++) {
				// Final copy so that each click listener captures its own row's string.
				final String phaseString = phaseList.get(i);
				TextView phaseTV = new TextView(context);
				phaseTV.setTextSize(14);
				phaseTV.setText(phaseString);
				phaseTV.setGravity(Gravity.CENTER_HORIZONTAL);
				phaseTV.setPadding(0,ScreenUtils.dp2px(context, 14), 0, ScreenUtils.dp2px(context, 14));

				addView(phaseTV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				//最后一个不需要分割线
				if (i != phaseList.size() - 1) {
					View view = new View(context);
					LayoutParams layoutParams = new LayoutParams(ScreenUtils.dp2px(80f), ScreenUtils.dp2px(0.5f));
					layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
					view.setBackgroundColor(Color.parseColor("#FFEAEAEA"));
					addView(view, layoutParams);
				}

				phaseTV.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// With a null listener, taps do nothing.
						if (onPhaseChooseListener != null) {
							onPhaseChooseListener.onPhaseChoose(phaseString);
						}
					}
				});

				// The match is an exact equals: a null phaseStr leaves every row black, and
				// duplicate strings are all highlighted.
				if (phaseStr != null && phaseStr.equals(phaseString)) {//高亮显示
					phaseTV.setTextColor(context.getResources().getColor(R.color.red_ef4c4f));
				} else {
					phaseTV.setTextColor(context.getResources().getColor(R.color.black_333));
				}

			}

		}
	}

	public interface OnPhaseChooseListener {
		void onPhaseChoose(String phaseString);
	}
}
