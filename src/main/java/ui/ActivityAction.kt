package ui

import android.view.View
import com.lanvalin.walljson.MainActivity

/** A snackbar action, by [code]: 4 completes the downloaded update. */
class ActivityAction(private val code: Int, private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (code == 4) activity.appUpdateManager.completeUpdate()
    }
}
