package constants;

import elements.ElementList;

/** An array argument of an annotation: its elements in order. */
public final class ArrayConstant {
    public final ElementList elements;

    public ArrayConstant(ElementList elements) {
        this.elements = elements;
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
