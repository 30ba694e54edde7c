package annotations;

import constants.ClassLiteral;
import names.ClassIdentifier;
import names.Identifier;

/** Visits the arguments of an annotation read from class metadata, then its end. */
public interface ArgumentVisitor {
    void visit(Identifier name, Object value);

    void visitEnum(Identifier name, ClassIdentifier enumClass, Identifier entryName);

    ArgumentVisitor visitAnnotation(ClassIdentifier classId, Identifier name);

    void visitClassLiteral(Identifier name, ClassLiteral literal);

    ArrayVisitor visitArray(Identifier name);

    void visitEnd();
}
