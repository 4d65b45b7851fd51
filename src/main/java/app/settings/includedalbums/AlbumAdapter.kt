/*
 * Binds Album items into inflated rows that show count, formatted size, name, path and a toggle
 * reflecting isIncluded. Each bind attaches a new toggle listener built for that position and
 * album.
 */
package app.settings.includedalbums

import app.databinding.ItemIncludedAlbumBinding
import androidx.recyclerview.widget.DiffUtil.ItemCallback as AdapterHost
import androidx.recyclerview.widget.ListAdapter as BaseItemAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as CommonViewHolder

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup

import np.NPFog

class AlbumAdapter(host: AdapterHost<Any>) : BaseItemAdapter<Any, CommonViewHolder>(host) {
    var includeListener: FunctionReferenceWrapper? = null
    var excludeListener: FunctionReferenceWrapper? = null
    var thumbnailsEnabled: Boolean = false
    var allowEdit: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonViewHolder {
        val b = ItemIncludedAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlbumViewHolder(b)
    }

    override fun onBindViewHolder(holder: CommonViewHolder, position: Int) {
        // Both casts assume every holder is an AlbumViewHolder and every item an Album; anything
        // else throws ClassCastException.
        val h = holder as AlbumViewHolder
        
        val album = getItem(position) as Album
        
        val b = h.binding
        val ctx = b.root.context

        // The old listener is cleared first, so setting the checked state on a recycled row does
        // not fire a callback meant for the previous album.
        b.toggle.setOnCheckedChangeListener(null)
        b.toggle.isChecked = album.isIncluded

        b.count.text = ctx.getString(NPFog.d(2144046464), album.itemsCount)
        b.size.text = Formatter.formatShortFileSize(ctx, album.size)
        b.name.text = album.bucketDisplayName
        b.path.text = album.path

        // An excluded album can always be toggled, but an included one only when allowEdit is
        // true; included with allowEdit false gives a disabled switch.
        b.toggle.isEnabled = !album.isIncluded || allowEdit

        b.toggle.setOnCheckedChangeListener(AlbumToggleListener(this, position, b, album))

    }

}
