/*
 * Implements FragmentType and keeps the SupportMapFragment class in a static field, resolved by
 * name once at class initialization.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import fragments.FragmentType;

public final class SupportMapFragmentHolder implements FragmentType {
    public static final Class<?> supportMapFragmentClass = AppUtils.findClassOrNull("com.google.android.gms.maps.SupportMapFragment");
}
