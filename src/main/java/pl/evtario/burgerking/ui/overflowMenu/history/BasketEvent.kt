/*
 * One-shot basket request: open picks expansion, and handled marks it consumed.
 */
package pl.evtario.burgerking.ui.overflowMenu.history

data class BasketEvent(
    val open: Boolean,
    var handled: Boolean = false
)
