/*
 * Wraps one int and returns it boxed from getValueType by way of readValue. Both methods also step
 * the shared static counters accessCounter and accessSeed with bit arithmetic that reduces to
 * plain addition, and each result is kept in 0..127 by the modulo.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class IntValueHolder extends LazyValue {
    private static int accessCounter;
    private static int accessSeed = 1;
    private final int value;

    @Override
    public final Object getValueType() {
        int seed = accessSeed;
        // (seed ^ 119) + ((seed & 119) << 1) equals seed + 119. With the starting seed of 1 this
        // is 120, so accessCounter becomes 120.
        int i3 = (seed ^ 119) + ((seed & 119) << 1);
        accessCounter = i3 % 128;
        int parity = i3 % 2;
        Integer integer = readValue();
        int counter = accessCounter;
        // Likewise equals counter + 39. With counter 120 this gives 159, so accessSeed becomes 31.
        int i4 = ((counter | 39) << 1) - (counter ^ 39);
        accessSeed = i4 % 128;
        if ((i4 % 2 == 0 ? 0 : 1) != 0) {
            return integer;
        }
        int trap = 4 / 0;
        return integer;
    }

    public IntValueHolder(int value) {
        super(null);
        this.value = value;
    }

    private Integer readValue() {
        int cachedSeed = accessCounter;
        // (a & 87) + (a | 87) equals a + 87.
        int i2 = (cachedSeed & 87) + (cachedSeed | 87);
        accessSeed = i2 % 128;
        if ((i2 % 2 == 0 ? 31 : 17) != 17) {
            Integer.valueOf(this.value);
            throw null;
        }
        return Integer.valueOf(this.value);
    }
}
