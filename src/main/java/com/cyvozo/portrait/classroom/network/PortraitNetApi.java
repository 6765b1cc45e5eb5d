/*
 * Declares the classroom HTTP endpoints as a Retrofit service interface. Each method maps to one
 * relative path and returns an RxJava Observable or Single of a BaseBean wrapper whose type
 * argument is the payload. Form-encoded methods send their map as form fields, @Body methods send
 * a serialized body, and @QueryMap methods add the map to the URL query.
 */
package com.cyvozo.portrait.classroom.network;

import com.cyvozo.lib.basic.basecomponents.BaseBean;
import com.cyvozo.portrait.classroom.PortraitMediaTokenBean;
import com.cyvozo.portrait.classroom.bean.PortraitALiYunTokenBean;
import com.cyvozo.portrait.classroom.bean.TeacherIntroBean;
import com.cyvozo.portrait.classroom.bean.UploadWorkOrderBean;
import com.cyvozo.portrait.classroom.gift.resource.GiftResourceBean;
import com.cyvozo.portrait.classroom.help.bean.PortraitWorkOrderProblemBean;
import com.cyvozo.portrait.classroom.help.bean.PortraitWorkOrderTypeBean;
import com.cyvozo.portrait.classroom.uploadPic.bean.PortraitUploadPicBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PortraitNetApi {

    @FormUrlEncoded
    @POST("zma-stu-lesson/api/lesson/getLessonToken")
    Observable<BaseBean<PortraitMediaTokenBean>> getMediaToken(@FieldMap Map<String, Object> param);

    /**
     * Takes no arguments and uses the raw BaseBean, so its payload has no declared type.
     */
    @POST("zma-stu-lesson/api/load-balancing/ping")
    Observable<BaseBean> socketPing();

    @POST("zma-stu-lesson/api/screen/teacher")
    Observable<BaseBean<TeacherIntroBean>> getTeacherIntroPage(@Body Map<String, Object> bodyPrams);

    @FormUrlEncoded
    @POST("students-api/api/aliyun/access")
    Observable<BaseBean<PortraitALiYunTokenBean>> getALiYunToken(@FieldMap Map<String, Object> params);

    /**
     * The caller builds the RequestBody itself; the Single emits one response or an error.
     */
    @POST("students-api/api/lesson/upload")
    Single<BaseBean<PortraitUploadPicBean>> uploadLessonImage(@Body RequestBody params);

    @FormUrlEncoded
    @POST("students-api/api/app/onlineHelp/problems")
    Observable<BaseBean<ArrayList<PortraitWorkOrderProblemBean>>> onlineHelpProblems(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("students-api/api/ticket/state")
    Observable<BaseBean<Boolean>> hasWorkOrder(@FieldMap Map<String, Object> param);

    @GET("students-api/api/ticket/category")
    Observable<BaseBean<ArrayList<PortraitWorkOrderTypeBean>>> getWorkOrderType(@QueryMap Map<String, Object> param);

    /**
     * Its payload comes back as a string-to-string map, not a dedicated bean.
     */
    @GET("zma-stu-lesson/api/seller/info")
    Observable<BaseBean<HashMap<String, String>>> getHeadTeacherInfo(@QueryMap Map<String, Object> params);

    @POST("students-api/api/ticket/submit")
    Observable<BaseBean> uploadWorkOrder(@Body UploadWorkOrderBean bean);

    @GET("students-api/api/resource/animation")
    Observable<BaseBean<GiftResourceBean>> checkGiftResource(@QueryMap Map<String, Object> map);

}
