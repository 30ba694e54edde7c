/*
 * Implements several unrelated interfaces over a single presenter, casting it anew in each call. E
 * and j0 record header fields into a ClassHeaderInfo. size, add, contains, remove, clear and
 * iterator give a MutableList set behaviour by refusing duplicates. n finds an injector factory in
 * a map keyed by exact class and runs it on the instance. onItemMenuClick dispatches popup-menu
 * ids to a MusicFragment. Only methods matching the presenter's actual type work; the others fail
 * with ClassCastException.
 */
package app.music

import Q.a0_2
import app.analytics.AppUtils
import app.collections.ListSet
import app.media.MediaQueries
import app.menu.OnItemMenuClickListener
import app.share.ShareHelper
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.music.MusicFragment
import dispatch.InjectorDispatcher as DispatchingAndroidInjector
import java.util.Collections
import n9.n_2
import n9.o_2
import u9.f_2

// Plays several roles; presenter holds a header, a factory map, a list or a MusicFragment.
@Suppress("UNCHECKED_CAST")
class MusicMenuHandler(val presenter: Any?) :
    n_2, r8.b_2<Any>, ListSet<Any?>, OnItemMenuClickListener {

    /**
     * Only two keys are stored. version is taken only when the value is an IntArray and otherwise
     * left as it was, while a non-String multifileClassName sets the field to null.
     */
    override fun E(name: f_2, value: Any?) {
        val key = name.b()
        val header = presenter as ClassHeaderInfo
        if ("version" == key) {
            if (value is IntArray) {
                header.version = value
            }
        } else if ("multifileClassName" == key) {
            header.multifileClassName = value as? String
        }
    }

    override fun F0(classId: naming.ClassId, name: f_2): n_2? {
        return null
    }

    override val size: Int
        get() = (presenter as List<*>).size

    /**
     * Elements already present by equals are refused, so the list keeps each element once; every
     * add first scans the whole list.
     */
    override fun add(element: Any?): Boolean {
        return if (!contains(element)) (presenter as MutableList<Any?>).add(element) else false
    }

    override fun b0(name: f_2, enumClassId: naming.ClassId, enumEntryName: f_2) {
    }

    override fun clear() {
        (presenter as MutableList<*>).clear()
    }

    /**
     * A linear scan with ==, so equals decides membership and a null element matches a null entry.
     */
    override fun contains(element: Any?): Boolean {
        val iterator = a0_2(this, 6)
        while (iterator.hasNext()) {
            if (iterator.next() == element) {
                return true
            }
        }
        return false
    }

    override fun e() {
    }

    override fun g0(name: f_2, value: z9.f_2) {
    }

    override fun iterator(): MutableIterator<Any?> {
        return a0_2(this, 6)
    }

    /**
     * data and filePartClassNames share visitor mode 0, strings uses mode 1, and every other key
     * returns null.
     */
    override fun j0(name: f_2): o_2? {
        val key = name.b()
        if ("data" != key && "filePartClassNames" != key) {
            if ("strings" == key) {
                return HeaderArrayVisitor(this, 1)
            }
            return null
        }
        return HeaderArrayVisitor(this, 0)
    }

    /**
     * The lookup uses the instance's exact runtime class, with no fallback to bound supertypes.
     */
    override fun n(instance: Any) {
        val instanceClass = instance.javaClass
        val factories = presenter as Map<Class<*>, javax.inject.Provider<*>>
        val provider = factories[instanceClass]
        if (provider == null) {
            // For the error text, bound keys that the instance is an instance of are collected and
            // sorted by name, so the message lists supertype bindings that may have been meant.
            val list = ArrayList<String>()
            for (key in factories.keys) {
                if (key.isInstance(instance)) {
                    list.add(key.canonicalName)
                }
            }
            Collections.sort(list)
            val message = if (list.isEmpty()) {
                "No injector factory bound for Class<" + instance.javaClass.canonicalName + ">"
            } else {
                String.format(
                    "No injector factory bound for Class<%1\$s>. Injector factories were bound for supertypes of %1\$s: %2\$s. Did you mean to bind an injector factory for the subtype?",
                    instance.javaClass.canonicalName, list
                )
            }
            throw IllegalArgumentException(message)
        }
        // This cast is unchecked, so a mismatched factory surfaces as a ClassCastException inside
        // the try. That exception is rewrapped as InvalidInjectorBindingException, keeping the
        // cause.
        val factory = provider.get() as r8.a_2<Any>
        try {
            factory.b(instance)
            val injector = factory.a()
            val factoryClass = factory.javaClass
            // A null from factory.a() is reported with the factory's class name instead of failing
            // later at injector.n.
            if (injector == null) {
                throw NullPointerException(
                    "%s.create(I) should not return null.".replace("%s", factoryClass.canonicalName)
                )
            }
            injector.n(instance)
            return
        } catch (e: ClassCastException) {
            throw DispatchingAndroidInjector.InvalidInjectorBindingException(
                factory.javaClass.canonicalName + " does not implement AndroidInjector.Factory<" +
                    instance.javaClass.canonicalName + ">",
                e
            )
        }
    }

    /**
     * Removes only the first equal element, through the iterator's own remove.
     */
    override fun remove(element: Any?): Boolean {
        val iterator = a0_2(this, 6)
        while (iterator.hasNext()) {
            if (iterator.next() == element) {
                iterator.remove()
                return true
            }
        }
        return false
    }

    override fun onItemMenuClick(
        stableId: Int,
        item: Item?,
        type: Type
    ) {
        val fragment = presenter as MusicFragment
        // Unlisted ids do nothing. Edit and add-to-playlist both forward the id unchanged, with
        // false and null.
        when (stableId) {
            R.id.action_edit ->
                fragment.onItemAction(
                    stableId,
                    item, type, false, null
                )

            R.id.action_add_to_a_playlist ->
                fragment.onItemAction(
                    stableId, item,
                    type, false, null
                )

            // Play, the queue actions, artist search and album share all throw on a null item
            // through !!, while share skips a null item.
            R.id.action_play ->
                fragment.playItem(item!!)

            R.id.action_share ->
                item?.let {
                    // The analytics map describes the single shared item, so count is always 1 and
                    // filter_type comes from that item.
                    val items = arrayListOf(item)
                    ShareHelper.shareItems(
                        fragment.activity!!,
                        items,
                        fragment.getShareEventUseCase(),
                        mapOf(
                            "page" to "MusicFragment",
                            "from" to "Popup Menu",
                            "count" to items.size.toString(),
                            "filter_type" to AppUtils.getItemType(items[0]).name
                        ),
                        false
                    )
                }

            in arrayOf(
                R.id.action_add_to_queue,
                R.id.action_play_next,
                R.id.nav_queue_play_next
            ) -> {
                fragment.musicUtils.buildItemRequests(
                    item!!
                ).apply {
                    // The built requests go to the cast service with the PLAY action only while
                    // casting is active.
                    if (fragment.getCastController().isCasting()) {
                        AppUtils.startChromecastService(
                            fragment.requireContext(),
                            this,
                            "com.app.action.PLAY"
                        )
                    }
                }
            }

            R.id.action_search_current_artist -> {
                // The flag is set before openItemDetail runs.
                fragment.skipNextResume = true
                fragment.openItemDetail(
                    type,
                    item!!,
                    fragment.interstitialAdManager,
                    fragment.requireActivity(),
                    fragment.getQueryFactory()
                )
            }

            R.id.action_share_all_album -> {
                fragment.getQueryFactory()
                // Queries the album's songs by the item's id. The !! throws if no query is
                // created, and the result must hold at least one item, since filter_type reads
                // itemList[0].
                val query = MediaQueries.createQueryByIdWithType(
                    item!!.id.toString(),
                    Type.GALLERY_AUDIO_ALBUM_SONGS
                )!!
                query.type = Type.GALLERY_AUDIO_ALBUM_SONGS
                fragment.galleryViewModel.collectionSource.getCollectionData(
                    query
                ).let { itemList ->
                    ShareHelper.shareItems(
                        fragment.requireActivity(),
                        itemList as MutableList<Item>,
                        fragment.getShareEventUseCase(),
                        mapOf(
                            "page" to "MusicFragment",
                            "from" to "Popup Menu",
                            "count" to itemList.size.toString(),
                            "filter_type" to AppUtils.getItemType(itemList[0]).name
                        ),
                        false
                    )
                }
            }
        }
    }
}
