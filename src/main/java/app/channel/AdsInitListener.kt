/*
 * Responds to Mobile Ads SDK initialization by allowing ad loads and then starting the first one.
 */
package app.channel

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.bribetix.App

class AdsInitListener(private val app: App) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        Log.d("BribeTixAds", "MobileAds SDK initialized")
        // Set before loadAd, because loadAd returns early while this flag is false.
        app.shouldLoadAd = true
        app.interstitialManager?.loadAd(app)
    }
}
