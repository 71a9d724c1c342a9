/*
 * Renders the basket's promo code row and reports a submitted code through addPromoCodeClicked.
 * Each bind fills the field from the item's code and then picks the button's role. With no code,
 * the field is editable and the button submits. With a code, the field is locked and the button
 * first unlocks and clears it, then turns itself into a submit button. The status decides whether
 * a success or failure summary is shown.
 */
package pl.evtario.burgerking.ui.basket

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.hftopfo.genericadapter.GenericViewBinder
import kotlinx.android.synthetic.main.item_promo_code.view.*
import pl.evtario.burgerking.R
import pl.evtario.burgerking.api.DiscountStatus

class BasketPromoCodeBinder(addPromoCodeClicked: (String) -> Unit) : GenericViewBinder<BasketPromoCodeItem>(R.layout.item_promo_code,
        BasketPromoCodeItem::class,
        { data ->

            when (data.promoCode)
            {
                // With no code, the field keeps its current text, such as what the user has typed.
                null -> Unit
                else -> itemView.promoCodeEditText.setText(data.promoCode)
            }

            /**
             * Editable only for a null or empty code; an entered code such as "BK10" locks the
             * field.
             */
            itemView.promoCodeEditText.isFocusable = data.promoCode.isNullOrEmpty()

            if (itemView.promoCodeEditText.isFocusable)
            {
                itemView.promoCodeButton.text = itemView.context.getString(R.string.add)
                // Hides the keyboard, then passes on the field's text exactly as typed, which may
                // be empty.
                itemView.promoCodeButton.setOnClickListener {
                    val imm = itemView.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(itemView.promoCodeEditText.windowToken, 0)
                    addPromoCodeClicked(itemView.promoCodeEditText.text.toString())
                }
            } else
            {
                itemView.promoCodeButton.text = itemView.context.getString(R.string.order_change)
                // Unlocking restores both focus flags, clears the old code and opens the keyboard,
                // then rewires this same button, so a second tap submits the new text.
                itemView.promoCodeButton.setOnClickListener {
                    itemView.promoCodeEditText.isFocusable = true
                    itemView.promoCodeEditText.isFocusableInTouchMode = true
                    itemView.promoCodeEditText.setText("")
                    itemView.promoCodeEditText.requestFocus()
                    val imm = itemView.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(itemView.promoCodeEditText, InputMethodManager.SHOW_IMPLICIT);

                    itemView.promoCodeButton.text = itemView.context.getString(R.string.add)
                    itemView.promoCodeButton.setOnClickListener {
                        val imm = itemView.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(itemView.promoCodeEditText.windowToken, 0)
                        addPromoCodeClicked(itemView.promoCodeEditText.text.toString())
                    }
                }
            }

            /**
             * Any other status, including null, hides the summary.
             */
            when (data.status)
            {
                DiscountStatus.ACCEPTED -> with(itemView.promoCodeSummary)
                {
                    this.text = itemView.context.getString(R.string.basket_code_succeded)
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ico_ok, 0, 0, 0)
                    this.visibility = View.VISIBLE
                }
                DiscountStatus.REJECTED -> with(itemView.promoCodeSummary)
                {
                    // The rejection message takes the rejected code as a format argument.
                    this.text = itemView.context.getString(R.string.basket_code_falied, data.promoCode)
                    this.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ico_x, 0, 0, 0)
                    this.visibility = View.VISIBLE
                }
                else -> itemView.promoCodeSummary.visibility = View.GONE
            }
        }
)
