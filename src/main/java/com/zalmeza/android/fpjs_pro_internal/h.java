/*
 * Exposes one string getter per constructor collaborator. D8871 reads G8931.vD14832N6715, and
 * setPivotYN16904 passes the getContentDescriptionT29053 object to that class's static
 * setPivotYN16904; both turn null into an empty string. vD14832N6715 returns component7.component9
 * unchanged. Two static counters, named like two of the getters, are shared by all instances and
 * updated by each getter.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.HeaderRestricted;

public final class h {
    private static int setPivotYN16904;
    private static int vD14832N6715 = 1;
    private final G8931 component5;
    private final component7 component9;
    private final getContentDescriptionT29053 D8871;

    public h(G8931 primarySource, component7 secondary, getContentDescriptionT29053 descriptor) {
        this.component5 = primarySource;
        this.component9 = secondary;
        D8871 = descriptor;
    }

    public final String D8871() {
        int i = h.setPivotYN16904 + 73;
        vD14832N6715 = i % 128;
        String str;
        if ((i % 2 == 0 ? 82 : 94) != 82) {
            str = component5.vD14832N6715();
            if ((str == null ? 77 : 32) == 77) {
                str = "";
            }
        } else {
            str = component5.vD14832N6715();
            int quotient = 27 / 0;
            if ((str == null ? 1 : 0) != 0) {
                str = "";
            }
        }
        int counter = h.setPivotYN16904;
        // This equals counter + 43: for counter 1, (1 ^ 43) is 42 and (1 & 43) << 1 is 2, giving
        // 44.
        int next = (counter ^ 0x2b) + ((counter & 0x2b) << 1);
        vD14832N6715 = next % 128;
        int parity = next % 2;
        return str;
    }

    public final String vD14832N6715() {
        int i = setPivotYN16904 + 46 - 1;
        vD14832N6715 = i % 128;
        int parity = i % 2;
        String component9 = this.component9.component9();
        int next = vD14832N6715 + 37;
        setPivotYN16904 = next % 128;
        if ((next % 2 != 0 ? 74 : 78) != 78) {
            throw null;
        }
        return component9;
    }

    public final String setPivotYN16904() {
        int counter = h.vD14832N6715;
        // This equals counter + 107: for counter 1 it is 1 + 107 = 108.
        int i = (counter & 0x6b) + (counter | 0x6b);
        h.setPivotYN16904 = i % 128;
        int parity = i % 2;
        Object[] args = {D8871};
        int first = HeaderRestricted.component9();
        int second = HeaderRestricted.component9();
        // Arguments evaluate left to right, so the first int argument is the third
        // HeaderRestricted.component9() result and the last is the fourth, while first and second
        // were fetched before both.
        String str = (String) getContentDescriptionT29053.setPivotYN16904(args, HeaderRestricted.component9(), first,
                second, 1890510962, -1890510962, HeaderRestricted.component9());
        if ((str == null ? 1 : 0) == 1) {
            int current = h.setPivotYN16904;
            int next = current + 99;
            h.vD14832N6715 = next % 128;
            int nextParity = next % 2;
            int after = current + 2 - 1;
            h.vD14832N6715 = after % 128;
            int afterParity = after % 2;
            str = "";
        }
        return str;
    }
}
