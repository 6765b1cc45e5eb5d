/*
 * Static entry points for the app's HTTP calls. Most methods put their arguments into a map, merge
 * it with the common request parameters and call the matching endpoint of the one service
 * RetrofitManager caches. The request then runs on the RxJava io scheduler, and results reach the
 * caller on the Android main thread. Two private subscribe overloads do this threading: one for
 * RxJava 2 observers, one that feeds RxJava 1 subscribers through their onNext, onError and
 * onCompleted. Where a name is overloaded, the argument type decides the endpoint. Points-mall
 * calls also pass a URL from pointsUrl, and several study-record calls go straight to lib.signal's
 * NetworkWrapper.
 */
package com.zenvevio.course.am.apiservices;

import android.content.Context;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.zenvevio.course.am.afterwork.bean.HomeWorkBean;
import com.zenvevio.course.am.application.ChannelHelper;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.download.bean.BatchDownloadRequestBean;
import com.zenvevio.course.am.homepage.bean.HomePageBean;
import com.zenvevio.course.am.publicclass.bean.RecordLessonBean;

import com.zenvevio.course.am.usercenter.myintergral.bean.GetScoreBean;
import com.zenvevio.lib.signal.bean.lesson.ReviewListLessonBean;
import com.zenvevio.lib.common.constants.ConstantsNetInterfacePointsMall;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Keeps no fields, so every call is independent. Cancelling is left to the observer the caller
 * passes, such as an ApiCallBack, which is a DisposableObserver the caller can dispose.
 */
