/*
 * Holds the relative endpoint paths for the mock exam module and chooses a base URL from a stored
 * environment setting.
 */
package com.zenvevio.course.am.mock

import com.cyvozo.lib.basic.utils.PreferencesUtils

object Constants {
    val REPORT = "simulation/Report"
    val QUESTION = "exam/newSimulation"
    val CORRECTION = "exam/simulationCorrecting"

    /**
     * Reads the saved "environment" int, defaulting to 1 (production) when unset; values 3 and 4
     * share one host, and any other value yields an empty string.
     */
    fun getBaseUrl() = when (PreferencesUtils.getInt("environment", 1)) {
        1 -> "https://exam-h5.prod-host.example/"
        2 -> "http://exam-h5.uat-host.example/"
        3, 4 -> "http://exam.test-host.example/"
        else -> ""
    }

}
