/*
 * Shows a courseware web page under a drawable whiteboard and runs a spoken tip sequence for an AI
 * check. loadSlides sizes the web view and asks the presenter for courseware. zmlSuccess hands the
 * content to ZMLLoadHandle, whose listener calls dataReady, which jumps to the current page,
 * replays stored strokes and marks the courseware ready. changeKejianStatu reports that result,
 * and checkTipStatu shows the tips only once the courseware is loaded and whiteShow is set. Page
 * arrows and web-page actions become "whiteboard data" messages, which are applied locally where
 * needed and forwarded through whiteToClassBack.
 */
package com.zenvevio.course.am.ai.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zenvevio.lib.core.utils.DebounceUtil
import com.cyvozo.lib.basic.utils.ImageCompressUtils
import com.cyvozo.lib.basic.utils.PreferencesUtils
import com.cyvozo.lib.basic.widgets.customview.CustomTextView
import com.zenvevio.course.am.R
import com.zenvevio.course.am.ai.AIMediaPlayer
import com.zenvevio.course.am.ai.callback.WhiteToClassCallBack
import com.zenvevio.course.am.ai.presenter.CoursewareZmlPresenter
import com.zenvevio.course.am.ai.view.CourswareZmlView
import com.zenvevio.course.am.base.BaseMvpFragment
import com.zenvevio.course.am.bean.zml.ZmlBean
import com.zenvevio.course.am.currentlesson.widget.WhiteBoardView
import com.zenvevio.lib.analyes.SocketMsgBean
import com.zenvevio.lib.analyes.WhiteBoardDataManager
import com.zenvevio.lib.analyes.course.CoursewareSignalBean
import com.zenvevio.lib.analyes.course.CoursewareSignalListener
import com.zenvevio.lib.analyes.course.SwitchSlideOptionsBean
import com.zenvevio.lib.analyes.course.ZmlActionBean
import com.zenvevio.lib.analyes.whiteboard.WhiteBoardEventBean
import com.zenvevio.lib.courseware.zml.SimpleZmlLoadListener
import com.zenvevio.lib.courseware.zml.ZMLLoadHandle
import com.zenvevio.lib.zml.BridgeWebView

import org.json.JSONObject

class AIWhiteBoardFragment : BaseMvpFragment<CoursewareZmlPresenter>(), CourswareZmlView, CoursewareSignalListener {

    private var whiteBoardView: WhiteBoardView? = null  //画笔控制view
    private var whiteLayout: FrameLayout? = null// 白板区域
    private var whiteScrollView: ScrollView? = null
    private var llProgress: LinearLayout? = null

    private var webZml: BridgeWebView? = null
    private var dataManager: WhiteBoardDataManager? = null
    private var zmlId: String? = null
    private var isLoading = false
    private var zmlReady = false
    /**
     * Zero-based page index; the label shows it as currentPage + 1.
     */
    private var currentPage = 0
    private var currentHeight = 0
    private var absScroll = 0
    /**
     * Set by changeWhiteBoardShowStatu; checkTipStatu shows tips only while this is true.
     */
    private var whiteShow = false  //是否需要展示该页面

    private var svgaImg: SVGAImageView? = null
    private var tvMessage: TextView? = null
    private var imgPa: ImageView? = null
    private var imgPre: ImageView? = null
    private var imgNexg: ImageView? = null
    private var clTips: View? = null
    var debounceUtilAfter: DebounceUtil? = null
    private var tvShowPage: CustomTextView? = null
    private var normal: TextView? = null
    private var noNormal: TextView? = null
    private var whiteToClassBack: WhiteToClassCallBack? = null

    /**
     * Content from the last presenter success; while empty, loadLocalZMLUrl may load the debug URL
     * instead.
     */
    private var zmlUrlOnline: String = ""

    fun setWhiteToClassCallBack(callBack: WhiteToClassCallBack?) {
        whiteToClassBack = callBack
    }

