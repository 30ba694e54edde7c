// Stand-in for a Google Cast SDK request that carries a session token (play-services-cast internals).
package d5;

public class D_2 {
    public final C_2 k;

    public D_2(C_2 k) {
        this.k = k;
    }
}
