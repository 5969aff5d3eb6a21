/*
 * Thin wrappers over android.util.Log. The two-argument error logs under the tag "App", and t may
 * be null.
 */
package unnamed

import android.util.Log

object AppLog {
    fun warn(tag: String, msg: String, t: Throwable?) {
        Log.w(tag, msg, t)
    }

    fun error(tag: String, msg: String, t: Throwable?) {
        Log.e(tag, msg, t)
    }

    fun error(msg: String, t: Throwable?) = error("App", msg, t)
}
