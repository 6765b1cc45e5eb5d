/*
 * Lets a greenDAO entity store a list of CourseDoc as a single JSON text column, converting
 * through GsonUtil in both directions.
 */
package com.zenvevio.lib.base.model;

import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.lib.base.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CourseDocListCover implements PropertyConverter<List<CourseDoc>, String> ,Serializable {
    @Override
    public ArrayList<CourseDoc> convertToEntityProperty(String databaseValue) {
        // Reading parses the stored JSON back into an ArrayList of CourseDoc.
        return GsonUtil.toArrayList(databaseValue, CourseDoc.class);
    }

    @Override
    public String convertToDatabaseValue(List<CourseDoc> entityProperty) {
        return GsonUtil.beanToString(entityProperty);
    }
}
