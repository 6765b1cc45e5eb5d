/*
 * Shows the result of a device check. A non-empty error list gives the failed layout with an error
 * grid, retry button and failure sound, while a null or empty list gives the passed layout and
 * success sound. The host should call setErrorList and setCallback before onActivityCreated,
 * because the list is read there once to choose the columns, sizing and adapter, and the layout is
 * never rebuilt. The AIMediaPlayer is created in onActivityCreated, paused in onStop, resumed in
 * onResume and released in onDestroyView. Both buttons forward to the CheckResultCallBack and log
 * analytics events.
 */
package com.zenvevio.course.am.ai.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.opensource.svgaplayer.SVGAImageView
import com.cyvozo.lib.basic.basecomponents.BaseFragment
import com.cyvozo.lib.basic.basecomponents.FragmentInfo
import com.cyvozo.lib.basic.utils.ImageCompressUtils
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.ai.AIMediaPlayer
import com.zenvevio.course.am.ai.ErrorItemDecoration
import com.zenvevio.course.am.ai.adapter.CheckErrorAdapter
import com.zenvevio.course.am.ai.callback.CheckResultCallBack
import com.zenvevio.course.am.constants.AgentConstant

class AICheckResultFragment : BaseFragment() {
    /**
     * requireView throws IllegalStateException if the fragment has no view, so this helper only
     * works between onCreateView and the teardown of the view.
     */
    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    override fun getNavigtionUpToFragment(): FragmentInfo {
        TODO("not implemented")
    }

  /**
   * Null or empty means the check passed. Otherwise each entry goes to CheckErrorAdapter, and the
   * size picks the grid columns and the panel sizing.
   */
  private  var errorList: ArrayList<Int>? = null
    fun setErrorList(errorList: ArrayList<Int>?) {
        this.errorList = errorList
    }

    /**
     * If this is unset, both buttons still log their analytics events but notify nobody.
     */
    private var callBack: CheckResultCallBack? = null
    fun setCallback(callBack: CheckResultCallBack?) {
        this.callBack = callBack
    }

    /**
     * Stays null until initMediaPlayer runs and is reset to null in onDestroyView, so every use
     * goes through a safe call.
     */
    private var aiMediaPlayer: AIMediaPlayer? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ai_check_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both backgrounds are decoded through ImageCompressUtils in code, with a third argument
        // of 8 for the root and 2 for the clCheck panel.
        findViewById<ConstraintLayout>(R.id.ai_check_result_root)?.background = ImageCompressUtils.getCompressDrawable(
            context!!,
            R.drawable.ai_class_bg,
            8
        )
        findViewById<ConstraintLayout>(R.id.clCheck)?.background = ImageCompressUtils.getCompressDrawable(
            context!!,
            R.drawable.ai_pop_big,
            2
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The grid has two columns by default and three when there are more than four errors, so 4
        // errors give 2 columns and 5 give 3.
        var mgr: StaggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        if (errorList != null && errorList!!.size > 4) {
            mgr = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        }
        findViewById<RecyclerView>(R.id.rvError).layoutManager = mgr

        // The 15dp spacing is converted to pixels for the decoration.
        findViewById<RecyclerView>(R.id.rvError).addItemDecoration(ErrorItemDecoration(ScreenUtils.dp2px(15f)))

        // The player must exist before the branch below, otherwise the safe-call startPlay skips
        // the sound without any error.
        initMediaPlayer()
        if (errorList != null && errorList!!.size != 0) {
            // 测试异常
            AgentConstant.onEventType("C_AduiA_zztsk_jg", "未通过")
            findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ai_class_check_result_no)
            aiMediaPlayer?.startPlay("ai_check_not_ok.mp3")
            findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
            findViewById<CustomTextView>(R.id.ctvBg).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAgain).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMessage).text = getString(R.string.check_error)
            findViewById<TextView>(R.id.tvMessage).paint.isFakeBoldText = true
            // This uses the same threshold as the column switch (size > 4 equals size >= 5), so
            // the three-column grid also gets 80% of the panel width and a 4:1 aspect ratio.
            if (errorList!!.size >= 5) {
                //动态修改约束比例
                val cSet = ConstraintSet()
                // Cloning copies the panel's current constraints, so that only the width and ratio
                // of rvError change when they are applied back.
                cSet.clone(findViewById<ConstraintLayout>(R.id.clCheck))
                cSet.constrainPercentWidth(R.id.rvError, 0.8f)
                cSet.setDimensionRatio(R.id.rvError, "400:100")
                cSet.applyTo(findViewById<ConstraintLayout>(R.id.clCheck))
            }
            // The adapter is set only on failure. On success the grid has a layout manager but no
            // items.
            val adapter = CheckErrorAdapter(context, errorList!!)
            findViewById<RecyclerView>(R.id.rvError).adapter = adapter
        } else {
            // In the success branch the failure-only views are hidden and bold text is turned off
            // again.
            findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ai_class_check_result_ok)
            findViewById<TextView>(R.id.tvMessage).text = getString(R.string.check_success)
            findViewById<TextView>(R.id.tvMessage).paint.isFakeBoldText = false
            findViewById<TextView>(R.id.tvTips).visibility = View.GONE
            findViewById<CustomTextView>(R.id.ctvBg).visibility = View.GONE
            findViewById<TextView>(R.id.tvAgain).visibility = View.GONE

            // 测试正常
            AgentConstant.onEventType("C_AduiA_zztsk_jg", "已通过")
            //  播放声音 测试正常
            aiMediaPlayer?.startPlay("ai_check_ok.mp3")
        }


        // The listener is attached in both outcomes, but tvAgain is hidden on success, so retry is
        // reachable only after a failure.
        findViewById<TextView>(R.id.tvAgain).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                callBack?.testAgain()
                AgentConstant.onEvent("0_tsjs_bad_cxjc_anniu")
            }
        })

        findViewById<TextView>(R.id.tvExit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                callBack?.exitClass()
                // The exit event is chosen from errorList at click time, using the same
                // null-or-empty test as the layout.
                if (errorList == null || errorList!!.size == 0) {
                    AgentConstant.onEvent("0_tsjs_good_tcjs_anniu")
                } else {
                    AgentConstant.onEvent("0_tsjs_bad_tcjs_anniu")
                }
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This stops the arrowImg animation and releases the player. Nulling the player turns any
        // later pause or resume call into a no-op.
        findViewById<SVGAImageView>(R.id.arrowImg)?.clearAnimation()
        aiMediaPlayer?.destroy()
        aiMediaPlayer = null

    }

    override fun onResume() {
        super.onResume()
        // This resumes the playback that onStop paused.
        aiMediaPlayer?.replayAfterPause()
    }

    override fun onStop() {
        super.onStop()
        aiMediaPlayer?.pause()
    }

    /**
     * 初始化media
     */
    private fun initMediaPlayer() {
        // When context is null the player is never created, and all playback calls in this
        // fragment are skipped.
        context?.let { it ->
            aiMediaPlayer = AIMediaPlayer(it.applicationContext)
        }
    }
}
