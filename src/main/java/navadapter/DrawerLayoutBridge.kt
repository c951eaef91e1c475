package navadapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import slidingnav.SlidingNavLayout

/** Lets the drawer toggle drive a sliding menu as it would a drawer layout. */
class DrawerLayoutBridge(context: Context) : FrameLayout(context) {

    private lateinit var adaptee: SlidingNavLayout

    fun setAdaptee(layout: SlidingNavLayout) {
        adaptee = layout
    }

    /** The menu's holder when the menu is on the side of [gravity], else null. */
    fun findDrawer(gravity: Int): View? = if (adaptee.isMenuAt(gravity)) adaptee else null

    fun openDrawer() = adaptee.openMenu()

    fun closeDrawer() = adaptee.closeMenu()
}
