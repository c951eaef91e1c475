/*
 * Holds one menu entry's icon, title and check state, and writes them into a row view that has
 * icon and title children.
 */
package menu

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.universalwallpaper.space.astronaut.universe.galaxywallpapers.galaxy.spacewallpaper4k.R

/** One menu entry; its title takes [selectedTint] while checked, else [textTint]. */
class DrawerItem(private val icon: Drawable?, private val title: String) {

    var textTint = 0
    var selectedTint = 0
    var checked = false

    fun bind(row: View) {
        row.findViewById<ImageView>(R.id.icon).setImageDrawable(icon)
        val titleView = row.findViewById<TextView>(R.id.title)
        titleView.text = title
        // Both tints start at 0, which is a fully transparent color, so they must be set before
        // binding or the title is invisible.
        titleView.setTextColor(if (checked) selectedTint else textTint)
    }
}
