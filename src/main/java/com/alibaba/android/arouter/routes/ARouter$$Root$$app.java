/*
 * Maps each group name to the class that loads that group's routes, so ARouter can load a group
 * lazily on the first lookup of a path in it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the app's @Route classes, in the form ARouter's compiler writes them.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the first segment of its group's paths, for example "lesson" for
    // "/lesson/currentlessonactivity". The order of the puts does not matter.
    routes.put("lesson", ARouter$$Group$$lesson.class);
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("portrait", ARouter$$Group$$portrait.class);
  }
}
