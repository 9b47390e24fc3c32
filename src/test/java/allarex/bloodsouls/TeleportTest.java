/*
 * A new game's hero is moved step by step toward the teleporter until its button shows, the button
 * is tapped and the jump completed, and then the map, the camera and the "BloodSave" preferences
 * are checked; a second jump from the arrival spot comes back to map 0, so the save is checked
 * once after each trip.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;

public class TeleportTest extends GameTest {

    @Test
    public void theTeleporterCarriesTheHeroToTheLastMapAndBackSavingEachTime() {
        newGame();
        // The button is still hidden one unit short of the spot and shows at z -3.5.
        placeHero(0, -2.5f);
        assertFalse(Engine.teleporterbutton);
        placeHero(0, -3.5f);
        assertTrue(Engine.teleporterbutton);
        Play.tap(640, 660);
        finishTeleport();
        assertEquals(3, Engine.map_now.mapnumber);          // a new game's last map
        assertEquals(2, Engine.campos[0], 1e-3);
        // Private mode 0 opens the same "BloodSave" preferences file the game writes, so later
        // reads see each save.
        SharedPreferences save = Engine.context.getSharedPreferences("BloodSave", 0);
        assertEquals(25, save.getInt("isSaveAvailable", 0));
        assertEquals(0, save.getInt("mapnr", -1));

        placeHero(0.5f, 0);
        Play.tap(640, 660);
        finishTeleport();
        assertEquals(0, Engine.map_now.mapnumber);
        assertEquals(2, Engine.campos[0], 1e-3);
        assertEquals(-4, Engine.campos[2], 1e-3);
        // After the return trip both saved map keys read 3.
        assertEquals(3, save.getInt("mapnr", -1));
        assertEquals(3, save.getInt("telemap", -1));
    }
}
