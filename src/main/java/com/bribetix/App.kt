/*
 * Holds one InterstitialAdManager for the process, created in onCreate together with the MobileAds
 * initialization, and exposes the application object through the static instance. Activities call
 * showInterstitial before a full-screen ad. It checks the manager step by step, and when any check
 * fails it hands control straight to the PlaybackController; otherwise it attaches a
 * FullscreenAdCallback and shows the ad. As its own activity lifecycle listener, it requests an ad
 * load whenever an activity is created while shouldLoadAd is set. isNetworkAvailable is a static
 * connectivity check.
 */
package com.bribetix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.channel.AdsInitListener
import app.channel.FullscreenAdCallback
import app.channel.InterstitialAdManager
import app.channel.PlaybackController
import com.google.android.gms.ads.MobileAds

class App : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate runs; every reader in these files checks for null before use.
     */
    var interstitialManager: InterstitialAdManager? = null
    /**
     * Defaults to false, so neither onActivityCreated nor FullscreenPlayerActivity.onDestroy loads
     * ads until a caller sets it.
     */
    var shouldLoadAd: Boolean = false

    /**
     * Checks run in a fixed order: manager present, canShowAd, not already showing, ad loaded.
     * Each failing check calls runAction once and returns, so every path either calls runAction or
     * shows the ad.
     */
    fun showInterstitial(activity: Activity, playbackController: PlaybackController) {
        val manager = interstitialManager

        if (manager == null) {
            Log.d("BribeTixAds", "InterstitialAdManager not initialized")
            playbackController.runAction()
            return
        }

        if (!manager.canShowAd()) {
            Log.d("BribeTixAds", "Skipping ad due to frequency cap")
            playbackController.runAction()
            return
        }

        if (manager.showing) {
            Log.d("BribeTixAds", "Ad is already showing")
            playbackController.runAction()
            return
        }

        if (manager.ad == null) {
            Log.d("BribeTixAds", "Ad not available, loading for next time")
            playbackController.runAction()
            // runAction fires first, then a load starts so a later call can find an ad ready.
            manager.loadAd(activity)
            return
        }

        Log.d("BribeTixAds", "🎬 Showing interstitial ad")

        // The callback is attached before show() so it is in place for this showing's events.
        manager.ad?.fullScreenContentCallback =
            FullscreenAdCallback(manager, playbackController, activity)

        // Setting showing before show() makes any call made while the ad is up return at the
        // showing check above.
        manager.showing = true
        manager.lastShownTime = System.currentTimeMillis()
        manager.ad?.show(activity)
    }

    /**
     * Runs for every activity created in the process, because onCreate registers this object.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        interstitialManager?.let { manager ->
            if (shouldLoadAd) {
                manager.loadAd(activity)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so FullscreenPlayerActivity can reach the manager through App.instance.
        instance = this

        registerActivityLifecycleCallbacks(this)
        interstitialManager = InterstitialAdManager(this)
        MobileAds.initialize(this, AdsInitListener(this))
    }

    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}

    companion object {
        var instance: App? = null

        /**
         * Returns true only when the active network reports Wi-Fi, cellular or Ethernet transport;
         * no active network, no capabilities or any other transport yields false.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

            // activeNetwork and getNetworkCapabilities need API 23; older devices fall back to
            // NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork ?: return false
                val capabilities =
                    connectivityManager.getNetworkCapabilities(network) ?: return false

                return when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } else {
                @Suppress("DEPRECATION")
                val networkInfo = connectivityManager.activeNetworkInfo
                @Suppress("DEPRECATION")
                return networkInfo != null && networkInfo.isConnected
            }
        }
    }
}
