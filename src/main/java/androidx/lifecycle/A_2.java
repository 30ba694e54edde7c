package androidx.lifecycle;

// Live data whose posted value is handed to the main thread once.
public class A_2<T> extends MutableLiveData<T> {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    @SuppressWarnings("unchecked")
    public void k(Object value) {
        setValue((T) value);
    }
}
