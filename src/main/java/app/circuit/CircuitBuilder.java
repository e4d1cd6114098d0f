/*
 * Turns the occupied cells of a tile layer into circuit parts and then wires them together.
 * buildCircuit must run first. For each cell it clones a prefab read by PartsLoader, stores the
 * list on the board, and resolves interrupts, tile textures and jumpers. initCircuit then floods
 * conduction outward from each battery by matching terminals to islands. After that it chains the
 * dotted lines and links the parts found at each end of a dotted chain. Connections live on the
 * parts themselves, as next-part lists and as island coordinates set to ID_NULL once they are
 * used.
 */
package app.circuit;

import app.level.Board;

import com.belradex.lamps.model.functionparts.CellPartAccess;
import com.belradex.lamps.model.parts.AreaSized;
import com.belradex.lamps.model.parts.Battery;
import com.belradex.lamps.model.parts.Chave;
import com.belradex.lamps.model.parts.Interrupt;
import com.belradex.lamps.model.parts.Jumper;
import com.belradex.lamps.model.parts.Line;
import com.belradex.lamps.model.parts.Part;
import com.belradex.lamps.model.parts.PartGeometry;
import com.belradex.lamps.model.parts.Rele;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;

import java.util.ArrayList;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

/**
 * Stores and connects all the parts in the board
 **/
public class CircuitBuilder {
    /**
     * Width level
     */
    private int width;
    /**
     * Height level
     */
    private int height;
    /**
     * Reference to loaded board level
     */
    private Board board;
    /**
     * Reference to grid of cell editor format
     */
    private TiledMapTileLayer grid;
    /**
     * Prefab source, read once when the builder is constructed; every cell lookup and every
     * two-piece clone goes through it.
     */
    private PartsLoader partsLoader;



    /**
     * Width and height are read from the grid here, so buildCircuit scans the layer at the size it
     * had when the builder was built.
     */
    public CircuitBuilder(TiledMapTileLayer grid, Board board) {
        this.board = board;
        this.grid = grid;
        this.height = grid.getHeight();
        this.width = grid.getWidth();
        partsLoader = new PartsLoader();
    }

    /**
     * Make a flow of energy through the wires connecting them together
     *
     * @param parts all parts of a stage
     */
    private void connectWires(ArrayList<Part> parts) {
        // Only dotted lines take part in this pass; with none, relay and interrupt linking is
        // skipped too.
        ArrayList<Part> lines = filterDottedLines(parts);
        if (lines.size() == 0) {
            return;
        }
        for (Part line : lines) {
            // A line that already has neighbours, for example one chained by an earlier recursive
            // call, is not used as a new starting point; the search list is lines only, so dotted
            // lines chain only to each other here.
            if (line.getNextParts().size() == 0) {
                this.connectAdjacent(lines, line);
            }
        }

        // Must follow the chaining above, because traceChain walks the next-part lists it builds.
        this.linkRelaysAndInterrupts(lines, parts);
    }

    /**
     * Connect wire to interrupts (switches and relays)
     *
     * @param lines wires
     * @param parts all parts of a stage
     */
    private void linkRelaysAndInterrupts(ArrayList<Part> lines, ArrayList<Part> parts) {
        for (Part line : lines) {
            // Only lines with at most one neighbour, the ends of a chain, start a trace.
            if (line.getNextParts().size() > 1) {
                continue;
            }
            ArrayList<Line> dotted = new ArrayList<>();
            // dotted collects every line from this end to the far end, both ends included;
            // chainEnd is where the walk stops.
            Part chainEnd = traceChain(line, null, dotted);
            Part part1 = this.findAndLinkArea(line, parts);
            Part part2 = this.findAndLinkArea(chainEnd, parts);
            if (part1 != null && part2 != null) {
                // part1 is checked first, so if both ends are relays, part1 receives part2; the
                // non-relay side is cast to Interrupt, and when neither is a relay the two
                // interrupts are registered on each other.
                if (part1 instanceof Rele) {
                    ((Rele) part1).addInterrupt((Interrupt) part2);
                    ((Rele) part1).addLinesPont(dotted);
                } else if (part2 instanceof Rele) {
                    ((Rele) part2).addInterrupt((Interrupt) part1);
                    ((Rele) part2).addLinesPont(dotted);
                } else {
                    ((Interrupt) part1).addInterrupt(((Interrupt) part2));
                    ((Interrupt) part2).addInterrupt((Interrupt) part1);
                }
            } else {
                // A chain without an area part at both ends is skipped; later lines are still
                // linked.
                continue;
            }

        }

    }

