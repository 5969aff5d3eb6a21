package unnamed

/** The signed-in user's token, null when signed out. */
object UserSession {
    @Volatile
    var token: String? = null

    fun logout() {
        token = null
    }
}
