/*
 * A lifecycle contract for SMS code retrieval: attach, start, forward activity results, then
 * detach.
 */
package pl.evtario.burgerking.util

import android.content.Context
import android.content.Intent

interface SmsRetrieverHelper {

    fun onAttach(context: Context)
    fun onDetach()
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun start()

}
