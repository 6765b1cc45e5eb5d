// Stand-in for FlycoAnimation's com.flyco.animation.BaseAnimatorSet (com.flyco.animation:FlycoAnimation_Lib, not on Maven
// Central): an enter/exit animation for a dialog; the stand-in dialogs show and hide without animating.
package com.flyco.animation;

public abstract class BaseAnimatorSet {
}
