/*
 * Loads a restaurant menu as soon as the view model is created and publishes its categories,
 * sorted by descending priority, through items. inProgress brackets each load, and errorEvent
 * carries failures as one-shot events. The showDefaultMenu flag picks the repository call and is
 * passed into every navigation action, so the screens opened from a category read the same menu
 * source.
 */
package pl.evtario.burgerking.ui.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.launch
import pl.evtario.burgerking.api.Category
import pl.evtario.burgerking.api.ErrorMessageWithCode
import pl.evtario.burgerking.api.Menu
import pl.evtario.burgerking.api.RestaurantMenu
import pl.evtario.burgerking.api.SafeResponse
import pl.evtario.burgerking.navigation.CustomNavigator
import pl.evtario.burgerking.navigation.ProductListAction
import pl.evtario.burgerking.navigation.SubCategoryListAction
import pl.evtario.burgerking.repository.RestaurantRepository
import pl.evtario.util.mutableLiveData

class CategoryListViewModel(
    private val showDefaultMenu: Boolean,
    private val restaurantRepository: RestaurantRepository,
    private val customNavigator: CustomNavigator
) : ViewModel() {

    val inProgress = mutableLiveData(false)
    val errorEvent = LiveEvent<ErrorMessageWithCode>()
    val items = MutableLiveData<List<Category>>()

    init {
        fetchMenu()
    }

    fun fetchMenu() {

        viewModelScope.launch {


            inProgress.value = true

            val response: SafeResponse<RestaurantMenu> = if (!showDefaultMenu) {
                restaurantRepository.getMenu()
            } else {
                restaurantRepository.getDefaultMenu()
            }

            val data = response.data

            if (data != null) {
                items.value =
                    generateHomepageScreenItems(data.menu)
            } else {
                // postValue delivers asynchronously, so the error can arrive after inProgress is
                // already false. On failure, items keeps its previous value.
                errorEvent.postValue(response.errorMessageWithCode)
            }

            inProgress.value = false
        }
    }

    private fun generateHomepageScreenItems(menu: Menu): List<Category> {

        // Null categories give an empty list. Priorities 1, 5, 3 come out as 5, 3, 1, and equal
        // priorities keep their menu order.
        return menu.categories?.sortedByDescending { it.priority } ?: emptyList()
    }


    fun onCategoryClick(category: Category) {

        // Only block subcategories count, so a category whose subcategories are all non-block
        // still opens the product list directly.
        val blockSubCategories = category.subCategories.filter { it.isBlock }

        if (blockSubCategories.isEmpty()) {
            customNavigator.execute(
                ProductListAction(
                    categoryId = category.id,
                    showDefaultMenu = showDefaultMenu
                )
            )
        } else {
            customNavigator.execute(SubCategoryListAction(category.id, showDefaultMenu))
        }
    }

}
