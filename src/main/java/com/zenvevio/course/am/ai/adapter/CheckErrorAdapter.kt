/*
 * Shows one row per drawable resource id, with the icon, a device label and a status word; tapping
 * the status opens WorkOrderProblemDialog on a matching problem tab. onCreate always inflates
 * check_error_item into a NewsHolder. onBind maps the id to the label, status and tab. The row's
 * click handler needs the adapter's context to be a BaseActivity so it can reach its fragment
 * manager.
 */
package com.zenvevio.course.am.ai.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseActivity
import com.zenvevio.course.am.currentlesson.dialog.WorkOrderProblemDialog

class CheckErrorAdapter(context: Context?, list: ArrayList<Int>) : BaseRecyclerAdapter<Int>(context, list){
     var listener: CheckErrorAdapter.LayoutParamsListener? = null

    interface LayoutParamsListener {
        fun onLayoutParams(layoutParams: ConstraintLayout.LayoutParams)
    }
    /**
     * Every row reports view type 0, so onCreate never has to choose between layouts.
     */
    override fun getDefItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): BaseViewHolder {
       val view = inflater.inflate(R.layout.check_error_item, parent, false)
       return  NewsHolder(view)
    }

    override fun onBind(holder: BaseViewHolder?, realPosition: Int, itemViewType: Int) {

        val newsHolder = holder as NewsHolder
        // The list holds drawable ids, not indices, and each id serves both as the icon and as the
        // key for the mapping below.
        val integer = mDatas[realPosition]
        var text=""
        var text2="异常"
        // For an id not matched below, tab stays 0 and both texts end up empty, so the row shows
        // only the icon; btn_net, by contrast, gives "网络：", "差" and tab 1.
        var tab=0

        // the drawable id decides the label and the problem tab opened by the dialog
        when (integer) {
            R.drawable.btn_vol -> {
                text="扬声器："
                tab=5
            }
            R.drawable.btn_camera -> {
                text="摄像头："
                tab=3
            }
            R.drawable.btn_microphone-> {
                text="麦克风："
                tab=4
            }
            R.drawable.btn_kejian-> {
                text="课件："
                tab=2
            }
            R.drawable.btn_net-> {
                text="网络："
                text2="差"
                tab=1
            }
            else -> {
                text2=""
            }
        }

        newsHolder.imgError.setImageDrawable(context.resources.getDrawable(integer))
        newsHolder.text.text=text

        newsHolder.error.text=text2
        // Each tap builds a new dialog, and the cast throws ClassCastException if the context is
        // not a BaseActivity.
        newsHolder.error.setOnClickListener{

            var dialog= WorkOrderProblemDialog()
            dialog.setPosition(tab)
            dialog.show((context as BaseActivity).supportFragmentManager, "WorkOrderProblemDialog")
        }

    }

    /**
     * Looks up the icon and the two text views once, when the row is inflated.
     */
    inner class NewsHolder(itemView: View) : BaseViewHolder(itemView){
        val imgError: ImageView=itemView.findViewById(R.id.imgError)
        val text: TextView=itemView.findViewById(R.id.text)
        val error: TextView=itemView.findViewById(R.id.error)


    }
}
