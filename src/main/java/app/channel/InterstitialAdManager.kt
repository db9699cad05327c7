/*
 * Holds the single interstitial together with its loading, showing and last-shown state, which the
 * load and fullscreen callbacks update. A load starts only after SDK initialization, and only when
 * no ad is held or pending.
 */
package app.channel

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.bribetix.App

class InterstitialAdManager(val app: App) {

    var ad: InterstitialAd? = null
    var loading = false
    var showing = false
    var lastShownTime = 0L

    fun canShowAd(): Boolean {
        val now = System.currentTimeMillis()
        // At least one minute between two ads
        val canShow = now - lastShownTime >= 60000L
        if (!canShow) {
            val remaining = (60000L - (now - lastShownTime)) / 1000
            Log.d("BribeTixAds", "⏳ Frequency cap active. Wait ${remaining}s before next ad")
        }
        return canShow
    }

    fun loadAd(context: Context) {
        // These guards keep at most one ad held or in flight at a time.
        if (loading || ad != null) {
            Log.d("BribeTixAds", "Ad already available or loading")
            return
        }
        if (!app.shouldLoadAd) {
            Log.d("BribeTixAds", "SDK not initialized yet")
            return
        }
        loading = true
        Log.d("BribeTixAds", "Loading interstitial ad...")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            AdLoadCallback(this)
        )
    }
}
