/*
 * Lists the two server environments, each with a numeric type, label and host prefix.
 */
package com.landerex.framework.utils.config

enum class ServiceType(val type: Int, val desc: String, val prefix: String) {

    /**
     * 测试环境
     */
    TEST(0, "测试环境", "www."),

    /**
     * 正式环境
     */
    RELEASE(1, "正式环境", ""),
    ;
}
