/*
 * Holds the stage for modal dialogs. Adding an actor switches the screen's root input to this
 * stage, which makes BlurredScreen blur the scene beneath it. updateStage, called each frame after
 * the scene is drawn, switches input back once the stage is empty, for example after a fade-out
 * that ends with removeActor.
 */
package app.screen;

import com.badlogic.gdx.Input;
import dialog.BatteryInfoDialog;
import dialog.DiodeInfoDialog;
import dialog.EvaluateDialog;
import dialog.LampInfoDialog;
import dialog.PotencyInfoDialog;
import dialog.ReleInfoDialog;
import dialog.ThanksDialog;

public class PopupController {
    private final BlurredScreen screen;
    public com.badlogic.gdx.scenes.scene2d.Stage stage;

    public PopupController(BlurredScreen screen) {
        this.screen = screen;
        // Uses the same back-camera viewport as the screen's overlay stage.
        this.stage = new com.badlogic.gdx.scenes.scene2d.Stage(this.screen.owner.backCamera) {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    // Back key fades out and removes the first actor on the popup stage; with no
                    // actors, first() fails.
                    new TransitionEffect(TransitionEffect.EffectKind.REDUZIR_ALPHA, PopupController.this.stage.getActors().first());
                    return false;
                }
                return false;
            }
        };
    }

    public void showActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
        this.screen.setPopupActive(true);
        this.stage.addActor(actor);
    }

    /**
     * withInfo is passed only to the five info dialogs. Every enum value has a case, so dialog is
     * set for any non-null type; a null type throws at the switch.
     */
    public void showInfo(PopupType type, boolean withInfo) {
        com.badlogic.gdx.scenes.scene2d.ui.Table dialog = null;
        switch (type) {
            case INFO_LAMP:
                dialog = new LampInfoDialog(screen, withInfo);
                break;
            case INFO_BATTERY:
                dialog = new BatteryInfoDialog(screen, withInfo);
                break;
            case INFO_DIODE:
                dialog = new DiodeInfoDialog(screen, withInfo);
                break;
            case INFO_POTENCY:
                dialog = new PotencyInfoDialog(screen, withInfo);
                break;
            case INFO_RELE:
                dialog = new ReleInfoDialog(screen, withInfo);
                break;
            case THANK:
                dialog = new ThanksDialog(screen);
                break;
            case EVALUATE:
                dialog = new EvaluateDialog(screen);
                break;
        }
        this.screen.setPopupActive(true);
        this.stage.addActor(dialog);
    }

    public enum PopupType {
        INFO_LAMP,
        INFO_BATTERY,
        INFO_DIODE,
        INFO_POTENCY,
        INFO_RELE,
        EVALUATE,
        THANK;
    }

    void disposeStage() {
        this.stage.dispose();
    }

    void updateStage(float delta) {
        // The empty check runs before act, so a dialog removed during this act is noticed on the
        // next frame.
        if (this.stage.getActors().size == 0 && this.screen.hasPopup()) {
            screen.setPopupActive(false);
        }
        this.stage.act(delta);
        this.stage.draw();
    }
}
