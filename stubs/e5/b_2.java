// Stand-in for the Google Cast framework's context internals (play-services-cast-framework): the
// application context (a), session manager (c), API client (f), options (g) and analytics options (i).
package e5;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.SessionManager;

public class b_2 {
    public final Context a;
    public final SessionManager c;
    public final j5.q_2 f;
    public final CastOptions g;
    public final Object i;

    public b_2(Context a, SessionManager c, j5.q_2 f, CastOptions g, Object i) {
        this.a = a;
        this.c = c;
        this.f = f;
        this.g = g;
        this.i = i;
    }
}
