package visitor;

import names.ClassIdentifier;

/** A visitor that collects what it reads for the annotation of one class. */
public abstract class CollectorBase {
    public final ClassIdentifier annotationClass;

    protected CollectorBase(ClassIdentifier annotationClass) {
        this.annotationClass = annotationClass;
    }
}
