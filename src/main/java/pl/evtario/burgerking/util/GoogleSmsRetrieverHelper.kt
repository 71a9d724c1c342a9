/*
 * Wraps Google's SMS Retriever for a fragment and hands the received message text to a callback.
 * The host calls onAttach to register the broadcast receiver, then start to begin listening,
 * either silently or through the user-consent API. In the silent mode a SUCCESS broadcast carries
 * the text directly. In the consent mode it carries an intent, which is launched for result; the
 * text then comes back through onActivityResult under the same request code. onDetach unregisters
 * the receiver.
 */
package pl.evtario.burgerking.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class GoogleSmsRetrieverHelper(private val fragment: Fragment, private val messageReceiver: (String) -> Unit, private val useUserConsentApi : Boolean) : SmsRetrieverHelper {

    private val SMS_CONSENT_REQUEST = 2
    private val smsVerificationReceiver : BroadcastReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                        val extras = intent.extras
                        val smsRetrieverStatus = extras!![SmsRetriever.EXTRA_STATUS] as Status

                        // Only SUCCESS is handled, so any other status code, such as a timeout,
                        // produces no callback.
                        when (smsRetrieverStatus.statusCode) {
                            CommonStatusCodes.SUCCESS -> {
                                // A null message means the broadcast came from the user-consent
                                // flow, which supplies a consent intent instead of the text.
                                val message = extras!![SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                                if(message != null) {
                                    messageReceiver(message)
                                } else {
                                    // Get consent intent
                                    val consentIntent = extras!!.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                                    try {
                                        // Start activity to show consent dialog to user
                                        fragment.startActivityForResult(consentIntent, SMS_CONSENT_REQUEST)
                                    } catch (e: ActivityNotFoundException) {
                                        // No activity to show the consent dialog; ignored
                                    }
                                }

                            }
                        }
                    }
                }
            }

    override fun onAttach(context: Context) {
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Only broadcasts from senders holding SmsRetriever.SEND_PERMISSION are delivered to this
        // receiver.
        context.registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onDetach() {
        fragment.requireContext().unregisterReceiver(smsVerificationReceiver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SMS_CONSENT_REQUEST ->
                // Obtain the SMS message from the result
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // A cancelled dialog or a missing extra leads to no callback.
                    message?.let { messageReceiver(it) }
                }
        }
    }

    override fun start() {
        if(useUserConsentApi) {
            // A null sender number accepts a message from any number.
            SmsRetriever.getClient(fragment.requireContext()).startSmsUserConsent(null)
        } else {
            SmsRetriever.getClient(fragment.requireContext()).startSmsRetriever()
        }

    }
}
