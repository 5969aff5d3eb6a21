package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/** Asks the UI shell to open the login screen; [requests] carries needRedirect. */
object LoginNavigator {
    val requests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    fun toLogin(needRedirect: Boolean) {
        requests.tryEmit(needRedirect)
    }
}
