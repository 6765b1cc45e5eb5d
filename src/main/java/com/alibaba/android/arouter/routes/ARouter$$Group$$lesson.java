/*
 * Registers the activity routes of the "lesson" group. ARouter calls loadInto the first time it
 * needs a path in this group, and the path "/lesson/currentlessonactivity" then resolves to
 * CurrentLessonActivity with no typed extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvevio.course.am.currentlesson.CurrentLessonActivity;

import java.util.Map;

/**
 * Routes of group "lesson", in the form ARouter's compiler writes them.
 */
public class ARouter$$Group$$lesson implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key must equal the path given to build, or a lookup by path misses this entry.
    atlas.put("/lesson/currentlessonactivity", RouteMeta.build(RouteType.ACTIVITY, CurrentLessonActivity.class, "/lesson/currentlessonactivity", "lesson", null, -1, -2147483648));
  }
}
