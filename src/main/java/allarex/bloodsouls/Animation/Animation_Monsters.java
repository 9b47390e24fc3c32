/*
 * Animates every enemy on the current map and applies the damage their attacks deal. Each monster
 * typ from 0 to 6 has its own method with its own frame ranges. The frame comes from the time
 * since the monster's anistamp, divided by 33. Idle, move and attack clips loop, and the paralysed
 * clip stops on its last frame. Each attack deals damage once per completed cycle, at the moment
 * the clip wraps.
 */
package allarex.bloodsouls.Animation;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Monster;

import java.util.Random;

public class Animation_Monsters
{
    private Engine engine;

    public Animation_Monsters() {
        this.engine = MainActivity.gameengine;
    }

    public void Animate_Monsters()
    {
        // Only the first enemiescount entries are visited. A typ outside 0–6 is skipped and its
        // frame is not changed.
        for (int i=0; i < engine.map_now.enemiescount; i++)
        {
            Monster monster = engine.map_now.enemies[i];
            if (monster.typ == 0) Animate_Monster_1(monster);
            if (monster.typ == 1) Animate_Monster_2(monster);
            if (monster.typ == 2) Animate_Monster_3(monster);
            if (monster.typ == 3) Animate_Monster_4(monster);
            if (monster.typ == 4) Animate_Monster_5(monster);
            if (monster.typ == 5) Animate_Monster_6(monster);
            if (monster.typ == 6) Animate_Monster_7(monster);
        }
    }

    /**
     * In stage 0 the frames are 1–40, in stage 1 they are 41–56, and in stage 2 they are 58–80.
     */
    private void Animate_Monster_1(Monster m)
    {
        // These methods reset anistamp only when a clip wraps. A stage change made elsewhere
        // therefore starts from whatever elapsed time the stamp already holds.
        if (m.anistamp == 0) m.anistamp = engine.timestamp;

        int frame = (int)(engine.timestamp - m.anistamp);
        frame = frame/33;

        //Stage  0 = IDLE  1=Jump 2=Attack 3=Damage Animation

        if (m.stage == 0)   //IDLE
        {
            if (frame>=40){m.anistamp = engine.timestamp; frame=0;}
            m.frame = 1+frame;
        }

        if (m.stage == 1)   //Jump
        {
            if (frame>=16){m.anistamp = engine.timestamp; frame=0;}     //Lauf-Animation --> Muss rhytmisch kürzer als Laufzeit sein
            m.frame = 41+frame;
        }

        if (m.stage == 2)   //Attack
        {
            // Damage is applied when the clip wraps, not on every call, so a monster that stays in
            // stage 2 hits once every 23 frames.
            if (frame>=23)
            {
                m.anistamp = engine.timestamp; frame=0;

                //Beschädiege den Hero
                if (!engine.immortal)
                {
                    // A new Random is created for each hit.
                    Random rand = new Random();

                    // nextInt(10)+10 gives 10 to 19 damage. hero_hp can go below zero here, and
                    // Animation_Hero then treats the hero as dead.
                    int dmg = rand.nextInt(10)+10;
                    engine.hero_hp -= dmg;

                    // The position passed to Bloodscreen is between 500 and 999.
                    int rand_pos = rand.nextInt(500)+500;
                    engine.Controller.Bloodscreen(rand_pos);
                }
            }
            m.frame = 58+frame;
        }

        if (m.stage == 3)   //Paralisiert
        {
            // Paralysis clamps at index 8, so frames 82–90 play once and 90 holds.
            if (frame>=9){frame=8;}
            m.frame = 82+frame;
        }
    }

