/*
 * Holds one outgoing action with its payload and flags, and hashes on the action, plus the time
 * when repeat is set.
 */
package com.dorlario.zml.core

class ZmlSendData {
    val prime = 99
    @JvmField
    var dispose: Boolean = false
    var data: Any? = null
    var action: String? = null
    @JvmField
    var repeat:Boolean = false
    @JvmField
    var time: Long = 0

    override fun hashCode(): Int {
        val result = prime * 1 + action?.hashCode()!!
        // For example, with repeat set and time 5 the hash is 99 * (99 + actionHash) + 5.
        if (repeat) {
            return prime * result + time.hashCode();
        }
        return result
    }
}
