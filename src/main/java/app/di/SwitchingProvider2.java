/*
 * Builds the members injector or child component for one target type, chosen by index, once a
 * matching target has been handed in. Callers must call setTarget with an instance of that index's
 * type before build: setTarget casts and null-checks the object and stores it, and build throws
 * IllegalStateException while target is null. build then casts the stored component to the parent
 * type its index expects and wraps it in a new result. Indices 3, 8, 13 and 28 take an
 * AppComponent2 and return a new DetailComponent, GalleryBinding, AppComponent or oj.
 * DetailProvider, GalleryProvider, HomeProvider and FactoryProvider then create builders in this
 * class over those components, and these reach injectors such as FragmentInjector.
 */
package app.di;

import android.content.ComponentCallbacks;

import bottombar.BottomBarBinding;
import app.bridge.ServiceAdapter;
import com.app.chromecast.service.ChromeCastService;
import com.app.detail.DetailPageActivity;
import com.app.detail.DetailPageFragment;
import com.app.devicediscovery.DeviceDiscoveryFragment;
import com.app.facebook.LoginFragment;
import com.app.gallery.BucketItemsActivity;
import com.app.gallery.BucketItemsFragment;
import com.app.gallery.ImageFragment;
import com.app.gallery.VideoFragment;
import com.app.getcontent.GetContentActivity;
import com.app.getcontent.GetContentFragment;
import com.app.home.Home;
import com.app.home.HomeActivity;
import com.app.home.HomeFragment;
import com.app.home.HomeFragmentNew;
import com.app.itemslistui.ItemsActivity;
import com.app.itemslistui.ItemsFragment;
import com.app.label.LabelFragment;
import com.app.music.MusicFragment;
import com.app.queuedetail.QueueDetailPageFragment;
import com.app.settings.SettingsFragment;
import com.app.splash.SplashFragment;
import com.app.tutorial.TutorialFragment;
import com.google.android.gms.internal.ads.oj;
import component.ComponentProvider;
import detailcomponent.DetailComponent;
import factory.ProviderFactory;
import app.holder.ComponentHolder;
import app.inject.BuilderProvider;
import app.inject.MembersInjector;
import app.detail.label.ItemDetailFragment;
import app.pager.QueueItemFragment;
import app.ui.GalleryBinding;
import app.util.ClassNames;

/**
 * Injector builder whose target type and resulting injector are selected by {@code index}.
 */
public final class SwitchingProvider2 extends BuilderProvider {
    /**
     * Typed Object because the parent varies by index: AppComponent2 for 0, 2, 3, 8, 13 and 28,
     * ProviderFactory for 1, DetailComponent for 4 to 7, GalleryBinding for 9 to 12, AppComponent
     * for 14 to 27, and oj for any other index. A wrong type only shows up as a ClassCastException
     * inside build.
     */
    public final Object component;

    /**
     * Selects both the type setTarget accepts and what build returns, so the two switches must
     * stay aligned case by case. Values 0 to 28 have their own cases; anything else, such as the
     * 29 that FactoryProvider passes, takes the default ItemsFragment branch.
     */
    public final int index;

    /**
     * build only tests this for null and passes none of it to its result. Because it is typed
     * ComponentCallbacks, each target type accepted here has to implement that Android interface.
     * build does not clear it, so after one setTarget, build can be called again and again.
     */
    public ComponentCallbacks target;

