/*
 * Payment step validation errors, each tied to the message resource shown.
 */
package pl.evtario.burgerking.ui.order

import androidx.annotation.StringRes
import pl.evtario.burgerking.R

enum class OrderStep2ValidateError(@StringRes val stringRes: Int) {

  PAYMENT_TYPE_NOT_SELECTED(R.string.error_select_payment_type)

}
