/*
 * List view that measures itself tall enough for every row, so it can sit inside another scrolling
 * container.
 */
package com.zenvevio.course.am.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ClassifyListView extends ListView{
    public ClassifyListView(Context context) {
        super(context);
    }

    public ClassifyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 以很大的 AT_MOST 高度测量，使列表按全部条目的高度展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 is the largest size that fits beside the MeasureSpec mode bits; the width
        // spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
