/*
 * A walk helper holds a finger on the pad and measures the straight distance the hero covers; the
 * tests use it to compare walking speeds and to check the platform's height, its roof's visibility
 * and a wall that stops the hero.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

public class WalkTest extends GameTest {

    private float walk(float padX, long ms) {
        float x = Engine.campos[0], z = Engine.campos[2];
        Play.touch(MotionEvent.ACTION_DOWN, padX, 540);
        Play.draw(0);
        // Moving gostamp back by ms lets the next frame count ms of walking without waiting that
        // long in real time.
        Engine.gostamp = System.currentTimeMillis() - ms;
        Play.draw(0);
        Play.touch(MotionEvent.ACTION_UP, padX, 540);
        Play.draw(0);
        // Height is left out, so only ground distance on x and z counts.
        return (float) Math.hypot(Engine.campos[0] - x, Engine.campos[2] - z);
    }

    @Test
    public void thePadWalksSlowNearItsMiddleAndFastBeyond() {
        newGame();
        assertEquals(1.0, walk(216, 1500), 0.1);     // 30 from the middle: /1500
        assertFalse(Engine.cross);
        assertEquals(0, Engine.hero_stage);
        assertEquals(2.5, walk(240, 1500), 0.15);    // 50 from the middle: /600
    }

    @Test
    public void groundWallAndAlphaScriptFollowTheMap() {
        newGame();
        Engine.cam1 = 0;
        placeHero(0, 7);
        Engine.hero_stage = 1;
        Play.draw(0);
        Play.draw(0);                                       // the alpha script reads last frame's mesh
        assertEquals(0.5, Engine.campos[1], 1e-3);          // on the platform
        assertFalse(Engine.map_now.mapobs[3].visible);      // its roof hidden
        placeHero(0, 4);
        Engine.hero_stage = 1;
        Play.draw(0);
        Play.draw(0);
        assertEquals(0, Engine.campos[1], 1e-3);
        assertTrue(Engine.map_now.mapobs[3].visible);

        placeHero(5.9f, 0);
        walk(240, 600);                                     // east, into the wall
        // With no wall, 600 ms at the fast rate would add 1.0 and end near x 6.9.
        assertTrue(Engine.campos[0] < 6);
    }
}
