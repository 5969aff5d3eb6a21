package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Where push callbacks meet the app: the registration id and alias, the bit set of events seen
 * ([events]) and the stream of messages ([messages], the latest replayed to a new collector).
 */
object PushCenter {
    @Volatile
    var registrationId: String? = null
        private set

    @Volatile
    var alias: String? = null
        private set

    val events = MutableStateFlow(0)

    val messages = MutableSharedFlow<PushMessage>(replay = 1, extraBufferCapacity = 64)

    fun updateRegistrationId(id: String?) {
        registrationId = id
    }

    fun updateAlias(alias: String?) {
        this.alias = alias
    }

    fun onEvent(event: Int) {
        events.update { it or event }
    }
}
