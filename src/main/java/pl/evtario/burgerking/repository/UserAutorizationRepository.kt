/*
 * Wraps the authorization service so that callers can run account actions as suspend calls:
 * registration, login, password and phone changes, support messages and deletion. Most methods
 * pass their arguments straight through, sometimes wrapped in a request body. The only state is
 * userData: register and confirmSms read it and logout clears it, so it must be set before those
 * two are called. changePhone and confirmChangePhone first fetch the current profile through
 * getUserData and copy its agreements into the request.
 */
package pl.evtario.burgerking.repository

import okhttp3.MultipartBody
import pl.evtario.burgerking.api.ChangePasswordBody
import pl.evtario.burgerking.api.ChangePhoneBody
import pl.evtario.burgerking.api.ConfirmAccountBody
import pl.evtario.burgerking.api.ConfirmChangePhoneBody
import pl.evtario.burgerking.api.ConfirmPhoneBySmsBody
import pl.evtario.burgerking.api.ContinueUrls
import pl.evtario.burgerking.api.LoginBody
import pl.evtario.burgerking.api.NewPasswordBody
import pl.evtario.burgerking.api.RegisterRequestBody
import pl.evtario.burgerking.api.RegisterResponse
import pl.evtario.burgerking.api.SalesChannel
import pl.evtario.burgerking.api.SetUserDataBody
import pl.evtario.burgerking.api.TicketSubject
import pl.evtario.burgerking.api.UserAutorizationService
import retrofit2.Response

class UserAutorizationRepository(val userAutorizationService: UserAutorizationService) {

    /**
     * Registration details held between steps. While this is null, register returns null without
     * calling the service, and confirmSms throws IllegalStateException.
     */
    var userData: RegisterRequestBody? = null
    suspend fun register(): Response<RegisterResponse>? {
        return userData?.let { userAutorizationService.register(registerBody = it) }
    }

    suspend fun getUserData() = userAutorizationService.getUserData()

    suspend fun login(mail: String, password: String) =
        userAutorizationService.login(LoginBody(mail, password))

    suspend fun confirmAccount(uuid: String) =
        userAutorizationService.confirmAccount(ConfirmAccountBody(uuid))

    suspend fun restorePassword(email: String, continueUrl: String) =
        userAutorizationService.restorePassword(email, continueUrl)

    suspend fun setNewPassword(newPasswordBody: NewPasswordBody) =
        userAutorizationService.setNewPassword(newPasswordBody)

    suspend fun setUserData(userData: SetUserDataBody) =
        userAutorizationService.setUserData(userData)


    suspend fun getMessageSubjects() =
        userAutorizationService.getMessageSubjects()

    suspend fun changePassword(newPasswordBody: ChangePasswordBody) =
        userAutorizationService.changePassword(newPasswordBody)

    /**
     * Makes two requests: the profile fetch, then the change. If the fetched response has no body,
     * profile or agreements, it throws IllegalStateException before changePhone is sent.
     */
    suspend fun changePhone(phoneNumber: String, appToken: String) =
        userAutorizationService.changePhone(
            ChangePhoneBody(
                phoneNumber,
                appToken,
                getUserData().body()?.profile?.agreements
                    ?: throw IllegalStateException("missing user data")
            )
        )

    /**
     * subject and salesChannel are sent as their toString() text, and the nullable fields are
     * passed on as null unchanged.
     */
    suspend fun sendMessage(
        subject: TicketSubject,
        content: String,
        firstName: String?,
        lastName: String?,
        email: String?,
        phoneNo: String?,
        salesChannel: SalesChannel,
        restaurantId: Int?,
        areaId: Int?,
        attachment: MultipartBody.Part?,
        disableContact: Boolean
    ) =
        userAutorizationService.sendMessage(
            subject.toString(),
            content,
            firstName,
            lastName,
            email,
            phoneNo,
            salesChannel.toString(),
            restaurantId,
            areaId,
            attachment,
            disableContact
        )

    /**
     * Clears only the registration data held here and makes no service call.
     */
    fun logout() {
        userData = null
    }

    suspend fun confirmSms(smsCode: String) =
        userAutorizationService.confirmPhoneBySms(
            ConfirmPhoneBySmsBody(
                userData?.email ?: throw IllegalStateException("no email in current user data"),
                smsCode
            )
        )
    /**
     * Like changePhone, fetches the profile first and throws IllegalStateException when its
     * agreements are missing.
     */
    suspend fun confirmChangePhone(smsCode: String) =
        userAutorizationService.confirmChangePhone(
            ConfirmChangePhoneBody(
                smsCode,
                agreements = getUserData().body()?.profile?.agreements
                    ?: throw IllegalStateException("missing user data")
            )
        )
    /**
     * Always passes the fixed ContinueUrls.DELETE_ACCOUNT_CONTINUE_URL, so callers cannot choose
     * another continue URL.
     */
    suspend fun deleteAccount() =
        userAutorizationService.deleteAccount(ContinueUrls.DELETE_ACCOUNT_CONTINUE_URL)
}
