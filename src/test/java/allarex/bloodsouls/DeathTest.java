/*
 * Kills the hero on map 1 after it touched that map's teleporter, and checks that death starts the
 * dying animation from its first frame and a teleport that returns the hero to map 1 at full hp.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeathTest extends GameTest {

    @Test
    public void theDeadComeBackAtTheLastTeleporterTouched() {
        newGame();
        // With teleporter_map 1, the tap at (640, 660) beside the hub teleporter at (0, -4) goes
        // to map 1.
        Engine.teleporter_map = 1;
        placeHero(0, -4);
        Play.tap(640, 660);                  // to map 1
        finishTeleport();
        placeHero(0.5f, 0);                  // touching map 1's teleporter
        // The hero dies away from the teleporter, so the return comes from the one touched
        // earlier.
        placeHero(5, 5);
        Engine.hero_anistamp -= 500;
        Engine.hero_hp = 0;
        Play.draw(0);
        assertTrue(Engine.death);
        assertEquals(2, Engine.hero_stage);
        assertEquals(295, Engine.body.frame);    // dying from its first frame
        assertTrue(Engine.teleportstamp > 0);
        finishTeleport();
        assertFalse(Engine.death);
        assertEquals(1, Engine.map_now.mapnumber);
        // x 2 is where map 1's teleporter puts the hero.
        assertEquals(2, Engine.campos[0], 1e-3);
        assertEquals(Engine.hero_max_hp, Engine.hero_hp);
    }
}
