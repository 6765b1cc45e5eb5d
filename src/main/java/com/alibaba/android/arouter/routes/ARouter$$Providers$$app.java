/*
 * Indexes the app's providers by the fully qualified name of the interface they implement, so a
 * lookup by interface class finds JsonServiceImpl without knowing its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.zenvevio.course.am.util.JsonServiceImpl;

import java.util.Map;

/**
 * The app's ARouter services by the interface they implement, in the form ARouter's compiler writes them.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path and group here must match the entry in the "service" group, so a lookup by
    // interface and a lookup by path resolve to the same route.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, -2147483648));
  }
}
