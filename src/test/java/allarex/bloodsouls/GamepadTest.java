/*
 * Feeds stick positions and named buttons through Play after a new game and checks walking, camera
 * turns and that a tap leaves gamepad mode. It also checks the combo, heavy attack, heal, roll and
 * curse buttons with their costs, and B acting on what is near: an NPC's dialog, a dropped item or
 * a teleporter, with C closing the dialog.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GamepadTest extends GameTest {

    @Test
    public void sticksWalkBeyondTheDeadZoneAndTurnTheCamera() {
        newGame();
        // (0.3, 0.2) lies inside the dead zone: no walking, but gamepad mode is on.
        Play.stick(0.3f, 0.2f, 0, 0);
        assertFalse(Engine.cross);
        assertTrue(Engine.gamepad);
        Play.stick(1, 0, 0, 0);
        // 300 ms of full right stick moves the hero past x 0.3.
        Play.draw(300);
        assertTrue(Engine.campos[0] > 0.3);
        Play.stick(0, 0, -1, 0);
        // The right stick's x -1 gives camtab 1 and its y +1 gives camtab 4, while the centred
        // left stick keeps walking off.
        assertEquals(1, Engine.camtab);
        assertFalse(Engine.cross);
        Play.stick(0, 0, 0, 1);
        assertEquals(4, Engine.camtab);
        Play.tap(640, 360);
        assertFalse(Engine.gamepad);
    }

    @Test
    public void buttonsAttackHealRollCurse() throws Exception {
        newGame();
        Engine.powerloadstamp = Long.MAX_VALUE;
        Play.key("BUTTON_Z");
        assertEquals(3, Engine.hero_stage);
        assertEquals(1, Engine.kampfposition);
        Engine.hero_anistamp -= 521;
        Play.key("BUTTON_Z");
        assertEquals(2, Engine.kampfposition);
        // From 116 power, two combo steps at 30 each leave 56, below the 80 the heavy attack
        // needs.
        Play.key("BUTTON_R1");                  // 56 power left: not enough
        assertEquals(2, Engine.kampfposition);
        Engine.hero_power = 100;
        Play.key("BUTTON_R1");
        assertEquals(4, Engine.kampfposition);
        // 100 power less the heavy attack's 80 leaves 20.
        assertEquals(20, Engine.hero_power);

        Engine.hero_stage = 0;
        Engine.hero_hp = 10;
        Play.key("BUTTON_X");
        // X spends a heart and starts stage 5.
        assertEquals(1, Engine.hearts);
        assertEquals(5, Engine.hero_stage);
        Engine.hero_stage = 0;
        Engine.hero_power = 100;
        Play.key("BUTTON_C");
        assertEquals(4, Engine.hero_stage);
        // C rolls for 20 power in stage 4.
        assertEquals(80, Engine.hero_power);
        Engine.hero_stage = 0;
        Engine.hero_mana = Engine.hero_max_mana;
        Play.key("BUTTON_Y");
        assertEquals(6, Engine.hero_stage);
        // Y curses only at full mana and spends all of it.
        assertEquals(0, Engine.hero_mana);
    }

    @Test
    public void bTeleportsTalksOrSwapsAndCClosesTheDialog() throws Exception {
        newGame();
        // At (-3.4, 0) the hero is in reach of the hub's NPC, so B opens its dialog.
        placeHero(-3.4f, 0);
        Play.key("BUTTON_B");
        assertTrue(Engine.showdialog);
        Play.key("BUTTON_C");
        assertFalse(Engine.showdialog);
        assertEquals(0, Engine.hero_stage);     // closing is no roll

        // Item row x 3, y 0, z 3, then kind 0 and number 0; B at (3, 3) must put helm 0 on.
        Engine.items[0] = new float[]{3, 0, 3, 0, 0};
        Engine.itemcount = 1;
        placeHero(3, 3);
        Play.key("BUTTON_B");
        assertEquals(0, Engine.hero_helmnr);

        // Beside the hub teleporter, B starts a teleport.
        placeHero(0, -3.5f);
        Play.key("BUTTON_B");
        assertTrue(Engine.teleportstamp > 0);
    }
}
