package kotlin.jvm.internal;

/** A boolean a lambda can set and its caller read afterwards. */
public final class r_2 {
    public boolean a;
}
