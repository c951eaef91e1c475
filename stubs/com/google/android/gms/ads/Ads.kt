// Stand-in for Google Mobile Ads: no network; a load succeeds only for a non-empty unit id.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) = listener.onInitializationComplete()
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

class LoadAdError(val message: String)

/** A banner: a plain grey box, shown when its unit loads. */
class AdView(context: Context) : FrameLayout(context) {

    var adUnitId = ""

    init {
        setBackgroundColor(Color.LTGRAY)
        minimumHeight = (50 * resources.displayMetrics.density).toInt()
    }

    fun loadAd() {
        visibility = if (adUnitId.isEmpty()) GONE else VISIBLE
    }
}
