package annotations;

/** Visits the elements of an array argument of an annotation, then its end. */
public interface ArrayVisitor {
    void visit(Object value);

    void visitEnd();
}
