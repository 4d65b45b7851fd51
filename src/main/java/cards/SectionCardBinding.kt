package cards

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView

/** Views of a link card row. */
class SectionCardBinding(val root: MaterialCardView, val chipRecycler: RecyclerView, val card: MaterialCardView, val title: TextView)