    /**
     * Each call constructs a new object, so a caller that needs one shared injector must keep the
     * first result.
     */
    @Override
    public final MembersInjector build() {
        // Some target types appear under two indices, one per parent: DetailPageFragment at 6 and
        // 15, ImageFragment at 9 and 16, MusicFragment at 10 and 17, VideoFragment at 11 and 20,
        // ItemsFragment at 18 and the default.
        switch (index) {
            default:
                // The exception message is built by ClassNames.withSuffix from the class this
                // index expects and the suffix " must be set".
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(ItemsFragment.class, new StringBuilder(), " must be set"));
                }
                // This branch is reached through FactoryProvider index 1, whose delegate is the oj
                // created in case 28.
                oj itemsComponent2 = (oj) this.component;
                return new TypedDelegate(itemsComponent2, 2);
            case 0:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(BucketItemsActivity.class, new StringBuilder(), " must be set"));
                }
                AppComponent2 appComponent2 = (AppComponent2) this.component;
                return new ProviderFactory(appComponent2, 15);
            case 1:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(BucketItemsFragment.class, new StringBuilder(), " must be set"));
                }
                ProviderFactory providerFactory = (ProviderFactory) this.component;
                // This is the only branch whose parent is a ProviderFactory; FactoryProvider index
                // 0 creates this builder from its ProviderFactory delegate.
                return new BottomBarBinding(providerFactory, 29);
            case 2:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(ChromeCastService.class, new StringBuilder(), " must be set"));
                }
                AppComponent2 appComponent22 = (AppComponent2) this.component;
                return new ComponentProvider(appComponent22, 25);
            case 3:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(DetailPageActivity.class, new StringBuilder(), " must be set"));
                }
                AppComponent2 appComponent23 = (AppComponent2) this.component;
                // Creates the DetailComponent type that DetailProvider holds, whose builders then
                // come back to indices 4 to 7.
                return new DetailComponent(appComponent23);
            case 4:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(QueueItemFragment.class, new StringBuilder(), " must be set"));
                }
                DetailComponent detailComponent = (DetailComponent) this.component;
                // DetailProvider's default branch creates this builder; its cases 2, 0 and 1
                // create builders 5, 6 and 7.
                return new ComponentHolder(detailComponent, 26);
            case 5:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(QueueDetailPageFragment.class, new StringBuilder(), " must be set"));
                }
                DetailComponent detailComponent2 = (DetailComponent) this.component;
                return new ServiceAdapter(detailComponent2, 26);
            case 6:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(DetailPageFragment.class, new StringBuilder(), " must be set"));
                }
                DetailComponent detailComponent3 = (DetailComponent) this.component;
                return new TypedDelegate(detailComponent3, 0);
            case 7:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(ItemDetailFragment.class, new StringBuilder(), " must be set"));
                }
                DetailComponent detailComponent4 = (DetailComponent) this.component;
                return new ComponentProvider(detailComponent4, 26);
            case 8:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(GetContentActivity.class, new StringBuilder(), " must be set"));
                }
                AppComponent2 appComponent24 = (AppComponent2) this.component;
                // Creates the GalleryBinding type that GalleryProvider holds, and GalleryProvider
                // produces builders 9 to 12 over it.
                return new GalleryBinding(appComponent24);
            case 9:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(ImageFragment.class, new StringBuilder(), " must be set"));
                }
                GalleryBinding galleryBinding = (GalleryBinding) this.component;
                // GalleryProvider index 1 leads here; its index 2, default and index 0 lead to 10,
                // 11 and 12.
                return new ComponentHolder(galleryBinding, 27);
            case 10:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(MusicFragment.class, new StringBuilder(), " must be set"));
                }
                GalleryBinding galleryBinding2 = (GalleryBinding) this.component;
                return new ServiceAdapter(galleryBinding2, 27);
            case 11:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(VideoFragment.class, new StringBuilder(), " must be set"));
                }
                GalleryBinding galleryBinding3 = (GalleryBinding) this.component;
                return new TypedDelegate(galleryBinding3, 1);
            case 12:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(GetContentFragment.class, new StringBuilder(), " must be set"));
                }
                GalleryBinding galleryBinding4 = (GalleryBinding) this.component;
                return new ComponentProvider(galleryBinding4, 27);
            case 13:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(HomeActivity.class, new StringBuilder(), " must be set"));
                }
                AppComponent2 appComponent25 = (AppComponent2) this.component;
                // Creates the AppComponent type that HomeProvider holds; HomeProvider maps its
                // indices onto builders 14 to 27.
                return new AppComponent(appComponent25);
            case 14:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(DeviceDiscoveryFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent = (AppComponent) this.component;
                // Cases 14 to 27 cycle through four injector classes with a rising second index:
                // 14, 18, 22 and 26 give FragmentInjector 0 to 3; 15, 19, 23 and 27 give
                // PageFragmentInjector 0 to 3; 16, 20 and 24 give MediaFragmentInjector 0 to 2;
                // 17, 21 and 25 give ScreenFragmentInjector 0 to 2.
                return new FragmentInjector(appComponent, 0);
            case 15:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(DetailPageFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent3 = (AppComponent) this.component;
                // Same target type as case 6, but over AppComponent, so which injector runs
                // depends on which provider created the builder.
                return new PageFragmentInjector(appComponent3, 0);
            case 16:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(ImageFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent4 = (AppComponent) this.component;
                return new MediaFragmentInjector(appComponent4, 0);
            case 17:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(MusicFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent5 = (AppComponent) this.component;
                return new ScreenFragmentInjector(appComponent5, 0);
            case 18:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(ItemsFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent6 = (AppComponent) this.component;
                // HomeProvider index 2 leads here, and FragmentInjector index 1 then fills the
                // ItemsFragment fields.
                return new FragmentInjector(appComponent6, 1);
            case 19:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(SettingsFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent7 = (AppComponent) this.component;
                return new PageFragmentInjector(appComponent7, 1);
            case 20:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(VideoFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent8 = (AppComponent) this.component;
                return new MediaFragmentInjector(appComponent8, 1);
            case 21:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(SplashFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent9 = (AppComponent) this.component;
                return new ScreenFragmentInjector(appComponent9, 1);
            case 22:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(TutorialFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent10 = (AppComponent) this.component;
                // FragmentInjector index 2 sets only the fields TutorialFragment has through
                // MediaBaseFragment.
                return new FragmentInjector(appComponent10, 2);
            case 23:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(HomeFragmentNew.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent11 = (AppComponent) this.component;
                return new PageFragmentInjector(appComponent11, 2);
            case 24:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(HomeFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent12 = (AppComponent) this.component;
                return new MediaFragmentInjector(appComponent12, 2);
            case 25:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(Home.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent13 = (AppComponent) this.component;
                return new ScreenFragmentInjector(appComponent13, 2);
            case 26:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(LabelFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent14 = (AppComponent) this.component;
                // FragmentInjector has no case for second index 3, so this lands in its default
                // LabelFragment branch.
                return new FragmentInjector(appComponent14, 3);
            case 27:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(LoginFragment.class, new StringBuilder(), " must be set"));
                }
                AppComponent appComponent15 = (AppComponent) this.component;
                return new PageFragmentInjector(appComponent15, 3);
            case 28:
                if (target == null) {
                    throw new IllegalStateException(ClassNames.withSuffix(ItemsActivity.class, new StringBuilder(), " must be set"));
                }
                AppComponent2 appComponent26 = (AppComponent2) this.component;
                // The items component keeps the app component and a provider of itself.
                oj itemsComponent = new oj();
                itemsComponent.b = appComponent26;
                // The provider gets itemsComponent itself as delegate with index 1, so its get()
                // returns new SwitchingProvider2(itemsComponent, 29). Index 29 falls to this
                // method's default branch, which builds for ItemsFragment.
                itemsComponent.a_4 = new FactoryProvider(itemsComponent, 1);
                // The oj is returned directly as the MembersInjector, so its type must implement
                // that interface; each build creates a new one.
                return itemsComponent;
        }
    }

    /**
     * Casts the argument to the type this index expects, throwing ClassCastException on a
     * mismatch, and calls getClass() on it so that a null argument throws NullPointerException
     * before target changes. A later call replaces the stored target.
     */
    @Override
    public final void setTarget(Object target) {
        switch (index) {
            default:
                ItemsFragment target2;
                target2 = (ItemsFragment) target;
                // The getClass() result is thrown away, so the call's only effect here is the
                // NullPointerException it raises for a null argument.
                target2.getClass();
                this.target = target2;
                return;
            case 0:
                BucketItemsActivity target3;
                target3 = (BucketItemsActivity) target;
                target3.getClass();
                this.target = target3;
                return;
            case 1:
                BucketItemsFragment target4;
                target4 = (BucketItemsFragment) target;
                target4.getClass();
                this.target = target4;
                return;
            case 2:
                ChromeCastService target5;
                target5 = (ChromeCastService) target;
                target5.getClass();
                this.target = target5;
                return;
            case 3:
                DetailPageActivity target6;
                target6 = (DetailPageActivity) target;
                target6.getClass();
                this.target = target6;
                return;
            case 4:
                QueueItemFragment target7;
                target7 = (QueueItemFragment) target;
                target7.getClass();
                this.target = target7;
                return;
            case 5:
                QueueDetailPageFragment target8;
                target8 = (QueueDetailPageFragment) target;
                target8.getClass();
                this.target = target8;
                return;
            case 6:
                DetailPageFragment target9;
                target9 = (DetailPageFragment) target;
                target9.getClass();
                this.target = target9;
                return;
            case 7:
                ItemDetailFragment target10;
                target10 = (ItemDetailFragment) target;
                target10.getClass();
                this.target = target10;
                return;
            case 8:
                GetContentActivity target11;
                target11 = (GetContentActivity) target;
                target11.getClass();
                this.target = target11;
                return;
            case 9:
                ImageFragment target12;
                target12 = (ImageFragment) target;
                target12.getClass();
                this.target = target12;
                return;
            case 10:
                MusicFragment target13;
                target13 = (MusicFragment) target;
                target13.getClass();
                this.target = target13;
                return;
            case 11:
                VideoFragment target14;
                target14 = (VideoFragment) target;
                target14.getClass();
                this.target = target14;
                return;
            case 12:
                GetContentFragment target15;
                target15 = (GetContentFragment) target;
                target15.getClass();
                this.target = target15;
                return;
            case 13:
                HomeActivity target16;
                target16 = (HomeActivity) target;
                target16.getClass();
                this.target = target16;
                return;
            case 14:
                DeviceDiscoveryFragment target17;
                target17 = (DeviceDiscoveryFragment) target;
                target17.getClass();
                this.target = target17;
                return;
            case 15:
                DetailPageFragment target18;
                // Accepts the same DetailPageFragment type as case 6; the index decides which
                // parent and injector build will use.
                target18 = (DetailPageFragment) target;
                target18.getClass();
                this.target = target18;
                return;
            case 16:
                ImageFragment target19;
                target19 = (ImageFragment) target;
                target19.getClass();
                this.target = target19;
                return;
            case 17:
                MusicFragment target20;
                target20 = (MusicFragment) target;
                target20.getClass();
                this.target = target20;
                return;
            case 18:
                ItemsFragment target21;
                target21 = (ItemsFragment) target;
                target21.getClass();
                this.target = target21;
                return;
            case 19:
                SettingsFragment target22;
                target22 = (SettingsFragment) target;
                target22.getClass();
                this.target = target22;
                return;
            case 20:
                VideoFragment target23;
                target23 = (VideoFragment) target;
                target23.getClass();
                this.target = target23;
                return;
            case 21:
                SplashFragment target24;
                target24 = (SplashFragment) target;
                target24.getClass();
                this.target = target24;
                return;
            case 22:
                TutorialFragment target25;
                target25 = (TutorialFragment) target;
                target25.getClass();
                this.target = target25;
                return;
            case 23:
                HomeFragmentNew target26;
                target26 = (HomeFragmentNew) target;
                target26.getClass();
                this.target = target26;
                return;
            case 24:
                HomeFragment target27;
                target27 = (HomeFragment) target;
                target27.getClass();
                this.target = target27;
                return;
            case 25:
                Home target28;
                target28 = (Home) target;
                target28.getClass();
                this.target = target28;
                return;
            case 26:
                LabelFragment target29;
                target29 = (LabelFragment) target;
                target29.getClass();
                this.target = target29;
                return;
            case 27:
                LoginFragment target30;
                target30 = (LoginFragment) target;
                target30.getClass();
                this.target = target30;
                return;
            // ItemsActivity's builder is the one whose build wires up a new oj each time.
            case 28:
                ItemsActivity target31;
                target31 = (ItemsActivity) target;
                target31.getClass();
                this.target = target31;
                return;
        }
    }

    /**
     * Stores component and index without checking either; a wrong component type or index only
     * shows up when setTarget or build runs.
     */
    public SwitchingProvider2(Object component, int index) {
        this.index = index;
        this.component = component;
    }
}
