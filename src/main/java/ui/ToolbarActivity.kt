package ui

import android.app.Activity
import android.app.FragmentManager
import androidx.appcompat.widget.Toolbar

/** An activity whose toolbar serves as its action bar. */
open class ToolbarActivity : Activity() {

    fun setActionToolbar(toolbar: Toolbar) = setActionBar(toolbar)

    fun obtainFragmentManager(): FragmentManager = fragmentManager
}
