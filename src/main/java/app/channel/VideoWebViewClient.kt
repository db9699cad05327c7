package app.channel

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bribetix.FullscreenPlayerActivity
import org.json.JSONObject

/**
 * Called when the WebView finishes loading.
 */
class VideoWebViewClient(private val activity: FullscreenPlayerActivity, private val videoSource: String) : WebViewClient() {
    /**
     * Runs on every finished page load, so each reload sends the source again and hides the
     * spinner.
     */
    override fun onPageFinished(view: WebView, url: String) {
        with(activity) {
            // the source is passed as a quoted, escaped JS string literal
            webView?.evaluateJavascript("changeVideoSource(${JSONObject.quote(videoSource)});", null)
            loadingIndicator?.visibility = View.GONE
        }
    }
}
