package com.zenvevio.course.am.download.event;

/**
 * Desc:开始解冻
 */

public class ThawingEvent {

}
