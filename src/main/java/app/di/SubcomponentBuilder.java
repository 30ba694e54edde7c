/*
 * A builder for two service types that never yields an injector: build always throws
 * IllegalStateException, naming BaseIntentService for id 0 and BaseService for any other id.
 */
package app.di;

import app.util.ClassNames;

import app.notification.BaseIntentService;
import app.notification.BaseService;
import app.inject.BuilderProvider;
import app.inject.MembersInjector;

public final class SubcomponentBuilder extends BuilderProvider {
    public final int switchId;

    public SubcomponentBuilder(int i) {
        this.switchId = i;
    }

    @Override
    public final MembersInjector build() {
        switch (this.switchId) {
            case 0:
                throw new IllegalStateException(ClassNames.appendClassName(BaseIntentService.class, new StringBuilder(), " must be set"));
            default:
                throw new IllegalStateException(ClassNames.appendClassName(BaseService.class, new StringBuilder(), " must be set"));
        }
    }

    // Always fails: this builder cannot be seeded.
    @Override
    public final void setInstance(Object obj) {
        switch (this.switchId) {
            case 0:
                ClassNames.checkNotNull(obj);
                // throw null raises NullPointerException, so setInstance never returns normally,
                // whatever checkNotNull does with obj.
                throw null;
            default:
                ClassNames.checkNotNull(obj);
                throw null;
        }
    }
}
