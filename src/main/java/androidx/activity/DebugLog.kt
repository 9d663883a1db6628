package androidx.activity

import android.util.Log

/**
 * The app's own logging helper.
 */
object DebugLog {
    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
