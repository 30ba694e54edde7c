/*
 * Creates a new SwitchingProvider2 over the stored AppComponent on each get() call, and the index
 * picks which fragment builder it is.
 */
package app.di;

import providers.Provider;

public final class HomeProvider implements Provider {
    public final AppComponent component;

    public final int index;

    @Override
    public final Object get() {
        // Cases 0 to 12 and the default together use each builder index from 14 to 27 exactly
        // once, but not in order. For example, 0 gives 14 (DeviceDiscoveryFragment), 1 gives 26
        // (LabelFragment) and the default gives 17 (MusicFragment). Check the target types in
        // SwitchingProvider2 before changing a number.
        switch (index) {
            default:
                return new SwitchingProvider2(this.component, 17);
            case 0:
                return new SwitchingProvider2(this.component, 14);
            case 1:
                return new SwitchingProvider2(this.component, 26);
            case 2:
                return new SwitchingProvider2(this.component, 18);
            case 3:
                return new SwitchingProvider2(this.component, 20);
            case 4:
                return new SwitchingProvider2(this.component, 27);
            case 5:
                return new SwitchingProvider2(this.component, 21);
            case 6:
                return new SwitchingProvider2(this.component, 22);
            case 7:
                return new SwitchingProvider2(this.component, 24);
            case 8:
                return new SwitchingProvider2(this.component, 23);
            case 9:
                return new SwitchingProvider2(this.component, 25);
            case 10:
                return new SwitchingProvider2(this.component, 19);
            case 11:
                return new SwitchingProvider2(this.component, 16);
            case 12:
                return new SwitchingProvider2(this.component, 15);
        }
    }

    public HomeProvider(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }
}
