/*
 * Screen callbacks the presenter drives: progress on and off with a message, header and content
 * data, and a load-error signal.
 */
package com.zenvevio.course.am.find.view;

import com.zenvevio.lib.signal.bean.find.FindContentBean;
import com.zenvevio.lib.signal.bean.find.HeadCommonBean;

public interface FindView {
   void showProgress(boolean showbar);
   void LoadedData(HeadCommonBean detailBean);
   void LoadContent(FindContentBean contentBean);
   void hideProgress(String msg);
   void onLoadError();
   void onSuccessTest(HeadCommonBean detailBean);
   }
