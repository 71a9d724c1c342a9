/*
 * Declares Retrofit endpoints for address suggestions and lookups, with paths relative to the
 * client's base URL. Each call is a suspend function returning a Response wrapper, so callers must
 * check the HTTP status themselves. Kotlin default arguments fill in fixed query values such as
 * the output schema and sort order.
 */
package pl.evtario.burgerking.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressService {

    @GET("v2/GIS/suggest/address")
    suspend fun getAddress(
        @Query("query") query: String,
        @Query("outputSchema") outputSchema: String = "basic",
        @Query("sortBy") sortBy: String = "populationClass",
    ): Response<List<ApiAddress>>

    @GET("v1/address/")
    suspend fun correctAddress(
        @Query("city") city: String,
        @Query("street") street: String,
        @Query("houseNumber") houseNumber: String = "1",
    ): Response<AddressesResponse>

    @GET("v2/address/single-string/")
    suspend fun getAddressBySingleString(
        @Query("query") query: String,
        @Query("sortBy") sortBy: String = "municipalityClass",
        @Query("approximationRange") approximationRange: Int = 6,
        @Query("size") size: Int = 5,
    ): Response<AddressesResponse>

    @GET("v2/GIS/suggest/street/")
    suspend fun getSuggestedStreets(
        @Query("query") query: String,
        @Query("city") city: String,
    ): Response<List<Street>>

    /**
     * The city argument is sent under the cityDistricted query key, not city.
     */
    @GET("v2/GIS/suggest/housenumber/")
    suspend fun getHouseNumber(
        @Query("query") query: String,
        @Query("cityDistricted") city: String,
        @Query("street") street: String,
        @Query("outputSchema") outputSchema: String = "full"
    ): Response<List<HouseNo>>

    /**
     * The path puts longitude before latitude, so a call for lng 21.0 and lat 52.2 requests
     * v1/address/21.0/52.2.
     */
    @GET("v1/address/{lng}/{lat}")
    suspend fun getAddressByLngLat(@Path("lng") longitude: Double,
        @Path("lat") latitude: Double,
    ): Response<AddressesResponse>
}
