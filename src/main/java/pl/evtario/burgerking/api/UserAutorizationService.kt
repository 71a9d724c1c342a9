/*
 * Declares account and support endpoints as suspending Retrofit calls. They cover login,
 * registration, profile read and update, password restore and change, phone change and
 * confirmation, account confirmation and deletion, and support tickets. Each returns a Response
 * wrapper, so callers check the HTTP status and error body themselves instead of catching
 * exceptions on non-2xx codes.
 */
package pl.evtario.burgerking.api

import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface UserAutorizationService {
    @GET("v1/amcare/area")
    suspend fun getMessageSubjects(): Response<SubjectResposne>

    @PUT("v3/auth/change-phone")
    suspend fun confirmChangePhone(@Body confirmChangePhoneBody: ConfirmChangePhoneBody): Response<SimplerResponse>

    @POST("v2/auth/gen-change-phone-code")
    suspend fun changePhone(@Body changePhoneBody: ChangePhoneBody): Response<SimplerResponse>

    /**
     * Password restore uses one path for two verbs: the GET sends email and continueUrl as query
     * parameters, and the PUT below sends a body.
     */
    @GET("v1/user/password-restore")
    suspend fun restorePassword(@Query("email") email: String, @Query("continueUrl") continueUrl: String): Response<SimplerResponse>

    @PUT("v1/user/password-restore")
    suspend fun setNewPassword(@Body newPasswordBody: NewPasswordBody): Response<SimpleResponse>

    @POST("v1/user/password-change")
    suspend fun changePassword(@Body changePasswordBody: ChangePasswordBody): Response<ChangePasswordResponse>

    @PUT("v1/auth/phone-number/confirm")
    suspend fun confirmPhoneBySms(@Body confirmPhoneBySmsBody: ConfirmPhoneBySmsBody): Response<SimplerResponse>

    @PUT("v1/user/registration/confirmation")
    suspend fun confirmAccount(@Body confirmAccountBody: ConfirmAccountBody): Response<SimpleResponse>

    @PUT("v2/user/profile")
    suspend fun setUserData(@Body setUserDataBody: SetUserDataBody): Response<SimplerResponse>

    @GET("v2/user/profile")
    suspend fun getUserData(): Response<GetUserDataResponse>

    /**
     * The DELETE carries no body. Its only input is the continueUrl query parameter.
     */
    @DELETE("v1/user/delete-account")
    suspend fun deleteAccount(@Query("continueUrl") continueUrl: String): Response<SimplerResponse>

    @POST("v1/auth/with-password")
    suspend fun login(@Body loginBody: LoginBody): Response<LoginResponse>

    @POST("v3/auth/registration")
    suspend fun register(@Body registerBody: RegisterRequestBody): Response<RegisterResponse>

    @Multipart
    @POST("v1/amcare/ticket")
    suspend fun sendMessage(
        @Part("subject") subject: String,
        @Part("content") content: String,
        @Part("firstName") firstName: String?,
        @Part("lastName") lastName: String?,
        @Part("email") email: String?,
        @Part("phoneNo") phoneNo: String?,
        @Part("salesChannel") salesChannel: String,
        @Part("restaurantId") restaurantId: Int?,
        @Part("areaId") areaId: Int?,
        @Part attachment: MultipartBody.Part?,
        @Part("disableContact") disableContact: Boolean,
    ): Response<SimpleResponse>
}
