/*
 * Returns the user system service; the unchecked cast throws on a null or mismatched result.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.UserManager

internal class UserManagerProvider(
    private val context: Context
) : (Any?) -> UserManager {
    override fun invoke(input: Any?): UserManager {
        return context.getSystemService(Context.USER_SERVICE) as UserManager
    }
}
