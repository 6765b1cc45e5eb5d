/*
 * Shows a praise count that first plays an SVGA animation once, then floats a "+" text upward
 * while fading it, and finally displays the capped count. startAnim stores the count, runs any
 * deferred asset choice and starts the SVGA. The SVGA finish callback rewinds it and starts the
 * float animation. The float animation's end or cancel listener calls setStar(number). setAnimJson
 * picks one of two SVGA assets plus a matching number colour; while the SVGA is playing it parks
 * that choice in laterSet instead of swapping immediately.
 */
package com.zenvevio.course.am.currentlesson.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.cyvozo.lib.basic.log.LogUtils
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.zenvevio.course.am.R
import android.widget.TextView
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.opensource.svgaplayer.SVGAImageView

class ClassPraiseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var animView: SVGAImageView? = null
    private var tvAddAnim: TextView? = null
    private var tvNumber: TextView? = null
    private var praiseBg: CustomTextView? = null

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.class_praise_view, this, false))
        animView = findViewById(R.id.animView)
        tvAddAnim = findViewById(R.id.tvAddAnim)
        tvNumber = findViewById(R.id.tvNumber)
        praiseBg = findViewById(R.id.praiseBg)
        // Playing a single loop makes onFinished fire after one pass, and that callback drives the
        // rest of the sequence.
        animView?.loops = 1
        animView?.callback = object : SVGACallback {
            override fun onPause() {
                LogUtils.i("")
            }

            override fun onFinished() {
                // Runs an asset choice deferred by setAnimJson during playback; the lambda clears
                // laterSet itself, so it runs at most once.
                laterSet?.invoke()
                // Shows frame 0 without playing, so the view rests on the first frame until the
                // next startAnim.
                animView?.stepToFrame(0, false)
                startAddAnimation()
            }

            override fun onRepeat() {
                LogUtils.i("")
            }

            override fun onStep(frame: Int, percentage: Double) {
                LogUtils.i("")
            }

        }
        // Stays hidden until startAnim or setStar receives a positive count.
        visibility = View.GONE
    }

    private var animator: AnimatorSet? = null
    /**
     * Count stored by startAnim and shown by setStar only after the float animation ends or is
     * cancelled.
     */
    private var number: Int = 0
    private fun startAddAnimation() {
        // The AnimatorSet is built lazily on the first call and reused on later calls.
        if (animator == null) {
            // Moves tvAddAnim from 0 to 50dp upward (negative translationY) while alpha goes from
            // 1 to 0.
            val moveAnim = ObjectAnimator.ofFloat(tvAddAnim, "translationY", 0.0F, -ScreenUtils.dp2px(50F).toFloat())
            val alphaAnim = ObjectAnimator.ofFloat(tvAddAnim, "alpha", 1.0F, 0.0F)
            animator = AnimatorSet().apply {
                playTogether(moveAnim, alphaAnim)
            }
        }
        tvAddAnim?.visibility = View.VISIBLE
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                LogUtils.i("ClassPraiseView", "onAnimationRepeat")
            }

            override fun onAnimationEnd(animation: Animator?) {
                LogUtils.i("ClassPraiseView", "onAnimationEnd")
                tvAddAnim?.visibility = View.GONE
                // Reveals the stored count once the float finishes, for example number 120 is
                // shown as "99+".
                setStar(number)
            }

            override fun onAnimationCancel(animation: Animator?) {
                LogUtils.i("ClassPraiseView", "onAnimationCancel")
                tvAddAnim?.visibility = View.GONE
                setStar(number)

            }

            override fun onAnimationStart(animation: Animator?) {
                LogUtils.i("ClassPraiseView", "onAnimationStart")
            }

        })
        animator?.duration = 1000
        animator?.interpolator = DecelerateInterpolator()
        animator?.start()
    }

    // Deferred asset switch, applied once the running animation has finished
    private var laterSet: (() -> Unit)? = null
    /**
     * If the SVGA is playing, the swap is wrapped in laterSet so the running animation is not
     * replaced mid-play. Otherwise the asset is decoded now and any pending choice is dropped. In
     * both branches the drawable is set in the parser's completion callback and rewound to frame
     * 0.
     */
    fun setAnimJson(isFull: Boolean) {
        animView?.let {
            if (it.isAnimating) {
                val parser = SVGAParser(context)
                laterSet = {
                    if (isFull) {
                        parser.decodeFromAssets("dianzan_full.svga", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                val drawable = SVGADrawable(videoItem)
                                animView?.setImageDrawable(drawable)
                                animView?.stepToFrame(0, false)
                            }

                            override fun onError() {
                                LogUtils.e("parseError")
                            }
                        })
                        tvNumber?.setTextColor(resources.getColor(R.color.white))
                        laterSet = null
                    } else {
                        parser.decodeFromAssets("dianzan_nofull.svga", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                val drawable = SVGADrawable(videoItem)
                                animView?.setImageDrawable(drawable)
                                animView?.stepToFrame(0, false)
                            }

                            override fun onError() {
                                LogUtils.e("parseError")
                            }
                        })
                        tvNumber?.setTextColor(resources.getColor(R.color.color_99A0B3))
                        laterSet = null
                    }
                }
            } else {
                // Drops an earlier deferred choice so it cannot overwrite this one when startAnim
                // or onFinished next runs.
                laterSet = null
                val parser = SVGAParser(context)
                parser.decodeFromAssets(if (isFull) "dianzan_full.svga" else "dianzan_nofull.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        animView?.setImageDrawable(drawable)
                        animView?.stepToFrame(0, false)
                    }

                    override fun onError() {
                        LogUtils.e("parseError")
                    }
                })
                // The number colour always pairs with the chosen asset: white for the full asset,
                // the grey resource otherwise.
                tvNumber?.setTextColor(resources.getColor(if (isFull) R.color.white else R.color.color_99A0B3))
            }
        }
    }

    /**
     * A count of 0 or less hides the view, but the SVGA is still started. Any deferred asset
     * choice is run before playback begins.
     */
    fun startAnim(num: Int) {
        this.number = num
        visibility = if (num > 0) View.VISIBLE else View.GONE
        laterSet?.invoke()
        animView?.startAnimation()
    }

    /**
     * Cancelling a running float animator fires its cancel listener, which still hides the "+"
     * text and shows the count.
     */
    fun clearAnim() {
        animView?.clearAnimation()
        animator?.cancel()
    }

    /**
     * 设置获赞数量
     */
    fun setStar(num: Int) {
        // Worked cases: 0 hides the view with empty text, 7 shows "7", and 100 shows "99+".
        visibility = if (num > 0) View.VISIBLE else View.GONE
        tvNumber?.text = if (num > 99) "99+" else if (num > 0) "$num" else ""
    }

    fun setPraiseBg(color: Int, f: Float) {
        // color is a resource id resolved here and passed on together with f.
        praiseBg?.setBackgroundAndRTRadius(resources.getColor(color), f)
    }
}
