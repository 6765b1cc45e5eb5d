/*
 * Receives the list of AnalyzeResult entries a monitor produces.
 */
package com.cyvozo.learn.helper;

import com.cyvozo.learn.helper.bean.AnalyzeResult;

import java.util.List;

public interface ILessonMonitorCallback {
  /**
   * 输出
   */
  void onMonitorCallback(List<AnalyzeResult> results);
}
