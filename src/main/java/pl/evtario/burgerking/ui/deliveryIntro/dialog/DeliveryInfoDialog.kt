/*
 * Shows a title-less dialog that fills a fixed layout with a header, an icon and four
 * HTML-formatted texts, and closes itself when its close image is tapped.
 */
package pl.evtario.burgerking.ui.deliveryIntro.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import pl.evtario.burgerking.R
import pl.evtario.burgerking.ext.fromHtml

class DeliveryInfoDialog(
	context: Context,
	val headerText: String,
	val icon: Int,
	val texts: List<String>,
) : Dialog(context) {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must run before setContentView, because window features cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		setContentView(R.layout.dialog_delivery_info)
		window?.setBackgroundDrawableResource(R.color.transparent)
		findViewById<TextView>(R.id.header).text = headerText
		findViewById<ImageView>(R.id.image).setImageResource(icon)
		// Reads exactly indexes 0 to 3, so texts needs at least four entries; fewer throws, and
		// extras are ignored.
		findViewById<TextView>(R.id.text1).text = fromHtml(texts[0])
		findViewById<TextView>(R.id.text2).text = fromHtml(texts[1])
		findViewById<TextView>(R.id.text3).text = fromHtml(texts[2])
		findViewById<TextView>(R.id.text4).text = fromHtml(texts[3])
		findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
	}

}
