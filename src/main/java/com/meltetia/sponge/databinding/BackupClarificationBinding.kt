package com.meltetia.sponge.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding of the backup clarification screen's layout. */
class BackupClarificationBinding(
    private val rootView: ConstraintLayout,
    val titleView: TextView,
    val button: MaterialButton,
    val textView: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
