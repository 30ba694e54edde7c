/*
 * BaseFuture with no added behavior; BaseFuture's static initializer creates one and marks it
 * done.
 */
package future;

public final class Sentinel extends BaseFuture {}