public class NetworkWrapperAppLib {
    /**
     * 获取用户信息
     *
     * @param subscriber
     */
    public static void userInfo(Observer subscriber) {
        // Only the common parameters are sent; userInfo adds no fields of its own.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();

        // subscribeOn(io) moves the network call off the main thread, and observeOn(mainThread)
        // delivers every callback there, so observers may touch views. The calls in this class
        // that subscribe here use the same two steps in the same order.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).userInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 用户信息长连接心跳
     *
     * @param subscriber
     */
    public static void SocketPing(Observer subscriber) {

        // The heartbeat sends no parameter map, not even the common parameters.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).socketPing()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 修改我的页面基本资料
     *
     * @param firstName
     * @param email
     * @param stuGender
     * @param stuGrade
     * @param stuProv
     * @param stuCity
     * @param stuArea
     * @param subscriber
     */
    public static void modifyInfo(String firstName, String email, String stuGender, String stuGrade, String stuProv,
                                  String stuCity, String stuArea, Observer subscriber) {
        // Fields are put as given, null included, since HashMap accepts null values. The raw Map
        // is then merged with the common parameters.
        Map t = new HashMap<String, Object>();
        t.put("firstName", firstName);
        t.put("email", email);
        t.put("stuGender", stuGender);
        t.put("stuGrade", stuGrade);
        t.put("stuProv", stuProv);
        t.put("stuCity", stuCity);
        t.put("stuArea", stuArea);

        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(t);

        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).modifyInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取客服信息
     */
    public static void getCustomerInfo(Observer subscriber) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).customerInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 帮助问题列表
     *
     * @param subscriber
     */
    public static void getPrombles(HashMap<String, Object> t, Observer subscriber) {
        // The caller's map t carries the list's own fields; this method adds nothing to it before
        // merging.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(t);

        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).helpList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 帮助问题详情
     *
     * @param subscriber
     */
    public static void getPrombleDetail(HashMap<String, Object> t, Observer subscriber) {
        // Same shape as getPrombles, against the help-detail endpoint. Which entry comes back
        // depends on what the caller put in t.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(t);

        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).helpDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //新增地址

    public static void addAddress(Map<String, Object> t, Observer subscriber) {
        // Address fields come only from the caller's map; nothing is checked here before the call.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(t);

        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).addAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //查询地址列表

    public static void getAddress(Observer subscriber) {
        // The address list needs no fields beyond the common parameters.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();

        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).getAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //删除地址

    public static void deleteAddress(Map<String, Object> t, Observer subscriber) {
        // Whatever names the address to delete comes in t; this method adds nothing to it.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(t);

        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).deleteAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //编辑地址


    public static void modifyAddress(Map<String, Object> t, Observer subscriber) {
        // Calls the editAddress endpoint, so the method name and endpoint name differ.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(t);

        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).editAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 批量下载列表
     */
    public static void batchDownList(int pageNo, int pageSize, int type, String subject,
                                     String year, String month, ArrayList<Long> lessonIdList, Observer observer) {
        // Builds a typed request bean instead of a parameter map, so no common parameters are
        // merged here. The exclusion course mode is fixed at 2 on every call, while paging, type,
        // subject, year, month and the lesson ids come from the arguments.
        BatchDownloadRequestBean bean = new BatchDownloadRequestBean.Builder().setPageNo(pageNo)
                .setPageSize(pageSize).setMonth(month).setYear(year).setSubject(subject)
                .setLessonIdList(lessonIdList).setType(type).setExclusionCourseMode(2).build();
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).batchListZma(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 下载课程状态
     */
    public static void getLessonState(ArrayList<Long> lessonState, Observer observer) {
        // The id list alone is the request, with no common parameters.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).lessonState(lessonState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 下载课程鉴权码
     */
    public static void getLessonFileUrl(String lessonId, String lessonUid, Observer observer) {
        // A raw HashMap with the two lesson keys, merged with the common parameters before the
        // call.
        HashMap map = new HashMap();
        map.put("lessonId", lessonId);
        map.put("lessonUid", lessonUid);
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).getFileUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 作业列表页
     */
    public static void homeWorkList(Map<String,Object> t, Observer<BaseBean<HomeWorkBean>> observer) {
        // Unlike most methods here the observer is typed, so it must accept
        // BaseBean<HomeWorkBean>.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(t);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).homeworkList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 上课报表接口
     */
    public static void report(Map<String,Object> t, Observer observer) {
        // The caller's map is merged with the common parameters and sent to the report endpoint.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(t);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).report(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 错题详情页
     */
    public static void wrong(Map<String,Object> t, Observer observer) {
        // Same flow as report, against the wrong endpoint.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(t);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).wrong(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 记录上课次数接口
     */
    public static void recordPlayLesson(RecordLessonBean bean, Observer observer) {
        // The bean is the request body; no common parameters are merged.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).recordPlayLesson(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Merges the caller's map with the common parameters and calls the showPad endpoint on the
     * usual io/main-thread schedule.
     */
    public static void showPad(HashMap<String, Object> map, Observer observer) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).showPad(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     *在线答疑
     */
    public static void onLineHelp(String mobile, String lessonUID, boolean isok,
                                  String imageURL, String questionDesc, Observer observer) {
        // Five question fields; isok goes in as a Boolean, not as a string.
        HashMap<String, Object> map = new HashMap();
        map.put("mobile", mobile);
        map.put("lessonUID", lessonUID);
        map.put("isok", isok);
        map.put("imageURL", imageURL);
        map.put("questionDesc", questionDesc);
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).onLineHelp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * AI中获取是否已购课
     */
    public static void getAILessonState(Observer observer) {
        // The only call here that uses addBlackCommonParams instead of addCommonParams; no
        // call-specific fields are added.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).getAILessonState(ZenveVioRequestParamsUtils.addBlackCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 保存设备信息
     */
    public static void saveDevice() {
        // Fire-and-forget: the caller gets no callback and nothing to dispose.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("channelProgram", ChannelHelper.getChannel());
        hashMap.put("imei", DeviceUtils.getImei());
        // The channel from ChannelHelper and the IMEI from DeviceUtils are read at call time and
        // merged with the common parameters inline.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).saveDevice(ZenveVioRequestParamsUtils.addCommonParams(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallBack() {
                    @Override
                    public void onSuccess(Object data, String errorMessage) {

                    }

                    @Override
                    public void onFailure(String code, String errorMessage) {

                    }
                });
    }

    /**
     * 上课提醒总开关
     */
    public static void setRemindToggle(int id, boolean openRemind, Observer observer) {
        // id and openRemind are put as Integer and Boolean, not as strings.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("openRemind", openRemind);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).setRemindToggle(ZenveVioRequestParamsUtils.addCommonParams(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 上课提醒总开关状态
     */
    public static void queryRemindToggle(Observer observer) {
        // Reads the toggle's state; only the common parameters are sent.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class).queryRemindToggle(ZenveVioRequestParamsUtils.addCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /**
     * 积分商城商品列表 (ProductModelImp)
     */
    public static void productList(Context context, HashMap<String, Object> map, Observer observer) {
        // Points-mall calls pass a URL from pointsUrl as the first argument, next to the merged
        // parameters. Here it is the mall prefix plus the PRODUCT_INDEX path.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .pointsProductList(pointsUrl(ConstantsNetInterfacePointsMall.PRODUCT_INDEX), ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 积分商品详情
     */
    public static void pointDetail(Context context, HashMap<String, Object> map, Observer observer) {
        // Same as productList, with the POINT_DETAIL path and the pointsProductDetail endpoint
        // method.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .pointsProductDetail(pointsUrl(ConstantsNetInterfacePointsMall.POINT_DETAIL), ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 积分兑换前检测
     */
    public static void purseCheck(Context context, HashMap<String, Object> map, Observer observer) {
        // purseCheck and purse call the same pointsPurchase endpoint method and differ only in the
        // path: PURCHASE_CHECK here, PURCHASE in purse. Their observers therefore get the same
        // response type.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .pointsPurchase(pointsUrl(ConstantsNetInterfacePointsMall.PURCHASE_CHECK), ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 积分兑换
     */
    public static void purse(Context context, HashMap<String, Object> map, Observer observer) {
        // The PURCHASE path on the endpoint method purseCheck also uses.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .pointsPurchase(pointsUrl(ConstantsNetInterfacePointsMall.PURCHASE), ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 积分兑换订单
     */
    public static void orderList(Context context, HashMap<String, Object> map, Observer observer) {
        // Mall order list, with the ORDER_LIST path.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .pointsOrderList(pointsUrl(ConstantsNetInterfacePointsMall.ORDER_LIST), ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 积分明细 (IntegralModelmp: an RxJava 1 subscriber)
     */
    public static void getScorList(Context context, String pageNo, String type, Subscriber<GetScoreBean> subscriber) {
        // pageNo and type go in as strings. The Subscriber argument selects the RxJava 1 subscribe
        // overload, so its onNext, onError and onCompleted receive the answer on the main thread.
        // The URL comes from pointsUrl(POINTS_LIST), like the other mall calls.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("type", type);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .pointsList(pointsUrl(ConstantsNetInterfacePointsMall.POINTS_LIST), ZenveVioRequestParamsUtils.addCommonParams(map)), subscriber);
    }

    /**
     * 优惠码 (order.PreferentialCodeActivity)
     */
    public static void coupon(HashMap<String, Object> map, Observer observer) {
        // No URL argument here, unlike the points-mall calls; the caller's map plus common
        // parameters is the whole request.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .coupon(ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 支付宝支付信息 (pay.PayActivity)
     */
    public static void getAlipayOrderInfo(String orderType, String tradeNo, Observer observer) {
        // orderType and tradeNo are the only fields; the answer goes to the observer on the main
        // thread.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderType", orderType);
        map.put("tradeNo", tradeNo);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getAlipayOrderInfo(ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 查看网课时长 (usercenter.model.SubjectTimeModelImp)
     */
    public static void subjectTime(Context context, Observer observer) {
        // Only the common parameters are sent.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .subjectTime(ZenveVioRequestParamsUtils.addCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    // the older user-centre model (usercenter.model.UserCenterModelImp)
    public static void userCenter(Context context, Observer observer) {
        // Only the common parameters; the observer receives whatever the userCenter endpoint
        // emits.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .userCenter(ZenveVioRequestParamsUtils.addCommonParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Merges the caller's map with the common parameters and calls the logout endpoint. This
     * method sends the request only and changes no local state.
     */
    public static void logout(Context context, HashMap<String, Object> map, Observer observer) {
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .logout(ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The caller's map plus common parameters goes to consumeDetail, delivered on the main thread.
     */
    public static void consumeDetail(Context context, HashMap<String, Object> map, Observer observer) {
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .consumeDetail(ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same flow as consumeDetail, against rechargeDetail.
     */
    public static void rechargeDetail(Context context, HashMap<String, Object> map, Observer observer) {
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .rechargeDetail(ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // ---- older registration and contract calls (register.model.RegisterModelImp, login.presenter.ServiceContractPresenter) ----

    public static void CheckMobile(Context context, String mobile, Observer observer) {
        // The mobile number is the only field. The Observer argument picks the RxJava 2 subscribe
        // overload.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .checkMobileZma(ZenveVioRequestParamsUtils.addCommonParams(map)), observer);
    }

    /**
     * Registers through the registerStuOld endpoint. All five strings are put under their own
     * names, nulls included, and merged with the common parameters.
     */
    public static void CheckRegister(Context context, String mobile, String grade, String validateCode, String channelProgram,
                                     String deviceId, Observer observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("grade", grade);
        map.put("validateCode", validateCode);
        map.put("channelProgram", channelProgram);
        map.put("deviceId", deviceId);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .registerStuOld(ZenveVioRequestParamsUtils.addCommonParams(map)), observer);
    }

    /**
     * Grade list; only the common parameters are sent.
     */
    public static void getGrade(Context context, Observer observer) {
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getGrade(ZenveVioRequestParamsUtils.addCommonParams()), observer);
    }

    /**
     * Puts appointId, mobile, userName and subject, each under its own name, then merges the
     * common parameters.
     */
    public static void perfectInfo(Context context, String appointId, String mobile, String userName, String subject, Observer observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appointId", appointId);
        map.put("mobile", mobile);
        map.put("userName", userName);
        map.put("subject", subject);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .perfectInfo(ZenveVioRequestParamsUtils.addCommonParams(map)), observer);
    }

    /**
     * contractId and version select the contract; the answer reaches the observer through the
     * Observer overload of subscribe.
     */
    public static void serviceContract(String contractId, String version, Observer observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contractId", contractId);
        map.put("version", version);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .serviceContract(ZenveVioRequestParamsUtils.addCommonParams(map)), observer);
    }

    /**
     * Threading helper for RxJava 2. Java picks between the two subscribe overloads by the static
     * type of the second argument: an Observer or ApiCallBack lands here, a Subscriber in the one
     * below. Because Observer is raw, the compiler does not check that it accepts the endpoint's
     * element type T.
     */
    private static <T> void subscribe(io.reactivex.Observable<T> observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    // ---- end of the older registration and contract calls ----

    // ---- older study-record calls (studyrecord.model.StudyImp, studyrecord.service.UploadPaperService); the paper
    // and plan calls hand on to lib.signal.apiservices.NetworkWrapper, arguments in the order given ----

    public static void getRecords(String studentId, Observer observer) {
        // The student id is sent under the key stuId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("stuId", studentId);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getRecords(ZenveVioRequestParamsUtils.addCommonParams(map)), observer);
    }

    /**
     * Same stuId key as getRecords, against the latest-assessment endpoint.
     */
    public static void getLatestLessonAssessment(String studentId, Observer observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("stuId", studentId);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getLatestLessonAssessment(ZenveVioRequestParamsUtils.addCommonParams(map)), observer);
    }

    /**
     * The record id goes under the key lessonId.
     */
    public static void indexTestReport(String diagnosisRecordId, Observer observer) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lessonId", diagnosisRecordId);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .indexTestReport(ZenveVioRequestParamsUtils.addCommonParams(map)), observer);
    }

    /** The diagnosis questions; the answer's code and message go on the bean, as the old envelope had them. */
    public static void diagnosisinit(final Subscriber<com.zenvevio.course.am.bean.study.LearningAbilityTestBean> subscriber) {
        // The envelope is unwrapped before it reaches the Subscriber, which gets the data bean
        // with the envelope's code and message set on it.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .diafosisinit(ZenveVioRequestParamsUtils.addCommonParams())
                .map(bean -> {
                    // RxJava 2 map may not return null, so a missing data part becomes a new,
                    // empty bean. An envelope with code "0", a message and no data yields a fresh
                    // bean holding just that code and message.
                    com.zenvevio.course.am.bean.study.LearningAbilityTestBean data = bean.getData() != null
                            ? bean.getData() : new com.zenvevio.course.am.bean.study.LearningAbilityTestBean();
                    data.setCode(bean.getCode());
                    data.setMessage(bean.getMessage());
                    return data;
                }), subscriber);
    }

    /**
     * The score string is the only field, merged with the common parameters.
     */
    public static void diafosissave(String score, Subscriber subscriber) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("score", score);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .diafosissaveResult(ZenveVioRequestParamsUtils.addCommonParams(map)), subscriber);
    }

    /**
     * Hands off to lib.signal's NetworkWrapper; no parameters or threading are added here.
     */
    public static void learnsubject(String studentId, Subscriber subscriber) {
        com.zenvevio.lib.signal.apiservices.NetworkWrapper.learnsubject(studentId, subscriber);
    }

    /**
     * Arguments go on in the order given, with pageNo and pageSize as ints.
     */
    public static void courseplan(String studentId, String subject, int pageNo, int pageSize, Subscriber subscriber) {
        com.zenvevio.lib.signal.apiservices.NetworkWrapper.courseplan(studentId, subject, pageNo, pageSize, subscriber);
    }

    /**
     * Pass-through to lib.signal, with subject and grade in this order.
     */
    public static void getbookversion(String subject, String grade, Subscriber subscriber) {
        com.zenvevio.lib.signal.apiservices.NetworkWrapper.getbookversion(subject, grade, subscriber);
    }

    /**
     * Pass-through; subject, bookVersion and grade keep their order.
     */
    public static void gettextbook(String subject, String bookVersion, String grade, Subscriber subscriber) {
        com.zenvevio.lib.signal.apiservices.NetworkWrapper.gettextbook(subject, bookVersion, grade, subscriber);
    }

    /**
     * Thirteen paper fields, all strings, pass through in this exact order. Swapping two of them
     * would not be caught by the compiler.
     */
    public static void studentpaper(String studentId, String stuGrade, String classRanking, String schoolRanking, String stuSubject,
                                    String stuPhase, String stuPaperUrls, String txtVersion, String txtBook, String examType,
                                    String examTime, String paperId, String fullMark, Subscriber subscriber) {
        com.zenvevio.lib.signal.apiservices.NetworkWrapper.studentpaper(studentId, stuGrade, classRanking, schoolRanking, stuSubject,
                stuPhase, stuPaperUrls, txtVersion, txtBook, examType, examTime, paperId, fullMark, subscriber);
    }

    /**
     * Pass-through of the student id and subject.
     */
    public static void subjectpaper(String studentId, String subject, Subscriber subscriber) {
        com.zenvevio.lib.signal.apiservices.NetworkWrapper.subjectpaper(studentId, subject, subscriber);
    }

    /**
     * Pass-through by paper id.
     */
    public static void getpaperdetail(String paperId, Subscriber subscriber) {
        com.zenvevio.lib.signal.apiservices.NetworkWrapper.getpaperdetail(paperId, subscriber);
    }

    /**
     * Pass-through by paper id.
     */
    public static void deletepaper(String paperId, Subscriber subscriber) {
        com.zenvevio.lib.signal.apiservices.NetworkWrapper.deletepaper(paperId, subscriber);
    }

    /**
     * Upload pass-through: the version, device and channel values and the request body go on as
     * given.
     */
    public static void paperimgupload1(String versionName, int versionCode, String deviceToken, String channelName,
                                       okhttp3.RequestBody avatar, Subscriber subscriber) {
        com.zenvevio.lib.signal.apiservices.NetworkWrapper.paperimgupload1(versionName, versionCode, deviceToken, channelName, avatar, subscriber);
    }

    // ---- end of the older study-record calls ----

    public static void validatePayType(Context context, HashMap<String, Object> map, Observer observer) {
        // The caller's map plus common parameters goes to validatePayType, delivered on the main
        // thread.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .validatePayType(ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Plain concatenation of the mall prefix and a path constant. No separator is inserted, so the
     * two must join as they stand. The prefix is read on every call.
     */
    private static String pointsUrl(String path) {
        return ConstantsNetInterfacePointsMall.getNetInterfacePrefix() + path;
    }

    // ---- older homework, question-bank screens (afterwork, qusetionBank) ----

    /** RxJava 1 subscribers of the older models get the RxJava 2 answer through their three callbacks. */
    private static <T> void subscribe(io.reactivex.Observable<T> observable, Subscriber<T> subscriber) {
        // Adapts RxJava 1 Subscribers by forwarding the three callbacks on the main thread.
        // Passing onError keeps failures away from RxJava's global error handler. The returned
        // Disposable is not kept, so the request's lifetime is not tied to the Subscriber's
        // subscription.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber::onNext, subscriber::onError, subscriber::onCompleted);
    }

    /** 作业首页 (afterwork.model.DoTopicModelImp) */
    public static void homeWorkIndex(Context context, HashMap<String, Object> map, ApiCallBack<com.zenvevio.course.am.afterwork.bean.TopicShowIndexBean> callBack) {
        // This overload takes an ApiCallBack and calls homeWorkIndex. The Subscriber overload
        // below calls homeWorkIndexList instead, so the argument type chooses the endpoint.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .homeWorkIndex(ZenveVioRequestParamsUtils.addCommonParams(map)), callBack);
    }

    /** 作业首页的作业列表 (afterwork.model.DoSubjectModelImp) */
    public static void homeWorkIndex(Context context, HashMap<String, Object> map, Subscriber<BaseBean<ArrayList<com.zenvevio.course.am.afterwork.bean.DoSubjectBean>>> subscriber) {
        // Here T is BaseBean<ArrayList<DoSubjectBean>>, so the Subscriber gets the whole envelope
        // and must read its code itself.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .homeWorkIndexList(ZenveVioRequestParamsUtils.addCommonParams(map)), subscriber);
    }

    /** 单份作业 (afterwork.model.WorkDetailModelImp) */
    public static void singleHomeWork(Context context, HashMap<String, Object> map, ApiCallBack<com.zenvevio.course.am.afterwork.bean.QuestionBean> callBack) {
        // Single homework; the ApiCallBack splits the envelope into onSuccess or onFailure.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .singleHomeWork(ZenveVioRequestParamsUtils.addCommonParams(map)), callBack);
    }

    /** 重新修改作业 (afterwork.model.WorkDetailModelImp) */
    public static void resetModify(Context context, HashMap<String, Object> map, ApiCallBack<com.zenvevio.course.am.afterwork.bean.QuestionBean> callBack) {
        // Same callback type as singleHomeWork, against resetModify.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .resetModify(ZenveVioRequestParamsUtils.addCommonParams(map)), callBack);
    }

    /** 提交作业答案 (afterwork.model.WorkDetailModelImp) */
    public static void homeworkAnswer(Context context, com.zenvevio.course.am.afterwork.bean.AnswerBean bean, ApiCallBack<ArrayList<Integer>> callBack) {
        // The answer bean is the request body; no common parameters are merged.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .homeworkAnswer(bean), callBack);
    }

    /** 上传作业答题图片: the multipart body of the picked pictures (afterwork.model.WorkDetailModelImp) */
    public static void answerPicUpload(Context context, HashMap<String, Object> map, okhttp3.RequestBody file, ApiCallBack<String> callBack) {
        // The request carries only the file body, sent to getStringByPic.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getStringByPic(file), callBack);
    }

    /** 作业报告详情 (afterwork.model.ReportWrongModelImp) */
    public static void reportDetail(Context context, HashMap<String, Object> map, ApiCallBack<ArrayList<com.zenvevio.course.am.afterwork.bean.DetailBean>> callBack) {
        // Report details arrive through ApiCallBack as a list of DetailBean.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .reportDetail(ZenveVioRequestParamsUtils.addCommonParams(map)), callBack);
    }

    /** 作业错题详情 (afterwork.model.ReportWrongModelImp) */
    public static void wrongDetail(Context context, HashMap<String, Object> map, ApiCallBack<ArrayList<com.zenvevio.course.am.afterwork.bean.DetailBean>> callBack) {
        // Same list type as reportDetail, from wrongDetail.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .wrongDetail(ZenveVioRequestParamsUtils.addCommonParams(map)), callBack);
    }

    /** 移出作业错题本 (afterwork.model.ReportWrongModelImp) */
    public static void wrongRemove(Context context, HashMap<String, Object> map, ApiCallBack callBack) {
        // This wrongRemove, taking a map and an ApiCallBack, calls the homework endpoint. The
        // overload taking ids and a Subscriber calls questionBankWrongRemove.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .wrongRemove(ZenveVioRequestParamsUtils.addCommonParams(map)), callBack);
    }

    /** 知识点练习 (afterwork.model.SubjectSummaryModelImpl) */
    public static void exerciseSubjectIndex(Context context, HashMap<String, Object> map, ApiCallBack<com.zenvevio.course.am.afterwork.bean.WorkPointsListBean> callBack) {
        // Knowledge-point practice: the caller's map plus common parameters.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .exerciseSubjectIndex(ZenveVioRequestParamsUtils.addCommonParams(map)), callBack);
    }

    /** 题库首页 (qusetionBank.model.imp.SubjectIndexModelImp) */
    public static void subjectIndex(Context context, Subscriber<com.zenvevio.course.am.qusetionBank.bean.SubjectIndexBean> subscriber) {
        // Here T is SubjectIndexBean, so the endpoint emits the bean itself and the Subscriber
        // receives no separate envelope.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .subjectIndex(ZenveVioRequestParamsUtils.addCommonParams()), subscriber);
    }

    /** 题库学科信息 (qusetionBank.model.imp.SubjectInfoModelImp) */
    public static void subjectInfo(Context context, int phaseSubjectId, Subscriber<com.zenvevio.course.am.qusetionBank.bean.SubjectInfoBean> subscriber) {
        // phaseSubjectId goes in as an Integer.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phaseSubjectId", phaseSubjectId);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .subjectInfo(ZenveVioRequestParamsUtils.addCommonParams(map)), subscriber);
    }

    /** 题库题目列表 (qusetionBank.model.imp.SubjectListModelImp) */
    public static void subjectList(Context context, int phaseSubjectId, int subjectType, int pageNo, int pageSize,
                                   Subscriber<com.zenvevio.course.am.qusetionBank.bean.TKSubjectListBean> subscriber) {
        // Four int fields, boxed; paging is left to the caller's pageNo and pageSize.
        HashMap<String, Object> map = new HashMap<>();
        map.put("phaseSubjectId", phaseSubjectId);
        map.put("subjectType", subjectType);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .subjectList(ZenveVioRequestParamsUtils.addCommonParams(map)), subscriber);
    }

    /** 题库答题: the answer as JSON (qusetionBank.model.imp.AnswerSubjectModelImp) */
    public static void answerSubject(Context context, String subjectId, int phaseSubjectId, int subjectType, String answer,
                                     Subscriber<com.zenvevio.course.am.qusetionBank.bean.AnswerSubjectBean> subscriber) {
        // answer is passed as the string the caller gives, next to the subject ids and type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("subjectId", subjectId);
        map.put("phaseSubjectId", phaseSubjectId);
        map.put("subjectType", subjectType);
        map.put("answer", answer);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .answerSubject(ZenveVioRequestParamsUtils.addCommonParams(map)), subscriber);
    }

    /** 题库移出错题本 (qusetionBank.model.imp.AnswerSubjectModelImp) */
    public static void wrongRemove(Context context, String subjectId, int phaseSubjectId, Subscriber<com.zenvevio.course.am.qusetionBank.bean.WrongRemoveBean> subscriber) {
        // Both ids identify the question to remove from the question-bank wrong list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("subjectId", subjectId);
        map.put("phaseSubjectId", phaseSubjectId);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .questionBankWrongRemove(ZenveVioRequestParamsUtils.addCommonParams(map)), subscriber);
    }

    /**
     * One page of the lessons not started yet (currentlesson.model.LessonModelmp.getCoursesType).
     */
    public static void getCoursesType(Context context, HashMap<String, Object> map, Observer observer) {
        // The caller's map carries the page and filters; this method adds none.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .getCoursesType(ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * One page of ended lessons to review, filtered by key point, subject, year and month
     * (reviewlesson.CourseReviewActivity: an RxJava 1 subscriber).
     */
    public static void reviewlesson(Context context, int pageNo, int pageSize, String keyPoint, String subject, String year,
                                    String month, String delay, Subscriber<ReviewListLessonBean> subscriber) {
        // All seven filters are put, even empty or null ones; pageNo and pageSize go in as
        // Integers.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("keyPoint", keyPoint);
        map.put("subject", subject);
        map.put("year", year);
        map.put("month", month);
        map.put("delay", delay);
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .reviewlesson(ZenveVioRequestParamsUtils.addCommonParams(map)), subscriber);
    }

    // old home page, public class sharing and the old message list (homepage.model.HomePageModelmp,
    // openclass.model.GetDetailModelImp, message.model.NewMessageModelImp)

    /**
     * 旧首页: banners, icons and columns (homepage.model.HomePageModelmp: an RxJava 1 subscriber)
     */
    public static void homepage(Context context, Subscriber<HomePageBean> subscriber) {
        // Only the common parameters; the Subscriber gets HomePageBean directly.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .homepage(ZenveVioRequestParamsUtils.addCommonParams()), subscriber);
    }

    /**
     * 公开课分享成功后上报 (openclass.model.GetDetailModelImp: an RxJava 1 subscriber)
     */
    public static void sharecourse(Context context, Subscriber subscriber) {
        // Raw Subscriber: whatever sharecourse emits reaches its onNext.
        subscribe(RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .sharecourse(ZenveVioRequestParamsUtils.addCommonParams()), subscriber);
    }

    /**
     * 消息列表, one page (message.model.NewMessageModelImp)
     */
    public static void newMessageList(Context context, HashMap<String, Object> map, Observer observer) {
        // Page and filter fields come in the caller's map.
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .newMessageList(ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 消息-更新为已读 (message.model.NewMessageModelImp)
     */
    public static void newMessageRead(Context context, String id, Observer observer) {
        // The message id is the only field.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitManager.getInstance().createMobileApiService(ZenveVioApiInterfaceMobile.class)
                .newMessageRead(ZenveVioRequestParamsUtils.addCommonParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
