/*
 * Lists the question sections of an exam paper, one row per ExamPaperContentDTO, showing its name
 * and a detail line. The list is fixed when the adapter is built, with no setter or refresh, so
 * showing other data needs a new adapter.
 */
package com.zenvevio.course.am.mock.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.mock.bean.ExamPaperContentDTO
import android.widget.TextView
import java.text.NumberFormat

class QuestionTypeAdapter(
    val context: Context,
    val datas: List<ExamPaperContentDTO> = arrayListOf()
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        QuestionTypeVH(
            LayoutInflater.from(context).inflate(R.layout.question_type_item, parent, false)
        )

    override fun getItemCount(): Int = datas.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuestionTypeVH).onBind(datas[position])

    }

    inner class QuestionTypeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind(dto: ExamPaperContentDTO) {
            itemView.apply {
                val tvName = findViewById<TextView>(R.id.tvName)
                val tvDetail = findViewById<TextView>(R.id.tvDetail)
                tvName.text = dto.name
                // The question_type resource is a format pattern filled with the question count,
                // then the score. NumberFormat drops a zero fraction, so a score of 10.0 shows as
                // 10 and 2.5 as 2.5, with the default locale's separators.
                tvDetail.text = String.format(
                    itemView.context.getString(R.string.question_type),
                    dto.questionAmount, NumberFormat.getInstance().format(dto.score).toString()
                )
            }
        }

    }
}
