package com.zalmeza.android.fpjs_pro_internal

import java.util.Random

internal class ElementListResult private constructor(
    value : Map<String, Any?>?,
    status : SignalResult.Status
) : SignalResult(
    DeviceSignalKind.ElementList.key(),
    value, status
){

    companion object{
        var counter = 0
        var callCount = 0

        /**
         * An empty list gives Empty, not Ok, with a null value; a failure drops its error and
         * gives Failed.
         */
        fun from(signal: Outcome<List<ElementRecord>, ElementCollector.Error>) =
            when(signal){
                is Success -> signal
                    .value
                    .takeIf{
                        it.isNotEmpty()
                    }?.let {
                        // Each element becomes its own map under "el", alongside the summary and
                        // digest of the whole list.
                        ElementListResult(
                            mapOf(
                                DeviceSignalKind.ElementSummary.key() to ElementStats.describe(it),
                                DeviceSignalKind.ElementDigest.key() to SeedSource.next().let { first ->
                                    val last = SeedSource.next()
                                    // The value named last is drawn second, before the two inline
                                    // SeedSource.next() calls, so the draws in order go to
                                    // arguments 1, 7, 4 and 5; reordering these lines changes the
                                    // inputs. The cast throws ClassCastException unless the call
                                    // returns an Int.
                                    ElementStats.call(
                                        first,
                                        -102070740, 102070740,
                                        SeedSource.next(),
                                        SeedSource.next(),
                                        arrayOf<Any>(it),
                                        last
                                    ) as Int
                                },
                                "el" to it.map { element ->
                                    mapOf(
                                        DeviceSignalKind.ElementName.key() to
                                                element.name,
                                        DeviceSignalKind.ElementKind.key() to
                                                element.kind,
                                        DeviceSignalKind.ElementOwner.key() to
                                                element.owner,
                                        DeviceSignalKind.ElementVersion.key() to
                                                element.version,
                                        DeviceSignalKind.ElementState.key() to
                                                element.state,
                                        DeviceSignalKind.ElementOrigin.key() to
                                                element.origin,
                                        DeviceSignalKind.ElementDetail.key() to
                                                element.detail,
                                        DeviceSignalKind.ElementFlags.key() to
                                                element.flags,
                                        DeviceSignalKind.ElementSize.key() to
                                                element.size,
                                        DeviceSignalKind.ElementExtra.key() to
                                                element.extra
                                    )
                                }
                            ),
                            SignalResult.Status.Ok
                        )
                    } ?: ElementListResult(
                        null,
                        SignalResult.Status.Empty
                    )
                is Failure -> ElementListResult(
                    null,
                    SignalResult.Status.Failed
                )
            }

        // Draws a new random value once every 8470226 calls
        fun randomSample() : Int {
            // The remainder is taken before the increment, so the first call (callCount 0) draws;
            // calls 1 to 8470225 return that value.
            val remainder = callCount % 8470226
            callCount++
            if(remainder != 0) return counter
            counter = Random().nextInt()
            return counter
        }
    }
}
