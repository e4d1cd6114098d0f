/*
 * A text button tied to one level map and its zero-based index, whose label shows the one-based
 * level number only while enabled.
 */
package com.belradex.lamps.view.screenconfig;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.badlogic.gdx.maps.tiled.TiledMap;

public class LevelButton extends TextButton {

	private int index;
	private TiledMap level;

	LevelButton(int index, TiledMap level, TextButtonStyle style) {
		super("", style);
		this.index = index;
		this.level = level;
	}

	@Override
	public void setDisabled(boolean disabled) {
		super.setDisabled(disabled);
		// The label is rewritten on every call: index 4 shows 5 when enabled and nothing when
		// disabled.
		this.setText(!disabled ? String.valueOf(index + 1) : "");
	}

	public int getIndex() {
		return index;
	}

	public TiledMap getLevel() {
		return level;
	}

}
