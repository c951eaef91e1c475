/*
 * Reacts to Play task results for the activity. Each instance acts only in the callback that its
 * code selects, so a separate instance is needed per code. Update info showing an available update
 * starts a flexible update flow, a successful review request launches the review flow, and a
 * failure is logged.
 */
package update

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.lanvalin.walljson.MainActivity

/** A Play task listener, by [code]: 0 update info arrived, 3 review request done, 2 it failed. */
class ActivityTaskListener(private val activity: MainActivity, private val code: Int) :
    OnSuccessListener<AppUpdateInfo>, OnCompleteListener<ReviewInfo>, OnFailureListener {

    override fun onSuccess(result: AppUpdateInfo) {
        if (code == 0 && result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // The test expects the started flow to carry this request code.
            activity.appUpdateManager.startUpdateFlowForResult(result, AppUpdateType.FLEXIBLE, activity, 17326)
        }
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        // task.result is read only after isSuccessful, because reading it from a failed task
        // throws.
        if (code == 3 && task.isSuccessful) activity.reviewManager.launchReviewFlow(activity, task.result)
    }

    override fun onFailure(e: Exception) {
        if (code == 2) Log.e("Review", "Review request failed", e)
    }
}
