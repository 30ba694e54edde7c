/*
 * Shows a two-page tutorial pager with two buttons, then opens the home screen and closes the host
 * activity when the tutorial ends. onCreateView inflates the layout, looks up each required child
 * and builds the binding. onViewCreated then sets up that binding: card outline, title text, click
 * listeners, pager adapter and indicator. Button clicks go through onClick, which branches on the
 * pager's current page and logs an event on each path. The binding is a lateinit set only in
 * onCreateView, so every later callback relies on that having run first.
 */
package com.app.tutorial

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.app.R
import com.app.home.HomeActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import databinding.TutorialBinding
import app.di.FragmentCallbacks
import me.relex.circleindicator.CircleIndicator
import app.media3.MediaBaseFragment
import splash.PageChangeListener
import splash.TutorialPagerAdapter
import ui.RoundedOutlineProvider

open class TutorialFragment : MediaBaseFragment(),
                              FragmentCallbacks,
                              View.OnClickListener {

    /**
     * Created on first use in onViewCreated and kept for the fragment's life, so a recreated view
     * reuses the same adapter.
     */
    private val adapter by lazy { TutorialPagerAdapter() }

    private lateinit var fragmentTutorialBinding: TutorialBinding

    /**
     * Reading this before onCreateView assigns the binding throws
     * UninitializedPropertyAccessException.
     */
    private val requireBinding
        get() = fragmentTutorialBinding

    /**
     * Left empty because all view setup happens in onViewCreated.
     */
    override fun setupViews() {}

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val bundle = Bundle()

        // The page view is logged with an empty bundle, before the layout is inflated.
        if (shouldLogPageView()) {
            pageEventUseCase.logEvent(
                "TutorialFragment",
                bundle
            )
        }

        val view = inflater.inflate(R.layout.fragment_tutorial, container, false)

        // Id of the view being looked up, reported if it is missing from the layout
        var missingViewId = R.id.skip_button
        // Each lookup runs only if the previous one succeeded, so the first null ends the chain.
        // For example, a missing title leaves missingViewId at R.id.title.
        val skipButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.skip_button)
        if (skipButton != null) {
            missingViewId = R.id.next_button
            val nextButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.next_button)
            if (nextButton != null) {
                missingViewId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (title != null) {
                    missingViewId = R.id.description_card
                    val descriptionCard =
                        ViewBindings.findChildViewById<MaterialCardView>(view, R.id.description_card)
                    if (descriptionCard != null) {
                        missingViewId = R.id.indicator
                        val indicator = ViewBindings.findChildViewById<CircleIndicator>(view, R.id.indicator)
                        if (indicator != null) {
                            missingViewId = R.id.view_pager
                            val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.view_pager)
                            if (viewPager != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // ConstraintLayout.
                                fragmentTutorialBinding = TutorialBinding(
                                    view as ConstraintLayout,
                                    skipButton,
                                    nextButton,
                                    title,
                                    descriptionCard,
                                    indicator,
                                    viewPager
                                )

                                return requireBinding.root
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed, so the message names the missing view's resource
        // instead of a raw id.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the listeners drops the buttons' references to this fragment once its view is
        // gone.
        requireBinding.skipButton.setOnClickListener(null)
        requireBinding.nextButton.setOnClickListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val radius = resources.getDimension(R.dimen.card_corner_radius)

        with(requireBinding) {
            descriptionCard.apply {
                // With clipToOutline set, the card's content is clipped to the shape this provider
                // gives.
                outlineProvider = RoundedOutlineProvider(radius)
                clipToOutline = true
            }

            title.text = getString(R.string.starting_prompt_title)
            skipButton.setOnClickListener(this@TutorialFragment)
            nextButton.setOnClickListener(this@TutorialFragment)
            viewPager.adapter = adapter
            viewPager.addOnPageChangeListener(PageChangeListener(this@TutorialFragment, 0))
            // The indicator is bound after the adapter is assigned, so it sees the pager's pages.
            indicator.setViewPager(requireBinding.viewPager)
        }
    }

    override fun onClick(v: View?) {
        // A page other than 0 or 1, or a null or unknown view id, falls through with no effect.
        when (requireBinding.viewPager.currentItem) {
            0 -> {
                when (v?.id) {
                    R.id.skip_button -> {
                        requireBinding.viewPager.currentItem = 1

                        universalEventUseCase.logEvent("next_tutorial")
                    }

                    R.id.next_button -> {
                        finishTutorial()

                        universalEventUseCase.logEvent("skip_tutorial")
                    }
                }
            }

            1 -> {
                when (v?.id) {
                    R.id.skip_button -> {
                        finishTutorial()

                        universalEventUseCase.logEvent("finish_tutorial")
                    }

                    R.id.next_button -> {
                        requireBinding.viewPager.currentItem = 0

                        universalEventUseCase.logEvent("prev_tutorial")
                    }
                }
            }
        }
    }

    private fun finishTutorial() {
        startActivity(Intent(requireActivity(), HomeActivity::class.java))

        requireActivity().finish()

        // This still runs after finish(), which only asks the activity to close, so the flag is
        // stored.
        localCacheManager.putBoolean("isTutorialShown", true)
    }
}
