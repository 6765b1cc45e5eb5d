/*
 * A full-screen dialog fragment collects feedback that a recommendation was inaccurate. The user
 * can pick reasons, grades and subjects in three multi-choice tag grids, and a province through a
 * child SelectGradeDialog. onViewCreated wires the grids and buttons, then asks the presenter for
 * the options; getRecommendDateSuccess fills the grids and may preset the student's province. Tag
 * clicks and the selector update shared selection fields, which checkSubmitState and the submit
 * handler both read. A successful submission posts an event and closes the dialog.
 */
package com.zenvevio.course.am.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyvozo.lib.basic.EventBusHelper
import com.cyvozo.lib.basic.utils.ListUtils
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.cyvozo.lib.basic.utils.ToastUtil
import com.cyvozo.lib.basic.widgets.tagwidget.Tag
import com.cyvozo.lib.basic.widgets.tagwidget.TagLayoutConfig
import com.cyvozo.lib.basic.widgets.tagwidget.TagLayoutConfig.LayoutType
import com.cyvozo.lib.basic.widgets.tagwidget.TagLayoutConfig.ShowModel
import com.cyvozo.lib.basic.widgets.tagwidget.TagLayoutView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.constants.AgentConstant
import com.zenvevio.course.am.homepage.bean.RecommendReasonBean
import com.zenvevio.course.am.homepage.bean.RecommendReasonBean.ProvinceListBean
import com.zenvevio.course.am.homepage.bean.TestRecommendInaccurareEvent
import com.zenvevio.course.am.homepage.presenters.RecommendInaccuratePresent
import com.zenvevio.course.am.homepage.view.RecommendInaccurateView

/**
 * Serves as the presenter's view, so the four RecommendInaccurateView callbacks below are how
 * fetched options and submit results come back.
 */
class TestRecommendInaccurateDialog : BaseDialogFragment<RecommendInaccuratePresent>(), RecommendInaccurateView {

    /**
     * Stays empty when the argument is absent; it is sent unchanged with the submission.
     */
    var recId: String = ""

    /**
     * Each of these three lists holds the text of the tags currently selected in its grid: text is
     * added on select and its first occurrence removed on deselect.
     */
    var reasonList: ArrayList<String> = arrayListOf()
    var gradeList: ArrayList<String> = arrayListOf()
    var subjectList: ArrayList<String> = arrayListOf()
    /**
     * Filled by appending the fetched provinces; it maps a name chosen in the selector back to its
     * id.
     */
    var provinceList: ArrayList<ProvinceListBean> = arrayListOf()
    /**
     * Both stay unset until the student's province is known or one is picked; a non-empty name
     * alone is enough to enable submission.
     */
    var addressId: String = ""
    var addressName: String? = null

    override fun createPresenter() = RecommendInaccuratePresent(this)

    override fun getLayoutId(): Int {
        return R.layout.dialog_test_recommend_inaccurate
    }

