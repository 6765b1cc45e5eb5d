/*
 * Defines a lesson-quality monitor. Callers report events by passing one of the string constants
 * to monitor(), and analyze() evaluates them against the thresholds supplied through setConfig.
 * LessonMonitorConfig calls setConfig whenever it hands an implementation out.
 */
package com.cyvozo.learn.helper;

public interface ILessonMonitor {
  String SOCKET_DISCONNECT = "socket_disconnect";
  String CONNECT_LOST = "connection_lost";
  String REMOTE_VIDEO_FROZEN = "remote_video_frozen";
  String BAD_LOCAL_VIDEO = "bad_local_video";
  String BAD_REMOTE_VIDEO = "bad_remote_video";
  String BAD_NETWORK = "bad_network";
  String BAD_CPU = "bad_cpu";
  String PPT_FAIL = "courseware_ppt_fail";

  /**
   * 监测逻辑
   */
  void analyze();

  /**
   * @param type
   *    "socket_disconnect"--socket 断开
   *    "connection_lost"--网络断开
   *    "remote_video_frozen"--remoteVideo卡屏
   *    "bad_local_video"--自己网络差
   *    "bad_remote_video"--对方网络差
   *    "bad_network"--自己或者对方网络差
   *    "bad_cpu"--CPU异常
   *    "courseware_ppt_fail"--ppt翻页失败
   */
  void monitor(String type);

  void onDestroy();

  void setConfig(LessonMonitorConfig config);
}
