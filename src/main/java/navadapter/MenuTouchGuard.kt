package navadapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import slidingnav.SlidingNavLayout

/** Lies over the menu and takes the touches that would reach it while it is closed. */
class MenuTouchGuard(context: Context) : View(context) {

    private lateinit var host: SlidingNavLayout

    fun setMenuHost(layout: SlidingNavLayout) {
        host = layout
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) = host.isMenuClosed
}
