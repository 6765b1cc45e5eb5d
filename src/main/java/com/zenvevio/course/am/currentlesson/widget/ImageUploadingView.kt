/*
 * Shows an in-lesson bar that uploads a batch of image paths one at a time through
 * UploadPicService and follows them by EventBus events. An ImageUploadEventBean fills the pending
 * list, and uploadFirst pops its head into uploadingPath. A progress event for that path moves the
 * bar, and its result event counts a success or failure and then starts the next path or ends the
 * batch. Cancel only sets a flag, so the file in flight still finishes and its result ends the
 * batch. A batch that ends with failures opens a dialog that retries the failed paths or cancels
 * them, and CurrentLessonActivity's image upload stays off while a file is in flight.
 */
package com.zenvevio.course.am.currentlesson.widget

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvozo.lib.basic.EventBusHelper
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog
import com.zenvevio.course.am.R
import com.zenvevio.course.am.application.AgentUserStatus
import com.zenvevio.course.am.currentlesson.CurrentLessonActivity
import com.zenvevio.course.am.currentlesson.bean.ImageUploadEventBean
import com.zenvevio.course.am.currentlesson.util.ToastView
import com.zenvevio.course.am.db.helper.DownloadPicInfoDaoHelper
import com.zenvevio.course.am.uploadpic.bean.UploadPicProgressEvent
import com.zenvevio.course.am.uploadpic.bean.UploadResultBean
import com.zenvevio.course.am.uploadpic.service.UploadPicService

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课中逐张上传图片并展示上传进度
 */
class ImageUploadingView: ConstraintLayout {