    /**
     * The window is sized and dimmed here rather than earlier because the dialog's window exists
     * by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setDimAmount(0.5f)
            setCanceledKeyBack(true)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance stores the value with putSerializable; a String value reads back here with
        // getString, and a null one leaves recId empty.
        arguments?.run {
            getString(ARG_REC_ID)?.let {
                recId = it
            }
        }

        val submit = requireView().findViewById<Button>(R.id.bt_submit)
        // Only the background changes; the button stays clickable, which is why the submit handler
        // repeats the enable check.
        submit.setBackgroundResource(R.drawable.common_unenable_btn_bg_selector)

        val builder1 = getTagConfig()
        //设置布局模式
        builder1.setLayoutModel(LayoutType.GRID)
        //设置每行tag个数，在GRID,LINE模式下有效
        builder1.setColumn(2)
        //设置tag展示模式是否是多选模式
        builder1.setMultiChoice(true)
        // Up to 99 choices are allowed, and reaching the limit calls onMaxChoiceNum, which is left
        // empty.
        builder1.setMaxChoiceNum(99)
        val tl_inaccurate_why = requireView().findViewById<TagLayoutView>(R.id.tl_inaccurate_why)
        // Adds the text when the clicked tag reports itself selected and removes it otherwise,
        // then refreshes the button look; a null tag only triggers the refresh.
        tl_inaccurate_why.init(builder1, object : TagLayoutView.OnTagClickListener<String> {
            override fun onTagClick(view: View?, bean: Tag<String>?) {
                bean?.let {
                    if (it.isSelected) {
                        reasonList.add(it.text)
                    } else {
                        reasonList.remove(it.text)
                    }
                }
                checkSubmitState()
            }

            override fun onMaxChoiceNum() {

            }
        })

        // The grade grid uses three columns and keeps gradeList the same way.
        val builder2 = getTagConfig()
        builder2.setLayoutModel(LayoutType.GRID)
        builder2.setColumn(3)
        builder2.setMultiChoice(true)
        builder2.setMaxChoiceNum(99)
        val tl_inaccurate_grade = requireView().findViewById<TagLayoutView>(R.id.tl_inaccurate_grade)
        tl_inaccurate_grade.init(builder2, object : TagLayoutView.OnTagClickListener<String> {
            override fun onTagClick(view: View?, bean: Tag<String>?) {
                bean?.let {
                    if (it.isSelected) {
                        gradeList.add(it.text)
                    } else {
                        gradeList.remove(it.text)
                    }
                }
                checkSubmitState()
            }

            override fun onMaxChoiceNum() {

            }
        })


        // The subject grid also uses three columns and keeps subjectList.
        val builder3 = getTagConfig()
        builder3.setLayoutModel(LayoutType.GRID)
        builder3.setColumn(3)
        builder3.setMultiChoice(true)
        builder3.setMaxChoiceNum(99)
        val tl_inaccurate_subject = requireView().findViewById<TagLayoutView>(R.id.tl_inaccurate_subject)
        tl_inaccurate_subject.init(builder3, object : TagLayoutView.OnTagClickListener<String> {
            override fun onTagClick(view: View?, bean: Tag<String>?) {
                bean?.let {
                    if (it.isSelected) {
                        subjectList.add(it.text)
                    } else {
                        subjectList.remove(it.text)
                    }
                }
                checkSubmitState()
            }

            override fun onMaxChoiceNum() {

            }
        })

        val ivClose = requireView().findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            // dismissAllowingStateLoss avoids an exception when the host's state has already been
            // saved.
            dismissAllowingStateLoss()
        }

        submit.setOnClickListener {

            // Same condition as checkSubmitState. For example, a preset province with all three
            // lists empty still sends a request carrying three empty lists.
            if (!TextUtils.isEmpty(addressName) || !ListUtils.isEmpty(reasonList) || !ListUtils.isEmpty(gradeList) || !ListUtils.isEmpty(subjectList)) {
                AgentConstant.onEvent("click_jingxuanshijuan_tuijianbuzhun_submit")
                // addressId is that of the province shown: the student's own, or the one chosen in
                // the selector.
                presenter?.submitRecommendInaccurateReason(addressId, recId, gradeList, subjectList, reasonList)
            }

        }

        val gradeSelectRL = requireView().findViewById<RelativeLayout>(R.id.gradeSelectRL)
        gradeSelectRL.setOnClickListener {

            // Does nothing until the fetch has filled provinceList.
            if (ListUtils.isEmpty(this.provinceList)) {
                return@setOnClickListener
            }
            val stringList =
                    ArrayList(provinceList.map { it.name })
            val manager = childFragmentManager
            if (manager != null) {
                // The current addressName is passed so the selector can show the present choice.
                val dialog = SelectGradeDialog.newInstance(stringList, addressName)
                dialog.confirmAction = {
                    if (isShowing) {
                        addressName = it
                        // first takes the earliest province with that name, so duplicate names
                        // resolve to the first id; it throws if no province matches.
                        addressId = provinceList.first { province -> province.name == it }.id.toString()
                        val tv = requireView().findViewById<TextView>(R.id.gradeSelectTV)
                        tv?.run {
                            text = it
                            setTextColor(Color.parseColor("#333333"))
                        }
                        checkSubmitState()
                    }

                }
                dialog.show(manager, "SelectGradeDialog")
            }
        }
        // Called after every listener is installed, so the result can fill the grids straight
        // away.
        presenter?.getRecommendDate()
    }

    /**
     * Only swaps the background drawable; it enables the look when any one of the four selections
     * is present.
     */
    internal fun checkSubmitState() {
        val submit = requireView().findViewById<Button>(R.id.bt_submit)
        if (!TextUtils.isEmpty(addressName) || !ListUtils.isEmpty(reasonList) || !ListUtils.isEmpty(gradeList) || !ListUtils.isEmpty(subjectList)) {
            submit.setBackgroundResource(R.drawable.common_enable_btn_bg_selector)
        } else {
            submit.setBackgroundResource(R.drawable.common_unenable_btn_bg_selector)
        }
    }

