/*
 * Places the hero at set distances from the hub's two monsters after a new game and checks the
 * crab's stages: waiting, chasing once the hero comes closer, then biting at close range and
 * hurting the hero; the sheep stays in stage 0 and leaves hp untouched.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import allarex.bloodsouls.Objects.Monster;

import org.junit.Test;

public class MonsterTest extends GameTest {

    @Test
    public void aMonsterWaitsChasesAndBites() {
        newGame();
        Monster crab = Engine.map_now.enemies[1];   // type 0 at (-12, 0, 12)
        // 5.5 units from the crab it stays in stage 0; at 3 units it turns to stage 1 and chases.
        placeHero(-12, 6.5f);
        assertEquals(0, crab.stage);
        assertEquals(12, crab.pos[2], 0);           // waiting, not a step
        placeHero(-12, 9);
        assertEquals(1, crab.stage);
        float before = crab.pos[2];
        Play.draw(100);
        assertTrue(crab.pos[2] != before);          // it moves
        // Half a unit in front of it, the crab goes to stage 2 and bites.
        placeHero(crab.pos[0], crab.pos[2] - 0.5f);
        assertEquals(2, crab.stage);
        int hp = Engine.hero_hp;
        crab.anistamp -= 760;                       // a whole bite
        Play.draw(0);
        // A bite takes between 10 and 19 hp and sets the blood stamp.
        assertTrue(hp - Engine.hero_hp >= 10 && hp - Engine.hero_hp <= 19);
        assertTrue(Engine.bloodstamp > Engine.timestamp);
    }

    @Test
    public void theSheepStaysPassive() {
        newGame();
        Monster sheep = Engine.map_now.enemies[0];  // type 4 at (12, 0, -12)
        placeHero(12, -11.5f);
        Play.draw(1000);
        assertEquals(0, sheep.stage);
        assertEquals(12, sheep.pos[0], 0);
        assertEquals(Engine.hero_max_hp, Engine.hero_hp);
    }
}
