// Stand-in for the ads SDK: told when MobileAds.initialize completes.
package com.google.android.gms.ads.initialization

interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
