/*
 * Holds a class literal's class and array depth and renders it as Kotlin source text.
 */
package constants;

import names.ClassIdentifier;

/** A class literal argument: the class and how many array levels wrap it. */
public final class ClassLiteral {
    public final ClassIdentifier classId;
    public final int arrayNestedness;

    public ClassLiteral(ClassIdentifier classId, int arrayNestedness) {
        this.classId = classId;
        this.arrayNestedness = arrayNestedness;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each array level wraps the class once on both sides; with depth 2 and a class printing
        // as X the result is kotlin/Array<kotlin/Array<X>>::class, and depth 0 gives X::class.
        for (int i = 0; i < arrayNestedness; i++) {
            builder.append("kotlin/Array<");
        }
        builder.append(classId);
        for (int i = 0; i < arrayNestedness; i++) {
            builder.append('>');
        }
        return builder.append("::class").toString();
    }
}
