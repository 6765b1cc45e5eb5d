/*
 * Holds four nullable ResBean slots matching DataBean's flag names, each null until assigned.
 */
package com.zenvevio.lib_local.bean

class DataResBean{
     var zmgPreLoad:ResBean? = null
     var localPlayer:ResBean? = null
     var pptPreLoad:ResBean? = null
     var zmlPreLoad:ResBean? = null

}
