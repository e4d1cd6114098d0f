package app.screen;

/**
 * The part of the fixed world that the window shows through the back camera (extended and centred
 * on the world), and the margins a stage-filling table loses at each side.
 */
public class Insets {
    private final float worldWidth;
    private final float worldHeight;
    private float width;
    private float height;

    public Insets(float worldWidth, float worldHeight) {
        this.worldWidth = this.width = worldWidth;
        this.worldHeight = this.height = worldHeight;
    }

    public void resize(int width, int height) {
        // The smaller ratio keeps the whole world visible, and the other axis grows: a 200×100
        // window on a 100×100 world gives scale 1, width 200, height 100, getX -50.
        float scale = Math.min(width / worldWidth, height / worldHeight);
        this.width = width / scale;
        this.height = height / scale;
    }

    public float getX() {
        return (worldWidth - width) / 2;
    }

    public float getY() {
        return (worldHeight - height) / 2;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getScale() {
        return width / worldWidth;
    }

    public float getTop() {
        // Top and right are the negatives of bottom and left because the extension is centred.
        return -getY();
    }

    public float getLeft() {
        return getX();
    }

    public float getBottom() {
        return getY();
    }

    public float getRight() {
        return -getX();
    }
}
