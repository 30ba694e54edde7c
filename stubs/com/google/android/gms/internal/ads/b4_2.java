// Stand-in for the ads SDK's internal attestation reply message (J0 its flags); it parses only its own 8-byte form; no ads run here.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public final class b4_2 {
    public long flags;

    public static YB Z() {
        return new YB(new b4_2());
    }

    public static void J0(b4_2 message, long flags) {
        message.flags = flags;
    }

    public static b4_2 u0(byte[] bytes, TB registry) throws zzgyn {
        if (bytes.length != 8) {
            throw new zzgyn("Protocol message could not be parsed.");
        }
        b4_2 message = new b4_2();
        message.flags = ByteBuffer.wrap(bytes).getLong();
        return message;
    }
}
