package dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

import app.circuit.LevelRules;
import core.GameApp;
import core.SaveState;
import core.SoundManager;
import level.Level;
import result.Outcome;
import app.screen.BlurredScreen;
import app.screen.Insets;
import app.screen.PopupController;
import app.screen.TransitionEffect;
import app.screens.GameScreen;
import t1.w0_2;

public class EndGameDialog extends Table {

    /**
     * Builds the end-of-level popup for a won or lost level. On a loss the next-level button stays
     * in the layout but is hidden and not touchable.
     */
    public EndGameDialog(final BlurredScreen blurred, final Level level, Outcome status) {
        Insets p = blurred.owner.stage;
        // Pads the dialog by the stage insets so its content stays inside the visible area.
        V(p.top(), p.left(), p.bottom(), p.right());
        Skin skin = GameApp.instance().assets.skin;
        w0_2.a_2 txt = GameApp.instance().texts.root().g("menuWin");

        // background
        L0(new r1.a_2(skin, "background").m0());
        W(0.94f,0.94f,0.87f, 1f);

        // Next level button
        ImageTextButton btnNextLevel = new ImageTextButton(txt.b("btnNGame1")+"\n"+txt.b("btnNGame2"), skin, "btnNextGame");
        btnNextLevel.o0();
        btnNextLevel.H0(btnNextLevel.t1()).m(0,0,20,10);
        btnNextLevel.H0(btnNextLevel.r1());
        btnNextLevel.m(new s1.c_2() {
            @Override
            public void b(s1.c_2.a_2 cEvent, p1.b_2 button) {
                SoundManager.player.play(GameApp.instance().sounds.click);
                // goto nextLevel
                ArrayList<Level> levels = GameApp.instance().levelPack.levels;
                // indexOf returns -1 when the level is not in the pack, so newlevel becomes 0 and
                // the first level is loaded.
                int newlevel = levels.indexOf(level)+1;
                // Past the last level there is nothing to load, so this popup fades out and the
                // thank-you info is shown instead.
                if (newlevel>=levels.size()) {
                    fadeOut(); // fade this popup
                    blurred.popups.showInfo(PopupController.InfoKind.THANK, false);
                }
                else { // goto the next level
                    // Unlocks only when this level index is above the saved maximum, so replaying
                    // an earlier level never lowers progress.
                    if (newlevel>SaveState.get().maxLevel)
                        blurred.owner.prefs.unlockLevel(newlevel); // level passed, update preferences
                    // The screen is pushed before setLevel runs, so the new GameScreen is built
                    // while SaveState still holds the finished level.
                    blurred.owner.pushScreen(new GameScreen(blurred.owner, levels.get(newlevel), true), 0.85f);
                    SaveState.get().setLevel(newlevel);
                }
            }
        });

        // repetir nivel
        ImageTextButton doTryAgain = new ImageTextButton(txt.b("btnPAgain1")+"\n"+txt.b("btnPAgain2"), skin, "btnPlayAgain");
        doTryAgain.o0();
        doTryAgain.H0(doTryAgain.t1()).p(10).u();
        doTryAgain.H0(doTryAgain.r1());
        doTryAgain.k(q1.a_2.n(q1.a_2.b(0.00f), q1.a_2.e(1.9f), q1.a_2.f(0.5f)));
        doTryAgain.m(new s1.c_2() {
            @Override
            public void b(s1.c_2.a_2 cEvent, p1.b_2 button) {
                SoundManager.player.play(GameApp.instance().sounds.click);
                // Replays the same level object and keeps the owner's current layer state, while
                // the next-level path always passes true.
                blurred.owner.pushScreen( new GameScreen(blurred.owner, level, blurred.owner.layers.isActive()), .75f);
            }
        });

        // title
        Label title = new Label("", skin, "title");
        H0(title).l(20).d(3).u();

        // botões
        H0(doTryAgain).m(0,30,70,0);

        // icone
        Container<Label> bbDialog;
        p1.b_2 img;
        // Any status other than WIN, including null, takes the loss branch.
        if (status==LevelRules.LevelStatus.WIN) {
            img = new r1.a_2(skin, "venceu");
            img.Y(img.I()/2, img.y()/2); // ancora central
            img.k(q1.a_2.n(
                    q1.a_2.i(0,0),
                    q1.a_2.e(1.6f),
                    q1.a_2.k(1, 1, .5f, m1.f_2.O )
            ));
            title.t0(txt.b("titleWin"));
            btnNextLevel.k(q1.a_2.n(q1.a_2.b(0.00f), q1.a_2.e(1.9f), q1.a_2.f(0.5f)));
            bbDialog = new ResultBanner(txt.b("titleWin"), skin).animateWin();
            // The banner goes on the popups stage rather than into this table, so it is laid out
            // apart from the dialog.
            blurred.popups.stage.D(bbDialog);
        }
        else {
            // Leaves the button in the table so the row layout matches the win layout.
            btnNextLevel.o1(true);
            btnNextLevel.h0(false);
            img = new r1.a_2(skin, "perdeu");
            img.Y(img.I()/2, img.y()/2); // ancora central
            img.k(q1.a_2.n(
                    q1.a_2.i(0,0),
                    q1.a_2.e(1.6f),
                    q1.a_2.j(1, 1, .5f)
            ));
            title.t0(txt.b("titleLost"));
            bbDialog = new ResultBanner(txt.b("titleLost"), skin).animateLose();
            blurred.popups.stage.D(bbDialog);
        }

        //topo
        H0(img).f(); //centralizado

        //meio
        H0(btnNextLevel).l(30);

        //fundo focus
        e1(true);
        // transição
        new TransitionEffect(TransitionEffect.EffectKind.AMPLIAR_DELAY, this);
    }

    /**
     * Used only when no next level exists; nothing else removes the dialog here.
     */
    private void fadeOut() {
        new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, this);
    }

}
