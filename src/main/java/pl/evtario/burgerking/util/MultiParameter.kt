/*
 * Holds several values for positional destructuring or lookup by runtime type; the accessors cast
 * unchecked to whatever type the caller expects.
 */
package pl.evtario.burgerking.util

class MultiParameter(
    vararg val parameters: Any?
) {
    operator fun <T> component1(): T = get(0)
    operator fun <T> component2(): T = get(1)
    operator fun <T> component3(): T = get(2)
    operator fun <T> component4(): T = get(3)
    operator fun <T> component5(): T = get(4)
    operator fun <T> component6(): T = get(5)
    operator fun <T> component7(): T = get(6)
    operator fun <T> get(index: Int): T = parameters[index] as T

    /**
     * Returns the first value that is a T and throws NoSuchElementException if none is.
     */
    inline fun <reified T : Any> get(): T = parameters.first { it is T } as T
}
