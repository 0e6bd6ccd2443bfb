/*
 * Supplies the native bridge's source name as a function, and a null name throws.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class SourceNameLambda(private val loader: ReflectiveSourceLoader) : () -> String {

    override fun invoke(): String {
        return resolveName()
    }

    fun resolveName(): String {
        return loader.source.sourceName()!!
    }
}
