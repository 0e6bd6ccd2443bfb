/*
 * Supplies a session id, the session's ClientConfig, a string header map and info collected from a
 * certificate chain.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

public interface SessionInfoProvider {
    String getSessionId();

    ClientConfig getSessionState();

    Map<String, Object> collectInfo(CertificateChain chain);

    Map<String, String> getHeaders();
}
