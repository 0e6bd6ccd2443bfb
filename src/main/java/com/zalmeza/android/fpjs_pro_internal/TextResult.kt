package com.zalmeza.android.fpjs_pro_internal

internal class TextResult private constructor(
    value : String?,
    status : SignalResult.Status
) : SignalResult(
    DeviceSignalKind.TextValue.key(),
    value, status
){

    companion object{
        /**
         * A failure drops its error, giving a null value with Failed status.
         */
        fun from(signal : Outcome<String, Throwable>) = when(signal){
            is Success -> TextResult(signal.value, SignalResult.Status.Ok)
            is Failure -> TextResult(null, SignalResult.Status.Failed)
        }
    }
}
