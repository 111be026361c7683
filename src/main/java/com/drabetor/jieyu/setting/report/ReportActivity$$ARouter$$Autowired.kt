/*
 * Copies the userId extra from a ReportActivity's own intent into its field. inject throws
 * ClassCastException when given any other object.
 */
package com.drabetor.jieyu.setting.report

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * 路由参数注入辅助类：ReportActivity 的 userId
 */
class `ReportActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as ReportActivity
        // A missing "userId" extra keeps the current value.
        target.userId = target.intent.getIntExtra("userId", target.userId)
    }
}
