/*
 * Exits the whole application through the application singleton whenever the home-key service
 * reports a Home press.
 */
package com.zenvevio.course.am.ai

import com.cyvozo.lib.basic.service.HomeKeyService
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication

object HomePressedListener : HomeKeyService.OnHomePressedListener {
    override fun onHomePressed() {
        ZenveVioCourseAmApplication.getInstance().exit()
    }

}
