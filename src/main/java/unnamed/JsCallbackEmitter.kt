package unnamed

/** Sends a result back to the JS callback with the given id. */
fun interface JsCallbackEmitter {
    fun emit(callbackId: String, result: String)
}
