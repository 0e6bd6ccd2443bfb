package com.zalmeza.android.fpjs_pro_internal

object StatusCodeMapper {

    @JvmStatic
    fun toStatusCode(slot: Slot): Int {
        // This when has no else branch, so adding a Slot value stops compilation until that value
        // is given a code here.
        return when (slot) {
            Slot.Ready -> 0
            Slot.Granted -> 1
            Slot.Limited -> 2
            Slot.Absent -> 3
            Slot.Unknown -> 4
            Slot.Revoked -> 5
            Slot.Denied -> 6
        }
    }

    @JvmField
    var callCount = 0

    @JvmField
    var cachedTid = 0

    // Refreshes the cached thread id on the first call and then once every 6534108 calls.
    @JvmStatic
    fun currentTid(): Int {
        if (callCount % 6534108 == 0) {
            cachedTid = android.os.Process.myTid()
        }
        callCount++
        return cachedTid
    }
}
