package databinding

import androidx.recyclerview.widget.RecyclerView

/** Views of the image strip's layout (hidden layout number 2144636126): its list. */
class ImagesBinding(val rvHIVImages: RecyclerView)
