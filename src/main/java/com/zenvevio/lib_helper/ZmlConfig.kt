/*
 * Holds process-wide URL, class and grade settings as mutable properties, with setters that return
 * the object so calls can be chained. ZML_ClASS chooses the path in ZMApiHelper.startClass: empty
 * means ZMApi, and anything else means the local engine.
 */
package com.zenvevio.lib_helper

object ZmlConfig {
    //二级域名
    var ZML_TWO_LEVEL_URL = "https://origin.company.example"
    //三级域名
    var ZML_THREE_LEVEL_URL = "https://chat.company.example/zmlplayer"
    //默认
    var ZML_DEFAULT_URL = "https://default.company.example"
    //是本地什么课
    var ZML_ClASS: String = ""

    /**
     * Nullable, unlike the other settings, because grade() accepts null.
     */
    var grade: String? = ""


    //默认
    fun zml_default_url(defaultUrl: String): ZmlConfig {
        ZML_DEFAULT_URL = defaultUrl
        return this
    }

    //二级域名
    fun zml_two_level_url(two_level_url: String): ZmlConfig {
        ZML_TWO_LEVEL_URL = two_level_url
        return this
    }

    //三级域名
    fun zml_three_level_url(three_level_url: String): ZmlConfig {
        ZML_THREE_LEVEL_URL = three_level_url
        return this
    }

    //是播放什么课
    fun zml_class(zmlClass: String): ZmlConfig {
        ZML_ClASS = zmlClass
        return this
    }

    //年级
    fun grade(grade: String?): ZmlConfig {
        this.grade = grade
        return this
    }
}
