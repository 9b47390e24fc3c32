package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EffectsTest extends GameTest {

    @Test
    public void anExpiredSplashLeavesTheNextOneWhole() {
        long now = System.currentTimeMillis();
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
}
