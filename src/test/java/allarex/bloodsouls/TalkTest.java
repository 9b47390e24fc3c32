package allarex.bloodsouls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import allarex.bloodsouls.Objects.MultiUseObject;

import org.junit.Test;

public class TalkTest extends GameTest {

    /** Lets every armed map action's delay run out, then draws a frame. */
    private void passDelays() {
        for (long[] action : Engine.map_now.actions)
            if (action[4] > 0) action[4] -= 10000;
        Play.draw(0);
    }

    private void talk() {
        placeHero(-3.4f, 0);
        assertTrue(Engine.dialogbutton);
        Play.tap(640, 600);
        assertTrue(Engine.showdialog);
    }

    @Test
    public void theDialogOpensAndEachAnswerKindWorks() {
        newGame();
        placeHero(-2.5f, 0);
        assertFalse(Engine.dialogbutton);
        talk();
        assertArrayEquals(new String[]{"Rites", "Travel", "Farewell"}, Engine.map_now.dialogs[Engine.dialognr].answers);
        assertEquals("Greetings, traveller.", Engine.map_now.dialogs[Engine.dialognr].dialoglines[0]);

        Play.tap(640, 450);                      // kind 2: next dialog, remembered by the NPC
        assertEquals(1, Engine.dialognr);
        assertEquals(1, Engine.npcs[1]);
        Play.tap(640, 510);                      // The wall
        Play.tap(640, 450);                      // kind 3: arms "open the wall", no delay
        assertFalse(Engine.map_now.blockobs[0].blockenabled);
        Play.tap(640, 510);                      // kind 4: close it, start script, npc dialog, close
        passDelays();
        assertTrue(Engine.map_now.blockobs[0].blockenabled);
        assertEquals(2, Engine.startscripts[0]);
        assertEquals(0, Engine.npcs[1]);
        assertFalse(Engine.showdialog);

        talk();
        Play.tap(640, 570);                      // kind 1: Farewell closes
        assertFalse(Engine.showdialog);
        assertEquals(0, Engine.npcs[1]);
    }

    @Test
    public void theRitualsActionsFireAfterTheirDelays() {
        newGame();
        talk();
        Play.tap(640, 450);
        Play.tap(640, 450);                      // The ritual
        Play.draw(0);
        assertEquals(0, Engine.hero_stufe);      // not yet
        passDelays();
        assertEquals(2, Engine.map_now.ios[2].iostage);     // chest: action phase
        assertEquals(1, Engine.map_now.ios[3].iostage);     // door opening
        assertEquals(4, Engine.map_now.ios[6].iostage);     // flower: UFO
        assertEquals(1, Engine.map_now.ios[9].iostage);     // cage
        assertEquals(1, Engine.hero_stufe);
        assertEquals(0, Engine.hero_bloodsouls);            // the soul was spent
        assertEquals(7, Engine.hero_stage);                 // execution
        assertEquals(2, Engine.teleporter_map);
        assertTrue(Engine.blitzstamp > 0);
        assertTrue(Engine.splashcount >= 2);
        assertEquals(2, Engine.dialognr);                   // switched, then closed
        assertFalse(Engine.showdialog);

        MultiUseObject chest = Engine.map_now.ios[2];
        chest.iostage = 1;                                  // opening, its 60 frames played
        chest.anistamp = Engine.timestamp - 60 * 33;
        Play.draw(0);
        assertEquals(2, chest.iostage);
    }
}
