package app.screen;

/**
 * Draws the outgoing screen and the incoming one over it with eased opacity. The alpha field holds
 * the transition duration, not an opacity.
 */
public class Crossfade {
	
	private com.badlogic.gdx.graphics.g2d.f_2 batch;
	private TransitionScreen owner;
	private float alpha;
	
	public Crossfade(TransitionScreen owner){
		this.owner = owner;
		this.batch = owner.batch;
	}

	public float getAlpha() {
		return alpha;
	}
	
	public void drawCrossfade(com.badlogic.gdx.graphics.g2d.h_2 current, com.badlogic.gdx.graphics.g2d.h_2 next, float alpha){

		// Eases the linear progress with an interpolation; the parameter, not the field, is the
		// draw opacity.
		alpha = m1.f_2.e.a(alpha);
		
		j0.h_2.g.e(0, 0, 0, 1);
		j0.h_2.g.j0(16384);
		
		
		batch.w();
		batch.flush();
		
		owner.screenCamera.a();
		
		batch.H(owner.sceneBufferA.f);
		owner.sceneBufferA.c();
		// With no outgoing screen, the incoming one fades in over black.
		if (current != null) {
			
		j0.h_2.g.e(0.94f, 0.94f, 0.87f,1);		
		j0.h_2.g.j0(16384);
			batch.x(1, 1, 1, 1);
			batch.B(current, 0, 0);
		}

		batch.x(1, 1, 1, alpha);
		batch.B(next, 0, 0);
		
		batch.g();

	}
	
	public void setAlpha(float time){
		this.alpha = time;
	}
}
