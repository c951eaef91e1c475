// Stand-in for Play's in-app updates: no store, so no update unless a test calls offerUpdate().
// The flow opens the store page and reports DOWNLOADED; completing reports INSTALLED.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.WeakHashMap

object AppUpdateManagerFactory {

    private val managers = WeakHashMap<Context, AppUpdateManager>()

    fun create(context: Context): AppUpdateManager = managers.getOrPut(context.applicationContext) { AppUpdateManager() }
}

class AppUpdateInfo(private val availability: Int) {
    fun updateAvailability() = availability
}

class AppUpdateManager internal constructor() {

    private val listeners = ArrayList<InstallStateUpdatedListener>()
    private var offered = false

    var installStatus = 0
        private set

    fun offerUpdate() {
        offered = true
    }

    fun registerListener(listener: InstallStateUpdatedListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: InstallStateUpdatedListener) {
        listeners.remove(listener)
    }

    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Task.forResult(
            AppUpdateInfo(if (offered) UpdateAvailability.UPDATE_AVAILABLE else UpdateAvailability.UPDATE_NOT_AVAILABLE)
        )

    /**
     * Unlike Play's, which downloads in the background and returns whether the flow started, this
     * ignores info and type, opens the store page and reports DOWNLOADED at once.
     */
    fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int) {
        activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)), requestCode)
        report(InstallStatus.DOWNLOADED)
    }

    fun completeUpdate() = report(InstallStatus.INSTALLED)

    private fun report(status: Int) {
        installStatus = status
        listeners.forEach { it.onStateUpdate(InstallState(status)) }
    }
}
