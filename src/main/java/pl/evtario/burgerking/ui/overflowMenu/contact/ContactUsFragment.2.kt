package pl.evtario.burgerking.ui.overflowMenu.contact

/**
 * Private to this file, so other screens cannot share this minimum.
 */
private const val MIN_PHONE_NUMBER_SIZE = 10
