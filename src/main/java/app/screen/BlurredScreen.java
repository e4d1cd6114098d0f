/*
 * Base for each app screen. It renders the subclass content and an overlay stage into an offscreen
 * buffer. It then shows that image as is or, while a popup is open, through a two-pass blur, and
 * draws the popup stage on top without blur. Input reaches either the screen's own processors or
 * the popup stage through one root multiplexer, and which of the two is attached is the popup
 * state. TransitionScreen drives it: it calls create once, renderFrame each frame, and
 * renderBlurPass to capture images for crossfades.
 */
package app.screen;

import app.screens.GameScreen;
import app.screens.LevelSelectScreen;
import app.screens.MenuScreen;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public abstract class BlurredScreen {

    /**
     * Root processor that TransitionScreen installs after a transition; subclasses add their own
     * processors to screenInput instead.
     */
    private InputMultiplexer input = new InputMultiplexer();
    protected InputMultiplexer screenInput  = new InputMultiplexer();


    private ShaderProgram blurShader;
    /**
     * Buffer A receives the unblurred scene; buffer B receives the horizontally blurred copy of A.
     */
    private com.badlogic.gdx.graphics.glutils.FrameBuffer blurBufferA;
    private com.badlogic.gdx.graphics.glutils.FrameBuffer blurBufferB;
    /**
     * Shared region that is pointed at A or B as needed. It is flipped once in the constructor,
     * and setTexture keeps that flip, because framebuffer textures are stored upside down relative
     * to SpriteBatch.
     */
    private com.badlogic.gdx.graphics.g2d.TextureRegion sceneRegion;
    private com.badlogic.gdx.graphics.g2d.SpriteBatch batch;


    /**
     * Frames left before the blurred image is rendered again while a popup is shown.
     */
    private int blurFrames = 0;

    public TransitionScreen owner;


    private com.badlogic.gdx.scenes.scene2d.Stage overlay;
    public PopupController popups;

    public BlurredScreen(TransitionScreen owner){
        this.owner = owner;
        this.popups = new PopupController(this);

        // Lets setUniformf name a uniform the GLSL compiler dropped without throwing.
        ShaderProgram.pedantic = false;
        // The fragment shader sums nine samples along the direction (control.x, control.y), spaced
        // control.z apart in texture units, with weights adding to 1.0. A spacing of 0 therefore
        // just copies the texture.
        this.blurShader = new ShaderProgram("attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\n \nvarying vec4 vColor;\nvarying vec2 vTexCoord;\nvoid main() {\n\tvColor = a_color;\n\tvTexCoord = a_texCoord0;\n\tgl_Position =  u_projTrans * a_position;\n}",
                "#ifdef GL_ES\n#define LOWP lowp\nprecision mediump float;\n#else\n#define LOWP \n#endif\nvarying LOWP vec4 vColor;\nvarying vec2 vTexCoord;\n\nuniform sampler2D u_texture;\nuniform vec3 control; \n\nvoid main() {\n\tvec4 sum = vec4(0.0);\n\tvec2 tc = vTexCoord;\n   float x = control.x; \n   float y = control.y; \n\tfloat blur = control.z; \n\tsum += texture2D(u_texture, vec2(tc.x - 4.0*blur*x, tc.y - 4.0*blur*y)) * 0.05; \n\tsum += texture2D(u_texture, vec2(tc.x - 3.0*blur*x, tc.y - 3.0*blur*y)) * 0.09; \n\tsum += texture2D(u_texture, vec2(tc.x - 2.0*blur*x, tc.y - 2.0*blur*y)) * 0.11; \n\tsum += texture2D(u_texture, vec2(tc.x - 1.0*blur*x, tc.y - 1.0*blur*y)) * 0.16; \n\t\n\tsum += texture2D(u_texture, vec2(tc.x, tc.y)) * 0.18; \n\t\n\tsum += texture2D(u_texture, vec2(tc.x + 1.0*blur*x, tc.y + 1.0*blur*y)) * 0.16; \n\tsum += texture2D(u_texture, vec2(tc.x + 2.0*blur*x, tc.y + 2.0*blur*y)) * 0.11; \n\tsum += texture2D(u_texture, vec2(tc.x + 3.0*blur*x, tc.y + 3.0*blur*y)) * 0.09; \n\tsum += texture2D(u_texture, vec2(tc.x + 4.0*blur*x, tc.y + 4.0*blur*y)) * 0.05; \n\n\tgl_FragColor = vColor * vec4(sum.rgb, 1.0);\n}");

        this.blurShader.begin();
        this.blurShader.setUniformf("control",0, 0, 0);
        this.blurShader.end();

        // Buffers start at 1290x720; resizeBuffers recreates them at window size.
        this.blurBufferA = new com.badlogic.gdx.graphics.glutils.FrameBuffer(com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888, 1290, 720, false);
        this.blurBufferB = new com.badlogic.gdx.graphics.glutils.FrameBuffer(com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888, 1290, 720, false);

        this.sceneRegion = new com.badlogic.gdx.graphics.g2d.TextureRegion(blurBufferA.getColorBufferTexture());
        this.sceneRegion.flip(false, true);
        this.batch = owner.batch;
        // BACK is resolved against the owner's current screen, which during a transition is the
        // incoming one. Returning false lets the key continue to later processors.
        this.overlay = new com.badlogic.gdx.scenes.scene2d.Stage(owner.backCamera){

            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    if (owner.getCurrentScreen().getClass() == MenuScreen.class) {
                        Gdx.app.exit();
                    } else if (owner.getCurrentScreen().getClass() == LevelSelectScreen.class) {
                        owner.goBack(0.6f);
                    } else if (owner.getCurrentScreen().getClass() ==  GameScreen.class) {
                        owner.goToRoot(0.6f);
                    }

                }
                return false;
            }
        };
        screenInput.addProcessor(overlay);
        input.addProcessor(screenInput);

    }

    /**
     * Path when no popup is shown: the scene goes into buffer A and is drawn to the screen without
     * the blur shader.
     */
    private void renderScene(float delta){

        com.badlogic.gdx.graphics.g2d.TextureRegion sceneBuffer = renderSceneToTexture(delta);
        batch.begin();
        Gdx.gl.glClearColor(0.94f, 0.94f, 0.87f,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        owner.screenCamera.apply();
        batch.setProjectionMatrix(owner.uiCamera.combined);
        owner.uiCamera.update();
        batch.setColor(1, 1, 1, 1);
        batch.draw(sceneBuffer, 0, 0);

        batch.end();

    }


    /**
     * Second blur pass, drawn straight to the screen, vertical, with spacing 0.004 when a popup is
     * open and 0 otherwise. It expects sceneRegion to already hold the horizontally blurred image
     * in B, so called alone it redraws the last capture without rendering the scene again.
     */
    private void renderBlurred(float delta) {
        batch.begin();
        owner.screenCamera.apply();
        batch.setProjectionMatrix(owner.uiCamera.combined);
        owner.uiCamera.update();
        Gdx.gl.glClearColor(0, 0, 0, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setShader(blurShader);
        blurShader.setUniformf("control", 0.0f, 1.0f, hasPopup()?0.004f:0f);
        Gdx.gl.glClearColor(0.94f, 0.94f, 0.87f,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.draw(sceneRegion, 0, 0);

        batch.setShader(null);
        batch.end();

    }
    /**
     * Full capture: the scene goes into A, A is blurred horizontally (spacing 0.002) into B, then
     * B is blurred vertically to the screen. With no popup both spacings are 0, so
     * TransitionScreen uses this to take an unblurred snapshot, leaving sceneRegion on B for the
     * crossfade.
     */
    void renderBlurPass(float delta) {
        sceneRegion = renderSceneToTexture(delta);
        batch.begin();
        owner.screenCamera.apply();
        batch.setProjectionMatrix(owner.uiCamera.combined);
        owner.uiCamera.update();
        Gdx.gl.glClearColor(0, 0, 0, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setShader(blurShader);
        blurShader.setUniformf("control", 1.0f, 0.0f, hasPopup()?0.002f:0f);
        blurBufferB.begin();
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setColor(1, 1, 1, 1);
        batch.draw(sceneRegion, 0, 0);

        batch.end();
        blurBufferB.end();

        // From here sceneRegion points at B, which renderBlurred and getSceneRegion read.
        sceneRegion.setTexture(blurBufferB.getColorBufferTexture());
        renderBlurred(delta);

    }


    /**
     * Draws the content first, then the overlay stage under the back camera, all into buffer A. It
     * returns the shared sceneRegion, not a new region.
     */
    private com.badlogic.gdx.graphics.g2d.TextureRegion renderSceneToTexture(float delta){
        blurBufferA.begin();
        Gdx.gl.glClearColor(0.94f, 0.94f, 0.87f,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        drawContent(delta);
        owner.backCamera.apply();
        batch.setProjectionMatrix(owner.uiCamera.combined);
        owner.uiCamera.update();
        overlay.act(delta);
        overlay.draw();
        blurBufferA.end();
        sceneRegion.setTexture(blurBufferA.getColorBufferTexture());
        return sceneRegion;
    }

    /**
     * updateScreen runs before any drawing. With a popup, the scene is captured and blurred on one
     * frame and the stored image is reused for three more. blurFrames 0 triggers a pass and
     * becomes 3; values 3, 2 and 1 each reuse the image and step down, so the fifth frame captures
     * again.
     */
    public void renderFrame(float delta) {

        updateScreen(delta);
        if (hasPopup()) {
            if (blurFrames <= 0) {
                blurFrames = 3;
                renderBlurPass(delta);
            } else {
                renderBlurred(delta);
                blurFrames--;

            }
        }else{
            renderScene(delta);
            // Resetting means a newly opened popup always begins with a fresh capture.
            blurFrames=0;

        }

        owner.backCamera.apply();

        // The popup stage is drawn last, over the scene and outside the blur.
        popups.updateStage(delta);
    }


    /**
     * Sizes are read from Gdx.graphics, and each old buffer is disposed before it is replaced.
     */
    public void resizeBuffers(int WIDTH, int HEIGHT){
        blurBufferA.dispose();

        blurBufferA = new com.badlogic.gdx.graphics.glutils.FrameBuffer(com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        blurBufferB.dispose();
        blurBufferB = new com.badlogic.gdx.graphics.glutils.FrameBuffer(com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888,  Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);

    }

    /**
     * Frees the resources this screen created; the batch belongs to TransitionScreen and is left
     * alone.
     */
    public void dispose() {
        blurBufferA.dispose();

        blurBufferB.dispose();

        blurShader.dispose();


        overlay.dispose();
        popups.disposeStage();

    }
    /**
     * Called once by TransitionScreen.pushScreen after the screen is pushed.
     */
    public abstract void create();

    /**
     * Called each frame before drawing, and once with 0 when a transition to this screen starts.
     */
    public abstract void updateScreen(float delta);

    /**
     * Draws into buffer A, before the overlay stage.
     */
    public abstract void drawContent(float delta);

    public com.badlogic.gdx.graphics.g2d.SpriteBatch getBatch() {
        return this.batch;
    }
    com.badlogic.gdx.graphics.g2d.TextureRegion getSceneRegion() {
        return sceneRegion;
    }
    /**
     * TransitionScreen makes this the input processor once a transition onto this screen ends.
     */
    InputProcessor getInput() {
        return input;
    }

    protected com.badlogic.gdx.scenes.scene2d.Stage getOverlay() {
        return overlay;
    }

    protected boolean hasPopup() {
        // A popup is active when the popups stage is the one attached to the root input.
        return this.input.getProcessors().contains(this.popups.stage, true);
    }

    void setPopupActive(boolean active) {
        // Only one of screenInput and the popups stage is attached at a time.
        input.clear();
        input.addProcessor(active ? this.popups.stage : this.screenInput);
    }

    /**
     * Hooks called on app resume and pause and during transitions; both are empty by default.
     */
    public void onShow(){

    }
    public void onHide(){

    }

}
