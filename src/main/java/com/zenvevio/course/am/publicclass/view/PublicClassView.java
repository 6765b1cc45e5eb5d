/*
 * Receives a public-class load result: one bean, or a failure message.
 */
package com.zenvevio.course.am.publicclass.view;

import com.zenvevio.course.am.publicclass.bean.PublicClassBean;

public interface PublicClassView{
    void showContent(PublicClassBean publicClassBean);
    void onFail(String msg);
}
