/*
 * Holds a part's grid position plus two lists of (x, y) offsets, terminals and islands, and
 * transforms them in place. Each row is indexed by ID_X and ID_Y. Rotation and flips act on the
 * stored values around their own origin, while setPosition shifts them by the part's grid cell, so
 * a transform applied after setPosition works on the shifted values. The copy constructor gives
 * the new object its own copies of both lists, so transforming a copy leaves the source unchanged.
 */
package com.belradex.lamps.model.parts;

public abstract class PartGeometry {
	// Part atributes
	private int idPart;
	private boolean twoParts = false;
	private int[][] idTwoParts;
	private int[][] terminals;
	private int[][] islands;
	private int qtTerminals;
	private String name;
	int idX;
	int idY;
	public static final int ID_X = 0;
	public static final int ID_Y = 1;
	public static final int ID_NULL = -100;

	public PartGeometry() {

	}

	PartGeometry(PartGeometry p) {
		idPart = p.idPart;
		twoParts = p.twoParts;
		name = p.name;
		idX = p.idX;
		idY = p.idY;
		qtTerminals = p.qtTerminals;
		terminals = cloneIntArray(p.terminals);
		islands = cloneIntArray(p.islands);
	}

	public void setIslands(int[][] islands) {
		this.islands = islands;
	}

	/**
	 * Adds the offset to every island row, so calling setPosition twice shifts them twice; null
	 * islands are skipped.
	 */
	private void setPositionIsland(int idX, int idY) {
		if (islands != null) {
			for (int[] island : islands) {
				island[ID_X] += idX;
				island[ID_Y] += idY;
			}
		}
	}

	private void setPositionTerminals(int idX, int idY) {
		if (terminals != null) {
			for (int[] terminal : terminals) {
				terminal[ID_X] += idX;
				terminal[ID_Y] += idY;
			}
		}
	}

	public int[][] getIdTwoParts() {
		return idTwoParts;
	}

	public int[][] getIslands() {
		return islands;
	}

	public int[][] getTerminals() {
		return terminals;
	}

	public int getQtTerminals() {
		return qtTerminals;
	}

	public void setQtTerminals(int qtTerminals) {
		this.qtTerminals = qtTerminals;

	}

	public boolean isTwoParts() {
		return twoParts;
	}

	public String getName() {
		return name;
	}

	public int getIdX() {
		return idX;
	}

	public int getIdY() {
		return idY;
	}

	public int getIdPart() {
		return idPart;
	}

	public void setTerminals(int[][] terminals) {
		this.terminals = terminals;
	}
	
