package com.zalmeza.android.fpjs_pro_internal;

import java.util.Random;

public final class NonceGenerator extends NonceBase {
    public static int value;
    public static int number;

    public NonceGenerator(String prefixBase64, NonceBase.Config notBeforeBase64) {
        super(SlotHolder16.Default.INSTANCE.decodeString(), prefixBase64, notBeforeBase64);
    }

    // Draws a new random value once every 5063883 calls and returns the cached one otherwise.
    public static int getNextNonce() {
        int local = number;
        int remainder = local % 5063883;
        number = local + 1;
        if (remainder != 0) {
            return value;
        }
        return (value = new Random().nextInt());
    }

}
