/*
 * Supplies member injectors for two label services from the application component. get() returns a
 * new ServiceInjector for switch ids 2 and 3 and throws AssertionError for any other id. The
 * caller passes the service to setInstance before calling build(). build() only checks that this
 * was done and returns the same object. injectMembers then fills the fields of the instance it is
 * given. Id 2 fills the path update service's fields, and any other id fills the sync service's
 * fields; both read their dependencies from the component's providers.
 */
package servicegraph

import app.analytics2.AnalyticsLogger
import app.di.AppComponent2
import app.inject.BuilderProvider
import app.inject.MembersInjector
import app.label.repository.LabelItemRepository
import com.app.chromecast.service.LabelsSyncService
import com.app.chromecast.service.UpdateLabelsPathsService
import com.app.core.log.UniversalEventUseCase
import com.app.label.repository.LabelRepository
import com.app.label.usecase.AddLabelUseCase
import providers.Provider

/**
 * Hands out, on each get(), the injector builder of a label service: 2 BaseService (the label
 * path update service), 3 BaseIntentService (the label import service).
 */
class PreferencesProvider(val component: AppComponent2, val switchId: Int) : Provider<Any> {

    /**
     * A new injector is built on each call, so a service set through one caller's setInstance
     * never reaches another caller.
     */
    override fun get(): Any = when (switchId) {
        2, 3 -> ServiceInjector(component, switchId)
        else -> throw AssertionError(switchId)
    }
}

/** Injects one label service from the application component, as [PreferencesProvider] picks. */
class ServiceInjector(val component: AppComponent2, val switchId: Int) : BuilderProvider(), MembersInjector {
    private var service: Any? = null

    override fun setInstance(instance: Any) {
        service = instance
    }

    override fun build(): MembersInjector {
        // Throws IllegalStateException when setInstance was never called. The message names
        // UpdateLabelsPathsService for id 2 and LabelsSyncService for any other id.
        checkNotNull(service) { (if (switchId == 2) "UpdateLabelsPathsService" else "LabelsSyncService") + " must be set" }
        return this
    }

    /**
     * Fills the instance argument, not the stored service. The cast below throws
     * ClassCastException when the instance is not the service type that matches the id.
     */
    override fun injectMembers(instance: Any) {
        // Read once before the branch. With id 2, the service field and its AddLabelUseCase share
        // this one repository object.
        val labelItemRepository = component.labelItemRepositoryProvider.get() as LabelItemRepository
        if (switchId == 2) {
            val service = instance as UpdateLabelsPathsService
            service.labelRepository = component.repositoryProvider.get() as LabelRepository
            service.labelItemRepository = labelItemRepository
            service.addLabelUseCase = AddLabelUseCase(labelItemRepository)
        } else {
            val service = instance as LabelsSyncService
            service.addLabelUseCase = AddLabelUseCase(labelItemRepository)
            service.universalEventUseCase = UniversalEventUseCase(component.analyticsProvider.get() as AnalyticsLogger)
        }
    }
}
