/*
 * Holds the core type, reference text and options of one recognition request.
 */
package com.cyvozo.media.base.recorder

data class ZMMediaRecognitionRequest constructor(val coreType: String, val refText: String, val res: String = "", val rank: Int = 100, val attachAudioUrl: Int = 1)
