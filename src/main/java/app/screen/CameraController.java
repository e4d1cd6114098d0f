package app.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;

/**
 * Pans the level camera with a drag and zooms it with a pinch; the zoom limits are given in units
 * of scale / tileSize of the camera's zoom, and the viewport spans scale times the window.
 */
public class CameraController extends GestureDetector.GestureAdapter {

    private OrthographicCamera camera;
    private float scale;
    private float tileSize;
    private float minZoom;
    private float maxZoom;
    private float startZoom;
    private int width;

    public CameraController(OrthographicCamera camera, float scale, float tileSize) {
        this.camera = camera;
        this.scale = scale;
        this.tileSize = tileSize;
    }

    public void setMinZoom(float minZoom) {
        // Converted to camera zoom: with scale 2 and tileSize 64, a limit of 32 becomes 1.
        this.minZoom = minZoom * scale / tileSize;
    }

    public void setMaxZoom(float maxZoom) {
        // Both limits start at 0, so set them before any zoom or scroll.
        this.maxZoom = maxZoom * scale / tileSize;
    }

    public void resize(int width, int height) {
        // Only the width is kept; pan uses it to turn screen pixels into world units.
        this.width = width;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Records the base zoom a pinch scales from; returning false lets other handlers get the
        // touch too.
        startZoom = camera.zoom;
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        // World units per screen pixel; x is negated and y kept because screen y grows downward.
        float units = camera.viewportWidth * camera.zoom / (scale * width);
        camera.translate(-deltaX * units, deltaY * units);
        return true;
    }

    /**
     * The mouse wheel zooms too, where there is no pinch.
     */
    public boolean scrolled(float amount) {
        // Each wheel step scales zoom by a tenth: amount 1 multiplies it by 1.1.
        camera.zoom = MathUtils.clamp(camera.zoom * (1 + amount / 10), minZoom, maxZoom);
        return true;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        // Spreading the fingers (distance greater than initialDistance) lowers zoom, which zooms
        // in.
        camera.zoom = MathUtils.clamp(startZoom * initialDistance / distance, minZoom, maxZoom);
        return true;
    }
}
