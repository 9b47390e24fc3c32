/*
 * Advances the hero sprite using the shared engine clock. A stage number picks the clip, and the
 * time since hero_anistamp picks the frame within that clip. The frame goes to engine.body.frame
 * and is then copied to the equipment layers. Looping clips restart by resetting the stamp, and
 * one-shot clips end by returning the stage to 0.
 */
package allarex.bloodsouls.Animation;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;

public class Animation_Hero {
    private Engine engine;

    /**
     * The engine reference is taken from MainActivity.gameengine once, so that field must be set
     * before this object is built.
     */
    public Animation_Hero() {
        this.engine = MainActivity.gameengine;
    }

    /**
     * Stages 3 and 4 are left as they are. Otherwise a set cross flag forces walking (1) for any
     * stage below 5.
     */
    public void Animate_Hero(){
        //Stufe: 0=IDLE; 1=Laufen; 2=Sterben; 3=Magie; 4=Pfeil&Bogen

        if (engine.hero_stage == 4) engine.hero_stage = 4; else
        if (engine.hero_stage == 3) engine.hero_stage = 3; else
        if (engine.cross && engine.hero_stage < 5) engine.hero_stage = 1;


        // This check comes after the stage choice, so zero or negative hit points override every
        // stage.
        if (engine.hero_hp<=0) engine.hero_stage = 2;      //Hero Tot

        // A stamp of 0 means no clip has started yet, so the clip begins at the current clock.
        if (engine.hero_anistamp == 0) engine.hero_anistamp = engine.timestamp;

        int frame = (int)(engine.timestamp - engine.hero_anistamp);
        // Each 33 clock units of elapsed time advance one frame. For example, 700 units gives
        // frame 21.
        frame = frame/33;


        if (engine.hero_stage == 0)
        {
            if (frame>=60){engine.hero_anistamp = engine.timestamp; frame=0;}
            engine.body.frame = frame;
        }

        if (engine.hero_stage == 1)
        {
            // A crossdist below 35 plays the 24-frame loop at 61–84. Otherwise it plays the
            // 16-frame loop at 86–101.
            if (engine.crossdist < 35) {
                if (frame>=24){engine.hero_anistamp = engine.timestamp; frame=0;}
                engine.body.frame = 61+frame;
            }
            else {
                 if (frame>=16){engine.hero_anistamp = engine.timestamp; frame=0;}
                engine.body.frame = 86+frame;
            }

        }

        if (engine.hero_stage == 2)
        {
            // Dying never loops. The index stops at 18 and holds frame 313.
            if (frame>=18){frame=18;}
            engine.body.frame = 295+frame;
        }

        if (engine.hero_stage == 3)
        {
            if (engine.kampfposition == 1)
            {
                // When the clip ends, the stage returns to 0 but frame is not reset, so this call
                // draws one frame past the end, e.g. 121+29=150. A kampfposition outside 1–4
                // leaves body.frame unchanged.
                if (frame>=29){engine.hero_anistamp = engine.timestamp; engine.hero_stage = 0;}
                engine.body.frame = 121+frame;
            }

            if (engine.kampfposition == 2)
            {
                if (frame>=25){engine.hero_anistamp = engine.timestamp; engine.hero_stage = 0;}
                engine.body.frame = 151+frame;
            }

            if (engine.kampfposition == 3)
            {
                if (frame>=26){engine.hero_anistamp = engine.timestamp; engine.hero_stage = 0;}
                engine.body.frame = 177+frame;
            }

            if (engine.kampfposition == 4)
            {
                if (frame>=53){engine.hero_anistamp = engine.timestamp; engine.hero_stage = 0;}
                engine.body.frame = 203+frame;
            }
        }

        if (engine.hero_stage == 4)
        {
            if (frame>=17){engine.hero_anistamp = engine.timestamp; engine.hero_stage = 0;}
            engine.body.frame = 103+frame;
        }

        if (engine.hero_stage == 5)
        {
            if (frame>=37){engine.hero_anistamp = engine.timestamp; engine.hero_stage = 0;}
            engine.body.frame = 258+frame;
        }

        if (engine.hero_stage == 6)
        {
            if (frame>=20){engine.hero_anistamp = engine.timestamp; engine.hero_stage = 0;}
            engine.body.frame = 314+frame;
        }

        if (engine.hero_stage == 7)
        {
            if (frame>=25){engine.hero_anistamp = engine.timestamp; engine.hero_stage = 0;}
            engine.body.frame = 178+frame;
        }



        //Übertrage Frames zu Waffe+Helm+Hose
        engine.helme[engine.hero_helmnr].frame = engine.body.frame;
        engine.hose.frame = engine.body.frame;
        engine.waffen[engine.hero_waffennr].frame = engine.body.frame;

    }

}
