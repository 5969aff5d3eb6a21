package unnamed

/** The user calls that a web page may make through the JS bridge. */
interface UserJsApi {
    fun getUserToken(cb: JsBridgeCallbacks.Callback)
    fun requestData(data: String, cb: JsBridgeCallbacks.Callback)
    fun requestUserInfo(cb: JsBridgeCallbacks.Callback)
}
