/*
 * Models a wire segment that fills its cell quarters towards the neighbour being powered. Dotted
 * lines start in colorDefault, keep their power when others are cleared, and are recoloured by
 * triggerLine from a Rele.
 */
package com.belradex.lamps.model.parts;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import cell.PartCell;

public class Line extends Part {

	private Color colorRele = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	private Color colorDefault= new Color(0.0f, 0.0f, 0.0f, 1.0f);
	
	private boolean dotted;

	public Line() {
	}

	@Override
	public Part clone() {
		return new Line(this);
	}

	@Override
	public void setCell(TiledMapTileLayer.Cell c) {
		super.setCell(c);	

		if(dotted)
			getPartCellMain().setColor(colorDefault);
	}

	public Line(Line line) {
		super(line);
		dotted = line.dotted;
	}

	@Override
	public boolean animationPowerNext(Part next, float delta) {

		boolean ok = false;

		PartCell cellT = getPartCellMain();
		
		// Power in the same line
		if (idY == next.idY) {

			// On the same row the half facing next fills: left when next.idX is smaller, otherwise
			// right.
			if (next.idX < idX)
				ok = cellT.powerBottomLeft(delta) & cellT.powerTopLeft(delta);
			else
				ok = cellT.powerBottomRight(delta) & cellT.powerTopRight(delta);

			// Power in the line down
		} else if (next.idY <= idY) {

			ok = cellT.powerBottomLeft(delta) & cellT.powerBottomRight(delta);

			// Power in the line up
		} else {

			ok = cellT.powerTopLeft(delta) & cellT.powerTopRight(delta);
		}

		return ok;
	}

	@Override
	public void config() {
	}

	public boolean isDotted() {
		return dotted;
	}
	
	@Override
	public void setCleanPartPower() {
		if(!dotted)
			super.setCleanPartPower();
	}
	
	void triggerLine(boolean turnOn) {
		getPartCellMain().setColor(turnOn ? colorRele : colorDefault);
	}
}
