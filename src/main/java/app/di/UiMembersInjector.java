/*
 * Fills the injected fields of three kinds of screen, picked by switchId, from the providers of
 * the AppComponent2 held in the given AppComponent. All three branches set the same core fields in
 * the same order, from player through localCacheManager. The MusicFragment branch then adds its
 * list, layout and permission dependencies, and the Home branch adds label logging, a view-model
 * factory and media queries. The SplashFragment branch stops after the core fields. The
 * AppComponent must have been built with an AppComponent2, since every branch dereferences its
 * component.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.analytics2.DialogListener;
import analytics.PermissionEventUseCase;
import app.analytics2.LabelEventLogger;
import app.analytics2.LongPressLogger;
import app.analytics2.NoDataEventUseCase;
import app.analytics2.OverlayLogger;
import app.analytics2.PageEventUseCase;
import app.analytics2.PlayLogger;
import app.analytics2.ShareConfig;
import app.cast.queue.CastQueuePlayer;
import app.media.MediaQueries;
import app.media3.MediaBaseFragment;
import app.ui.items.ViewHolderFactory;

import com.app.home.Home;
import com.app.music.MusicFragment;
import com.app.splash.SplashFragment;

import layoutmanager.LayoutManagerFactory;
import app.ads.ImageLoaderHolder;
import app.labels.delete.DeleteLabelEventUseCase;
import app.inject.MembersInjector;
import app.labels.add.AddToLabelEventUseCase;

public final class UiMembersInjector implements MembersInjector {
    /**
     * 0 selects MusicFragment, 1 selects SplashFragment, and any other value is treated as Home.
     */
    public final int switchId;
    /**
     * Its component field is read on each injectMembers call, not at construction, so the
     * AppComponent2 present at injection time is the one used.
     */
    public final AppComponent component;

    public UiMembersInjector(AppComponent component, int i) {
        this.switchId = i;
        this.component = component;
    }

    @Override
    public final void injectMembers(Object obj) {
        switch (this.switchId) {
            case 0: {
                // If obj isn't the type for this id, the cast throws ClassCastException before any
                // field is set.
                MusicFragment musicFragment = (MusicFragment) obj;
                AppComponent appComponent = this.component;
                // If the AppComponent came from its no-arg constructor, component is null, so this
                // line throws NullPointerException.
                musicFragment.player = (CastQueuePlayer) ((AppComponent2) appComponent.component).playerProvider.get();
                AppComponent2 appComponent2 = (AppComponent2) appComponent.component;
                // The castQueueProvider result is fetched but not stored; every branch makes the
                // same call.
                appComponent2.castQueueProvider.get();
                musicFragment.shareEventUseCase = (ShareConfig) appComponent2.shareConfigProvider.get();
                musicFragment.pageEventUseCase = (PageEventUseCase) appComponent2.pageEventUseCaseProvider.get();
                musicFragment.analyticsManager = (DeleteLabelEventUseCase) appComponent2.deleteLabelEventUseCaseProvider.get();
                musicFragment.cacheManager = (AddToLabelEventUseCase) appComponent2.addToLabelEventUseCaseProvider.get();
                musicFragment.addLabelEventUseCase = (DialogListener) appComponent2.dialogListenerProvider.get();
                musicFragment.universalEventUseCase = (OverlayLogger) appComponent2.overlayLoggerProvider.get();
                musicFragment.longPressEventUseCase = (LongPressLogger) appComponent2.longPressLoggerProvider.get();
                musicFragment.extraEventUseCase = (NoDataEventUseCase) appComponent2.noDataEventUseCaseProvider.get();
                musicFragment.playEventUseCase = (PlayLogger) appComponent2.playLoggerProvider.get();
                // localCacheManager comes from a direct createPreferencesManager call rather than
                // from one of the providers.
                musicFragment.localCacheManager = appComponent2.createPreferencesManager();
                musicFragment.labelEventUseCase = (LabelEventLogger) appComponent2.labelEventLoggerProvider.get();
                musicFragment.permissionEventUseCase = (PermissionEventUseCase) appComponent2.permissionEventProvider.get();
                musicFragment.viewHolderFactory = (ViewHolderFactory) appComponent2.viewHolderFactoryProvider.get();
                // Despite the names, queryFactory receives the MediaQueries from
                // mediaQueriesProvider, while preferenceStore receives the createQueryFactory
                // result on the next line.
                musicFragment.queryFactory = (MediaQueries) appComponent2.mediaQueriesProvider.get();
                musicFragment.preferenceStore = AppComponent2.createQueryFactory(appComponent2);
                musicFragment.viewModelFactory = (ViewModelProvider.Factory) appComponent2.viewModelFactoryProvider.get();
                musicFragment.layoutManagerFactory = (LayoutManagerFactory) appComponent2.layoutManagerFactoryProvider.get();
                musicFragment.adapterFactory = (ImageLoaderHolder) appComponent2.imageLoaderHolderProvider.get();
                return;
            }
            case 1: {
                // The variable is typed as MediaBaseFragment, so the fields written below are
                // MediaBaseFragment's, and SplashFragment must extend it.
                MediaBaseFragment splashFragment = (SplashFragment) obj;
                AppComponent appComponent = this.component;
                splashFragment.player = (CastQueuePlayer) ((AppComponent2) appComponent.component).playerProvider.get();
                AppComponent2 appComponent2 = (AppComponent2) appComponent.component;
                appComponent2.castQueueProvider.get();
                splashFragment.shareEventUseCase = (ShareConfig) appComponent2.shareConfigProvider.get();
                splashFragment.pageEventUseCase = (PageEventUseCase) appComponent2.pageEventUseCaseProvider.get();
                splashFragment.analyticsManager = (DeleteLabelEventUseCase) appComponent2.deleteLabelEventUseCaseProvider.get();
                splashFragment.cacheManager = (AddToLabelEventUseCase) appComponent2.addToLabelEventUseCaseProvider.get();
                splashFragment.addLabelEventUseCase = (DialogListener) appComponent2.dialogListenerProvider.get();
                splashFragment.universalEventUseCase = (OverlayLogger) appComponent2.overlayLoggerProvider.get();
                splashFragment.longPressEventUseCase = (LongPressLogger) appComponent2.longPressLoggerProvider.get();
                splashFragment.extraEventUseCase = (NoDataEventUseCase) appComponent2.noDataEventUseCaseProvider.get();
                splashFragment.playEventUseCase = (PlayLogger) appComponent2.playLoggerProvider.get();
                splashFragment.localCacheManager = appComponent2.createPreferencesManager();
                // viewModelFactoryProvider is called but its result isn't assigned. Unlike the
                // other two branches, this one writes no view-model factory or label logger.
                appComponent2.viewModelFactoryProvider.get();
                return;
            }
            // Default catches every id other than 0 and 1, so any such id injects into a Home and
            // throws ClassCastException below if obj isn't one.
            default: {
                Home home = (Home) obj;
                AppComponent appComponent = this.component;
                home.player = (CastQueuePlayer) ((AppComponent2) appComponent.component).playerProvider.get();
                AppComponent2 appComponent2 = (AppComponent2) appComponent.component;
                appComponent2.castQueueProvider.get();
                home.shareEventUseCase = (ShareConfig) appComponent2.shareConfigProvider.get();
                home.pageEventUseCase = (PageEventUseCase) appComponent2.pageEventUseCaseProvider.get();
                home.analyticsManager = (DeleteLabelEventUseCase) appComponent2.deleteLabelEventUseCaseProvider.get();
                home.cacheManager = (AddToLabelEventUseCase) appComponent2.addToLabelEventUseCaseProvider.get();
                home.addLabelEventUseCase = (DialogListener) appComponent2.dialogListenerProvider.get();
                home.universalEventUseCase = (OverlayLogger) appComponent2.overlayLoggerProvider.get();
                home.longPressEventUseCase = (LongPressLogger) appComponent2.longPressLoggerProvider.get();
                home.extraEventUseCase = (NoDataEventUseCase) appComponent2.noDataEventUseCaseProvider.get();
                home.playEventUseCase = (PlayLogger) appComponent2.playLoggerProvider.get();
                home.localCacheManager = appComponent2.createPreferencesManager();
                home.labelEventUseCase = (LabelEventLogger) appComponent2.labelEventLoggerProvider.get();
                home.viewModelFactory = (ViewModelProvider.Factory) appComponent2.viewModelFactoryProvider.get();
                // Home's helper receives the same kind of MediaQueries that the MusicFragment
                // branch stores in queryFactory.
                home.helper = (MediaQueries) appComponent2.mediaQueriesProvider.get();
                return;
            }
        }
    }
}
