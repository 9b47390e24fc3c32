/*
 * Animates each interactive object on the current map. Each object keeps its own anistamp, and
 * obnr selects the kind of object. iostage is a small state machine: some stages loop, some play
 * once and advance the stage, and some hold a fixed frame. The checks are plain ifs, not else-ifs,
 * so a stage changed in one block is drawn again by a later block in the same call.
 */
package allarex.bloodsouls.Animation;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.MultiUseObject;

public class Animation_IOs {
    private Engine engine;

    public Animation_IOs() {
        this.engine = MainActivity.gameengine;
    }

    public void Animate_IOs()
    {

        // Only the first iocount entries of ios are visited.
        for (int i=0; i < engine.map_now.iocount; i++)
        {
            MultiUseObject obj = engine.map_now.ios[i];

            // Each object starts its clip the first time it is seen, even when its obnr or iostage
            // matches no block below, in which case its frame is left unchanged.
            if (obj.anistamp == 0) obj.anistamp = engine.timestamp;

            int new_frame = (int)(engine.timestamp - obj.anistamp);
            // The time since the stamp is divided by 33 to get the frame index, the same scale the
            // hero and monster animators use.
            new_frame = new_frame/33;

            if (obj.obnr == 3)
            {
                if (obj.iostage == 0)   //Geschlossene Kiste
                {
                    if (new_frame>=60){obj.anistamp = engine.timestamp; new_frame=0;}
                    obj.frame = new_frame;
                }

                if (obj.iostage == 1)   //Öffnen
                {
                    // Opening leads after 60 frames to the action phase, stage 2, and on to the open
                    // chest.
                    if (new_frame>=60){obj.anistamp = engine.timestamp; obj.iostage = 2; new_frame=0;}
                    obj.frame = 61+new_frame;
                }

                if (obj.iostage == 2)   //Aktionsphase
                {
                    // new_frame is not reset here, so the stage 3 block below runs in the same
                    // call with 25, which is at least 1; it resets and draws 146.
                    if (new_frame>=25){obj.anistamp = engine.timestamp; obj.iostage=3;}
                    obj.frame = 121+new_frame;
                }

                if (obj.iostage == 3)   //Offene Kiste
                {
                    // Any elapsed frame resets the stamp, so the open chest always shows frame
                    // 146.
                    if (new_frame>=1){obj.anistamp = engine.timestamp; new_frame=0;}
                    obj.frame = 146+new_frame;
                }
            }

            if (obj.obnr == 4)
            {
                if (obj.iostage == 0)   //Geschlossene Tür
                {
                    if (new_frame>=60){obj.anistamp = engine.timestamp; new_frame=0;}
                    obj.frame = new_frame;
                }

                if (obj.iostage == 1)   //Öffnen
                {
                    // At 74 the stage becomes 2 and the block below overrides 61+74=135 with the
                    // held frame 136.
                    if (new_frame>=74){obj.anistamp = engine.timestamp; obj.iostage=2;}
                    obj.frame = 61+new_frame;
                }

                if (obj.iostage == 2)   //Offene Tür
                {
                    obj.frame = 136;
                }
            }

            if (obj.obnr == 6)
            {
                if (obj.iostage == 0)   //Blume
                {
                    if (new_frame>=60){obj.anistamp = engine.timestamp; new_frame=0;}
                    obj.frame = new_frame;
                }

                if (obj.iostage == 1)   //Hinsetzen
                {
                    if (new_frame>=40){obj.anistamp = engine.timestamp; obj.iostage=2;}
                    obj.frame = 60+new_frame;
                }

                if (obj.iostage == 2)   //Im Sitzen
                {
                    if (new_frame>=60){obj.anistamp = engine.timestamp; new_frame=0;}
                    obj.frame = 100+new_frame;
                }

                if (obj.iostage == 3)   //Aufstehen
                {
                    // Standing up returns to stage 0. That block comes earlier in this method, so
                    // it only starts looping on the next call.
                    if (new_frame>=40){obj.anistamp = engine.timestamp; obj.iostage=0;}
                    obj.frame = 160+new_frame;
                }

                if (obj.iostage == 4)   //UFO hochziehen
                {
                    // The stage 4 clip covers frames 197–316 before returning to stage 0.
                    if (new_frame>=119){obj.anistamp = engine.timestamp; obj.iostage=0;}
                    obj.frame = 197+new_frame;
                }
            }

            if (obj.obnr == 7)
            {

                if (obj.iostage == 0)   //Tür verschlossen
                {
                    // The stamp is pinned to the current clock while locked, so stage 1 starts its
                    // clip from frame 0 whenever the stage changes.
                    obj.anistamp = engine.timestamp;
                    new_frame=0;
                    obj.frame = new_frame;
                }

                if (obj.iostage == 1)   //Öffnet sich langsam
                {
                    // Frames 0–83 play once; on completion stage 2 holds frame 83.
                    if (new_frame>=83){obj.anistamp = engine.timestamp; obj.iostage=2;}
                    obj.frame = new_frame;
                }

                if (obj.iostage == 2)   //geöffnet
                {
                    obj.frame = 83;
                }
            }

            if (obj.obnr == 8)
            {
                if (obj.iostage == 0)   //Steine
                {
                    if (new_frame>=60){obj.anistamp = engine.timestamp; new_frame=0;}
                    obj.frame = new_frame;
                }

                if (obj.iostage == 1)   //Zu Boden stürzen
                {
                    if (new_frame>=21){obj.anistamp = engine.timestamp; obj.iostage=2;}
                    obj.frame = 60+new_frame;
                }

                if (obj.iostage == 2)   //Boden
                {
                    obj.frame = 81;
                }

                if (obj.iostage == 3)
                {
                    // Stage 3 plays frames 86–104 and then goes back to the looping stage 0.
                    if (new_frame>=18){obj.anistamp = engine.timestamp; obj.iostage=0;}
                    obj.frame = 86+new_frame;
                }
            }


            if (obj.obnr == 2)
            {
                if (obj.iostage == 0)   //Ast
                {
                    obj.frame = 0;
                }

                if (obj.iostage == 1)   //Abfallen
                {
                    // After frame 19 the stage becomes 2, which keeps showing 19.
                    if (new_frame>=19){obj.anistamp = engine.timestamp; obj.iostage=2;}
                    obj.frame = new_frame;
                }

                if (obj.iostage == 2)   //Wegerl
                {
                    obj.frame = 19;
                }
            }


            if (obj.obnr == 9)
            {
                if (obj.iostage == 0)   //Käfig
                {
                    obj.frame = 0;
                }

                if (obj.iostage == 1)   //Auffahren
                {
                    // When the clip reaches 42 it moves to stage 2, and the stage 2 block in the
                    // same call replaces that with the held frame 44.
                    if (new_frame>=42){obj.anistamp = engine.timestamp; obj.iostage=2;}
                    obj.frame = new_frame;
                }

                if (obj.iostage == 2)   //Aufgefahren
                {
                    obj.frame = 44;
                }
            }


            if (obj.obnr == 0)
            {
                if (obj.iostage == 0)   //Stein
                {
                    obj.frame = 0;
                }

                if (obj.iostage == 1)   //Abschmieren
                {
                    // Frames 0–8 play once; stage 2 then holds frame 8.
                    if (new_frame>=8){obj.anistamp = engine.timestamp; obj.iostage=2;}
                    obj.frame = new_frame;
                }

                if (obj.iostage == 2)   //Boden
                {
                    obj.frame = 8;
                }
            }
        }
    }
}
