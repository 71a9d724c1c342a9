package pl.evtario.burgerking

import pl.quamerio.push.lifecycle.QuamerioActivity

/**
 * Empty open subclass, so activities extending it inherit QuamerioActivity behaviour unchanged.
 */
open class VariantBaseActivity : QuamerioActivity() {

}
