/*
 * Robolectric tests that check the static UnityHapticAndroid helper passes capability checks,
 * one-shot and waveform vibrations, and cancel through to the system Vibrator, read back through
 * its ShadowVibrator. Every test starts with the static vibrator field cleared, so what one test's
 * init sets cannot leak into the next.
 */
package com.renvarel.hapticunity;

import static com.renvarel.hapticunity.UnityHapticAndroid.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Vibrator;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class UnityHapticAndroidTest {
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    Vibrator device = activity.getApplicationContext().getSystemService(Vibrator.class);
    ShadowVibrator shadow = Shadows.shadowOf(device);

    /**
     * The field is static and outlives each test instance, so without this reset results would
     * depend on test order.
     */
    @Before
    public void reset() { vibrator = null; }

    @Test
    public void beforeInitEveryCallIsANoOp() {
        vibrate(100);
        assertFalse(shadow.isVibrating() || hasVibrator() || hasAmplitudeControl());
    }

    @Test
    public void initTakesTheVibratorOnce() {
        init(activity);
        // A second init, even with null, is expected to leave the first Vibrator in place.
        init(null);
        assertSame(device, vibrator);
    }

    @Test
    public void checksAnswerWhatTheDeviceSays() {
        init(activity);
        for (boolean b : new boolean[] {false, true}) {
            shadow.setHasVibrator(b);
            // Setting opposite values shows that each check reads its own flag.
            shadow.setHasAmplitudeControl(!b);
            assertEquals(b, hasVibrator());
            assertEquals(!b, hasAmplitudeControl());
        }
    }

    @Test
    public void oneShotsPassDurationAndAmplitude() {
        init(activity);
        vibrate(120);
        assertEquals(120, shadow.getMilliseconds());
        vibrate(80, 200);
        assertEquals(80, shadow.getMilliseconds());
        // An amplitude of 0 is expected to be rejected.
        assertThrows(IllegalArgumentException.class, () -> vibrate(80, 0));
    }

    @Test
    public void waveformsPassTimingsAmplitudesAndRepeat() {
        init(activity);
        long[] timings = {0, 50, 30, 70};
        vibrate(timings, 1);
        assertArrayEquals(timings, shadow.getPattern());
        assertEquals(1, shadow.getRepeat());
        vibrate(timings, new int[] {0, 255, 0, 128}, -1);
        // On Android, a repeat index of -1 plays the waveform once.
        assertEquals(-1, shadow.getRepeat());
        // Two amplitudes against four timings is a length mismatch, which is expected to throw.
        assertThrows(IllegalArgumentException.class, () -> vibrate(timings, new int[2], -1));
    }

    @Test
    public void cancelStopsTheVibration() {
        init(activity);
        vibrate(1000);
        cancel();
        assertTrue(shadow.isCancelled() && !shadow.isVibrating());
    }
}
