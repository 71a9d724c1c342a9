/*
 * Plays the splash animation, then opens the tutorial on first start or the delivery intro
 * afterwards. A deep link in the launching or a new intent instead jumps to the main screen with a
 * starting fragment named, or to the delivery intro when the view model refuses the main screen.
 * The active and animationFinished flags let onStart finish the hand-off if the animation ended
 * while the activity was stopped.
 */
package pl.evtario.burgerking.ui.splash

import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.base.BaseActivity
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.main.MainActivity
import pl.evtario.burgerking.ui.main.MainActivityViewModel
import pl.evtario.burgerking.ui.tutorial.TutorialActivity
import pl.evtario.util.PreferenceHelper

class SplashActivity : BaseActivity(R.layout.activity_splash) {

    private val viewModel by lazy {
        getViewModel<MainActivityViewModel>()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val action = intent?.action
        val deeplink = intent?.data

        // Both a non-empty action and a data URI are required; a plain launcher intent skips this.
        if (action.isNullOrEmpty().not() && deeplink != null) {
            handleDeepLink(deeplink)
        }
    }

    private fun handleDeepLink(deeplink: Uri) {

        val path = deeplink.lastPathSegment
        // Only the last path segment is matched, so any URI ending in /feel_hungery routes the
        // same way; other segments match no branch and leave the splash running.
        when (path) {
            "bk_new_cupons" -> {
                if (viewModel.canShowMainScreen()) {
                    startActivity(
                            Intent(this, MainActivity::class.java).apply {
                                putExtra(MainActivity.FRAGMENT_ON_START, "CouponListFragment")
                            }
                    )
                } else {
                    startActivity(
                            Intent(this, DeliveryIntroActivity::class.java).apply {
                                // The same fragment extra is forwarded to the delivery intro.
                                putExtra(MainActivity.FRAGMENT_ON_START, "CouponListFragment")
                            })

                }
                // Finishing keeps the splash out of the back stack once the deep link has been
                // routed.
                finish()
            }
            "feel_hungery" -> {
                if (viewModel.canShowMainScreen()) {
                    startActivity(
                            Intent(this, MainActivity::class.java).apply {
                                putExtra(MainActivity.FRAGMENT_ON_START, "HomepageFragment")
                            })

                } else {
                    startActivity(Intent(this, DeliveryIntroActivity::class.java))
                }
                finish()
            }
        }
    }

    /**
     * Set only in the end action of the exit animation.
     */
    private var animationFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            val action = it.action
            val deeplink = it.data

            if (action.isNullOrEmpty().not() && deeplink != null) {
                handleDeepLink(deeplink)
            }

        }

        // Runs after the 800 ms fade-in, then waits 3000 ms and moves the logo up by half the
        // window height; a 1920 px tall window gives -960 px, while it shrinks to 75% and fades
        // out over 500 ms.
        val splashAnimationFinished: (() -> Unit) = {
            findViewById<ImageView>(R.id.logo).animate().setStartDelay(3000).translationY(-(window.decorView.height / 2).toFloat()).scaleX(0.75f).scaleY(0.75f).alpha(0f).setDuration(500)
                    .withEndAction {
                        animationFinished = true
                        // If the activity is stopped here, onStart calls startNextActivity once it
                        // returns.
                        if (active) {
                            startNextActivity()
                        }
                    }
                    .start()
        }

        findViewById<ImageView>(R.id.logo).animate().alpha(1f).setDuration(800).withEndAction(splashAnimationFinished).start()
        (window.decorView.background as AnimatedVectorDrawable).start()

    }

    fun startNextActivity() {
        val sharedPref = PreferenceHelper.defaultPrefs(this)
        // A missing key reads as true, so a fresh install goes to the tutorial; this method never
        // writes the key.
        val firstStart = sharedPref.getBoolean("FIRST_START_KEY", true)

        if (firstStart) {
            startActivity(Intent(this, TutorialActivity::class.java))
        } else {
            startActivity(Intent(this, DeliveryIntroActivity::class.java))
        }
        finish()
    }

    /**
     * True between onStart and onStop.
     */
    private var active = false

    override fun onStart() {
        super.onStart()
        active = true
        if (animationFinished) {
            startNextActivity()
        }
    }

    override fun onStop() {
        super.onStop()
        active = false
    }
}
