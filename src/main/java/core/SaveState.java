/*
 * Keeps the player's settings and highest unlocked level in a libGDX Preferences store, loaded
 * once on the first get. Only unlockLevel writes the level, and only upward; save writes the other
 * settings.
 */
package core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Locale;

import com.badlogic.gdx.math.MathUtils;

public class SaveState
{
    static SaveState instance;

    public boolean soundOn;
    public boolean rated;
    public int level;
    public int language;

    private Preferences prefs;

    private SaveState() {
        prefs = Gdx.app.getPreferences("lamps.preferences");
    }

    public static SaveState get()
    {
        if (instance == null) {
            instance = new SaveState();
            instance.load();
        }
        return instance;
    }

    private int detectLanguage()
    {
        String code = Locale.getDefault().toString();

        for (int i = 0; i < LocaleCodes.CODES.length; ++i) {
            if (code.equals(LocaleCodes.CODES[i])) return i;
        }

        // A default locale such as fr_FR matches no code and falls back to index 1, en_US.
        return 1;
    }

    public void load()
    {
        soundOn = prefs.getBoolean("sound", true);
        rated = prefs.getBoolean("avaliado", false);
        // Stored levels are clamped into 0 to 83, the range of levels that get loaded.
        level = MathUtils.clamp(prefs.getInteger("level", 0), 0, 83);

        // -1 means no language has been chosen yet; a stored 5, for example, clamps to 1.
        language = MathUtils.clamp(prefs.getInteger("idioma", -1), -1, 1);
        if (language == -1) {
            language = detectLanguage();
        }
    }

    public void save()
    {
        prefs.putBoolean("sound", soundOn);
        prefs.putBoolean("avaliado", rated);
        prefs.putInteger("idioma", language);
        prefs.flush();
    }

    public void unlockLevel(int level)
    {
        // Lower or equal levels are ignored, so setLevel never moves the level back.
        if (level > this.level) {
            this.level = level;
            prefs.putInteger("level", level);
            prefs.flush();
        }
    }

    public void setLevel(int level)
    {
        unlockLevel(level);
    }
}
