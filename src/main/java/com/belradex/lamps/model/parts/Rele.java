/*
 * Models a relay that drives linked push buttons and dotted lines. Each frame coreFunctionPart
 * runs the parent update and then pushes isPartGood() to every added Interrupt and Line, so they
 * follow the relay's state. Its glow uses the colours set in configTextureAnimation, and it lights
 * from its second cell when it has more than one.
 */
package com.belradex.lamps.model.parts;

import java.util.ArrayList;

import com.belradex.lamps.model.functionparts.AnimatedFunctionPart;

import cell.PartCell;

import com.badlogic.gdx.maps.tiled.TiledMapTile;

public class Rele extends AnimatedFunctionPart implements AreaSized {

	private ArrayList<Interrupt> interrupts;
	private ArrayList<Line> lines;

	private int[][] areaSize;

	public Rele(Rele rele) {
		super(rele);

		// A clone starts with no links; addInterrupt and addLinesPont must wire it again.
		interrupts = new ArrayList<>();
		lines = new ArrayList<>();

		areaSize = cloneIntArray(rele.areaSize);

		configTextureAnimation();
	}

	/* (non-Javadoc)
	 * @see com.belradex.lamps.model.parts.Part#clone()
	 */
	@Override
	public Part clone() {
		return new Rele(this);
	}

	@Override
	public PartCell getPartCellMain() {
		return partCells.size() > 1 ? partCells.get(1) : partCells.get(0); 
	}

	@Override
	public void setCellTextureLuz(TiledMapTile c) {
		super.setCellTextureLuz(c);

		invertPositionLuz(true);
	}

	public Rele() {
	}

	/**
	 * Method to configure properties of the tween interpolated animation
	 */
	private void configTextureAnimation() {

		weak.set(0f, .90f, 1f, 0.40f);
		good.set(0.5f, 1f, 0f, 1f);
		over.set(1.0f, 0.0f, 0.0f, 1f);
	}

	/**
	 * Trigger Interrupt and Line of the final circuit 
	 * @param turnOn will define if it's trigger to the state On or Off
	 */
	private void triggerInterrupt(boolean turnOn) {

		for(Interrupt interrupt : interrupts)
			interrupt.triggerInterrupt(turnOn);

		for(Line line : lines)
			line.triggerLine(turnOn);
	}

	public void addInterrupt(Interrupt interrupt) {
		interrupts.add(interrupt);
	}

	public void addLinesPont(ArrayList<Line> lines) {
		this.lines.addAll(lines);
	}

	@Override
	public boolean animationPowerNext(Part next, float delta) {

		boolean ok = false;

		PartCell cellT = getPartCellMain();

		for (int i = 0; i < nextParts.size(); i++) {

			if(nextParts.get(i) == next) {
				// Index 0 fills the top quarters and any other index the bottom ones; the result
				// turns true when the left quarter of that row reaches 1.
				if(i == 0) {

					cellT.getTopLeft().progress += delta;
					cellT.getTopRight().progress += delta;

					if(cellT.getTopLeft().progress >= 1f)
						ok = true;
				} else {

					cellT.getBottomLeft().progress += delta;
					cellT.getBottomRight().progress += delta;

					if(cellT.getBottomLeft().progress >= 1f)
						ok = true;
				}
				break;
			}
		}
		return ok;
	}

	@Override
	public void config() {
	}

	@Override
	public void coreFunctionPart(float delta) {

		super.coreFunctionPart(delta);

		// Runs every frame, but Chave.setInterPres(boolean) only restarts its animation when the
		// state really changes.
		triggerInterrupt(isPartGood());
	}	
	
	@Override
	public int[][] getAreaSize() {
		return areaSize;
	}	
}
