// Stand-in for FlycoAnimation's BounceTopEnter (not on Maven Central): a named enter animation, not played by the stand-in.
package com.flyco.animation.BounceEnter;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
}
