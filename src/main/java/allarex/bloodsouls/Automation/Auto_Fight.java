/*
 * Resolves the hero's attacks on the monsters of the current map, both the timed area effect
 * started by Fluch and the weapon swing. CalcStabPosition turns the weapon vertex for the current
 * animation frame into the world point engine.hitpos, which HitMonsters then tests against each
 * living monster. Both damage paths lower monster hp, and a monster brought to zero or below is
 * switched to stage 3 with its death time set. Each hit also queues visual feedback in the
 * engine's shared attackpoints, splashes and items tables through the Add/Drop helpers, each of
 * which appends at its count and raises it.
 */
package allarex.bloodsouls.Automation;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Monster;

import java.util.Random;

public class Auto_Fight {

    private Engine engine = MainActivity.gameengine;

    public Auto_Fight() {
    }

    /**
     * Calculates Monster Hits when Fluch was casted
     */
    public void Fluch() {
        // Runs only while the hero is in stage 6 with a pending stamp, and fires once 500
        // timestamp units after hero_fluchstamp. Clearing the stamp first keeps it from firing
        // again on later frames.
        if (engine.hero_stage == 6 && (engine.hero_fluchstamp) > 0) {
            if (engine.hero_fluchstamp + 500 < engine.timestamp) {
                engine.hero_fluchstamp = 0;
                for (int i = 0; i < engine.map_now.enemiescount; i++) {
                    Monster m = engine.map_now.enemies[i];
                    // Reaches every living monster within 10 units of the camera, measured on the
                    // x-z plane only, so height is ignored.
                    if (m.hp > 0 &&
                            Math.sqrt((engine.campos[0] - m.pos[0]) * (engine.campos[0] - m.pos[0]) + (engine.campos[2] - m.pos[2]) * (engine.campos[2] - m.pos[2])) < 10) {
                        engine.pool.play(engine.wavs[10], 0.5f, 0.5f, 1, 0, 1.0f);
                        int attack = engine.hero_attack;
                        // A monster with 30 hp or less is left at exactly 1 hp, e.g. hp 20 gives
                        // attack 19 and hp 1. Only monsters above 30 hp can die here, when
                        // hero_attack is at least their hp.
                        if (m.hp <= 30)
                            attack = m.hp - 1;
                        m.hp -= attack;
                        AddAttackPoint(m.pos[0], 1 + m.pos[1], m.pos[2], attack, 1, engine.timestamp);
                        AddSplash(m.pos[0], m.pos[1], m.pos[2], 2, engine.timestamp);
                        AddSplash(m.pos[0], m.pos[1], m.pos[2], 2, engine.timestamp);
                        if (m.hp <= 0) {
                            m.stage = 3;
                            m.start = engine.timestamp;
                            m.deathstamp = engine.timestamp;
                            m.hp = 0;
                        }
                    }
                }
            }
        }
    }


    /**
     * Calculates Monster Hits when Hero hit them
     */
    public void HitMonsters() {
        if (engine.hero_stage==3) {
            boolean hitframe = false;
            // The elapsed animation time divided by 33 gives a frame index, and each kampfposition
            // has its own window of frames that can land. For example, 400 units elapsed gives
            // frame 12, which counts for positions 1 and 2 but not for 3 or 4.
            if ((int) (engine.timestamp - engine.hero_anistamp) / 33 >= 10 && (int) (engine.timestamp - engine.hero_anistamp) / 33 <= 16 && engine.kampfposition == 1)
                hitframe = true;
            if ((int) (engine.timestamp - engine.hero_anistamp) / 33 >= 5 && (int) (engine.timestamp - engine.hero_anistamp) / 33 <= 13 && engine.kampfposition == 2)
                hitframe = true;
            if ((int) (engine.timestamp - engine.hero_anistamp) / 33 >= 14 && (int) (engine.timestamp - engine.hero_anistamp) / 33 <= 16 && engine.kampfposition == 3)
                hitframe = true;
            if ((int) (engine.timestamp - engine.hero_anistamp) / 33 >= 23 && (int) (engine.timestamp - engine.hero_anistamp) / 33 <= 36 && engine.kampfposition == 4)
                hitframe = true;
            // Position 4 calls Controller.ResetGotHits once, at frame 30 or later. The secondhit
            // flag keeps it to one call, and nothing in this method clears that flag.
            if ((int) (engine.timestamp - engine.hero_anistamp) / 33 >= 30 && engine.kampfposition == 4 && !engine.secondhit) {
                engine.secondhit = true;
                engine.Controller.ResetGotHits();
            }
            if (hitframe) {
                for (int i = 0; i < engine.map_now.enemiescount; i++) {
                    Monster m = engine.map_now.enemies[i];
                    // The gothit flag limits a monster to one hit until it is cleared. Reach is
                    // under 0.7 units from hitpos on the x-z plane.
                    if (m.gothit == false && m.hp > 0 && Math.sqrt((m.pos[0] - engine.hitpos[0]) * (m.pos[0] - engine.hitpos[0]) + (m.pos[2] - engine.hitpos[2]) * (m.pos[2] - engine.hitpos[2])) < 0.7) {
                        m.gothit = true;
                        engine.pool.play(engine.wavs[1], 0.5f, 0.5f, 1, 0, 1.0f);
                        Random r = new Random();
                        // Damage is a random 0..9 plus hero_attack, plus 10 in position 4. For
                        // example, a roll of 7 with attack 15 in position 4 gives 32.
                        int damage = r.nextInt(10);
                        damage += engine.hero_attack;
                        if (engine.kampfposition==4)
                            damage +=10;
                        m.hp -= damage;
                        engine.statisticstamp = engine.timestamp + 1000;
                        engine.statisticenemy = m;
                        AddAttackPoint(m.pos[0], 1 + m.pos[1], m.pos[2], damage, 1, engine.timestamp);
                        // Each of the five draws has a 1-in-10 chance of a type 0 splash and a
                        // 1-in-10 chance of a type 1 splash, so a hit may show none.
                        for (int ii = 0; ii < 5; ii++) {
                            int hitdirection = r.nextInt(10);
                            if (hitdirection == 1)
                                AddSplash(m.pos[0], m.pos[1], m.pos[2], 0, engine.timestamp);
                            if (hitdirection == 0)
                                AddSplash(m.pos[0], m.pos[1], m.pos[2], 1, engine.timestamp);
                        }
                        if (m.hp <= 0) {
                            AddSplash(m.pos[0], m.pos[1], m.pos[2], 0, engine.timestamp);
                            AddSplash(m.pos[0], m.pos[1], m.pos[2], 0, engine.timestamp);
                            AddSplash(m.pos[0], m.pos[1], m.pos[2], 0, engine.timestamp);
                            AddSplash(m.pos[0], m.pos[1], m.pos[2], 1, engine.timestamp);
                            AddSplash(m.pos[0], m.pos[1], m.pos[2], 1, engine.timestamp);
                            engine.pool.play(engine.wavs[2], 0.5f, 0.5f, 1, 0, 1.0f);
                            m.stage = 3;
                            m.start = engine.timestamp;
                            m.deathstamp = engine.timestamp;
                            m.hp = 0;
                            // A killed monster has a 1-in-10 chance to drop an item.
                            if (r.nextInt(10)==0)
                                DropItem(m);
                        }
                    }
                }
            }
        }
    }


