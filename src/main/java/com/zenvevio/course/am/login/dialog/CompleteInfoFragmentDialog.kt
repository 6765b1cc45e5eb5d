/*
 * Shows a full-screen dialog where the user completes their profile, which is the grade, subject
 * and name. When the view is created, the presenter loads the form options. When they arrive, the
 * widget is filled from CompleteInfoManager and attached. A submit in the widget goes back through
 * the presenter, and every load or submit result closes the dialog. Showing the dialog clears the
 * "needcompeleteinfo" preference. Closing it, whether by dismiss or cancel, runs the optional
 * nextDo step.
 */
package com.zenvevio.course.am.login.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.homepage.bean.InviteBean
import com.zenvevio.course.am.login.bean.CompleteInfoBean
import com.zenvevio.course.am.login.presenter.CompleteInfoManager
import com.zenvevio.course.am.login.presenter.CompleteInfoPresnenter
import com.zenvevio.course.am.login.view.CompleteInfoView
import com.zenvevio.course.am.constants.AgentConstant
import com.cyvozo.lib.basic.utils.PreferencesUtils
import com.cyvozo.lib.basic.utils.ToastUtil

class CompleteInfoFragmentDialog : BaseDialogFragment<CompleteInfoPresnenter>(), CompleteInfoView {

    /**
     * Step chained after this dialog closes. It is invoked from both dismiss() and onCancel().
     */
    var nextDo: (() -> Unit)? = null

    override fun createPresenter(): CompleteInfoPresnenter = CompleteInfoPresnenter(this)

    private val infoView by lazy {
        // Built on first access, which happens in onGetCompleteInfoSuccess. The fragment must then
        // be attached, because activity!! throws otherwise.
        com.zenvevio.course.am.login.widget.CompleteInfoView(activity!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun getLayoutId() = R.layout.fragment_complete_info

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the load. The form is added only when onGetCompleteInfoSuccess is called back, so
        // the content layout stays empty until then.
        presenter.getCompleteInfo()
    }

    override fun onGetCompleteInfoSuccess(bean: InviteBean?) {
        infoView.setGrade(CompleteInfoManager.GRADE)
        infoView.setSubject(CompleteInfoManager.SUBJECT)
        infoView.initTagLayout(bean)
        infoView.showClose(true)
        infoView.setEtName(CompleteInfoManager.NAME)
        // Requires the fragment's view to still exist when the load result arrives. The widget is
        // added only after it has been filled.
        view!!.findViewById<FrameLayout>(R.id.content_layout).addView(infoView)
        infoView.setOnCompleteInfoListener(object : com.zenvevio.course.am.login.widget.CompleteInfoView.OnCompleteInfoListener {
            override fun onClose() {
                dismiss()
                AgentConstant.onEventType("wsxx_gb_btn", "未付费老用户")
            }

            override fun onCompleteInfo(grade: String?, subject: String?, name: String?) {
                presenter.completeInfo(grade, subject, name)
            }

            override fun onCompleteInfo(grade: String?, subjects: MutableSet<String>?, name: String?) {
                // A multi-select result is sent as one comma-joined string. For example, {"math",
                // "art"} becomes "math,art", and a null set is passed on as null.
                presenter.completeInfo(grade, subjects?.joinToString(","), name)
            }
        })
        AgentConstant.onEventType("wsxx_dl_open", "未付费老用户")
    }

    override fun onGetCompleteInfoFailed(msg: String?) {
        dismiss()
        ToastUtil.showShortToast(msg)
    }

    override fun onCompleteInfoSuccess() {
        dismiss()
        AgentConstant.onEventType("wsxx_dj_btn", "未付费老用户")
    }

    override fun onCompleteInfoSuccess(bean: CompleteInfoBean?) {
        // The returned bean is ignored. It takes the same close-and-log path as the no-argument
        // success.
        onCompleteInfoSuccess()
    }

    override fun onCompleteInfoFailed(msg: String?) {
        dismiss()
        ToastUtil.showShortToast(msg)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // Both show overloads clear the flag before the transaction runs, so the prompt counts as
        // shown whichever overload is used.
        PreferencesUtils.putBoolean("needcompeleteinfo", false)
        return super.show(transaction, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        PreferencesUtils.putBoolean("needcompeleteinfo", false)
        super.show(manager, tag)
    }

    override fun dismiss() {
        // Runs before the base dismiss on every close path: the close button, a load failure, and
        // a submit success or failure.
        nextDo?.invoke()
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back key or outside tap cancels without dismiss(), so the chained step runs here.
        nextDo?.invoke()
        super.onCancel(dialog)
    }

    companion object {
        const val TAG = "CompleteInfoDialog"
    }
}
