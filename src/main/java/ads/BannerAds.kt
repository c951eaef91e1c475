package ads

import android.app.Activity
import android.widget.RelativeLayout
import com.lanvalin.walljson.AppSettings
import com.google.android.gms.ads.AdView

/** Places the configured network's banner in the layout; of the networks, only AdMob's SDK is here. */
object BannerAds {

    fun show(activity: Activity, layout: RelativeLayout) {
        if (AppSettings.adNetwork != "ADMOB") return
        val banner = AdView(activity)
        banner.adUnitId = AppSettings.n
        layout.addView(banner)
        banner.loadAd()
    }
}
