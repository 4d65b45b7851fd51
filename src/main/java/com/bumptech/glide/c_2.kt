package com.bumptech.glide

import android.content.Context
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import com.meltetia.sponge.R
import sessions.CleaningType
import java.util.Date
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The app's small view and text helpers (filed under Glide's package by the decompiler). */
object c_2 {
    /** Hides [view] without keeping its space. */
    @JvmStatic
    fun n(view: View) {
        view.visibility = View.GONE
    }

    /** Shows [view]. */
    @JvmStatic
    fun C(view: View) {
        view.visibility = View.VISIBLE
    }

    /** The colour that the theme gives to [attr]. */
    @JvmStatic
    fun x(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }

    @JvmStatic
    fun <T> o(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    @JvmStatic
    fun y(navController: NavController, directions: NavDirections) {
        navController.navigate(directions)
    }

    /** "January 2024" for a zero-based [month] and its [year]. */
    @JvmStatic
    fun k(month: Int, year: Int): String =
        SimpleDateFormat("MMMM", Locale.getDefault()).format(Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, month)
        }.time) + " " + year

    /** Appends [text] to [textView] in the colour that the theme gives to [attr]. */
    @JvmStatic
    fun d(textView: TextView, text: String, attr: Int) {
        val start = textView.text.length
        val styled = SpannableStringBuilder(textView.text).append(text)
        styled.setSpan(ForegroundColorSpan(x(textView.context, attr)), start, styled.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = styled
    }

    /** When [date] was, relative to now ("5 minutes ago"). */
    @JvmStatic
    fun A(date: Date?, context: Context): String =
        if (date == null) "" else DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /** The colour that tells a session's cleaning type apart. */
    @JvmStatic
    fun B(type: CleaningType?, context: Context): Int = ContextCompat.getColor(
        context,
        when (type) {
            CleaningType.MONTH_WISE -> R.color.type_month
            CleaningType.ALBUM_WISE -> R.color.type_album
            CleaningType.MEDIA_TYPE_WISE -> R.color.type_media_type
            CleaningType.RANDOM -> R.color.type_random
            null -> R.color.brand
        }
    )
}
