/*
 * Persists a list of strings as one JSON text column for greenDAO and parses it back, using
 * GsonUtil for both directions, the same way CourseDocListCover handles course documents.
 */
package com.zenvevio.course.am.db.converter;

import com.cyvozo.lib.basic.utils.GsonUtil;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringListCover implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return GsonUtil.toList(databaseValue, String.class);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return GsonUtil.beanToString(entityProperty);
    }
}
