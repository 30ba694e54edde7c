package descriptors;

/**
 * Marks where a declaration comes from; NONE stands for no known source.
 */
public interface AnnotationMarker {
    AnnotationMarker NONE = new AnnotationMarker() {
    };
}
