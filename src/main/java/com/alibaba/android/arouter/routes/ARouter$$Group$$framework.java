/*
 * Adds three activity routes of the "framework" group to the router's shared atlas, keyed by
 * mixed-case path with a lowercased path inside each RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.landerex.framework.utils.debug.explorer.FileExplorerActivity;
import com.landerex.framework.utils.webview.container.ProcessWebViewActivity;
import com.landerex.framework.utils.webview.container.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$framework implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // None of these routes declares extras, so each passes null for the parameter map. Priority
    // and extra use the same -1 and Integer.MIN_VALUE as the app group.
    atlas.put("/framework/FileExplorerActivity", RouteMeta.build(RouteType.ACTIVITY, FileExplorerActivity.class, "/framework/fileexploreractivity", "framework", null, -1, -2147483648));
    atlas.put("/framework/ProcessWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, ProcessWebViewActivity.class, "/framework/processwebviewactivity", "framework", null, -1, -2147483648));
    atlas.put("/framework/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/framework/webviewactivity", "framework", null, -1, -2147483648));
  }
}
