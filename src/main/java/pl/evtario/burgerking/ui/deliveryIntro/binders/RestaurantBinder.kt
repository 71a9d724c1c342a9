/*
 * Binds one restaurant row of a RecyclerView list: the lambda passed to GenericViewBinder fills
 * the item_restaurant layout from a RestaurantScreenItem each time a row is bound. It builds a
 * nested horizontal strip of amenity icons with its own GenericTypedAdapter and IconBinder, and
 * fills the name, distance and address. It then sets the status text and the visibility of the
 * hours and button views from the channel state and the opening hours. Both click callbacks come
 * from the constructor and receive the bound item, so the screen that owns the list decides what
 * showing or choosing a restaurant does.
 */
package pl.evtario.burgerking.ui.deliveryIntro.binders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hftopfo.genericadapter.GenericViewBinder
import com.hftopto.genericadapter.GenericTypedAdapter
import pl.evtario.burgerking.R

class RestaurantBinder(
    private val onShowRestaurantClicked: (item: RestaurantScreenItem) -> Unit,
    private val onChooseRestaurantClicked: (item: RestaurantScreenItem) -> Unit
) : GenericViewBinder<RestaurantScreenItem>(
    R.layout.item_restaurant,
    RestaurantScreenItem::class,
    { holder, item ->
        val localAdapter = GenericTypedAdapter(IconBinder())
        val delivery = item.restaurantInfo.delivery
        val dataSet = arrayListOf<IconScreenItem>()

        /**
         * Icons are added in this fixed order, and only for flags that are true; a restaurant with
         * none of them gets an empty strip.
         */
        if (item.restaurantInfo.isDriveThru())
            dataSet.add(IconScreenItem(R.drawable.ic_drive_thru))
        if (item.restaurantInfo.garden)
            dataSet.add(IconScreenItem(R.drawable.ic_garden))
        if (item.restaurantInfo.twentyFourHoursOpen)
            dataSet.add(IconScreenItem(R.drawable.ic_open24h))
        if (item.restaurantInfo.playground)
            dataSet.add(IconScreenItem(R.drawable.ic_playground))
        if (item.restaurantInfo.wifi)
            dataSet.add(IconScreenItem(R.drawable.ic_wifi))
        if (item.restaurantInfo.fillUp)
            dataSet.add(IconScreenItem(R.drawable.ic_fillup))
        if (item.restaurantInfo.delivery)
            dataSet.add(IconScreenItem(R.drawable.ic_delivery))
        if (item.restaurantInfo.takeaway)
            dataSet.add(IconScreenItem(R.drawable.ic_takeaway))
        if (item.restaurantInfo.dineIn)
            dataSet.add(IconScreenItem(R.drawable.ic_dine_in))

        localAdapter.setData(dataSet)

        holder.itemView.findViewById<RecyclerView>(R.id.restaurantImprovementsRecycler).apply {
            layoutManager = LinearLayoutManager(
                holder.itemView.findViewById<RecyclerView>(R.id.restaurantImprovementsRecycler).context,
                RecyclerView.HORIZONTAL,
                false
            )
        }

        holder.itemView.findViewById<RecyclerView>(R.id.restaurantImprovementsRecycler).adapter =
            localAdapter

        holder.itemView.findViewById<AppCompatTextView>(R.id.name).text =
            item.restaurantInfo.name
        /**
         * A null distance leaves the field blank. Otherwise the value is divided by 1000 and
         * formatted to two decimals in the default locale, so 1234.0 shows as 1.23 km, with that
         * locale's decimal separator.
         */
        holder.itemView.findViewById<TextView>(R.id.distance).text =
            item.getDistance()?.let { "%.2f km".format(it.div(1000)) } ?: ""

        holder.itemView.findViewById<AppCompatTextView>(R.id.address).text =
            "${item.restaurantInfo.addressStreet} ${item.restaurantInfo.addressStreetNo}, \n${item.restaurantInfo.addressPostalCode} ${item.restaurantInfo.addressCity}"

        /**
         * This sets the status text and a first button visibility; the when block below runs
         * afterwards and has the final say over the button.
         */
        if (item.restaurantInfo.allChannelsClosed()) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.openNow).text =
                holder.itemView.context.getString(R.string.self_pickup_text_closed)
            holder.itemView.findViewById<AppCompatTextView>(R.id.chooseRestaurantButton).visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.openNow).text =
                holder.itemView.context.getString(R.string.self_pickup_text_opening_hours)
            holder.itemView.findViewById<AppCompatTextView>(R.id.chooseRestaurantButton).visibility =
                View.VISIBLE
        }


        /**
         * Only the first open-hours entry is shown. With null or empty hours this reads "null -
         * null", but the block below then hides this view.
         */
        holder.itemView.findViewById<AppCompatTextView>(R.id.todayOpenHours).text =
            "${item.restaurantInfo.openHours?.firstOrNull()?.openFrom} - ${item.restaurantInfo.openHours?.firstOrNull()?.openTo}"


        /**
         * With no opening hours, the row hides the divider, status, hours and choose button and
         * shows the onlyDineIn label. Otherwise it shows them, but still hides the button when
         * allChannelsClosed() is true.
         */
        when (item.restaurantInfo.openHours.isNullOrEmpty()) {
            true -> {
                holder.itemView.findViewById<View>(R.id.icon_divider).visibility = View.GONE
                holder.itemView.findViewById<AppCompatTextView>(R.id.openNow).visibility = View.GONE
                holder.itemView.findViewById<AppCompatTextView>(R.id.todayOpenHours).visibility =
                    View.GONE
                holder.itemView.findViewById<AppCompatTextView>(R.id.chooseRestaurantButton).visibility =
                    View.GONE
                holder.itemView.findViewById<AppCompatTextView>(R.id.onlyDineIn).visibility = View.VISIBLE

            }
            false -> {
                holder.itemView.findViewById<View>(R.id.icon_divider).visibility = View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.openNow).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.todayOpenHours).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.chooseRestaurantButton).visibility =
                    if (item.restaurantInfo.allChannelsClosed()) View.GONE else View.VISIBLE
                holder.itemView.findViewById<AppCompatTextView>(R.id.onlyDineIn).visibility = View.GONE
            }
        }


        /**
         * Listeners are set again on every bind, so a reused view reports the item it shows now.
         */
        holder.itemView.setOnClickListener { onShowRestaurantClicked.invoke(item) }
        holder.itemView.findViewById<AppCompatTextView>(R.id.chooseRestaurantButton).apply {
            setOnClickListener {
                onChooseRestaurantClicked.invoke(item)
            }
        }
    }
)
