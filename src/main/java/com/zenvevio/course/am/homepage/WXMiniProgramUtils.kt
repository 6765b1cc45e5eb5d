/*
 * Launches a WeChat mini program page through the WeChat OpenSDK, falling back to a fixed program
 * id and the index page when none is given. It appends the stored user's id, real name and an APP
 * channel marker to the page path as query parameters. jumpToWx only opens the WeChat app.
 */
package com.zenvevio.course.am.homepage

import android.content.Context

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cyvozo.lib.basic.utils.StringUtils
import com.zenvevio.course.am.db.helper.UserInfoDaoHelper

object WXMiniProgramUtils {
    private const val APP_ID = "YOUR_WX_APP_ID"
    @JvmStatic
    fun jump(context: Context, userName:String?, path: String?) {
        val api = WXAPIFactory.createWXAPI(context, APP_ID)
        val bean = UserInfoDaoHelper.get()
        val req = WXLaunchMiniProgram.Req()
        req.userName = if (StringUtils.isBlank(userName)) "YOUR_MINI_PROGRAM_ID" else userName// 填小程序原始id
        var realPath = path
        if (StringUtils.isBlank(path)) {
            realPath = "pages/index/index"
        }
        // The separator keeps the query valid: "pages/a?x=1" gets "&", while "pages/index/index"
        // gets "?".
        val symbol = if (realPath!!.contains("?")) "&" else "?"
        //上报userId、userName、channel参数到小程序内
        realPath += "${symbol}user_id=${bean?.userId}&user_name=${bean?.realName}&channel=APP"
        req.path = realPath                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0// 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }
    @JvmStatic
    fun jumpToWx(context:Context){
        val api = WXAPIFactory.createWXAPI(context, APP_ID)
        api.openWXApp()
    }
}
