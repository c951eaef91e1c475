// Stand-in for Material's Snackbar: a bar at the bottom of its parent, with a message and an action.
package com.google.android.material.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.universalwallpaper.space.astronaut.universe.galaxywallpapers.galaxy.spacewallpaper4k.R

class Snackbar(context: Context, private val parent: ViewGroup, content: View, callback: SnackbarContentLayout) {

    @JvmField val view = FrameLayout(context).apply { addView(content) }

    /** -2 (indefinite) keeps it until dismissed. */
    @JvmField var duration = 0

    @JvmField var hasAction = false

    fun show() = parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))

    fun dismiss() = parent.removeView(view)

    companion object {
        /** The theme's snackbar styles: button, then text. */
        @JvmField val SNACKBAR_CONTENT_STYLE_ATTRS = intArrayOf(R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle)
    }
}

/** The snackbar's content: its first child is the message, its second the action. */
class SnackbarContentLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var messageView: TextView
    lateinit var actionView: Button

    override fun onFinishInflate() {
        super.onFinishInflate()
        messageView = getChildAt(0) as TextView
        actionView = getChildAt(1) as Button
    }
}

/** The action's click listener (kind 0): runs [listener], then dismisses the snackbar. */
class ActionClickListener(kind: Int, private val snackbar: Snackbar, private val listener: View.OnClickListener) : View.OnClickListener {

    override fun onClick(view: View) {
        listener.onClick(view)
        snackbar.dismiss()
    }
}
