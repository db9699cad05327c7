// Stand-in for the ads SDK: why an ad failed.
package com.google.android.gms.ads

open class AdError(val message: String)

class LoadAdError(message: String) : AdError(message)
