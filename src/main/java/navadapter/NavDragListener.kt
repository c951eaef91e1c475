package navadapter

import android.view.View
import slidingnav.DragListener
import slidingnav.DragStateListener
import ui.DrawerToggle

/** Moves the toggle with the menu of [menuView] and sets its description when a drag ends. */
class NavDragListener(private val toggle: DrawerToggle, menuView: View) : DragListener, DragStateListener {

    override fun onDrag(progress: Float) = toggle.setPosition(progress)

    override fun onDragStart() {}

    override fun onDragEnd(isMenuOpened: Boolean) =
        toggle.delegate.setUpIndicator(toggle.slider, if (isMenuOpened) toggle.closeDescription else toggle.openDescription)
}
