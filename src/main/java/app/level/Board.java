/*
 * Holds a level's tiled map together with the part and battery lists built from it. Both lists are
 * null until their setters are called. The setters store the given list itself, so callers and the
 * board share one list.
 */
package app.level;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.belradex.lamps.model.parts.Battery;
import com.belradex.lamps.model.parts.Part;

import java.util.ArrayList;

/**
 * A level's map with the parts and batteries built from it
 **/
public class Board {
    private TiledMap map;
    private ArrayList<Part> parts;
    private ArrayList<Battery> batteries;

    public Board(TiledMap map) {
        this.map = map;
    }

    public TiledMap getMap() {
        return map;
    }

    public ArrayList<Part> getParts() {
        return parts;
    }

    public void setParts(ArrayList<Part> parts) {
        this.parts = parts;
    }

    public ArrayList<Battery> getBatteries() {
        return batteries;
    }

    public void setBatteries(ArrayList<Battery> batteries) {
        this.batteries = batteries;
    }
}
