package app.screen;

import app.circuit.EvaluateTimer;
import app.data.AssetStore;
import app.data.GamePreferences;
import app.data.LayerSet;
import app.lifecycle.LifecycleHandler;
import app.screens.GameScreen;

/**
 * Owns the screen stack and crossfades between screens; while nextScreen is non-null a transition
 * is running and input is detached from every stage.
 */
public abstract class TransitionScreen implements j0.d_2{

	private BlurredScreen currentScreen;
	private BlurredScreen nextScreen;

	private boolean advancing;
	private boolean reversing;

	private EvaluateTimer effectsManager;

	public GamePreferences prefs;
	public AssetStore assets;

	private ScreenStack screenStack;
	private float elapsedTime = 0;
	private float transitionTime = 0;

	private int frameCount = 0;

	public w1.e_2 frontCamera;


	com.badlogic.gdx.graphics.g2d.f_2 batch;
	w1.e_2 screenCamera;
	public w1.e_2 backCamera;
	public Insets stage;

	private Crossfade crossfade;
	public LayerSet layers;
	r0.i_2 sceneBufferA;
	public r0.i_2 sceneBufferB;
	public LifecycleHandler lifecycle;

	public TransitionScreen(AssetStore assets, GamePreferences prefs) {
		this.assets = assets;
		this.prefs = prefs;
	}
	@Override
	public void d() {
		this.batch = new com.badlogic.gdx.graphics.g2d.f_2();
		this.crossfade = new Crossfade(this);
		this.screenStack = new ScreenStack();
		// Both scene buffers are sized from the window, while the cameras and stage below use a
		// fixed 1290x720 world.
		int WIDTH = j0.h_2.b.getWidth();
		int HEIGHT = j0.h_2.b.getHeight();
		this.sceneBufferA = new r0.i_2(WIDTH, HEIGHT);
		this.sceneBufferA.d(false);
		this.sceneBufferB = new r0.i_2(WIDTH, HEIGHT);
		this.sceneBufferB.d(false);
		this.frontCamera = new w1.b_2(1290, 720, sceneBufferB);
		this.backCamera = new w1.a_2(1290, 720, sceneBufferA);
		this.stage = new Insets(1290, 720);
		this.screenCamera = new w1.d_2(1290, 720,  sceneBufferA);
		effectsManager=new EvaluateTimer();
		this.layers = new LayerSet(3);
	}

	@Override
	public void h() {

		elapsedTime = j0.h_2.b.a();
		// Frame delta is capped at 1/60 s so a long stall cannot skip a transition; elapsedTime
		// keeps the raw value.
		float delta =  Math.min(j0.h_2.b.a(), 1 / 60f);
		if (nextScreen == null) {
			if (currentScreen != null) {
				currentScreen.renderFrame(elapsedTime);
			}
		} else {
			// Crossfade stores the duration passed to startTransition in its alpha field, so this
			// is seconds, not opacity.
			float transitionDuration = crossfade.getAlpha();
			if (transitionTime >= transitionDuration) {
				// Buffers are rebuilt before the swap so the incoming screen shows at the current
				// window size.
				resizeScreens();
				nextScreen.onHide();
				// Stack cleanup waits until the fade ends because the outgoing screen is drawn
				// during the fade and pop disposes it.
				if (reversing) {
					screenStack.pop();
				} else if (advancing) {
					screenStack.popToRoot();
				}
				currentScreen = nextScreen;
				nextScreen = null;
				// Input goes back to a stage only after the swap; startTransition cleared it.
				j0.h_2.d.a(currentScreen.getStage());
			} else {
				// Only on the first transition frame: the incoming screen is sized and both
				// snapshots are captured once, then reused for the fade.
				if (frameCount < 1) {
					int WIDTH = j0.h_2.b.getWidth();
					int HEIGHT = j0.h_2.b.getHeight();
					nextScreen.resizeBuffers(WIDTH, HEIGHT);
					nextScreen.renderBlurPass(elapsedTime);
					if (currentScreen != null)
						currentScreen.renderBlurPass(elapsedTime);
				}
				// Fraction of the transition done, e.g. 0.3 s into a 0.6 s duration gives 0.5. A
				// zero duration ends on the first frame instead.
				float alpha = (float) transitionTime / (float) transitionDuration;
				com.badlogic.gdx.graphics.g2d.h_2 currentImage = null;
				if (currentScreen != null)
					currentImage = currentScreen.getSceneRegion();
				crossfade.drawCrossfade(currentImage, nextScreen.getSceneRegion(), alpha);
			}
			transitionTime += delta;
			frameCount++;
		}
	}
		