	public void setIdPart(int id) {
		this.idPart = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setIdX(int idX) {
		this.idX = idX;
	}
	
	public void setIdY(int idY) {
		this.idY = idY;
	}
	
	public void setPosition(int idX, int idY) {
		this.idX = idX;
		this.idY = idY;
		setPositionTerminals(idX, idY);
		setPositionIsland(idX, idY);
	}
	
	/**
	 * side counts quarter turns: 1 maps (x, y) to (-y, x), 2 to (-x, -y), 3 to (y, -x); for
	 * example (1, 0) becomes (0, 1), (-1, 0) and (0, -1) respectively. Other values change
	 * nothing. Both lists must be non-null here.
	 */
	public void setRotation(int side) {
		switch (side) {
		case 1:
			for (int[] terminal : terminals) {
				int x = terminal[ID_X];
				terminal[ID_X] = -terminal[ID_Y];
				terminal[ID_Y] = x;
			}

			for (int[] island : islands) {
				int x = island[ID_X];
				island[ID_X] = -island[ID_Y];
				island[ID_Y] = x;
			}
			break;
		case 2:
			for (int[] terminal : terminals) {
				terminal[ID_X] = -terminal[ID_X];
				terminal[ID_Y] = -terminal[ID_Y];
			}

			for (int[] island : islands) {
				island[ID_X] = -island[ID_X];
				island[ID_Y] = -island[ID_Y];
			}
			break;
		case 3:
			for (int[] terminal : terminals) {
				int x = terminal[ID_Y];
				terminal[ID_Y] = -terminal[ID_X];
				terminal[ID_X] = x;
			}

			for (int[] island : islands) {
				int x = island[ID_Y];
				island[ID_Y] = -island[ID_X];
				island[ID_X] = x;
			}
			break;

		}
	}
	
	
	/**
	 * Builds an array one row longer, copies the old rows and appends the new point; islands must
	 * already be non-null.
	 */
	public void addIslands(int idX, int idY){
		int[][] islandsAux = new int[islands.length + 1][2];

		for (int i = 0; i < islands.length; i++) {
			islandsAux[i][ID_X] = islands[i][ID_X];
			islandsAux[i][ID_Y] = islands[i][ID_Y];
		}
		islandsAux[islands.length][ID_X] = idX;
		islandsAux[islands.length][ID_Y] = idY;

		islands = islandsAux;


		qtTerminals = islandsAux.length;
	}
		
	
	/**
	 * Grows terminals by one row holding the new point and sets qtTerminals to the new row count,
	 * so two terminals plus one gives 3.
	 */
	public void addTerminals(int idX, int idY) {
		int[][] terminalsAux = new int[terminals.length + 1][2];

		for (int i = 0; i < terminals.length; i++) {
			terminalsAux[i][ID_X] = terminals[i][ID_X];
			terminalsAux[i][ID_Y] = terminals[i][ID_Y];
		}
		terminalsAux[terminals.length][ID_X] = idX;
		terminalsAux[terminals.length][ID_Y] = idY;

		terminals = terminalsAux;


		qtTerminals = terminalsAux.length;
	}

	/**
	 * Copies only the first two entries of each row into a fresh array; null input returns null.
	 */
	protected int[][] cloneIntArray(int[][] intArray) {
		int[][] clone = null;
		if (intArray != null) {
			clone = new int[intArray.length][2];
			for (int i = 0; i < intArray.length; i++) {
				clone[i][ID_X] = intArray[i][ID_X];
				clone[i][ID_Y] = intArray[i][ID_Y];
			}
		}
		return clone;
	}

	/**
	 * Mirrors x about the midpoint d of the terminals' x range: x becomes 2d - x, truncated to
	 * int. With terminals at x 0 and 2, d is 1 and they swap places. Needs at least one terminal.
	 */
	public void flipHorizontally(boolean flip) {
		if (flip) {
			int maxID = terminals[0][ID_X];
			int minID = terminals[0][ID_X];
			for (int i = 0; i < terminals.length; i++) {
				int x = terminals[i][ID_X];
				if (minID > x)
					minID = x;
				if (maxID < x)
					maxID = x;
			}
			float desloc = (maxID + minID) / 2f;
			for (int[] terminal : terminals) {

				terminal[ID_X] = (int) (terminal[ID_X] + (desloc - terminal[ID_X]) * 2f);
			}

			// The terminal bounds are widened by the islands' x values before the islands are
			// mirrored around the combined midpoint.
			for (int[] island : islands) {
				int x = island[ID_X];
				if (minID > x)
					minID = x;
				if (maxID < x)
					maxID = x;
			}

			// A maximum of 0 is raised to 1, so with everything at x 0 the midpoint becomes 0.5
			// and an island at 0 moves to 1.
			maxID = maxID == 0 ? 1 : maxID;
			desloc = (maxID + minID) / 2f;
			for (int[] island : islands) {
				island[ID_X] = (int) (island[ID_X] + (desloc - island[ID_X]) * 2f);
			}

		}
	}

	/**
	 * Same steps as flipHorizontally, applied to the y coordinate.
	 */
	public void flipVertically(boolean flip) {
		if (flip) {
			int maxID = terminals[0][ID_Y];
			int minID = terminals[0][ID_Y];
			for (int i = 0; i < terminals.length; i++) {
				int y = terminals[i][ID_Y];
				if (minID > y)
					minID = y;
				if (maxID < y)
					maxID = y;
			}
			float desloc = (maxID + minID) / 2f;
			for (int[] terminal : terminals) {
				terminal[ID_Y] = (int) (terminal[ID_Y] + (desloc - terminal[ID_Y]) * 2f);
			}

			for (int[] island : islands) {
				int y = island[ID_Y];
				if (minID > y)
					minID = y;
				if (maxID < y)
					maxID = y;
			}

			maxID = maxID == 0 ? 1 : maxID;
			desloc = (maxID + minID) / 2f;
			for (int[] island : islands) {
				island[ID_Y] = (int) (island[ID_Y] + (desloc - island[ID_Y]) * 2f);
			}

		}
	}
}
