/*
 * Fills the dependency fields of one of four fragment types, chosen by index, from providers on
 * the AppComponent2 reached through the given AppComponent's component field. Each branch casts
 * the instance to its fragment type, casts that component to AppComponent2, then calls get() on a
 * fixed series of providers and assigns each cast result to a field. All branches first set the
 * same eleven fields, player through localCacheManager, then add the fields only that fragment
 * type receives. SwitchingProvider2 creates these injectors with index 0 for
 * DeviceDiscoveryFragment, 1 for ItemsFragment, 2 for TutorialFragment, and 3, which reaches the
 * default branch, for LabelFragment.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.labels.add.AddToLabelEventUseCase;
import app.analytics2.DialogListener;
import app.analytics2.LongPressLogger;
import app.analytics2.NoDataEventUseCase;
import app.analytics2.OverlayLogger;
import app.analytics2.PageEventUseCase;
import analytics.PermissionEventUseCase;
import app.analytics2.PlayLogger;
import app.analytics2.ShareConfig;
import com.app.devicediscovery.DeviceDiscoveryFragment;
import com.app.itemslistui.ItemsFragment;
import com.app.label.LabelFragment;
import com.app.tutorial.TutorialFragment;
import app.labels.delete.DeleteLabelEventUseCase;
import app.ads.ImageLoaderHolder;
import app.inject.MembersInjector;
import app.ui.items.ViewHolderFactory;
import app.label.repository.DeleteLabelsUseCase;
import app.label.repository.LabelItemRepository;
import app.label.db.LabelDao;
import com.app.label.usecase.AddLabelUseCase;
import labelselection.LabelSelectionListener;
import layoutmanager.LayoutManagerFactory;
import app.media.MediaQueries;
import app.media3.MediaBaseFragment;
import app.cast.queue.CastQueuePlayer;
import app.cast.queue.QueueRepository;

public final class FragmentInjector implements MembersInjector {
    /**
     * Only this component's component field is read, and it must hold an AppComponent2, or every
     * branch fails with ClassCastException.
     */
    public final AppComponent component;

    /**
     * Fixed at construction, so one injector serves one fragment type; any value other than 0, 1
     * or 2 selects the LabelFragment branch.
     */
    public final int index;

    /**
     * The instance must be the fragment type for this index. A mismatched instance throws
     * ClassCastException before any field is set, while a provider returning an unexpected type
     * throws at its own line and leaves the fields assigned above it in place.
     */
    @Override
    public final void injectMembers(Object instance) {
        switch (index) {
            // Reached for every index except 0, 1 and 2; SwitchingProvider2 uses 3 to get here.
            default: {
                LabelFragment labelFragment;
                labelFragment = (LabelFragment) instance;
                AppComponent appComponent = this.component;
                // The component field is cast inline here and again on the next line; both casts
                // read the same field, so if the cast fails nothing has been assigned yet.
                labelFragment.player = (CastQueuePlayer) ((AppComponent2) appComponent.component).playerProvider.get();
                AppComponent2 applicationComponent = (AppComponent2) appComponent.component;
                QueueRepository queueRepository = (QueueRepository) applicationComponent.autoPlayProvider.get();
                labelFragment.shareEventUseCase = (ShareConfig) applicationComponent.shareConfigProvider.get();
                labelFragment.pageEventUseCase = (PageEventUseCase) applicationComponent.settingsProvider.get();
                // Go by the cast types here, not the field or provider names: analyticsManager
                // receives the DeleteLabelEventUseCase from adProvider, cacheManager the
                // AddToLabelEventUseCase from adConfigProvider, and addLabelEventUseCase a
                // DialogListener from adLoaderProvider.
                labelFragment.analyticsManager = (DeleteLabelEventUseCase) applicationComponent.adProvider.get();
                labelFragment.cacheManager = (AddToLabelEventUseCase) applicationComponent.adConfigProvider.get();
                labelFragment.addLabelEventUseCase = (DialogListener) applicationComponent.adLoaderProvider.get();
                labelFragment.universalEventUseCase = (OverlayLogger) applicationComponent.analyticsManagerProvider.get();
                labelFragment.longPressEventUseCase = (LongPressLogger) applicationComponent.longPressProvider.get();
                labelFragment.extraEventUseCase = (NoDataEventUseCase) applicationComponent.noDataEventProvider.get();
                labelFragment.playEventUseCase = (PlayLogger) applicationComponent.playEventProvider.get();
                // This value comes from calling createPreferencesManager on the component rather
                // than from a provider's get().
                labelFragment.localCacheManager = applicationComponent.createPreferencesManager();
                labelFragment.permissionEventUseCase = (PermissionEventUseCase) applicationComponent.permissionEventProvider.get();
                // ViewModelProvider.Factory comes from activityScopeProvider; Android's
                // ViewModelProvider uses such a factory to create the fragment's view models.
                labelFragment.viewModelFactory = (ViewModelProvider.Factory) applicationComponent.activityScopeProvider.get();
                LabelSelectionListener labelSelectionListener = (LabelSelectionListener) applicationComponent.labelSelectionProvider.get();
                labelFragment.layoutManagerFactory = (LayoutManagerFactory) applicationComponent.layoutManagerFactoryProvider.get();
                // Here the ImageLoaderHolder goes into helper, while the DeviceDiscoveryFragment
                // and ItemsFragment branches put the same provider's value into
                // interstitialAdManager.
                labelFragment.helper = (ImageLoaderHolder) applicationComponent.imageLoaderProvider.get();
                break;
            }
            // DeviceDiscoveryFragment gets the eleven shared fields, then viewModelFactory,
            // interstitialAdManager and appConfigManager, but no permissionEventUseCase.
            case 0: {
                DeviceDiscoveryFragment basePlayerFragment3;
                basePlayerFragment3 = (DeviceDiscoveryFragment) instance;
                AppComponent appComponent4 = this.component;
                basePlayerFragment3.player = (CastQueuePlayer) ((AppComponent2) appComponent4.component).playerProvider.get();
                AppComponent2 applicationComponent10 = (AppComponent2) appComponent4.component;
                QueueRepository queueRepository4 = (QueueRepository) applicationComponent10.autoPlayProvider.get();
                basePlayerFragment3.shareEventUseCase = (ShareConfig) applicationComponent10.shareConfigProvider.get();
                basePlayerFragment3.pageEventUseCase = (PageEventUseCase) applicationComponent10.settingsProvider.get();
                basePlayerFragment3.analyticsManager = (DeleteLabelEventUseCase) applicationComponent10.adProvider.get();
                basePlayerFragment3.cacheManager = (AddToLabelEventUseCase) applicationComponent10.adConfigProvider.get();
                basePlayerFragment3.addLabelEventUseCase = (DialogListener) applicationComponent10.adLoaderProvider.get();
                basePlayerFragment3.universalEventUseCase = (OverlayLogger) applicationComponent10.analyticsManagerProvider.get();
                basePlayerFragment3.longPressEventUseCase = (LongPressLogger) applicationComponent10.longPressProvider.get();
                basePlayerFragment3.extraEventUseCase = (NoDataEventUseCase) applicationComponent10.noDataEventProvider.get();
                basePlayerFragment3.playEventUseCase = (PlayLogger) applicationComponent10.playEventProvider.get();
                basePlayerFragment3.localCacheManager = applicationComponent10.createPreferencesManager();
                basePlayerFragment3.viewModelFactory = (ViewModelProvider.Factory) applicationComponent10.activityScopeProvider.get();
                basePlayerFragment3.interstitialAdManager = (ImageLoaderHolder) applicationComponent10.imageLoaderProvider.get();
                // appConfigManager comes from a static AppComponent2 method that takes the
                // component as its argument, not from a provider; only this branch sets it.
                basePlayerFragment3.appConfigManager = AppComponent2.createRemoteConfigManager(applicationComponent10);
                break;
            }
            // ItemsFragment gets the most fields: the shared eleven, then permission, view-holder,
            // query, view-model and layout-manager fields, and the selection and label fields
            // below.
            case 1: {
                ItemsFragment basePlayerFragment2;
                basePlayerFragment2 = (ItemsFragment) instance;
                AppComponent appComponent3 = this.component;
                basePlayerFragment2.player = (CastQueuePlayer) ((AppComponent2) appComponent3.component).playerProvider.get();
                AppComponent2 applicationComponent7 = (AppComponent2) appComponent3.component;
                QueueRepository queueRepository3 = (QueueRepository) applicationComponent7.autoPlayProvider.get();
                basePlayerFragment2.shareEventUseCase = (ShareConfig) applicationComponent7.shareConfigProvider.get();
                basePlayerFragment2.pageEventUseCase = (PageEventUseCase) applicationComponent7.settingsProvider.get();
                basePlayerFragment2.analyticsManager = (DeleteLabelEventUseCase) applicationComponent7.adProvider.get();
                basePlayerFragment2.cacheManager = (AddToLabelEventUseCase) applicationComponent7.adConfigProvider.get();
                basePlayerFragment2.addLabelEventUseCase = (DialogListener) applicationComponent7.adLoaderProvider.get();
                basePlayerFragment2.universalEventUseCase = (OverlayLogger) applicationComponent7.analyticsManagerProvider.get();
                basePlayerFragment2.longPressEventUseCase = (LongPressLogger) applicationComponent7.longPressProvider.get();
                basePlayerFragment2.extraEventUseCase = (NoDataEventUseCase) applicationComponent7.noDataEventProvider.get();
                basePlayerFragment2.playEventUseCase = (PlayLogger) applicationComponent7.playEventProvider.get();
                basePlayerFragment2.localCacheManager = applicationComponent7.createPreferencesManager();
                basePlayerFragment2.permissionEventUseCase = (PermissionEventUseCase) applicationComponent7.permissionEventProvider.get();
                basePlayerFragment2.viewHolderFactory = (ViewHolderFactory) applicationComponent7.viewHolderFactoryProvider.get();
                basePlayerFragment2.queryFactory = (MediaQueries) applicationComponent7.queryFactoryProvider.get();
                basePlayerFragment2.viewModelFactory = (ViewModelProvider.Factory) applicationComponent7.activityScopeProvider.get();
                basePlayerFragment2.layoutManagerFactory = (LayoutManagerFactory) applicationComponent7.layoutManagerFactoryProvider.get();
                basePlayerFragment2.interstitialAdManager = (ImageLoaderHolder) applicationComponent7.imageLoaderProvider.get();
                basePlayerFragment2.selectionManager = (DeleteLabelsUseCase) applicationComponent7.deleteLabelsProvider.get();
                // selectionHelper has to be assigned before the next line, which passes it into
                // AddLabelUseCase; if the two lines were swapped, the use case would get the value
                // selectionHelper held before injection.
                basePlayerFragment2.selectionHelper = (LabelItemRepository) applicationComponent7.labelItemRepositoryProvider.get();
                // AddLabelUseCase is built with new, so each ItemsFragment injection creates its
                // own instance around the injected LabelItemRepository.
                basePlayerFragment2.addLabelUseCase = new AddLabelUseCase(basePlayerFragment2.selectionHelper);
                basePlayerFragment2.labelRepository = (LabelDao) applicationComponent7.repositoryProvider.get();
                break;
            }
            case 2: {
                // The local is typed MediaBaseFragment, so the TutorialFragment cast must give a
                // subtype of it, and only fields visible on MediaBaseFragment can be assigned;
                // this branch stops after the eleven shared fields.
                MediaBaseFragment basePlayerFragment;
                basePlayerFragment = (TutorialFragment) instance;
                AppComponent appComponent2 = this.component;
                basePlayerFragment.player = (CastQueuePlayer) ((AppComponent2) appComponent2.component).playerProvider.get();
                AppComponent2 applicationComponent4 = (AppComponent2) appComponent2.component;
                QueueRepository queueRepository2 = (QueueRepository) applicationComponent4.autoPlayProvider.get();
                basePlayerFragment.shareEventUseCase = (ShareConfig) applicationComponent4.shareConfigProvider.get();
                basePlayerFragment.pageEventUseCase = (PageEventUseCase) applicationComponent4.settingsProvider.get();
                basePlayerFragment.analyticsManager = (DeleteLabelEventUseCase) applicationComponent4.adProvider.get();
                basePlayerFragment.cacheManager = (AddToLabelEventUseCase) applicationComponent4.adConfigProvider.get();
                basePlayerFragment.addLabelEventUseCase = (DialogListener) applicationComponent4.adLoaderProvider.get();
                basePlayerFragment.universalEventUseCase = (OverlayLogger) applicationComponent4.analyticsManagerProvider.get();
                basePlayerFragment.longPressEventUseCase = (LongPressLogger) applicationComponent4.longPressProvider.get();
                basePlayerFragment.extraEventUseCase = (NoDataEventUseCase) applicationComponent4.noDataEventProvider.get();
                basePlayerFragment.playEventUseCase = (PlayLogger) applicationComponent4.playEventProvider.get();
                basePlayerFragment.localCacheManager = applicationComponent4.createPreferencesManager();
                break;
            }
        }
    }

    /**
     * Stores the parent component and branch index only; no work happens until injectMembers runs,
     * and each call reads every provider again.
     */
    public FragmentInjector(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }
}
