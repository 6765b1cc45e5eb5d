package com.zenvevio.course.am.uploadpic.bean;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

/**
 * Typed response wrapper for picture uploads; it adds nothing to BaseBean (the older NewBaseBean).
 */
public class UploadPictureBean<T> extends BaseBean<T> {
}
