/*
 * Holds one string constant naming the H5 activity web page type.
 */
package com.zenvevio.lib.common.constants;

public interface SchemaConstants {

    //H5活动页面类型
    String PAGETYPE_ACTIVE_WEB_PAGE = "activeWebPage";
}
