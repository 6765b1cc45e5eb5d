/*
 * Supplies the settings that the ZMApiConfig base asks for: user id, token and grade from
 * UserInfoDaoHelper, the download configuration, local server options and lesson URLs. Each method
 * reads stored values when called rather than keeping them in fields.
 */
package com.zenvevio.course.am.localzml

import android.content.Context
import com.zaldetec.download.DownLoadConfig
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper
import com.zenvevio.lib.common.constants.AppConstants
import com.zenvevio.lib.core.utils.PreferencesUtils
import com.zenvevio.lib_helper.ZMApiConfig
import com.zenvevio.lib_helper.ZmlConfig
import com.zenvevio.lib_local.LocalZmlConfig

class LessonConfig(context: Context) : ZMApiConfig(context) {
    override fun userId(): String {
        return UserInfoDaoHelper.getUserId()
    }

    override fun downLoadConfig(): DownLoadConfig {
        // DownLoadConfig is referenced as a single shared object, so every call returns that same
        // instance.
        return DownLoadConfig
    }

    override fun token(): String {
        return UserInfoDaoHelper.getAccessToken()

    }

    /**
     * With no stored value the default of 1 selects "pro"; a stored 3, for example, falls to
     * "test".
     */
    override fun localConfig(): LocalZmlConfig {
        // stored environment: 1 = production, 2 = UAT, anything else = test
        val env = when (PreferencesUtils.getInt("environment", 1)) {
            1 -> "pro"
            2 -> "uat"
            else -> "test"
        }
        return LocalZmlConfig.appId("YOUR_APP_ID")
                .serverType(env)
                .port(8989)
                .setIsDebug(false)
    }

    override fun zmlConfig(): ZmlConfig {

        // The class query always requests the mobile student view, while grade is read from the
        // stored user at call time.
        return ZmlConfig.zml_class("?device=mobile&role=student&usage=class")
                .zml_default_url(AppConstants.getBaseZml())
                .zml_two_level_url("https://files.example")
                .zml_three_level_url("https://live.example/viewer")
                .grade(UserInfoDaoHelper.getGrade())

    }
}
