/*
 * Creates a new SwitchingProvider2 over one GalleryBinding on each get() call, and the index picks
 * builder 9, 10, 11 or 12.
 */
package app.di;

import providers.Provider;
import app.ui.GalleryBinding;

public final class GalleryProvider implements Provider {
    public final GalleryBinding component;

    public final int index;

    @Override
    public final Object get() {
        // Index 0 gives 12 (GetContentFragment), 1 gives 9 (ImageFragment), 2 gives 10
        // (MusicFragment), and any other value gives 11 (VideoFragment).
        switch (index) {
            default:
                return new SwitchingProvider2(this.component, 11);
            case 0:
                return new SwitchingProvider2(this.component, 12);
            case 1:
                return new SwitchingProvider2(this.component, 9);
            case 2:
                return new SwitchingProvider2(this.component, 10);
        }
    }

    public GalleryProvider(GalleryBinding component, int index) {
        this.index = index;
        this.component = component;
    }
}
