/*
 * Logged in means the token is neither null nor only whitespace.
 */
package unnamed

object LoginState {
    fun isLogin(): Boolean = !UserSession.token.isNullOrBlank()
}
