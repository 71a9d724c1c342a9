/*
 * Suspend Retrofit GET calls for promo banners, coupons and offers, each returned as a raw
 * Response.
 */
package pl.evtario.burgerking.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PromotionsService {

    /**
     * The delivType argument fills the one path placeholder.
     */
    @GET("v1/static/promopicture/PROMOTIONS/{delivType}/IRRELEVANT")
    suspend fun getPromoBanners(@Path("delivType") delivType: DeliveryType): Response<PromoResponse>

    @GET("v1/coupons/")
    suspend fun getCoupons(): Response<CouponsResponse>

    @GET("v1/offers")
    suspend fun getOffers(): Response<OfferResponse>
}
