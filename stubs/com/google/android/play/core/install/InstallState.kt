// Stand-in for Play's install state and its listener.
package com.google.android.play.core.install

class InstallState(private val status: Int) {
    fun installStatus() = status
}

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
