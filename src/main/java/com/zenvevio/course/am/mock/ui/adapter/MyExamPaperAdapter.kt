/*
 * Lists the user's exam papers in one of two row styles, chosen once by the finishedState passed
 * in, so every row of one adapter uses the same layout. Rows come from datas, which addMore
 * extends. Each holder shows the title with an optional coloured subject tag, and its click logs
 * an event and opens either the answering cover screen or the H5 paper screen. Finished rows show
 * score against total; unfinished rows show answered progress and the paper's state text.
 */
package com.zenvevio.course.am.mock.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenvevio.course.am.R
import com.zenvevio.course.am.application.AgentUserStatus
import com.zenvevio.course.am.mock.bean.MyExamPaperItemDTO
import com.zenvevio.course.am.mock.ui.activity.ExamPaperH5Activity
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationCoverActivity
import com.zenvevio.course.am.mock.ui.widget.RoundBackgroundSpan
import com.zenvevio.course.am.mock.vo.ExamPaperState
import com.zenvevio.course.am.mock.vo.FinishedState

import java.text.NumberFormat
import java.util.ArrayList

class MyExamPaperAdapter(private val context: Context, private val finishedState: FinishedState) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable; a null list makes the adapter report zero rows and bind nothing.
     */
    var datas: ArrayList<MyExamPaperItemDTO>? = ArrayList()

    /**
     * Appends without notifying the RecyclerView; null or empty input leaves the list unchanged.
     */
    fun addMore(list: List<MyExamPaperItemDTO>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        datas?.addAll(list)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is ignored; the holder class follows finishedState alone.
        return when (finishedState) {
            FinishedState.FINISHED -> FinishedVH(LayoutInflater.from(context).inflate(R.layout.item_simulation_finished_list, parent, false))
            FinishedState.UNFINISHED -> UnfinishedVH(LayoutInflater.from(context).inflate(R.layout.item_simulation_unfinished_list, parent, false))
        }
    }

    override fun getItemCount(): Int = datas?.size ?: 0


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        datas?.let {
            // Holders are only ever one of the two classes created above, so the when picks the
            // matching binder.
            when (holder) {
                is FinishedVH -> {
                    holder.onBind(it[position])
                }
                is UnfinishedVH -> {
                    holder.onBind(it[position])
                }
            }
        }
    }


    inner class FinishedVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind(data: MyExamPaperItemDTO) {
            val tvTitle = itemView.findViewById<TextView>(R.id.finishedTitle)
            // With no subject text only the name is shown; otherwise the subject is put before the
            // name and only that prefix gets the rounded background span, e.g. subject "Math" and
            // name "Paper 1" give "MathPaper 1" with the tag over the first 4 characters.
            tvTitle.text = if (data.subjectText.isNullOrEmpty()) {
                data.name
            } else {
                val subject = data.subjectText
                val spannable = SpannableString("$subject${data.name}")
                val textColor = ContextCompat.getColor(itemView.context, R.color.white)
                // Falls back to a fixed colour when the item has none; Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                val bgColor = Color.parseColor(data.subjectColor ?: "#FFBA00")
                val fontSize = itemView.context.resources.getDimensionPixelSize(R.dimen.subject_font_size).toFloat()
                val corner = itemView.context.resources.getDimensionPixelSize(R.dimen.x5)
                val padding = itemView.context.resources.getDimensionPixelSize(R.dimen.x5)
                spannable.setSpan(RoundBackgroundSpan(textColor, bgColor, fontSize, corner, padding),
                        0, subject?.length ?: 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable

            }

            val tvScore = itemView.findViewById<TextView>(R.id.tv_score)
            // Formatted with the default locale, so e.g. 85.5 out of 100 reads "85.5/" followed by
            // "100".
            tvScore.text = "${NumberFormat.getInstance().format(data.getScore)}/"
            val tvScoreTotal = itemView.findViewById<TextView>(R.id.tv_score_total)
            tvScoreTotal.text = NumberFormat.getInstance().format(data.score)

            // Every finished row opens the report in the correction-completed state, whatever the
            // item's own state.
            itemView.setOnClickListener {
                AgentUserStatus.onUserPayEvent("5_monishijuan_wodeshijuan_sjbg")
                ExamPaperH5Activity.enter(itemView.context, data.id, data.epId, ExamPaperState.CORRECTION_COMPLETED)
            }

        }

    }

    inner class UnfinishedVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun onBind(data: MyExamPaperItemDTO) {
            val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
            // Same subject tag as in FinishedVH.
            tvTitle.text = if (data.subjectText.isNullOrEmpty()) {
                data.name
            } else {
                val subject = data.subjectText
                val spannable = SpannableString("$subject${data.name}")
                val textColor = ContextCompat.getColor(itemView.context, R.color.white)
                val bgColor = Color.parseColor(data.subjectColor ?: "#FFBA00")
                val fontSize = itemView.context.resources.getDimensionPixelSize(R.dimen.subject_font_size).toFloat()
                val corner = itemView.context.resources.getDimensionPixelSize(R.dimen.x5)
                val padding = itemView.context.resources.getDimensionPixelSize(R.dimen.x5)
                spannable.setSpan(RoundBackgroundSpan(textColor, bgColor, fontSize, corner, padding),
                        0, subject?.length ?: 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable

            }
            val tvProgress = itemView.findViewById<TextView>(R.id.tv_progress)
            // E.g. 12 of 40 answered shows "12/40" and fills the bar to 12 of a max of 40.
            tvProgress.text = "${data.answeredQuestionAmount}/${data.questionAmount}"
            val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)
            progressBar.max = data.questionAmount
            progressBar.progress = data.answeredQuestionAmount
            val tvDone = itemView.findViewById<TextView>(R.id.tv_done)
            // The label comes from the same state mapping that routes the click below.
            tvDone.text = ExamPaperState.of(data.state).text
            itemView.setOnClickListener {
                // Papers not yet started or partly answered both open the cover screen; the other
                // states open the H5 screen with the item's current state.
                when (ExamPaperState.of(data.state)) {
                    ExamPaperState.BEGIN_ANSWER -> {//开始答题
                        AgentUserStatus.onUserPayEvent("5_monishijuan_wodeshijuan_ksdt")
                        WorkSimulationCoverActivity.enter(itemView.context, data.epId, true)
                    }
                    ExamPaperState.ANSWERING -> {//继续答题
                        AgentUserStatus.onUserPayEvent("5_monishijuan_wodeshijuan_jxdt")
                        WorkSimulationCoverActivity.enter(itemView.context, data.epId, true)
                    }
                    ExamPaperState.COMPLETED_WAIT_SUBMIT -> {//待提交
                        AgentUserStatus.onUserPayEvent("5_monishijuan_wodeshijuan_dtj")
                        ExamPaperH5Activity.enter(itemView.context, data.id, data.epId, ExamPaperState.of(data.state))
                    }
                    ExamPaperState.CORRECTING, ExamPaperState.CORRECTION_COMPLETED -> {//试卷报告
                        AgentUserStatus.onUserPayEvent("5_monishijuan_wodeshijuan_jxpg")
                        ExamPaperH5Activity.enter(itemView.context, data.id, data.epId, ExamPaperState.of(data.state))
                    }
                }
            }

        }
    }

}
