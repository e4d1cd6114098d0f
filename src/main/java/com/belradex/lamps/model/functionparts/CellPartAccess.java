/*
 * Setters for a part's main, Q and light tiles, with getters for its id numbers.
 */
package com.belradex.lamps.model.functionparts;

import com.badlogic.gdx.maps.tiled.TiledMapTile;

public interface CellPartAccess {

    void setCellPart(TiledMapTile region);

    void setCellPartQ(TiledMapTile region);

    void setCellTextureLuz(TiledMapTile region);

    int getIdPart();

    int getIdPartLuz();

    int getIdPartQ();
}
