// Stand-in for the PayU SDK's payment chooser (payment_method.external.widget.PaymentChooserWidget):
// when shown, asks the app's PaymentMethodActions (named in the manifest meta-data
// PaymentMethodActions.META_DATA_KEY) for the methods and lists them as radio buttons; the picked
// one is published in `paymentMethod`. A BLIK pick shows a field for the 6-digit code.
package com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.widget

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener.PaymentMethodsCallback
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.external.listener.PosIdListener
import com.payu.android.front.sdk.payment_library_payment_chooser.payment_method.internal.providers.PaymentMethodActions
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentMethod
import com.payu.android.front.sdk.payment_library_payment_methods.model.PaymentType

class PaymentChooserWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val main = Handler(Looper.getMainLooper())
    private val chosen = MutableLiveData<PaymentMethod?>()
    private val methodsGroup = RadioGroup(context)
    private val blikCode = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_NUMBER
        hint = "BLIK"
        visibility = View.GONE
    }
    private var methods: List<PaymentMethod> = emptyList()
    private var fetched = false

    /** The POS id the app's actions gave, once given. */
    var posId: String? = null
        private set

    /** The picked method; null while none is picked. */
    val paymentMethod: LiveData<PaymentMethod?>
        get() = chosen

    val isBlikAuthorizationCodeNeeded: Boolean
        get() = chosen.value?.paymentType == PaymentType.BLIK_GENERIC

    val isBlikAuthorizationCodeProvided: Boolean
        get() = blikAuthorizationCode?.matches(Regex("\\d{6}")) == true

    val blikAuthorizationCode: String?
        get() = blikCode.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    init {
        orientation = VERTICAL
        addView(methodsGroup)
        addView(blikCode)
        methodsGroup.setOnCheckedChangeListener { _, checkedId ->
            val picked = methods.getOrNull(checkedId - 1)
            chosen.value = picked
            blikCode.visibility =
                if (picked?.paymentType == PaymentType.BLIK_GENERIC) View.VISIBLE else View.GONE
        }
    }

    /** Forgets the listed methods and the pick; they are asked for again when next shown. */
    fun cleanPaymentMethods() {
        methods = emptyList()
        fetched = false
        methodsGroup.removeAllViews()
        blikCode.setText("")
        chosen.value = null
        if (isAttachedToWindow) fetch()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        fetch()
    }

    private fun fetch() {
        if (fetched) return
        val actions = createActions() ?: return
        fetched = true
        actions.providePosId(object : PosIdListener {
            override fun onPosId(posId: String) {
                main.post { this@PaymentChooserWidget.posId = posId }
            }
        })
        actions.providePaymentMethods(object : PaymentMethodsCallback {
            override fun onFetched(paymentMethods: List<PaymentMethod>) {
                main.post { show(paymentMethods) }
            }
        })
    }

    private fun show(paymentMethods: List<PaymentMethod>) {
        methods = paymentMethods
        methodsGroup.removeAllViews()
        paymentMethods.forEachIndexed { index, method ->
            methodsGroup.addView(RadioButton(context).apply {
                id = index + 1
                text = method.name
                isEnabled = method.isEnabled
            })
        }
    }

    private fun createActions(): PaymentMethodActions? {
        val app = context.applicationContext
        val className = app.packageManager
            .getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(PaymentMethodActions.META_DATA_KEY)
            ?: return null
        return Class.forName(className).getConstructor(Context::class.java)
            .newInstance(app) as PaymentMethodActions
    }
}
