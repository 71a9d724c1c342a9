/*
 * Launches the splash activity under Robolectric and follows each activity it starts, moving the
 * clock on 5 seconds per step until one starts nothing. It then prints that activity and its last
 * fragment. The test makes no assertions and fails only if something throws.
 */
package pl.evtario.burgerking

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import pl.evtario.burgerking.ui.splash.SplashActivity

/** The start: the launcher activity in Robolectric, going on until a screen stays; prints it. */
class AppStart : AppRobolectricTest() {

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            passTime(5_000)
            // nextStartedActivity takes the recorded intent off the queue, so null means this
            // activity started nothing within the time passed.
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        // Each top-level fragment is followed by its children, so the last entry is the last child
        // of the last top-level fragment, or that fragment itself if it has no children.
        val screen = fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.lastOrNull()
        println("Opened ${activity.javaClass.simpleName}, screen ${screen?.javaClass?.simpleName}")
    }
}
