// Stand-in for Google Mobile Ads' interstitials: a load succeeds for a non-empty unit id.
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor(val adUnitId: String) {

    companion object {
        fun load(context: Context, adUnitId: String, callback: InterstitialAdLoadCallback) =
            if (adUnitId.isEmpty()) callback.onAdFailedToLoad(LoadAdError("No ad unit id"))
            else callback.onAdLoaded(InterstitialAd(adUnitId))
    }
}

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(ad: InterstitialAd)

    abstract fun onAdFailedToLoad(error: LoadAdError)
}
