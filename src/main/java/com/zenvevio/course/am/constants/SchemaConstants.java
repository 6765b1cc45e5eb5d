package com.zenvevio.course.am.constants;

/**
 * Define path and query param
 */

public interface SchemaConstants {
    //跳转主页面的指定页面
    String QUERY_KEY_FRAME_TAB = "frameTab";

    //web跳转页面
    String PAGE_TYPE_ACTIVE_WEB_PAGE = "activeWebPage";

    //跳转主页面
    String PAGE_TYPE_FRAME_ACTIVITY = "frameActivity";

    //模块跳转
    String QUERY_KEY_MODULE_PATH = "modulePath";

    //wxmini
    String PAGE_TYPE_WXMINI_ENTER = "page_type_wxmini_enter";
}
