/*
 * Shows a PDF in PdfFragment, given its URL and a page title.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity
import androidx.navigation.findNavController
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.overflowMenu.pdf.PdfFragmentDirections

class PdfAction(
    val pdfUrl: String,
    val pageTitle: String
): NavigationAction {
    override fun execute(activity: Activity) {
        // Popping to an existing pdfFragment first makes the new document open from there; with no
        // pdfFragment on the stack, the pop does nothing.
        activity.findNavController(R.id.nav_host_fragment).popBackStack(
            R.id.pdfFragment, false
        )

        val action = PdfFragmentDirections.actionGlobalPdfFragment(
            pdfUrl,
            pageTitle
        )

        activity.findNavController(R.id.nav_host_fragment)
            .navigate(action)
    }
}
