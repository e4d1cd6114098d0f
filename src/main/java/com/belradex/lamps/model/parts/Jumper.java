/*
 * A Line variant with no extra state; clone returns a Jumper copy.
 */
package com.belradex.lamps.model.parts;

public class Jumper extends Line {

	public Jumper(Jumper jumper) {
		super(jumper);
	}

	/* (non-Javadoc)
	 * @see com.belradex.lamps.model.parts.Part#clone()
	 */
	@Override
	public Part clone() {
		return new Jumper(this);
	}

	public Jumper() {
	}	
}
