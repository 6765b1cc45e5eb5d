/*
 * Stores a TeacherBean in a greenDAO text column as JSON, using a new Gson instance for each
 * conversion in either direction.
 */
package com.zenvevio.lib.base.model;

import com.google.gson.Gson;
import com.zenvevio.course.am.download.bean.TeacherBean;

import java.io.Serializable;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TeacherCover implements PropertyConverter<TeacherBean, String> ,Serializable{
    @Override
    public TeacherBean convertToEntityProperty(String databaseValue) {
        return new Gson().fromJson(databaseValue, TeacherBean.class);
    }

    @Override
    public String convertToDatabaseValue(TeacherBean entityProperty) {
        // A null teacher is written as the JSON text null.
        return new Gson().toJson(entityProperty);
    }
}
