/*
 * Declares one visit method per declaration kind, each taking the declaration plus an extra
 * argument and returning an untyped result. A caller picks the method that matches the
 * declaration's type. ConstructorDeclaration extends FunctionDeclaration, so a constructor fits
 * visitFunction as well as visitConstructor.
 */
package descriptors

import accessors.GetterDeclaration
import accessors.ReceiverParameterDeclaration
import accessors.SetterDeclaration
import accessors.ValueParameterDeclaration

/** Visits a declaration of each kind; [o] is the caller's extra argument. */
interface DeclarationVisitor {
    /**
     * Both the extra argument and the result are Any?, so a visitor that needs neither can pass
     * and return null.
     */
    fun visitPackageFragment(descriptor: PackageFragmentDeclaration, o: Any?): Any?
    fun visitPackageView(j: PackageViewDeclaration, o: Any?): Any?
    fun visitModule(z: ModuleDeclaration, o: Any?): Any?
    fun visitClass(e: ClassDeclaration, o: Any?): Any?
    fun visitTypeAlias(t: TypeAliasDeclaration, o: Any?): Any?
    fun visitTypeParameter(u: TypeParameterDeclaration, o: Any?): Any?
    fun visitFunction(u: FunctionDeclaration, o: Any?): Any?
    fun visitConstructor(j: ConstructorDeclaration, o: Any?): Any?
    fun visitProperty(descriptor: PropertyDeclaration, o: Any?): Any?
    fun visitGetter(descriptor: GetterDeclaration, o: Any?): Any?
    fun visitSetter(j: SetterDeclaration, o: Any?): Any?
    fun visitValueParameter(u: ValueParameterDeclaration, o: Any?): Any?
    fun visitReceiverParameter(s: ReceiverParameterDeclaration, o: Any?): Any?
}
