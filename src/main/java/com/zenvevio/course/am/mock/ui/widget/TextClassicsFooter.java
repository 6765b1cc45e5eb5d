/*
 * Subclasses the library's classic load-more footer only to replace its no-more-data text in every
 * constructor.
 */
package com.zenvevio.course.am.mock.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class TextClassicsFooter extends ClassicsFooter {
    public TextClassicsFooter(Context context) {
        // Assigned after super returns, so it overwrites any value the parent constructor set.
        super(context);
        mTextNothing = "没有更多了";
    }

    public TextClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextNothing = "没有更多了";
    }

    public TextClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextNothing = "没有更多了";
    }
}
