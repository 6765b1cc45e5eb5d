/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.zenvevio.course.am.download.event;

public class ReviewPlayStopEvent {
}
