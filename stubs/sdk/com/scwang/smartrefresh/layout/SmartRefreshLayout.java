/* Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x, not served by Maven Central):
 * keeps the v1 names the app uses and hands the work to the served v2 (io.github.scwang90:refresh-layout-kernel 2.0.5). */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements com.scwang.smartrefresh.layout.api.RefreshLayout {

    static {
        // v1 came with a default header and footer; v2 has none unless a creator is set. v1's default header scaled
        // with the pull (SpinnerStyle.Scale): nothing of it shows at rest, also where a screen's header inset puts it
        // under a see-through title bar (HomeFragment)
        setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context) {
            {
                mSpinnerStyle = SpinnerStyle.Scale;
            }
        });
        setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }
}
