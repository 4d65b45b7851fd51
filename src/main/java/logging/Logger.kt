package logging

import android.util.Log

/** Debug log of the app's steps. */
object Logger {
    fun log(vararg values: Any?) {
        Log.d("Sponge", values.joinToString())
    }

    fun logError() {
        Log.e("Sponge", "error")
    }
}
