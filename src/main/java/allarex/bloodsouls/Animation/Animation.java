/*
 * Creates one animator each for hero, monsters, plants and interactive objects, and Animate_All
 * advances all four in that fixed order on each call.
 */
package allarex.bloodsouls.Animation;

public class Animation {
    private Animation_Hero AH;
    private Animation_Monsters AM;
    private Animation_Plants AP;
    private Animation_IOs AI;

    public Animation() {
        AH = new Animation_Hero();
        AM = new Animation_Monsters();
        AP = new Animation_Plants();
        AI = new Animation_IOs();
    }

    public void Animate_All(){
        AH.Animate_Hero();
        AM.Animate_Monsters();
        AP.Animate_Plants();
        AI.Animate_IOs();
    }
}
