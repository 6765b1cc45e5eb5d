/*
 * Splits the landscape screen between a 16:9 courseware area on the left and an audio/video strip
 * on the right, then applies that split. initConfig must run first: it stores the two layouts,
 * normalises the screen size to landscape and decides whether the device is wide enough for a
 * fixed split. Every setter then calls updateLayout. updateLayout recomputes the sizes, scales and
 * shifts the courseware layout, resizes the full-screen layout and passes the media size to the
 * fragment.
 */
package com.zenvevio.course.am.currentlesson.util

import android.widget.FrameLayout
import com.nineoldandroids.view.ViewHelper
import com.cyvozo.lib.basic.utils.ScreenUtils
import com.zenvevio.course.am.constants.FullLinkPointConstant
import com.zenvevio.course.am.currentlesson.BaseMediaFragment

/**
 * 课中左侧课件与右侧音视频区域的全屏/半屏布局管理
 */
class ScreenStatusManager {
    /**
     * 是否为固定的半屏
     */
    var isFixedNotFullScreen = false

    /**
     * These stay null until initConfig or setMediaFragment sets them, and updateLayout reaches
     * them only through safe calls.
     */
    private var leftCourseWareLayout: FrameLayout? = null
    private var leftFullScreenLayout: FrameLayout? = null
    private var mediaFragment: BaseMediaFragment? = null

    private var screenWidth = 0
    private var screenHeight = 0
    private var screenStatus = SCREEN_NOT_FULL
    /**
     * A value of -1 marks full screen. Written into layout params, -1 means MATCH_PARENT on
     * Android.
     */
    private var leftWidth = -1
    private var leftHeight = -1

    /**
     * 右侧音视频区域的宽
     */
    private var mediaWidth = -1

    /**
     * 右侧音视频区域的高
     */
    private var mediaHeight = -1

    companion object {
        const val SCREEN_FULL = 1
        const val SCREEN_NOT_FULL = 2
    }

    /**
     * 初始化布局数据
     */
    fun initConfig(status: Int, leftCourseWareLayout: FrameLayout, leftFullScreenLayout: FrameLayout) {
        this@ScreenStatusManager.screenStatus = status
        this@ScreenStatusManager.leftCourseWareLayout = leftCourseWareLayout
        this@ScreenStatusManager.leftFullScreenLayout = leftFullScreenLayout

        screenWidth = ScreenUtils.getScreenWidth()
        screenHeight = ScreenUtils.getScreenHeight()

        // The values are swapped so that screenWidth is always the longer side, whatever the
        // orientation at the time of the call.
        if (screenHeight > screenWidth) {
            val width = screenWidth
            screenWidth = screenHeight
            screenHeight = width
        }
        //宽高比大于 19:9，且 16:9 的左侧区域加上 120dp 仍放得下时，为固定的半屏

        isFixedNotFullScreen =
            screenWidth / screenHeight.toFloat() > 19 / 9F && screenHeight * 16F / 9 + ScreenUtils.dp2px(
                120F
            ) <= screenWidth
        // The layout is applied immediately, so initConfig alone already sizes both areas.
        updateLayout()
    }

    /**
     * Any status other than SCREEN_FULL is treated as half screen by updateLayout.
     */
    fun setScreenStatus(screenStatus: Int) {
        this.screenStatus = screenStatus
        updateLayout()
    }

    fun getScreenStatus(): Int {
        return screenStatus
    }


    fun setMediaFragment(mediaFragment: BaseMediaFragment?) {
        this.mediaFragment = mediaFragment
        updateLayout()
    }

    fun removeMediaFragment() {
        mediaFragment = null
        updateLayout()
    }

    private fun updateLayout() {
        calculateWidthHeight()

        val isFullScreen = screenStatus == SCREEN_FULL
        //左侧课件
        setScale(isFullScreen, leftCourseWareLayout, true)
        //新课件放大缩小
        val layoutParams = leftFullScreenLayout?.layoutParams
        layoutParams?.width = leftWidth
        layoutParams?.height = leftHeight

        // Reassigning the params makes the view take its new size. After that, the fragment gets
        // mediaWidth and a height raised by one pixel when it is below the screen height: 877
        // becomes 878, and in full screen -1 becomes 0.
        leftFullScreenLayout?.layoutParams = layoutParams

        //右侧音视频
        mediaFragment?.updateFullScreenStatus(
            isFullScreen, mediaWidth, if (mediaHeight < screenHeight) mediaHeight + 1 else mediaHeight
        )
    }

    /**
     * 缩放
     * @param isFullScreen 是否全屏
     * @param view 需要缩放的布局
     * @param useScaleYForX X 轴是否使用 Y 轴的缩放比例
     */
    private fun setScale(isFullScreen: Boolean, view: FrameLayout?, useScaleYForX: Boolean) {
        var scaleX: Float
        var scaleY: Float
        var moveR: Float
        // In full screen mediaWidth is -1, so the view ends up with scale 1 and a translation of
        // -1 pixel.
        var middleWidth: Float = mediaWidth.toFloat()
        var middleHeight: Float = mediaHeight.toFloat()
        var msg: String = ""
        if (isFullScreen) {
            moveR = middleWidth
            scaleX = 1F
            scaleY = 1F
            msg = "isFullScreen is true. mediaWidth:" + mediaWidth + "; scaleX:1; scaleY:1"
        } else {
            // The only call passes useScaleYForX as true, so X takes scaleY and the courseware
            // keeps its aspect ratio. For example, at 1920x1080 with a 360 px strip, scale is
            // 877/1080, about 0.81, and the shift is -180. In the fixed case at 2400x1080, scale
            // is 1 and the shift is -240.
            scaleX = (screenWidth - middleWidth) / screenWidth
            scaleY = middleHeight / screenHeight
            msg =
                "isFullScreen is false. screenWidth:" + screenWidth + " ; screenHeight:" + screenHeight + "; mediaWidth:" + mediaWidth + "; mediaHeight:" + mediaHeight + "; scaleX:" + scaleX + "; scaleY" + scaleY
            if (useScaleYForX) {
                scaleX = scaleY
            }
            moveR = -middleWidth / 2
            view?.requestLayout()
        }
        // The computed values are reported under the key "screenWidthHeight" before the view is
        // changed.
        FullLinkPointConstant.onLessonUidEvent("screenWidthHeight", msg)
        ViewHelper.setTranslationX(view, moveR)
        ViewHelper.setScaleX(view, scaleX)
        ViewHelper.setScaleY(view, scaleY)
    }

    /**
     * In half screen the left area is always 16:9. Only the choice between filling the screen
     * height and fixing the media strip at 120dp differs.
     */
    private fun calculateWidthHeight() {
        if (screenStatus == SCREEN_FULL) {
            leftWidth = -1
            leftHeight = -1
            mediaWidth = -1
            mediaHeight = -1
        } else {
            // For a fixed split at 2400x1080, the left area is 1920x1080 and the media area
            // 480x1080.
            if (isFixedNotFullScreen) {
                leftHeight = screenHeight
                leftWidth = (leftHeight * 16F / 9F).toInt()
                mediaWidth = (screenWidth - leftWidth)
                mediaHeight = screenHeight
            } else {
                // At 1920x1080 with 120dp equal to 360 px, the media strip is 360 wide, the left
                // area is 1560 wide and 877 tall (877.5 truncated), and the media height is 877.
                mediaWidth = (ScreenUtils.dp2px(120F))
                leftWidth = (screenWidth - mediaWidth)
                leftHeight = (leftWidth / 16F * 9F).toInt()
                mediaHeight = leftHeight
            }

        }
    }
}
