// Library internals that R8 merged into ActionClickListener; kept out of the build (README).
// Kinds 11 (popup.PopupController, unidentified), 18 (Material date picker internal), 24-26 (Material text-field
// end-icon delegates, package-private), and 17 (preview.MediaPreviewView, a control that exists nowhere in the
// project). No caller uses these kinds.
package app.lifecycle.bindings

import com.google.android.material.datepicker.k
import inputfield.ClearTextIconDelegate
import inputfield.DropdownIconDelegate
import inputfield.PasswordToggleIconDelegate
import popup.PopupController
import preview.MediaPreviewView

private fun libraryKinds(kind: Int, target: Any?) {
        when (kind) {
            11 -> {
                val binder = target as PopupController
                val dialog = binder.dialog
                dialog.dismiss()
            }
            17 -> {
                val mediaView = target as MediaPreviewView
                val config = mediaView.config
                // Ordinal 0 shows the media in the inline preview; ordinal 1 opens the full-screen
                // video screen; any other ordinal throws.
                when (config.media.type.ordinal) {
                    0 -> {
                        val uri = mediaView.config.media.mediaUri
                        mediaView.imagePreview.show(uri)
                    }
                    1 -> {
                        val context = mediaView.context
                        val intent = Intent(context, FullScreenVideoActivity::class.java)
                        val media = mediaView.config.media
                        val mediaUri = media.mediaUri
                        // The uri travels as a string, so the receiving screen has to parse it
                        // back.
                        intent.putExtra("mediaUri", mediaUri.toString())
                        intent.putExtra("orientation", media.orientation)
                        context.startActivity(intent)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            18 -> {
                val datePicker = target as k
                datePicker.e0()
            }
            24 -> {
                val binder = target as ClearTextIconDelegate
                val editText = binder.editText
                // With no attached edit text, the click does nothing and the icon state is left as
                // it is.
                if (editText != null) {
                    editText.text?.clear()
                    binder.refreshIconState()
                }
            }
            25 -> {
                val binder = target as DropdownIconDelegate
                binder.toggleDropdown()
            }
            26 -> {
                val binder = target as PasswordToggleIconDelegate
                val textView = binder.editText
                if (textView != null) {
                    // Swapping the transformation method can move the cursor, so the selection end
                    // is saved and restored afterwards; a negative value means there is no
                    // selection to restore.
                    val cursorEnd = textView.selectionEnd
                    // Masked text becomes plain; anything else, including no method, becomes
                    // masked.
                    if (binder.editText != null && binder.editText.transformationMethod is PasswordTransformationMethod) {
                        binder.editText.transformationMethod = null
                    } else {
                        binder.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursorEnd >= 0) {
                        binder.editText.setSelection(cursorEnd)
                    }
                    binder.refreshIconState()
                }
            }
        }
}
