package utils;

import android.view.animation.Interpolator;

/**
 * A damped shake: swings around the end value with the given frequency while the swing dies away
 * at a rate set by the amplitude, starting at 0 and settling near 1.
 */
public class ShakeInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public ShakeInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (1 - Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time));
    }
}
