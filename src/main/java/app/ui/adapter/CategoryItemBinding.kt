package app.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of a feature row (check icon and text). */
class CategoryItemBinding(val root: ConstraintLayout, val icon: ImageView, val categoryText: TextView, val kind: Int)
