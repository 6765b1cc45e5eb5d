/*
 * Names the slots of an eight-entry audio/video state array, and packs or prints those slots as
 * numbers.
 */
package com.cyvozo.media.base

const val AV_STATE_INDEX_OF_REMOTE_VIDEO = 0      //远程视频
/**
 * Shares slot 0 with the remote-video index, so both names refer to the same entry.
 */
const val AV_STATE_INDEX_OF_AUDIO_CHANNEL = 0
const val AV_STATE_INDEX_OF_JOINROOM = 1
const val AV_STATE_INDEX_OF_JOINROOM_SUCCESS = 2
const val AV_STATE_INDEX_OF_JOINROOM_FAILED = 3
const val AV_STATE_INDEX_OF_LOCAL_AUDIO = 4
const val AV_STATE_INDEX_OF_LOCAL_VIDEO = 5
const val AV_STATE_INDEX_OF_REMOTE_JOIN = 6
const val AV_STATE_INDEX_OF_REMOTE_AUDIO = 7


const val AV_STATE_INDEX_1 = AV_STATE_INDEX_OF_REMOTE_JOIN
const val AV_STATE_INDEX_2 = AV_STATE_INDEX_OF_LOCAL_VIDEO


const val pow2_0 = 1L
const val pow2_8 = 256L
const val pow2_16 = pow2_8 * pow2_8
const val pow2_4 = 2L * 2L * 2L * 2L
const val pow2_12 = pow2_8 * pow2_4
const val pow2_24 = pow2_16 * pow2_8
const val pow2_32 = pow2_24 * pow2_8
const val pow2_40 = pow2_32 * pow2_8
const val pow2_48 = pow2_40 * pow2_8
const val pow2_56 = pow2_48 * pow2_8


/**
 * Left-pads the binary digits with zeros to the format width; for example, 5 gives "101" and then
 * "00000101".
 */
fun Short.toBinaryShow(format: String = "%8s"): String {
    val padded = String.format(format, Integer.toBinaryString(toInt()))
    return padded.replace(' ' , '0')
}

fun ShortArray.showQuery2(): Long {
    // Weights remote audio by 1, remote join by 16 and local video by 4096; slots 7=4, 6=1, 5=2
    // give 4+16+8192=8212.
    return 1L * this[AV_STATE_INDEX_OF_REMOTE_AUDIO] + pow2_4 * this[AV_STATE_INDEX_OF_REMOTE_JOIN] + pow2_12 * this[AV_STATE_INDEX_OF_LOCAL_VIDEO]
}
