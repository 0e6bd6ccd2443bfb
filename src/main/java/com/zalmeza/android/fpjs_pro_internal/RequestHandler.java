/*
 * Supplies session information: a label read from a RequestConfig at construction, the shared
 * ClientConfig.Default time source, and an empty header map. getSessionState and getHeaders return
 * stored fields. collectInfo and getSessionToken pack their arguments into an Object[] and route
 * them through fetchEncodedRaw. That method calls either getLabel, which yields an empty map, or
 * readLabel, which yields the label. Several methods step the static counters stateA and stateH
 * and branch on their parity.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class RequestHandler implements SessionInfoProvider {
    private static int stateA = 1;
    private static int stateH;
    private final String label;
    /**
     * Set to ClientConfig.Default.INSTANCE for every handler.
     */
    private final ClientConfig.Default timeSource;
    /**
     * An empty map from Kotlin's emptyMap; getHeaders returns it as is.
     */
    private final Map<String, String> headers;

    // Opaque dispatch: picks one of the two implementations from the arithmetic on its arguments.
    public static Object fetchEncodedRaw(int i, int i1, int i2, int i3, int i4, int i5, Object[] os) {
        int i6 = ~i;
        int i7 = ~i4;
        int i8 = ~(~i1 | i6) | ~(i6 | i4) | ~(i7 | i1 | i);
        int i9 = i1 | i;
        int i10 = i7 | i9;
        int i11 = ~(i4 | i1) | ~i9;
        int i12 = i1 + i + i3 + 1068639271 * i2 + -1919980423 * i5;
        int i13 = i12 * i12;
        int i14 = i1 * 982247175 + 1844138806 + i * 982247175 + i8 * -762 + i10 * -762 + i11 * 762 + i3 * 982246413
                + i2 * 1533776379 + i5 * 1016546853 + i13 * -1070530560;
        // The helper is chosen by whether the wrapped sum equals 1. The caller's cast must match
        // the helper, since getLabel returns a Map and readLabel returns the label String.
        return i1 * 1648758371 - 594280448 + 1648758371 * i + i8 * -226102882 + -226102882 * i10 + 226102882 * i11
                + 1422655488 * i3 + -1693188096 * i2 + 611057664 * i5 + -810221568 * i13 + i14 * i14 * 1708326912 != 1
                ? getLabel(os) : readLabel(os);
    }

    public RequestHandler(RequestConfig component) {
        // The label String is read once here and kept for the handler's lifetime.
        this.label = component.getLabelText();
        this.timeSource = ClientConfig.Default.INSTANCE;
        this.headers = MapsKt.emptyMap();
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.SessionInfoProvider
    public final ClientConfig getSessionState() {
        int stateA = RequestHandler.stateA;
        // The XOR plus the doubled AND is stateA + 1, so from stateA = 1, stateH becomes 2.
        int i = (stateA ^ 1) + ((stateA & 1) << 1);
        stateH = i % 128;
        int i1 = i % 2;
        ClientConfig clientConfig = (ClientConfig) getTimeSource();
        int stateA1 = RequestHandler.stateA;
        // This form is also a plain sum, stateA + 41. From stateA = 1 it gives 42, which is even,
        // so the stored ClientConfig is returned.
        int i2 = ((stateA1 | 0x29) << 1) - (stateA1 ^ 0x29);
        stateH = i2 % 128;
        if ((i2 % 2 != 0 ? 0 : 1) != 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return clientConfig;
    }

    private static Object readLabel(Object[] os) {
        // os[0] must be the RequestHandler whose label is wanted. Both sums below use the same
        // stateH, so i and i2 are equal. For example, stateH = 0 gives 77, which is odd, so the
        // label is returned.
        RequestHandler requestHandler = (RequestHandler) os[0];
        int stateH = RequestHandler.stateH;
        int i = (stateH ^ 0x4d) + ((stateH & 0x4d) << 1);
        stateA = i % 128;
        int i1 = i % 2;
        String str = requestHandler.label;
        int i2 = (stateH ^ 0x4d) + ((stateH & 0x4d) << 1);
        stateA = i2 % 128;
        if ((i2 % 2 == 0 ? 0 : 1) != 0) {
            return str;
        }
        int i3 = 88 / 0;
        return str;
    }

    private ClientConfig.Default getTimeSource() {
        // This is stateA + 49. From stateA = 1 it gives 50, which is even, so the field is read in
        // the else branch.
        int i = stateA + 50 - 1;
        stateH = i % 128;
        ClientConfig.Default source;
        if ((i % 2 != 0 ? 37 : 41) != 41) {
            source = this.timeSource;
            int i1 = 65 / 0;
        } else {
            source = this.timeSource;
        }
        return source;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.SessionInfoProvider
    public final Map<String, String> getHeaders() {
        int stateA = RequestHandler.stateA;
        // This is stateA + 111. From 1 it gives 112, which is even, so the headers map is
        // returned.
        int i = (stateA & 0x6f) + (stateA | 0x6f);
        stateH = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
        return headers;
    }

    private static Object getLabel(Object[] os) {
        RequestHandler requestHandler = (RequestHandler) os[0];
        // Requires os to hold two elements, a RequestHandler and then a CertificateChain. Neither
        // is used in building the result, which is Kotlin's emptyMap.
        CertificateChain certificateChain = (CertificateChain) os[1];
        int i = RequestHandler.stateH + 63;
        stateA = i % 128;
        int i1 = i % 2;
        Map map = MapsKt.emptyMap();
        int stateH = RequestHandler.stateH;
        int i2 = (stateH ^ 0x27) + ((stateH & 0x27) << 1);
        stateA = i2 % 128;
        if ((i2 % 2 == 0 ? 55 : 93) == 55) {
            throw null;
        }
        return map;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.SessionInfoProvider
    public final Map<String, Object> collectInfo(CertificateChain certificateChain) {
        // The handler and the chain are packed in this order to match getLabel's reads of os[0]
        // and os[1]. The result is cast to Map.
        Object[] objArr = {this, certificateChain};
        int n = com.zalmeza.android.fpjs_pro.UnknownError.opaqueInt();
        int n2 = com.zalmeza.android.fpjs_pro.UnknownError.opaqueInt();
        return (Map) fetchEncodedRaw(697642165, -697642165,
                com.zalmeza.android.fpjs_pro.UnknownError.opaqueInt(), n2, n,
                com.zalmeza.android.fpjs_pro.UnknownError.opaqueInt(), objArr);
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.SessionInfoProvider
    public final String getSessionToken() {
        // Only one element is packed here, which matches readLabel reading only os[0]. The result
        // is cast to String.
        Object[] objArr = {this};
        int n = com.zalmeza.android.fpjs_pro.UnknownError.opaqueInt();
        int n2 = com.zalmeza.android.fpjs_pro.UnknownError.opaqueInt();
        return (String) fetchEncodedRaw(1167192840, -1167192839,
                com.zalmeza.android.fpjs_pro.UnknownError.opaqueInt(), n2, n,
                com.zalmeza.android.fpjs_pro.UnknownError.opaqueInt(), objArr);
    }
}
