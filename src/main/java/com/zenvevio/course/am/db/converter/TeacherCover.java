/*
 * Maps a TeacherBean to a JSON string column and back for greenDAO, building a new Gson instance
 * on each call instead of going through GsonUtil.
 */
package com.zenvevio.course.am.db.converter;

import com.google.gson.Gson;
import com.zenvevio.course.am.download.bean.TeacherBean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TeacherCover implements PropertyConverter<TeacherBean, String> {

    @Override
    public TeacherBean convertToEntityProperty(String databaseValue) {
        // Gson returns null when asked to parse a null column value.
        return new Gson().fromJson(databaseValue, TeacherBean.class);
    }

    @Override
    public String convertToDatabaseValue(TeacherBean entityProperty) {
        return new Gson().toJson(entityProperty);
    }
}
