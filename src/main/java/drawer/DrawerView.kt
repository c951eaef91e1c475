package drawer

import android.view.View
import slidingnav.SlidingNavLayout

object DrawerView {

    /** Whether the menu held by [view] is open. */
    fun isOpen(view: View) = (view as SlidingNavLayout).isMenuOpened
}
