/*
 * Shows a dialog for picking lesson images from the album or the camera and hands the chosen file
 * paths to other screens as an ImageUploadEventBean on the event bus. On start it counts the
 * stored download records for the lesson and swaps the chooser for a tip once that count reaches
 * 10. A camera capture pauses the media engine's local camera, writes into a temp file held in
 * imageTempFile, and onActivityResult resumes the camera and checks the file size. If no result
 * arrives, the resumeCamera flag lets onDestroyView resume the camera instead.
 */
package com.zenvevio.course.am.currentlesson.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.cyvozo.lib.basic.utils.MatisseUtils
import com.cyvozo.lib.basic.utils.PostMainThread
import com.cyvozo.lib.basic.utils.StringUtils
import com.cyvozo.lib.basic.utils.ToastUtil
import com.cyvozo.media.ZMMediaEngine
import com.zenvevio.course.am.R
import com.zenvevio.course.am.base.BaseDialogFragment
import com.zenvevio.course.am.base.BasePresenter
import com.zenvevio.course.am.constants.AgentConstant
import com.zenvevio.course.am.currentlesson.bean.ImageUploadEventBean
import com.zenvevio.course.am.db.bean.DownloadPicInfoBean
import com.zenvevio.course.am.db.helper.DownloadPicInfoDaoHelper
import com.cyvozo.lib.basic.EventBusHelper
import java.io.File

class ImageUploadDialogFragment : BaseDialogFragment<BasePresenter<Any>>() {

