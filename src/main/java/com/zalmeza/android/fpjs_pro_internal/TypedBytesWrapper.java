/*
 * Abstract BytesWrapper subclass carrying a type parameter T for its subclasses.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class TypedBytesWrapper<T> extends BytesWrapper {
    public TypedBytesWrapper(byte[] bytes) {
        super(bytes);
    }
}
