package app.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.google.android.material.card.MaterialCardView
import prompt.PromptClickListener
import prompt.PromptDismissListener
import prompt.PromptSpec

/** The app's message sheet: a title, a message and one or two choices, as [PromptSpec] describes. */
class NfMessageDialog(@JvmField var target: Any?, @JvmField val kind: Int) {

    /**
     * target must be a PromptSpec. missingId tracks the id being looked up, so the exception names
     * the first view that is absent.
     */
    fun show() {
        val spec = target as PromptSpec
        val context = spec.context
        val dialog = SheetDialog(context)
        // Inflated without a parent; setContentView below needs the root to be a LinearLayout.
        val view = LayoutInflater.from(context).inflate(2131492965, null, false)
        var missingId = 2131296572
        val messageView = ViewFinder.findChildViewById<View>(view, 2131296572) as TextView?
        if (messageView != null) {
            missingId = 2131297016
            val positiveCard = ViewFinder.findChildViewById<View>(view, 2131297016) as MaterialCardView?
            if (positiveCard != null) {
                missingId = 2131297017
                val positiveText = ViewFinder.findChildViewById<View>(view, 2131297017) as TextView?
                if (positiveText != null) {
                    missingId = 2131297087
                    val negativeCard = ViewFinder.findChildViewById<View>(view, 2131297087) as MaterialCardView?
                    if (negativeCard != null) {
                        missingId = 2131297088
                        val negativeText = ViewFinder.findChildViewById<View>(view, 2131297088) as TextView?
                        if (negativeText != null) {
                            missingId = 2131297250
                            val titleView = ViewFinder.findChildViewById<View>(view, 2131297250) as TextView?
                            if (titleView != null) {
                                dialog.setContentView(view as LinearLayout)
                                titleView.text = spec.title
                                messageView.text = spec.message
                                positiveText.text = spec.positiveLabel
                                val negativeLabel = spec.negativeLabel
                                // With no negative label the card still gets its click listener
                                // and stroke color.
                                if (negativeLabel == null) {
                                    com.bumptech.glide.c_2.n(negativeCard)
                                } else {
                                    negativeText.text = negativeLabel
                                }
                                dialog.setOnDismissListener(PromptDismissListener(this, dialog))
                                // Index 0 marks the positive choice and 1 the negative one.
                                positiveCard.setOnClickListener(PromptClickListener(this, dialog, 0))
                                negativeCard.setOnClickListener(PromptClickListener(this, dialog, 1))
                                positiveCard.setCardBackgroundColor(spec.accentColor)
                                positiveCard.strokeColor = spec.accentColor
                                negativeCard.strokeColor = spec.accentColor
                                dialog.show()
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
