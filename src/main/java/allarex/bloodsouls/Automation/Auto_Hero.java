/*
 * Advances the hero each frame through shared Engine state: it refills power and mana over time,
 * moves the camera position toward the touch cross or forward in stage 4, and detects death.
 * RecalcHeroVars derives the maximum stats and attack from base values plus the bonuses of the
 * equipped helm and weapon, then clamps the current values to them.
 */
package allarex.bloodsouls.Automation;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;

public class Auto_Hero {

    private Engine engine = MainActivity.gameengine;

    public Auto_Hero() {
    }


    /**
     * Loads Hero Mana and Power
     */
    public void Hero_Load_Power() {
        // Raises power and mana by one each at most once per 40 timestamp units, never past their
        // maxima.
        if (engine.timestamp>engine.powerloadstamp) {
            engine.powerloadstamp=engine.timestamp+40;
            if (engine.hero_power<engine.hero_max_power)
                engine.hero_power++;
            if (engine.hero_mana<engine.hero_max_mana)
                engine.hero_mana++;
        }
    }


    /**
     * Movement of Hero Object
     */
    public void Hero_Walk() {
        if (engine.cross==true || engine.hero_stage==4) {
            float x,y,rot;
            // The cross offset is measured from (150,150), so a touch at the centre gives a zero
            // vector. In stage 4 without a touch, the fixed vector (0,40) is used instead.
            x=engine.crossx-150;
            y=engine.crossy-150;
            if (engine.cross==false && engine.hero_stage==4) {
                x=0;
                y=40;
            }
            rot = engine.Functions.VectorToRadian(x,y);
            // Subtracting cam1 makes the direction relative to the camera. crossdist keeps the raw
            // offset length before normalising.
            rot = rot-engine.cam1;
            engine.hero_rot = (int)rot;
            engine.crossdist = (float)Math.sqrt(x*x+y*y);
            float res[] = engine.Functions.RadianToVector(rot);
            x=res[0];
            y=-res[1];
            float scale=(float)Math.sqrt(x*x+y*y);
            scale=1/scale;
            x=x*scale;
            y=y*scale;
            // Movement scales with the time since gostamp. With 30 units elapsed and a unit x,
            // stage 1 moves 0.05 (divisor 600) for a distant cross, 0.02 (divisor 1500) within 35
            // of the centre, and stage 4 moves 0.1 (divisor 300).
            long differenz = engine.timestamp-engine.gostamp;
            engine.gostamp=engine.timestamp;
            if (engine.hero_stage==1) {
                if (engine.crossdist<35) {
                    engine.campos[0] = engine.campos[0] + (differenz*x/1500);
                    engine.campos[2] = engine.campos[2] + (differenz*y/1500);
                } else {
                    engine.campos[0] = engine.campos[0] + (differenz*x/600);
                    engine.campos[2] = engine.campos[2] + (differenz*y/600);
                }
            }
            if (engine.hero_stage==4) {
                engine.campos[0] = engine.campos[0] + (differenz*x/300);
                engine.campos[2] = engine.campos[2] + (differenz*y/300);
            }
        }
    }


    /**
     * Checks if Hero is Dead and resets some vars
     */
    public void Hero_Death() {
        // The death flag makes this run only once per death. Only enemies still alive are returned
        // to stage 0.
        if (engine.death==false && engine.hero_hp<=0) {
            engine.death=true;
            engine.hero_hp=0;
            engine.hero_stage=2;
            engine.hero_anistamp=engine.timestamp;
            engine.camtab=0;
            engine.cross=false;
            for (int i=0;i<engine.map_now.enemiescount;i++) {
                if (engine.map_now.enemies[i].hp>0)
                    engine.map_now.enemies[i].stage=0;
            }
            engine.teleportstamp=engine.timestamp;
            engine.teleported=false;
            engine.pool.play(engine.wavs[6], 0.5f, 0.5f, 1, 0, 1.0f);
        }
    }


    /**
     * Recalculates Hero Vars
     * @param maxall boolean maxall
     */
    public void RecalcHeroVars(boolean maxall) {

        // Each stat is its base value plus column 0..4 of the equipped helm's and weapon's bonus
        // rows: hp, power, mana, herzplus and attack.
        engine.hero_max_hp=engine.hero_basic_hp+engine.helmplus[engine.hero_helmnr][0]+engine.waffenplus[engine.hero_waffennr][0];
        engine.hero_max_power=engine.hero_basic_power+engine.helmplus[engine.hero_helmnr][1]+engine.waffenplus[engine.hero_waffennr][1];
        engine.hero_max_mana=engine.hero_basic_mana+engine.helmplus[engine.hero_helmnr][2]+engine.waffenplus[engine.hero_waffennr][2];
        engine.hero_herzplus=engine.hero_basic_herzplus+engine.helmplus[engine.hero_helmnr][3]+engine.waffenplus[engine.hero_waffennr][3];
        engine.hero_attack=engine.hero_basic_attack+engine.helmplus[engine.hero_helmnr][4]+engine.waffenplus[engine.hero_waffennr][4];

        if (maxall) {
            engine.hero_hp=engine.hero_max_hp;
            engine.hero_power=engine.hero_max_power;
            engine.hero_mana=engine.hero_max_mana;
        }

        // Clamping runs after the optional refill, so swapping to weaker gear lowers current
        // values. For example, hp 120 with a new maximum of 100 becomes 100.
        if (engine.hero_hp>engine.hero_max_hp)
            engine.hero_hp=engine.hero_max_hp;
        if (engine.hero_power>engine.hero_max_power)
            engine.hero_power=engine.hero_max_power;
        if (engine.hero_mana>engine.hero_max_mana)
            engine.hero_mana=engine.hero_max_mana;
    }


}
