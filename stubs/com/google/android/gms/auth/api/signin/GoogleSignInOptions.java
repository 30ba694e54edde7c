// Stand-in for Google Sign-In's options (play-services-auth): no sign-in service is reachable here.
// It holds what the app reads of the default options and what it builds from them.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /** The scopes the options add for an id token, for games and for the games lite sign-in. */
    public static final Scope H = new Scope("openid");
    public static final Scope I = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope J = new Scope("https://www.googleapis.com/auth/games");

    /** The default sign-in: the user's profile only. */
    public static final GoogleSignInOptions k = new GoogleSignInOptions(3, new ArrayList<>(),
            null, false, false, false, null, null, new HashMap<>(), null);

    public final int a;
    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final String g;
    public final String h;
    public final List<Object> i;
    public final String j;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Integer, Object> extensions, String logSessionId) {
        this.a = version;
        this.b = scopes;
        this.c = account;
        this.d = idTokenRequested;
        this.e = serverAuthCodeRequested;
        this.f = forceCodeForRefreshToken;
        this.g = serverClientId;
        this.h = hostedDomain;
        this.i = new ArrayList<>(extensions.values());
        this.j = logSessionId;
    }

    /** The extensions of a list, by type. */
    public static Map<Integer, Object> m(List<Object> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int index = 0; index < extensions.size(); index++) {
                map.put(index, extensions.get(index));
            }
        }
        return map;
    }
}