    private var mLessonId:String? = null
    private var mLessonUid:String? = null
    private var mImagePathList = ArrayList<String>()
    /**
     * Progress value shown by the bar for the current file; it is set back to 1 each time a file
     * starts.
     */
    private var uploadingProgress = 1
    private var animator: ObjectAnimator? = null
    /**
     * The path now being uploaded; non-null means a file is in flight, and result and progress
     * events for other paths are ignored.
     */
    private var uploadingPath:String? = null
    private var successUploadNum = 0
    private var mFailedList = ArrayList<String>()
    /**
     * Set once the first file starts; while it is false, updateShow hides the view.
     */
    private var isStartUpload = false
    /**
     * Set by the cancel button and read only when the current file's result arrives.
     */
    private var isCanceling = false
    /**
     * Denominator of the title. Retry leaves it and successUploadNum unchanged, so with 5 files, 3
     * sent and 2 failed, the first retried file shows 4/5.
     */
    private var totalSize = 0


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        // Paired with the unregister in onDetachedFromWindow.
        EventBusHelper.register(this)
    }

    fun initConfig(lessonId:String?, lessonUid:String?){
        mLessonId = lessonId
        mLessonUid = lessonUid
        // While isStartUpload is false, this only hides the view.
        updateShow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)

        //销毁页面的时候，需要在DB中删除没有上传成功的图片路径
        mImagePathList.forEach { delSinglePicFromDB(it) }
        mFailedList.forEach { delSinglePicFromDB(it) }
    }

    fun isUploading():Boolean{
        return uploadingPath != null
    }

    /**
     * 单张图片上传结果回调
     * 1.成功/失败同样继续上传下一张图片
     * 2.点击取消，不会再上传新的图片，会等当前图片的上传结果，不管成功或失败，然后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUploadImageResult(event: UploadResultBean){
        // Results for any other path, including those arriving after reset cleared uploadingPath,
        // are dropped.
        if(event.filePath == uploadingPath){
            //根据上传结果，更新失败列表
            if(event.isSuccess)
                successUploadNum++
            else
                mFailedList.add(event.filePath)

            //如果是取消状态，直接关闭
            if(isCanceling){
                // The toast shows only if at least one file got through. Failed paths are removed
                // from the DB, and reset then clears the pending list.
                if(successUploadNum > 0)
                    ToastView.instance.showToast(0,"已成功上传${successUploadNum}张图片")
                mFailedList.forEach { delSinglePicFromDB(it) }
                reset()
                updateShow()
                if(context is CurrentLessonActivity) (context as CurrentLessonActivity).setEnableImageUpload(true)
                return
            }

            //如果可上传列表中有后续的上传任务，则继续；
            //如果可上传列表已空，按以下情况进行处理
            //成功：提示上传数量
            //失败：弹窗 重试/取消
            if(mImagePathList.size > 0){
                // The next file starts 100 ms later on the view's handler; tmpList is the same
                // list object, so uploadFirst shrinks mImagePathList itself.
                postDelayed({
                    val tmpList = mImagePathList
                    uploadFirst(tmpList)
                }, 100)
            }else{
                // Clearing the path makes isUploading false and drops any later events for the
                // last file.
                uploadingPath = null
                if(context is CurrentLessonActivity) (context as CurrentLessonActivity).setEnableImageUpload(true)
                // With 4 files, 3 sent and 1 failed, the dialog reports only 3 uploaded; with 0
                // sent, it shows the plain network-error message. Both offer retry or cancel.
                if(mFailedList.size > 0){
                    if(successUploadNum == 0)
                        showDialog("网络异常，请重试")
                    else
                        showDialog("网络异常，仅成功上传${successUploadNum}张图片")
                }
                else{
                    ToastView.instance.showToast(0,"已成功上传${successUploadNum}张图片")
                    val map = HashMap<String,String>()
                    // The success count is sent as the number parameter of the
                    // click_class_tool_photo_num event.
                    map["number"] = "${successUploadNum}"
                    AgentUserStatus.onUserPayEvent("click_class_tool_photo_num", map)
                    reset()
                }
                // The view is hidden in both cases; on failure the counters and the failed list
                // are kept for the dialog's retry or cancel.
                visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUploadImgProgress(event: UploadPicProgressEvent){
        if(event.filePath == null || event.filePath != uploadingPath)
            return
        uploadingProgress = event.progress
        updateShow()
    }

    /**
     * 接收到上传图片的事件
     * 1.重置待上传列表
     * 2.上传第一张图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUploadOperate(event: ImageUploadEventBean){
        // A new batch replaces any pending paths, while the success count and failed list from
        // earlier are not cleared here.
        mImagePathList.clear()
        mImagePathList.addAll(event.imagePathList)
        totalSize = mImagePathList.size
        // An empty list leaves the view as it was, because uploadFirst then returns at once.
        uploadFirst(mImagePathList)
    }

    /**
     * 取消上传
     * 1.将上传失败的，去DB中删除
     * 2.关闭页面
     */
    private fun cancelUpload(){
        //将上传失败的，去DB中删除
        mFailedList.forEach { delSinglePicFromDB(it) }
        reset()

        updateShow()
        if(context is CurrentLessonActivity) (context as CurrentLessonActivity).setEnableImageUpload(true)
    }

    //重置上传状态
    private fun reset(){
        val cancelTv = findViewById<CustomTextView>(R.id.cancelUploadTv)
        // Re-enables the cancel button that the click handler in onFinishInflate disabled.
        cancelTv.isEnabled = true
        successUploadNum = 0
        mImagePathList.clear()
        uploadingPath = null
        uploadingProgress = 1
        mFailedList.clear()
        isStartUpload = false
        isCanceling = false
        totalSize = 0
    }

    //将失败列表放回可上传列表，重新上传其中的第一个
    private fun retryUpload(){
        mImagePathList.clear()
        mImagePathList.addAll(mFailedList)
        mFailedList.clear()
        uploadFirst(mImagePathList)
    }

    private fun uploadFirst(pathList:ArrayList<String>?){
        // A null or empty list does nothing and leaves uploadingPath unchanged.
        if(pathList == null || pathList.size <= 0)
            return
        // Removes the head in place, so the pending list shrinks by one for each file started.
        uploadingPath = pathList.removeAt(0)
        uploadingProgress = 1
        // This only starts the service; the outcome comes back as UploadResultBean and progress
        // events.
        uploadFile(uploadingPath!!)
        if(context is CurrentLessonActivity) (context as CurrentLessonActivity).setEnableImageUpload(false)
        isStartUpload = true
        updateShow()
    }
    
    private fun updateShow(){
       if(isStartUpload){
           val titleTV = findViewById<TextView>(R.id.uploadImageTitle)
           // Counts finished files plus the current one: with 2 sent and 1 failed out of 5, it
           // reads 4/5.
           titleTV.text = "正在上传图片（${successUploadNum + mFailedList.size + 1}/$totalSize）"
           val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
           progressBar.progress = uploadingProgress
           visibility = View.VISIBLE
       }else{
           visibility = View.GONE
       }
    }

    override fun onFinishInflate() {
       super.onFinishInflate()
        val cancelTv = findViewById<CustomTextView>(R.id.cancelUploadTv)
        cancelTv.setOnClickListener {
            // Only the first tap counts; the button stays disabled until reset.
            if(!isCanceling){
                isCanceling = true
                cancelTv.isEnabled = false
            }
        }
    }

    private fun uploadFile(filePath: String) {
        if (context != null) {
            val intent = Intent(context, UploadPicService::class.java)
            // The service gets the path and lesson ids under these extra keys.
            intent.putExtra("filePath", filePath)
            intent.putExtra("mLessonId", mLessonId)
            intent.putExtra("mLessonUid", mLessonUid)
            context.startService(intent)
        }
    }

    private fun delSinglePicFromDB(picturePath:String){
        // Deletes the DB record for this lesson id and path; it is used for paths that were not
        // uploaded.
        DownloadPicInfoDaoHelper.delete(mLessonId, picturePath)
    }


    private fun startEnterAnimation(){
        if(animator != null)
            animator?.cancel()
        animator = ObjectAnimator.ofFloat(this, "translationX", -this.width.toFloat(), 0f)
        animator?.duration = 500
        animator?.interpolator = LinearInterpolator()
        animator?.start()
    }

    private fun showDialog(msg:String){
        val style = CommonDialogStyle.StyleBuilder()
                .setContentText(msg)
                .setBtnleftText("取消")
                .setBtnRightText("重试")
                .setHasLeftBtn(true)
                .setHasTitle(false)
                .setGravity(Gravity.CENTER)
                .build()
        // Left cancels and clears the batch; right re-queues only the failed paths and keeps the
        // earlier counts.
        WithoutFoxDialog(context, style,object :WithoutFoxDialog.dialogOnClickListener{
            override fun leftBtnOnclick(dialog: Dialog) {
                cancelUpload()
                dialog.cancel()
            }

            override fun rightBtnOnclick(dialog: Dialog) {
                retryUpload()
                dialog.cancel()
            }
        }).show()

    }
}
