/*
 * TransitionScreen stores the transition length here and reads it back each frame, then calls
 * drawCrossfade with the two captured scene images and its progress from 0 to 1.
 */
package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * Draws the outgoing screen and the incoming one over it with eased opacity.
 */
public class Crossfade {
	
	private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
	private TransitionScreen owner;
	/**
	 * Seconds. The time elapsed is tracked by TransitionScreen, not here.
	 */
	private float duration;
	
	public Crossfade(TransitionScreen owner){
		this.owner = owner;
		this.batch = owner.batch;
	}

	public float getDuration() {
		return duration;
	}
	
	public void drawCrossfade(com.badlogic.gdx.graphics.g2d.TextureRegion current, com.badlogic.gdx.graphics.g2d.TextureRegion next, float alpha){

		// Eases the linear progress with an interpolation into the draw opacity.
		alpha = com.badlogic.gdx.math.Interpolation.fade.apply(alpha);
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		
		batch.begin();
		batch.flush();
		
		owner.screenCamera.apply();
		
		batch.setProjectionMatrix(owner.uiCamera.combined);
		owner.uiCamera.update();
		// With no outgoing screen the background colour is cleared instead, so the incoming image
		// fades in over it.
		if (current != null) {
			
		Gdx.gl.glClearColor(0.94f, 0.94f, 0.87f,1);		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			batch.setColor(1, 1, 1, 1);
			batch.draw(current, 0, 0);
		}

		// Example: progress 0.25 eases to about 0.10 and 0.5 stays 0.5, so the incoming image
		// starts slowly.
		batch.setColor(1, 1, 1, alpha);
		batch.draw(next, 0, 0);
		
		batch.end();

	}
	
	public void setDuration(float duration){
		this.duration = duration;
	}
}
