/*
 * Shows DrawerItem entries as RecyclerView rows. Each row's click calls setSelected with the
 * holder's current position. That marks only that entry as checked, rebinds every row so the title
 * tints follow, and then reports the position to the listener.
 */
package menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.universalwallpaper.space.astronaut.universe.galaxywallpapers.galaxy.spacewallpaper4k.R

/** The menu's rows; a tap on one selects it. */
class MenuAdapter(private val items: List<DrawerItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: OnItemSelectedListener? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.item_drawer, parent, false)
        val holder = object : RecyclerView.ViewHolder(row) {}
        // The position is read at click time, because a holder is reused for other entries. If it
        // is NO_POSITION (-1), no index matches, so every entry ends up unchecked.
        row.setOnClickListener { setSelected(holder.adapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = items[position].bind(holder.itemView)

    /** Checks the entry at [position], unchecks the others and tells the listener. */
    fun setSelected(position: Int) {
        items.forEachIndexed { index, item -> item.checked = index == position }
        // The whole list is redrawn because the previously checked row is not tracked.
        notifyDataSetChanged()
        listener?.onItemSelected(position)
    }
}
