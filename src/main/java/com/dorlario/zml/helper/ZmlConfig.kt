/*
 * Holds process-wide URLs, a class name and a grade as mutable globals. Its chainable setters
 * overwrite a value and return the object itself.
 */
package com.dorlario.zml.helper

object ZmlConfig {
    var ZML_DEFAULT_URL = "https://zml.platform.example"
    var ZML_TWO_LEVEL_URL = "https://zml-origin.platform.example"
    var ZML_THREE_LEVEL_URL = "https://chat.platform.example/zmlplayer"

    /**
     * Stays empty until zml_class is called, and ZmlApiHelper.startClass takes an empty value as
     * the cue to run the full init.
     */
    var ZML_ClASS = ""
    var grade: String? = ""

    fun zml_default_url(defaultUrl: String): ZmlConfig {
        ZML_DEFAULT_URL = defaultUrl
        return this
    }

    fun zml_two_level_url(two_level_url: String): ZmlConfig {
        ZML_TWO_LEVEL_URL = two_level_url
        return this
    }

    fun zml_three_level_url(three_level_url: String): ZmlConfig {
        ZML_THREE_LEVEL_URL = three_level_url
        return this
    }

    fun zml_class(zmlClass: String): ZmlConfig {
        ZML_ClASS = zmlClass
        return this
    }

    fun grade(grade: String?): ZmlConfig {
        this.grade = grade
        return this
    }


}
