// Stand-in for Play's in-app review: zzi, the store's review service, answers only where the store
// app is installed; zzd is the review manager.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.tasks.Task

class ReviewInfo

class zzi(private val context: Context) {

    fun requestReview(): Task<ReviewInfo> = try {
        context.packageManager.getPackageInfo("com.android.vending", 0)
        Task.forResult(ReviewInfo())
    } catch (e: PackageManager.NameNotFoundException) {
        Task.forException(e)
    }
}

class zzd(private val service: zzi) {

    /** The review last launched. */
    var launched: ReviewInfo? = null
        private set

    /** Requests a review. */
    fun b() = service.requestReview()

    fun launchReviewFlow(activity: Activity, info: ReviewInfo) {
        launched = info
    }
}
