package app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.materialswitch.MaterialSwitch
import com.meltetia.sponge.R

/** View binding of an included-albums row (layout item_included_album). */
class ItemIncludedAlbumBinding(
    private val rootView: LinearLayout,
    val count: TextView,
    val name: TextView,
    val path: TextView,
    val size: TextView,
    val toggle: MaterialSwitch
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemIncludedAlbumBinding {
            val view = inflater.inflate(R.layout.item_included_album, parent, false)
            if (attachToParent) parent?.addView(view)
            return ItemIncludedAlbumBinding(
                view as LinearLayout,
                ViewBindings.findChildViewById(view, R.id.album_count)!!,
                ViewBindings.findChildViewById(view, R.id.album_name)!!,
                ViewBindings.findChildViewById(view, R.id.album_path)!!,
                ViewBindings.findChildViewById(view, R.id.album_size)!!,
                ViewBindings.findChildViewById(view, R.id.album_enabled)!!
            )
        }
    }
}
