/*
 * Holds fourteen fields that play one of two roles, depending on which constructor ran. Built with
 * an AppComponent2, each field holds a SelectionStateMap that points back at this object with its
 * own id. injectMembers then gathers these maps into a map keyed by screen class and fills a
 * HomeActivity's fields, mostly from the AppComponent2's providers. Built with no arguments,
 * component stays null and the same fields hold HashSets that the addListener overloads add to.
 * The roles don't mix: each method casts the fields to a type that only one constructor stores.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.AnalyticsLogger;
import app.analytics2.DialogListener;
import app.analytics2.OverlayLogger;
import app.analytics2.ShareConfig;
import app.cast.queue.CastQueuePlayer;
import app.label.repository.LabelItemRepository;
import app.music.MusicMenuHandler;

import com.app.detail.DetailPageFragment;
import com.app.devicediscovery.DeviceDiscoveryFragment;
import com.app.facebook.LoginFragment;
import com.app.gallery.ImageFragment;
import com.app.gallery.VideoFragment;
import com.app.home.Home;
import com.app.home.HomeActivity;
import com.app.home.HomeFragment;
import com.app.home.HomeFragmentNew;
import com.app.itemslistui.ItemsFragment;
import com.app.label.LabelFragment;
import com.app.music.MusicFragment;
import com.app.settings.SettingsFragment;
import com.app.splash.SplashFragment;
import com.app.tutorial.TutorialFragment;
import com.google.android.gms.internal.ads.Ch;
import com.google.android.gms.internal.ads.Oi;
import com.google.android.gms.internal.ads.Si;
import com.google.android.gms.internal.ads.ii;

import app.collect.ImmutableMap;
import app.collect.MapBuilder;
import app.connection.ConnectionListener;
import app.ads.ImageLoaderHolder;
import app.viewbinding.ViewBindingUtils;
import app.media.labels.LabelMapper;
import app.inject.MembersInjector;
import app.addtolabel.AddToLabelLogger;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class AppComponent implements MembersInjector {
    /**
     * Not final, so the no-arg constructor can leave it null. injectMembers here and
     * UiMembersInjector both cast it to AppComponent2 and read its providers.
     */
    public Object component;
    public final Object splashProvider;
    public final Object tutorialProvider;
    public final Object homeProvider;
    public final Object homeNewProvider;
    public final Object homeActivityProvider;
    public final Object settingsProvider;
    public final Object imageProvider;
    public final Object detailPageProvider;
    public final Object musicProvider;
    public final Object deviceDiscoveryProvider;
    public final Object labelProvider;
    public final Object itemsProvider;
    public final Object videoProvider;
    public final Object loginProvider;

    /**
     * Ids 0 to 13 are each used once (5 to 13, then 0 to 4), and the id is the only argument that
     * differs between the fourteen SelectionStateMaps.
     */
    public AppComponent(AppComponent2 component) {
        this.component = component;
        this.splashProvider = new SelectionStateMap(this, 5);
        this.tutorialProvider = new SelectionStateMap(this, 6);
        this.homeProvider = new SelectionStateMap(this, 7);
        this.homeNewProvider = new SelectionStateMap(this, 8);
        this.homeActivityProvider = new SelectionStateMap(this, 9);
        this.settingsProvider = new SelectionStateMap(this, 10);
        this.imageProvider = new SelectionStateMap(this, 11);
        this.detailPageProvider = new SelectionStateMap(this, 12);
        this.musicProvider = new SelectionStateMap(this, 13);
        this.deviceDiscoveryProvider = new SelectionStateMap(this, 0);
        this.labelProvider = new SelectionStateMap(this, 1);
        this.itemsProvider = new SelectionStateMap(this, 2);
        this.videoProvider = new SelectionStateMap(this, 3);
        this.loginProvider = new SelectionStateMap(this, 4);
    }

    // Without a component, the same fields hold listener sets.
    public AppComponent() {
        // component is never assigned here, so it keeps its default null. Of the shown methods,
        // only the addListener overloads write to these sets, to four of them, one set per
        // listener type.
        this.splashProvider = new HashSet<>();
        this.tutorialProvider = new HashSet<>();
        this.homeProvider = new HashSet<>();
        this.homeNewProvider = new HashSet<>();
        this.homeActivityProvider = new HashSet<>();
        this.settingsProvider = new HashSet<>();
        this.imageProvider = new HashSet<>();
        this.detailPageProvider = new HashSet<>();
        this.musicProvider = new HashSet<>();
        this.deviceDiscoveryProvider = new HashSet<>();
        this.labelProvider = new HashSet<>();
        this.itemsProvider = new HashSet<>();
        this.videoProvider = new HashSet<>();
        this.loginProvider = new HashSet<>();
    }

    /**
     * Ch listeners go into the musicProvider set, paired with their executor in a new Oi; the raw
     * HashSet cast throws ClassCastException if the component constructor filled this field.
     */
    public void addListener(Ch listener, Executor executor) {
        ((HashSet) this.musicProvider).add(new Oi(listener, executor));
    }

    /**
     * ii listeners go into the tutorialProvider set, with the same pairing and cast rule.
     */
    public void addListener(ii listener, Executor executor) {
        ((HashSet) this.tutorialProvider).add(new Oi(listener, executor));
    }

    /**
     * ConnectionListener registrations go into the labelProvider set.
     */
    public void addListener(ConnectionListener listener, Executor executor) {
        ((HashSet) this.labelProvider).add(new Oi(listener, executor));
    }

    /**
     * Si listeners go into the homeNewProvider set.
     */
    public void addListener(Si listener, Executor executor) {
        ((HashSet) this.homeNewProvider).add(new Oi(listener, executor));
    }

    @Override
    public void injectMembers(Object instance) {
        // The argument must be a HomeActivity, or this cast throws ClassCastException before any
        // field is written.
        HomeActivity homeActivity = (HomeActivity) instance;
        AppComponent2 appComponent2 = (AppComponent2) this.component;
        homeActivity.routeManager = AppComponent2.createRemoteConfigManager(appComponent2);
        homeActivity.interstitialAdManager = (ImageLoaderHolder) appComponent2.imageLoaderHolderProvider.get();
        homeActivity.deviceEventUseCase = (app.usecase.DeviceEventUseCase) appComponent2.deviceEventUseCaseProvider.get();
        // The size check and the builder capacity both use 14, matching the fourteen put calls
        // below; adding or removing a screen means changing both.
        ViewBindingUtils.checkNonNegative("expectedSize", 14);
        MapBuilder forMap = new MapBuilder(14, 0);
        forMap.put(SplashFragment.class, (SelectionStateMap) this.splashProvider);
        forMap.put(TutorialFragment.class, (SelectionStateMap) this.tutorialProvider);
        forMap.put(HomeFragment.class, (SelectionStateMap) this.homeProvider);
        forMap.put(HomeFragmentNew.class, (SelectionStateMap) this.homeNewProvider);
        // The key here is Home, not HomeActivity, and it maps to the provider held in
        // homeActivityProvider.
        forMap.put(Home.class, (SelectionStateMap) this.homeActivityProvider);
        forMap.put(SettingsFragment.class, (SelectionStateMap) this.settingsProvider);
        forMap.put(ImageFragment.class, (SelectionStateMap) this.imageProvider);
        forMap.put(DetailPageFragment.class, (SelectionStateMap) this.detailPageProvider);
        forMap.put(MusicFragment.class, (SelectionStateMap) this.musicProvider);
        forMap.put(DeviceDiscoveryFragment.class, (SelectionStateMap) this.deviceDiscoveryProvider);
        forMap.put(LabelFragment.class, (SelectionStateMap) this.labelProvider);
        forMap.put(ItemsFragment.class, (SelectionStateMap) this.itemsProvider);
        forMap.put(VideoFragment.class, (SelectionStateMap) this.videoProvider);
        forMap.put(LoginFragment.class, (SelectionStateMap) this.loginProvider);
        // The finished map, from screen class to that screen's SelectionStateMap, is wrapped in a
        // MusicMenuHandler, which becomes the activity's preferenceStore.
        ImmutableMap injectorMap = forMap.build();
        homeActivity.preferenceStore = new MusicMenuHandler(injectorMap);
        homeActivity.viewModelFactory = (ViewModelProvider.Factory) appComponent2.viewModelFactoryProvider.get();
        homeActivity.analyticsManager = (AnalyticsLogger) appComponent2.analyticsProvider.get();
        homeActivity.addToLabelLogger = (AddToLabelLogger) appComponent2.addToLabelLoggerProvider.get();
        homeActivity.localCacheManager = appComponent2.createPreferencesManager();
        homeActivity.universalEventUseCase = (OverlayLogger) appComponent2.overlayLoggerProvider.get();
        homeActivity.castEventLogger = (ShareConfig) appComponent2.shareConfigProvider.get();
        homeActivity.player = (CastQueuePlayer) appComponent2.playerProvider.get();
        // The result of this second createPreferencesManager call isn't stored; localCacheManager
        // keeps the value from the earlier call.
        appComponent2.createPreferencesManager();
        homeActivity.addLabelEventUseCase = (DialogListener) appComponent2.dialogListenerProvider.get();
        homeActivity.musicUtils = AppComponent2.createQueryFactory(appComponent2);
        homeActivity.navigationHelper = (LabelItemRepository) appComponent2.labelItemRepositoryProvider.get();
        // getClass() throws NullPointerException if appModule is null, so injection stops here
        // before bottomSheetHelper is set.
        appComponent2.appModule.getClass();
        homeActivity.bottomSheetHelper = new LabelMapper(27);
    }
}
