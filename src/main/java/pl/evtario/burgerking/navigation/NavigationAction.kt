/*
 * Common contract: each action carries out one navigation step against the Activity passed to
 * execute.
 */
package pl.evtario.burgerking.navigation

import android.app.Activity

interface NavigationAction {
    fun execute(activity: Activity)
}
