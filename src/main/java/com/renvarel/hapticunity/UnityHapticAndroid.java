/*
 * Exposes the Android vibrator service through static methods. The caller must run init with an
 * Activity first, which caches the shared Vibrator. Until then, or below API 26, the checks return
 * false and the controls do nothing. The controls build one-shot or waveform VibrationEffects.
 */
package com.renvarel.hapticunity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class UnityHapticAndroid {

	/**
	 * Shared by every method, and null until init runs, so error() stays true before then.
	 */
	static Vibrator vibrator = null;

    // ------------------------------------------------------------------------
    // Utils

    // VibrationEffect requires API 26
    private static boolean error() {
        return vibrator == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    // ------------------------------------------------------------------------
    // Init

    public static void	init(Activity unityActivity) {
        // The Vibrator is fetched once from the application context, and later init calls keep the
        // first one.
        if (vibrator == null)
            vibrator = (Vibrator)unityActivity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    // ------------------------------------------------------------------------
    // Check

    public static boolean hasAmplitudeControl() { return error() ? false : vibrator.hasAmplitudeControl(); }
    public static boolean hasVibrator() { return error() ? false : vibrator.hasVibrator(); }

    // ------------------------------------------------------------------------
    // Controls

    public static void cancel() { if (!error()) vibrator.cancel(); }

    /**
     * DEFAULT_AMPLITUDE leaves the strength to the device.
     */
    public static void vibrate(long duration) { if (!error()) vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE)); }
    public static void vibrate(long duration, int amplitude) { if (!error()) vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude)); }

    /**
     * Timings alternate off and on durations, starting with an off delay. Repeat is the index to
     * loop back to, and -1 plays once.
     */
    public static void vibrate(long[] timings, int repeat) { if (!error()) vibrator.vibrate(VibrationEffect.createWaveform(timings, repeat)); }
    /**
     * Amplitude gives each timing entry its strength by index, so both arrays must be the same
     * length.
     */
    public static void vibrate(long[] timings, int[] amplitude, int repeat) { if (!error()) vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitude, repeat)); }
}
