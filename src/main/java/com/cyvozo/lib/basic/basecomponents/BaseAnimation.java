/*
 * Contract for supplying the animators to run on a given view.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.animation.Animator;
import android.view.View;

/**
 * 
 *     功能：动画接口
 *  
 */
public interface BaseAnimation {
   public Animator[] getAnimators(View view);
}
