/*
 * Creates a Favorites label, marked checked, only when findFavoriteLabel returns null, so a second
 * run after a successful save adds no duplicate. FavoritesLabelCoroutine wraps this function so it
 * can be handed to launch as a suspend lambda.
 */
package app.home.selection

import com.app.home.HomeFragmentNew
import kotlinx.coroutines.CoroutineScope
import app.label.model.Label

suspend fun CoroutineScope.favoritesLabelCoroutine(fragment: HomeFragmentNew) {
    val existingFavorite = fragment.labelViewModel.findFavoriteLabel()
    if (existingFavorite == null) {
        val favoriteLabel = Label().apply {
            name = "Favorites"
            checked = true
        }
        fragment.labelViewModel.saveLabel(favoriteLabel,false)
    }
}

/** The Favorites creation as a coroutine body for launch. */
class FavoritesLabelCoroutine(private val fragment: HomeFragmentNew, private val completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.favoritesLabelCoroutine(fragment)
    }
}
