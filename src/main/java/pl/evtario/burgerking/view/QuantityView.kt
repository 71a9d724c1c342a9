package pl.evtario.burgerking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import pl.evtario.burgerking.R

/**
 * Minus, count and plus of a basket position. It only reports the wanted quantity; the count
 * shown changes when the list binds the new quantity through setQuantity.
 */
class QuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var quantity = 0
    private var onQuantityChanged: (Int) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quantity, this, true)
        findViewById<TextView>(R.id.quantityMinus).setOnClickListener { onQuantityChanged(quantity - 1) }
        findViewById<TextView>(R.id.quantityPlus).setOnClickListener { onQuantityChanged(quantity + 1) }
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
        findViewById<TextView>(R.id.quantityCount).text = quantity.toString()
    }

    fun setOnQuantityChanged(listener: (Int) -> Unit) {
        onQuantityChanged = listener
    }
}
