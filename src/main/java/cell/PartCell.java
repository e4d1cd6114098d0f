package cell;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

/**
 * A part's tile cell, drawn tinted by its colour, with the power animation over its four corners.
 */
public class PartCell {
	private TiledMapTileLayer.Cell cell;
	private Color color;
	private Quarter topLeft = new Quarter();
	private Quarter topRight = new Quarter();
	private Quarter bottomLeft = new Quarter();
	private Quarter bottomRight = new Quarter();

	public PartCell(TiledMapTileLayer.Cell cell) {
		this(cell, Color.WHITE);
	}

	public PartCell(TiledMapTileLayer.Cell cell, Color color) {
		this.cell = cell;
		// Copies the colour, so later changes to the caller's Color leave this cell untouched.
		this.color = new Color(color);
	}

	public TiledMapTileLayer.Cell getCell() {
		return cell;
	}

	public void setCell(TiledMapTileLayer.Cell cell) {
		this.cell = cell;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		// Copies into this cell's own Color instead of keeping the argument.
		this.color.set(color);
	}

	public void setAlpha(float alpha) {
		// Changes only alpha, so the tint is kept.
		color.a = alpha;
	}

	public void clearPower() {
		topLeft.progress = topRight.progress = bottomLeft.progress = bottomRight.progress = 0f;
	}

	/**
	 * The side setters overwrite two corners without clamping, so values above 1 are stored as
	 * given.
	 */
	public void animateLeft(float power) {
		topLeft.progress = bottomLeft.progress = power;
	}

	public void animateTop(float power) {
		topLeft.progress = topRight.progress = power;
	}

	public void animateRight(float power) {
		topRight.progress = bottomRight.progress = power;
	}

	public void animateBottom(float power) {
		bottomLeft.progress = bottomRight.progress = power;
	}

	public boolean powerTopLeft(float delta) {
		// Adds delta, capped at 1, and reports whether the corner is now full.
		return topLeft.power(delta);
	}

	public boolean powerTopRight(float delta) {
		return topRight.power(delta);
	}

	public boolean powerBottomLeft(float delta) {
		return bottomLeft.power(delta);
	}

	public boolean powerBottomRight(float delta) {
		return bottomRight.power(delta);
	}

	public Quarter getTopLeft() {
		return topLeft;
	}

	public Quarter getTopRight() {
		return topRight;
	}

	public Quarter getBottomLeft() {
		return bottomLeft;
	}

	public Quarter getBottomRight() {
		return bottomRight;
	}

	/**
	 * One corner of the cell. progress is how far the power has filled it: 0 none, 1 full.
	 * Some parts add to it directly and pass 1, so draw it as min(progress, 1).
	 */
	public static class Quarter {
		public float progress;

		boolean power(float delta) {
			// The cap applies only here; direct writes to progress are not limited.
			progress = Math.min(1f, progress + delta);
			return progress >= 1f;
		}
	}
}
