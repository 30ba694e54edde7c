// Stand-in for the Google Cast framework's SessionProvider (play-services-cast-framework): only
// named as the element type of OptionsProvider.getAdditionalSessionProviders.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
