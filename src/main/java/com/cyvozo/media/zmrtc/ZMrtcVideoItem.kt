/*
 * A mutable holder of one optional renderer view, null until assigned.
 */
package com.cyvozo.media.zmrtc

import org.webrtc.SurfaceViewRenderer

/**
 * The renderer view that shows one zmrtc user.
 */
class ZMrtcVideoItem {
    var videoSurface: SurfaceViewRenderer? = null
}
