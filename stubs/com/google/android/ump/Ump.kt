// Stand-in for Google's User Messaging Platform: no server; no form or error unless a test sets one.
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import java.util.WeakHashMap

class ConsentRequestParameters(builder: Builder) {

    val isTagForUnderAgeOfConsent = builder.tag

    class Builder {
        internal var tag = false

        fun setTagForUnderAgeOfConsent(tag: Boolean) = apply { this.tag = tag }
    }
}

class FormError(val message: String)

class ConsentInformation {

    var parameters: ConsentRequestParameters? = null
        private set
    var formRequired = false
    var error: FormError? = null

    fun requestConsentInfoUpdate(activity: Activity, parameters: ConsentRequestParameters,
        onUpdated: OnConsentInfoUpdateSuccessListener, onError: OnConsentInfoUpdateFailureListener) {
        this.parameters = parameters
        // The listeners run at once, with any preset error, whereas the real platform asks its
        // server and calls back later.
        error?.let { return onError.onConsentInfoUpdateFailure(it) }
        onUpdated.onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

fun interface OnConsentFormDismissedListener {
    fun onConsentFormDismissed(error: FormError?)
}

object UserMessagingPlatform {

    private val informations = WeakHashMap<Context, ConsentInformation>()

    /** The application's consent information. */
    fun getConsentInformation(context: Context): ConsentInformation =
        informations.getOrPut(context.applicationContext) { ConsentInformation() }

    /** Shows a plain consent dialog when a form is required; dismissing it gives consent. */
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: OnConsentFormDismissedListener) {
        val information = getConsentInformation(activity)
        if (!information.formRequired) return listener.onConsentFormDismissed(null)
        AlertDialog.Builder(activity).setMessage("Consent form").setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener {
                information.formRequired = false
                listener.onConsentFormDismissed(null)
            }
            .show()
    }
}
