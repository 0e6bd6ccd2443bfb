/*
 * Maps an Outcome whose error type is E to a value of its success type.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface ResultMapper<E> {
    <V> V map(Outcome<? extends V, ? extends E> result);
}
