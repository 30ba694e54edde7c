package app.di

import factory.ValueFactory
import feed.FacebookRepository
import feed.FeedRepository
import feed.FeedViewModel
import app.feed.ImagesViewModel
import label.LabelItemViewModel
import app.provider.ValueProvider
import app.label.repository.LabelItemRepository

/** Builds one of several objects from a single upstream provider; [switchId] picks which. */
class SwitchingProvider(val provider: ValueProvider<*>, val switchId: Int) : ValueFactory<Any> {

    /**
     * switchId 0, 1 and 2 pick fixed branches; every other value, negative ones included, builds a
     * LabelItemViewModel. Each branch casts the provider's value to the type it expects, so a
     * mismatched provider throws ClassCastException here.
     */
    override fun get(): Any {
        return when (switchId) {
            0 -> {
                val map = provider.get() as Map<*, *>
                ViewModelFactory(map)
            }
            1 -> {
                // The repository is resolved but not handed to the view model.
                val repository = provider.get() as FeedRepository
                FeedViewModel()
            }
            2 -> {
                val repository = provider.get() as FacebookRepository
                ImagesViewModel()
            }
            else -> {
                val labelItemRepository = provider.get() as LabelItemRepository
                LabelItemViewModel(labelItemRepository)
            }
        }
    }
}
