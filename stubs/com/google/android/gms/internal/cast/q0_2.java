// Stand-in for the Google Cast framework's usage-event names (play-services-cast-framework
// internals): the events its usage logger records.
package com.google.android.gms.internal.cast;

public enum q0_2 {
    INSTRUCTIONS_VIEW,
    CAST_CONTEXT
}
