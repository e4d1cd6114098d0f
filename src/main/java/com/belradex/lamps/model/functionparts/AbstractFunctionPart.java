/*
 * Base for circuit parts that have a normal, a burned and a light texture, plus the voltage and
 * resistance that set the part's rated current. Each texture is kept as a tiled map cell that
 * copies the main cell's orientation. The light cell is added to partCells fully transparent and
 * later tinted by setColorLuz. setPartBurned swaps cells between the normal and burned textures,
 * so setCellPart and setCellPartQ must have run before it can match anything.
 */
package com.belradex.lamps.model.functionparts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.belradex.lamps.model.parts.Part;

import cell.PartCell;

public abstract class AbstractFunctionPart extends Part implements CellPartAccess {


    private int idPartQ;
    private int idPartLuz;

    private TiledMapTileLayer.Cell cellTexture;
    private TiledMapTileLayer.Cell cellTextureBurned;

    private float voltage;

    protected float resistance;
    Color off = new Color(1, 1, 1, 0);

    protected TiledMapTileLayer.Cell cellTextureLuz;


    protected Color weak = new Color(Color.WHITE);
    protected Color good = new Color(Color.WHITE);
    protected Color over = new Color(Color.WHITE);

    AbstractFunctionPart() {


    }

    /**
     * Alpha 0 keeps the light invisible until a subclass tints it.
     */
    private void addTextureLuzCell(TiledMapTileLayer.Cell texture) {
        PartCell partCell = new PartCell(texture, Color.WHITE);
        this.partCells.add(partCell);
        partCell.setAlpha(0f);

    }

    // Crea una celda con el tile dado y la orientación de la celda principal
    private TiledMapTileLayer.Cell setPosition(TiledMapTile region) {
        TiledMapTileLayer.Cell ct = new TiledMapTileLayer.Cell().setTile(region);

        TiledMapTileLayer.Cell ctPrinc = this.getPartCellMain().getCell();
        ct.setRotation(ctPrinc.getRotation());
        ct.setFlipHorizontally(ctPrinc.getFlipHorizontally());
        ct.setFlipVertically(ctPrinc.getFlipVertically());
        return ct;

    }

    @Override
    public void setCellPart(TiledMapTile region) {
        cellTexture = setPosition(region);
        // Every cell except the light cell is pointed at this one new cell object, which the
        // equals checks in setPartBurned later match against.
        for (PartCell parte : this.partCells)
            if (!parte.getCell().equals(cellTextureLuz))
                parte.setCell(cellTexture);
    }

    @Override
    public void setCellPartQ(TiledMapTile region) {

        if (region != null) {
            cellTextureBurned = setPosition(region);

        }
    }


    @Override
    public void setCellTextureLuz(TiledMapTile region) {
        if (region != null) {
            this.cellTextureLuz = setPosition(region);
            addTextureLuzCell(cellTextureLuz);

        }
    }


    /**
     * Copies only ids and electrical values; the texture cells and colors start unset in the copy
     * until the setters run.
     */
    AbstractFunctionPart(AbstractFunctionPart part) {
        super(part);
        idPartQ = part.idPartQ;
        idPartLuz = part.idPartLuz;
        voltage = part.voltage;
        resistance = part.resistance;
    }

    public float getCurrentMax() {

        // Ohm's law: 9 volts over 3 ohms gives 3. A resistance of 0 yields Infinity, or NaN when
        // voltage is also 0, rather than an exception.
        return voltage / resistance;
    }

    @Override
    public int getIdPartLuz() {
        return idPartLuz;
    }

    @Override
    public int getIdPartQ() {
        return idPartQ;
    }

    public float getResistance() {
        return resistance;
    }


    public float getVoltage() {
        return voltage;
    }


    /**
     * With two or more cells, true moves the light cell to index 0 and false moves it out of index
     * 0 by swapping the first two entries.
     */
    protected void invertPositionLuz(boolean background) {
        if (this.partCells.size() > 1)
            if (background && !this.partCells.get(0).getCell().equals(cellTextureLuz)
                    || !background && this.partCells.get(0).getCell().equals(cellTextureLuz)) {

                // set returns the element it replaced, so the old index 1 lands at index 0 in one
                // expression.
                this.partCells.set(0, this.partCells.set(1, this.partCells.get(0)));
            }
    }

    /**
     * Tints only the first cell holding the light texture.
     */
    void setColorLuz(Color cor) {
        for (PartCell parte : this.partCells)
            if (parte.getCell().equals(cellTextureLuz)) {

                parte.setColor(cor);
                break;
            }
    }

    /**
     * Cambia la textura de la parte entre normal y quemada.
     */
    void setPartBurned(boolean burned) {
        // true turns cells showing the normal texture burned, and false turns cells showing the
        // burned texture back to normal; cells matching neither are left alone.
        for (PartCell parte : this.partCells)

            if (parte.getCell().equals(cellTexture) && (burned)) {

                parte.setCell(cellTextureBurned);

            } else {
                if (!parte.getCell().equals(cellTextureBurned) || burned) continue;
                parte.setCell(cellTexture);

            }
    }
}
