package app.screen;

public class TransitionEffect {

	public TransitionEffect(EffectKind value, p1.b_2 actor) {
		q1.e_2 action;

		switch (value) {
			case REDUZIR_ALPHA:
				// Origin is moved to the centre so scale actions grow and shrink around the
				// middle.
				actor.Y(actor.I() / 2, actor.y() / 2);
				// Fades out over 0.5 s, then removes the actor from its stage.
				action = q1.a_2.m(q1.a_2.g(0.5f), q1.a_2.h());
				break;
			case REDUZIR:
				actor.Y(actor.I() / 2, actor.y() / 2);
				action = q1.a_2.m(new q1.e_2(q1.a_2.j(0.8f, 0.8f, 0.3f), q1.a_2.g(0.5f)), q1.a_2.h());
				break;

			case AMPLIAR:
				actor.Y(actor.I() / 2, actor.y() / 2);
				actor.b0(0.8f);
				// Made transparent first so the following fade-in starts from invisible.
				actor.k(q1.a_2.b(0));
				action = new q1.e_2(q1.a_2.j(1f, 1f, 0.2f), q1.a_2.c(0.84f, 0.3f));
				break;
			case AMPLI_FINALIZAR:
				actor.Y(actor.I() / 2, actor.y() / 2);
				actor.b0(0.8f);
				actor.k(q1.a_2.b(0));
				// Grow and fade in, hold 1 s, shrink to zero while fading out, then remove.
				action = q1.a_2.o(new q1.e_2(q1.a_2.j(1f, 1f, 0.5f), q1.a_2.f(0.5f)), q1.a_2.e(1f), new q1.e_2(q1.a_2.j(0, 0, 0.5f), q1.a_2.g(0.15f)), q1.a_2.h());
				break;
			case AMPLI_FINALIZAR_LENTO:
				actor.Y(actor.I() / 2, actor.y() / 2);
				actor.b0(0.8f);
				actor.k(q1.a_2.b(0));
				// Same as AMPLI_FINALIZAR, but the hold lasts 2 s.
				action = q1.a_2.o(new q1.e_2(q1.a_2.j(1f, 1f, 0.5f), q1.a_2.f(0.5f)), q1.a_2.e(2f), new q1.e_2(q1.a_2.j(0, 0, 0.5f), q1.a_2.g(0.15f)), q1.a_2.h());
				break;
			case APARECER_BAIXO:
				actor.d0(0);
				q1.e_2 sequenceAction = q1.a_2.l(q1.a_2.j(1f, 1f, 0.5f));
				action = sequenceAction;
				break;
			case AMPLIAR_ONDA:
				actor.Y(actor.I() / 2, actor.y() / 2);
				actor.b0(0.7f);
				actor.k(q1.a_2.b(0));
				action = new q1.e_2(q1.a_2.k(1f, 1f, 0.3f, m1.f_2.O), q1.a_2.c(0.84f, 0.5f));
				break;
			case AMPLIAR_DELAY:
				actor.Y(actor.I() / 2, actor.y() / 2);
				actor.k(q1.a_2.b(0));
				action = q1.a_2.m(q1.a_2.e(1.4f), q1.a_2.c(0.84f, 0.3f));
				break;
			case AMPLIAR_LENTO:
				actor.Y(actor.I() / 2, actor.y() / 2);
				actor.b0(0.8f);
				actor.k(q1.a_2.b(0));
				action = new q1.e_2(q1.a_2.j(1f, 1f, 0.3f), q1.a_2.f(0.4f));
				break;
			// AMPLIAR_GIRAR and REDUZIR_ONDA land here and add no action.
			default:
				return;
		}
		actor.k(action);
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
