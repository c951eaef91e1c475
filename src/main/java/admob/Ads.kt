/*
 * Starts interstitial ad loads and keeps each ad that arrives. AdUnitsLoader hands every id it
 * receives to SingleAdLoader.load. That loader's callback appends each loaded ad to the shared ads
 * list, in the order the loads finish. It logs each failure with its unit id. AdsInitListener only
 * logs that initialization has ended.
 */
package admob

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdsInitListener : OnInitializationCompleteListener {

    override fun onInitializationComplete() {
        Log.i("Ads", "Mobile Ads initialized")
    }
}

/** Loads an ad unit and keeps the ad. */
object SingleAdLoader {

    /**
     * This list only grows: nothing here removes an ad, so a caller that wants a fresh list must
     * clear it.
     */
    val ads = ArrayList<InterstitialAd>()

    fun load(activity: Activity, id: String) =
        InterstitialAd.load(activity, id, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ads.add(ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // An empty id still starts a load, and its failure is logged here as "Ad unit ''
                // failed ...".
                Log.w("Ads", "Ad unit '$id' failed to load: ${error.message}")
            }
        })
}

object AdUnitsLoader {

    /**
     * Loads start in argument order, but each ad lands in the list when its own callback fires.
     */
    fun load(activity: Activity, vararg ids: String) = ids.forEach { SingleAdLoader.load(activity, it) }
}
