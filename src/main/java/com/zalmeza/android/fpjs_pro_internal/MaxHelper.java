/*
 * Reduces lists of ValueEntry records to single numbers. maxOfLongs finds the entry with the
 * largest amount and returns that amount minus its baseline. sizeOf and countTagged wrap the list
 * in an Object[] and pass it, with values from SeedSource, to dispatchCall. dispatchCall runs
 * either maxHelper, which dispatches again with countTagged's constants, or computeSize, which
 * counts entries whose tag is set. maxOfLongs, maxHelper, computeMaxLong and computeSize step the
 * shared static counters stateA and stateB modulo 128 and branch on their parity. nextCachedMax
 * separately caches the maximum heap size.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MaxHelper {
    /**
     * Number of nextCachedMax calls so far; it decides when cachedMax is refreshed.
     */
    public static int counter;
    private static int stateB;
    private static int stateA = 1;
    /**
     * Last value read from Runtime.maxMemory, narrowed to int.
     */
    public static int cachedMax;

    public static final long maxOfLongs(List list) {
        // This is stateB + 77. With stateB at 0 it gives 77, which is odd, so the else branch
        // returns computeMaxLong's result.
        int i = stateB + 78 - 1;
        stateA = i % 128;
        long l;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            l = computeMaxLong(list);
            int i1 = 64 / 0;
        } else {
            l = computeMaxLong(list);
        }
        return l;
    }

    // Opaque dispatch: picks one of the two implementations from the arithmetic on its arguments.
    public static Object dispatchCall(int i, int i1, int i2, int i3, int i4, Object[] os, int i5) {
        int i6 = ~i1;
        int i7 = ~i | i6;
        int i8 = ~i7;
        int i9 = ~(i6 | i2) | i8;
        int i10 = ~(i6 | ~i2 | i) | ~(i7 | i2) | ~(i1 | i2 | i);
        int i11 = ~(i | i1) | (i2 | i8);
        int i12 = i1 + i2 + i5 + 5090439 * i3 + -1076018391 * i4;
        int i13 = i12 * i12;
        int i14 = i1 * -1092730454 + 799718796 + i2 * -1092731068 + i9 * -307 + i10 * -307 + i11 * 307
                + i5 * -1092730761 + i3 * 1582232257 + i4 * 741505039 + i13 * -1125187584;
        // All of this arithmetic is int and wraps on overflow. The helper is chosen by whether the
        // final sum equals 1. Both helpers return a boxed Integer.
        return 1425068070 * i1 - 1475346432 + 1088368604 * i2 + i9 * -168349733 + -168349733 * i10 + 168349733 * i11
                + 1256718336 * i5 + 1616379904 * i3 + -1222115328 * i4 + 1028194304 * i13 + i14 * i14 * -410583040 != 1
                ? maxHelper(os) : computeSize(os);
    }

    private static Object maxHelper(Object[] os) {
        // os[0] must be a List. It is wrapped again and dispatched with the same constant pair
        // that countTagged uses, and the int result is boxed back as the return value.
        List list = (List) os[0];
        int stateA = MaxHelper.stateA;
        int i = (stateA & 0x33) + (stateA | 0x33);
        MaxHelper.stateB = i % 128;
        if ((i % 2 != 0 ? 40 : 27) != 40) {
            Object[] os1 = {list};
            int n = SeedSource.next();
            int n2 = SeedSource.next();
            return ((Integer) dispatchCall(n, 397327950, -397327949, SeedSource.next(), SeedSource.next(), os1,
                    n2)).intValue();
        }
        Object[] os1 = {list};
        int n = SeedSource.next();
        int n2 = SeedSource.next();
        ((Integer) dispatchCall(n, 397327950, -397327949, SeedSource.next(), SeedSource.next(), os1, n2))
                .intValue();
        throw null;
    }

    // Entry with the largest amount; returns its amount minus baseline, or 0 if any part is missing.
    private static final long computeMaxLong(List<ValueEntry> list) {
        int stateB = MaxHelper.stateB;
        int i = (stateB & 0x3d) + (stateB | 0x3d);
        MaxHelper.stateA = i % 128;
        int i1 = i % 2;
        // An empty list leaves o null, so the method returns 0. Otherwise o starts at the first
        // entry.
        Iterator iterator = ((Iterable) list).iterator();
        int i2 = !iterator.hasNext() ? 43 : 13;
        int i3 = 0;
        Object o;
        if (i2 != 13) {
            int i4 = MaxHelper.stateA + 86 - 1;
            MaxHelper.stateB = i4 % 128;
            int i5 = i4 % 2;
            o = null;
        } else {
            o = iterator.next();
            // With a single entry the loop is skipped, and that entry is used whatever its amount.
            if ((!iterator.hasNext() ? 43 : 34) != 43) {
                Number amount = ((ValueEntry) o).amount;
                long l = (amount != null ? 37 : 58) != 58 ? amount.longValue() : 0L;
                int stateA = MaxHelper.stateA;
                int i4 = (stateA ^ 0x3b) + ((stateA & 0x3b) << 1);
                MaxHelper.stateB = i4 % 128;
                int i5 = i4 % 2;
                do {
                    Object o1;
                    Object o2 = o1 = iterator.next();
                    Number amount1 = ((ValueEntry) o1).amount;
                    long l1;
                    // A null amount counts as 0 in the comparison.
                    if ((amount1 != null ? 1 : 0) != 1) {
                        l1 = 0L;
                    } else {
                        l1 = amount1.longValue();
                    }
                    // Strict less-than keeps the earliest of equal maxima. For example, amounts
                    // [5, null, 9, 9] compare as 5, 0, 9, 9 and select the entry at index 2.
                    if (l < l1) {
                        int i6 = MaxHelper.stateA + 73;
                        MaxHelper.stateB = i6 % 128;
                        int i7 = i6 % 2;
                        o = o2;
                        l = l1;
                    }
                } while (iterator.hasNext());
                int i6 = MaxHelper.stateB + 33;
                MaxHelper.stateA = i6 % 128;
                int i7 = i6 % 2;
            } else {
                int i4 = MaxHelper.stateA + 8 - 1;
                int i5 = MaxHelper.stateB = i4 % 128;
                int i6 = i4 % 2;
                int i7 = i5 + 124 - 1;
                MaxHelper.stateA = i7 % 128;
                int i8 = i7 % 2;
            }
        }
        ValueEntry valueEntry = (ValueEntry) o;
        if ((valueEntry != null ? 1 : 0) != 0) {
            int i4 = MaxHelper.stateA + 61;
            MaxHelper.stateB = i4 % 128;
            int i5 = i4 % 2;
            // The chosen entry's amount and baseline must both be non-null. If either is null,
            // number stays null and the method returns 0.
            Long amount = valueEntry.amount;
            Number number;
            if ((amount != null ? 55 : 78) != 78) {
                long longValue = ((Number) amount).longValue();
                Long baseline = valueEntry.baseline;
                if ((baseline != null ? 1 : i3) != 0) {
                    int stateA = MaxHelper.stateA;
                    int i6 = (stateA & 0x1b) + (stateA | 0x1b);
                    MaxHelper.stateB = i6 % 128;
                    // Both arms of the parity choice read the same baseline, so the result is
                    // amount minus baseline either way: amount 9 and baseline 4 give 5. The long
                    // subtraction wraps on overflow without an error.
                    number = longValue
                            - ((i6 % 2 != 0 ? 1 : 5) != 1 ? ((Number) baseline).longValue()
                                    : ((Number) baseline).longValue());
                } else {
                    number = null;
                }
            } else {
                int stateA = MaxHelper.stateA;
                int i6 = ((stateA | 0x63) << 1) - (stateA ^ 0x63);
                MaxHelper.stateB = i6 % 128;
                int i7 = i6 % 2;
                number = null;
            }
            if (number != null) {
                int i6 = MaxHelper.stateA + 105;
                MaxHelper.stateB = i6 % 128;
                if (i6 % 2 != 0) {
                    number.longValue();
                    throw null;
                }
                return number.longValue();
            }
        }
        return 0L;
    }

    // Counts the entries that have a tag.
    private static Object computeSize(Object[] os) {
        // os[0] must be a List of ValueEntry.
        List list = (List) os[0];
        int stateA = MaxHelper.stateA;
        int i = (stateA ^ 0x25) + ((stateA & 0x25) << 1);
        MaxHelper.stateB = i % 128;
        int i1 = i % 2 != 0 ? 5 : 10;
        Iterable iterable = (Iterable) list;
        if (i1 != 10) {
            boolean z = iterable instanceof Collection;
            ((Object) null).hashCode();
            throw null;
        }
        // An empty Collection skips the loop and returns 0 through the tail below. Any other
        // Iterable, or a non-empty Collection, is walked one element at a time.
        if ((iterable instanceof Collection ? 47 : 65) != 47 || (((Collection) iterable).isEmpty() ? 1 : 0) != 1) {
            Iterator iterator = iterable.iterator();
            int stateB = MaxHelper.stateB;
            int i2 = ((stateB | 0x21) << 1) - (stateB ^ 0x21);
            MaxHelper.stateA = i2 % 128;
            int i3 = i2 % 2;
            int i4 = 0;
            while ((iterator.hasNext() ? 0 : 1) == 0) {
                int stateA1 = MaxHelper.stateA;
                int i5 = (stateA1 ^ 0x57) + ((stateA1 & 0x57) << 1);
                MaxHelper.stateB = i5 % 128;
                if (i5 % 2 != 0) {
                    String tag = ((ValueEntry) iterator.next()).tag;
                    throw null;
                }
                // Each entry with a non-null tag adds one to the count; entries with a null tag
                // are passed over.
                if (((((ValueEntry) iterator.next()).tag != null ? 1 : 0) != 0 ? 1 : 0) != 0) {
                    int stateA2 = MaxHelper.stateA;
                    int i6 = (stateA2 & 0x71) + (stateA2 | 0x71);
                    MaxHelper.stateB = i6 % 128;
                    if (i6 % 2 != 0) {
                        i4 += 104;
                        if ((--i4 < 0 ? 0 : 21) == 21) {
                            continue;
                        }
                    } else if (++i4 >= 0) {
                        continue;
                    }
                    stateA2 += 41;
                    MaxHelper.stateB = stateA2 % 128;
                    if ((stateA2 % 2 != 0 ? 93 : 58) != 58) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                    CollectionsKt.throwCountOverflow();
                }
            }
            int i5 = MaxHelper.stateB + 125;
            MaxHelper.stateA = i5 % 128;
            int i6 = i5 % 2;
            return i4;
        }
        int stateB = MaxHelper.stateB;
        int i2 = (stateB & 0x7d) + (stateB | 0x7d);
        MaxHelper.stateA = i2 % 128;
        int i3 = i2 % 2;
        int i4 = (stateB & 0x77) + (stateB | 0x77);
        MaxHelper.stateA = i4 % 128;
        if ((i4 % 2 == 0 ? 29 : 92) != 92) {
            throw null;
        }
        return 0;
    }

    // Refreshes the cached value only once every 7103657 calls.
    public static int nextCachedMax() {
        // counter starts at 0, so the first call reads maxMemory. Calls 7103658, 14207315 and so
        // on read it again; every other call returns the cached value.
        int count = MaxHelper.counter;
        int i = count % 7103657;
        MaxHelper.counter = count + 1;
        if (i != 0) {
            return cachedMax;
        }
        return cachedMax = (int) Runtime.getRuntime().maxMemory();
    }

    /**
     * Wraps the list for dispatchCall with its own constant pair and unboxes the Integer that
     * comes back.
     */
    public static final int sizeOf(List list) {
        Object[] objArr = {list};
        int n = SeedSource.next();
        int n2 = SeedSource.next();
        return ((Integer) dispatchCall(n, -102070740, 102070740, SeedSource.next(), SeedSource.next(), objArr,
                n2)).intValue();
    }

    /**
     * Uses the same constant pair as maxHelper, so the path taken depends only on the seeds drawn.
     */
    private static final int countTagged(List<ValueEntry> list) {
        Object[] objArr = {list};
        int n = SeedSource.next();
        int n2 = SeedSource.next();
        return ((Integer) dispatchCall(n, 397327950, -397327949, SeedSource.next(), SeedSource.next(), objArr,
                n2)).intValue();
    }
}
