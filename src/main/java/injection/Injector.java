package injection;

/** A component of the injection graph that fills the fields of the one screen it serves. */
public interface Injector extends app.inject.MembersInjector {
}
