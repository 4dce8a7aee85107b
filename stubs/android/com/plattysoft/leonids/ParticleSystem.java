// Stand-in for the Leonids particle library's com.plattysoft.leonids.ParticleSystem (no registry
// serves it): keeps the settings the app gives and whether it is emitting; it draws nothing.
// Only the members the app calls (app/confetti).
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;

public class ParticleSystem {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private final int parentViewId;
    private float speedMinX, speedMaxX, speedMinY, speedMaxY;
    private float rotationSpeed;
    private int minInitialRotation, maxInitialRotation;
    private float minScale = 1f, maxScale = 1f;
    private View emitter;
    private boolean emitting;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive, int parentViewId) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
        this.parentViewId = parentViewId;
    }

    public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
        this.speedMinX = speedMinX;
        this.speedMaxX = speedMaxX;
        this.speedMinY = speedMinY;
        this.speedMaxY = speedMaxY;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
        this.minInitialRotation = minAngle;
        this.maxInitialRotation = maxAngle;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /** Starts emitting from the emitter view's edge given by gravity; emittingTime < 0: until stopped. */
    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond, int emittingTime) {
        this.emitter = emitter;
        // gravity, particlesPerSecond and emittingTime are ignored. Emitting stays true until
        // stopEmitting even for a positive time, after which the library stops on its own.
        this.emitting = true;
    }

    public void stopEmitting() {
        this.emitting = false;
    }

    public boolean isEmitting() {
        return emitting;
    }
}
