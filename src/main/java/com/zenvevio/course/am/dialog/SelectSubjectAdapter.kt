/*
 * Shows a list of subject names as selectable rows, marking the first three as hot and
 * highlighting the row whose text equals selectSubject. setDatas replaces the list and resets the
 * selection to its first entry. A tap in bind stores the tapped name, reports it through
 * selectAction and redraws every row. Selection is matched by string value, so duplicate names in
 * the list would all appear selected together.
 */
package com.zenvevio.course.am.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.mock.extensions.visibleOrGone

class SelectSubjectAdapter(val context: Context, var selectSubject: String) : RecyclerView.Adapter<SelectSubjectAdapter.SelectSubjectVH>() {
    /**
     * Invoked only after selectSubject has been updated on a tap; when null, a tap still moves the
     * highlight.
     */
    var selectAction: ((str: String) -> Unit)? = null

    val datas: MutableList<String> = mutableListOf()

    val black999 by lazy { Color.parseColor("#333333") }

    val red_ef4c4f by lazy { Color.parseColor("#EF4C4F") }
    fun setDatas(list: List<String>) {
        datas.clear()
        datas.addAll(list)

        // Any selectSubject given to the constructor is overwritten here on every call, and an
        // empty list clears it.
        if (list.isNotEmpty())
            selectSubject = list[0]
        else
            selectSubject = ""
        // A full refresh is used because both the rows and the selected item may have changed.
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectSubjectVH {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_select_subject, parent, false)
        return SelectSubjectVH(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: SelectSubjectVH, position: Int) {
        // Rows 0, 1 and 2 get the hot icon; for a list of five names, rows 3 and 4 show none.
        holder.bind(datas[position], position < 3)
    }

    inner class SelectSubjectVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(str: String, ishot: Boolean) {

            itemView.findViewById<TextView>(R.id.subjectNmae).text = str
            itemView.findViewById<ImageView>(R.id.hotIV).visibility = ishot.visibleOrGone()
            // Both branches set background, tick, weight and colour, because a recycled view
            // otherwise keeps the previous row's look.
            if (str == selectSubject) {
                itemView.findViewById<ConstraintLayout>(R.id.subjectSelectContainer).background = ContextCompat.getDrawable(itemView.context, R.drawable.item_select_subject_bg)
                itemView.findViewById<ImageView>(R.id.selectIV).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.subjectNmae).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                itemView.findViewById<TextView>(R.id.subjectNmae).setTextColor(red_ef4c4f)
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.subjectSelectContainer).background = ContextCompat.getDrawable(itemView.context, R.drawable.item_unselect_subject_bg)
                itemView.findViewById<ImageView>(R.id.selectIV).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.subjectNmae).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                itemView.findViewById<TextView>(R.id.subjectNmae).setTextColor(black999)

            }
            // The listener is set on each bind so it captures this row's name; the full refresh
            // afterwards removes the highlight from the previously selected row.
            itemView.findViewById<ConstraintLayout>(R.id.subjectSelectContainer).setOnClickListener {
                selectSubject = str
                selectAction?.invoke(str)
                notifyDataSetChanged()

            }
        }
    }
}
