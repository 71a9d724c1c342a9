/*
 * Retrofit service that posts a GetTokenBody to the token endpoint and returns the whole HTTP
 * response.
 */
package pl.evtario.burgerking.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthorizationService {

    @POST("v1/auth/get-token")
    suspend fun getToken(
        @Body body: GetTokenBody,
    ): Response<TokenResponse>

}
