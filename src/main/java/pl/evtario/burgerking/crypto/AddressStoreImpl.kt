/*
 * Persists the address as JSON in BKAddress.bin through CryptoBase, whose saveState and loadState
 * fulfil the AddressStore methods.
 */
package pl.evtario.burgerking.crypto

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import pl.evtario.burgerking.api.ApiAddress

class AddressStoreImpl(context: Context,
                       moshi: Moshi): CryptoBase<ApiAddress>(context, "BKAddress.bin"),
        AddressStore {

    override val jsonAdapter: JsonAdapter<ApiAddress> = moshi.adapter(ApiAddress::class.java)
}
