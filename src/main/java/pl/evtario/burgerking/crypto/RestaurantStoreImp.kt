/*
 * Persists RestaurantRepository.State as JSON in BKRestaurantRepository.bin through CryptoBase,
 * whose saveState and loadState fulfil the RestaurantStore interface.
 */
package pl.evtario.burgerking.crypto

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import pl.evtario.burgerking.repository.RestaurantRepository

class RestaurantStoreImp(context: Context,
                         moshi: Moshi): CryptoBase<RestaurantRepository.State>(context, "BKRestaurantRepository.bin"),
        RestaurantStore {

    override val jsonAdapter: JsonAdapter<RestaurantRepository.State> = moshi.adapter(RestaurantRepository.State::class.java)

}