    /**
     * A fresh config is built per grid because each caller then sets its own column count. Each
     * tag is 36dp high and (parentWidth - 15dp) / 2 wide: with a 700px parent and 15dp at 45px,
     * that gives (700 - 45) / 2 = 327px.
     */
    private fun getTagConfig(): TagLayoutConfig {
        val config = TagLayoutConfig(context)
        config.setShowModel(ShowModel.ROUNDED_RECTANGLE_MULTI_CHOICE)
        config.setTextColor(0xff333333.toInt())
        config.setBorderColor(0xffe3e3e3.toInt())
        config.setBackgroundColor(0xffffffff.toInt())
        config.setCheckedBorderColor(0xfff32735.toInt())
        config.setCheckedTextColor(0xfff32735.toInt())
        config.setCheckedBackgroundColor(0xffffeff0.toInt())
        config.setHorizontalSpacing(ScreenUtils.dp2px(15f))
        config.setVerticalSpacing(ScreenUtils.dp2px(16f))
        config.setWidthHeightStrategy(object : TagLayoutConfig.WidthHeightStrategy {
            override fun getWidth(tag: Tag<*>?, parentWidth: Int): Int {
                return (parentWidth - ScreenUtils.dp2px(15f)) / 2
            }

            override fun getHeight(bean: Tag<*>?, parentHeight: Int): Int {
                return ScreenUtils.dp2px(36f)
            }
        })
        return config
    }

    /**
     * A null message is ignored silently; otherwise it is shown as a short toast.
     */
    override fun getRecommendDateFail(msg: String?) {
        msg?.run {
            ToastUtil.showShortToast(this)
        }
    }

    override fun submitRecommendInaccurateReasonFail(msg: String?) {
        msg?.run {
            ToastUtil.showShortToast(this)
        }
    }

    /**
     * The event is posted before dismissing so that subscribers elsewhere learn of the submission.
     */
    override fun submitRecommendInaccurateReasonSuccess() {
        EventBusHelper.post(TestRecommendInaccurareEvent())
        dismissAllowingStateLoss()
    }

    override fun getRecommendDateSuccess(bean: RecommendReasonBean?) {
        bean?.run {
            // The province is preset only for ids other than 0 and -1; otherwise the selector text
            // is left as laid out.
            if (stuProvinceId != 0 && stuProvinceId != -1) {
                // this@ is needed because the bean's own fields share names with this dialog's
                // fields inside run.
                this@TestRecommendInaccurateDialog.addressId = stuProvinceId.toString()
                this@TestRecommendInaccurateDialog.addressName = stuProvinceName
                val tv = requireView().findViewById<TextView>(R.id.gradeSelectTV)
                tv?.run {
                    text = stuProvinceName
                    setTextColor(Color.parseColor("#333333"))
                }
            }
            // addAll appends, so a second successful fetch would repeat every province.
            this@TestRecommendInaccurateDialog.provinceList.addAll(this.provinceList)
            val tl_inaccurate_why = requireView().findViewById<TagLayoutView>(R.id.tl_inaccurate_why)
            // A null default means no tag starts selected, which keeps the empty reason list
            // consistent with the grid.
            tl_inaccurate_why.showTags(getTagList(this.reasonList.map { it.name }, null))

            val tl_inaccurate_subject = requireView().findViewById<TagLayoutView>(R.id.tl_inaccurate_subject)
            tl_inaccurate_subject.showTags(getTagList(this.subjectList.map { it.name }, null))

            val tl_inaccurate_grade = requireView().findViewById<TagLayoutView>(R.id.tl_inaccurate_grade)
            tl_inaccurate_grade.showTags(getTagList(this.gradeList.map { it.name }, null))
            // Refreshed because a preset province alone can enable the button.
            checkSubmitState()
        }
    }

    /**
     * Tags get indexes 0 to n-1 in list order, and any tag whose text equals defaultString starts
     * selected. For example, ["A","B"] with "B" yields indexes 0 and 1, with only the second
     * selected.
     */
    private fun getTagList(tagTexts: List<String>, defaultString: String?): List<Tag<*>> {
        val list = ArrayList<Tag<*>>()
        var i = 0
        for (it in tagTexts) {

            val tag = Tag<String>()
            tag.text = it
            if (it == defaultString) {
                tag.setSelected(true)
            }
            tag.setIndex(i++)
            list.add(tag)
        }
        return list
    }

    companion object {

        const val ARG_REC_ID = "arg_rec_id"

        @JvmStatic
        fun newInstance(recId: String?): TestRecommendInaccurateDialog {
            val fragment = TestRecommendInaccurateDialog()
            val args = Bundle()
            args.putSerializable(ARG_REC_ID, recId)
            fragment.arguments = args
            return fragment
        }
    }
}
