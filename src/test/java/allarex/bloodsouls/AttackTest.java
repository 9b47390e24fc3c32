/*
 * Drives the hero's attack buttons with taps on the shared static Engine state after GameTest's
 * new game, and checks combo timing, power costs, hits on monsters in reach, damage numbers and
 * kills. Time is skipped by moving stamps such as hero_anistamp back rather than by waiting, so
 * each step relies on the state the one before left.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import allarex.bloodsouls.Objects.Monster;

import org.junit.Test;

public class AttackTest extends GameTest {

    /**
     * Every attack tap is at height 636; x picks the button, 1196 for the normal swing and 1016
     * for the heavy one.
     */
    private void attack(float x) {
        Play.tap(x, 636);
    }

    @Test
    public void comboStepsOnlyInTheirWindowsAndHeavyNeedsPower() {
        newGame();
        // Keeps power from reloading during the test, so the exact costs asserted below hold.
        Engine.powerloadstamp = Long.MAX_VALUE;
        int power = Engine.hero_power;
        attack(1196);
        assertEquals(1, Engine.kampfposition);
        assertEquals(power - 30, Engine.hero_power);
        attack(1196);                          // too soon
        assertEquals(1, Engine.kampfposition);
        // Moving the animation stamp back 521 ms opens step 2's window; step 3 then needs 421 ms
        // more.
        Engine.hero_anistamp -= 521;
        attack(1196);
        assertEquals(2, Engine.kampfposition);
        Engine.hero_anistamp -= 421;
        attack(1196);
        assertEquals(3, Engine.kampfposition);
        // Three combo steps at 30 each take 90 power.
        assertEquals(power - 90, Engine.hero_power);

        Engine.hero_stage = 0;
        Engine.hero_power = 80;
        attack(1016);                          // heavy needs more than 80
        assertEquals(0, Engine.hero_stage);
        Engine.hero_power = 81;
        attack(1016);
        assertEquals(4, Engine.kampfposition);
        // The heavy attack at 81 power leaves 1, so it costs 80 and fails at exactly 80.
        assertEquals(1, Engine.hero_power);
    }

    @Test
    public void hitsInReachTakeHpShowTheNumberAndKill() {
        newGame();
        Monster sheep = Engine.map_now.enemies[0];
        // Only the sheep is moved onto the hit position; the crab stays where the map put it.
        sheep.pos[0] = Engine.hitpos[0];
        sheep.pos[2] = Engine.hitpos[2];
        Monster crab = Engine.map_now.enemies[1];
        attack(1196);
        Engine.hero_anistamp -= 400;           // into the hitting frames
        Play.draw(0);
        // The sheep starts with 40 hp, and one hit takes between 20 and 29.
        assertTrue(sheep.hp <= 40 - 20 && sheep.hp >= 40 - 29);
        assertEquals(50, crab.hp);             // out of reach
        assertEquals(1, Engine.attackpointcount);
        // The damage number's fourth value is the hp the hit took.
        assertEquals(40 - sheep.hp, Engine.attackpoints[0][3], 0);
        assertSame(sheep, Engine.statisticenemy);
        assertTrue(Engine.statisticstamp > Engine.timestamp);
        Play.draw(0);
        assertTrue(sheep.hp > 0);              // once a swing

        // With 1 hp any hit kills, and the killed sheep must end in stage 3.
        sheep.hp = 1;
        Engine.hero_stage = 0;
        attack(1196);
        Engine.hero_anistamp -= 400;
        Play.draw(0);
        assertEquals(0, sheep.hp);
        assertEquals(3, sheep.stage);
    }
}