    /**
     * Merge all Jumpers with the same name
     *
     * @param jumpers jumpers of the stage
     */
    private void mergeJumpers(ArrayList<Jumper> jumpers) {

        // Each pass takes the name of the first remaining jumper, chains every later jumper with
        // that name to the one linked just before it, and then removes the group. Jumpers with
        // other names are left for later passes. Example: A1, B1, A2, A3 gives A1–A2 and A2–A3 in
        // pass one and B1 alone in pass two.
        while (jumpers.size() > 0) {
            ArrayList<Jumper> linked = new ArrayList<>();
            String id = "";

            for (Jumper jumper : jumpers) {
                if (id.contentEquals("")) {
                    id = jumper.getName();
                } else if (!id.contentEquals(jumper.getName())) {
                    continue;
                } else {
                    //set islands and chain the two juxtaposed jumpers
                    Jumper previous = linked.get(linked.size() - 1);
                    // Each jumper gets the other's position as an island and its own as a
                    // terminal, which mirrors the island/terminal test in connectAdjacent, so the
                    // pair can chain there even when they are far apart on the grid.
                    previous.addIslands(jumper.getIdX(), jumper.getIdY());
                    previous.addTerminals(previous.getIdX(), previous.getIdY());
                    jumper.addIslands(previous.getIdX(), previous.getIdY());
                    jumper.addTerminals(jumper.getIdX(), jumper.getIdY());
                }
                // The first jumper of a name is added too, so the last element of linked is always
                // the partner for the next match.
                linked.add(jumper);
            }
            //remove already linked
            jumpers.removeAll(linked);
        }
    }

    /**
     * Extract logic from interruptions and merge all jumpers with the same id
     *
     * @param parts all parts of a stage
     */
    private void resolveParts(ArrayList<Part> parts) {
        // Runs once, after every part exists, because interrupts look up switches across the whole
        // list and jumpers need every same-named partner.
        ArrayList<Jumper> jumpers = new ArrayList<>();
        for (Part part : parts) {
            // The branches are exclusive: a part that is an Interrupt gets only the interrupt
            // handling, even if it also has cell-part access.
            if (part instanceof Interrupt) {
                this.applyInterrupt((Interrupt) part, parts);
            } else if (part instanceof CellPartAccess) {
                ((CellPartAccess) part).setCellPart(board.getMap().getTileSets().getTile(((CellPartAccess) part).getIdPart()));
                ((CellPartAccess) part).setCellPartQ(board.getMap().getTileSets().getTile(((CellPartAccess) part).getIdPartQ()));
                ((CellPartAccess) part).setCellTextureLuz(board.getMap().getTileSets().getTile(((CellPartAccess) part).getIdPartLuz()));
            } else if (part instanceof Jumper) {
                jumpers.add((Jumper) part);
            }
        }
        this.mergeJumpers(jumpers);
    }

    /**
     * Clone a part (prefab) to use in the new instance
     */
    private Part createPart(PartGeometry prefab, TiledMapTileLayer.Cell cell, int locationx, int locationy) {
        // The cell gets a fresh StaticTiledMapTile copied from its tile, so each placed part holds
        // its own tile object; the cell's tile must be a StaticTiledMapTile or the cast throws.
        Part part = ((Part) prefab).clone();
        part.setRotation(cell.getRotation());
        part.flipHorizontally(cell.getFlipHorizontally());
        part.flipVertically(cell.getFlipVertically());
        part.setPosition(locationx, locationy);
        part.setCell(cell.setTile(new StaticTiledMapTile((StaticTiledMapTile) cell.getTile())));
        return part;
    }

    /**
     * When it is  a part of two pieces, write the other
     */
    private void createTwoPartParts(ArrayList<Part> parts, PartGeometry prefab, TiledMapTileLayer.Cell cell, int locationx, int locationy) {
        // Each entry is {tile id, extra rotation}. The piece is cloned from that id's prefab,
        // placed on the same cell position, and given a new cell built from the tileset tile. The
        // prefab passed in is never added itself. Example: cell rotation 1 with entry {id, 2}
        // gives rotation 2 (1 + 2).
        for (int[] idPart : prefab.getIdTwoParts()) {
            int id = idPart[0];
            Part part2 = ((Part) this.partsLoader.findPart(id)).clone();
            part2.setRotation(cell.getRotation() + idPart[1]);
            part2.flipHorizontally(cell.getFlipHorizontally());
            part2.flipVertically(cell.getFlipVertically());
            part2.setPosition(locationx, locationy);
            TiledMapTileLayer.Cell new_cell = (new TiledMapTileLayer.Cell()).setTile(board.getMap().getTileSets().getTile(id));
            part2.setCell(new_cell);
            new_cell.setRotation(cell.getRotation() + idPart[1]);
            new_cell.setFlipHorizontally(cell.getFlipHorizontally());
            new_cell.setFlipVertically(cell.getFlipVertically());
            parts.add(part2);
        }
    }

