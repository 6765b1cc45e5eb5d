/*
 * Binds SubjectBean items into rows of a recycler list, each showing the subject name. A checked
 * item shows a tick image and the red_fe text color; an unchecked one hides the tick and uses
 * textBlack_66. PopHolder looks up the two row views once so binding only sets text, color and
 * visibility.
 */
package com.zenvevio.course.am.reviewlesson.popwindow;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;

import java.util.List;

public class PopAdapter extends BaseRecyclerAdapter<SubjectBean> {

	public PopAdapter(Context context, List<SubjectBean> items) {
		super(context, items);
	}

	@Override
	protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
		return new PopHolder(inflater.inflate(R.layout.list_subject, parent,false));
	}

	@Override
	protected void onBind(BaseViewHolder holder, int position, int realPosition) {
		// Reads by position rather than realPosition.
		final SubjectBean item = mDatas.get(position);
		PopHolder vh = (PopHolder) holder;
		vh.tv_Class.setText(item.getSubjectName());
		if(item.getCategoryCheck()) {
			vh.img_Tick.setVisibility(View.VISIBLE);
			// From API 23 the getColor overload taking a theme argument is used; older versions
			// fall back to the single-argument form.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				vh.tv_Class.setTextColor(context.getResources().getColor(R.color.red_fe, null));
			} else {
				vh.tv_Class.setTextColor(context.getResources().getColor(R.color.red_fe));
			}
		}else{
			vh.img_Tick.setVisibility(View.GONE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				vh.tv_Class.setTextColor(context.getResources().getColor(R.color.textBlack_66, null));
			} else {
				vh.tv_Class.setTextColor(context.getResources().getColor(R.color.textBlack_66));
			}
		}
	}

	/**
	 * Every row uses the same view type, so one holder layout serves the whole list.
	 */
	@Override public int getDefItemViewType(int position) {
		return 0;
	}

	class PopHolder extends BaseViewHolder {
		TextView tv_Class;
		ImageView img_Tick;

		public PopHolder(View itemView) {
			super(itemView);
			tv_Class = (TextView) itemView.findViewById(R.id.tv_class);
			img_Tick = (ImageView) itemView.findViewById(R.id.img_tick);
		}
	}
}
