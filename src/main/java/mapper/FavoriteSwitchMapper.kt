package mapper

import androidx.lifecycle.LiveData
import app.label.model.Label
import label.LabelViewModel

/**
 * Shared switchMap function for LabelViewModel; selector 1 reads the Favorites label again, off
 * the main thread, and on every later change of the Label table.
 */
class FavoriteSwitchMapper(
    val viewModel: LabelViewModel,
    val selector: Int
) : Function1<String, LiveData<Label?>> {

    override operator fun invoke(input: String): LiveData<Label?> {
        val database = viewModel.repository.dao.database
        return database.invalidationTracker.createLiveData(arrayOf("Label")) { viewModel.findFavoriteLabel() }
    }
}
