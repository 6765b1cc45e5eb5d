/*
 * Measures network latency by pinging a socket endpoint up to five times in a row and grading each
 * sample and their average as good, common, bad or failed. networkCheck resets the counters and
 * the start time, then check sends one request; each successful completion starts the next request
 * until five have run, and the fifth completion reports the average through networkComplete. The
 * fields startTime, index, totalRtt and disposable are shared by all callbacks of one run. Only
 * the latest request's Disposable is kept, and onDestroy cancels just that one.
 */
package com.zenvevio.course.am;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.lib.basic.log.LogUtils;
import com.zenvevio.course.am.apiservices.RetrofitManager;
import com.zenvevio.course.am.apiservices.ZenveVioApiInterfaceMobile;
import com.zenvevio.course.am.bean.login.FetchBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NetworkCheckManager {

    /**
     * Time the current sample is measured from; each success moves it to that sample's end time.
     */
    private long startTime;
    private int index = 0;
    private Disposable disposable;

    /**
     * Grades passed to the callback: 0 good, 1 common, 2 bad, -1 failed.
     */
    public static int NET_COMMON = 1;
    public static int NET_GOOD = 0;
    public static int NET_BAD = 2;
    public static int NET_FAILED = -1;
    private int totalRtt;

    public void networkCheck(INetStateCallback netStateCallback) {
        this.totalRtt = 0;
        this.index = 0;
        startTime = System.currentTimeMillis();
        check(netStateCallback);
    }

    private void check(final INetStateCallback netStateCallback) {
        // Pre-increment, so index counts requests sent; a sixth call returns without sending
        // anything.
        if (++index > 5) return;

        disposable = RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).socketPing()
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<FetchBean>>() {
                    @Override
                    public void accept(BaseBean<FetchBean> zenvevioBaseResponse) throws Exception {
                        LogUtils.d("NetworkCheckManager = onNext");
                        long endTime = System.currentTimeMillis();
                        // Removes the 300 ms added by delay(). For example, start 1000 and end
                        // 1410 give a diff of 110, which grades NET_COMMON.
                        int diff = (int) (endTime - startTime - 300);
                        startTime = endTime;
                        LogUtils.d("网络延迟：" + diff + "ms");

                        totalRtt += diff;

                        int networkType = NET_FAILED;
                        // A diff of exactly 0 matches neither range and falls through to NET_BAD.
                        if (diff < 0) {
                            networkType = NET_FAILED;
                        } else if (diff > 0 && diff <= 85) {
                            networkType = NET_GOOD;
                        } else if (85 < diff && diff <= 135) {
                            networkType = NET_COMMON;
                        } else {
                            networkType = NET_BAD;
                        }
                        if (netStateCallback != null)
                            netStateCallback.networkStatus(networkType, diff);
                    }
                }, new Consumer<Throwable>() {
                    // In RxJava, onError ends the stream without onComplete, so a failed ping
                    // stops the series and networkComplete is never called.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("NetworkCheckManager = onError");
                        if (netStateCallback != null)
                            netStateCallback.networkStatus(NET_FAILED, -1);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Index is already incremented in check, so after the fifth request index
                        // equals 5 and the average branch runs.
                        if (index < 5) {
                            check(netStateCallback);
                        } else {
                            LogUtils.d("NetworkCheckManager = onComplete");
                            // Always divides by five, the number of samples summed. A total of 500
                            // gives 100 ms, which grades NET_COMMON.
                            int rtt = totalRtt / 5;
                            LogUtils.d("NetworkCheckManager = onComplete rtt: " + rtt);

                            int networkType = NET_FAILED;
                            if (rtt < 0) {
                                networkType = NET_FAILED;
                            } else if (rtt > 0 && rtt <= 85) {
                                networkType = NET_GOOD;
                            } else if (85 < rtt && rtt <= 135) {
                                networkType = NET_COMMON;
                            } else {
                                networkType = NET_BAD;
                            }
                            if (netStateCallback != null)
                                netStateCallback.networkComplete(networkType, rtt);
                        }
                    }
                });
    }

    /**
     * Cancels only the request currently in flight, which also stops the chain because its
     * completion never fires.
     */
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    public interface INetStateCallback {
        void networkStatus(int networkType, int rtt);

        void networkComplete(int networkType, int rtt);
    }

}
