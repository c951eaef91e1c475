// Stand-in for Play's in-app review: a request succeeds only where the store app is installed.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.tasks.Task

class ReviewInfo

object ReviewManagerFactory {
    fun create(context: Context) = ReviewManager(context)
}

class ReviewManager(private val context: Context) {

    /** The review last launched. */
    var launched: ReviewInfo? = null
        private set

    fun requestReviewFlow(): Task<ReviewInfo> = try {
        context.packageManager.getPackageInfo("com.android.vending", 0)
        Task.forResult(ReviewInfo())
    } catch (e: PackageManager.NameNotFoundException) {
        Task.forException(e)
    }

    fun launchReviewFlow(activity: Activity, info: ReviewInfo) {
        launched = info
    }
}
