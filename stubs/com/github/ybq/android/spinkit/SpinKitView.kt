// Stand-in for com.github.ybq:Android-SpinKit (not served): an indeterminate ProgressBar that the
// layout places and the player shows and hides.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }
}
