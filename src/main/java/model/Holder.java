package model;

import functions.IndexedFunction;
import java.util.List;

public final class Holder extends ListValue {
    public final L9.w_2 payload;

    public Holder(List list, L9.w_2 payload) {
        // 24 selects which body of the shared function class runs
        super(list, new IndexedFunction(payload, 24));
        // Same payload reference the function holds, kept here for direct access.
        this.payload = payload;
    }
}
