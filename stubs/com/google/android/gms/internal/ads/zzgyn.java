// Stand-in for the ads SDK's internal protocol-buffer parse failure; no ads run here.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzgyn extends IOException {
    public zzgyn(String message) {
        super(message);
    }
}
