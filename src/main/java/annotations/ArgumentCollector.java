/*
 * Records one annotation's arguments into an insertion-ordered map keyed by argument name, as a
 * reader of class metadata calls it. Plain values and class literals are stored as given, and enum
 * entries as class and entry joined with a dot. A nested annotation is stored as a child
 * collector, which the caller then fills through the returned visitor. An array's elements gather
 * in their own list and reach the map only when that array's visitEnd arrives.
 */
package annotations;

import collections.CollectionUtils;
import constants.ArrayConstant;
import constants.ClassLiteral;
import elements.ElementList;
import names.ClassIdentifier;
import names.Identifier;
import visitor.CollectorBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Collects the arguments of one annotation by name; nested annotations get their own collector. */
public class ArgumentCollector extends CollectorBase implements ArgumentVisitor {
    public final Map<Identifier, Object> arguments = new LinkedHashMap<>();

    public ArgumentCollector(ClassIdentifier annotationClass) {
        super(annotationClass);
    }

    @Override
    public void visit(Identifier name, Object value) {
        // A repeated name overwrites the earlier value but keeps its original position in the map.
        arguments.put(name, value);
    }

    @Override
    public void visitEnum(Identifier name, ClassIdentifier enumClass, Identifier entryName) {
        arguments.put(name, enumClass + "." + entryName);
    }

    @Override
    public ArgumentVisitor visitAnnotation(ClassIdentifier classId, Identifier name) {
        ArgumentCollector nested = new ArgumentCollector(classId);
        arguments.put(name, nested);
        return nested;
    }

    @Override
    public void visitClassLiteral(Identifier name, ClassLiteral literal) {
        arguments.put(name, literal);
    }

    @Override
    public ArrayVisitor visitArray(Identifier name) {
        ArrayList<Object> elements = new ArrayList<>();
        return new ArrayVisitor() {
            @Override
            public void visit(Object value) {
                elements.add(value);
            }

            @Override
            public void visitEnd() {
                arguments.put(name, new ArrayConstant((ElementList) CollectionUtils.compact(elements)));
            }
        };
    }

    @Override
    public void visitEnd() {
    }
}