	private void resizeScreens(){

		int WIDTH = j0.h_2.b.getWidth();
		int HEIGHT = j0.h_2.b.getHeight();
		if (currentScreen != null) {
			currentScreen.resizeBuffers(WIDTH, HEIGHT);
			currentScreen.renderBlurPass(0);
		}
		if (nextScreen != null)
			nextScreen.renderBlurPass(0);
	}

	@Override
	public void c(int WIDTH, int HEIGHT){
		resizeCameras(WIDTH, HEIGHT);
		resizeScreens();
	}

	private void resizeCameras(int WIDTH, int HEIGHT){
		// The front camera is set to twice the window and shifted back by half the window size.
		frontCamera.p(WIDTH * 2, HEIGHT * 2, true);
		frontCamera.m(frontCamera.g() - (WIDTH / 2), frontCamera.h() - (HEIGHT / 2));
		sceneBufferB.a.m = (sceneBufferB.a.m - 115) / 2;
		sceneBufferB.a.n = (sceneBufferB.a.n - 80) / 2;
		backCamera.p(WIDTH, HEIGHT, false);
		stage.resize( WIDTH, HEIGHT);
		screenCamera.p(WIDTH, HEIGHT, true);
	}

	@Override
	public void b() {
		lifecycle.resume();
		if(currentScreen != null) {
			currentScreen.onShow();
		}
	}

	@Override
	public void a() {
		lifecycle.pause();
		if (currentScreen != null)
			currentScreen.onHide();
	}

	@Override
	public void e() {
		batch.e();
		screenStack.disposeAll();
	}
	/**
	 * Goes back to the root screen; the screens above it are disposed only when the fade ends.
	 */
	void goForward(float time){
		reversing = false;
		advancing = true;
		resizeScreens();
		startTransition(screenStack.getRoot(), time);
	}
	/**
	 * Needs at least two screens on the stack, or getPrevious throws.
	 */
	public void goBack(float time){
		reversing = true;
		advancing = false;
		resizeScreens();
		startTransition(screenStack.getPrevious(), time);
	}

	public void pushScreen(BlurredScreen screen, float time)
	{
		screenStack.push(screen);
		reversing = false;
		advancing = false;
		resizeScreens();
		// ScreenStack.push may dispose an earlier screen of the same class before this call runs.
		screen.a();
		resizeCameras(j0.h_2.b.getWidth(), j0.h_2.b.getHeight());
		startTransition(screen, time);
		if(screen instanceof GameScreen) {
			effectsManager.update(screen);
		}
	}
	private void startTransition(BlurredScreen screen, float time){
		// Input is detached for the whole fade so no stage gets events while two screens are on
		// show.
		j0.h_2.d.a(null);
		crossfade.setAlpha(time);
		nextScreen = screen;
		nextScreen.updateScreen(0);
		if (currentScreen != null)
			currentScreen.onShow();
		transitionTime = 0;
		frameCount = 0;
	}

	public BlurredScreen getCurrentScreen() {
		// During a transition the incoming screen counts as current, so the back key acts on the
		// destination.
		return nextScreen==null?currentScreen:nextScreen;
	}

}
