/*
 * Returns a new ComponentBuilder over the given NoImagesBinding on each get call. switchId 0
 * yields builder id 9 (SplashFragment), and any other value yields 10, which ComponentBuilder
 * handles in its default TutorialFragment branch.
 */
package app.di;

import app.starter.NoImagesBinding;
import app.provider.ValueProvider;

public final class StarterBuilderProvider implements ValueProvider {
    public final NoImagesBinding component;
    public final int switchId;

    public StarterBuilderProvider(NoImagesBinding imagesBinding, int i) {
        this.switchId = i;
        this.component = imagesBinding;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                return new ComponentBuilder(this.component, 9);
            default:
                return new ComponentBuilder(this.component, 10);
        }
    }
}
