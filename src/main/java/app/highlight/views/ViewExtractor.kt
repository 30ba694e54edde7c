/*
 * Turns one Android view into a ViewSnapshot by choosing a skeleton-building handler and letting
 * that handler build the element. Handlers sit in registry, filled once by the initializer;
 * extract takes one whose view class the view is an instance of, else a generic container or leaf
 * builder, and passes itself and identifyFragmentType along for callbacks. On a class's first
 * qualifying sight, extract also stores its superclass chain and whether it lies in the app's
 * package. isOverlayView separately looks through popup and decor wrappers to test for an overlay.
 */
package app.highlight.views

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.analytics.findClassOrNull
import app.render.model.ClassDefinition
import app.render.model.SkeletonRole
import app.render.model.ViewSnapshot
import bridge.BridgeRegistry
import cache.BoundedCache
import overlay.isOverlay
import reflection.superclassDistance
import registry.ExtensibleRegistry
import skeleton.SkeletonBuilder
import skeleton.ViewGroupSkeletonBuilder
import util.addIfNotNull

object ViewExtractor {
    var isEnabled = false
    /**
     * Popup wrapper classes, resolved by name; isOverlayView looks through a PopupDecorView, and
     * an inner PopupBackgroundView, to the popup's content.
     */
    val pop = findClassOrNull("android.widget.PopupWindow\$PopupDecorView")
    val popup = findClassOrNull("android.widget.PopupWindow\$PopupBackgroundView")
    /**
     * Three decor-view class names; isOverlayView treats a view of any of them alike, checking its
     * android.R.id.content child instead.
     */
    val decorClass = findClassOrNull("com.android.internal.policy.DecorView")
    val phoneDecorClass = findClassOrNull("com.android.internal.policy.impl.PhoneWindow\$DecorView")
    val policyPhoneDecorClass = findClassOrNull("com.android.internal.policy.PhoneWindow\$DecorView")
    /**
     * Strips one trailing suffix such as .debug or .prod: com.example.app.debug becomes
     * com.example.app, while com.example.app.dev.debug becomes com.example.app.dev, since only the
     * final segment is removed.
     */
    val packageSuffixPattern = Regex("\\.(?>debug|release|alpha|beta|dev|prod)$")
    val scratch = IntArray(2)
    /**
     * Class definitions keyed by fully qualified class name; extract adds an entry at most once
     * per name, and nothing in this object removes entries.
     */
    val typeDefinitionRegistry = HashMap<String, ClassDefinition>()
    /**
     * Fallbacks used by extract when no registered handler matches: a ViewGroup gets
     * containerHandler, any other view gets defaultLeafHandler.
     */
    val defaultLeafHandler = SkeletonBuilder()
    val containerHandler = ViewGroupSkeletonBuilder()
    val extensions = mutableListOf<SkeletonBuilder>()
    val registry = ExtensibleRegistry(extensions, BoundedCache(20))
    /**
     * Holders consulted by identifyFragmentType; while this list is empty, no fragment is ever
     * identified as a map.
     */
    val map = mutableListOf<SupportMapFragmentHolder>()
    /**
     * Runs once, on first access to ViewExtractor, so every handler, the map holder and the bridge
     * listener are in place before any extract call. Handlers for subclasses are listed ahead of
     * those for their base types.
     */
    init {
        registry.addIfNotNull(RippleContainerRef())
        registry.addIfNotNull(ComposeViewFactoryHighlighter())
        registry.addIfNotNull(ComposeHostViewRef())
        registry.addIfNotNull(ComposeViewsHandler())
        registry.addIfNotNull(PopupViewContainerViewType())
        registry.addIfNotNull(DialogViewAnimatorRef())
        registry.addIfNotNull(ViewAnimatorViewType())
        registry.addIfNotNull(ContentLoadingProgressBarRef())
        registry.addIfNotNull(DatePickerRef())
        registry.addIfNotNull(ShapeableImageViewType())
        registry.addIfNotNull(DecorViewRef())
        registry.addIfNotNull(PercentFrameLayoutRef())
        registry.addIfNotNull(LoadState())
        registry.addIfNotNull(SearchViewRef())
        registry.addIfNotNull(MaterialCheckBoxRef())
        registry.addIfNotNull(TableRowRef())
        registry.addIfNotNull(HorizontalBarChartViewType())
        registry.addIfNotNull(BarChartRef())
        registry.addIfNotNull(BarLineChartBaseRef())
        registry.addIfNotNull(BarChartHandler())
        registry.addIfNotNull(GridViewType())
        registry.addIfNotNull(GridLayoutRef())
        registry.addIfNotNull(TextInputTimePickerViewType())
        registry.addIfNotNull(SimpleMonthViewRef())
        registry.addIfNotNull(DayPickerViewPagerViewType())
        registry.addIfNotNull(DayPickerViewType())
        registry.addIfNotNull(ChipViewType())
        registry.addIfNotNull(ChipGroupViewType())
        registry.addIfNotNull(FlowLayoutRef())
        registry.addIfNotNull(FixedDrawerLayoutViewType())
        registry.addIfNotNull(ActionBarContextViewRef())
        registry.addIfNotNull(SearchAutoCompleteViewType())
        registry.addIfNotNull(AppCompatAutoCompleteTextViewType())
        registry.addIfNotNull(AutoCompleteTextViewRef())
        registry.addIfNotNull(ActionBarContainerViewType())
        registry.addIfNotNull(BottomNavigationItemViewType())
        registry.addIfNotNull(BaselineLayoutRef())
        registry.addIfNotNull(FlexboxLayoutRef())
        registry.addIfNotNull(CircleImageViewType())
        registry.addIfNotNull(RoundedImageViewRef())
        registry.addIfNotNull(ActionBarOverlayLayoutRef())
        registry.addIfNotNull(MenuDropDownListViewType())
        registry.addIfNotNull(FrameworkListMenuItemViewRef())
        registry.addIfNotNull(AppCompatCheckBoxRef())
        registry.addIfNotNull(CheckBoxViewType())
        registry.addIfNotNull(AppBarLayoutHighlighter())
        registry.addIfNotNull(SnackbarContentLayoutRef())
        registry.addIfNotNull(SnackbarLayoutViewType())
        registry.addIfNotNull(FloatingActionButtonRef())
        registry.addIfNotNull(PreferenceImageViewType())
        registry.addIfNotNull(DialogTitleRef())
        registry.addIfNotNull(ButtonBarLayoutRef())
        registry.addIfNotNull(RecycleListViewType())
        registry.addIfNotNull(SpaceViewType())
        registry.addIfNotNull(ListMenuItemViewRef())
        registry.addIfNotNull(OverflowMenuButtonRef())
        registry.addIfNotNull(MenuPopupDropDownListViewType())
        registry.addIfNotNull(DropDownListViewType())
        registry.addIfNotNull(ListViewType())
        registry.addIfNotNull(AlertDialogLayoutViewType())
        registry.addIfNotNull(PopupBackgroundViewRef())
        registry.addIfNotNull(AppCompatCheckedTextViewRef())
        registry.addIfNotNull(CheckedTextViewViewType())
        registry.addIfNotNull(NavigationMenuViewRef())
        registry.addIfNotNull(NavigationMenuItemViewType())
        registry.addIfNotNull(NavigationViewRef())
        registry.addIfNotNull(ScrimInsetsFrameLayoutRef())
        registry.addIfNotNull(ActionMenuItemViewRef())
        registry.addIfNotNull(SwipeRefreshLayoutRef())
        registry.addIfNotNull(NestedScrollViewRef())
        registry.addIfNotNull(PopupDecorViewType())
        registry.addIfNotNull(ActionMenuViewRef())
        registry.addIfNotNull(LinearLayoutCompatRef())
        registry.addIfNotNull(ActionMenuViewType())
        registry.addIfNotNull(TabViewType())
        registry.addIfNotNull(TabItemViewRef())
        registry.addIfNotNull(TabLayoutHighlighter())
        registry.addIfNotNull(RecyclerViewImplType())
        registry.addIfNotNull(AppCompatRatingBarViewType())
        registry.addIfNotNull(RatingBarRef())
        registry.addIfNotNull(SwitchMaterialRef())
        registry.addIfNotNull(MaterialButtonViewType())
        registry.addIfNotNull(AppCompatButtonViewType())
        registry.addIfNotNull(MaterialRadioButtonRef())
        registry.addIfNotNull(AppCompatRadioButtonViewType())
        registry.addIfNotNull(RadioButtonRef())
        registry.addIfNotNull(MaterialTextViewRef())
        registry.addIfNotNull(AppCompatSpinnerViewType())
        registry.addIfNotNull(AppCompatSeekBarRef())
        registry.addIfNotNull(SeekBarViewType())
        registry.addIfNotNull(RadioGroupRef())
        registry.addIfNotNull(NumericTextViewRef())
        registry.addIfNotNull(AppCompatToggleButtonViewType())
        registry.addIfNotNull(ToggleButtonRef())
        registry.addIfNotNull(CheckableImageButtonViewType())
        registry.addIfNotNull(AppCompatImageViewType())
        registry.addIfNotNull(AppCompatImageButtonRef())
        registry.addIfNotNull(ImageButtonRef())
        registry.addIfNotNull(TextInputEditTextRef())
        registry.addIfNotNull(AppCompatEditTextRef())
        registry.addIfNotNull(AppCompatTextViewType())
        registry.addIfNotNull(TextInputLayoutRef())
        registry.addIfNotNull(CardViewRef())
        registry.addIfNotNull(AppComponent())
        registry.addIfNotNull(ViewPager2Ref())
        registry.addIfNotNull(ViewPagerRef())
        registry.addIfNotNull(WebViewRef())
        registry.addIfNotNull(ComposeViewRef())
        registry.addIfNotNull(SpinnerViewType())
        registry.addIfNotNull(ButtonBarLayoutViewType())
        registry.addIfNotNull(AlertDialogLayoutRef())
        registry.addIfNotNull(ToolbarRef())
        registry.addIfNotNull(FitWindowsFrameLayoutHighlighter())
        registry.addIfNotNull(FitWindowsLinearLayoutHighlighter())
        registry.addIfNotNull(FragmentContainerViewRef())
        registry.addIfNotNull(CoordinatorLayoutRef())
        registry.addIfNotNull(DecorViewType())
        registry.addIfNotNull(ConstraintLayoutRef())
        registry.addIfNotNull(TableLayoutRef())
        registry.addIfNotNull(RelativeLayoutViewType())
        registry.addIfNotNull(ScrollViewRef())
        // NumberPicker is a LinearLayout, so this entry stays ahead of LinearLayoutRef at the end
        // of the list for a front-to-back scan to reach it first.
        registry.addIfNotNull(NumberPickerHandler())
        registry.addIfNotNull(HorizontalScrollViewRef())
        registry.addIfNotNull(AbsListViewRef())
        registry.addIfNotNull(AdapterViewRef())
        registry.addIfNotNull(SelectionStateMapping())
        registry.addIfNotNull(VideoViewHandler())
        registry.addIfNotNull(SurfaceViewRef())
        registry.addIfNotNull(Closeable())
        registry.addIfNotNull(TextureViewRef())
        registry.addIfNotNull(ProgressBarRef())
        registry.addIfNotNull(MapViewHighlighter())
        registry.addIfNotNull(ImageViewRef())
        registry.addIfNotNull(EditTextViewType())
        registry.addIfNotNull(ScrollingViewHandler())
        registry.addIfNotNull(SeekBarHighlighter())
        registry.addIfNotNull(ChronometerRef())
        registry.addIfNotNull(TextClockRef())
        // Switch is a CompoundButton; listing SwitchHandler first lets a front-to-back scan reach
        // it before CompoundButtonHighlighter.
        registry.addIfNotNull(SwitchHandler())
        registry.addIfNotNull(CompoundButtonHighlighter())
        registry.addIfNotNull(ButtonHighlighter())
        registry.addIfNotNull(TextViewRef())
        registry.addIfNotNull(ViewStubRef())
        registry.addIfNotNull(CalendarViewRef())
        registry.addIfNotNull(FrameLayoutViewType())
        registry.addIfNotNull(LinearLayoutRef())
        // Adding one holder is what lets identifyFragmentType run its check at all.
        map.addIfNotNull(SupportMapFragmentHolder())
        // Registered as a side effect of ViewExtractor's first use; nothing in this object removes
        // it.
        BridgeRegistry.listeners.addIfNotNull(BridgeInterfaceListener())
    }

