/*
 * A predicate that matches the given basket position by uuid, and any position whose parentUuid
 * equals that uuid's string form.
 */
package pl.evtario.burgerking.repository

import pl.evtario.burgerking.api.BasketPosition

class SetBasketQuantityFilter(private val basketPosition: BasketPosition) :
    (BasketPosition) -> Boolean {
    override fun invoke(it: BasketPosition) =
        it.uuid == basketPosition.uuid || basketPosition.uuid.toString() == it.parentUuid
}
