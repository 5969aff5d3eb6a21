package unnamed

/** One push message as the app sees it. */
data class PushMessage(
    val type: PushMessageType,
    val title: String,
    val content: String,
    val extras: Map<String, String>,
    val opened: Boolean
)
