/*
 * Receives the result of an interstitial load and writes it back into the manager's shared fields.
 */
package app.channel

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdLoadCallback(private val manager: InterstitialAdManager) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        Log.d("BribeTixAds", "✅ Interstitial ad loaded successfully")
        manager.ad = ad
        manager.loading = false
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.e("BribeTixAds", "❌ Interstitial ad failed to load: ${loadAdError.message}")
        // Loading is cleared on both outcomes, so the next loadAd call starts a new request
        // instead of returning early.
        manager.ad = null
        manager.loading = false
    }
}
