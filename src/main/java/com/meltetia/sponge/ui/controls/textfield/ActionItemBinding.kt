package com.meltetia.sponge.ui.controls.textfield

import android.widget.EditText
import android.widget.TextView

/** Views of the text field control: label, input and error line. */
class ActionItemBinding(val textView: TextView, val editText: EditText, val errorTextView: TextView)
