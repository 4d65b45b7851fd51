/*
 * A compound input control that inflates a label, an edit box and an error line, configures them
 * from XML styled attributes, and checks the typed text with a rule chosen by the edit box's input
 * type. The constructor reads the attributes once and keeps the TypedArray open, because
 * refreshErrorView and setError read flags from it again later. A failed validate goes through
 * setError(Int) to setError(String), which fills and reveals the error line, swaps the edit box
 * background and may start an animation.
 */
package com.meltetia.sponge.ui.controls.textfield

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.c_2
import com.meltetia.sponge.R

import androidx.viewbinding.ViewBindings


import java.util.Locale
import java.util.regex.Pattern

import logging.Logger

import np.NPFog

import touch.FieldTouchListener

import watchers.FieldTextWatcher

class TextField(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs) {

    /**
     * Built once in init, and only after all three child views are found.
     */
    private val binding       : ActionItemBinding
    /**
     * Kept for the field's lifetime: refreshErrorView reads index 4 and setError reads index 6
     * long after construction.
     */
    private val styledAttrs   : TypedArray
    /**
     * Only the else branch of validate uses this; e-mail and password fields reject empty input
     * whether or not they are mandatory.
     */
    var mandatory     : Boolean = false
    var userEditable  : Boolean = true

    init {
        val root = LayoutInflater.from(context)
            .inflate(NPFog.d(2144636103), this, false)
        addView(root)

        // Each lookup runs only when the earlier ones succeeded, so the check below names the
        // first missing ID; for example, with edit_text absent the message names edit_text and
        // error_text_view is never searched.
        val textView     = ViewBindings.findChildViewById<View>(root, R.id.text_view) as TextView?
        val editText     = if (textView != null)        ViewBindings.findChildViewById<View>(root, R.id.edit_text) as EditText? else null
        val errorTextView = if (textView != null && editText != null) ViewBindings.findChildViewById<View>(root, R.id.error_text_view) as TextView? else null

        if (textView == null || editText == null || errorTextView == null) {
            val missingId = if (textView == null) R.id.text_view
                            else if (editText == null) R.id.edit_text
                            else R.id.error_text_view
            throw NullPointerException("Missing required view with ID: " +
                root.resources.getResourceName(missingId))
        }

        binding = ActionItemBinding(textView, editText, errorTextView)

        styledAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.TextField, 0, 0)

        // Index 2 is the label; a missing or empty label sends textView to c_2.n, otherwise it
        // gets the text and goes to c_2.C.
        val labelText = styledAttrs.getString(2)
        if (labelText.isNullOrEmpty()) {
            c_2.n(textView)
        } else {
            textView.text = labelText
            c_2.C(textView)
        }

        val placeholder = styledAttrs.getString(3)
        if (!placeholder.isNullOrEmpty()) {
            editText.hint = placeholder
        }

        // Stored unchanged on the edit box, so validate's switch sees exactly this value; 0 when
        // the attribute is absent.
        val inputType = styledAttrs.getInt(0, DEFAULT_VALUE)
        editText.inputType = inputType
        // Index 1 set to true means disabled; the disabled property inverts the same isEnabled
        // flag.
        editText.isEnabled = !styledAttrs.getBoolean(1, false)

        mandatory    = styledAttrs.getBoolean(5, false)
        userEditable = styledAttrs.getBoolean(7, true)

        if (!userEditable) {
            // Throws IllegalStateException when a non-editable field also declares an input type;
            // removing the key listener blocks typing, but the text setter still works.
            check(inputType == DEFAULT_VALUE) { "Input type must not be set for a non user editable field" }
            editText.keyListener = null
        }

        editText.addTextChangedListener(FieldTextWatcher(this, 1))
        editText.setOnTouchListener(FieldTouchListener(this, 0))

        refreshErrorView()
    }

    var disabled: Boolean
        get() = !binding.editText.isEnabled
        set(value) { binding.editText.isEnabled = !value }

    /**
     * The setter goes through setText, so the registered FieldTextWatcher also sees changes made
     * in code.
     */
    var text: String
        get() = binding.editText.text.toString()
        set(value) = binding.editText.setText(value)

    /**
     * Only the exact values 33 and 129 pick a rule; an input type with extra flags combined falls
     * into the else branch.
     */
    fun validate(): Boolean {
        val currentText = binding.editText.text.toString()

        when (binding.editText.inputType) {
            // Text input with the e-mail address variation
            33 -> {
                val trimmed = currentText
                    .lowercase(Locale.getDefault()).trim()
                val emailPattern = Pattern.compile(
                    "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
                if (trimmed.isEmpty() ||
                    !emailPattern.matcher(trimmed).matches()) {
                    setError(2131951817)
                    return false
                }
            }
            // Text input with the password variation
            129 -> {
                // Counts untrimmed characters: "12345" fails, and "123456" or six spaces pass.
                if (currentText.length < 6) {
                    setError(2131952178)
                    return false
                }
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val length = binding.editText.text?.length ?: 0
                Logger.log()
                // Empty fails only when mandatory; whitespace-only text passes because it is not
                // trimmed here.
                if (mandatory && binding.editText.text.isNullOrEmpty()) {
                    setError(2131951768)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Acts only while the error line is VISIBLE: it restores the background, then either hides the
     * line with INVISIBLE, which keeps its layout space, or passes it to c_2.n, depending on index
     * 4 (default true).
     */
    fun refreshErrorView() {
        if (binding.errorTextView.visibility == View.VISIBLE) {
            binding.editText.setBackgroundResource(2131165325)

            val sampleError = styledAttrs.getBoolean(4, true)
            binding.errorTextView.apply {
                if (sampleError) {
                    visibility = View.INVISIBLE
                    text = "sample error"
                } else {
                    c_2.n(this)
                }
            }
        }
    }

    fun setError(resId: Int) {
        setError(context.getString(resId))
    }

    /**
     * The message is set before the error view goes to c_2.C; the animation runs only when index 6
     * is true, which is the default.
     */
    fun setError(message: String) {
        binding.errorTextView.apply {
            text = message
            c_2.C(this)
        }
        binding.editText.setBackgroundResource(2131165324)

        if (styledAttrs.getBoolean(6, true)) {
            binding.editText.startAnimation(
                AnimationUtils.loadAnimation(context, 2130772025))
        }
    }

    companion object {
        /**
         * Default for attribute index 0, and the only input type allowed when userEditable is
         * false.
         */
        const val DEFAULT_VALUE: Int = 0
    }
}
