package sections

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView

/** Views of a link row. */
class TitleRowBinding(val root: ConstraintLayout, val titleText: TextView)
