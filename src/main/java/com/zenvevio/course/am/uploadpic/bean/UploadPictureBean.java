package com.zenvevio.course.am.uploadpic.bean;

import com.zenvevio.lib.common.basecomponents.NewBaseBean;

/**
 * Typed response wrapper for picture uploads; it adds nothing to NewBaseBean.
 */
public class UploadPictureBean<T> extends NewBaseBean<T> {
}
