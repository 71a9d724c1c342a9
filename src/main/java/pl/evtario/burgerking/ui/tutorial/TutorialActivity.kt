/*
 * Tutorial screen activity supplying only its layout resource to BaseActivity.
 */
package pl.evtario.burgerking.ui.tutorial

import pl.evtario.burgerking.R
import pl.evtario.burgerking.ui.base.BaseActivity

class TutorialActivity : BaseActivity(R.layout.activity_tutorial)
