package androidx.fragment.app;

// An activity started for a result: the fragment that started it (a) and its request code (b).
public class H_2 {
    public final String a;
    public final int b;

    public H_2(String a, int b) {
        this.a = a;
        this.b = b;
    }
}
