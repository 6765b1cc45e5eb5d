/*
 * Shows a full-screen guide over a dimmed background, playing a looping GIF. Tapping the tools
 * icon stores false under the "class_guide" preference and closes the guide.
 */
package com.zenvevio.course.am.currentlesson.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cyvozo.lib.basic.utils.PreferencesUtils
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter

class LessonGuideFragment : BaseDialogFragment<BasePresenter<Any>>() {

    init {
        // The style is set at construction, before the dialog is created, so the full-screen theme
        // takes effect.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lesson_guide
    }

    override fun setDialogBackground(): Boolean {
        // Replaces the window background with a solid ColorDrawable.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(-0x78000000))
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stretches the dialog window to fill the screen in both directions.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.guide_tools_icon).setOnClickListener {
            // The preference is written before dismiss, so the stored value is kept even as the
            // dialog closes.
            PreferencesUtils.putBoolean("class_guide", false)
            dismiss()
        }
        loadGIf()
    }

    private fun loadGIf() {
        // Glide.with(this) needs the fragment to be attached, so loading is skipped when there is
        // no context.
        if (context == null) {
            return
        }
        Glide.with(this).asGif()
            .load(R.drawable.lesson_guide)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on with its own failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resource.setLoopCount(GifDrawable.LOOP_FOREVER) // -1为无限循环
                    // Returning false lets Glide still set the looping drawable into the
                    // ImageView.
                    return false
                }
            }).into(requireView().findViewById<ImageView>(R.id.lesson_guide_gif))
    }

    companion object {
        const val TAG = "CurrentLessonGuideFragment"
    }
}
