package ads

import android.app.Activity
import android.widget.RelativeLayout
import com.bumptech.glide.c_2
import com.google.android.gms.ads.AdView

/** Places the configured network's banner in the layout; of the networks, only AdMob's SDK is here. */
object BannerAds {

    fun show(activity: Activity, layout: RelativeLayout) {
        if (c_2.l != "ADMOB") return
        val banner = AdView(activity)
        banner.adUnitId = c_2.n
        layout.addView(banner)
        banner.loadAd()
    }
}
