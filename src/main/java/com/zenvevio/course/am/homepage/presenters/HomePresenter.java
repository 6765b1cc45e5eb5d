/*
 * Backs the home screen: each request goes through mobileApiService from BasePresenter and is
 * registered with addSubscription, and the callbacks that update the screen check view for null
 * before calling HomeView. loadIndex zips the index info and lesson requests into one HomeBean,
 * then registers the AI test step with FrameDialogManager. getAIDialogShow runs only when that
 * step is invoked, and it completes the step itself on failure. The other public methods are
 * independent single requests, several of which ignore failures.
 */
package com.zenvevio.course.am.homepage.presenters;

import android.content.Context;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.download.bean.LessonThawBean;
import com.zenvevio.course.am.framework.FrameDialogManager;
import com.zenvevio.course.am.homepage.bean.FeatureTestPaper;
import com.zenvevio.course.am.homepage.bean.FeatureTestRecommendBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.HomeLesson;
import com.zenvevio.course.am.homepage.bean.KingKong;
import com.zenvevio.course.am.homepage.bean.ShowAIBean;
import com.zenvevio.course.am.homepage.bean.ShowAINewBean;
import com.zenvevio.course.am.homepage.view.HomeView;
import com.zenvevio.course.am.message.bean.MyMessageTypeBean;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(Context mContext, HomeView v) {
        super(mContext, v);
    }

    public void loadIndex() {
        // The lesson request is built with addBlackCommonParams while the index request uses
        // addCommonParams; indexLesson below calls the same endpoint with addCommonParams instead.
        Observable<BaseBean<HomeBean>> indexObservable = mobileApiService.indexInfo(ZenveVioRequestParamsUtils.addCommonParams());
        Observable<BaseBean<HomeLesson>> indexLessonObservable = mobileApiService.indexLesson(ZenveVioRequestParamsUtils.addBlackCommonParams());
        // zip pairs the first emission of each stream and waits for both; if either request
        // errors, the zipped stream errors and the whole load fails.
        Observable<BaseBean<HomeBean>> zip = Observable.zip(indexObservable, indexLessonObservable, new BiFunction<BaseBean<HomeBean>, BaseBean<HomeLesson>, BaseBean<HomeBean>>() {
            @Override
            public BaseBean<HomeBean> apply(BaseBean<HomeBean> homeBeanBaseBean, BaseBean<HomeLesson> classLessonBean) {

                // Lesson data is attached only when the index response, its data and the lesson
                // response all exist; a null lesson response returns the index bean with no lesson
                // set.
                if (homeBeanBaseBean != null && homeBeanBaseBean.getData() != null && classLessonBean != null) {

                    homeBeanBaseBean.getData().setHomeLesson(classLessonBean.getData());

                }

                return homeBeanBaseBean;
            }
        });
        // The stream emits BaseBean<HomeBean> but the callback is typed on HomeBean, so
        // addSubscription hands over the unwrapped data.
        addSubscription(zip, new ApiCallBack<HomeBean>() {
            @Override
            public void onSuccess(HomeBean model, String msg) {
                // view is checked in the callbacks because responses arrive later and the
                // reference may be null by then.
                if (view != null) {
                    view.showContent(model);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (view != null) {
                    view.showFail(msg);
                }
            }
        });

        // class_first defaults to true when never stored, so on a first run the AI test step gets
        // a function that calls getAIDialogShow when FrameDialogManager invokes it.
        if (PreferencesUtils.getBoolean("class_first", true)) {
            FrameDialogManager.getInstance().addFunction(FrameDialogManager.STEP_AI_TEST, new Function1<FrameDialogManager, Unit>() {
                @Override
                public Unit invoke(FrameDialogManager frameDialogManager) {
                    getAIDialogShow();
                    return null;
                }
            });
        } else {
            FrameDialogManager.getInstance().addFunction(FrameDialogManager.STEP_AI_TEST, null);
        }
    }

    /**
     * Requests the lesson block alone and passes it to showIndexLesson; a failure leaves the view
     * untouched.
     */
    public void indexLesson() {
        addSubscription(mobileApiService.indexLesson(ZenveVioRequestParamsUtils.addCommonParams()), new ApiCallBack<HomeLesson>() {
            @Override
            public void onSuccess(HomeLesson model, String msg) {
                if (null != view) {
                    view.showIndexLesson(model);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 特测换卷
     */
    public void testPaperChange(String subjectId, String subjectName, int index) {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();
        params.put("subjectId", subjectId);
        params.put("subjectName", subjectName);
        // The caller's index goes out as pageNo, with the subject identified by both its id and
        // name.
        params.put("pageNo", index);
        addSubscription(mobileApiService.testPaperChange(params), new ApiCallBack<FeatureTestPaper>() {
            @Override
            public void onSuccess(FeatureTestPaper model, String msg) {
                // Only the first entry of selectedPapersDetail reaches the view; a null model,
                // null list or empty list produces no call, as does a failure.
                if (view != null && model != null && model.getSelectedPapersDetail() != null && model.getSelectedPapersDetail().size() > 0 ) {
                    view.changeTestPaperSuccess(model.getSelectedPapersDetail().get(0));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 特测推荐换一批
     */
    public void testPaperRecommendChange() {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();
        // module 2 is the same value RecommendInaccuratePresent sends when submitting
        // recommendation feedback.
        params.put("module", 2);
        addSubscription(mobileApiService.testPaperRecommendChange(params), new ApiCallBack<FeatureTestRecommendBean>() {
            @Override
            public void onSuccess(FeatureTestRecommendBean model, String msg) {
                if (view != null) {
                    // The model is forwarded without a null check, so the view may receive null.
                    view.changeTestRecommendPagerSuccess(model);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 获取消息网络请求
     */
    public void msgCount() {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.myMessages(params), new ApiCallBack<MyMessageTypeBean>() {
            @Override
            public void onSuccess(MyMessageTypeBean data, String msg) {
                if (null != view) {
                    // A null payload is reported as a count of 0, so a successful request always
                    // gives the view a number.
                    if (null != data) {
                        view.msgCountSuccess(data.getAllCount());
                    } else {
                        view.msgCountSuccess(0);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (null != view) {
                    view.msgCountFail(msg);
                }
            }
        });
    }

    /**
     * 首页是否弹出AI弹窗，失败时结束该弹窗任务
     */
    private void getAIDialogShow() {
        // Private and reached only through the function loadIndex registers for STEP_AI_TEST.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addBlackCommonParams();
        addSubscription(mobileApiService.getAIDialogShow(params), new ApiCallBack<ShowAIBean>() {
            @Override
            public void onSuccess(ShowAIBean model, String msg) {
                if (null != view) {
                    view.showAIDialog(model);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failure completes STEP_AI_TEST even when view is null; the success path here
                // never calls completeOne.
                FrameDialogManager.getInstance().completeOne(FrameDialogManager.STEP_AI_TEST);
            }
        });
    }


    /**
     * 首页是否显示AI(新的主页接口)
     */
    public void getAIShowNew() {
        // Uses addBlackCommonParams like getAIDialogShow; failures are ignored, so
        // checkNewAILayout runs only on success.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addBlackCommonParams();
        addSubscription(mobileApiService.getAIBottomLayoutShow(params), new ApiCallBack<ShowAINewBean>() {
            @Override
            public void onSuccess(ShowAINewBean data, String msg) {
                if (view != null) {
                    view.checkNewAILayout(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 判断金刚位上点的状态
     */
    public void checkKingKong() {
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams();
        addSubscription(mobileApiService.indexMyAfterWorkPoint(params), new ApiCallBack<KingKong.DiamondKongInfo>() {
            @Override
            public void onSuccess(KingKong.DiamondKongInfo model, String msg) {
                if (view != null) {
                    view.checkKingKongPointSuccess(model);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    /**
     * 获得特测课的回放url链接
     */
    public void getTestLessonReplayUrl(HomeLesson.LessonBean lessonBean) {
        // lessonBean must not be null; its lessonUID is put in a new map that goes to the
        // map-taking addCommonParams overload.
        HashMap<String, Object> map = new HashMap<>();
        map.put("lessonUid", lessonBean.getLessonUID());
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(map);
        addSubscription(mobileApiService.lessonThaw(params), new ApiCallBack<LessonThawBean>() {
            @Override
            public void onSuccess(LessonThawBean model, String msg) {
                if (view != null) {
                    view.getTestLessonReplaySuccess(model);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failure is shown as a short toast of the failure message instead of being passed
                // to the view.
                ToastUtil.showShortToast(msg);
            }
        });
    }

    /**
     * 首页课堂tab点击事件
     */
    public void sendCourseClickEvent() {
        // An empty HashMap is passed to the map overload, so the request carries nothing beyond
        // what addCommonParams adds.
        Map<String, Object> params = ZenveVioRequestParamsUtils.addCommonParams(new HashMap<String, Object>());
        // This BaseBean is the com.zenvevio.lib.base.net class, not the imported one, hence the
        // qualified name.
        addSubscription(mobileApiService.autoAppoint(params), new ApiCallBack<com.zenvevio.lib.base.net.BaseBean>() {
            @Override
            public void onSuccess(com.zenvevio.lib.base.net.BaseBean model, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showShortToast(msg);
            }
        });
    }

}
