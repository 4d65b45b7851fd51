package images

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meltetia.sponge.R
import media.ImageItem

/** Thumbnails of the image strip; the item at [selectedIndex] is shown selected, a tap goes to [onImageClick]. */
class ImageListAdapter(diff: DiffUtil.ItemCallback<Any>) : ListAdapter<Any, ImageListAdapter.ImageHolder>(diff) {
    var onImageClick: (ImageItem) -> Unit = {}
    var selectedIndex = 0

    /** Holder of one thumbnail of the strip. */
    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_strip_image, parent, false) as ImageView)

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val item = getItem(position) as ImageItem
        item.selected = position == selectedIndex
        holder.image.isSelected = item.selected
        holder.image.alpha = if (item.selected) 1f else 0.5f
        Glide.with(holder.image).load(item.mediaStoreItem.contentUri).into(holder.image)
        holder.image.setOnClickListener { onImageClick(item) }
    }
}
