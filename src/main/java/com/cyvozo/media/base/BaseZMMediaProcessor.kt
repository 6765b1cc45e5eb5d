/*
 * Relays user join and leave surface events to a listener on the Android main thread, and keeps a
 * bitwise audio/video state that is saved to preferences once changes settle. initBus must run
 * first, because it subscribes the three serialized subjects. All subscriptions live in one
 * CompositeDisposable, which dispose() ends. Surface events are dropped while no listener is set.
 * updateAVState ORs bits into the state and emits a save request that is debounced by 200 ms.
 */
package com.cyvozo.media.base

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import kotlin.experimental.or

/**
 * 媒体处理基类：在主线程把 Surface 的增删事件转发给监听者，并按位记录、保存音视频状态。
 */
open class BaseZMMediaProcessor {

    /**
     * saveAVState writes nothing while this is null, so closing the context stops saving.
     */
    protected var context: Context? = null

    open fun closeContext() {
        context = null
    }

    var surfaceChange: ZMMediaSurfaceChangeListener? = null

    /**
     * Serialized so onNext may be called from any thread; a PublishSubject drops events emitted
     * before initBus subscribes.
     */
    private val viewsAddNotifyBus = PublishSubject.create<ViewAddEvent>().toSerialized()
    private val viewsRemoveNotifyBus = PublishSubject.create<ViewRemoveEvent>().toSerialized()
    private val avStateSaveNotifyBus = PublishSubject.create<Long>().toSerialized()

    fun setSurfaceChangeListener(listener: ZMMediaSurfaceChangeListener?) {
        surfaceChange = listener
    }

    fun initBus() {
        addDisposable(viewsAddNotifyBus.observeOn(AndroidSchedulers.mainThread()).subscribe({
            Dog.i("onUserJoin uid=${it.uid} sf=${it.sf}")
            surfaceChange?.onUserJoin(it.uid, it.sf)
        }, {
            it.printStackTrace()
        }))
        addDisposable(viewsRemoveNotifyBus.observeOn(AndroidSchedulers.mainThread()).subscribe({
            Dog.i("onUserLeave uid=${it.uid} sf=${it.sf}")
            surfaceChange?.onUserLeave(it.uid, it.sf)
        }, {
            it.printStackTrace()
        }))

        // Debounce collapses a burst of updates into one save, made once 200 ms pass with no new
        // update.
        addDisposable(avStateSaveNotifyBus.debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
            saveAVState()
        }, {
            it.printStackTrace()
        }))
    }

    fun notifyViewAdd(event: ViewAddEvent) {
        if (supportOldSurfaceChange()){
            return
        }
        viewsAddNotifyBus.onNext(event)
    }

    fun notifyViewRemove(event: ViewRemoveEvent) {
        if (supportOldSurfaceChange()){
            return
        }
        viewsRemoveNotifyBus.onNext(event)
    }

    /**
     * True when no listener is set; the notify methods then drop their events.
     */
    fun supportOldSurfaceChange(): Boolean {
        return surfaceChange == null
    }

    ///////////////////////////////////////////////////////////////////////////
    // Dispose logic
    ///////////////////////////////////////////////////////////////////////////

    //积压Subject响应Disposable
    private val compositeDisposable = CompositeDisposable()
    fun addDisposable(subscription: Disposable): Boolean {
        return compositeDisposable.add(subscription)
    }

    protected fun dispose() {
        // After this the CompositeDisposable also disposes anything added later, so initBus cannot
        // restart the buses on this instance.
        compositeDisposable.dispose()
    }


    val remoteVideoTrackers: HashMap<String, Disposable> = HashMap<String, Disposable>()
    val remoteAudioTrackers: HashMap<String, Disposable> = HashMap<String, Disposable>()
    val remoteUserAVState: HashMap<String, ZMMediaRemoteUserAVState> = HashMap<String, ZMMediaRemoteUserAVState>()


    /**
     * Bit masks for positions 0 to 7; updateAVState picks one by position.
     */
    private val avBitValue = shortArrayOf(1, 2, 4, 8, 16, 32, 64, 128)
    /**
     * Slot 7 starts at 4, so showQuery2 of a fresh state gives 4.
     */
    private val avState =
        shortArrayOf(0, 0, 0, 0, 0, 0, 0, 4)

    /**
     * 将 avState[index] 的第 position 位置 1，打印当前状态，并通知延迟保存
     */
    protected fun updateAVState(position: Int, index: Int = AV_STATE_INDEX_1) {
        // Bits are only ever set here, never cleared; for example, position 3 on slot 6 holding 1
        // gives 1 or 8 = 9.
        avState[index] = (avState[index] or avBitValue[position]).toShort()
        var stateshowBuilder = StringBuilder()
        avState.forEachIndexed { i, b ->
            stateshowBuilder.append("$i=${b.toBinaryShow(if (i == AV_STATE_INDEX_OF_REMOTE_AUDIO) "%4s" else "%8s")} ")
        }
        val stateshow = stateshowBuilder.toString()
        // Only requests a save; the debounced subscriber ignores the emitted value.
        avStateSaveNotifyBus.onNext(1)
        Dog.i("avState:$stateshow value=${avState.showQuery2()}")
    }

    private fun saveAVState() {
        context?.let {
            Dog.i("avState:save")
            it.getSharedPreferences("zm_av_state", Context.MODE_PRIVATE).edit().apply {
                putInt("key_zm_av_state0", avState[0].toInt())
                putInt("key_zm_av_state1", avState[1].toInt())
                putInt("key_zm_av_state2", avState[2].toInt())
                putInt("key_zm_av_state3", avState[3].toInt())
                putInt("key_zm_av_state4", avState[4].toInt())
                putInt("key_zm_av_state5", avState[5].toInt())
                putInt("key_zm_av_state6", avState[6].toInt())
                putInt("key_zm_av_state7", avState[7].toInt())
                apply()
            }
        }
    }


    fun queryAVStateInner(): ShortArray {
        // Returns a copy, so callers cannot change the stored state.
        return shortArrayOf(avState[0], avState[1], avState[2], avState[3], avState[4], avState[5], avState[6], avState[7])
    }

}
