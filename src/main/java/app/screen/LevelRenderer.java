/*
 * Renders a level by drawing every map layer except layer 0 and then drawing each part's cells at
 * its grid position. Layer 0 supplies only the tile size. Each cell is drawn tinted in its own
 * colour, rotated and flipped as its map cell says. Any quarter whose power progress is above zero
 * is then overlaid with a translucent gold copy of the matching quarter of the texture.
 */
package app.screen;

import app.level.Board;

import cell.PartCell;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.belradex.lamps.model.parts.Part;

/**
 * Draws the level's map layers with each part's cells in place of the circuit layer (the first),
 * in their colours, with the powered quarters lit.
 */
public class LevelRenderer extends OrthogonalTiledMapRenderer {

    private Board board;
    private float w;
    private float h;
    private TextureRegion quarter = new TextureRegion();

    public LevelRenderer(Board board, Batch batch) {
        super(board.getMap(), batch);
        this.board = board;
        // The tile size of layer 0 becomes the grid step that turns a part's ids into world
        // positions.
        TiledMapTileLayer grid = (TiledMapTileLayer) map.getLayers().get(0);
        w = grid.getTileWidth();
        h = grid.getTileHeight();
    }

    @Override
    public void render() {
        beginRender();
        // Starts at 1, so layer 0 is never drawn and the part cells appear in its place.
        for (int i = 1; i < map.getLayers().getCount(); i++)
            renderMapLayer(map.getLayers().get(i));
        for (Part part : board.getParts())
            for (PartCell pc : part.getPartCells())
                drawCell(pc, part.getIdX() * w, part.getIdY() * h);
        // Restores white so that the last tint does not carry over into later drawing with this
        // batch.
        batch.setColor(Color.WHITE);
        endRender();
    }

    private void drawCell(PartCell pc, float x, float y) {
        TiledMapTileLayer.Cell cell = pc.getCell();
        TextureRegion region = cell.getTile().getTextureRegion();
        float rw = region.getRegionWidth(), rh = region.getRegionHeight();
        float sx = cell.getFlipHorizontally() ? -1 : 1;
        float sy = cell.getFlipVertically() ? -1 : 1;
        int rotation = cell.getRotation();
        batch.setColor(pc.getColor());
        // The cell rotates about its centre. Flips become negative scales, and the rotation count
        // is in quarter turns, hence times 90 degrees.
        batch.draw(region, x, y, rw / 2, rh / 2, rw, rh, sx, sy, rotation * 90);
        for (int i = 0; i < 4; i++) {
            int col = i % 2, row = i / 2;
            // Offsets of this quarter's centre from the cell centre, in half cells, with flips
            // applied. Each quarter turn maps (dx, dy) to (-dy, dx). For example, the bottom-right
            // quarter, at (0.5, -0.5), turned once lands at (0.5, 0.5), so its progress is read
            // from the top-right Quarter.
            float dx = (col - 0.5f) * sx, dy = (row - 0.5f) * sy;
            for (int r = 0; r < rotation; r++) {
                float t = dx;
                dx = -dy;
                dy = t;
            }
            // Progress is capped at 1 because some parts push it above 1.
            float progress = Math.min(1f, (dy > 0 ? (dx > 0 ? pc.getTopRight() : pc.getTopLeft())
                    : (dx > 0 ? pc.getBottomRight() : pc.getBottomLeft())).progress);
            if (progress <= 0)
                continue;
            int qw = region.getRegionWidth() / 2, qh = region.getRegionHeight() / 2;
            // Texture y grows downward, so row 0, the bottom quarter, takes its source from y =
            // qh.
            quarter.setRegion(region, col * qw, (1 - row) * qh, qw, qh);
            batch.setColor(1f, 0.85f, 0.2f, progress);
            // The origin is set to the cell centre as seen from this quarter. The overlay
            // therefore rotates and flips together with the whole cell.
            batch.draw(quarter, x + col * rw / 2, y + row * rh / 2, rw / 2 - col * rw / 2, rh / 2 - row * rh / 2,
                    rw / 2, rh / 2, sx, sy, rotation * 90);
        }
    }
}