    /**
     * Read from the fragment arguments in onActivityCreated; both stay null when no arguments were
     * set.
     */
    private var mLessonId: String? = null
    private var mLessonUid: String? = null
    /**
     * Used only to count the stored records for the current lesson.
     */
    private var downloadPicAddressList: ArrayList<DownloadPicInfoBean>? = null
    private var picturePath: String? = null
    /**
     * Set by takePhotoFromCamera and read back in onActivityResult, so the capture result depends
     * on this fragment instance surviving until the camera returns.
     */
    private var imageTempFile: File? = null
    private var imageTempFolder: File? = null
    /**
     * True while the local camera is paused for a capture and not yet resumed.
     */
    private var resumeCamera: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.class_room_image_upload_dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            mLessonId = it.getString(LESSON_ID)
            mLessonUid = it.getString(LESSON_UID)
        }
        requireView().findViewById<LinearLayout>(R.id.chooseImageLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.tipsLayout).visibility = View.GONE
        val lessonId = mLessonId
        if (lessonId != null) {
            downloadPicAddressList = getDownloadListFromDB(lessonId)
        }
        // A null or empty list for this lesson calls deleteAll on the helper. With 10 or more
        // records, for example 12, the tip replaces the chooser and no new pick can start.
        if (downloadPicAddressList == null || downloadPicAddressList!!.isEmpty()) {
            delDownloadPicFromDB()
        } else if (downloadPicAddressList!!.size >= 10) {
            showMaxCountLayout()
        }
        requireView().findViewById<TextView>(R.id.albumChoosePhotoTv).setOnClickListener {
            choosePhotoFromAlbum()
        }
        requireView().findViewById<TextView>(R.id.cancelTv).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.takePhotoTv).setOnClickListener {
            takePhotoFromCamera()
        }
        requireView().findViewById<TextView>(R.id.sureTv).setOnClickListener {
            dismiss()
        }
    }

    private fun choosePhotoFromAlbum() {
        // Limits a single album pick to 5 images.
        val maxCount = 5
        MatisseUtils.pickPhotoFromAlbum(this, 0, 0xff, maxCount, false, true)
    }

    private fun takePhotoFromCamera() {
        // A random 15-character name keeps each capture in its own file.
        val tempImageFileName = "zm_" + StringUtils.getRandomString(15) + ".jpg"
        try {
            imageTempFolder =
                File("${requireContext().externalCacheDir}${File.separator}zenvevio")
            if (!imageTempFolder!!.exists()) {
                imageTempFolder!!.mkdirs()
            }
            imageTempFile = File(imageTempFolder, tempImageFileName)
            imageTempFile!!.createNewFile()
            if (imageTempFile != null) {
                // The camera is paused before the capture app opens, and resumeCamera records that
                // a resume is still owed.
                ZMMediaEngine.getInstance().pauseLocalCamera()
                resumeCamera = true
                // The capture intent starts 1000 ms after the pause.
                PostMainThread.postDelayed(handlerTag, {
                    val imageUri: Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(
                            requireActivity(),
                            "com.zenvevio.course.am.file_provider",
                            imageTempFile!!
                        )
                    } else {
                        imageUri = Uri.fromFile(imageTempFile!!)
                    }
                    val intent = Intent("android.media.action.IMAGE_CAPTURE")
                    intent.putExtra("orientation", 0)
                    // The output extra makes the camera write the full-size photo into
                    // imageTempFile.
                    intent.putExtra("output", imageUri)
                    intent.putExtra("return-data", true)
                    startActivityForResult(intent, REQUEST_CODE_CAMERA)
                    AgentConstant.onEvent("photograph_usephoto")
                }, 1000)
            }
        } catch (e: Exception) {
            // Any failure while creating the folder or file is only logged, and no capture starts.
            e.printStackTrace()
        }
    }

    private fun getDownloadListFromDB(lessonId: String): ArrayList<DownloadPicInfoBean>? {
        // Copies the helper's result into an ArrayList, or returns null when the helper returns
        // null.
        return DownloadPicInfoDaoHelper.getByLessonId(lessonId)?.let { ArrayList(it) }
    }

    private fun delDownloadPicFromDB() {
        DownloadPicInfoDaoHelper.deleteAll()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes through the Matisse handler, but an event is posted and the dialog
        // dismissed only when the compressed path list is non-empty.
        MatisseUtils.pickPhotoResultHandle(requestCode, resultCode, data, object :
            MatisseUtils.OnPickPhotoResultListener {
            override fun onResult(
                uri: Uri?,
                realFilePath: String?,
                sourcePath: List<Uri>?,
                compressPath: List<String>?
            ) {
                if (compressPath != null && compressPath.size > 0) {
                    EventBusHelper.post(ImageUploadEventBean(compressPath as ArrayList<String>))
                    dismiss()
                }
            }
        })
        // A cancelled capture skips this branch, so resumeCamera stays true and onDestroyView
        // resumes the camera later.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (imageTempFile != null) {
                ZMMediaEngine.getInstance().resumeLocalCamera()
                resumeCamera = false
                picturePath = imageTempFile!!.absolutePath
                // An oversized photo keeps the dialog open with the tip, and the return skips
                // dismiss.
                if (imageSizeTooBig(picturePath)) {
                    showImageTooBigLayout()
                    return
                } else {
                    val pathList = ArrayList<String>()
                    pathList.add(picturePath!!)
                    // The single photo is wrapped in a list so camera and album results use the
                    // same event type.
                    EventBusHelper.post(ImageUploadEventBean(pathList))
                }
            } else {
                ToastUtil.showShortToast("未能获得图片")
            }
            dismiss()
        }
    }

    private fun imageSizeTooBig(filePath: String?): Boolean {
        if (filePath == null) {
            return false
        }
        val file = File(filePath)
        // Integer division drops the fraction. An 11,534,336-byte file gives 11 and counts as too
        // big, while a 10.5 MiB file gives 10 and passes.
        return (file.exists() && file.isFile && (file.length() / 1024 / 1024 > 10))
    }

    private fun showImageTooBigLayout() {
        requireView().findViewById<LinearLayout>(R.id.tipsLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.chooseImageLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tipsTv).text = "该图超过10M,无法上传"
    }

    private fun showMaxCountLayout() {
        requireView().findViewById<LinearLayout>(R.id.tipsLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.chooseImageLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tipsTv).text = "你已经上传10张图了,无法继续上传"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This covers captures that never delivered RESULT_OK.
        if (resumeCamera) {
            ZMMediaEngine.getInstance().resumeLocalCamera()
        }
    }

    companion object {
        private const val REQUEST_CODE_CAMERA = 89
        private const val LESSON_ID = "lessonId"
        private const val LESSON_UID = "lessonUid"

        /**
         * The lesson id and uid go into the arguments Bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun getInstance(
            lessonId: String,
            lessonUid: String
        ): ImageUploadDialogFragment {
            val bundle = Bundle()
            bundle.putString(LESSON_ID, lessonId)
            bundle.putString(LESSON_UID, lessonUid)
            val fragment = ImageUploadDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
