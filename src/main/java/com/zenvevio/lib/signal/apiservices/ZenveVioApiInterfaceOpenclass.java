/*
 * Declares two Retrofit form-encoded POST calls whose field maps are sent as the form body. Each
 * returns an RxJava Observable of its response bean. The relative paths resolve against the
 * Retrofit base URL.
 */
package com.zenvevio.lib.signal.apiservices;

import com.zenvevio.lib.signal.bean.find.GetAccIdTokenBean;
import com.zenvevio.lib.signal.bean.find.SubjectListBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ZenveVioApiInterfaceOpenclass {

    /*
        APP - 接口
     */
    @FormUrlEncoded
    @POST("v3/getAppSeriesCommodities")
    Observable<SubjectListBean> CateGoryList(@FieldMap Map<String, Object> map);


    /**
     * 获取云信accid ,token
     */
    @FormUrlEncoded
    @POST("api/getAccIdAndToken")
    Observable<GetAccIdTokenBean> getAccIdTokenBean(@FieldMap Map<String, Object> map);


}
