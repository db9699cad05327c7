// Stand-in for the ads SDK: what initialisation reports on completion.
package com.google.android.gms.ads.initialization

class InitializationStatus
