/*
 * Loads a menu when created and exposes one category's block subcategories as LiveData for a list
 * screen. fetchMenu picks the default or the regular menu by showDefaultMenu and raises inProgress
 * around the call. It then either publishes the filtered items, setting title as a side effect, or
 * fires a one-shot error event. Clicks go to the navigator, and both flags are passed on to the
 * product list.
 */
package pl.evtario.burgerking.ui.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.Menu
import pl.evtario.burgerking.api.SubCategory
import pl.evtario.burgerking.navigation.BackAction
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.ProductListAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.util.mutableLiveData

class SubCategoryListViewModel(
    private val categoryId: Int,
    private val showDefaultMenu: Boolean,
    private val fromMenu: Boolean,
    private val restaurantRepository: RestaurantRepository,
    private val customNavigator: CustomNavigator
) : ViewModel() {

    val inProgress: MutableLiveData<Boolean> = mutableLiveData(false)
    /**
     * LiveEvent delivers each error once, so re-observing the screen does not show it again.
     */
    val errorEvent: LiveEvent<ErrorMessageWithCode> = LiveEvent()
    val items: MutableLiveData<List<SubCategory>> = MutableLiveData()
    val title: MutableLiveData<String> = MutableLiveData()

    init {
        fetchMenu()
    }

    fun fetchMenu() {
        viewModelScope.launch {
            inProgress.value = true

            val result = if (!showDefaultMenu) {
                restaurantRepository.getMenu()
            } else {
                restaurantRepository.getDefaultMenu()
            }

            // The elvis branch runs only when data is null, because the run block returns a
            // non-null Unit; items then keep their previous value.
            result.data?.run {
                items.value = generateItems(menu)
            } ?: run {
                errorEvent.postValue(result.errorMessageWithCode)
            }

            inProgress.value = false
        }
    }

    private fun generateItems(menu: Menu): List<SubCategory> {
        val category = menu.categories?.find { it.id == categoryId }
        // Title is reset to an empty string when the category is not found.
        title.value = category?.name ?: ""

        val allSubCategories = category?.subCategories

        return when {
            // Example: block subcategories with items and priorities 1, 5 and 3 come out ordered
            // 5, 3, 1.
            category == null || allSubCategories == null -> emptyList()
            else -> allSubCategories
                .filter { it.isBlock }
                .filter { menu.subCategoryHasItems(it.id) }
                .sortedByDescending { subCategory -> subCategory.priority }
        }
    }

    fun onSubCategoryClick(subCategory: SubCategory) {
        // Both flags are forwarded so the product list reads from the same menu source.
        customNavigator.execute(ProductListAction(subCategoryId = subCategory.id, showDefaultMenu = showDefaultMenu, fromMenu = fromMenu))
    }

    fun onBackClicked() {
        customNavigator.execute(BackAction())
    }
}
