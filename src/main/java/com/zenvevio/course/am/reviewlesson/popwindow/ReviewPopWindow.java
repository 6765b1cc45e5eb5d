/*
 * Full-width popup that lists SubjectBean items through PopAdapter. Tapping a row reports its
 * position to DataCallBack and closes the popup. It also closes when a backing view is tapped, or
 * when a touch is released below the estimated height of the rows. On dismissal, an optional
 * DismissCallBack receives this popup.
 */
package com.zenvevio.course.am.reviewlesson.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.log.LogUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.reviewlesson.bean.SubjectBean;

import java.util.ArrayList;

public class ReviewPopWindow extends PopupWindow {
	private RecyclerView.LayoutManager mLayoutManager;
	private PopAdapter madapter;
	private View layout;
	private RecyclerView mSuperRecyclerView;
	private DataCallBack dataCallBack;
	/**
	 * Same list the adapter shows; its size also sets the height of the touch area that keeps the
	 * popup open.
	 */
	private ArrayList<SubjectBean> datalist;
	private DismissCallBack dismissCallBack;
	/**
	 * Pixel height of one row, used to estimate where the list ends.
	 */
	private int itemheight = 0;

	/**
	 * mDatas is a raw ArrayList assigned to the SubjectBean list without a check.
	 */
	public ReviewPopWindow(final Context context, ArrayList mDatas, DataCallBack callBack) {
		super(context);
		dataCallBack = callBack;
		datalist = mDatas;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		/* 设置弹出窗口特征 */
		layout = inflater.inflate(R.layout.courses_choose_subject, null);
		mSuperRecyclerView = (RecyclerView) layout.findViewById(R.id.recyclerView);
		View view = layout.findViewById(R.id.view);
		initRecyclerView(context);
		this.setContentView(layout);
		/* 设置弹出窗口的尺寸 */
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		/* 设置弹出窗口的属性 */
		this.setFocusable(true);
		layout.setFocusableInTouchMode(true);

		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		/* 设置弹出窗口的背景 */
		this.setBackgroundDrawable(new ColorDrawable(0x4d000000));
		this.setTouchable(true); //设置PopupWindow可触摸
		// Takes the row height from the subject_height dimension, or 220 pixels when resources are
		// null.
		if (context.getResources() != null) {
			itemheight = context.getResources().getDimensionPixelSize(R.dimen.subject_height);
		} else {
			itemheight = 220;
		}
		// Height is item count times row height. For example, 3 items of 220 px give 660, so
		// releasing at y=700 dismisses while y=500 only logs. Returning false lets the touch
		// continue to normal handling.
		this.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LogUtils.d("SubjectPopWindow", "setTouchInterceptor");
				int y = (int) event.getY();
				int height2 = 0;
				if(datalist != null) {
					height2 = itemheight * datalist.size();
				}
				LogUtils.d("SubjectPopWindow", "y=" + y + "/height2=" + height2);
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height2) {
						LogUtils.d("SubjectPopWindow", "1");
					} else {
						//touch outside
						dismiss();
					}
				}
				return false;
			}
		});
		// Tapping this view closes the popup.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		// The callback runs before dismiss() is called again from inside the listener.
		this.setOnDismissListener(new OnDismissListener() {
			@Override public void onDismiss() {
				if (dismissCallBack != null){
					dismissCallBack.onDismiss(ReviewPopWindow.this);
				}
				dismiss();
			}
		});
	}

	public void setDismissCallBack(DismissCallBack callBack) {
		this.dismissCallBack = callBack;
	}

	private void initRecyclerView(Context context) {
		mLayoutManager = getLayoutManager(context);
		mSuperRecyclerView.setLayoutManager(mLayoutManager);
		madapter = new PopAdapter(context, datalist);
		// Reports group 0 and the tapped row's index in datalist, then closes the popup.
		madapter.setOnRecyclerItemClickListener((holder, adapter, position, id) -> {
			LogUtils.d("开始", position + "");
			dataCallBack.GetDataFromServer(0, position);
			dismiss();
		});
		mSuperRecyclerView.setAdapter(madapter);
	}

	private RecyclerView.LayoutManager getLayoutManager(Context context) {
		return new LinearLayoutManager(context);
	}

	public interface DataCallBack {
		void GetDataFromServer(int groupPosition, int position);
	}

	public interface DismissCallBack {
		void onDismiss(ReviewPopWindow self);
	}
}
