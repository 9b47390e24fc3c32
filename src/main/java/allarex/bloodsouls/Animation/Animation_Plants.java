/*
 * Loops each plant on the current map through its own frame range. The loop length is chosen by
 * obnr, and startframe sets an offset so that plants of one kind are not in step.
 */
package allarex.bloodsouls.Animation;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.MultiUseObject;

public class Animation_Plants {
    private Engine engine;

    public Animation_Plants() {
        this.engine = MainActivity.gameengine;
    }

    public void Animate_Plants()
    {
        for (int i=0; i < engine.map_now.plantcount; i++)
        {
            MultiUseObject plant = engine.map_now.plants[i];

            // The stamp is placed startframe*33 units in the past, so the first frame equals
            // startframe. For example, startframe 10 starts at frame 10.
            if (plant.anistamp == 0) plant.anistamp = engine.timestamp - plant.startframe*33;

            int frame = (int)(engine.timestamp - plant.anistamp);
            frame = frame/33;

            // The default loop is 120 frames. obnr 1 uses 13, obnr 2 uses 301, and obnr 3 to 5 use
            // 201.
            int max = 120;

            if (plant.obnr == 1) max = 13;

            if (plant.obnr == 2) max = 301;

            if (plant.obnr == 3 || plant.obnr == 4 || plant.obnr == 5) max = 201;

            // After a wrap the stamp is the current clock, so later loops start at frame 0 and the
            // offset is not applied again.
            if (frame>=max){plant.anistamp = engine.timestamp; frame=0;}
            plant.frame = frame;
        }
    }
}
