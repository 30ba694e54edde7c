/*
 * One Observer class serves several of VideoFragment's LiveData streams, and kind, fixed at
 * construction, decides how the untyped value is cast and handled. Paged lists go to
 * showPagedList. Selection state starts or finishes the toolbar action mode. The selected-item
 * list sets the action mode's title, and banner data fills the smart banner card. The banner
 * branch works with BannerClickListener2: the listener stores a dismissed banner's id under
 * "bannerKeyVideo", and this code reads that key to keep the banner hidden.
 */
package app.actionmode

import android.view.View
import androidx.lifecycle.Observer
import app.analytics.ImageLoader
import app.compat.ActionModeHelper
import app.data.ItemLabel
import app.hint.buildHint
import banner.Banner
import com.app.core.model.SelectionState
import com.app.core.model.Type
import com.app.gallery.VideoFragment

// kind picks what is observed: 0 and 4+ paged lists, 1 selection state, 2 selected items, 3 banners
class VideoFragmentObserver(private val fragment : VideoFragment, private val kind: Int) : Observer<Any?>
{

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // With kind 0, a list arriving while pendingType is anything other than
                // GALLERY_VIDEO is dropped. kinds 4 and up skip this check.
                if (fragment.pendingType == Type.GALLERY_VIDEO) {
                    fragment.showPagedList(t as ItemLabel)
                }
            }
            1 -> {
                val selected : SelectionState? = t as SelectionState?

                if (selected == SelectionState.SELECTED) {

                    // An action mode is started only when none is active and the fragment is not
                    // inside a tabs host, so repeated SELECTED values neither stack modes nor
                    // repeat the hint.
                    if (fragment.actionMode == null && !fragment.inTabsHost) {
                        fragment.actionMode = fragment.fragmentVideosBinding.toolbar.startActionMode(
                            fragment.layoutChangeListener
                        )


                       val coroutineUtils =  buildHint(
                            fragment.requireActivity(),
                            fragment.getString(R.string.hint),
                            fragment.getString(R.string.long_to_deselect_the_item),
                            id = "50",
                            icon = ActionModeHelper.getDrawable(fragment.requireContext(),R.drawable.checkbox_indeterminate_variant))

                        coroutineUtils.show()



                    }
                } else {
                    // Any value other than SELECTED, including null, clears the selection and ends
                    // the mode. Resetting actionMode to null lets a later SELECTED start a fresh
                    // one.
                    fragment.itemStateModel.clearSelection()
                    fragment.actionMode?.apply { finish() }
                    fragment.actionMode = null

                }

                if (fragment.currentViewHolder != null) {
                    // A null state counts as not UNSELECTED, so SELECTED and null pass true and
                    // UNSELECTED passes false.
                    fragment.updateAdsVisibility(selected != SelectionState.UNSELECTED)

                }
            }
            2->{
                val list = t as List<*>?
                fragment.actionMode?.apply {
                    // The title is the selection count, so three selected items give "3". Nothing
                    // is set while no action mode exists.
                    title = list!!.size.toString()
                }

                fragment.actionMode?.apply {
                    subtitle = "Selected"
                }
            }
            3->{
                val banners = t as Banner
                // Only the first banner item whose category is exactly "video" is used; others are
                // ignored.
                val video=  banners.bannerObject.items.firstOrNull{"video" == it.category}
                // The banner is considered only when showBanner is set and its version is not
                // greater than the literal. Otherwise the card's visibility is left unchanged.
                if(video != null && video.showBanner && 1006004L >= video.version) {

                    // 0 is read when no banner has been dismissed yet.
                    val prevCode  = fragment.getLocalCacheManager().prefs.getInt("bannerKeyVideo",0)

                    // A dismissable banner whose id equals the stored one stays hidden. A
                    // non-dismissable banner is shown even if its id was stored.
                    if(video.dismissable && prevCode == video.id)
                    {
                        fragment.fragmentVideosBinding.banner.card.visibility = View.GONE
                        return
                    }





                    when {
                        // The comparison ignores case. A positive action whose action is null
                        // does not match.
                        video.positiveAction?.let { it.action?.equals(fragment.getString(R.string.playStoreUrl),true) } == true &&
                                fragment.getLocalCacheManager().prefs.getBoolean("keyDarkMode",false)==true ->{
                            // In dark mode, a banner whose positive action is the Play Store URL
                            // string is hidden.
                            fragment.fragmentVideosBinding.banner.card.visibility = View.GONE
                            return
                        }
                    }


                    // The card is shown before its parts are filled. Each part below is hidden
                    // when its text is null or empty.
                    fragment.fragmentVideosBinding.banner.card.visibility = View.VISIBLE

                    var view = fragment.getSmartBannerBinding()



                    video.icon.let {
                        if(it?.isNotEmpty() == true) {
                            view.bannerIcon.visibility = View.VISIBLE
                            // Empty or null icons hide the icon view instead of loading an image.
                            ImageLoader.loadImage(fragment.requireContext(),it,view.bannerIcon)

                        }
                        else
                        {
                            view.bannerIcon.visibility = View.GONE

                        }
                    }

                    video.title.let {
                        if(it?.isNotEmpty() == true) {
                            view.title.visibility = View.VISIBLE
                            view.title.text = it
                        }
                        else
                        {
                            view.title.visibility = View.GONE

                        }
                    }

                    video.subTitle.let {
                        if(it?.isNotEmpty() == true) {
                            view.subTitle.visibility = View.VISIBLE
                            view.subTitle.text = it
                        }
                        else
                        {
                            view.subTitle.visibility = View.GONE

                        }
                    }

                    //positive action
                    video.positiveAction?.actionTitle.let {
                        if(it?.isNotEmpty() == true) {
                            view.positiveAction.visibility = View.VISIBLE
                            // The positive listener is attached only when the button is visible.
                            // When the title is empty the button is hidden and keeps whatever
                            // listener it had before.
                            fragment.getSmartBannerBinding().positiveAction.setOnClickListener(BannerClickListener2(video,fragment))
                        }
                        else
                        {
                            view.positiveAction.visibility = View.GONE
                        }
                    }

                    video.negativeAction?.actionTitle.let {
                        if(it?.isNotEmpty() == true) {
                            view.negativeAction.visibility = View.VISIBLE
                            // The (fragment, banner) argument order builds the negative handler,
                            // which closes the card.
                            fragment.getSmartBannerBinding().negativeAction.setOnClickListener(BannerClickListener2(fragment,video))
                        }
                        else
                        {

                            view.negativeAction.visibility = View.GONE
                        }
                    }



                }
            }

            else -> {
                // Values for kind 0 that pass the pendingType check and every kind from 4 up reach
                // showPagedList, and these other kinds reach it without checking pendingType.
                fragment.showPagedList(t as ItemLabel)
            }
        }
        }



}
