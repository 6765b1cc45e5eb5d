/*
 * Registers the "service" group's provider route. "/service/json" resolves to a JsonServiceImpl
 * instance, which ARouter creates once and then reuses for that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvevio.course.am.util.JsonServiceImpl;

import java.util.Map;

/**
 * Routes of group "service", in the form ARouter's compiler writes them.
 */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER rather than ACTIVITY makes navigation return a service object instead of starting a
    // screen. The same class is listed again in the providers index under its interface name.
    atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, -2147483648));
  }
}