    private void Animate_Monster_2(Monster m)
    {
        if (m.anistamp == 0) m.anistamp = engine.timestamp;

        int frame = (int)(engine.timestamp - m.anistamp);
        frame = frame/33;

        //Stage  0 = IDLE  1=Jump 2=Attack 3=Damage Animation
        if (m.stage == 0 || m.stage == 1)   //IDLE
        {
            if (frame>=30){m.anistamp = engine.timestamp; frame=0;}
            m.frame = 1+frame;
        }

        if (m.stage == 2)   //Attack
        {
            if (frame>=15) {
                m.anistamp = engine.timestamp; frame = 0;

                if (!engine.immortal)
                {
                    Random rand = new Random();

                    // Hits for this type deal 15 to 34 damage, and the attack clip uses frames
                    // 31–45.
                    int dmg = rand.nextInt(20)+15;
                    engine.hero_hp -= dmg;

                    int rand_pos = rand.nextInt(500)+500;
                    engine.Controller.Bloodscreen(rand_pos);
                }

            }
            m.frame = 31+frame;
        }

        if (m.stage == 3)   //Paralisiert
        {
            // Frames 46–58 play once, and frame 58 is held.
            if (frame>=12){frame=12;}
            m.frame = 46+frame;
        }
    }

    private void Animate_Monster_3(Monster m)
    {
        if (m.anistamp == 0) m.anistamp = engine.timestamp;

        int frame = (int)(engine.timestamp - m.anistamp);
        frame = frame/33;

        //Stage  0 = IDLE  1=Jump 2=Attack 3=Damage Animation
        if (m.stage == 0)   //IDLE
        {
            if (frame>=60){m.anistamp = engine.timestamp; frame=0;}
            m.frame = 1+frame;
        }

        if (m.stage == 1)   //Move
        {
            // The move loop uses frames 61–93.
            if (frame>=33){m.anistamp = engine.timestamp; frame=0;}     //Lauf-Animation --> Muss rhytmisch kürzer als Laufzeit sein
            m.frame = 61+frame;
        }

        if (m.stage == 2)   //Attack
        {
            if (frame>=18){m.anistamp = engine.timestamp; frame=0;

                if (!engine.immortal)
                {
                    Random rand = new Random();

                    // Hits for this type deal 15 to 29 damage, once every 18 frames.
                    int dmg = rand.nextInt(15)+15;
                    engine.hero_hp -= dmg;

                    int rand_pos = rand.nextInt(500)+500;
                    engine.Controller.Bloodscreen(rand_pos);
                }

            }
            m.frame = 95+frame;
        }

        if (m.stage == 3)   //Paralisiert
        {
            if (frame>=13){frame=13;}
            // The clamp at 13 holds frame 127.
            m.frame = 114+frame;
        }
    }

    private void Animate_Monster_4(Monster m)
    {
        if (m.anistamp == 0) m.anistamp = engine.timestamp;

        int frame = (int)(engine.timestamp - m.anistamp);
        frame = frame/33;

        //Stage  0 = IDLE  1=Jump 2=Attack 3=Damage Animation
        if (m.stage == 0)   //IDLE
        {
            if (frame>=60){m.anistamp = engine.timestamp; frame=0;}
            m.frame = 1+frame;
        }

        if (m.stage == 1)   //Move
        {
            if (frame>=20){m.anistamp = engine.timestamp; frame=0;}     //Lauf-Animation --> Muss rhytmisch kürzer als Laufzeit sein
            m.frame = 61+frame;
        }

        if (m.stage == 2)   //Attack
        {
            // The attack wraps at 16 frames, using frames 82–97 of the clip.
            if (frame>=16){m.anistamp = engine.timestamp; frame=0;

                if (!engine.immortal)
                {
                    Random rand = new Random();

                    // Hits for this type deal 15 to 44 damage, the widest range among the monster
                    // types.
                    int dmg = rand.nextInt(30)+15;
                    engine.hero_hp -= dmg;

                    int rand_pos = rand.nextInt(500)+500;
                    engine.Controller.Bloodscreen(rand_pos);
                }
            }
            m.frame = 82+frame;
        }

        if (m.stage == 3)   //Paralisiert
        {
            if (frame>=15){frame=15;}
            m.frame = 99+frame;
        }
    }

