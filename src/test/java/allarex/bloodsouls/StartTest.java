/*
 * Checks the state Play.start leaves: engine stage 2, main menu 1 on menu map 99, and hero values
 * from helm 1 and weapon 1 refilled. Also checks that BACK finishes the activity only as a real
 * key event, not through Play.key.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

public class StartTest extends GameTest {

    @Test
    public void loadingScreenLeadsToTheMainMenuOnTheMenuMap() {
        assertEquals(2, Engine.engine_stage);
        assertEquals(1, Engine.mainmenu);
        assertEquals(99, Engine.map_now.mapnumber);
        // helm 1 (plate) and weapon 1 from the equipment tables, refilled
        assertEquals(100 - 2 + 0, Engine.hero_max_hp);
        // 100 basic power, plus 10 from the helm and 6 from the weapon.
        assertEquals(100 + 10 + 6, Engine.hero_max_power);
        assertEquals(100 - 5 + 0, Engine.hero_max_mana);
        assertEquals(50 + 3 + 0, Engine.hero_herzplus);
        assertEquals(10 + 0 + 10, Engine.hero_attack);
        assertEquals(Engine.hero_max_power, Engine.hero_power);
    }

    @Test
    public void theBackKeyLeavesTheGameButAGamepadsDoesNot() throws Exception {
        Play.key("BACK");
        assertFalse(Play.activity.isFinishing());
        // Both the down and up events go through the activity, as a real key press.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
            Play.activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        assertTrue(Play.activity.isFinishing());
    }
}