    /**
     * Filter all with the lines pointed out, the wires without path
     *
     * @param parts all parts of a stage
     * @return dotLines
     */
    private ArrayList<Part> filterDottedLines(ArrayList<Part> parts) {
        ArrayList<Part> dotLines = new ArrayList<>();
        for (Part part : parts) {
            if ((part instanceof Line) && (((Line) part).isDotted())) {
                dotLines.add(part);
            }
        }
        return dotLines;
    }

    /**
     * Order follows the parts list, which is the column-by-column grid scan.
     */
    private ArrayList<Battery> filterBatteries(ArrayList<Part> parts) {
        ArrayList<Battery> batteries = new ArrayList<>();
        for (Part part : parts) {
            if (part instanceof Battery) {
                batteries.add((Battery) part);
            }
        }

        return batteries;
    }

    /**
     * @param interrupt Interrupt part
     * @param parts     the entire set of parts
     */
    private void applyInterrupt(Interrupt interrupt, ArrayList<Part> parts) {

        // Each switch offset is relative to the interrupt's own position and needs an exact match.
        // Example: an interrupt at (4,2) with offset {1,0} looks for a switch at (5,2). An offset
        // with no switch adds null.
        interrupt.applyArea();
        for (int[] chave : interrupt.getPosChave()) {
            interrupt.addChaves(findSwitch(parts, chave[0] + interrupt.getIdX(), chave[1] + interrupt.getIdY()));
        }

    }

