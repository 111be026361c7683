/*
 * Registers one navigation interceptor class under key 1, which the router uses as that
 * interceptor's priority when ordering its chain.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.drabetor.jieyu.utils.ActivityAnimationInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, ActivityAnimationInterceptor.class);
  }
}
