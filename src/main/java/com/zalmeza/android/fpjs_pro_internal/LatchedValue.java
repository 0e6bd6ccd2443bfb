/*
 * Passes a value once between threads. The first set stores it and releases a one-count latch, and
 * get blocks on that latch, optionally with a millisecond timeout, before returning the stored
 * value.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LatchedValue<T> implements ValueReceiver<T> {

    public final T get(Long timeout) {
        try {
            // A timeout, in milliseconds, bounds the wait; an unset value then fails the check below.
            if (timeout == null) {
                this.latch.await();
            } else {
                this.latch.await(timeout, TimeUnit.MILLISECONDS);
            }
            // A count still at 1 means the timed wait ended before any set, so get throws
            // IllegalStateException rather than returning an unset value.
            if ((this.latch.getCount() == 0L ? 1 : 0) == 0) {
                throw new IllegalStateException("Check failed.".toString());
            }
            return this.value;
        } catch (Throwable thrown) {
            // Passes any throwable through unchanged, InterruptedException from await included,
            // without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void set(T data) {
        // Once the latch has reached zero, later values are ignored and the first stored value
        // stays.
        if ((this.latch.getCount() == 0L ? 1 : 0) != 0) return;

        this.value = data;
        this.latch.countDown();
    }

    /**
     * Volatile, so reads from other threads see the latest write.
     */
    private volatile T value;
    private final CountDownLatch latch = new CountDownLatch(1);

    private final Gate gate = new Gate();

    /**
     * The unchecked cast to a type variable throws any Throwable without declaring it; the return
     * type only lets callers write throw.
     */
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
