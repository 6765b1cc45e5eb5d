/*
 * Maps socket action names to BaseSocketEventFactory instances that build objects from a JSONArray
 * of options. The init block fills the table once. get rewrites some action names onto the two
 * edit keys, chooses which array to pass, then looks up the name and calls create on the factory
 * it finds. Several names share one factory instance, so brush and pressurepen, for example, reach
 * the same object.
 */
package com.zenvevio.lib.analyes

import com.zenvevio.lib.analyes.course.ScrollSlideOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.BrushOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.EllipseOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.EraserOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.EraserRectangle
import com.zenvevio.lib.analyes.whiteboard.bean.LineSegment
import com.zenvevio.lib.analyes.whiteboard.bean.LinearrowOptionBean
import com.zenvevio.lib.analyes.whiteboard.bean.RectangleOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.StarOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.TextToolOptionsBean
import com.zenvevio.lib.analyes.whiteboard.bean.TriangleOptionBean
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolChangeBean
import com.zenvevio.lib.analyes.whiteboard.bean.WhiteBoardToolEditBean

import org.json.JSONArray
import org.json.JSONException

object SocketEventFactory {

    //事件名到解析工厂的映射
    private val mFactorys = HashMap<String,BaseSocketEventFactory>(11)

    /**
     * Table keys for the two shared edit factories; get rewrites many *_edit and edit_* action
     * names onto these keys.
     */
    var KEY_EDITEVENT = "edit_event"
        private set
    var KEY_EDIT_CHANE_EVENT = "edit_change_event"
        private set

    init {
        KEY_EDITEVENT = "edit_event"
        KEY_EDIT_CHANE_EVENT = "edit_change_event"
        mFactorys["eraser"] = EraserOptionsBean()
        mFactorys["eraserrectangle"] = EraserRectangle()
        mFactorys["line"] = LineSegment()
        mFactorys["linearrow"] = LinearrowOptionBean()
        mFactorys["star"] = StarOptionsBean()
        // One instance is registered under both names, so either action reaches the same object.
        val brushOptionsBean = BrushOptionsBean()
        mFactorys["brush"] = brushOptionsBean
        mFactorys["pressurepen"] = brushOptionsBean
        val triangleOptionBean = TriangleOptionBean()
        mFactorys["triangle"] =triangleOptionBean
        mFactorys["s_triangle_edit"] =triangleOptionBean
        val rectangleOptionsBean = RectangleOptionsBean()
        mFactorys["rectangle"] =rectangleOptionsBean
        mFactorys["rectangle_edit"] =rectangleOptionsBean
        val ellipseOptionsBean = EllipseOptionsBean()
        mFactorys["ellipse"] =ellipseOptionsBean
        mFactorys["s_ellipse_edit"] =ellipseOptionsBean

        val textToolOptionsBean = TextToolOptionsBean()
        mFactorys["texttool"] = textToolOptionsBean
        mFactorys["text_edit"]= textToolOptionsBean
        //单页多动画的切换key
        mFactorys["!rotate-slide"] = ScrollSlideOptionsBean()
        //白板编辑
        mFactorys[KEY_EDITEVENT] = WhiteBoardToolEditBean()
        mFactorys[KEY_EDIT_CHANE_EVENT] = WhiteBoardToolChangeBean()
    }

    /**
     * Returns null when the action, after any rewriting, has no registered factory; otherwise
     * returns the result of that factory's create.
     */
    @Throws(JSONException::class)
    operator fun get(actionName: String,jsonArray: JSONArray):BaseSocketEventFactory?{
        var action=actionName
        var options=jsonArray
        // Edit and text actions keep the whole array as their options; every other action may have
        // the array narrowed by the else branch.
        when(action){
            "linedash_edit","circle_edit","linearrow_edit","line_edit","polygon_edit","coord_sys","ellipse_edit"->{
                action = KEY_EDITEVENT
            }
            "edit_regular","edit_recover","edit_delete","edit_delete_page"->{
                action = KEY_EDIT_CHANE_EVENT
            }
            "texttool","text_edit"->{

            }
            else->{
                //第5位是数组时，以该数组作为参数
                options = if (options.length() < 5 || options.get(4) !is JSONArray) {
                    jsonArray
                } else {
                    options.get(4) as JSONArray
                }
            }
        }
        val factory = mFactorys[action]
        return factory?.create(options)
    }
    /**
     * Checks the raw name only, without the rewriting done in get, so contain("circle_edit") is
     * false even though get handles it.
     */
    fun contain(actionName: String):Boolean{
        return mFactorys.containsKey(actionName)
    }
}
