/*
 * Holds one shared default Palette instance. The class has no fields of its own.
 */
package common;

public class Palette {
    public static final Palette DEFAULT = new Palette();
}