    /**
     * Decides whether a view counts as an overlay, looking through known wrapper views to the one
     * that carries the content.
     */
    fun isOverlayView(view: View): Boolean {
        if (view.isOverlay()) return true
        if (view is ViewGroup) {
            val type = view.javaClass
            // For a popup decor, the content is its first child, or that child's first child when
            // the child is a PopupBackgroundView; getChildAt returns null on an empty group, hence
            // the null checks.
            if (type == pop) {
                val child = view.getChildAt(0)
                if (child != null && child is ViewGroup && child.javaClass == popup) {
                    val grandChild = child.getChildAt(0)
                    // If the background view's child is not an overlay, control falls past the
                    // else-if to the final false.
                    if (grandChild != null && grandChild.isOverlay()) return true
                } else if (child != null && child.isOverlay()) return true
            } else if (type == decorClass || type == phoneDecorClass || type == policyPhoneDecorClass) {
                // Decor views are judged by their content frame; a decor without one yields false.
                val content = view.findViewById<View?>(android.R.id.content)
                if (content != null && content.isOverlay()) return true
            } else return view.isOverlay()
        } else return view.isOverlay()
        // Reached only from the popup and decor branches when no inspected view was an overlay.
        return false
    }

    /**
     * extract and identifyFragmentType go to elementFactory as function references, so the chosen
     * handler can call back into this object while building.
     */
    fun extract(
        view: View,
        viewRect: Rect,
        windowRect: Rect,
        scaleX: Float,
        scaleY: Float
    ): ViewSnapshot {
        // A handler whose getViewClass is null never matches, because the safe call gives null
        // rather than true. With no match, a ViewGroup gets containerHandler and any other view
        // defaultLeafHandler.
        val extractor = registry.find { it.getViewClass()?.isInstance(view) == true } ?: (if (view is ViewGroup) containerHandler else defaultLeafHandler)
        // Records a class only if its exact type differs from the handler's class, and either a
        // handler other than plain SkeletonBuilder met a view other than plain View, or plain
        // containerHandler was used (&& binds tighter than ||). E.g. an unmatched custom leaf view
        // falls to defaultLeafHandler and is skipped, a VideoView matched exactly is skipped, and
        // a NumberPicker subclass is recorded once.
        if (view.javaClass != extractor.getViewClass() && (extractor.javaClass != SkeletonBuilder::class.java && view.javaClass != View::class.java || extractor.javaClass == ViewGroupSkeletonBuilder::class.java) && !typeDefinitionRegistry.containsKey(view.javaClass.name)) {
            // With the suffix stripped, package com.example.app.debug and class
            // com.example.app.ui.Row still give isAppClass true.
            val packageName = view.context.getPackageName().replace(packageSuffixPattern, "")
            val className = view.javaClass.name
            val typeHierarchy = mutableListOf<String>()
            // Collects ancestors from the immediate superclass upward, excluding the class itself
            // and Object; a LinearLayout subclass yields android.widget.LinearLayout,
            // android.view.ViewGroup, android.view.View.
            var superClass: Class<*>? = view.javaClass.superclass
            while (superClass != null && superClass != Any::class.java) {
                typeHierarchy.add(superClass.name)
                superClass = superClass.superclass
            }
            // Keyed by name, matching the containsKey guard above, so a later view of the same
            // class skips this whole block.
            typeDefinitionRegistry[view.javaClass.name] = ClassDefinition(
                className = className,
                superclasses = typeHierarchy,
                isAppClass = className.startsWith(packageName)
            )
        }
        return extractor.elementFactory(
            view, viewRect, windowRect, scaleX, scaleY,
            ::extract,
            ::identifyFragmentType
        )
    }

    /** Returns [SkeletonRole.MAP] when [fragmentClass] derives from the map fragment class, else null. */
    fun identifyFragmentType(fragmentClass: Class<*>): SkeletonRole? {
        for (holder in map) {
            val mapFragmentClass = SupportMapFragmentHolder.supportMapFragmentClass
            // An unresolved (null) map fragment class never matches; any superclassDistance other
            // than -1 counts as derived.
            if (mapFragmentClass != null && superclassDistance(mapFragmentClass, fragmentClass) != -1) {
                return SkeletonRole.MAP
            }
        }
        // Also reached when map is empty.
        return null
    }
}
