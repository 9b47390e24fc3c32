/*
 * Checks the angle helpers of Functions without starting a game. VectorToRadian returns degrees, 0
 * for (0, -1) and growing clockwise through 90 at (1, 0), 180 at (0, 1) and 270 at (-1, 0);
 * RadianToVector points along a given angle and converts back.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FunctionsTest {

    private final Functions f = new Functions();

    @Test
    public void vectorToRadianGivesTheQuartersAndTheirBoundaries() {
        assertEquals(90, f.VectorToRadian(1, 0), 1e-3);
        assertEquals(135, f.VectorToRadian(1, 1), 1e-3);
        assertEquals(180, f.VectorToRadian(0, 1), 1e-3);
        assertEquals(225, f.VectorToRadian(-1, 1), 1e-3);
        assertEquals(315, f.VectorToRadian(-1, -1), 1e-3);
        assertEquals(0, f.VectorToRadian(0, -1), 1e-3);
        assertEquals(45, f.VectorToRadian(1, -1), 1e-3);
    }

    @Test
    public void straightLeftIsBetweenItsNeighbours() {
        // A slightly positive y gives just under 270 and a slightly negative one just over, with
        // exactly 270 between.
        assertEquals(269.9, f.VectorToRadian(-1, 0.001f), 0.05);
        assertEquals(270, f.VectorToRadian(-1, 0), 1e-3);
        assertEquals(270.1, f.VectorToRadian(-1, -0.001f), 0.05);
    }

    @Test
    public void radianToVectorPointsAlongTheAngleAndBackAgain() {
        // Runs from -360 to 720 in steps of 15, so negative angles and those past one turn are
        // covered too.
        for (int r = -360; r <= 720; r += 15) {
            float[] v = f.RadianToVector(r);
            // Only direction is compared, so the vector is divided by its length first.
            double len = Math.hypot(v[0], v[1]);
            assertEquals("x at " + r, Math.sin(Math.toRadians(r)), v[0] / len, 1e-4);
            assertEquals("y at " + r, -Math.cos(Math.toRadians(r)), v[1] / len, 1e-4);
            // ((r % 360) + 360) % 360 maps -15 to 345 and 375 to 15, and % 360 on the result makes
            // 360 count as 0.
            assertEquals("back at " + r, ((r % 360) + 360) % 360, f.VectorToRadian(v[0], v[1]) % 360, 1e-3);
        }
    }
}
