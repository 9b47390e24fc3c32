/*
 * Taps the roll, heal and curse buttons after a new game and checks their costs and effects. A
 * roll costs 20 power and moves fast, a heal spends a heart up to maximum hp, and the curse needs
 * full mana and hits only monsters within 10, leaving a weak one at 1 hp.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;

import allarex.bloodsouls.Objects.Monster;

import android.view.MotionEvent;

import org.junit.Test;

public class RollHealCurseTest extends GameTest {

    @Test
    public void rollCostsPowerAndMovesFast() {
        newGame();
        Engine.powerloadstamp = Long.MAX_VALUE;
        int power = Engine.hero_power;
        // The tap at (1196, 456) rolls: stage 4 for 20 power.
        Play.tap(1196, 456);
        assertEquals(4, Engine.hero_stage);
        assertEquals(power - 20, Engine.hero_power);
        float x = Engine.campos[0], z = Engine.campos[2];
        // Moving the go stamp back 300 ms makes the next frame move the rolling hero about 1 unit.
        Engine.gostamp = System.currentTimeMillis() - 300;
        Play.draw(0);
        assertEquals(1.0, Math.hypot(Engine.campos[0] - x, Engine.campos[2] - z), 0.1);
    }

    @Test
    public void healSpendsAHeartUpToTheMaximum() {
        newGame();
        Engine.hero_hp = 10;
        Play.tap(1172, 84);
        assertEquals(1, Engine.hearts);
        // One heart adds herzplus hp.
        assertEquals(10 + Engine.hero_herzplus, Engine.hero_hp);
        // Holding the movement pad during the heal leaves stage 5 in place.
        Play.touch(MotionEvent.ACTION_DOWN, 180, 540);   // the pad waits for the heal to end
        Play.draw(0);
        assertEquals(5, Engine.hero_stage);
        Play.touch(MotionEvent.ACTION_UP, 180, 540);
        Engine.hero_stage = 0;
        // 90 hp plus 53 from a heart is above the maximum of 98, so hp stops at 98.
        Engine.hero_hp = 90;
        Play.tap(1172, 84);
        assertEquals(0, Engine.hearts);
        assertEquals(Engine.hero_max_hp, Engine.hero_hp);
        Engine.hero_stage = 0;
        Engine.hero_hp = 10;
        Play.tap(1172, 84);                    // no heart left
        assertEquals(10, Engine.hero_hp);
    }

    @Test
    public void curseNeedsFullManaAndLeavesTheWeakAtOne() {
        newGame();
        Monster sheep = Engine.map_now.enemies[0], crab = Engine.map_now.enemies[1];
        sheep.pos[0] = 3;
        sheep.pos[2] = 3;
        // The sheep at (3, 3) gets 20 hp, the crab sits at (-5, 5), about 7.1 units away.
        sheep.hp = 20;
        crab.pos[0] = -5;
        crab.pos[2] = 5;
        crab.typ = 4;                          // no AI: it stays where it is put
        // One mana short of full, the curse tap does nothing.
        Engine.hero_mana = Engine.hero_max_mana - 1;
        Engine.powerloadstamp = Long.MAX_VALUE;
        Play.tap(1196, 336);
        assertEquals(0, Engine.hero_stage);
        Engine.hero_mana = Engine.hero_max_mana;
        Play.tap(1196, 336);
        assertEquals(6, Engine.hero_stage);
        assertEquals(0, Engine.hero_mana);
        // Moving the curse stamp back 501 ms makes it hit on the next frame.
        Engine.hero_fluchstamp -= 501;
        Play.draw(0);
        // The sheep with 20 hp ends at 1, and the crab with 50 loses hero_attack.
        assertEquals(1, sheep.hp);
        assertEquals(50 - Engine.hero_attack, crab.hp);
        // At (20, 5) the crab is beyond the curse's reach of 10.
        crab.pos[0] = 20;
        Engine.hero_mana = Engine.hero_max_mana;
        Engine.hero_stage = 0;
        Play.tap(1196, 336);
        Engine.hero_fluchstamp -= 501;
        Play.draw(0);
        assertEquals(50 - Engine.hero_attack, crab.hp);   // beyond 10
    }
}