    /**
     * Determines the Position of the Weapon to Calculate collisions
     */
    public void CalcStabPosition() {
        float x,len,scale;
        // Uses the vertex of the current weapon model at index body.frame as the blade point,
        // relative to the hero.
        float vertices[][] = engine.waffen[engine.hero_waffennr].vertexList;
        x=vertices[engine.body.frame][0];
        len=(float) Math.sqrt(x*x+vertices[engine.body.frame][2]*vertices[engine.body.frame][2]);
        // Measures the vertex's horizontal angle relative to the hero's rotation and wraps it into
        // [0,360) before converting it back to a direction.
        float vekrot = engine.Functions.VectorToRadian(x,vertices[engine.body.frame][2])-engine.hero_rot;
        while(vekrot>=360) vekrot-=360;
        while(vekrot<0) vekrot+=360;
        float res[] = engine.Functions.RadianToVector(vekrot);
        // Divides the horizontal length by the length of the returned direction, so the result
        // reaches exactly len whatever length RadianToVector gives.
        scale=(float)Math.sqrt(res[0]*res[0]+res[1]*res[1]);
        len=len/scale;
        engine.hitpos[0]=engine.campos[0]+res[0]*len;
        // The height is taken from the vertex unrotated, since rotation only affects x and z.
        engine.hitpos[1]=engine.campos[1]+vertices[engine.body.frame][1];
        engine.hitpos[2]=engine.campos[2]+res[1]*len;
    }


    /**
     * Adds a AttackPoint
     * @param x X-Position (float)
     * @param y Y-Position (float)
     * @param z Z-Position (float)
     * @param attack Attackcount (int)
     * @param col Color (int)
     * @param stamp Stamp (long)
     */
    private void AddAttackPoint(float x,float y,float z,int attack,int col,long stamp) {
        // Appends at index attackpointcount. Each row stores x, y, z, the shown damage and the
        // colour code, with the stamp kept in attackstamps at the same index.
        int t=engine.attackpointcount;
        engine.attackpoints[t][0]=x;
        engine.attackpoints[t][1]=y;
        engine.attackpoints[t][2]=z;
        engine.attackpoints[t][3]=attack;
        engine.attackpoints[t][4]=col;
        engine.attackstamps[t]=stamp;
        engine.attackpointcount++;
    }


    /**
     * Adds a Splash
     * @param x X-Position (float)
     * @param y Y-Position (float)
     * @param z Z-Position (float)
     * @param typ Type (int)
     * @param stamp Stamp (long)
     */
    public void AddSplash(float x,float y,float z,int typ,long stamp) {
        int t=engine.splashcount;
        // The splash table holds 50 entries, and further splashes are dropped without notice until
        // splashcount falls.
        if (t<50) {
            engine.splashes[t][0] = x;
            engine.splashes[t][1] = y;
            engine.splashes[t][2] = z;
            Random r = new Random();
            // Column 3 gets a random 0..359 and column 5 a random value in tenths from 0.0 to 0.9.
            // Type 2, used by Fluch, always gets 1 in column 5.
            engine.splashes[t][3] = r.nextInt(360);
            engine.splashes[t][4] = typ;
            engine.splashes[t][5] = (float)r.nextInt(10)/10;
            if (typ==2)
                engine.splashes[t][5] = 1;
            engine.splashstamps[t] = stamp;
            engine.splashcount++;
        }
    }


    /**
     * Drops an Item after killing Monster
     * @param m Monster
     */
    public void DropItem(Monster m) {
        Random r = new Random();
        // Appends at the monster's position. Column 3 is a random 0 or 1 and column 4 a random 0,
        // 1 or 2.
        int t=engine.itemcount;
        engine.items[t][0]=m.pos[0];
        engine.items[t][1]=m.pos[1];
        engine.items[t][2]=m.pos[2];
        engine.items[t][3]=r.nextInt(2);
        engine.items[t][4]=r.nextInt(3);
        engine.itemcount++;
    }


}
