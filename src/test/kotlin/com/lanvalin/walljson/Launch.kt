/*
 * Runs the main activity through Robolectric's full setup sequence, then prints the action bar
 * title and each menu row. A row is marked [x] when its title color equals the accent color,
 * otherwise [ ]. It asserts nothing, but each !! fails the run if a view is missing.
 */
package com.lanvalin.walljson

import android.view.ViewGroup
import android.widget.TextView
import com.universalwallpaper.space.astronaut.universe.galaxywallpapers.galaxy.spacewallpaper4k.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the main screen as Android does and prints what it shows. */
@RunWith(RobolectricTestRunner::class)
class Launch {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("Toolbar: " + activity.actionBar!!.title)
        val list = activity.findViewById<ViewGroup>(R.id.list)!!
        for (i in 0 until list.childCount) {
            val title = list.getChildAt(i).findViewById<TextView>(R.id.title)!!
            // The selected entry is told apart only by its title color.
            println((if (title.currentTextColor == activity.getColor(R.color.colorAccent)) "[x] " else "[ ] ") + title.text)
        }
    }
}
