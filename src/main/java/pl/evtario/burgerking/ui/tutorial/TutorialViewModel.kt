/*
 * Gives the tutorial screen the session repository's login flag, read again on every call.
 */
package pl.evtario.burgerking.ui.tutorial

import androidx.lifecycle.ViewModel
import pl.evtario.burgerking.repository.SessionRepository

class TutorialViewModel(val sessionRepository: SessionRepository) : ViewModel() {
    fun isLoggedIn(): Boolean {
        return sessionRepository.isLoggedIn
    }

}
