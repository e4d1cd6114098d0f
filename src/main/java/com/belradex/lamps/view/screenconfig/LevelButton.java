package com.belradex.lamps.view.screenconfig;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import model.LevelData;

public class LevelButton extends TextButton {

	private int index;
	private LevelData level;

	LevelButton(int index, LevelData level, TextButtonStyle style) {
		super("", style);
		this.index = index;
		this.level = level;
	}

	@Override
	public void o1(boolean disabled) {
		super.o1(disabled);
		this.t1(!disabled ? String.valueOf(index + 1) : "");
	}

	public int getIndex() {
		return index;
	}

	public LevelData getLevel() {
		return level;
	}

}
