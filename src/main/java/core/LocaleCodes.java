/*
 * Locale codes indexed by SaveState.language and matched against the default locale.
 */
package core;

public class LocaleCodes {
    static final String[] CODES = {
            "pt_BR",
            "en_US"
    };
}
