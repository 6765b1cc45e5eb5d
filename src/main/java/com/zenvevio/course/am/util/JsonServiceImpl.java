/*
 * Supplies Gson-based JSON conversion to ARouter under a route path, so the router can find it as
 * its serialization service. Every conversion method calls checkJson first, so a Gson instance
 * exists even if init has not run.
 */
package com.zenvevio.course.am.util;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService{

    private Gson mGson;

    @Override
    public void init(Context context) {
        mGson = new Gson();
    }

    /**
     * json to object
     */
    @Override
    public <T> T json2Object(String json, Class<T> clazz) {
        checkJson();
        return mGson.fromJson(json, clazz);
    }

    /**
     * object to json
     */
    @Override
    public String object2Json(Object object) {
        checkJson();
        return mGson.toJson(object);
    }

    /**
     * string to T
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        checkJson();
        return mGson.fromJson(input, clazz);
    }

    /**
     * Creates the shared Gson only when init has not run yet, so repeated calls reuse one
     * instance.
     */
    public void checkJson(){
        if (null == mGson) {
            mGson = new Gson();
        }
    }
}
