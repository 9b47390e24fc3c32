/*
 * Two helpers convert between an angle in degrees and a 2D direction, using the same convention: 0
 * points along negative y and 90 along positive x.
 */
package allarex.bloodsouls;

public class Functions {

    // GET VECTOR FROM RADIANT////////////////////////////////////////////////
    public float[] RadianToVector(float radiant) {
        float[] vector = new float[2];
        double x = 0;
        double y = 0;
        // Brings the angle into the range 0 to 360, one full turn per loop pass; 360 itself is
        // left unchanged.
        while (radiant < 0) {
            radiant = radiant + 360;
        }
        while (radiant > 360) {
            radiant = radiant - 360;
        }

        // The vectors are not unit length. For example, 0 gives (0,-2), 45 gives (1,-tan
        // 45)=(1,-1), 90 gives (2,0), 135 gives (1,1) and 180 gives (0,1).
        if (radiant == 0) {
            y = -2;
        } else if (radiant < 90) {
            x = 1;
            y = -Math.tan(Math.toRadians(90 - radiant));
        } else if (radiant == 90) {
            x = 2;
        } else if (radiant < 180) {
            x = 1;
            y = Math.tan(Math.toRadians(radiant - 90));
        } else if (radiant == 180) {
            y = 1;
        } else if (radiant < 270) {
            x = -1;
            y = Math.tan(Math.toRadians(270 - radiant));
        } else if (radiant == 270) {
            x = -1;
        } else {
            x = -1;
            y = -Math.tan(Math.toRadians(radiant - 270));
        }
        vector[0] = (float) x;
        vector[1] = (float) y;
        return vector;
    }

    // GET RADIANT FROM VECTOR////////////////////////////////////////////////
    public float VectorToRadian(float x, float y) {
        double radiant = 0;
        if (x > 0) {
            radiant = Math.toDegrees(Math.atan(y / x));
        } else if (x < 0 && y >= 0) {
            radiant = Math.toDegrees(Math.atan((y / x)) + Math.PI);
        } else if (x < 0 && y < 0) {
            radiant = Math.toDegrees(Math.atan((y / x)) - Math.PI);
        } else if (x == 0 && y > 0) {
            radiant = 90;
        } else if (x == 0 && y < 0) {
            radiant = -90;
        }
        // Rotates the result so that 0 points along negative y, matching RadianToVector. For
        // example, (0,-1) gives -90+90=0, and (-1,-1) gives -135+90=-45, which wraps to 315.
        radiant = radiant + 90;
        if (radiant < 0) {
            radiant = radiant + 360;
        }
        if (radiant > 360) {
            radiant = radiant - 360;
        }
        return (float) radiant;
    }
}
