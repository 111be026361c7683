/*
 * Fills AlbumInfoActivity's portrayId from the launching intent's extra when the router injects
 * arguments.
 */
package com.drabetor.jieyu.album.info

import com.alibaba.android.arouter.facade.template.ISyringe
import keys.RouterKeys

/**
 * 自动生成的路由参数注入辅助类
 */
class `AlbumInfoActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        // Any other target type makes this cast throw. A null portrayId with no extra ends up as
        // 0.
        val target = `object` as AlbumInfoActivity
        // A missing "portrayId" extra keeps the current value.
        target.portrayId = target.intent.getIntExtra(RouterKeys.portrayIdKey(), target.portrayId ?: 0)
    }
}
