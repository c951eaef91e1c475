package admob

import android.app.Activity
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** The consent request and its answer, kept for the app. */
object ConsentState {
    lateinit var requestParameters: ConsentRequestParameters
    lateinit var consentInformation: ConsentInformation
}

/** Shows the consent form once the consent information says it is required. */
class ConsentUpdatedListener(private val activity: Activity) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() =
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
            if (error != null) Log.w("Consent", error.message)
        }
}

class ConsentErrorListener : ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(error: FormError) {
        Log.w("Consent", error.message)
    }
}
