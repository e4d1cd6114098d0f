/*
 * Keeps a circuit piece's links to neighbouring pieces, its tile cells and its power state, on top
 * of the position and terminal data inherited from PartGeometry. Subclasses supply config, clone
 * and animationPowerNext, while the energized flags, current and clean-energized mark are plain
 * fields set through the setters here and reset with setCleanPartPower.
 */
package com.belradex.lamps.model.parts;

import cell.PartCell;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import java.util.ArrayList;

public abstract class Part extends PartGeometry {
	protected ArrayList<Part> nextParts;

	private boolean energiPositive = false;
	private boolean energiNegative = false;
	protected ArrayList<PartCell> partCells;
	private float current;
	private boolean cleanEnergized = false;

	public Part() {
	}

	/**
	 * The first cell added by setCell counts as the main cell, so the list must not be empty when
	 * this is called.
	 */
	public PartCell getPartCellMain() {
		return partCells.get(0);
	}

	/**
	 * Returns a copy holding only neighbours that also list this part, so a one-way link is
	 * dropped: if A links to B but B does not link back, A.nextParts() omits B.
	 */
	public ArrayList<Part> nextParts() {
		ArrayList<Part> p = new ArrayList<Part>(nextParts);
		for (Part np : nextParts) {
			if (!np.nextParts.contains(this))
				p.remove(np);
		}
		return p;
	}

	public void setCell(TiledMapTileLayer.Cell cell) {
		partCells.add(new PartCell(cell));

	}

	public Part(Part p) {
		super(p);
		// this.partCells is still null at this point, so the copy always starts with its own empty
		// cell list, alongside an empty neighbour list.
		partCells = partCells == null ? new ArrayList<PartCell>() : p.partCells;
		nextParts = new ArrayList<Part>();
	}

	/**
	 * Mutual neighbours with sourcePart removed, so a walk through the circuit does not step
	 * straight back to where it came from.
	 */
	public ArrayList<Part> nextParts(Part sourcePart) {
		ArrayList<Part> p = nextParts();
		p.remove(sourcePart);
		return p;
	}

	public void addNextParts(Part part) {
		nextParts.add(part);
	}

	public void animationPower(float power) {
		PartCell pc = getPartCellMain();
		pc.animateLeft(power);
		pc.animateTop(power);
		pc.animateRight(power);
		pc.animateBottom(power);
	}

	public abstract void config();

	public abstract boolean animationPowerNext(Part sourcePart, float power);

	/**
	 * A Battery keeps its energized flags and cell power; every other part has both flags and its
	 * main cell's power cleared.
	 */
	public void setCleanPartPower() {
		if (!(this instanceof Battery)) {
			energiPositive = false;
			energiNegative = false;
			getPartCellMain().clearPower();
		}
	}

	public boolean isEnergizedNegative() {
		return energiNegative;
	}

	public boolean isEnergizedPositive() {
		return energiPositive;
	}

	public void setEnergizedPositive(boolean b) {
		this.energiPositive = b;
	}

	public void setEnergizedNegative(boolean b) {
		this.energiNegative = b;
	}

	public float getCurrent() {
		return current;
	}

	public void setCurrent(float current) {
		this.current = current;
	}

	public boolean isCleanEnergized() {
		return cleanEnergized;
	}

	public void offCleanEnergized() {
		this.cleanEnergized = false;

	}

	public void onCleanEnergized() {
		this.cleanEnergized = true;
	}

	@Override
	public abstract Part clone();

	public ArrayList<Part> getNextParts() {
		return nextParts;
	}

	public ArrayList<PartCell> getPartCells() {
		return partCells;
	}
}
