/*
 * Abstract activity base that wraps the base context with ViewPump so view inflation can be
 * intercepted, then sets the constructor's layout during onCreate.
 */
package pl.evtario.burgerking.ui.base

import android.content.Context
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper

abstract class BaseActivity(
  @LayoutRes val viewLayoutId: Int
) : AppCompatActivity() {

  override fun attachBaseContext(newBase: Context) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Runs after super.onCreate, so subclass code that follows can use the layout's views.
    setContentView(viewLayoutId)
  }
}
