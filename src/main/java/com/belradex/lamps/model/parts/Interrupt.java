/*
 * Models a push button that toggles the switches attached to it. touchDown records whether a press
 * began inside area, and touchUp fires only if the press also ends inside. It then flips every
 * added Chave and those of each linked Interrupt, unless the first Chave belongs to a relay. A
 * Rele drives it instead through triggerInterrupt(boolean), which forces a state and recolours the
 * cell. setViewport, applyArea and the add methods must have run before touches arrive.
 */
package com.belradex.lamps.model.parts;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.utils.viewport.Viewport;

public class Interrupt extends Part implements InputProcessor, AreaSized {
	
	// arrays auxiliar
	private int[][] posChave;
	private int[][] areaSize;
	
	private Color colorRele = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	private Color colorDefault= new Color(0.0f, 0.0f, 0.0f, 1.0f);
	
	private int qtChave, areaHeight, areaWidth;
	
	private Viewport viewport;
	
	private boolean btnDown = false;
	
	private Vector2 touchPos;
	
	private Rectangle area;
	
	private ArrayList<Chave> chaves;	
	private ArrayList<Interrupt> interrupts;
	

	public Interrupt() {
	}

	/**
	 * Change the position of the Chave "on / off"
	 */
	private void triggerChave() {
				
		for(Chave chave : chaves) 
			chave.setInterPres();
	}

	/**
	 * Trigger all Chave os the Interrupt
	 */
	private void triggerInterrupt() {
		
		triggerChave();
		
		// Linked buttons only flip their own switches, not their links, so the toggle never
		// recurses back into this one.
		for(Interrupt interrupt : interrupts)
			interrupt.triggerChave();
	}
	
	@Override
	public Part clone() {
		return new Interrupt(this);
	}
	
	public void setViewport(Viewport viewport) {
		this.viewport = viewport;
	}
	
	/**
	 * Arrays are copied but the switch and link lists start empty, so a clone must be wired again
	 * with addChaves and addInterrupt.
	 */
	public Interrupt(Interrupt interrupt) {
		super(interrupt);
		
		qtChave = interrupt.qtChave;
		areaHeight = interrupt.areaHeight;
		areaWidth = interrupt.areaWidth;
		
		posChave = cloneIntArray(interrupt.posChave);
		areaSize = cloneIntArray(interrupt.areaSize);

		chaves = new ArrayList<>();
		
		touchPos = new Vector2();
		area = new Rectangle();
		
		interrupts = new ArrayList<>();
	}
	
	/**
	 * Change the position of the Chave "on / off"
	 * 
	 * @param turnOn define if presser the button or not
	 */
	private void triggerChave(boolean turnOn) {
				
		for(Chave chave : chaves) 
			chave.setInterPres(turnOn);
	}
	
	/**
	 * Trigger all Chave of the Interrupt
	 * 
	 * @param turnOn define if presser the button or not
	 */
	void triggerInterrupt(boolean turnOn) {
		
		getPartCellMain().setColor(turnOn ? colorRele : colorDefault);
		
		triggerChave(turnOn);
		
		for(Interrupt interrupt : interrupts)
			interrupt.triggerChave(turnOn);
	}
	
	public void addChaves(Chave chave) {
		chaves.add(chave);
	}
	
	public void addInterrupt(Interrupt interrupt) {
		interrupts.add(interrupt);
	}

	@Override
	public boolean animationPowerNext(Part next, float delta) {
		return true;
	}

	public void applyArea() {
		// Area is in world units at 31 per cell, e.g. idX 3 and idY 2 give origin (93, 62).
		area.setPosition(getIdX() * 31 , getIdY() * 31);
		area.setSize(areaWidth, areaHeight);
		
		getPartCellMain().setColor(colorDefault);
	}

	@Override
	public void config() {
	}

	@Override
	public int[][] getAreaSize() {
		return areaSize;
	}

	public int[][] getPosChave() {
		return posChave;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void setCleanPartPower() {
	}

	@Override
	public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchPos.set(screenX, screenY);
		// Screen coordinates are mapped into the viewport's world space so they can be compared
		// with area.
		viewport.unproject(touchPos);
	
		btnDown = area.contains(touchPos);
		
		// Returning false leaves the event unhandled, so other input processors still receive it.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		touchPos.set(screenX, screenY);
		viewport.unproject(touchPos);
	
		if(area.contains(touchPos)) {
			if(btnDown) {
				// Relay-driven switches ignore touches; at least one Chave must have been added.
				if(!chaves.get(0).isRele())
					triggerInterrupt();
			}
		}
		
		return false;
	}
}
