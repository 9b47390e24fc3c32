/*
 * Taps through the character screen from the main menu: the on-screen keyboard types and deletes
 * the name, arrow taps pick helm and weapon, START needs a name, and the teleport then lands on
 * map 0 with the chosen equipment and full values.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest extends GameTest {

    @Test
    public void characterScreenNamesAndEquipsTheHeroThenStartsOnMapZero() {
        Play.tap(640, 650);                 // Start New Game
        assertEquals(2, Engine.mainmenu);
        Play.tap(910, 630);                 // KEYS
        assertTrue(Engine.showkeyboard);
        Play.tap(435, 240);                 // A
        Play.tap(860, 336);                 // N
        Play.tap(577, 432);                 // Q
        Play.tap(695, 528);                 // Z
        assertEquals("ANQZ", Engine.hero_name);
        Play.tap(800, 528);                 // DEL
        assertEquals("ANQ", Engine.hero_name);
        Play.tap(910, 630);
        assertFalse(Engine.showkeyboard);

        // From helm 1, two right taps stop at 2.
        Play.tap(784, 276);                 // helm right, up to 2
        Play.tap(784, 276);
        assertEquals(2, Engine.hero_helmnr);
        // From weapon 1, three left taps stop at 0.
        for (int i = 0; i < 3; i++) Play.tap(496, 360);   // weapon left, down to 0
        assertEquals(0, Engine.hero_waffennr);

        // Reopens the keyboard; three DELs empty "ANQ".
        Play.tap(910, 630);
        Play.tap(800, 528);
        Play.tap(800, 528);
        Play.tap(800, 528);
        assertEquals("", Engine.hero_name);
        Play.tap(1200, 690);                // START without a name
        assertEquals(0, Engine.teleportstamp);

        Play.tap(435, 240);
        // One letter is enough for START to begin the teleport.
        Play.tap(1200, 690);
        assertTrue(Engine.teleportstamp > 0);
        finishTeleport();
        assertEquals(0, Engine.mainmenu);
        assertEquals(0, Engine.map_now.mapnumber);
        // Helm 2 costs 4 power and weapon 0 adds none: 96.
        assertEquals(100 - 4 + 0, Engine.hero_max_power);   // helm 2, weapon 0
        assertEquals(Engine.hero_max_hp, Engine.hero_hp);
        assertEquals(Engine.hero_max_power, Engine.hero_power);
        assertEquals(Engine.hero_max_mana, Engine.hero_mana);
    }
}
