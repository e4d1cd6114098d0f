/*
 * Drives a part's light once per frame through coreFunctionPart, as a state machine over how
 * getCurrent compares with getCurrentMax. Each state fades the light toward off, weak, good or
 * over, starting from the color shown at the last transition. The enable flags gate which
 * transitions may fire. Staying over-current for 1.5 seconds burns the part: the light is cleared,
 * a blast plays, the burned texture is shown and resistance jumps to 10000. Each finished rise to
 * good brightness plays a lamp sound, except for batteries.
 */
package com.belradex.lamps.model.functionparts;

import com.badlogic.gdx.graphics.Color;
import com.belradex.lamps.model.parts.Battery;

import core.GameApp;
import core.SoundManager;

public abstract class AnimatedFunctionPart extends AbstractFunctionPart {

    public enum AnimationState {
        WEAK_DOWN,
        WEAK_UP,
        GOOD_UP,
        OVER_UP,
        GOOD_DOWN,
        OVER_DOWN,
        BURNED
    }

    /**
     * Width of the good band. With a rated current of 2, good is strictly between 1.8 and 2.2,
     * over is 2.2 and up, weak is above 0.2 up to 1.8, and 0.2 or below matches none of the three.
     */
    private static final float TOLERANCIA_CURRENT = 0.1f;
    private boolean enableAnimationUp = false;
    private boolean enableAnimationDown = false;

    /**
     * Whether the lamp sound is still due when the rise to good finishes; it is re-armed on each
     * drop out of GOOD_UP.
     */
    private boolean som = true;
    private AnimationState status = AnimationState.WEAK_DOWN;
    /**
     * Seconds spent in OVER_UP, reset whenever the current falls out of the over range.
     */
    private float timeOverBurned = 0f;

    protected AnimatedFunctionPart() {

    }


    public AnimatedFunctionPart(AnimatedFunctionPart part) {
        super(part);
        // Each copy gets its own fader, so fade progress is not shared between parts.
        aniLuz = new ColorFader();



    }

    private boolean isGood() {
        return getCurrent() < getCurrentMax() * (1 + TOLERANCIA_CURRENT) && getCurrent() > getCurrentMax() * (1 - TOLERANCIA_CURRENT);
    }

    private boolean isOver() {
        return getCurrent() >= getCurrentMax() * (1 + TOLERANCIA_CURRENT);
    }

    private boolean isWeak() {
        return getCurrent() <= getCurrentMax() * (1 - TOLERANCIA_CURRENT) && getCurrent() > getCurrentMax() * 0.1f;
    }

    private float timeAnimation() {
        // Fade length in seconds: 0.2 when over, 0.5 when weak, 0.3 otherwise.
        return isOver() ? 0.2f : isGood() || !isWeak() ? 0.3f : 0.5f;
    }

    private ColorFader aniLuz;

    /**
     * color is the fixed start of the running fade, copied from colorApplied at each transition so
     * a new fade continues from what is on screen; colorApplied is the latest color shown.
     */
    private Color color = new Color(1, 1, 1, 0);
    private Color colorApplied = new Color(1, 1, 1, 0);

