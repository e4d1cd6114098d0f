package app.screen;

import app.screens.GameScreen;
import app.screens.LevelSelectScreen;
import app.screens.MenuScreen;
import e1.o_2;

import j0.l_2;
import j0.m_2;
import j0.q_2;

/**
 * A screen that draws to an offscreen texture so it can be shown blurred behind a popup and
 * crossfaded by its owner.
 */
public abstract class BlurredScreen implements q_2 {

    private l_2 stage = new l_2();
    protected l_2 backStage  = new l_2();


    private o_2 blurShader;
    private e1.b_2 blurBufferA;
    private e1.b_2 blurBufferB;
    private com.badlogic.gdx.graphics.g2d.h_2 sceneRegion;
    private com.badlogic.gdx.graphics.g2d.f_2 batch;


    private int blurFrames = 0;

    public TransitionScreen owner;


    private p1.h_2 overlay;
    public PopupController popups;

    public BlurredScreen(TransitionScreen owner){
        this.owner = owner;
        this.popups = new PopupController(this);

        // Off so the shader's custom varying names are accepted without the usual pedantic checks.
        o_2.u = false;
        this.blurShader = new o_2("attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\n \nvarying vec4 vColor;\nvarying vec2 vTexCoord;\nvoid main() {\n\tvColor = a_color;\n\tvTexCoord = a_texCoord0;\n\tgl_Position =  u_projTrans * a_position;\n}",
                "#ifdef GL_ES\n#define LOWP lowp\nprecision mediump float;\n#else\n#define LOWP \n#endif\nvarying LOWP vec4 vColor;\nvarying vec2 vTexCoord;\n\nuniform sampler2D u_texture;\nuniform vec3 control; \n\nvoid main() {\n\tvec4 sum = vec4(0.0);\n\tvec2 tc = vTexCoord;\n   float x = control.x; \n   float y = control.y; \n\tfloat blur = control.z; \n\tsum += texture2D(u_texture, vec2(tc.x - 4.0*blur*x, tc.y - 4.0*blur*y)) * 0.05; \n\tsum += texture2D(u_texture, vec2(tc.x - 3.0*blur*x, tc.y - 3.0*blur*y)) * 0.09; \n\tsum += texture2D(u_texture, vec2(tc.x - 2.0*blur*x, tc.y - 2.0*blur*y)) * 0.11; \n\tsum += texture2D(u_texture, vec2(tc.x - 1.0*blur*x, tc.y - 1.0*blur*y)) * 0.16; \n\t\n\tsum += texture2D(u_texture, vec2(tc.x, tc.y)) * 0.18; \n\t\n\tsum += texture2D(u_texture, vec2(tc.x + 1.0*blur*x, tc.y + 1.0*blur*y)) * 0.16; \n\tsum += texture2D(u_texture, vec2(tc.x + 2.0*blur*x, tc.y + 2.0*blur*y)) * 0.11; \n\tsum += texture2D(u_texture, vec2(tc.x + 3.0*blur*x, tc.y + 3.0*blur*y)) * 0.09; \n\tsum += texture2D(u_texture, vec2(tc.x + 4.0*blur*x, tc.y + 4.0*blur*y)) * 0.05; \n\n\tgl_FragColor = vColor * vec4(sum.rgb, 1.0);\n}");

        this.blurShader.w();
        this.blurShader.c0("control",0, 0, 0);
        this.blurShader.g();

        this.blurBufferA = new e1.b_2(r0.j_2.c_2.RGBA8888, 1290, 720, false);
        this.blurBufferB = new e1.b_2(r0.j_2.c_2.RGBA8888, 1290, 720, false);

        this.sceneRegion = new com.badlogic.gdx.graphics.g2d.h_2(blurBufferA.N());
        // Flipped on Y because frame buffer textures are stored upside down relative to the batch.
        this.sceneRegion.a(false, true);
        this.batch = owner.batch;
        this.overlay = new p1.h_2(owner.backCamera){

            @Override
            public boolean keyDown(int keyCode) {
                // 4 is the Android back key
                if (keyCode == 4) {
                    // Exact class checks, so subclasses of these screens ignore the back key.
                    if (owner.getCurrentScreen().getClass() == MenuScreen.class) {
                        j0.h_2.a.j();
                    } else if (owner.getCurrentScreen().getClass() == LevelSelectScreen.class) {
                        owner.goBack(0.6f);
                    } else if (owner.getCurrentScreen().getClass() ==  GameScreen.class) {
                        owner.goForward(0.6f);
                    }

                }
                // Returns false so the key press still reaches other processors.
                return false;
            }
        };
        backStage.a(overlay);
        stage.a(backStage);

    }

