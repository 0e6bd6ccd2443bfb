/*
 * Holds a certificate array, plus a static helper that caches the process id and rereads it only
 * when a shared call counter is a multiple of 6526819.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Process;

import java.security.cert.Certificate;

public final class CertificateChain {
    public static int processId;
    public static int pidCounter;
    public final Certificate[] certificates;

    public CertificateChain(Certificate[] certificates) {
        this.certificates = certificates;
    }

    // Refreshes the cached process id once every 6526819 calls.
    public static int nextProcessId() {
        int current = pidCounter;
        // The first call sees counter 0, so it fetches the pid; calls 1 through 6526818 return the
        // cached value.
        int remainder = current % 6526819;
        pidCounter = current + 1;
        if (remainder != 0) {
            return processId;
        } else {
            processId = Process.myPid();
            return processId;
        }
    }
}
