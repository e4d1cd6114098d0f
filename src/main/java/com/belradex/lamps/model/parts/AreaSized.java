/*
 * Implemented by parts that report a multi-cell footprint as an int grid.
 */
package com.belradex.lamps.model.parts;

public interface AreaSized {
	
	public int[][] getAreaSize();
}
