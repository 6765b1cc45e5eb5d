/*
 * Lets a greenDAO entity keep a list of strings in one text column as JSON. It writes with
 * GsonUtil.beanToString and reads back into an ArrayList with GsonUtil.toArrayList.
 */
package com.zenvevio.lib.base.model;

import com.zenvevio.lib.base.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StringListCover implements PropertyConverter<List<String>, String>,Serializable {

    @Override
    public ArrayList<String> convertToEntityProperty(String databaseValue) {
        return GsonUtil.toArrayList(databaseValue, String.class);
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return GsonUtil.beanToString(entityProperty);
    }

}
