/*
 * Sets each saved value, calls SaveGame, overwrites them with other values, then checks that
 * LoadGame brings back the name and availability flag and LoadHero the rest. The name is the only
 * value checked after LoadGame alone.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveLoadTest extends GameTest {

    @Test
    public void whatIsSavedLoadsBackUnderTheSameKeys() {
        Engine.hero_name = "CARA";
        // Far entries of the npcs and startscripts arrays are checked, not only the first.
        Engine.npcs[29] = 4;
        Engine.startscripts[9] = 5;
        Engine.hero_basic_hp = 110;
        Engine.hero_basic_power = 120;
        Engine.hero_basic_mana = 130;
        Engine.hero_basic_herzplus = 60;
        Engine.hero_basic_attack = 14;
        Engine.hero_helmnr = 2;
        Engine.hero_waffennr = 0;
        Engine.hero_stufe = 4;
        Engine.hero_bloodsouls = 3;
        Engine.map_now.mapnumber = 2;
        Engine.teleporter_map = 4;
        Engine.teleport_id = 1;
        Engine.SaveLoad.SaveGame();

        // Every value is changed to 0, 9 or empty, so one that isn't loaded back keeps a wrong
        // value and fails.
        Engine.hero_name = "";
        Engine.npcs[29] = Engine.startscripts[9] = Engine.hero_basic_hp = Engine.hero_basic_power = Engine.hero_basic_mana = 0;
        Engine.hero_basic_herzplus = Engine.hero_basic_attack = Engine.hero_helmnr = Engine.hero_stufe = Engine.hero_bloodsouls = 0;
        Engine.map_now.mapnumber = Engine.teleporter_map = Engine.teleport_id = Engine.hero_waffennr = 9;
        Engine.SaveLoad.LoadGame();
        assertTrue(Engine.savedgameavailable);
        assertEquals("CARA", Engine.hero_name);
        Engine.SaveLoad.LoadHero();
        assertEquals(4, Engine.npcs[29]);
        assertEquals(5, Engine.startscripts[9]);
        assertEquals(110, Engine.hero_basic_hp);
        assertEquals(120, Engine.hero_basic_power);
        assertEquals(130, Engine.hero_basic_mana);
        assertEquals(60, Engine.hero_basic_herzplus);
        assertEquals(14, Engine.hero_basic_attack);
        assertEquals(2, Engine.hero_helmnr);
        assertEquals(0, Engine.hero_waffennr);
        assertEquals(4, Engine.hero_stufe);
        assertEquals(3, Engine.hero_bloodsouls);
        assertEquals(2, Engine.map_now.mapnumber);
        assertEquals(4, Engine.teleporter_map);
        assertEquals(1, Engine.teleport_id);
    }
}
