// Stand-in for the Google Cast framework's CastSeekBar (play-services-cast-framework): the seek bar
// of the expanded controls, a plain view here.
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CastSeekBar extends FrameLayout {
    public CastSeekBar(Context context) {
        super(context);
    }
}
