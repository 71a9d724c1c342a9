// Stand-in for the push library's activity base (pl.quamerio.push.lifecycle.QuamerioActivity).
// Push delivery can't be had here, so it is a plain FragmentActivity that adds nothing.
package pl.quamerio.push.lifecycle

import androidx.fragment.app.FragmentActivity

open class QuamerioActivity : FragmentActivity()
