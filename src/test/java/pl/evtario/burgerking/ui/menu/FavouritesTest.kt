/*
 * Marks two products as favourites for a logged-in user through the restaurant repository, then
 * opens the favourites screen and checks the order of its rows and that a row opens product
 * details.
 */
package pl.evtario.burgerking.ui.menu

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.evtario.burgerking.R
import pl.evtario.burgerking.navigation.FavouritesAction
import pl.evtario.burgerking.ui.product.ProductDetailsFragment
import pl.evtario.burgerking.ui.product.ProductDetailsFragmentArgs

class FavouritesTest : MenuAppTest() {

    @Test
    fun loggedInUsersFavouritesSortedOpenDetails() {
        chooseRestaurant()
        // setFavourite runs only after logIn has put the token and e-mail into the session.
        logIn()
        runBlocking {
            val menu = repository.getMenu().data!!.menu
            repository.setFavourite(menu.findProduct(3001)!!, true)
            repository.setFavourite(menu.findProduct(5002)!!, true)
        }
        val main = openMain()
        navigate(FavouritesAction())
        val list = main.waitScreen<FavouritesFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView).waitItems()
        assertEquals(listOf("Bacon Burger", "Cola 0,5 l"), list.items<Product>().map { it.product.name })

        // The second row is product 3001 although 3001 was marked first, so the screen orders
        // favourites by its own rule, not by when they were set.
        list.tap(1)
        val details = main.waitScreen<ProductDetailsFragment>()
        assertEquals(3001, ProductDetailsFragmentArgs.fromBundle(details.requireArguments()).productId)
    }
}
