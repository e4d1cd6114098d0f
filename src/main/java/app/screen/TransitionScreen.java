/*
 * Application listener that owns the shared batch, cameras and viewports and runs a stack of
 * BlurredScreen objects. Each navigation method picks a target screen and starts a crossfade.
 * During the crossfade input is off, both screens are captured once, and each frame the captured
 * images are blended by progress. When progress reaches the duration, the stack is popped as the
 * navigation asked, the target becomes current and its input is installed.
 */
package app.screen;

import app.circuit.EvaluateTimer;
import core.GameApp;
import core.SaveState;
import app.data.LayerSet;
import app.lifecycle.LifecycleHandler;
import app.game.CountdownTimer;
import app.game.GameState;
import app.screens.GameScreen;
import com.badlogic.gdx.Gdx;

public abstract class TransitionScreen implements com.badlogic.gdx.ApplicationListener{

	private BlurredScreen currentScreen;
	private BlurredScreen nextScreen;

	/**
	 * The navigation method sets one of these, or neither for a push, and render reads them when
	 * the transition ends.
	 */
	private boolean goingToRoot;
	private boolean reversing;

	private EvaluateTimer evaluateTimer;

	public SaveState prefs;
	public GameApp assets;

	private ScreenStack screenStack;
	private float elapsedTime = 0;
	private float transitionTime = 0;

	/**
	 * Frames since the transition began; only frame 0 captures screen images.
	 */
	private int frameCount = 0;

	public com.badlogic.gdx.utils.viewport.Viewport frontCamera;


	com.badlogic.gdx.graphics.g2d.SpriteBatch batch;
	com.badlogic.gdx.utils.viewport.Viewport screenCamera;
	public com.badlogic.gdx.utils.viewport.Viewport backCamera;
	public Insets insets;

	private Crossfade crossfade;
	public LayerSet layers;
	com.badlogic.gdx.graphics.OrthographicCamera uiCamera;
	public com.badlogic.gdx.graphics.OrthographicCamera levelCamera;
	public LifecycleHandler lifecycle;
	public CountdownTimer timer;
	public core.AdsController platform;
	public core.LevelListener levelListener;

	public TransitionScreen(GameApp assets, SaveState prefs) {
		this.assets = assets;
		this.prefs = prefs;
	}
	@Override
	public void create() {
		this.batch = new com.badlogic.gdx.graphics.g2d.SpriteBatch();
		this.crossfade = new Crossfade(this);
		this.screenStack = new ScreenStack();
		// Both cameras are sized from the window, while the viewports and insets below use a
		// fixed 1290x720 world.
		int WIDTH = Gdx.graphics.getWidth();
		int HEIGHT = Gdx.graphics.getHeight();
		this.uiCamera = new com.badlogic.gdx.graphics.OrthographicCamera(WIDTH, HEIGHT);
		this.uiCamera.setToOrtho(false);
		this.levelCamera = new com.badlogic.gdx.graphics.OrthographicCamera(WIDTH, HEIGHT);
		this.levelCamera.setToOrtho(false);
		this.frontCamera = new com.badlogic.gdx.utils.viewport.FillViewport(1290, 720, levelCamera);
		this.backCamera = new com.badlogic.gdx.utils.viewport.ExtendViewport(1290, 720, uiCamera);
		this.insets = new Insets(1290, 720);
		this.screenCamera = new com.badlogic.gdx.utils.viewport.StretchViewport(1290, 720,  uiCamera);
		evaluateTimer=new EvaluateTimer();
		this.layers = new LayerSet(3);
	}

