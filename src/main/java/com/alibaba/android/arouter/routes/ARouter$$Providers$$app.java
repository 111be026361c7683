/*
 * Lists two service providers under the fully qualified name of the interface they are fetched
 * through, so a lookup by service type finds the implementing class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.drabetor.jieyu.utils.AppServiceImpl;
import com.drabetor.jieyu.utils.im.IMServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path reuses the mixed-case key of the matching app-group entry, so lookup by type and
    // lookup by path reach the same class.
    providers.put("com.landerex.framework.router.service.AppService", RouteMeta.build(RouteType.PROVIDER, AppServiceImpl.class, "/app/AppService", "app", null, -1, -2147483648));
    providers.put("com.landerex.framework.router.service.IMService", RouteMeta.build(RouteType.PROVIDER, IMServiceImpl.class, "/app/IMService", "app", null, -1, -2147483648));
  }
}
