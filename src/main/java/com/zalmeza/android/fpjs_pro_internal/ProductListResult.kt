package com.zalmeza.android.fpjs_pro_internal

import android.os.SystemClock

internal class ProductListResult private constructor(
    value: List<Map<String, Any?>>?,
    status: SignalResult.Status
) : SignalResult(
    DeviceSignalKind.ProductList.key(),
    value, status
){

    companion object{

        /**
         * An empty product list still yields Ok; a failure drops its error and yields a null
         * value.
         */
        fun from(signal : Outcome<List<ProductCollector.Product>, Throwable>)
               = when(signal){
            is Success -> ProductListResult(
                signal.value.map{
                    mapOf(
                        DeviceSignalKind.ProductName.key() to it.name(),
                        DeviceSignalKind.ProductValue.key() to it.value()
                    )
                },
                SignalResult.Status.Ok
            )
            is Failure -> ProductListResult(
                null,
                SignalResult.Status.Failed
            )
        }

        var counter  = 0
        var callCount = 0

        // Refreshes the cached value once every 8201621 calls
        fun elapsedTimeSample() : Int{
            // callCount starts at 0, so the first call samples; toInt wraps after 2,147,483,647 ms
            // (about 24.8 days) of uptime.
            if(callCount % 8201621 == 0) counter =
                SystemClock.elapsedRealtime().toInt()
            callCount++
            return counter
        }

    }
}
