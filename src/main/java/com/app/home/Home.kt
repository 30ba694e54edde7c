/*
 * Builds the home screen: four category tiles for videos, music, images and labels, plus a banner
 * ad. onCreateView binds the layout and fails fast on the first missing view. onViewCreated gets
 * activity-scoped view models, labels each tile and wires its click to MediaTypeClickListener with
 * indices 0 to 3. When permission state 1 arrives, thumbnails load on the IO dispatcher in a
 * single tracked job, which onDestroy cancels.
 */
package com.app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.viewbinding.ViewBindingUtils
import app.di.FragmentCallbacks
import app.home.binding.BannerLayoutBinding
import app.home.selection.LabelViewModel
import app.home.selection.LoadGalleryThumbnailsCoroutine
import app.home.selection.MediaTypeClickListener
import app.media.MediaQueries
import app.media3.PermissionFragment
import app.viewmodel.GalleryViewModel
import com.app.R
import com.facebook.z_2
import com.google.android.gms.ads.AdView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class Home : PermissionFragment(), FragmentCallbacks {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var helper: MediaQueries

    private lateinit var homeViewModel: GalleryViewModel

    private lateinit var labelViewModel: LabelViewModel

    /**
     * Holds the one running thumbnail load, so repeated permission callbacks cannot start
     * overlapping loads.
     */
    private var thumbnailsJob: Job? = null

    lateinit var fragmentHomeChildBundle: BannerLayoutBinding

    /**
     * These getters expose lateinit fields and throw UninitializedPropertyAccessException if read
     * before the fields are set.
     */
    val queryFactory: MediaQueries
        get() = helper

    val galleryViewModel: GalleryViewModel
        get() = homeViewModel

    val mediaTypeViewModel: LabelViewModel
        get() = labelViewModel

    override fun setupViews() {

    }

    override fun onPermissionStateChanged(permition: Int, permissions: Array<String>) {
        // A null job reads as null, not true, so the first call launches. A later call launches
        // again only after the previous load has finished or been cancelled.
        if (permition == 1 && thumbnailsJob?.isActive != true) {
            // The new scope is not tied to the fragment lifecycle, which is why onDestroy has to
            // cancel the job explicitly.
            thumbnailsJob = CoroutineScope(Dispatchers.IO).launch(block = LoadGalleryThumbnailsCoroutine(this, null))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.home, container, false)
        // As with the other lookups, id tracks the latest view searched, so the exception names
        // the first missing one.
        var id = R.id.home_ad_view
        val adView = ViewBindingUtils.findChildViewById(view, id) as AdView?
        if (adView != null) {
            id = R.id.category_layout_images
            val imagesView = ViewBindingUtils.findChildViewById(view, id)
            if (imagesView != null) {
                val images = z_2.j(imagesView)
                id = R.id.category_layout_labels
                val labelsView = ViewBindingUtils.findChildViewById(view, id)
                if (labelsView != null) {
                    val labels = z_2.j(labelsView)
                    id = R.id.category_layout_music
                    val musicView = ViewBindingUtils.findChildViewById(view, id)
                    if (musicView != null) {
                        val music = z_2.j(musicView)
                        id = R.id.category_layout_video
                        val videoView = ViewBindingUtils.findChildViewById(view, id)
                        if (videoView != null) {
                            val video = z_2.j(videoView)
                            id = R.id.category_title_videos
                            // The two title views are only required to exist and are not kept in
                            // the binding.
                            if (ViewBindingUtils.findChildViewById(view, id) as TextView? != null) {
                                id = R.id.category_title_music
                                if (ViewBindingUtils.findChildViewById(view, id) as TextView? != null) {
                                    fragmentHomeChildBundle = BannerLayoutBinding(
                                        view as ScrollView,
                                        adView,
                                        images,
                                        labels,
                                        music,
                                        video)
                                    // The root must be a ScrollView, or the cast in the
                                    // constructor call above throws.
                                    return fragmentHomeChildBundle.viewGroup as ScrollView
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        checkStoragePermissions()
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy, then cleared so a later permission callback sees no
        // job.
        thumbnailsJob?.cancel()
        thumbnailsJob = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both models are owned by the activity, so they outlive this fragment's view and are
        // shared with sibling fragments.
        homeViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(GalleryViewModel::class.java)

        labelViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(LabelViewModel::class.java)

        ((fragmentHomeChildBundle.categoryLayoutVideo as z_2).d as TextView).text = "Videos"
        ((fragmentHomeChildBundle.categoryLayoutMusic as z_2).d as TextView).text = "Music"
        ((fragmentHomeChildBundle.categoryLayoutImages as z_2).d as TextView).text = "Images"
        ((fragmentHomeChildBundle.categoryLayoutLabels as z_2).d as TextView).text = "Labels"

        ((fragmentHomeChildBundle.categoryLayoutVideo as z_2).b as ConstraintLayout)
            .setOnClickListener(MediaTypeClickListener(this, 0))

        ((fragmentHomeChildBundle.categoryLayoutMusic as z_2).b as ConstraintLayout)
            .setOnClickListener(MediaTypeClickListener(this, 1))

        ((fragmentHomeChildBundle.categoryLayoutImages as z_2).b as ConstraintLayout)
            .setOnClickListener(MediaTypeClickListener(this, 2))

        ((fragmentHomeChildBundle.categoryLayoutLabels as z_2).b as ConstraintLayout)
            .setOnClickListener(MediaTypeClickListener(this, 3))

        // The host must be HomeActivity, or this cast throws ClassCastException.
        val homeActivity = activity as HomeActivity
        val adView = fragmentHomeChildBundle.homeAdView as AdView?
        if (adView != null) {
            homeActivity.loadAdView(adView)
        }
    }
}
