/*
 * Holds one bridge message: callback and response ids, data, response data and handler name, all
 * nullable strings. It can be written to and read from a Parcel, and printed for logs.
 */
package com.dorlario.windvane.jsbridge

import android.os.Parcel
import android.os.Parcelable

class BridgeMessage() : Parcelable {
    var callbackId: String? = null
    var responseId: String? = null
    var responseData: String? = null
    var data: String? = null
    var handlerName: String? = null


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, and the Parcel constructor reads them back in that same
     * order. Changing one side alone mixes up the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(callbackId)
        dest.writeString(responseId)
        dest.writeString(responseData)
        dest.writeString(data)
        dest.writeString(handlerName)
    }

    protected constructor(`in`: Parcel) : this() {
        callbackId = `in`.readString()
        responseId = `in`.readString()
        responseData = `in`.readString()
        data = `in`.readString()
        handlerName = `in`.readString()
    }

    override fun toString(): String {
        return ("Message{"
                + "callbackId='" + callbackId + '\''
                + ", responseId='" + responseId + '\''
                + ", responseData='" + responseData + '\''
                + ", data='" + data + '\''
                + ", handlerName='" + handlerName + '\''
                + '}')
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BridgeMessage> = object : Parcelable.Creator<BridgeMessage> {
            override fun createFromParcel(source: Parcel): BridgeMessage {
                return BridgeMessage(source)
            }

            override fun newArray(size: Int): Array<BridgeMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
