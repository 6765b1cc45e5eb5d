/*
 * Shows grades as selectable chips and highlights the one whose id equals selectID. Assigning
 * datas replaces the list and redraws every row. Tapping a row that has subjects passes that
 * grade's subject list to selectAction, makes its id the new selectID and redraws, so only that
 * row stays highlighted. A grade whose subjects are null cannot be selected by tapping.
 */
package com.zenvevio.course.am.mock.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.mock.bean.GradeAndSubjectDTO
import com.zenvevio.course.am.mock.bean.SubjectDTO
import android.widget.TextView

/**
 * selectID starts at 0, so no row is highlighted unless a grade has id 0 or the caller passes
 * another starting id.
 */
class MyExamPaperFilterGradeAdapter(
    private val context: Context,
    var selectID: Int = 0
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var datas: MutableList<GradeAndSubjectDTO>? = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectAction: ((MutableList<SubjectDTO>) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MyExamPaperFilterGradeVH(
            LayoutInflater.from(context).inflate(R.layout.item_grade_filter, parent, false)
        )

    /**
     * A null list shows no rows, and onBindViewHolder then binds nothing.
     */
    override fun getItemCount(): Int = datas?.size ?: 0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        datas?.let {
            (holder as MyExamPaperFilterGradeVH).onBind(it[position])
        }
    }

    inner class MyExamPaperFilterGradeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind(gradeAndSubjectDTO: GradeAndSubjectDTO) {
            itemView.apply {
                val tv_grade = findViewById<TextView>(R.id.tv_grade)
                tv_grade.text = gradeAndSubjectDTO.name
                // The listener is set again on each bind, so a recycled row always acts on the
                // item it now shows. Tapping the grade that is already selected still calls
                // selectAction again.
                setOnClickListener {
                    gradeAndSubjectDTO.subjects?.let {
                        selectAction?.invoke(it)
                        selectID = gradeAndSubjectDTO.id
                        notifyDataSetChanged()
                    }

                }
                if (selectID == gradeAndSubjectDTO.id) {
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
