/*
 * Wires the toolbar's navigation button to the drawer bridge and makes its icon follow the menu. A
 * click looks for a menu on the start side: it closes that menu if it is open, and otherwise opens
 * the drawer. setPosition turns progress 0..1 into drawable levels 0..10000.
 * Delegate.setUpIndicator installs an icon and its description on the toolbar.
 */
package ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.view.Gravity
import androidx.appcompat.widget.Toolbar
import com.universalwallpaper.space.astronaut.universe.galaxywallpapers.galaxy.spacewallpaper4k.R
import drawer.DrawerView
import navadapter.DrawerLayoutBridge

/** The toolbar's navigation button: opens or closes the menu, and its icon follows the menu's position. */
class DrawerToggle(activity: Activity, val drawer: DrawerLayoutBridge, private val toolbar: Toolbar) {

    val openDescription = R.string.navigation_drawer_open
    val closeDescription = R.string.navigation_drawer_close
    var warnedDisplayHomeAsUp = false
    val delegate = Delegate()

    /** The closed look up to half way, the open look beyond. */
    val slider = LevelListDrawable().apply {
        // The two level ranges split at 5000 and together cover every level setPosition can
        // produce.
        addLevel(0, 4999, activity.getDrawable(android.R.drawable.ic_menu_sort_by_size))
        addLevel(5000, 10000, activity.getDrawable(android.R.drawable.ic_menu_close_clear_cancel))
    }

    init {
        toolbar.setNavigationOnClickListener {
            val menu = drawer.findDrawer(Gravity.START)
            // If no menu is on the start side, findDrawer returns null and the click opens.
            if (menu != null && DrawerView.isOpen(menu)) drawer.closeDrawer() else drawer.openDrawer()
        }
    }

    fun setPosition(position: Float) {
        // For example, progress 0.5 gives level 5000, the second drawable, and progress 0.49 gives
        // level 4900, the first.
        slider.level = (position * 10000).toInt()
    }

    inner class Delegate {

        fun isNavigationVisible() = true

        fun setUpIndicator(indicator: Drawable, description: Int) {
            toolbar.navigationIcon = indicator
            toolbar.setNavigationContentDescription(description)
        }
    }
}
