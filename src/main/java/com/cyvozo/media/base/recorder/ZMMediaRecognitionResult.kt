/*
 * Holds one recognition result; every numeric score defaults to -1 and every string to empty when
 * not given.
 */
package com.cyvozo.media.base.recorder

data class ZMMediaRecognitionResult constructor(
    val tokenId: String = "", val overall: Int = -1, val integrity: Int = -1,  // 完整度
    val accuracy: Int = -1,         // 准确度
    val isEn: Int = -1,             // 是中文还是英文
    val wavetime: Int = -1,         // 音频时长
    val tipId: Int = -1, val channelName: String = "", val originalResult: String = ""
)
