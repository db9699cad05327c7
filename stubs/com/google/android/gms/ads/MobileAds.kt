// Stand-in for the ads SDK (com.google.android.gms:play-services-ads is not served here).
// Initialisation always completes, on the main thread, after the call returns. InterstitialAd.load
// hands a blank ad to its callback (no ad server, nothing drawn).
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(InitializationStatus()) }
    }
}
