/*
 * Builds level pages for four empty maps in a headless libGDX runtime and gathers every
 * LevelButton from the page content. It checks that buttons 0 and 1 are enabled and labelled "1"
 * and "2", while buttons 2 and 3 are disabled and blank.
 */
package com.belradex.lamps.view.screenconfig;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

public class CreatePageLevelsTest {

	@BeforeClass
	public static void startGdx() {
		// Started once for the class, so the Gdx globals are set before any test builds libGDX
		// objects.
		new HeadlessApplication(new ApplicationAdapter() {
		});
	}

	@Test
	public void levelsPastTheUnlockedOneAreLockedAndUnnumbered() {
		ArrayList<TiledMap> levels = new ArrayList<>();
		for (int i = 0; i < 4; i++)
			levels.add(new TiledMap());
		TextButtonStyle level = new TextButtonStyle();
		// A font made from empty data and an empty region needs no font file.
		level.font = new BitmapFont(new BitmapFont.BitmapFontData(), new TextureRegion(), false);
		CreatePageLevels pages = new CreatePageLevels(1, 2, 1f, levels, 1,
				new CreatePageLevels.CreatePageStyle(new ImageButtonStyle(), new ImageButtonStyle(), level));

		ArrayList<LevelButton> buttons = new ArrayList<>();
		collect(pages.getContent(), buttons);
		assertEquals(4, buttons.size());
		for (LevelButton b : buttons) {
			assertEquals(b.getIndex() > 1, b.isDisabled());
			assertEquals(b.getIndex() > 1 ? "" : String.valueOf(b.getIndex() + 1), b.getText().toString());
		}
	}

	/**
	 * Walks depth-first; a LevelButton is collected but not searched further, so only groups that
	 * are not buttons are descended into.
	 */
	private static void collect(Actor actor, ArrayList<LevelButton> buttons) {
		if (actor instanceof LevelButton)
			buttons.add((LevelButton) actor);
		else if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				collect(child, buttons);
	}
}
