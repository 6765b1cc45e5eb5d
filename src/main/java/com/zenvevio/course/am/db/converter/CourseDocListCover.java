/*
 * Stores a list of CourseDoc in one greenDAO text column as JSON and rebuilds the list on read,
 * with GsonUtil handling both directions.
 */
package com.zenvevio.course.am.db.converter;

import com.cyvozo.lib.basic.utils.GsonUtil;
import com.zenvevio.course.am.download.bean.CourseDoc;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CourseDocListCover implements PropertyConverter<List<CourseDoc>, String> {

    @Override
    public List<CourseDoc> convertToEntityProperty(String databaseValue) {
        // The element class tells GsonUtil what each JSON entry is turned into.
        return GsonUtil.toList(databaseValue, CourseDoc.class);
    }

    @Override
    public String convertToDatabaseValue(List<CourseDoc> entityProperty) {
        return GsonUtil.beanToString(entityProperty);
    }
}
