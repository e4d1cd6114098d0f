package effects;

/**
 * Value that rises and falls between 0 and 1 by a fixed step per 60th of a second.
 */
public class Pulse {

	private float step;
	private float value;

	public Pulse(float step) {
		this.step = step;
	}

	public float update(float delta) {
		// Example: step 0.05 at delta 1/60 adds 0.05 per call and reaches 1 after 20 calls.
		value = Math.max(0f, Math.min(1f, value + step * delta * 60f));
		if (value == 1f && step > 0 || value == 0f && step < 0)
			step = -step;
		return value;
	}
}
