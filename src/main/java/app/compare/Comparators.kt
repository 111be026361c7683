package app.compare

/**
 * 比较器工具文件
 * 提供：
 * 1. 空安全比较函数
 * 2. 自然顺序比较器（naturalOrder）
 */

// ===================== 空安全比较函数 =====================

/**
 * 空安全比较
 * 
 * @param T 必须实现 Comparable 接口
 * @param a 第一个对象（可为 null）
 * @param b 第二个对象（可为 null）
 * @return 比较结果
 */
fun <T : Comparable<*>> nullSafeCompare(a: T?, b: T?): Int {
    // The identity check runs first, so two nulls give 0 before either null branch. Null sorts
    // first: nullSafeCompare(null, 5) is -1.
    return when {
        a === b -> 0   // 引用相等或都为null
        a == null -> -1 // a为null，认为比b小
        b == null -> 1  // b为null，认为比a小
        else -> @Suppress("UNCHECKED_CAST") (a as Comparable<Any>).compareTo(b)  // 正常比较
    }
}

// ===================== 自然顺序比较器 =====================

/**
 * 自然顺序比较器
 * 用于比较实现了 Comparable 接口的类型
 * 
 * 注意：泛型参数 T 必须继承 Comparable<T>
 * 
 * @return 自然顺序比较器
 */
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = 
    @Suppress("UNCHECKED_CAST") 
    (app.compare.NaturalOrderComparator as Comparator<T>)