    // Avanza la máquina de estados de la luz según la corriente y aplica el color interpolado
    public void coreFunctionPart(float delta) {


        Color corApli;

        switch (status) {
            case WEAK_DOWN:

                // Any current above 10% of the rated value counts; without enableAnimationUp the
                // light keeps fading out.
                if (isWeak() || isGood() || isOver()) {


                    if (enableAnimationUp) {
                        aniLuz.reset();
                        status = AnimationState.WEAK_UP;
                        color.set(colorApplied);
                    }
                }
                corApli = aniLuz.fade(delta, 0.3f, color, off);


                break;
            case GOOD_UP:

                // Climbs to over only after the rise to good has finished, but leaves downward as
                // soon as the current drops out of the good band.
                if (isOver() && aniLuz.isFinished() && enableAnimationUp) {

                    aniLuz.reset();
                    status = AnimationState.OVER_UP;
                    color.set(colorApplied);
                } else if ((isWeak() || !isGood()) && !isOver() && enableAnimationDown) {
                    aniLuz.reset();
                    status = AnimationState.GOOD_DOWN;
                    color.set(colorApplied);
                    som = true;
                }


                corApli = aniLuz.fade(delta, timeAnimation(), color, good);
                colorApplied = corApli;


                setColorLuz(colorApplied);
                // Sounds only when the fade completes.
                if (aniLuz.isFinished() && som && !(this instanceof Battery)) {
                    SoundManager.instance.play(GameApp.instance().sounds.lamp);
                    som = false;
                }
                return;

            case GOOD_DOWN:


                if ((isOver() || isGood()) && enableAnimationUp) {
                    aniLuz.reset();
                    status = AnimationState.GOOD_UP;
                    color.set(colorApplied);
                } else {
                    // If the current stays low, the finished 0.3 second fade hands over to
                    // WEAK_UP, which either holds weak or drops to WEAK_DOWN.
                    if (aniLuz.isFinished()) {
                        aniLuz.reset();
                        status = AnimationState.WEAK_UP;
                        color.set(colorApplied);
                    }
                }
                corApli = aniLuz.fade(delta, 0.3f, color, weak);

                break;
            case OVER_UP:

                // Burns once the current has stayed over for 1.5 seconds, about 90 frames at 60
                // per second. The timer keeps counting while enableAnimationUp is off, so burning
                // follows as soon as it is turned on.
                if (isOver() && enableAnimationUp && timeOverBurned >= 1.5f) {
                    timeOverBurned = 0;
                    status = AnimationState.BURNED;

                    setColorLuz(Color.CLEAR);

                    SoundManager.instance.play(GameApp.instance().sounds.blast);

                    return;
                } else {
                    if (!isOver()) {
                        timeOverBurned = 0;
                        aniLuz.reset();
                        status = AnimationState.GOOD_DOWN;
                        color.set(colorApplied);

                    }
                    timeOverBurned += (delta);
                    corApli = aniLuz.fade(delta, timeAnimation(), color, over);
                    colorApplied = corApli;

                    setColorLuz(colorApplied);

                    return;
                }
            case WEAK_UP:
                if (isGood() || isOver()) {
                    // Rises to good only after the current fade has finished, and falls to
                    // WEAK_DOWN when the current is at or below 10% of the rated value.
                    if (aniLuz.isFinished() && enableAnimationUp) {
                        aniLuz.reset();
                        status = AnimationState.GOOD_UP;
                        color.set(colorApplied);
                    }
                } else if (!isWeak() && !isGood() && !isOver()) {
                    if (enableAnimationDown) {

                        aniLuz.reset();
                        status = AnimationState.WEAK_DOWN;
                        color.set(colorApplied);
                    }
                }

                corApli = aniLuz.fade(delta, timeAnimation(), color, weak);


                break;

            case OVER_DOWN:

                if (isOver() && enableAnimationUp) {
                    aniLuz.reset();
                    status = AnimationState.OVER_UP;
                    color.set(colorApplied);
                } else {
                    if (aniLuz.isFinished()) {

                        status = AnimationState.GOOD_UP;
                        color.set(colorApplied);
                    }
                }
                corApli = aniLuz.fade(delta, 0.3f, color, good);

                break;


            case BURNED:
                // No case leads out of BURNED, so the burned texture and 10000 resistance are
                // reapplied on every later frame.
                setPartBurned(true);
                resistance = 10000f;

                return;
            default:
                return;
        }
        // The states that break land here; GOOD_UP and OVER_UP apply their colors themselves and
        // return.
        colorApplied = corApli;
        setColorLuz(colorApplied);


    }

    public boolean isEnableAnimationUp() {
        return enableAnimationUp;
    }

    public boolean isPartBurned() {
        return status == AnimationState.BURNED;
    }

    public boolean isPartGood() {
        // True only once the fade to good has finished while the current stays in the band.
        return aniLuz.isFinished() && isGood() && status == AnimationState.GOOD_UP;
    }

    public void setEnableAnimationDown(boolean enableAnimationDown) {
        this.enableAnimationDown = enableAnimationDown;
    }

    public void setEnableAnimationUp(boolean enableAnimationUp) {
        this.enableAnimationUp = enableAnimationUp;
    }

    /**
     * Linear fade: each component is start + diff * elapsed / end, with elapsed capped at end so
     * the final value equals the target. Example: alpha from 0 to 1 over 0.3 seconds gives 0.5 at
     * elapsed 0.15. Without reset before a new fade, elapsed is already at end and the target is
     * returned at once.
     */
    private static class ColorFader {

        private boolean finished = false;

        private float elapsed;

        /**
         * Recalcula valor de cada componente.
         * <p>
         * manualmente con posición actual considerando tiempo.
         */
        private float interpolate(float end, float start, float diff) {
            return (elapsed * diff / end + start);
        }

        Color fade(float delta, float end, Color start, Color fin) {
            elapsed += delta;

            finished = elapsed >= end;

            if (finished) {
                elapsed = end;
            }

            float dr = fin.r - start.r;
            float dg = fin.g - start.g;
            float db = fin.b - start.b;
            float da = fin.a - start.a;


            // A fresh Color each call, so a caller keeping the result holds its own object.
            Color currentColor = new Color();
            currentColor.r = interpolate(end, start.r, dr);
            currentColor.g = interpolate(end, start.g, dg);
            currentColor.b = interpolate(end, start.b, db);
            currentColor.a = interpolate(end, start.a, da);

            return currentColor;
        }

        void reset() {
            finished = false;

            elapsed = 0;
        }


        boolean isFinished() {
            return finished;
        }
    }


}
