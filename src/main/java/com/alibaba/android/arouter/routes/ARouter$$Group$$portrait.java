/*
 * Registers the "portrait" group's one activity route. When ARouter first loads this group, the
 * path "/portrait/classroom" maps to PortraitClassRoomActivity along with one declared extra.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvozo.portrait.classroom.PortraitClassRoomActivity;

import java.util.Map;

/**
 * Routes of group "portrait", in the form ARouter's compiler writes them.
 */
public class ARouter$$Group$$portrait implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace initializer builds an anonymous HashMap subclass. It lists the extra
    // "portraitParams" with the type code ARouter's autowiring uses to read that extra into the
    // activity.
    atlas.put("/portrait/classroom", RouteMeta.build(RouteType.ACTIVITY, PortraitClassRoomActivity.class, "/portrait/classroom", "portrait", new java.util.HashMap<String, Integer>(){{put("portraitParams", 11); }}, -1, -2147483648));
  }
}
