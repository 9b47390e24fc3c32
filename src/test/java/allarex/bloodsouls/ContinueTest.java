/*
 * Saves a hero with SaveGame, restarts with freshGame, and checks that the main menu's Continue
 * tap at (640, 552) brings that hero onto the saved teleporter's map; before any save the same tap
 * starts no teleport.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContinueTest extends GameTest {

    @Test
    public void aSavedHeroIsOfferedAndLandsWhereTheSaveSays() throws Exception {
        assertFalse(Engine.savedgameavailable);
        Play.tap(640, 552);                 // no Continue without a save
        assertEquals(0, Engine.teleportstamp);

        // left the hub for map 2's teleporter 1
        Engine.hero_name = "BOB";
        Engine.hero_stufe = 3;
        // Leaving map 0 for map 2's teleporter 1 must make Continue land on map 2 at (2, 0).
        Engine.map_now.mapnumber = 0;
        Engine.teleporter_map = 2;
        Engine.teleport_id = 1;
        Engine.SaveLoad.SaveGame();

        // freshGame puts the static Engine state back and restarts Play, so only the save carries
        // BOB over.
        freshGame();
        assertTrue(Engine.savedgameavailable);
        assertEquals("BOB", Engine.hero_name);
        Play.tap(640, 552);                 // Continue as BOB
        finishTeleport();
        assertEquals(2, Engine.map_now.mapnumber);
        // The hero lands at x 2, z 0, where map 2's teleporter 1 puts it.
        assertEquals(2, Engine.campos[0], 1e-3);
        assertEquals(0, Engine.campos[2], 1e-3);
        assertEquals(3, Engine.hero_stufe);
    }
}
