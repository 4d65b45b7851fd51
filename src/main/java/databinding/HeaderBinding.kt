package databinding

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Views of the header control's layout. */
class HeaderBinding(
    val ibHeaderBackButton: ImageButton,
    val ibHeaderMenuButton: ImageButton,
    val tvHeaderTitle: TextView,
    val rvHeaderMenu: RecyclerView
)
