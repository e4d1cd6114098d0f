package app.audio;

import com.belradex.lamps.model.parts.Battery;
import com.belradex.lamps.model.parts.Part;

import java.util.ArrayList;

/**
 * Sounds of a running level; the parts play their own (lighting, burning, switching), nothing is left here.
 **/
public class AudioManager {
    /**
     * Takes the level's batteries and parts but keeps neither; both methods do nothing.
     */
    public AudioManager(ArrayList<Battery> batteries, ArrayList<Part> parts) {
    }

    public void update() {
    }
}
