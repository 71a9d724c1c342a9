/*
 * Backs a contact form. On creation it loads message subject areas and restaurants and publishes
 * them through LiveData, while the screen writes the user's chosen subject, area and restaurant
 * into mutable fields. A picked gallery image is turned into a multipart part and kept in
 * attachedFile, so attachFile has to run before sendMessage for the image to be sent. sendMessage
 * reads those fields, maps the delivery type to a sales channel, and reports the outcome through
 * isSuccess or multipartErrorEvent, with isLoading true for the duration.
 */
package pl.evtario.burgerking.ui.overflowMenu.contact

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import java.io.File
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import pl.evtario.burgerking.api.Area
import pl.evtario.burgerking.api.DeliveryType
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.RestaurantInfo
import pl.evtario.burgerking.api.SalesChannel
import pl.evtario.burgerking.api.SimpleResponse
import pl.evtario.burgerking.api.TicketSubject
import pl.evtario.burgerking.api.safeExecute
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.burgerking.repository.UserAutorizationRepository
import pl.evtario.util.AndroidResources

class ContactUsViewModel(
    private val userAutorizationRepository: UserAutorizationRepository,
    private val restaurantRepository: RestaurantRepository,
    private val androidResources: AndroidResources,
    private val easyImage: EasyImage
) : ViewModel() {

    val messageSubjects: MutableLiveData<List<Area>> = MutableLiveData()
    val restaurantsSubjects: MutableLiveData<List<RestaurantInfo>> = MutableLiveData()
    /**
     * Only the initial subject and restaurant loads publish here; send failures go to
     * multipartErrorEvent instead.
     */
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val multipartErrorEvent = LiveEvent<Throwable>()
    val isLoading = MutableLiveData<Boolean>()
    val isSuccess = MutableLiveData<SimpleResponse>()
    /**
     * Stays POSITIVE until the screen assigns another subject.
     */
    var selectedSubject: TicketSubject = TicketSubject.POSITIVE
    var selectedArea: Area? = null
    var selectedRestaurant: RestaurantInfo? = null
    /**
     * Stays empty until onMediaFilesPicked stores the picked image's name.
     */
    var fileName: String = ""
    /**
     * While null, sendMessage sends no attachment.
     */
    var attachedFile : MultipartBody.Part? = null

    init {
        loadMessageSubjects()
    }

    fun sendMessage(
        content: String,
        firstName: String,
        lastName: String?,
        email: String,
        phoneNo: String?,
        deliveryType: DeliveryType,
        disableContact: Boolean
    ) {
        viewModelScope.launch {
            isLoading.value = true

            // The result exposes data and error. Each one that is non-null is published below, and
            // the two are checked independently.
            val sendMessageResponse = safeExecute {
                // A null lastName is sent as an empty string, but phoneNo is passed through
                // unchanged. Restaurant and area ids are null when nothing was selected.
                userAutorizationRepository.sendMessage(
                    selectedSubject,
                    content,
                    firstName,
                    lastName ?: "",
                    email,
                    phoneNo,
                    getMappedDeliveryType(deliveryType),
                    selectedRestaurant?.id,
                    selectedArea?.id,
                    attachedFile,
                    disableContact
                )
            }

            sendMessageResponse.data?.let {
                isSuccess.value = it
            }

            sendMessageResponse.error?.let {
                multipartErrorEvent.value = it
            }
            // Runs after both outcomes, so the loading state clears whether the send succeeded or
            // failed.
            isLoading.value = false
        }
    }

    fun openGallery(fragment: ContactUsFragment) {
        easyImage.openGallery(fragment)
    }

    fun attachFile(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity) {
        easyImage.handleActivityResult(
            requestCode, resultCode, data, activity,
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    val mediaType = "image/*".toMediaTypeOrNull()


                    // Only the first picked file is used, and any further files are ignored.
                    val myFile: File = imageFiles[0].file

                    val file: MultipartBody.Part =
                        MultipartBody.Part.createFormData("image", myFile.getName(),
                            myFile.asRequestBody(mediaType))

                    attachedFile = file
                    fileName = myFile.name
                }
            }
        )
    }

    private fun loadMessageSubjects() {
        viewModelScope.launch {
            isLoading.value = true
            // The subjects request finishes before the restaurants request starts. awaitAll then
            // suspends until that second request completes, which lets getCompleted below return
            // without throwing.
            val subjectsResponse = safeExecute {
                userAutorizationRepository.getMessageSubjects()
            }

            val restaurantsDeferred = async {
                safeExecute { restaurantRepository.getRestaurants() }
            }
            awaitAll(restaurantsDeferred)

            // When data is missing, the error is posted with postValue rather than set directly,
            // and the restaurant list is left untouched.
            with(restaurantsDeferred.getCompleted()) {
                data?.let {
                    restaurantsSubjects.value = it.restaurants
                } ?: run {
                    errorEvent.postValue(this.errorMessageWithCode)
                }
            }
            // Loading is cleared here and again after the subjects are applied, so observers may
            // see false twice.
            isLoading.value = false

            with(subjectsResponse) {
                data?.let {
                    messageSubjects.value = it.areas
                } ?: run {
                    errorEvent.postValue(this.errorMessageWithCode)
                }
            }
            isLoading.value = false
        }
    }

    /**
     * For example, TAKEOUT maps to TAKE_AWAY. Any value not listed maps to N_A.
     */
    private fun getMappedDeliveryType(deliveryType: DeliveryType) : SalesChannel {
        return when (deliveryType) {
            DeliveryType.DELIVERY -> SalesChannel.DELIVERY
            DeliveryType.TAKEOUT -> SalesChannel.TAKE_AWAY
            DeliveryType.DINE_IN -> SalesChannel.DINE_IN
            else -> SalesChannel.N_A
        }
    }
}
