package jsbridge

import org.json.JSONException

/**
 * JS 调用原生的方法
 * 1.通过name查找处理者
 * 2.由处理者实现方法
 */
interface JsAction {

    /**
     * JS 调用原生的方法名称
     */
    fun getName(): String

    /**
     * JS 所需要执行的动作
     */
    @Throws(JSONException::class)
    fun execute(data: String?): String?
}
