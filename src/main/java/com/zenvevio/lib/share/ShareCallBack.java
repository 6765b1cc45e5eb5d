/*
 * Listener for a share's start, cancel, error, result and not-installed events, each tagged with
 * its target.
 */
package com.zenvevio.lib.share;

public interface ShareCallBack {

     void onStart(ShareConstant.ShareWay way);

     void onCancel(ShareConstant.ShareWay way);

     void onError(ShareConstant.ShareWay way,  Throwable e);

     void onResult(ShareConstant.ShareWay way);

     void unInstall( ShareConstant.ShareWay way);
}
