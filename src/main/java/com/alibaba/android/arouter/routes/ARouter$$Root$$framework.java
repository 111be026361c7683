/*
 * Adds the framework module's route group to the root map that ARouter passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the framework module: the route group "framework" and the table that holds it.
 */
public class ARouter$$Root$$framework implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The class is stored rather than an instance, so the group table is built only when it is
    // instantiated.
    routes.put("framework", ARouter$$Group$$framework.class);
  }
}
