/*
 * Checks that SaveState persists the highest unlocked level and the chosen language. Clearing the
 * singleton makes each read come from stored preferences, which live in a separate test folder.
 * Each test starts from emptied, flushed preferences, and the locale test restores the default
 * locale afterwards.
 */
package core;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SaveStateTest {
    private static HeadlessApplication app;

    @BeforeClass
    public static void startApp() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = ".prefs-test/";
        app = new HeadlessApplication(new ApplicationAdapter() {}, config);
    }

    @AfterClass
    public static void stopApp() {
        app.exit();
    }

    @Before
    public void clearPreferences() {
        Preferences prefs = Gdx.app.getPreferences("lamps.preferences");
        // Clearing and flushing, then dropping the cached instance, makes each test begin from
        // empty storage.
        prefs.clear();
        prefs.flush();
        SaveState.instance = null;
    }

    @Test
    public void unlockOnlyRaisesTheStoredLevel() {
        SaveState.get().unlockLevel(5);
        // A lower unlock must not replace 5, so the reloaded level stays 5.
        SaveState.get().unlockLevel(3);
        SaveState.instance = null;
        assertEquals(5, SaveState.get().level);
    }

    @Test
    public void languageIsTheSavedChoiceElseTheLocale() {
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("pt", "BR"));
            // With nothing saved, a Portuguese (Brazil) locale gives 0 and the UK locale gives 1;
            // once 0 is saved, the UK locale still gives 0.
            assertEquals(0, SaveState.get().language);
            SaveState.instance = null;
            Locale.setDefault(Locale.UK);
            SaveState state = SaveState.get();
            assertEquals(1, state.language);
            state.language = 0;
            state.save();
            SaveState.instance = null;
            assertEquals(0, SaveState.get().language);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
