package prompt

import android.content.Context

/**
 * What a message sheet shows, and what each of its choices does. Each action is called with the
 * sheet's [payload] and the sheet itself.
 */
class PromptSpec(val context: Context) {
    var title: String = ""
    var message: String = ""
    var positiveLabel: String = ""
    var negativeLabel: String? = null
    var accentColor: Int = 0
    var payload: Any? = null
    var onPositive: ((Any?, Any?) -> Any?)? = null
    var onNegative: ((Any?, Any?) -> Any?)? = null
    var onDismiss: ((Any?, Any?) -> Any?)? = null
}
