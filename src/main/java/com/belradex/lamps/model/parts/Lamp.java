/*
 * Models a lamp whose glow tweens between the weak, good and over colours set here, powered
 * through its left or right side.
 */
package com.belradex.lamps.model.parts;

import com.belradex.lamps.model.functionparts.AnimatedFunctionPart;

import cell.PartCell;

public class Lamp extends AnimatedFunctionPart {
	
	public Lamp(Lamp lamp) {
		super(lamp);
		
		configTextureAnimation();
	}

	@Override
	public Part clone() {
		return new Lamp(this);
	}

	public Lamp() {
	}

	/**
	 * Method to configure properties of the tween interpolated animation
	 */
	private void configTextureAnimation() {
		weak.set(1.0f, 1.0f, 0f, .25f);
		good.set(1.0f, 1.0f, 0.5f, .92f);
		over.set(1.0f, 1.0f, 1.0f, 1f);
	}

	@Override
	public boolean animationPowerNext(Part next, float delta) {
		boolean ok = false;
		
		PartCell cellT = getPartCellMain();
		
		for (int i = 0; i < nextParts.size(); i++) {
			
			if(nextParts.get(i) == next) {
				// From the first neighbour the left half fills and the bottom-left quarter decides
				// completion; otherwise the right half fills and bottom-right decides.
				if(i == 0) {
					
					cellT.getTopLeft().progress += delta;
					
					ok = cellT.powerBottomLeft(delta);
				} else {
					
					cellT.powerTopRight(delta);
					
					ok = cellT.powerBottomRight(delta);
				}
				break;
			}
		}
		return ok;
	}

	@Override
	public void config() {
	}
}
