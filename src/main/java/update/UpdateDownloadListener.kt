/*
 * Watches the update's install state and, on each DOWNLOADED report, asks the activity to show its
 * restart snackbar. Every other state is ignored, so the snackbar can appear again if DOWNLOADED
 * is reported again.
 */
package update

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.lanvalin.walljson.MainActivity

/** Offers a restart once the update has been downloaded. */
class UpdateDownloadListener(private val activity: MainActivity) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) MainActivity.showRestartSnackbar(activity)
    }
}
