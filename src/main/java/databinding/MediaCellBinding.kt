package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R

/** View binding of a media grid cell (layout item_media_cell): thumbnail, selection icon, days-left badge. */
class MediaCellBinding(
    private val rootView: MaterialCardView,
    val card: MaterialCardView,
    val thumbnail: ImageView,
    val selectionIcon: ImageView,
    val dateCard: View,
    val dateText: TextView,
    val clickTarget: View
) : ViewBinding {
    override fun getRoot(): MaterialCardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): MediaCellBinding {
            val view = inflater.inflate(R.layout.item_media_cell, parent, false) as MaterialCardView
            return MediaCellBinding(
                view,
                view,
                ViewBindings.findChildViewById(view, R.id.thumbnail)!!,
                ViewBindings.findChildViewById(view, R.id.selection_icon)!!,
                ViewBindings.findChildViewById(view, R.id.date_card)!!,
                ViewBindings.findChildViewById(view, R.id.date_text)!!,
                ViewBindings.findChildViewById(view, R.id.click_target)!!
            )
        }
    }
}
