/*
 * Fills the static splash and damage-number arrays by hand, each float row paired with a stamp in
 * a parallel array, and checks what one drawn frame does to them. Expired entries are removed
 * while later ones shift down intact, a splash fades on its last frame, AddSplash keeps at most
 * fifty, and damage numbers expire one per frame.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;

import allarex.bloodsouls.Automation.Auto_Fight;
import allarex.bloodsouls.RenderEngine.Draw_Particles;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EffectsTest extends GameTest {

    @Test
    public void anExpiredSplashLeavesTheNextOneWhole() {
        long now = System.currentTimeMillis();
        // Splash 0 is 5 s old and must expire in this frame; splash 1 is fresh and must move into
        // slot 0 with every value kept.
        Engine.splashes[0] = new float[]{1, 0, 1, 10, 0, 0.3f};
        Engine.splashstamps[0] = now - 5000;
        Engine.splashes[1] = new float[]{2, 0, 2, 20, 2, 1f};
        Engine.splashstamps[1] = now;
        Engine.splashcount = 2;
        Play.draw(0);
        assertEquals(1, Engine.splashcount);
        assertEquals(2, Engine.splashes[0][4], 0);
        assertEquals(1f, Engine.splashes[0][5], 0);
        assertEquals(20, Engine.splashes[0][3], 0);
    }

    @Test
    public void aSplashAtItsLastFrameFadesButNotTheNext() {
        Engine.splashes[0] = new float[]{1, 0, 1, 10, 0, 0.3f};
        // Stamps are measured from Engine.timestamp here; 500 ms puts splash 0 on its last frame,
        // drawn at alpha 0.5, while the fresh one stays at 1.
        Engine.splashstamps[0] = Engine.timestamp - 500;
        Engine.splashes[1] = new float[]{2, 0, 2, 20, 0, 1f};
        Engine.splashstamps[1] = Engine.timestamp;
        Engine.splashcount = 2;
        float[] alpha = {0};
        List<Float> alphas = new ArrayList<>();
        // Records the alpha from the last glColor4f at each glDrawElements, giving one alpha per
        // drawn splash, in order.
        new Draw_Particles().Draw_BloodSplashes(watchedGL((name, args) -> {
            if (name.equals("glColor4f")) alpha[0] = (Float) args[3];
            if (name.equals("glDrawElements")) alphas.add(alpha[0]);
        }));
        assertEquals(Arrays.asList(0.5f, 1f), alphas);
    }

    @Test
    public void atMostFiftySplashesAreKept() {
        Auto_Fight fight = new Auto_Fight();
        // Adds 51 type-2 splashes; the 51st, i = 50, is dropped, so slot 49 still holds i = 49.
        for (int i = 0; i < 51; i++) fight.AddSplash(i, 0, 0, 2, System.currentTimeMillis());
        assertEquals(50, Engine.splashcount);
        assertEquals(49, Engine.splashes[49][0], 0);
        assertEquals(1, Engine.splashes[49][5], 0);            // type 2 at full scale
    }

    @Test
    public void anExpiredDamageNumberGoesOneAFrame() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            // Numbers 0 and 1 are a second old, number 2 is fresh.
            Engine.attackpoints[i] = new float[]{i, 0, 0, 10 + i, 1};
            Engine.attackstamps[i] = i == 2 ? now : now - 1000;
        }
        Engine.attackpointcount = 3;
        Play.draw(0);
        // Only one expired number goes per frame: the first frame drops number 1 and leaves number
        // 0 in slot 0, and the fresh one moves to slot 1.
        assertEquals(2, Engine.attackpointcount);
        assertEquals(0, Engine.attackpoints[0][0], 0);
        assertEquals(12, Engine.attackpoints[1][3], 0);        // the fresh one moved down
        Play.draw(0);
        // The next frame drops number 0, and the fresh one moves to slot 0.
        assertEquals(1, Engine.attackpointcount);
        assertEquals(12, Engine.attackpoints[0][3], 0);
    }
}
