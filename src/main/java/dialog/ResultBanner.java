package dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import core.GameApp;
import core.SoundManager;
import m1.f_2;
import q1.a_2;
import q1.e_2;

class ResultBanner {

    private Container<Label> banner;

    ResultBanner(String text, Skin skin) {
        Label lb = new Label(text, skin, "description");
        banner = new Container<>(lb);
        banner.C0(true);
        // Fixed banner size; the pivot set later is half of it, 322.5 by 180.
        banner.a0(645f, 360);
    }

    /**
     * Plays the lose sound at once, when the banner is built, not when it appears.
     */
    Container<Label> animateLose() {
        SoundManager.player.play(GameApp.instance().sounds.lose);
        banner.Y(banner.I()/2, banner.y()/2); // ancora central
        // Starts invisible with scale 0 so nothing shows before the sequence grows it to 1.5.
        banner.b0(0f);
        banner.W(1,1,1,0);
        // The sequence grows and fades in, holds 0.3s, shrinks to 0 while fading out, then removes
        // the banner from its stage.
        banner.k(
                a_2.o(
                        new e_2(a_2.k(1.5f, 1.5f, 0.7f, f_2.I),a_2.f(0.7f)),
                        a_2.e(.3f),
                        new e_2(a_2.k(0f,0f, 0.6f, f_2.I), a_2.g(0.4f)),
                        a_2.h()
                )
        );
        return banner;
    }

    Container<Label> animateWin() {
        SoundManager.player.play(GameApp.instance().sounds.win);
        banner.Y(banner.I()/2, banner.y()/2); // ancora central
        banner.b0(0f);
        banner.W(1,1,1,0);
        banner.k(
                a_2.o(
                        new e_2(a_2.k(1.5f, 1.5f, 0.7f, f_2.I),a_2.f(0.7f)),
                        a_2.e(.3f),
                        new e_2(a_2.k(10,10,4f, f_2.F), a_2.g(0.4f)),
                        a_2.h()
                )
        );
        return banner;
    }


}