    /**
     * Chain wires and unique parts
     *
     * @param parts parts to search for matching terminals
     * @param source part whose terminals are matched
     */
    private void connectAdjacent(ArrayList<Part> parts, Part source) {
        // A part connects to the source when, for some pair ii/jj, the part's island jj equals the
        // source's terminal ii and the part's terminal jj equals the source's island ii. Example:
        // a source with terminal (3,4) and island (4,4) matches a slot with island (3,4) and
        // terminal (4,4). On a match, the part's island is set to ID_NULL so it cannot match
        // again, and both sides record each other. The search then recurses from the new part, a
        // depth-first flood through everything reachable.
        for (Part part : parts) {
            for (int ii = 0; ii < source.getQtTerminals(); ii++) {
                loop:
                {
                    for (int jj = 0; jj < part.getQtTerminals(); jj++) {
                        // Only the x value of an island or terminal is checked for ID_NULL; those
                        // slots are skipped.
                        if (part.getIslands()[jj][0] == PartGeometry.ID_NULL || part.getTerminals()[jj][0] == PartGeometry.ID_NULL) {
                            continue;
                        }
                        if (part.getIslands()[jj][0] == source.getTerminals()[ii][0] && part.getIslands()[jj][1] == source.getTerminals()[ii][1]) {
                            if (part.getTerminals()[jj][0] == source.getIslands()[ii][0] && part.getTerminals()[jj][1] == source.getIslands()[ii][1]) {
                                part.getIslands()[jj][0] = PartGeometry.ID_NULL;
                                part.getIslands()[jj][1] = PartGeometry.ID_NULL;
                                part.addNextParts(source);
                                source.addNextParts(part);
                                this.connectAdjacent(parts, part);
                                // Stops testing this part's other terminals against the same
                                // source terminal once one has matched.
                                break loop;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first Chave at exactly these grid coordinates, or null.
     */
    private Chave findSwitch(ArrayList<Part> parts, int idx, int idy) {
        for (Part part : parts) {
            if (part instanceof Chave) {
                if (part.getIdX() == idx && part.getIdY() == idy) {
                    return (Chave) part;
                }
            }
        }
        return null;
    }

    /**
     * Every visited part is cast to Line, so the walk must reach only lines. At a fork only the
     * first listed neighbour is followed.
     */
    private Part traceChain(Part current, Part previous, ArrayList<Line> lines) {
        lines.add((Line) current);
        if (previous == null) {
            // At the start, the walk follows the first neighbour. After that, nextParts(previous) is
            // used so the walk does not step back to the part it came from.
            if (current.nextParts().size() != 0) {
                return traceChain(current.nextParts().get(0), current, lines);
            } else {
                return current;
            }
        } else if (current.nextParts(previous).size() > 0) {
            return traceChain(current.nextParts(previous).get(0), current, lines);
        } else {
            return current;
        }
    }

    /**
     * The first area-sized part that contains the end's free island wins. The same island slot
     * that isInArea tested (slot 1 when slot 0 is already ID_NULL, otherwise slot 0) is then set
     * to ID_NULL, so a later lookup uses the other slot.
     */
    private Part findAndLinkArea(Part lineEnd, ArrayList<Part> parts) {
        for (Part part : parts) {
            if (part instanceof AreaSized) {
                if (this.isInArea(part, lineEnd)) {
                    lineEnd.addNextParts(part);
                    if (lineEnd.getIslands()[0][0] == PartGeometry.ID_NULL) {
                        lineEnd.getIslands()[1][0] = PartGeometry.ID_NULL;
                        lineEnd.getIslands()[1][1] = PartGeometry.ID_NULL;
                    } else {
                        lineEnd.getIslands()[0][0] = PartGeometry.ID_NULL;
                        lineEnd.getIslands()[0][1] = PartGeometry.ID_NULL;
                    }
                    return part;
                }
            }
        }
        return null;
    }

    /**
     * @param areaPart area sized part
     * @param lineEnd  part object
     * @return bool isInArea
     */
    private boolean isInArea(Part areaPart, Part lineEnd) {
        // Picks the free island: slot 0 unless its x is ID_NULL.
        int i = 0;
        if (lineEnd.getIslands()[0][0] == PartGeometry.ID_NULL) {
            i = 1;
        }
        int xx = lineEnd.getIslands()[i][0] - areaPart.getIdX();
        int yy = lineEnd.getIslands()[i][1] - areaPart.getIdY();
        AreaSized area = (AreaSized) areaPart;
        // Area bounds are inclusive offsets from the area part's position, given as {min x, min y}
        // and {max x, max y}. Example: an area at (5,5) with {{-1,0},{1,2}} contains the island
        // (6,7), because xx = 1 and yy = 2.
        if (((area.getAreaSize())[0][0] <= xx && (area.getAreaSize())[1][0] >= xx) && ((area.getAreaSize())[0][1] <= yy && (area.getAreaSize())[1][1] >= yy)) {
            return true;
        }
        return false;

    }

    /**
     * Expects parts already built and resolved by buildCircuit, since jumper links and applied
     * interrupt areas are what make the matches possible.
     */
    public void initCircuit(ArrayList<Part> parts) {
        ArrayList<Battery> batteries = this.filterBatteries(parts);
        // Conduction is chained from every battery, so a circuit fed only by a later battery is
        // chained too.
        for (Battery battery : batteries)
            this.connectAdjacent(parts, battery);
        // LevelRunner and its helpers later read these batteries back from the board.
        board.setBatteries(batteries);
        this.connectWires(parts);
    }

    /**
     * Create parts from cellgrid
     *
     * @return the created parts
     */
    public ArrayList<Part> buildCircuit() {
        // Scans column by column, x outer and y inner. Empty cells and tile ids with no prefab are
        // skipped.
        ArrayList<Part> parts = new ArrayList<>();
        for (int x = 0; x < this.width; x++) {
            for (int y = 0; y < this.height; y++) {
                TiledMapTileLayer.Cell cellGrid = grid.getCell(x, y);
                if (cellGrid == null) {
                    continue;
                }
                PartGeometry prefab = this.partsLoader.findPart(cellGrid.getTile().getId());
                if (prefab == null) {
                    continue;
                }
                if (prefab.isTwoParts()) {
                    this.createTwoPartParts(parts, prefab, cellGrid, x, y);
                } else {
                    parts.add(createPart(prefab, cellGrid, x, y));
                }
            }
        }
        // The list is stored on the board before resolveParts, which then changes the same part
        // objects in place.
        board.setParts(parts);
        this.resolveParts(parts);
        return parts;
    }

    /**
     * Holds the prefabs parsed from the internal JSON file; findPart is a linear scan that returns
     * the first prefab with a matching id, or null.
     */
    public static class PartsLoader {
        /**
         * All parts (prefabs)
         */
        private ArrayList parts;

        PartsLoader() {
            loadParts();
        }

        private void loadParts() {

            FileHandle ph = Gdx.files.internal("parts/parts.json");
            Json json = new Json();
            json.setOutputType(JsonWriter.OutputType.minimal);
            parts = json.fromJson(ArrayList.class, ph);

        }

        PartGeometry findPart(int id) {
            for (Object part : parts) {
                if (((PartGeometry) part).getIdPart() == id) {
                    return (PartGeometry) part;
                }
            }
            return null;
        }

    }
}
