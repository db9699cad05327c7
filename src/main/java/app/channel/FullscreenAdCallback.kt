/*
 * Handles the end of a shown interstitial. Whether the ad was dismissed or failed to show, it
 * resets the manager, runs the controller's follow-up action and requests the next ad.
 */
package app.channel

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullscreenAdCallback(
    private val manager: InterstitialAdManager,
    private val controller: PlaybackController,
    private val activity: Activity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("BribeTixAds", "Ad was dismissed")
        // Ad must be cleared first, because loadAd returns early while an ad is still held.
        manager.ad = null
        manager.showing = false
        manager.lastShownTime = System.currentTimeMillis()
        controller.runAction()
        manager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("BribeTixAds", "Ad failed to show: ${adError.message}")
        // Unlike dismissal, this path leaves lastShownTime unchanged, so a failed show does not
        // start the one-minute cap.
        manager.ad = null
        manager.showing = false
        controller.runAction()
        manager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("BribeTixAds", "Ad showed fullscreen content")
    }

    override fun onAdImpression() {
        Log.d("BribeTixAds", "Ad recorded an impression")
    }

    override fun onAdClicked() {
        Log.d("BribeTixAds", "Ad was clicked")
    }
}
