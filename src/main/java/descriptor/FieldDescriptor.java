/*
 * Describes a named field together with the annotations attached to it, held in a map keyed by
 * each annotation's type. A descriptor is made either bare through of, with an empty map, or
 * through Builder, which gathers annotations and copies them into a read-only map on build.
 * Lookup, equality, hashing and the string form all read the name and that map.
 */
package descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

    private final String name;

    /**
     * Keys are annotation types and values are their instances; every construction path hands in
     * an empty or unmodifiable map, so it does not change after construction.
     */
    private final Map<Class<?>, Object> properties;

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when no annotation of the requested type was added, because the map lookup
     * misses.
     */
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        return (T) properties.get(annotationClass);
    }

    public static final class Builder {

        private final String name;
        /**
         * Stays null until the first addAnnotation, so a builder given no annotations builds with
         * the empty map.
         */
        private Map<Class<?>, Object> properties = null;

        Builder(String name) {
            this.name = name;
        }

        /**
         * Copying into a fresh map means annotations added to this builder after build do not
         * reach descriptors already built.
         */
        public FieldDescriptor build() {
            return new FieldDescriptor(
                name,
                (properties == null)
                    ? Collections.emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(properties))
            );
        }

        public <T extends Annotation> Builder addAnnotation(T annotation) {
            if (properties == null) {
                properties = new HashMap<>();
            }
            // Keying by annotationType means a second annotation of the same type replaces the
            // first; a null annotation fails here on the annotationType call.
            properties.put(annotation.annotationType(), annotation);
            return this;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{" +
            "name=" + name +
            ", properties=" + properties.values() +
            '}';
    }
}
