/*
 * Builds a paged grid of level buttons with previous and next arrows on either side of a
 * PageScrollPane. The constructor creates one LevelButton per map, lays them out nor rows by noc
 * per page, then disables buttons beyond currentLevel and scrolls to that level's page. The arrows
 * start disabled and are updated from the pager's enter events. setListener attaches one listener
 * to every button, and animateSelected drives the pulsing highlight of the current level each
 * frame.
 */
package com.belradex.lamps.view.screenconfig;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import effects.Pulse;
import core.GameApp;
import core.SoundManager;
import app.screen.PageScrollPane;

import java.util.ArrayList;

public class CreatePageLevels {

	private int nor;
	private int noc;
	private int currentLevel;
	private ArrayList<TiledMap> levels;
	private Table content;
	private ArrayList<LevelButton> levelButtons;
	private CreatePageStyle style;
	private ImageButton previousButton;
	private ImageButton nextButton;
	private PageScrollPane pager;
	private float scale;
	private Pulse pagerPulse;

	/**
	 * Reads the style registered in the skin under the name default.
	 */
	public CreatePageLevels(int nor, int noc, float scale, ArrayList<TiledMap> levels, int currentLevel, Skin skin) {
		this(nor, noc, scale, levels, currentLevel, skin.get("default", CreatePageStyle.class));
	}

	public CreatePageLevels(int nor, int noc, float scale, ArrayList<TiledMap> levels, int currentLevel,
			CreatePageStyle style) {
		this.nor = nor;
		this.noc = noc;
		this.scale = scale;
		this.levels = levels;
		this.currentLevel = currentLevel;
		this.style = style;
		pager = new PageScrollPane();
		// Buttons are created before buildContent because the page tables place them by index.
		levelButtons = createLevelButtons();
		pagerPulse = new Pulse(0.011764706f);
		content = buildContent();
		// Runs after layout; enabling or disabling a button also sets its label, so buttons stay
		// blank until this call.
		setUnlockedLevel(currentLevel);
		setPage(currentLevel);
	}

	public void setListener(EventListener listener) {
		for (LevelButton b : levelButtons)
			b.addListener(listener);
	}

	public void animateSelected(float delta) {
		// currentLevel must be a valid button index; alpha is the pulse value divided by 1.2 and
		// raised by 0.6.
		if (levelButtons != null)
			levelButtons.get(currentLevel).setColor(1, 1, 1, pagerPulse.update(delta) / 1.2f + 0.6f);
	}

	private ImageButton createPreviousButton() {
		(previousButton = new ImageButton(style.left) {
			// Starts below zero, so the arrow fades in over about fifteen draws after creation.
			float off = -0.5f;

			// alpha eases toward 0 while pressed and back to 1 otherwise
			@Override
			public void draw(Batch batch, float alpha) {
				if (isPressed())
					off = off <= 0f ? 0f : off - 0.1f;
				else
					off = off >= 1f ? 1f : off + 0.1f;
				super.draw(batch, off);
			}
		}).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				SoundManager.instance.play(GameApp.instance().sounds.click);
				pager.scrollToPrevious();
			}

		});
		// Starts disabled; handleInput enables it once the pager reports it is not on the first
		// page.
		previousButton.setDisabled(true);
		return previousButton;
	}

	private ImageButton createNextButton() {
		(nextButton = new ImageButton(style.right) {
			float off = -0.5f;

			// alpha eases toward 0 while pressed and back to 1 otherwise
			@Override
			public void draw(Batch batch, float alpha) {
				if (isPressed())
					off = off <= 0f ? 0f : off - 0.1f;
				else
					off = off >= 1f ? 1f : off + 0.1f;
				super.draw(batch, off);
			}
		}).addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				SoundManager.instance.play(GameApp.instance().sounds.click);
				pager.scrollToNext();
			}

		});
		nextButton.setDisabled(true);
		return nextButton;
	}

	private void layoutLevels() {
		// Each step starts a page at the first level it holds; with nor 2 and noc 3, pages start
		// at levels 0, 6, 12 and so on.
		for (int i = 0; i < levels.size(); i += nor * noc) {
			Cell c = pager.addPage(createPageTable(i)).top();
			// Outer edges get wider padding: 90 left of the first page and right of the last, 40
			// and 50 elsewhere, all times scale. With 7 levels and 6 per page, page 0 gets right
			// padding 50 since 0 + 6 <= 6, and page 1 gets 90.
			c.pad(0f, (i == 0 ? 90f : 40f) * scale, 0f, (i + nor * noc <= levels.size() - 1 ? 50f : 90f) * scale);
		}
		pager.setPadding(300f * scale * scale);
		pager.setFlingTime(0.5f);
		pager.addListener(event -> handleInput(event));
	}

	private Table createPageTable(int initialLevel) {
		Table page = new Table();
		int nLevels = levels.size();
		for (int i = 0; i < nor; i++) {
			Table line = new Table();
			// Each row takes up to noc buttons starting at initialLevel; on the last page later
			// rows may run out of levels.
			for (int r = initialLevel; r < nLevels && r < initialLevel + noc; r++) {
				Cell cb = line.add(levelButtons.get(r)).center().expand();
				cb.pad(20f, 40f * scale * scale, 30f, 40f * scale * scale);
			}
			initialLevel += noc;
			// An empty row gets a blank padded cell so the page keeps its height.
			if (line.getCells().size == 0)
				line.add().pad(90f);
			page.add(line).expandX().row();
		}
		return page;
	}

	private ArrayList<LevelButton> createLevelButtons() {
		ArrayList<LevelButton> l = new ArrayList<LevelButton>();
		for (int r = 0; r < levels.size(); r++)
			l.add(new LevelButton(r, levels.get(r), style.level));
		return l;
	}

	private Table buildContent() {
		content = new Table();
		layoutLevels();
		content.add(createPreviousButton()).pad(0f, 20f, 80f, 20f).center();
		content.add(pager).expand().fill();
		content.add(createNextButton()).pad(0f, 20f, 80f, 20f).center();
		return content;
	}

	private boolean handleInput(Event event) {
		// Only a null event or a pointer entering the pager refreshes the arrows; returning false
		// leaves the event unhandled for other listeners.
		if (event == null || (event instanceof InputEvent && ((InputEvent) event).getType() == InputEvent.Type.enter)) {
			previousButton.setDisabled(pager.isFirstPage());
			nextButton.setDisabled(pager.isLastPage());
		}
		return false;
	}

	public Table getContent() {
		return content;
	}

	public void setPage(int level) {
		// Integer division picks the page: level 7 with 2 rows of 3 lands on page 1.
		pager.scrollToPage(level / (noc * nor));
	}

	public void setUnlockedLevel(int unlockedLevel) {

		for (LevelButton lb : levelButtons) {
			// Levels up to and including unlockedLevel stay enabled; with unlockedLevel 2, buttons
			// 0 to 2 show 1 to 3 and the rest are blank.
			lb.setDisabled(lb.getIndex() > unlockedLevel ? true : false);
		}
	}

	public static class CreatePageStyle {
		public ImageButton.ImageButtonStyle left;
		public ImageButton.ImageButtonStyle right;
		public TextButton.TextButtonStyle level;

		/**
		 * Copies the three style references, not the style objects themselves.
		 */
		public CreatePageStyle(CreatePageStyle style) {
			this(style.left, style.right, style.level);
		}

		public CreatePageStyle(ImageButton.ImageButtonStyle left, ImageButton.ImageButtonStyle right,
				TextButton.TextButtonStyle level) {
			this.left = left;
			this.right = right;
			this.level = level;
		}

		public CreatePageStyle() {

		}
	}
}
