/*
 * Shows a PDF inside a WebView by loading it through the Google Docs viewer, with the document URL
 * and page title taken from navigation arguments. handleViews sets the title, shows the loader,
 * turns off file and content access, installs a WebViewClient and starts the first loadPdf. The
 * client counts render attempts in loadTries. A finished page whose title is empty or equals its
 * URL triggers another load, up to MAX_LOAD_TRIES. A real title reveals the WebView and hides the
 * loader, while a main-frame error blanks the page and shows a toast.
 */
package pl.evtario.burgerking.ui.overflowMenu.pdf

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.view.LoadingLayout
import pl.evtario.util.toast
import timber.log.Timber

class PdfFragment : BaseMainFragment(R.layout.fragment_pdf) {

    private val customNavigator by inject<CustomNavigator>()
    val args: PdfFragmentArgs by navArgs()
    /**
     * Counts attempts that did not render; it is reset to 0 on success or when the limit is hit,
     * so a later load starts fresh.
     */
    private var loadTries = 0
    /**
     * With 10, loads run while loadTries is 0 to 9, so at most ten loads happen: the first plus
     * nine retries.
     */
    val MAX_LOAD_TRIES = 10


    override val screenNameResId: Int = R.string.screen_name_privacy_policy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleViews()
    }

    private fun handleViews() {
        requireView().findViewById<AppCompatTextView>(R.id.title).text = args.pageTitle

        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(true)

        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        // Content and file access are off, so the loaded page cannot read content providers or
        // local files.
        requireView().findViewById<WebView>(R.id.webView).settings.allowContentAccess = false
        requireView().findViewById<WebView>(R.id.webView).settings.allowFileAccess = false
        requireView().findViewById<WebView>(R.id.webView).settings.allowFileAccessFromFileURLs = false
        requireView().findViewById<WebView>(R.id.webView).settings.allowUniversalAccessFromFileURLs = false


        // This is a static setting that applies to every WebView in the process, not just this
        // one.
        WebView.setWebContentsDebuggingEnabled(false)


        requireView().findViewById<WebView>(R.id.webView).run {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    Timber.d("onPageStarted")
                    super.onPageStarted(view, url, favicon)
                    // Each retry fires this again, so the loader stays visible across attempts.
                    requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    Timber.d("onPageFinished $url ${view?.title}")

                    // An empty title or one equal to the url means the viewer did not render the PDF, so retry
                    if (requireView().findViewById<WebView>(R.id.webView).title.isNullOrEmpty() ||
                        requireView().findViewById<WebView>(R.id.webView).title == url
                    ) {
                        // The increment happens before loadPdf, so its limit check counts this
                        // failed attempt.
                        loadTries++
                        loadPdf(args.pdfUrl)
                        super.onPageFinished(view, url)
                    } else {
                        // The WebView becomes visible only here; loadPdf hides it before each
                        // load.
                        requireView().findViewById<WebView>(R.id.webView).visibility = View.VISIBLE

                        loadTries = 0
                        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(false)
                        super.onPageFinished(view, url)
                    }
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    Timber.d("onReceivedError $error")
                    // Failed subresources are ignored. A null request compares unequal to false,
                    // so it is handled like a main-frame error.
                    if (request?.isForMainFrame == false) return
                    // Replaces the failed page with an empty HTML document.
                    requireView().findViewById<WebView>(R.id.webView).loadDataWithBaseURL("", "", "text/html", "utf-8", "")
                    toast("Error $error")
                    requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(false)
                }
            }
        }

        loadPdf(args.pdfUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A default client detaches the callbacks above, which call requireView.
        requireView().findViewById<WebView>(R.id.webView).webViewClient = WebViewClient()
    }

    private fun loadPdf(url: String) {
        if (loadTries < MAX_LOAD_TRIES) {
            requireView().findViewById<WebView>(R.id.webView).visibility = View.INVISIBLE
            // Uri.encode escapes the whole URL, so "a.pdf?x=1&y=2" becomes "a.pdf%3Fx%3D1%26y%3D2"
            // and its query stays inside the viewer's url parameter.
            requireView().findViewById<WebView>(R.id.webView).loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(url)}")
        } else {
            // Once the limit is reached, the loader is hidden and the WebView stays invisible.
            loadTries = 0
            requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setLoading(false)
        }
    }
}
