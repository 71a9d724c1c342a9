package pl.evtario.burgerking.ui.menu

import org.koin.core.parameter.DefinitionParameters

/**
 * Lets destructuring reach a sixth parameter. Index 5 is zero-based, so this returns the sixth
 * value as T.
 */
inline fun <reified T> DefinitionParameters.component6(): T = get(5)
