package mapper

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.label.model.Label
import label.LabelViewModel

/**
 * Shared switchMap function for LabelViewModel; selector 1 pages the Labels tab's list again,
 * Favorites first, each time favorites are refreshed.
 */
class FavoriteSwitchMapper(
    val viewModel: LabelViewModel,
    val selector: Int
) : Function1<String, LiveData<PagedList<Label>>> {

    override operator fun invoke(input: String): LiveData<PagedList<Label>> {
        val config = PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()
        return LivePagedListBuilder(viewModel.repository.dataSourceFactory, config).build()
    }
}
