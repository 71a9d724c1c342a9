/*
 * Wraps all arguments in one MultiParameter and passes it as a single Koin definition parameter.
 */
@file:JvmName("MultiParameterKt")

package pl.evtario.burgerking.util

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

fun multiParametersOf(vararg parameters: Any?): DefinitionParameters =
    parametersOf(MultiParameter(*parameters))
