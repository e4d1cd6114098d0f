/*
 * Checks that FieldDescriptor equality and hash codes cover both the name and the annotations
 * added through the builder. The same name with equal annotations is equal, while a different
 * name, a different Tag value or a missing annotation is not.
 */
package descriptor;

import static org.junit.Assert.*;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import org.junit.Test;

public class FieldDescriptorTest {
    /**
     * Runtime retention lets getAnnotation find Tag through reflection; without it the call would
     * give null.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Tag {
        int value();
    }

    @Tag(1)
    private int one;
    @Tag(2)
    private int two;

    private static FieldDescriptor tagged(String name, String field) throws Exception {
        return FieldDescriptor.builder(name)
                .addAnnotation(FieldDescriptorTest.class.getDeclaredField(field).getAnnotation(Tag.class)).build();
    }

    @Test
    public void equalityCoversNameAndAnnotations() throws Exception {
        assertEquals(FieldDescriptor.of("a"), FieldDescriptor.builder("a").build());
        assertNotEquals(FieldDescriptor.of("a"), FieldDescriptor.of("b"));
        assertEquals(tagged("a", "one"), tagged("a", "one"));
        assertEquals(tagged("a", "one").hashCode(), tagged("a", "one").hashCode());
        assertNotEquals(tagged("a", "one"), tagged("a", "two"));
        assertNotEquals(tagged("a", "one"), tagged("b", "one"));
        assertNotEquals(tagged("a", "one"), FieldDescriptor.of("a"));
    }
}
