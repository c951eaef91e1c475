// Stand-in for Play's in-app update constants.
package com.google.android.play.core.install.model

object ActivityResult {
    const val RESULT_IN_APP_UPDATE_FAILED = 1
}

object AppUpdateType {
    const val FLEXIBLE = 0
}

object InstallStatus {
    const val INSTALLED = 4
    const val DOWNLOADED = 11
}

object UpdateAvailability {
    const val UPDATE_NOT_AVAILABLE = 1
    const val UPDATE_AVAILABLE = 2
}
