package app.core

/**
 * Activity体系匹配
 */
interface OnBackPressedListener {
    /**
     * 返回Key
     *
     * @return 是否消费该返回事件
     */
    fun onBackPressed(): Boolean
}
