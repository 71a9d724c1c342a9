/*
 * Abstract base over VariantBaseActivity that wraps the base context with ViewPump so inflation
 * can be intercepted, and sets the constructor's layout in onCreate.
 */
package pl.evtario.burgerking.ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import pl.evtario.burgerking.VariantBaseActivity

abstract class BaseQuamerioActivity(
  @LayoutRes val viewLayoutId: Int
) : VariantBaseActivity() {

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs after super.onCreate, so subclass code that follows can use the layout's views.
    setContentView(viewLayoutId)
  }
}