	@Override
	public void render() {

		// Screens get the raw frame time, but transition progress is capped at 1/60 s per frame.
		// At 30 fps a 0.6 s crossfade advances about 0.0167 per frame and lasts 36 frames, about
		// 1.2 s.
		elapsedTime = Gdx.graphics.getDeltaTime();
		float delta =  Math.min(Gdx.graphics.getDeltaTime(), 1 / 60f);
		if (nextScreen == null) {
			if (currentScreen != null) {
				currentScreen.renderFrame(elapsedTime);
			}
		} else {
			// Crossfade holds the duration passed to startTransition, in seconds.
			float transitionDuration = crossfade.getDuration();
			// On completion, goBack pops and disposes the outgoing top screen and goToRoot
			// disposes everything above the root. A push leaves the stack as is, since the new
			// screen was pushed already.
			if (transitionTime >= transitionDuration) {
				resizeScreens();
				nextScreen.onHide();
				if (reversing) {
					screenStack.pop();
				} else if (goingToRoot) {
					screenStack.popToRoot();
				}
				currentScreen = nextScreen;
				nextScreen = null;
				Gdx.input.setInputProcessor(currentScreen.getInput());
			} else {
				// Images are captured only on the first frame; later frames blend the same stored
				// regions, so neither screen animates during the fade.
				if (frameCount < 1) {
					nextScreen.resizeBuffers(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
					nextScreen.renderBlurPass(elapsedTime);
					if (currentScreen != null)
						currentScreen.renderBlurPass(elapsedTime);
				}
				float alpha = transitionTime / transitionDuration;
				com.badlogic.gdx.graphics.g2d.TextureRegion currentImage = null;
				if (currentScreen != null)
					currentImage = currentScreen.getSceneRegion();
				crossfade.drawCrossfade(currentImage, nextScreen.getSceneRegion(), alpha);
			}
			transitionTime += delta;
			frameCount++;
		}
	}
		
	private void resizeScreens(){

		int WIDTH = Gdx.graphics.getWidth();
		int HEIGHT = Gdx.graphics.getHeight();
		if (currentScreen != null) {
			currentScreen.resizeBuffers(WIDTH, HEIGHT);
			currentScreen.renderBlurPass(0);
		}
		if (nextScreen != null) {
			nextScreen.resizeBuffers(WIDTH, HEIGHT);
			nextScreen.renderBlurPass(0);
		}
	}

	@Override
	public void resize(int WIDTH, int HEIGHT){
		resizeCameras(WIDTH, HEIGHT);
		resizeScreens();
	}

	private void resizeCameras(int WIDTH, int HEIGHT){
		frontCamera.update(WIDTH * 2, HEIGHT * 2, true);
		frontCamera.setScreenPosition(frontCamera.getScreenX() - (WIDTH / 2), frontCamera.getScreenY() - (HEIGHT / 2));
		// Each call transforms the level camera position from its current value; for example, x
		// 615 becomes (615 - 115) / 2 = 250.
		levelCamera.position.x = (levelCamera.position.x - 115) / 2;
		levelCamera.position.y = (levelCamera.position.y - 80) / 2;
		backCamera.update(WIDTH, HEIGHT, false);
		insets.resize( WIDTH, HEIGHT);
		screenCamera.update(WIDTH, HEIGHT, true);
	}

	@Override
	public void resume() {
		lifecycle.resume();
		if(currentScreen != null) {
			currentScreen.onShow();
		}
	}

	@Override
	public void pause() {
		lifecycle.pause();
		if (currentScreen != null)
			currentScreen.onHide();
	}

	@Override
	public void dispose() {
		batch.dispose();
		screenStack.disposeAll();
	}
	void goToRoot(float time){
		reversing = false;
		goingToRoot = true;
		resizeScreens();
		startTransition(screenStack.getRoot(), time);
	}
	public void goBack(float time){
		reversing = true;
		goingToRoot = false;
		resizeScreens();
		startTransition(screenStack.getPrevious(), time);
	}

	public void pushScreen(BlurredScreen screen, float time)
	{
		screenStack.push(screen);
		reversing = false;
		goingToRoot = false;
		resizeScreens();
		// create runs after the push and before resizeCameras and startTransition, so the new
		// screen is built before its first updateScreen(0) and capture.
		screen.create();
		resizeCameras(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		startTransition(screen, time);
		// Game screens increase the shared GameState counter and are passed to the evaluate timer.
		if(screen instanceof GameScreen) {
			GameState.getInstance().counter++;
			evaluateTimer.update(screen);
		}
	}
	private void startTransition(BlurredScreen screen, float time){
		// Input stays off until render completes the transition and installs the new screen's
		// processor.
		Gdx.input.setInputProcessor(null);
		crossfade.setDuration(time);
		nextScreen = screen;
		nextScreen.updateScreen(0);
		if (currentScreen != null)
			currentScreen.onShow();
		transitionTime = 0;
		frameCount = 0;
	}

	public BlurredScreen getCurrentScreen() {
		// During a transition the incoming screen counts as current, so the BACK handling in
		// BlurredScreen sees the target screen.
		return nextScreen==null?currentScreen:nextScreen;
	}

}
