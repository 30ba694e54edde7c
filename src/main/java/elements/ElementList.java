package elements;

import java.util.ArrayList;
import java.util.Collection;

/** The elements of an array argument, sized to what they hold. */
public final class ElementList extends ArrayList<Object> {
    public ElementList(Collection<?> elements) {
        super(elements);
    }
}
