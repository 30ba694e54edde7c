/*
 * Wraps one Annotation so it can be passed where an AnnotationMarker is expected.
 */
package annotation;

import descriptors.AnnotationMarker;

import java.lang.annotation.Annotation;

public final class AnnotationHolder implements AnnotationMarker {
	public final Annotation annotation;

	public AnnotationHolder(Annotation annotation) { this.annotation = annotation; }
}
