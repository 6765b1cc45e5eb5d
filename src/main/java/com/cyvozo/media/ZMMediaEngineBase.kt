/*
 * Reads eight saved audio/video state values from the private "zm_av_state" preferences, logs them
 * in binary form, and returns them as a ShortArray; the method is open so subclasses can replace
 * it. Any exception returns the same defaults an empty store gives.
 */
package com.cyvozo.media

import android.content.Context
import com.cyvozo.media.base.Dog
import com.cyvozo.media.base.showQuery2
import com.cyvozo.media.base.toBinaryShow

open class ZMMediaEngineBase {

    open fun restoreAVState(context: Context): ShortArray? {
        return try {
            val sharePreference = context.getSharedPreferences("zm_av_state", Context.MODE_PRIVATE)
            // Keys are "key_zm_av_state" plus the index 0 to 7; each stored Int is cut to a Short,
            // and a missing key reads as 0, except index 7 which reads as 4.
            val avState: ShortArray = shortArrayOf(
                    sharePreference.getInt("key_zm_av_state" + 0, 0).toShort(),
                    sharePreference.getInt("key_zm_av_state" + 1, 0).toShort(),
                    sharePreference.getInt("key_zm_av_state" + 2, 0).toShort(),
                    sharePreference.getInt("key_zm_av_state" + 3, 0).toShort(),
                    sharePreference.getInt("key_zm_av_state" + 4, 0).toShort(),
                    sharePreference.getInt("key_zm_av_state" + 5, 0).toShort(),
                    sharePreference.getInt("key_zm_av_state" + 6, 0).toShort(),
                    sharePreference.getInt("key_zm_av_state" + 7, 4).toShort())
            val builder = StringBuilder()
            for (i in avState.indices) {
                val value = avState[i]
                builder.append(i.toString() + "=" + value.toBinaryShow(if (i == 7) "%4s" else "%8s") + " ")
            }
            val init: String = builder.toString()
            Dog.i("avState:init=" + init+" value="+avState.showQuery2())
            avState
        } catch (exception: Exception) {
            exception.printStackTrace()
            shortArrayOf(0, 0, 0, 0, 0, 0, 0, 4)
        }

    }

}
