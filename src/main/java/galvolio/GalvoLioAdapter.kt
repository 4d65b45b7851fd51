package galvolio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.galvolio.AlbumItem
import com.google.android.material.materialswitch.MaterialSwitch
import com.meltetia.sponge.R

/** Rows of the move-to albums screen: album name, folder path and a switch that offers it as a target. */
class GalvoLioAdapter(var albums: List<AlbumItem>) : RecyclerView.Adapter<GalvoLioAdapter.Holder>() {

    /** One album row. */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.album_name)
        val path: TextView = view.findViewById(R.id.album_path)
        val toggle: MaterialSwitch = view.findViewById(R.id.album_enabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_galvolio_album, parent, false))

    override fun getItemCount(): Int = albums.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val album = albums[position]
        holder.name.text = album.name
        holder.path.text = album.path
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.isChecked = album.enabled
        holder.toggle.setOnCheckedChangeListener { _, checked -> album.enabled = checked }
    }
}
