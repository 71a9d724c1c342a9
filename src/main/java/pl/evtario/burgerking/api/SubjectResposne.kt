package pl.evtario.burgerking.api

/**
 * Reply of v1/amcare/area: the areas a contact ticket can be about.
 */
data class SubjectResposne(val areas: List<Area>)
