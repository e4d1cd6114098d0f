/*
 * Models a diode whose resistance switches between 1000 (open) and 0.05 (closed). config takes the
 * neighbour touching terminal 0 as positive and the other as negative, then starts open. core
 * walks the chain from negative and closes the diode when reaching noBack matches currentPositive;
 * both of these are set from outside.
 */
package com.belradex.lamps.model.parts;

import com.belradex.lamps.model.functionparts.AnimatedFunctionPart;

import cell.PartCell;

public class Diode extends AnimatedFunctionPart {
		
	private Part positive, negative, noBack;
	
	private boolean currentPositive = true;
	
	private final Float RESISTANCE_OPEN = 1000f, RESISTANCE_CLOSE = 0.05f;

	public Diode() {
	}
	
	@Override
	public Diode clone() {
		return new Diode(this);
	}
	
	public Diode(Diode diode) {
		super(diode);
	}
	
	private boolean isNoInPositive(Part antPart, Part currPart) {
		boolean ok = false;

		// Keeps walking while the part has at most two neighbours and one beyond antPart; at a
		// branch or dead end the answer is whether that part is noBack.
		if(currPart.nextParts.size() <= 2 && currPart.nextParts(antPart).size() != 0) 
			ok = isNoInPositive(currPart, currPart.nextParts(antPart).get(0));
		else return currPart.equals(noBack);
			

		return ok;
	}

	
	@Override
	public boolean animationPowerNext(Part next, float delta) {
		
		boolean ok = false;
		
		PartCell cellT = getPartCellMain();
		
		for (int i = 0; i < nextParts.size(); i++) {
			
			// Index 0 fills the left side and any other index the right; the result turns true
			// once that side's top quarter reaches full progress.
			if(nextParts.get(i) == next) {
				if(i == 0) {
										
					cellT.getTopLeft().progress += delta;
					cellT.getBottomLeft().progress += delta;
					
					if(cellT.getTopLeft().progress >= 1f)
						ok = true;
				} else {
										
					cellT.getTopRight().progress += delta;
					cellT.getBottomRight().progress += delta;	
					
					if(cellT.getTopRight().progress >= 1f)
						ok = true;
				}
				break;
			}
		}
		return ok;
	}
	
	@Override
	public void config() {
		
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

		if(positive == null) {
			parte = nextParts.get(1);
			positive = parte;

			parte = nextParts.get(0);
			negative = parte;

		} else {
			parte = nextParts.get(1);

			negative = parte;
		}

		resistance = RESISTANCE_OPEN;
	}
	
	public void core() {
		
		// With currentPositive false the diode conducts only when the walk does not reach noBack.
		resistance = currentPositive == this.isNoInPositive(this, negative) ? RESISTANCE_CLOSE : RESISTANCE_OPEN;
	}

	@Override
	public void coreFunctionPart(float delta) {
	}
	
	public boolean isOpen() {
		return resistance == RESISTANCE_OPEN;
	}
	
	@Override
	public boolean isPartGood() {
		return true;
	}
	
	public void setCurrentPositive(boolean currentPositive) {
		this.currentPositive = currentPositive;
	}
	
	public void setNoBack(Part noBack) {
		this.noBack = noBack;
	}
}
