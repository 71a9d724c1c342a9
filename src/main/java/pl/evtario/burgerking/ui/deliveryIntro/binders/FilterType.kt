/*
 * Lists the filter categories a FilterScreenItem can carry, ending with ALL.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

enum class FilterType{
    DRIVE_THRU,
    OPEN24H,
    PLAYGROUND,
    WIFI,
    FILLUP,
    DELIVERY,
    TAKEAWAY,
    GARDEN,
    DINE_IN,
    ALL
}