    /**
     * Only idle (1–30) and paralysed (30–45) are handled. In stages 1 and 2 this type's frame
     * stays as it is and it deals no damage.
     */
    private void Animate_Monster_5(Monster m)
    {
        if (m.anistamp == 0) m.anistamp = engine.timestamp;

        int frame = (int)(engine.timestamp - m.anistamp);
        frame = frame/33;

        //Stage  0 = IDLE  1=Jump 2=Attack 3=Damage Animation
        if (m.stage == 0)   //IDLE
        {
            if (frame>=30){m.anistamp = engine.timestamp; frame=0;}
            m.frame = 1+frame;
        }

        if (m.stage == 3)   //Paralisiert
        {
            if (frame>=15){frame=15;}
            m.frame = 30+frame;
        }
    }

    private void Animate_Monster_6(Monster m)
    {
        if (m.anistamp == 0) m.anistamp = engine.timestamp;

        int frame = (int)(engine.timestamp - m.anistamp);
        frame = frame/33;

        //Stage  0 = IDLE  1=Jump 2=Attack 3=Damage Animation
        if (m.stage == 0)   //IDLE
        {
            if (frame>=40){m.anistamp = engine.timestamp; frame=0;}
            m.frame = 1+frame;
        }

        if (m.stage == 1)   //Move
        {
            if (frame>=12){m.anistamp = engine.timestamp; frame=0;}     //Lauf-Animation --> Muss rhytmisch kürzer als Laufzeit sein
            m.frame = 41+frame;
        }

        if (m.stage == 2)   //Attack
        {
            if (frame>=13){m.anistamp = engine.timestamp; frame=0;
                if (!engine.immortal)
                {
                    Random rand = new Random();

                    // Hits for this type deal 5 to 9 damage, once every 13 frames.
                    int dmg = rand.nextInt(5)+5;
                    engine.hero_hp -= dmg;

                    int rand_pos = rand.nextInt(500)+500;
                    engine.Controller.Bloodscreen(rand_pos);
                }
            }
            m.frame = 54+frame;
        }

        if (m.stage == 3)   //Paralisiert
        {
            if (frame>=12){frame=12;}
            m.frame = 68+frame;
        }
    }

    private void Animate_Monster_7(Monster m)
    {
        if (m.anistamp == 0) m.anistamp = engine.timestamp;

        int frame = (int)(engine.timestamp - m.anistamp);
        frame = frame/33;

        //Stage  0 = IDLE  1=Jump 2=Attack 3=Damage Animation
        if (m.stage == 0)   //IDLE
        {
            if (frame>=30){m.anistamp = engine.timestamp; frame=0;}
            m.frame = 1+frame;
        }

        if (m.stage == 1)   //Move
        {
            // The move loop for this type has only 7 frames, 31–37.
            if (frame>=7){m.anistamp = engine.timestamp; frame=0;}     //Lauf-Animation --> Muss rhytmisch kürzer als Laufzeit sein
            m.frame = 31+frame;
        }

        if (m.stage == 2)   //Attack
        {
            if (frame>=10){m.anistamp = engine.timestamp; frame=0;
                if (!engine.immortal)
                {
                    Random rand = new Random();

                    // The attack clip uses frames 39–48, and each completed cycle deals 5 to 9
                    // damage.
                    int dmg = rand.nextInt(5)+5;
                    engine.hero_hp -= dmg;

                    int rand_pos = rand.nextInt(500)+500;
                    engine.Controller.Bloodscreen(rand_pos);
                }
            }
            m.frame = 39+frame;
        }

        if (m.stage == 3)   //Paralisiert
        {
            // The clamp at 10 holds frame 60.
            if (frame>=10){frame=10;}
            m.frame = 50+frame;
        }


    }

}
