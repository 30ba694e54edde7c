/*
 * Looks up the favorite label and, if one exists, packs its item, name, id, key and the LABEL type
 * into a bundle and opens the items screen. With no favorite, nothing opens.
 */
package app.home.selection

import android.content.Intent
import android.os.Bundle
import com.app.core.model.Type
import com.app.home.HomeFragmentNew
import com.app.itemslistui.ItemsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.openLabelCoroutine(fragment: HomeFragmentNew) {
    val label = fragment.labelViewModel.findFavoriteLabel()
    label?.let {
        val bundle = Bundle()
        bundle.putParcelable("labelItem", it)
        bundle.putString("labelName", it.name)
        bundle.putInt("labelId", it.id)
        bundle.putParcelable("type", Type.LABEL)
        bundle.putString("json", it.key)
        // The caller runs the lookup on IO, so starting the activity is switched to the main
        // dispatcher.
        launch(Dispatchers.Main) {openLabelScreen(fragment, bundle)}
    }
}

/** Opens the items screen of the label that the bundle names. */
fun openLabelScreen(fragment: HomeFragmentNew, bundle: Bundle) {
    fragment.startActivity(Intent(fragment.requireContext(), ItemsActivity::class.java).putExtras(bundle))
}
