package com.zalmeza.android.fpjs_pro_internal

internal class ResultCache(
    private val api : KeyValueStorage,
    private val key : String,
    private val serializer: ElementListSerializer
)  {

    sealed class LoadError{
        object Unavailable : LoadError()
    }

    /**
     * Both methods lock on this instance, so a write and a read through it never interleave.
     */
    @Synchronized
    fun sendEvents(events : List<ElementRecord>) : Outcome<Unit, Throwable>
            = when(val serialized = serializer.serialize(events)){
                is Success -> api.write(serialized.value, key)
                is Failure -> serialized
            }

    @Synchronized
    fun load() : Outcome<List<ElementRecord>, LoadError> = when(val stored = api.read(key)){
        is Success -> when(val restored = serializer.deserialize(stored.value)){
            is Success -> restored
            is Failure -> Failure(LoadError.Unavailable)
        }
        is Failure -> when(stored.error){
            // Nothing stored yet is an empty list, not an error.
            KeyValueStorage.ReadError.NotFound -> Success(emptyList())
            // Read and deserialize failures both collapse to Unavailable.
            KeyValueStorage.ReadError.Failed -> Failure(LoadError.Unavailable)
        }
    }

}
