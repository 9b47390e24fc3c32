/*
 * Calls RecalcHeroVars directly on the reset Engine state and checks that each maximum is its
 * basic value plus the helm and weapon columns, mana included. The flag decides refilling: true
 * sets current values to their maxima, false only lowers those above a new maximum.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HeroValuesTest extends GameTest {

    @Test
    public void everyStatAddsItsHelmAndWeaponColumnsManaToo() {
        Engine.hero_helmnr = 0;   // titan: mana -5
        Engine.hero_waffennr = 0; // mana -5
        Engine.Automation.AH.RecalcHeroVars(true);
        assertEquals(100 + 5, Engine.hero_max_hp);
        assertEquals(100 + 0 + 0, Engine.hero_max_power);
        assertEquals(100 - 5 - 5, Engine.hero_max_mana);
        assertEquals(50 + 10, Engine.hero_herzplus);
        assertEquals(10 + 5, Engine.hero_attack);
        // Refilled, mana equals its new maximum of 90.
        assertEquals(90, Engine.hero_mana);
    }

    @Test
    public void withoutRefillingValuesOnlyComeDownToANewMaximum() {
        Engine.hero_hp = 40;
        // 116 is the old maximum power; the new maximum of 105 pulls it down while hp 40 stays.
        Engine.hero_power = 116;
        Engine.hero_waffennr = 2; // power -5, heart -2, attack +12
        Engine.Automation.AH.RecalcHeroVars(false);
        assertEquals(40, Engine.hero_hp);
        assertEquals(100 + 10 - 5, Engine.hero_max_power);
        assertEquals(105, Engine.hero_power);
        assertEquals(10 + 0 + 12, Engine.hero_attack);
        Engine.Automation.AH.RecalcHeroVars(true);
        assertEquals(Engine.hero_max_hp, Engine.hero_hp);
    }
}
