/*
 * Shows the settings screen, whose only wired action is the agreements button. The button passes
 * an EditAgreementsAction to the injected CustomNavigator to open the agreements editing screen.
 */
package pl.evtario.burgerking.ui.overflowMenu.settings

import android.os.Bundle
import android.view.View
import kotlinx.android.synthetic.main.fragment_settings.view.*
import org.koin.android.ext.android.inject
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.EditAgreementsAction
import pl.evtario.burgerking.ui.base.BaseMainFragment

class SettingsFragment : BaseMainFragment(R.layout.fragment_settings) {
    override val screenNameResId: Int = R.string.screen_name_settings

    //region viewModel and navigation
    private val customNavigator: CustomNavigator by inject()
    //endregion

    //region lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleViews()
    }
    //endregion

    //region private functions
    private fun handleViews() {
        requireView().agreementsButton.setOnClickListener {
            // Each click builds a new EditAgreementsAction and passes it to execute; nothing else
            // on this screen responds to the tap.
            customNavigator.execute(EditAgreementsAction())
        }
    }
    //endregion
}
