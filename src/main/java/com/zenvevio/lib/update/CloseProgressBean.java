/*
 * Empty event sent on the RxBus when a download finishes or fails.
 */
package com.zenvevio.lib.update;

public class CloseProgressBean {
}
