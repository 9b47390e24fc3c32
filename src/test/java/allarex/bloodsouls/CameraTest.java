/*
 * Holds touch points on the camera arrows for a counted number of frames and checks that the
 * camera angle cam1 turns while a point is held, stops on release, and that long holds leave zoom
 * at -3 and -5.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

public class CameraTest extends GameTest {

    /**
     * Presses, draws that many frames with zero elapsed time, then releases, so each change is
     * counted in frames.
     */
    private void hold(float x, float y, int frames) {
        Play.touch(MotionEvent.ACTION_DOWN, x, y);
        for (int i = 0; i < frames; i++) Play.draw(0);
        Play.touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void arrowsTurnAndZoomWhileHeld() {
        newGame();
        float cam = Engine.cam1;
        hold(1040, 540, 10);
        assertEquals(0, Engine.camtab);
        // Ten frames on the left arrow turn cam1 down by at least 10, at least one unit a frame.
        assertTrue(cam - Engine.cam1 >= 10);
        cam = Engine.cam1;
        Play.draw(0);
        assertEquals(cam, Engine.cam1, 0);      // released: stopped
        hold(1160, 540, 5);
        assertTrue(Engine.cam1 - cam >= 5);
        hold(1100, 480, 40);
        assertEquals(-3, Engine.zoom, 1e-6);
        hold(1100, 600, 60);
        assertEquals(-5, Engine.zoom, 1e-6);
    }
}
