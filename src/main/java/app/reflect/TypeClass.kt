/*
 * Two extensions turn a KClass into its Java Class by reading jClass through
 * ClassBasedDeclarationContainer. toJavaClass returns that class as it is. toWrapperClass also
 * swaps primitive classes for their boxed types: Int::class, whose jClass is the primitive int,
 * yields java.lang.Integer. Classes that are not primitive pass through unchanged.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

fun <T : Any> KClass<T>.toJavaClass(): Class<T> {
    return (this as ClassBasedDeclarationContainer).jClass as Class<T>
}

inline fun <T : Any> KClass<T>.toWrapperClass(): Class<T> {
    return (this as ClassBasedDeclarationContainer).jClass.let { j ->
        if (j.isPrimitive)
            // Matches on the primitive's Java name, and "void" maps to Void.
            when (j.name) {
                "int" -> Int::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                else -> j
            }
        else j
    } as Class<T>
}
