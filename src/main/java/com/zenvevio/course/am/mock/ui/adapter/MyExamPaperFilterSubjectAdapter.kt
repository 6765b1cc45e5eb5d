/*
 * Shows the subjects of one grade as chips, of which at most one is selected; selectID holds its
 * id, and 0 means none. Setting datas swaps the list and redraws it. A tap toggles the selection,
 * reports the new selectID (which may be 0) to selectAction, then redraws all rows to move the
 * highlight. Rows use the same layout and colours as the grade chips.
 */
package com.zenvevio.course.am.mock.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.mock.bean.SubjectDTO
import android.widget.TextView

class MyExamPaperFilterSubjectAdapter(
    private val context: Context,
    var selectID: Int = 0
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var datas: MutableList<SubjectDTO>? = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Receives the subject id after each tap, or 0 when the tap cleared the selection.
     */
    var selectAction: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MyExamPaperFilterGradeVH(
            LayoutInflater.from(context).inflate(R.layout.item_grade_filter, parent, false)
        )

    override fun getItemCount(): Int = datas?.size ?: 0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        datas?.let {
            (holder as MyExamPaperFilterGradeVH).onBind(it[position])
        }
    }

    inner class MyExamPaperFilterGradeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind(subjectDTO: SubjectDTO) {
            itemView.apply {
                val tv_grade = findViewById<TextView>(R.id.tv_grade)
                tv_grade.text = subjectDTO.name
                setOnClickListener {
                    // Toggle example: with selectID 5, tapping subject 5 gives 0 and tapping
                    // subject 7 gives 7.
                    selectID = if (selectID == subjectDTO.id) 0
                    else subjectDTO.id
                    selectAction?.invoke(selectID)
                    notifyDataSetChanged()
                }
                // Colour and background are set in both branches because recycled views keep the
                // look of their previous item.
                if (selectID == subjectDTO.id) {
                    tv_grade.setTextColor(ContextCompat.getColor(context, R.color.color_FFF32735))
                    tv_grade.setBackgroundResource(R.drawable.bg_corner4_ffffeff0)
                } else {
                    tv_grade.setTextColor(ContextCompat.getColor(context, R.color.black_333))
                    tv_grade.setBackgroundResource(R.drawable.bg_corner4_ffe3e3e3)
                }
            }

        }

    }

}
