/*
 * Fetches the exam-paper filter options for a completion state and publishes the result through
 * two LiveData fields. getExamPaperFilter puts the state code in a one-entry map and gets an
 * Observable from the lazily created mobile API service. It hands that Observable to
 * addSubscription, which subscribes on the IO scheduler, delivers on the Android main thread and
 * keeps the disposable in compositeDisposable. onCleared disposes everything still pending, so no
 * callback posts after the ViewModel is cleared.
 */
package com.zenvevio.course.am.mock.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cyvozo.lib.basic.basecomponents.BaseBean
import com.zenvevio.course.am.apiservices.ApiCallBack
import com.zenvevio.course.am.apiservices.RetrofitManager
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile
import com.zenvevio.course.am.mock.bean.MyExamFilterDTO
import com.zenvevio.course.am.mock.vo.FinishedState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MyExamPaperFilterVM : ViewModel() {
    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    val mobileApiService: ZenveVioApiInterfaceMobile by lazy { RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile::class.java) }

    fun <T> addSubscription(
        observable: Observable<BaseBean<T>>,
        subscriber: ApiCallBack<T>
    ) {
        compositeDisposable.add(
            observable
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribeWith(
                    subscriber
                )
        )
    }

    override fun onCleared() {
        // After dispose, any later add to this CompositeDisposable is disposed at once instead of
        // being kept.
        compositeDisposable.dispose()
    }

    val getExamPaperFilterSuccess = MutableLiveData<MyExamFilterDTO>()
    val getExamPaperFilterFailed = MutableLiveData<String>()
    fun getExamPaperFilter(finishedState: FinishedState) {
        val map = hashMapOf<String, Any?>("paperState" to finishedState.state)
        val observable = mobileApiService.getMyExamPaperFilter(map)
        addSubscription(observable,object :ApiCallBack<MyExamFilterDTO>(){
            override fun onSuccess(bean: MyExamFilterDTO?, msg: String?) {
                getExamPaperFilterSuccess.postValue(bean)
            }

            // Observers receive only the message: the failure code is dropped, and a null message
            // is posted as null.
            override fun onFailure(code: String?, msg: String?) {
                getExamPaperFilterFailed.postValue(msg)
            }
        })
    }
}
