/*
 * An effect is applied by constructing this class. The constructor centres the actor's origin for
 * most kinds, sets a starting scale or alpha, and attaches one Scene2D action, keeping no state.
 * AMPLIAR_GIRAR and REDUZIR_ONDA have no case, reach default and leave the actor untouched.
 */
package app.screen;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

public class TransitionEffect {

	public TransitionEffect(EffectKind value, Actor actor) {
		// Actions.sequence returns a SequenceAction, which is a subclass of ParallelAction, so
		// both kinds fit this variable.
		ParallelAction action;

		switch (value) {
			case REDUZIR_ALPHA:
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				// Used by PopupController to close a dialog: a 0.5 s fade, after which the actor
				// leaves its stage.
				action = Actions.sequence(Actions.fadeOut(0.5f), Actions.removeActor());
				break;
			case REDUZIR:
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				action = Actions.sequence(new ParallelAction(Actions.scaleTo(0.8f, 0.8f, 0.3f), Actions.fadeOut(0.5f)), Actions.removeActor());
				break;

			case AMPLIAR:
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				actor.setScale(0.8f);
				// Added before the main action, so it runs first in the same act and the later
				// alpha change starts from 0.
				actor.addAction(Actions.alpha(0));
				// Ends at 84% opacity, not fully opaque.
				action = new ParallelAction(Actions.scaleTo(1f, 1f, 0.2f), Actions.alpha(0.84f, 0.3f));
				break;
			case AMPLI_FINALIZAR:
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				actor.setScale(0.8f);
				actor.addAction(Actions.alpha(0));
				// Timeline: 0.5 s grow and fade in, 1 s hold, 0.5 s shrink to zero with the fade
				// done after 0.15 s, then removal, 2 s in all. The _LENTO kind holds for 2 s, for
				// 3 s in all.
				action = Actions.sequence(new ParallelAction(Actions.scaleTo(1f, 1f, 0.5f), Actions.fadeIn(0.5f)), Actions.delay(1f), new ParallelAction(Actions.scaleTo(0, 0, 0.5f), Actions.fadeOut(0.15f)), Actions.removeActor());
				break;
			case AMPLI_FINALIZAR_LENTO:
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				actor.setScale(0.8f);
				actor.addAction(Actions.alpha(0));
				action = Actions.sequence(new ParallelAction(Actions.scaleTo(1f, 1f, 0.5f), Actions.fadeIn(0.5f)), Actions.delay(2f), new ParallelAction(Actions.scaleTo(0, 0, 0.5f), Actions.fadeOut(0.15f)), Actions.removeActor());
				break;
			case APARECER_BAIXO:
				// No origin is set here, so the height grows from the actor's existing origin.
				actor.setScaleY(0);
				action = Actions.sequence(Actions.scaleTo(1f, 1f, 0.5f));
				break;
			case AMPLIAR_ONDA:
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				actor.setScale(0.7f);
				actor.addAction(Actions.alpha(0));
				action = new ParallelAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut), Actions.alpha(0.84f, 0.5f));
				break;
			case AMPLIAR_DELAY:
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				actor.addAction(Actions.alpha(0));
				action = Actions.sequence(Actions.delay(1.4f), Actions.alpha(0.84f, 0.3f));
				break;
			case AMPLIAR_LENTO:
				actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
				actor.setScale(0.8f);
				actor.addAction(Actions.alpha(0));
				action = new ParallelAction(Actions.scaleTo(1f, 1f, 0.3f), Actions.fadeIn(0.4f));
				break;
			default:
				return;
		}
		actor.addAction(action);
	}

	public enum EffectKind {
		APARECER_BAIXO,
		AMPLIAR,
		AMPLIAR_ONDA,
		AMPLIAR_DELAY,
		AMPLIAR_GIRAR,
		REDUZIR,
		REDUZIR_ONDA,
		REDUZIR_ALPHA,
		AMPLI_FINALIZAR,
		AMPLI_FINALIZAR_LENTO,
		AMPLIAR_LENTO;
	}
}
