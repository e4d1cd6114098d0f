package core;

import com.badlogic.gdx.audio.Sound;
import common.Palette;

public class SoundManager
{
    public static final SoundManager instance = new SoundManager();

    private Palette palette = Palette.DEFAULT;

    private SoundManager() {
    }

    public void play(Sound sound) {
        // Reads SaveState.instance directly, so SaveState.get() must have run before.
        if (!SaveState.instance.soundOn) return;
        sound.play(0.8f, 1.0f, 0.0f);
    }
}
