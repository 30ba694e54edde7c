package factory

import app.di.AppComponent2
import app.di.FactoryProvider
import app.inject.MembersInjector
import com.app.gallery.BucketItemsActivity
import com.app.gallery.BucketItemsFragment

/**
 * The bucket items screen's component ([kind] 15): injects BucketItemsActivity, and hands out the
 * injector builder of the BucketItemsFragment it hosts.
 */
class ProviderFactory(@JvmField val appComponent: AppComponent2, @JvmField val kind: Int) : MembersInjector {

    @JvmField
    val bucketItemsFragmentProvider = FactoryProvider(this, 0)

    override fun injectMembers(instance: Any) {
        val activity = instance as BucketItemsActivity
        appComponent.injectBaseActivity(activity, mapOf(BucketItemsFragment::class.java to bucketItemsFragmentProvider))
    }
}
