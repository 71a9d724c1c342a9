/*
 * Runs a three-page onboarding pager where each page shows an image, a title and a description,
 * and back and next buttons move between the pages. A page-change listener keeps the back button's
 * visibility and the next button's label in step with the selected page. The next button moves
 * forward, or on page index 2 leaves the tutorial. Leaving through next, login or register stores
 * false under "FIRST_START_KEY" in the default preferences, while "not now" opens the next
 * activity without storing it.
 */
package pl.evtario.burgerking.ui.tutorial

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.fragment_tutorial.view.*
import kotlinx.android.synthetic.main.page_tutorial.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.base.BaseMainFragment
import pl.evtario.burgerking.ui.deliveryIntro.DeliveryIntroActivity
import pl.evtario.burgerking.ui.login.LoginActivity
import pl.evtario.util.PreferenceHelper

class TutorialFragment : BaseMainFragment(R.layout.fragment_tutorial) {

    override val screenNameResId = R.string.screen_name_tutorial

    private val viewModel: TutorialViewModel by viewModel()

    /**
     * onResume also runs after onViewCreated, so a logged-in user lands on the last page straight
     * away.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.isLoggedIn()) {
            // A fresh adapter re-inflates the pages, so instantiateItem checks the login state
            // again and hides the last page's login group once the user is logged in.
            setupPageAdapter()
            // The listener is already attached by this point, so this jump fires onPageSelected,
            // which shows back and sets the "proceed" label.
            requireView().viewPager.setCurrentItem(2, true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPageAdapter()
        requireView().viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Back is hidden only on page 0, so tapping it never asks for index -1.
                requireView().back.visibility = if (position > 0) View.VISIBLE else View.GONE
                // Pages 0 and 1 share the "next" label and only page 2 shows "proceed". Any other
                // position leaves the text unchanged.
                when (position) {
                    0 -> {
                        requireView().next.text = resources.getString(R.string.onboarding_button_next_title)
                    }
                    1 -> {
                        requireView().next.text = resources.getString(R.string.onboarding_button_next_title)

                    }
                    2 -> {
                        requireView().next.text = resources.getString(R.string.onboarding_button_proceed_title)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        requireView().next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentPage = requireView().viewPager.currentItem
                // Index 2 is the last page because getCount returns 3. For example, from page 1
                // this branch is skipped and the pager scrolls to page 2.
                if (currentPage == 2) {
                    runNextActivity()
                    dontShowTutorialAgain()
                } else {
                    requireView().viewPager.setCurrentItem(currentPage + 1, true)
                }
            }
        })

        requireView().back.setOnClickListener {
            requireView().viewPager.setCurrentItem(requireView().viewPager.currentItem - 1, true)
        }

        // This path leaves without writing the preference flag.
        requireView().notNow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                runNextActivity()
            }
        })
    }

    private fun setupPageAdapter() {
        requireView().viewPager.adapter = object : PagerAdapter() {
            private val tutorialImages =
                arrayOf(R.drawable.ic_tutorial_1, R.drawable.ic_tutorial_2, R.drawable.ic_tutorial_3)
            // The titles and descriptions are indexed by the same position as the images, so each
            // array needs at least three entries or instantiateItem throws.
            private val titles = resources.getStringArray(R.array.tutorial_titles)
            private val description = resources.getStringArray(R.array.tutorial_description)

            override fun getCount(): Int {
                return tutorialImages.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view === `object`
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = LayoutInflater.from(container.context).inflate(R.layout.page_tutorial, container, false)
                view.image.setImageResource(tutorialImages[position])
                view.title.text = titles[position]
                view.description.text = description[position]
                // Login/register buttons only on the last page, and only for logged-out users
                if (position >= 2 && viewModel.isLoggedIn()) {
                    view.loginGroup.visibility = View.GONE
                } else if (position < 2) {
                    view.loginGroup.visibility = View.GONE
                } else {
                    view.loginGroup.visibility = View.VISIBLE
                }
                // Login keeps the host activity open, while register finishes it first. Both open
                // LoginActivity, and the boolean extra chooses which screen it shows.
                view.login.setOnClickListener {
                    dontShowTutorialAgain()
                    val toLogin = Intent(context, LoginActivity::class.java)
                    toLogin.putExtra("IS_REGISTER_SCREEN", false)
                    startActivity(toLogin)
                }
                // OR-ing in the flag keeps the paint flags that are already set.
                view.login.paintFlags = view.login.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                view.register.setOnClickListener {
                    dontShowTutorialAgain()
                    activity?.finish()
                    val toRegister = Intent(context, LoginActivity::class.java)
                    toRegister.putExtra("IS_REGISTER_SCREEN", true)
                    startActivity(toRegister)
                }

                // The page is inflated with attachToRoot false, so it has to be added here by
                // hand.
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // This cast holds because instantiateItem always returns the inflated View.
                container.removeView(`object` as View)
            }
        }
    }

    fun dontShowTutorialAgain() {
        // requireContext throws if the fragment is detached, so this only works while the fragment
        // is attached.
        PreferenceHelper.set(PreferenceHelper.defaultPrefs(requireContext()), "FIRST_START_KEY", false)
    }

    private fun runNextActivity() {
        // If the activity is already null, only the new activity is started.
        startActivity(Intent(context, DeliveryIntroActivity::class.java))
        activity?.finish()
    }

}
