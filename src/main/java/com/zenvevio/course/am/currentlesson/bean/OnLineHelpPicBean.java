package com.zenvevio.course.am.currentlesson.bean;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

/**
 * Answer of api/lesson/update_device_image (ClipWindowsService): code "1" is success; data is the stored
 * picture, message the server's reason otherwise.
 */
public class OnLineHelpPicBean extends BaseBean<Object> {
}