    private void renderScene(float delta){

        com.badlogic.gdx.graphics.g2d.h_2 sceneBuffer = renderSceneToTexture(delta);
        batch.w();
        j0.h_2.g.e(0.94f, 0.94f, 0.87f,1);
        j0.h_2.g.j0(16384);
        owner.screenCamera.a();
        batch.H(owner.sceneBufferA.f);
        owner.sceneBufferA.c();
        batch.x(1, 1, 1, 1);
        batch.B(sceneBuffer, 0, 0);

        batch.g();

    }


    private void renderBlurred(float delta) {
        batch.w();
        owner.screenCamera.a();
        batch.H(owner.sceneBufferA.f);
        owner.sceneBufferA.c();
        j0.h_2.g.e(0, 0, 0, 1.0f);
        j0.h_2.g.j0(16384);
        batch.I(blurShader);
        // Vertical pass over the horizontally blurred texture; blur is zero when no popup is on
        // show.
        blurShader.c0("control", 0.0f, 1.0f, hasPopup()?0.004f:0f);
        j0.h_2.g.e(0.94f, 0.94f, 0.87f,1);
        j0.h_2.g.j0(16384);

        batch.B(sceneRegion, 0, 0);

        batch.I(null);
        batch.g();

    }
    /**
     * Horizontal pass into blurBufferB, then renderBlurred does the vertical pass to the screen;
     * it leaves sceneRegion pointing at blurBufferB.
     */
    void renderBlurPass(float delta) {
        sceneRegion = renderSceneToTexture(delta);
        batch.w();
        owner.screenCamera.a();
        batch.H(owner.sceneBufferA.f);
        owner.sceneBufferA.c();
        j0.h_2.g.e(0, 0, 0, 1.0f);
        j0.h_2.g.j0(16384);
        batch.I(blurShader);
        blurShader.c0("control", 1.0f, 0.0f, hasPopup()?0.002f:0f);
        blurBufferB.w();
        j0.h_2.g.j0(16384);
        batch.x(1, 1, 1, 1);
        batch.B(sceneRegion, 0, 0);

        batch.g();
        blurBufferB.g();

        sceneRegion.o(blurBufferB.N());
        renderBlurred(delta);

    }


    private com.badlogic.gdx.graphics.g2d.h_2 renderSceneToTexture(float delta){
        blurBufferA.w();
        j0.h_2.g.e(0.94f, 0.94f, 0.87f,1);
        j0.h_2.g.j0(16384);
        drawContent(delta);
        owner.backCamera.a();
        batch.H(owner.sceneBufferA.f);
        owner.sceneBufferA.c();
        overlay.h(delta);
        overlay.P();
        blurBufferA.g();
        sceneRegion.o(blurBufferA.N());
        return sceneRegion;
    }

    public void renderFrame(float delta) {

        updateScreen(delta);
        if (hasPopup()) {
            // The full blur is rebuilt every fourth frame; the three between reuse the last
            // horizontal pass, so the blurred backdrop may lag slightly.
            if (blurFrames <= 0) {
                blurFrames = 3;
                renderBlurPass(delta);
            } else {
                renderBlurred(delta);
                blurFrames--;

            }
        }else{
            renderScene(delta);
            // Reset so a new popup forces a fresh blur on its first frame.
            blurFrames=0;

        }

        owner.backCamera.a();

        popups.updateStage(delta);
    }


    /**
     * Both parameters are ignored; buffers always match the current window size.
     */
    public void resizeBuffers(int WIDTH, int HEIGHT){
        blurBufferA.e();

        blurBufferA = new e1.b_2(r0.j_2.c_2.RGBA8888, j0.h_2.b.getWidth(), j0.h_2.b.getHeight(), false);
        blurBufferB.e();
        blurBufferB = new e1.b_2(r0.j_2.c_2.RGBA8888,  j0.h_2.b.getWidth(), j0.h_2.b.getHeight(), false);

    }

    public void dispose() {
        blurBufferA.e();

        blurBufferB.e();

        blurShader.e();


        overlay.e();
        popups.disposeStage();

    }
    public abstract void updateScreen(float delta);

    public abstract void drawContent(float delta);

    public com.badlogic.gdx.graphics.g2d.f_2 getBatch() {
        return this.batch;
    }
    com.badlogic.gdx.graphics.g2d.h_2 getSceneRegion() {
        return sceneRegion;
    }
    m_2 getStage() {
        return stage;
    }

    protected p1.h_2 getOverlay() {
        return overlay;
    }

    protected boolean hasPopup() {
        // A popup is active when the popups stage is the one attached to the root stage.
        return this.stage.c().p(this.popups.stage, true);
    }

    void setPopupActive(boolean active) {
        // Only one of backStage and the popups stage is attached at a time.
        stage.b();
        stage.a(active ? this.popups.stage : this.backStage);
    }

    public void onShow(){

    }
    public void onHide(){

    }

}
