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

    fun report(vararg values: Any?) {
        Log.w("Sponge", values.joinToString())
    }

    fun d(vararg values: Any?) {
        Log.d("Sponge", values.joinToString())
    }

    fun info(vararg values: Any?) {
        Log.i("Sponge", values.joinToString())
    }

    fun debug(vararg values: Any?) {
        Log.d("Sponge", values.joinToString())
    }

    fun warn(vararg values: Any?) {
        Log.w("Sponge", values.joinToString())
    }

    fun error(vararg values: Any?) {
        Log.e("Sponge", values.joinToString())
    }
}
