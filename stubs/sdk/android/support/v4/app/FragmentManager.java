/* Stand-in for a support-library class that Maven Central does not serve (the served support-compat/core-ui 25.4.0 lack it).
 * Only SmartRefreshLayout v2 (io.github.scwang90 2.0.5, behind the v1 stand-in in com/scwang) names it, in instanceof checks and
 * calls on its own instances; the app uses AndroidX, so no view or activity is ever one of these and those branches are skipped. */
package android.support.v4.app;

import java.util.Collections;
import java.util.List;

public abstract class FragmentManager {
    /**
     * Always empty here; the support library lists the added fragments.
     */
    public List<Object> getFragments() {
        return Collections.emptyList();
    }
}
