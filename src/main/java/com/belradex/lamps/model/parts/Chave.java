/*
 * Models a two- or three-terminal switch whose position decides which neighbours current may flow
 * to. config sets the three-terminal mode, matches neighbours to terminals by grid adjacency,
 * prunes nextParts to the current position and picks the animation. Each frame core plays the
 * animation forward or reversed and keeps nextParts empty during the first 0.1 s of a switch. Once
 * the animation ends, core rebuilds nextParts. Interrupt flips the position through setInterPres.
 */
package com.belradex.lamps.model.parts;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.graphics.g2d.Animation;

import core.GameApp;
import core.SoundManager;

import cell.PartCell;

/**
 * This class contains methods and atributes of the Chave Part. <br>
 * Implements of the Part abstract class
 *
 */
public class Chave extends Part {

	private Part terminal1;
	private Part terminal2;
	/**
	 * Whichever neighbour touches neither terminal 0 nor terminal 1; only consulted when paralelo
	 * is true.
	 */
	private Part terminal3; // on/off

	private boolean pressed = false;
	/**
	 * True until core has rebuilt nextParts after the latest position change; it starts true, so
	 * the first finished animation wires the part.
	 */
	private boolean updateChave = true;
	private boolean paralelo, rele;

	private float animationTime = 0f;
	private float animationDuration = 0f;

	private Animation<TextureRegion> animation;

	private boolean chaveUp;

	public Chave() {
	}

	@Override
	public Chave clone() {
		return new Chave(this);
	}

	void setInterPres() {
		chaveUp = !chaveUp;
		animationTime = 0;
		updateChave = true;
		this.pressed = !this.pressed;
	}

	public Chave(Chave chave) {
		super(chave);
		chaveUp = chave.chaveUp;
		rele = chave.rele;
	}

	/**
	 * Only a real change restarts the animation, so repeated calls with the same value leave a
	 * running switch untouched.
	 */
	void setInterPres(boolean pressed) {
		if(this.pressed != pressed) {
			chaveUp = !chaveUp;
			animationTime = 0;
			updateChave = true;
		}
		this.pressed = pressed;
	}

	private void coreSound() {

		if(chaveUp && !paralelo)
			SoundManager.instance.play(GameApp.instance().sounds.keyOpen);
		else
			SoundManager.instance.play(GameApp.instance().sounds.keyClosed);
	}

	private void setAnimation(boolean rele) {

		if(rele)
			animation = paralelo ? GameApp.instance().pieces.keyForReleaseA : GameApp.instance().pieces.simpleKeyReleaseA;
		else
			animation = paralelo ? GameApp.instance().pieces.keyForA : GameApp.instance().pieces.simpleKeyA;

		animationDuration = animation.getAnimationDuration();
		// Starting at the end means no switching animation plays before the first press.
		animationTime = animationDuration;
	}

	private void setTerminals() {

		for(Part parte : nextParts) {

			for(int[] posNext : parte.getTerminals()) {

				// A neighbour belongs to a terminal when any of its terminals lies within one cell
				// in both x and y, e.g. (4,3) against (5,2).
				if(getTerminals()[0][ID_X] - posNext[ID_X] <= 1 && getTerminals()[0][ID_X] - posNext[ID_X] >= -1
						&& getTerminals()[0][ID_Y] - posNext[ID_Y] <= 1 && getTerminals()[0][ID_Y] - posNext[ID_Y] >= -1) {
					terminal1 = parte;
				}	

				if(getTerminals()[1][ID_X] - posNext[ID_X] <= 1 && getTerminals()[1][ID_X] - posNext[ID_X] >= -1
						&& getTerminals()[1][ID_Y] - posNext[ID_Y] <= 1 && getTerminals()[1][ID_Y] - posNext[ID_Y] >= -1) {
					terminal2 = parte;
				}	
			}	    	
		}

		for(Part parte : nextParts) {
			if(!terminal1.equals(parte) && !terminal2.equals(parte))
				terminal3 = parte;
		}

		/**
		 * Update next Parts
		 */
		if(paralelo) {
			nextParts.remove(chaveUp ? terminal3 : terminal2);
		} else {
			if(chaveUp)
				nextParts.clear();
		}
	}

	@Override
	public boolean animationPowerNext(Part next, float delta) {

		boolean ok = false;

		PartCell cellT = getPartCellMain();

		if(idY + 1 == next.idY) {
			if(next.idX < idX)
				ok = cellT.powerBottomLeft(delta) & cellT.powerTopLeft(delta);
			else
				ok = cellT.powerBottomRight(delta) & cellT.powerTopRight(delta);
		} else if(next.idY > idY + 1) {
			ok = cellT.powerTopRight(delta);
		} else {
			ok = cellT.powerBottomRight(delta);
		}
		return ok;
	}

	@Override
	public void config() {

		paralelo = getQtTerminals() == 3;

		setTerminals();

		setAnimation(rele);
	}

	/**
	 * Method of core, to the class Chave
	 */
	public void core(float delta) {

		if(chaveUp)
			animation.setPlayMode(Animation.PlayMode.REVERSED);
		else
			animation.setPlayMode(Animation.PlayMode.NORMAL);

		animationTime += delta;
		getPartCellMain().getCell().getTile().setTextureRegion(animation.getKeyFrame(animationTime, false));

		if(animationTime <= 0.1f) {
			nextParts.clear();
		}
		
		if(animationTime > animationDuration) {
			if(updateChave) {
				nextParts.clear();

				nextParts.add(terminal1);
				if(paralelo) {
					nextParts.add(!chaveUp ? terminal3 : terminal2);
				} else {
					if(!chaveUp)
						nextParts.add(terminal2);
				}
				updateChave = false;
			}
		}
		// animationTime equals delta only on the first frame after a reset to zero, so the sound
		// plays once per switch.
		if(animationTime == delta)
			coreSound();
	}

	boolean isRele() {
		return rele;
	}

	public boolean isRunningAnimation() {
		return (animationTime <= animationDuration);
	}
}
