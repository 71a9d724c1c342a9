package pl.evtario.burgerking.navigation

import android.app.Activity
import android.app.Application
import java.lang.ref.WeakReference
import pl.evtario.util.registerActivityLifecycleCallbacks

/**
 * Navigates the user by running NavigationActions on the currently
 * tracked Activity.
 */
class CustomNavigator(app: Application) {

    /**
     * Weak, so tracking never keeps a finished activity alive.
     */
    private var currentActivity: WeakReference<Activity> = WeakReference(null)

    init {
        app.registerActivityLifecycleCallbacks(
            onActivityCreated = { activity -> currentActivity = WeakReference(activity) },
            onActivityResumed = { activity -> currentActivity = WeakReference(activity) },
            onActivityDestroyed = { activity ->
                if (currentActivity.get() == activity) {
                    // Destroying an older activity must not forget a newer one already tracked.
                    currentActivity.clear()
                }
            })
    }

    /**
     * Simple method to move User to specified Navigation Action.
     */
    fun execute(action: NavigationAction) {
        // With no live activity, the action is dropped.
        currentActivity.get()?.let { activity ->
            action.execute(activity)
        }
    }
}
