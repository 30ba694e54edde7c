// Stand-in for the data transport's server destination (transport-backend-cct): e is the one the
// Cast analytics name. No server is reached here.
package q4;

public final class a_2 {
    public static final a_2 e = new a_2("cct");

    public final String name;

    private a_2(String name) {
        this.name = name;
    }
}
