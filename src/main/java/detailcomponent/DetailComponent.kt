/*
 * Acts as the members injector for DetailPageActivity: it casts the instance and hands it to the
 * app component's base-activity injection, together with a map from each hosted fragment class to
 * a provider. The four providers are made once per component, each from this component and a
 * distinct index. Every map holds these same instances.
 */
package detailcomponent

import app.detail.label.ItemDetailFragment
import app.di.AppComponent2
import app.di.DetailProvider
import app.inject.MembersInjector
import app.pager.QueueItemFragment
import com.app.detail.DetailPageActivity
import com.app.detail.DetailPageFragment
import com.app.queuedetail.QueueDetailPageFragment

/**
 * The detail screen's component: injects DetailPageActivity, and hands out the injector builders
 * of the four fragments it hosts.
 */
class DetailComponent(@JvmField val appComponent: AppComponent2) : MembersInjector {

    /**
     * Index 0 pairs with DetailPageFragment in the map below, and indexes 1 to 3 follow in the
     * same order.
     */
    @JvmField
    val detailPageFragmentProvider = DetailProvider(this, 0)

    @JvmField
    val itemDetailFragmentProvider = DetailProvider(this, 1)

    @JvmField
    val queueDetailPageFragmentProvider = DetailProvider(this, 2)

    @JvmField
    val queueItemFragmentProvider = DetailProvider(this, 3)

    override fun injectMembers(instance: Any) {
        // An instance of any other class fails here with ClassCastException.
        val activity = instance as DetailPageActivity
        appComponent.injectBaseActivity(activity, mapOf(
            DetailPageFragment::class.java to detailPageFragmentProvider,
            ItemDetailFragment::class.java to itemDetailFragmentProvider,
            QueueDetailPageFragment::class.java to queueDetailPageFragmentProvider,
            QueueItemFragment::class.java to queueItemFragmentProvider
        ))
    }
}
