// Stand-in for FlycoAnimation's SlideBottomExit (not on Maven Central): a named exit animation, not played by the stand-in.
package com.flyco.animation.SlideExit;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
}
