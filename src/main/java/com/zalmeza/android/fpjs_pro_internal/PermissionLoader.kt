/*
 * Reads the permissions a package requests, each mapped to its flag, and reports any failure
 * without detail.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.pm.PackageManager

internal class PermissionLoader(
    private val packageManager: PackageManager?,
    private val packageName: String?
) {
    fun loadPermissions(): ProbeResult<Map<String, Int>, Unit> {
        val manager = packageManager
        val pkg = packageName
        // A missing manager or package name fails at once, without querying the system.
        return if (manager != null && pkg != null) {
            val result = runCatching {
                // The non-null assertion turns a null package info into an exception that
                // runCatching catches.
                manager.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS)!!.let {
                    val requestedPermissions = it.requestedPermissions ?: emptyArray<String>()
                    val permissionsToFlags = it.requestedPermissionsFlags ?: IntArray(0)
                    // Names and flags are paired by index, so lengths that differ count as a
                    // failure instead of being cut short.
                    if (requestedPermissions.size != permissionsToFlags.size) {
                        throw IllegalStateException()
                    }
                    return@runCatching requestedPermissions.toList().zip(permissionsToFlags.toList())
                        .filter { it.first != null }.toMap()
                }
            }
            // Any failure is reported without its cause
            when (val probeResult = result.toProbeResult()) {
                is ProbeSuccess -> probeResult
                is ProbeFailure -> ProbeFailure(Unit)
            }
        } else {
            ProbeFailure(Unit)
        }
    }
}
