/*
 * Holds four mutable Boolean flags, each false until set; no other behaviour.
 */
package com.zenvevio.lib_local.bean

class DataBean{
     var zmgPreLoad:Boolean = false
     var localPlayer:Boolean = false
     var pptPreLoad:Boolean = false
    var zmlPreLoad:Boolean = false

}
