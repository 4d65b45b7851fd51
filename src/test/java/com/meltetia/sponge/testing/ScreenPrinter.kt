package com.meltetia.sponge.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Writes what the screen shows: visible texts, buttons (in brackets) and list rows. */
object ScreenPrinter {
    fun describe(activity: Activity): String = StringBuilder().also { walk(activity.window.decorView, it, "") }.toString()

    private fun walk(view: View, out: StringBuilder, indent: String) {
        if (!view.isShown) return
        when {
            view is Button -> out.append(indent).append("[").append(view.text).append("]\n")
            view is TextView && view.text.isNotBlank() -> out.append(indent).append(view.text).append("\n")
            view.isClickable && view !is ViewGroup && view.contentDescription != null ->
                out.append(indent).append("[").append(view.contentDescription).append("]\n")
        }
        if (view is RecyclerView) {
            out.append(indent).append("list (").append(view.adapter?.itemCount ?: 0).append(" rows):\n")
            for (i in 0 until view.childCount) {
                out.append(indent).append("  - row\n")
                walk(view.getChildAt(i), out, "$indent    ")
            }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) walk(view.getChildAt(i), out, indent)
        }
    }
}
