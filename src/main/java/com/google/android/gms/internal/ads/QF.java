package com.google.android.gms.internal.ads;

/**
 * A gzip header being read: b whether it is checksummed, c the step after it, d the byte reader,
 * e the stream.
 */
public final class QF {
    public boolean b;
    public Object c;
    public Object d;
    public Object e;
}
