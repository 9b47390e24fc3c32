/*
 * Runs Calc_Physics on map 0 with the hero placed by hand. The hero's height must come from the
 * highest physics surface whose bounds hold it, with physob set to that surface, and enabled
 * blocks must return the hero or a monster to the last position. Controller.intersection's ray
 * test is checked apart from a game.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import allarex.bloodsouls.Controller.Controller;
import allarex.bloodsouls.Objects.Monster;

import org.junit.Test;

public class PhysicTest extends GameTest {

    /**
     * Sets the walking stage and the same old and new position, so no block moves the hero, and
     * returns its height.
     */
    private float groundAt(float x, float z) {
        Engine.hero_stage = 1;
        Engine.campos[0] = Engine.oldcampos[0] = x;
        Engine.campos[2] = Engine.oldcampos[2] = z;
        Engine.Physics.Calc_Physics();
        return Engine.campos[1];
    }

    @Test
    public void theHighestSurfaceUnderTheHeroWinsInsideItsBounds() {
        Engine.Loader.LoadMap(Engine.context, 0);
        // At (0, 8) the platform at 0.5 wins over the floor, and physob 0 is the platform.
        assertEquals(0.5, groundAt(0, 8), 1e-4);     // platform above the floor listed after it
        assertEquals(0, Engine.physob);
        assertEquals(0, groundAt(0, 0), 1e-4);
        assertEquals(1, Engine.physob);
        // x 2 is outside the platform's bounds, while (1.99, 9.99) is still inside.
        assertEquals(0, groundAt(2, 8), 1e-4);       // on the platform's edge: outside it
        assertEquals(0.5, groundAt(1.99f, 9.99f), 1e-4);
        // Where no surface lies, height comes out 0 and physob keeps the value set here.
        Engine.physob = 7;
        assertEquals(0, groundAt(25, 25), 1e-4);     // no mesh at all
        assertEquals(7, Engine.physob);
    }

    @Test
    public void anEnabledBlockSendsHeroAndMonstersBack() {
        Engine.Loader.LoadMap(Engine.context, 0);
        Engine.hero_stage = 1;
        Engine.oldcampos[0] = 5.9f;
        Engine.campos[0] = 6.5f;
        // Moving from 5.9 to 6.5 enters the enabled block, so the hero is returned to 5.9.
        Engine.Physics.Calc_Physics();
        assertEquals(5.9, Engine.campos[0], 1e-4);
        Engine.map_now.blockobs[0].blockenabled = false;
        Engine.campos[0] = 6.5f;
        Engine.Physics.Calc_Physics();
        assertEquals(6.5, Engine.campos[0], 1e-4);

        Engine.map_now.blockobs[0].blockenabled = true;
        Monster m = Engine.map_now.enemies[0];
        m.stage = 1;
        m.altpos[0] = 5.9f;
        m.pos[0] = 6.5f;
        m.pos[2] = 0;
        m.rot = 0;
        // The monster is returned to 5.9 too and turned to face away.
        Engine.Physics.Calc_Physics();
        assertEquals(5.9, m.pos[0], 1e-4);
        assertTrue(m.rot >= 90 && m.rot <= 269);         // turned away
    }

    @Test
    public void theControllersRayHitsOnlyInsideTheTriangle() {
        float[] a = {0, 0, 0}, b = {1, 0, 0}, c = {0, 0, 1}, down = {0, -1, 0};
        Controller controller = new Controller();
        // The ray from (0.25, 1, 0.25) straight down hits the triangle at distance 1; at (0.8,
        // 0.8), x + z is above 1, so it misses and returns 0.
        assertEquals(1, controller.intersection(a, b, c, new float[]{0.25f, 1, 0.25f}, down), 1e-6);
        assertEquals(0, controller.intersection(a, b, c, new float[]{0.8f, 1, 0.8f}, down), 0);   // beyond b-c
    }
}
