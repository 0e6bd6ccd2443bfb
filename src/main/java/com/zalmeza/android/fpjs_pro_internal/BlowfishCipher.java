/*
 * Holds three public int indexes and two static helpers: an in-place int array reversal and the
 * Blowfish round function, which reads the shared default S-boxes.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class BlowfishCipher {


    public int indexA;

    public int indexB;

    public int indexC;


    public static void reverse(int[] an_array) {
        for (int i = 0; i < an_array.length / 2; i++) {
            int swap = an_array[i];
            an_array[i] = an_array[an_array.length - i - 1];
            an_array[an_array.length - i - 1] = swap;
        }
    }


    // Blowfish F function over the four S-boxes.
    public static int round(int num) {
        BlowfishBoxes blowfish = BlowfishBoxes.DEFAULT;
        // Splits num into bytes, high byte first, then computes ((S0 + S1) ^ S2) + S3, with int
        // addition wrapping modulo 2^32.
        return ((blowfish.sBoxes[0][(num >>> 24) & 0xff] +
                blowfish.sBoxes[1][(num >>> 16) & 0xff]
        ) ^ blowfish.sBoxes[2][(num >>> 8) & 0xff]
        ) +
                blowfish.sBoxes[3][num & 0xff];
    }

}
