package actions

import android.widget.FrameLayout
import android.widget.ImageButton

/** Views of a header menu icon. */
class ActionItemBinding(val kind: Int, val root: FrameLayout, val imageButton: ImageButton)
