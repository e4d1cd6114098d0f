package com.belradex.lamps.model.parts;

import com.belradex.lamps.model.functionparts.AnimatedFunctionPart;

/**
 * Class contains methods and attributes of the Battery Part
 *
 */
public class Battery extends AnimatedFunctionPart {
		
	private Part positive;
	private Part negative;

	public Battery(Battery battery) {
		super(battery);
	}

	/* (non-Javadoc)
	 * @see com.belradex.lamps.model.parts.Part#clone()
	 */
	@Override
	public Part clone() {
		return new Battery(this);
	}

	public Battery() {

	}
	
	private void configTextureAnimation() {
		weak.set(1.0f, 1.0f, 1.0f, 0.0f);
		good.set(1.0f, 1.0f, 1.0f, 0.7f);
		over.set(1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * Walks the chain from currPart away from antPart while each part has one neighbour besides it;
	 * at a branch or dead end, returns whether that part is nextPart.
	 */
	private boolean positionBatteryNode(Part antPart, Part currPart, Part nextPart) {
		boolean ok = false;

		if(currPart.nextParts(antPart).size() == 1) 
			ok = positionBatteryNode(currPart, currPart.nextParts(antPart).get(0), nextPart);
		else
			return currPart.equals(nextPart);

		return ok;
	}

	/**
	 * Like positionBatteryNode but only walks through Line parts; the first non-Line part reached
	 * is compared with nextPart.
	 */
	private boolean positionBatteryParts(Part antPart, Part currPart, Part nextPart) {
		boolean ok = false;

		if(!(currPart instanceof Line))
			return currPart.equals(nextPart);

		// Assumes every Line has a neighbour besides antPart, otherwise get(0) throws.
		ok = positionBatteryParts(currPart, currPart.nextParts(antPart).get(0), nextPart);

		return ok;
	}

	private void setResistance() {
		// Internal resistance of the battery, distinct from the 0.5 divisor used by getCurrentMax.
		resistance = 0.05f;
	}
	
	private void setRotationLuz() {

		String name = getName();

		if(name.contains("Left") || name.contains("Right")) {
			cellTextureLuz.setRotation(1);
		}
	}

	@Override
	public boolean animationPowerNext(Part next, float delta) {

		boolean tween = true;
		
		tween &= getPartCellMain().powerTopLeft(delta);
		tween &= getPartCellMain().powerTopRight(delta);
		
		return tween;
	}

	@Override
	public void config() {

		setResistance();
		
		configTextureAnimation();

		setRotationLuz();

		setEnergizedPositive(true);

		// The first terminal is the positive one: whichever neighbour has a terminal within one
		// cell of it in both axes becomes positive.
		int[] pos = getTerminals()[0];	

		Part parte = nextParts.get(0);

		for(int[] posNext : parte.getTerminals()) {

			if(pos[ID_X] - posNext[ID_X] <= 1 && pos[ID_X] - posNext[ID_X] >= -1
					&& pos[ID_Y] - posNext[ID_Y] <= 1 && pos[ID_Y] - posNext[ID_Y] >= -1) {
				parte = nextParts.get(0);

				positive = parte;

				break;
			}		    	
		}

		// Needs exactly two neighbours; if nextParts.get(0) is not adjacent to the positive
		// terminal, the roles swap.
		if(positive == null) {
			parte = nextParts.get(1);
			positive = parte;

			parte = nextParts.get(0);
			negative = parte;

		} else {
			parte = nextParts.get(1);

			negative = parte;
		}
	}

	/**
	 * Positive voltage when currPart is reached from the positive side, negative otherwise.
	 */
	public float getVoltageNode(Part currPart) {
		return this.positionBatteryNode(this, positive, currPart) ? getVoltage() : -getVoltage();
	}

	public float getVoltageParts(Part currPart) {
		return this.positionBatteryParts(this, positive, currPart) ? getVoltage() : -getVoltage();
	}

	/**
	 * @return the corrente máxima suportada por essa bateria
	 * 
	 * I = V/R 
	 * where: 
	 * I - Current (A) 
	 * V - Voltage (V)
	 * R - Resistance (ohms)
	 */
	@Override
	public float getCurrentMax() {
		// For example, 9 V gives 18 A.
		return this.getVoltage()/0.5f;
	}

	/**
	 * @return the negative
	 */
	public Part getNegative() {
		return negative;
	}

	/**
	 * @return the positive
	 */
	public Part getPositive() {
		return positive;
	}

	@Override
	public float getResistance() {
		return this.resistance;
	}
}
