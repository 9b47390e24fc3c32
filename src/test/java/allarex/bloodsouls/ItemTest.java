/*
 * Drops weapon 2 near the hero, then checks that the swap is offered only close to it, that the
 * tap at (640, 640) equips it and leaves the worn weapon 1 in its place, and that stats are
 * recomputed.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ItemTest extends GameTest {

    @Test
    public void aDroppedItemNearbyIsSwappedForTheOneWorn() {
        newGame();
        Engine.items[0] = new float[]{3, 0, 3, 1, 2};        // weapon 2 lies at (3, 0, 3)
        Engine.itemcount = 1;
        placeHero(0, 0);
        assertFalse(Engine.canChangeItem);
        placeHero(2.5f, 3);
        assertTrue(Engine.canChangeItem);
        Play.tap(640, 640);
        assertEquals(2, Engine.hero_waffennr);
        // The item's number is now 1, the weapon worn before.
        assertEquals(1, Engine.items[0][4], 0);
        assertEquals(10 + 0 + 12, Engine.hero_attack);
        assertEquals(100 + 10 - 5, Engine.hero_max_power);
    }
}
