/*
 * Typed model with the same two keys, grayCode and map, as the request body ZmlEngineer builds
 * from plain maps.
 */
package com.dorlario.zml.engineer;

import java.io.Serializable;
import java.util.Map;

public class ZmlEngineerReqData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String grayCode;

    public Map<String, Object> map;
}