    override fun createPresenter(): CoursewareZmlPresenter {
        return CoursewareZmlPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ai_whiteboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        whiteBoardView = view.findViewById(R.id.whiteBoardView)
        webZml = view.findViewById(R.id.webZml)
        whiteLayout = view.findViewById(R.id.whiteLayout)
        whiteScrollView = view.findViewById(R.id.whiteScrollView)
        llProgress = view.findViewById(R.id.llProgress)
        svgaImg = view.findViewById(R.id.svgaImg)
        tvMessage = view.findViewById(R.id.tvMessage)
        imgPa = view.findViewById(R.id.imgPaint)

        imgNexg = view.findViewById(R.id.imgNext)
        imgPre = view.findViewById(R.id.imgPre)
        clTips = view.findViewById(R.id.clTips)
        tvShowPage = view.findViewById(R.id.ctvShowPage)

        normal = view.findViewById(R.id.normal)
        noNormal = view.findViewById(R.id.noNormal)


        // Consumes every touch, so the user can never scroll it; only swithSlides moves it, via
        // smoothScrollTo.
        whiteScrollView?.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        // Swallows touches on the board area and stops ancestors from intercepting them.
        whiteLayout?.setOnTouchListener { view, _ ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            return@setOnTouchListener true
        }
        // Returns false so the board view's own onTouchEvent still receives the stroke, while the
        // parent is barred from stealing the gesture.
        whiteBoardView?.setOnTouchListener { view, _ ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            return@setOnTouchListener false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The data manager must exist before init, because init takes it; the !! throws if the
        // layout has no whiteBoardView.
        dataManager = WhiteBoardDataManager(whiteBoardView!!, this)
        whiteBoardView?.init(this, null, dataManager, false, true)
        // Registers zmlLoadListener, which is how getTotalPage and dataReady reach this fragment.
        ZMLLoadHandle.getInstance().initZmlWeb(webZml, zmlLoadListener, 1)
        zmlUrlOnline = ""

        whiteBoardView!!.setIsCanCanvas(true)
        whiteBoardView!!.setShape(1)
        whiteBoardView!!.setPenColor("#0000FF")//AI 默认蓝色画笔

        imgPre!!.setOnClickListener {
            if (currentPage > 0) {
                currentPage--
                switchPage(currentPage)
            }
        }
        imgNexg!!.setOnClickListener {
            // zmlTotalPage stays 0 until the web page reports it, so the condition 0 < -1 fails
            // and Next does nothing. With 5 pages, Next works up to index 4.
            if (currentPage < zmlTotalPage - 1) {
                currentPage++
                switchPage(currentPage)
            }

        }
        // Both answer buttons end the tip sequence the same way and differ only in the flag they
        // report.
        normal!!.setOnClickListener {
            clear()
            whiteToClassBack?.onZmlNormalStatus(true)
        }
        noNormal!!.setOnClickListener {
            clear()
            whiteToClassBack?.onZmlNormalStatus(false)
        }
    }

    /**
     * 配置参数，发送请求
     * @param currentPage Int
     */
    private fun switchPage(currentPage: Int) {
        // Wraps the page number in a "!switch-slide" event with zero coordinates and actionId -1.
        // setCallback applies it to the local board first, and then the same message is sent to
        // the class.
        val sockBean = SocketMsgBean<Any>()
        sockBean.setMsgType("whiteboard data")

        val eventBean = WhiteBoardEventBean()
        eventBean.setX(0.0)
        eventBean.setY(0.0)
        eventBean.setActionId(-1.0)
        eventBean.setActionName("!switch-slide")

        val optionsBean = SwitchSlideOptionsBean()
        optionsBean.setPageNum(currentPage)

        eventBean.setActionOptions(optionsBean)
        eventBean.setIsEnd(true)

        sockBean.setMsgData(eventBean)

        setCallback(sockBean)
        whiteToClassBack?.sendWhiteBoard(sockBean)
    }

    private var aiMediaPlayer: AIMediaPlayer? = null
    /**
     * Makes sure the follow-up prompt is scheduled only once per tip cycle; clear resets it.
     */
    internal var isShowAfter = false

    /**
     * The player is created only on the first call and reused after that. The listeners are
     * attached only at creation. The first completion hides the paint hint and tips and schedules
     * showAfter; a completion after that destroys the player.
     */
    internal fun playVoice(hasWave: Boolean) {
        if (aiMediaPlayer == null) {
            context?.let {
                val player = AIMediaPlayer(it.applicationContext)
                aiMediaPlayer = player

                player.setOnCompleteListener {
                    svgaImg?.stopAnimation()

                    if (!isShowAfter) {
                        isShowAfter = true
                        imgPa?.visibility = View.GONE
                        clTips?.visibility = View.GONE
                        showAfter()
                    } else {
                        player.destroy()
                    }
                }
                player.setOnPrepareListener {
                    svgaImg?.startAnimation()
                }
                player.startPlay(if (hasWave) "ai_check_zml.mp3" else "ai_has_no_wave.mp3")
            }

        } else
            aiMediaPlayer?.startPlay(if (hasWave) "ai_check_zml.mp3" else "ai_has_no_wave.mp3")
    }

    /**
     * Decoding is posted to the view's queue. Audio plays whether the animation decodes or fails,
     * so a missing asset never blocks the voice.
     */
    private fun showSvga(hasWave: Boolean) {
        activity?.let {
            svgaImg?.post {
                val parser = SVGAParser(it)
                parser.decodeFromAssets("ai_check_small.svga", object : SVGAParser.ParseCompletion {
                    override fun onError() {
                        playVoice(hasWave)
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        svgaImg?.setImageDrawable(drawable)
                        playVoice(hasWave)
                    }
                })

            }
            imgPa?.post {
                Glide.with(it).load(R.drawable.ai_paint_controll_view).into(imgPa!!)
            }
        }
    }

    fun changeWhiteBoardShowStatu(isShow: Boolean) {
        whiteShow = isShow
    }

    /**
     * 清空白板，记录 hasWave 后检查是否展示提示。
     */
    fun haveWave(hasWave: Boolean) {
        dataManager?.clear(true)
        whiteBoardView?.setIsCanCanvas(false)
        this.hasWave = hasWave

        // If the courseware is not ready yet, the stored hasWave is used later, when
        // changeKejianStatu calls checkTipStatu.
        checkTipStatu()
    }

    private var hasWave = false

    /**
     * Shows the arrows and message, with the text chosen by hasWave, and hides the answer buttons
     * until showAfter reveals them. It then starts the animation and the voice.
     */
    fun showAllTips(hasWave: Boolean) {
        clTips?.visibility = View.VISIBLE
        imgPre?.visibility = View.VISIBLE
        imgNexg?.visibility = View.VISIBLE

        clTips?.let {
            // context!! assumes the fragment is attached when this runs.
            it.background = ImageCompressUtils.getCompressDrawable(context!!, R.drawable.ai_whiteboard_bg, 2)
        }
        whiteBoardView?.setIsCanCanvas(true)
        tvMessage?.text = resources.getString(if (hasWave) {
            R.string.very_good
        } else {
            R.string.bad_good
        })

        noNormal?.visibility = View.GONE
        normal?.visibility = View.GONE
        showSvga(hasWave)
    }

    /**
     * 加载用户修改的Url的课件。
     */
    fun loadLocalZMLUrl() {
        // Runs only when no online content was loaded and the preference holds a URL. Setting
        // zmlReady lets swithSlides forward page changes to the web page.
        val localUrl = PreferencesUtils.getString("sp_debug_course_zml_url","")
        if (TextUtils.isEmpty(zmlUrlOnline) && !TextUtils.isEmpty(localUrl)) {
            ZMLLoadHandle.getInstance().loadZmlCourseWare(localUrl)
            zmlReady = true

            whiteBoardView?.setControlViewWH(1.3, true, System.currentTimeMillis().toString())
            whiteBoardView!!.setIsCanCanvas(true)
        }

    }

    /**
     * 延迟 5 秒后展示提示
     */
    internal fun showAfter() {
        // Finished plays the confirmation audio and shows the two answer buttons, whose clicks
        // call clear.
        debounceUtilAfter = object : DebounceUtil(5000) {
            override fun Finished() {
                clTips?.visibility = View.VISIBLE
                aiMediaPlayer?.startPlay("ai_zml_is_ok.mp3")
                svgaImg?.startAnimation()

                noNormal?.visibility = View.VISIBLE
                tvMessage?.text = resources.getString(R.string.zml_tip)
                normal?.visibility = View.VISIBLE
            }
        }
        // Only the newest instance is kept, so clear and onDestroyView cancel that one.
        debounceUtilAfter!!.start()
    }

    /**
     * Cancels the pending prompt, stops animation and audio, and resets isShowAfter so a later
     * cycle can schedule showAfter again.
     */
    private fun clear() {
        debounceUtilAfter?.cancel()
        svgaImg?.stopAnimation()
        aiMediaPlayer?.destroy()

        isShowAfter = false

        clTips?.visibility = View.GONE
    }


    fun setCallback(data: SocketMsgBean<*>) {
        // Any incoming data means loading is over, so the progress view is hidden.
        llProgress?.visibility = View.GONE
        val msgData = data.msgData
        /* 处理白板数据 */
        if (msgData is List<*>) {// 历史消息
            dataManager?.dealWhiteBoardCatchData(msgData as List<WhiteBoardEventBean>)
        } else {// 非历史消息
            dataManager?.dealWhiteBoradData(msgData as WhiteBoardEventBean)
        }
    }


    /**
     * Stays 0 until the web page reports its page count.
     */
    private var zmlTotalPage = 0
    private val zmlLoadListener = object : SimpleZmlLoadListener() {
        override fun getTotalPage(totalPage: Int) {
            zmlTotalPage = totalPage
        }

        // Forwards the question action to the class and also echoes it back to the web page
        // through sendData.
        override fun questionOperation(jsonObject: JSONObject?) {

            val sockBean = SocketMsgBean<Any>()
            sockBean.setMsgType("whiteboard data")

            val eventBean = WhiteBoardEventBean()
            eventBean.setX(0.0)
            eventBean.setY(0.0)
            eventBean.setActionId(-1.0)
            eventBean.setActionName("zmlMessage")

            val optionsBean = ZmlActionBean()
            optionsBean.setAction("questionOperation")
            optionsBean.setData(jsonObject)

            eventBean.setActionOptions(optionsBean)
            eventBean.setIsEnd(true)

            sockBean.setMsgData(eventBean)
            whiteToClassBack?.sendWhiteBoard(sockBean)
            ZMLLoadHandle.getInstance().sendData("questionOperation", jsonObject)
        }

        // Forwards an arbitrary web-page action and its data to the class; unlike
        // questionOperation, it does not echo the action back to the page.
        override fun customHandle(action: String?, data: JSONObject?) {
            val sockBean = SocketMsgBean<Any>()
            sockBean.setMsgType("whiteboard data")

            val eventBean = WhiteBoardEventBean()
            eventBean.setX(0.0)
            eventBean.setY(0.0)
            eventBean.setActionId(-1.0)
            eventBean.setActionName("zmlMessage")

            val optionsBean = ZmlActionBean()
            optionsBean.setAction(action)
            optionsBean.setData(data)

            eventBean.setActionOptions(optionsBean)
            eventBean.setIsEnd(true)
            sockBean.setMsgData(eventBean)


            whiteToClassBack?.sendWhiteBoard(sockBean)
        }

        // Does nothing once the fragment is detached. currentPage may have been changed by
        // swithSlides before the load finished, so it is applied here.
        override fun dataReady() {
            if (!isDetached) {
                ZMLLoadHandle.getInstance().switchCourseWarePage(currentPage)

                dataManager?.drawZmlHistoryAction()

                tvShowPage?.text = "${currentPage + 1}/$zmlTotalPage"
                imgNexg?.alpha = 1f
                // A successful load marks the courseware ready, which may trigger the tips.
                changeKejianStatu(true)
            }
        }
    }

    /**
     * 设置课件区域大小并请求课件。
     */
    override fun loadSlides(signalBean: CoursewareSignalBean) {
        // Later load signals are ignored while isLoading is true.
        if (isLoading) {
            return
        }
        if (webZml != null) {
            val lp = webZml!!.layoutParams
            lp.width = signalBean.whiteBoardWidth
            lp.height = signalBean.whiteBoardHeight
            webZml!!.layoutParams = lp
            zmlId = signalBean.id
            isLoading = true

            // Resets the ready state so the result of this load is reported.
            kejianStatu = -1

            initWebZml()
        }

    }

    /**
     * Example with 5 pages and showPageIndex 4: the label reads "5/5" and Next is dimmed to 0.2.
     * Before zmlReady, only the index is stored, and dataReady applies it later.
     */
    override fun swithSlides(signalBean: CoursewareSignalBean) {
        whiteScrollView?.smoothScrollTo(0, 0)
        currentPage = signalBean.showPageIndex
        tvShowPage?.text = "${currentPage + 1}/$zmlTotalPage"
        imgPre?.alpha = if (currentPage > 0) 1f else 0.2f
        imgNexg?.alpha = if (currentPage >= zmlTotalPage - 1) 0.2f else 1f
        if (zmlReady) {
            ZMLLoadHandle.getInstance().switchCourseWarePage(currentPage)
        }
    }

    override fun scrollSlide(height: Double) {
    }

    override fun sendDataToWeb(action: String?, data: Any?) {
    }

    override fun sendDataToWebImme(action: String?, data: Any?) {
    }

    override fun sendSlidesMessage() {
    }

    override fun setPptName(lessonDetailName: String?) {
    }

    override fun zmlScroll(position: Int) {
    }

    /**
     * Forwards board messages built elsewhere to the class unchanged.
     */
    override fun sendWhiteData(socketMsgBean: SocketMsgBean<*>) {
        whiteToClassBack?.sendWhiteBoard(socketMsgBean)
    }

    override fun controlVisible(isCanSee: Boolean) {
        whiteBoardView!!.visibility = View.VISIBLE
    }

    /**
     * Resizes the board area to the given width and height.
     */
    override fun setViewGroupHeight(width: Int, height: Int) {
        if (whiteLayout != null) {
            val params = whiteLayout!!.layoutParams
            params.width = width
            params.height = height
            whiteLayout!!.layoutParams = params
        }
    }

    override fun pptRotation(rotation: Int) {
    }

    override fun setLessonType(isClass: Boolean) {
    }

    override fun getInputText(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_ai_whiteboard
    }

    /**
     * 取消之前的请求，重新获取课件。
     */
    private fun initWebZml() {
        // Cancels any earlier request first, so only the newest getZml answer is expected.
        presenter?.unSubscription()
        presenter?.getZml(zmlId)
    }

    /**
     * -1 means unknown, 1 means loaded and 2 means failed.
     */
    private var kejianStatu = -1

    private fun changeKejianStatu(isOk: Boolean) {
        // Success is final: later calls are ignored. A failure (2) can still be replaced by a
        // later success, which reports true again.
        if (kejianStatu == 1) {
            return
        }
        kejianStatu = if (isOk) 1 else 2
        whiteToClassBack?.onKeJianReady(isOk)
        checkTipStatu()
    }

    private fun checkTipStatu() {
        // Both conditions are needed, so tips appear on whichever of the courseware result or
        // whiteShow arrives last, as long as whiteShow was set before that check.
        if (kejianStatu == 1 && whiteShow) {
            showAllTips(hasWave)
        }
    }

    override fun onResume() {
        super.onResume()
        //如果展示了提示，重启动画
        if (clTips?.visibility == View.VISIBLE) {
            svgaImg?.startAnimation()
        }
        aiMediaPlayer?.replayAfterPause()
    }

    override fun onStop() {
        super.onStop()
        //如果展示了提示，停止动画
        if (clTips?.visibility == View.VISIBLE) {
            svgaImg?.stopAnimation()
        }
        aiMediaPlayer?.pause()
    }

    /**
     * 获取课件回调
     */
    override fun zmlSuccess(zmlBean: ZmlBean?) {
        // A null bean is treated as a failure. Storing the content in zmlUrlOnline stops
        // loadLocalZMLUrl from replacing it.
        if (zmlBean != null) {
            zmlReady = true
            ZMLLoadHandle.getInstance().loadZmlCourseWare(zmlBean.content)
            zmlUrlOnline = zmlBean.content
        } else {
            changeKejianStatu(false)
        }
    }

    override fun zmlFail(errorMessage: String?) {
        changeKejianStatu(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the board, the shared web loader, the pending prompt and the player together
        // with the view.
        dataManager?.onDestory()
        whiteBoardView?.onDestory()
        ZMLLoadHandle.getInstance().destroy()
        debounceUtilAfter?.cancel()
        aiMediaPlayer?.destroy()
        System.gc()
    }

    fun refreashClass() {
        // Asks the shared loader to load its page again.
        ZMLLoadHandle.getInstance().loadUrl()
    }

}
