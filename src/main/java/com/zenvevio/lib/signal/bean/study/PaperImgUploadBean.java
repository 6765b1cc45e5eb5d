package com.zenvevio.lib.signal.bean.study;

import com.cyvozo.lib.basic.basecomponents.BaseBean;

/**
 * 试卷图片上传 / 删除试卷 (NetworkWrapper.paperimgupload1, deletepaper): the uploaded picture's URL.
 */
public class PaperImgUploadBean extends BaseBean<String> {
}
