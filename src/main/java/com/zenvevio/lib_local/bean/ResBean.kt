/*
 * Holds two Boolean flags defaulting to false and three strings defaulting to empty.
 */
package com.zenvevio.lib_local.bean

class ResBean{
     var grayState:Boolean = false
     var downResUrl:String = ""
     var latestVersion:Boolean = false
    var latestVersionValue:String = ""
    var resMd5:String=""

}
