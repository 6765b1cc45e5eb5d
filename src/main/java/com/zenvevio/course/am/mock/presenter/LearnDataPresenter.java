/*
 * Presenter for the learning-materials screen, with five request methods that each get their
 * parameters through ZenveVioRequestParamsUtils.addCommonParams and register the API call and
 * callback through addSubscription. Every callback passes either the parsed result or the server
 * message to its own pair of LearnDataView methods, and does nothing when view is null. The
 * thematic load and the paged load both call mobileApiService.getLearnData. They report through
 * different view methods, so the screen can tell the two responses apart.
 */
package com.zenvevio.course.am.mock.presenter;

import com.zenvevio.course.am.apiservices.ApiCallBack;
import com.zenvevio.course.am.base.BasePresenter;
import com.zenvevio.course.am.constants.ZenveVioRequestParamsUtils;
import com.zenvevio.course.am.mock.bean.LearnDataBean;
import com.zenvevio.course.am.mock.bean.LearnDataRecommendBean;
import com.zenvevio.course.am.mock.ui.view.LearnDataView;

import java.util.HashMap;
import java.util.Map;

public class LearnDataPresenter extends BasePresenter<LearnDataView> {

    public LearnDataPresenter(LearnDataView view) {
        super(view);
    }


    /***
     * 推荐学资
     */
    public void getRecommendData(int pageNo,int pageSize,String phaseCode){
        // Paging values go in as Integer objects. The map actually sent is the one addCommonParams
        // returns.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("phaseCode", phaseCode);
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(paramsMap);
        addSubscription(mobileApiService.getLearnDataRecommend(map), new ApiCallBack<LearnDataRecommendBean>() {
            @Override
            public void onSuccess(LearnDataRecommendBean data, String msg) {
                // A null view means the result is dropped without any callback.
                if(view!=null){
                    view.getRecommendDataSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the message string is passed on. The code argument is not used in any
                // failure handler of this class.
                if(view!=null){
                    view.getRecommendDataFail(msg);
                }
            }
        });
    }
    //获取学资专题信息
    public void getLearnThematic(String phaseCode,int pageSize,String subjectCode){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", pageSize);
        // The page number is fixed at 0 whatever the caller wants. For example,
        // getLearnThematic("p", 6, "s") sends pageNo 0, pageSize 6, phaseCode p and subjectCode s.
        paramsMap.put("pageNo",0);
        paramsMap.put("phaseCode",phaseCode);
        paramsMap.put("subjectCode",subjectCode);
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(paramsMap);
        // This uses the same endpoint as getLearnData but sends no thematicId, and it reports
        // through getLearnThematicSuccess or getLearnThematicFail.
        addSubscription(mobileApiService.getLearnData(map), new ApiCallBack<LearnDataBean>() {
            @Override
            public void onSuccess(LearnDataBean datas, String msg) {
                if(view!=null){
                    view.getLearnThematicSuccess(datas);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if(view!=null){
                    view.getLearnThematicFail(msg);
                }
            }
        });
    }

    /***
     * 所有学资分页加载
     * @param pageNo
     * @param pageSize
     * @param phaseCode
     * @param subjectCode
     * @param thematicId
     */

    public void  getLearnData(int pageNo, int pageSize, String phaseCode,String subjectCode,String thematicId)
    {
            // Unlike getLearnThematic, the caller chooses the page number here, so repeated calls
            // with increasing pageNo walk through the pages.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("pageSize", pageSize);
            paramsMap.put("pageNo",pageNo);
            paramsMap.put("phaseCode",phaseCode);
            paramsMap.put("subjectCode",subjectCode);
            // HashMap accepts null values, so a null thematicId is still stored under its key.
            paramsMap.put("thematicId",thematicId);
            Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams(paramsMap);
            addSubscription(mobileApiService.getLearnData(map), new ApiCallBack<LearnDataBean>() {
                @Override
                public void onSuccess(LearnDataBean datas, String msg) {
                    if(view!=null){
                        // The same LearnDataBean type as the thematic call, but routed to
                        // getDataSuccess.
                        view.getDataSuccess(datas);
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    if(view!=null){
                        view.getDataFail(msg);
                    }
                }

            });
    }
    /***
     * 获取电子讲义信息
     */

    public void getBookNotes(){
        // No call-specific parameters are needed for the handout lookup.
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams();
        // The response body is read as a map of string keys to string values.
        addSubscription(mobileApiService.getLearnDataBookNotes(map), new ApiCallBack<HashMap<String,String>>() {
            @Override
            public void onSuccess(HashMap<String,String> data, String msg) {
                if(view!=null){
                    // Only the bookNotesUrl entry is passed on. If that key is absent, HashMap.get
                    // returns null and the view receives null.
                    view.getBookNotesSuccess(data.get("bookNotesUrl"));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if(view!=null){
                    view.getBookNotesFail(msg);
                }
            }
        });
    }

    //查询用户电子书
    public void getBookShelf(){
        Map<String, Object> map = ZenveVioRequestParamsUtils.addCommonParams();
        // The shelf response is typed as a single String and forwarded unparsed.
        addSubscription(mobileApiService.getLearnDataBookShelf(map), new ApiCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if(view!=null){
                    view.getBookShelfSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if(view!=null){
                    view.getBookShelfFail(msg);
                }
            }
        });
    }
}
