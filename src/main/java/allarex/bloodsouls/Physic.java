/*
 * Keeps the hero and stage-1 enemies on the ground and out of walls by casting vertical rays
 * against the current map's meshes. Calc_Physics runs the hero pass, then the enemy pass. Each
 * pass sets the height from boden and then asks blocked whether the new x/z lies under a blocking
 * face. It then either reverts to the last accepted position or stores the new one. boden and
 * blocked load the shared raypos, raydir and v1..v3 fields before every RayTriangle call, and
 * RayTriangle reads them instead of taking arguments.
 */
package allarex.bloodsouls;

import allarex.bloodsouls.Objects.Monster;
import allarex.bloodsouls.Objects.Objekt;

import java.util.Random;

public class Physic {
    /**
     * Read once when this object is built, so the engine must already exist by then.
     */
    private Engine e = MainActivity.gameengine;

    private float[] raydir = new float[3];
    private float[] raypos = new float[3];
    private float[] v1 = new float[3];
    private float[] v2 = new float[3];
    private float[] v3 = new float[3];

    public void Calc_Physics() {
        Physics_Hero();
        Physics_Enemies();
    }


    private void Physics_Hero() {
        // Only hero stages 1 and 4 get ground and wall handling.
        if (e.hero_stage != 1 && e.hero_stage != 4) return;
        // Height is set before the block test. An accepted step therefore saves the new height
        // too, and a blocked step reverts it along with x and z.
        e.campos[1] = boden(e.campos[0], e.campos[2], true);
        boolean blocked = blocked(e.campos[0],e.campos[2]);
        if (blocked)
        {
            e.campos[0]=e.oldcampos[0];
            e.campos[1]=e.oldcampos[1];
            e.campos[2]=e.oldcampos[2];
        } else
        {
            e.oldcampos[0]=e.campos[0];
            e.oldcampos[1]=e.campos[1];
            e.oldcampos[2]=e.campos[2];
        }

    }

    private void Physics_Enemies() {

        Map ma = e.map_now;
        for (int i=0;i<ma.enemiescount;i++)
        {
            Monster en= ma.enemies[i];
            if (en.stage==1)
            {
                en.pos[1]=  boden(en.pos[0],en.pos[2], false);
                if (blocked(en.pos[0],en.pos[2])){

                    en.pos[0]=en.altpos[0];
                    en.pos[1]=en.altpos[1];
                    en.pos[2]=en.altpos[2];
                    Random rand = new Random();
                    // nextInt(180) gives 0 to 179, so a blocked enemy's rot grows by 90 to 269.
                    en.rot+=90+rand.nextInt(180);
                } else
                {
                    en.altpos[0]=en.pos[0];
                    en.altpos[1]=en.pos[1];
                    en.altpos[2]=en.pos[2];
                }

            }

        }
    }


    /**
     * The ray starts at height -100 and points straight up with unit length, so a hit at distance
     * t lies at height t - 100. For example, a face at height 2.5 gives t = 102.5 and a result of
     * 2.5. Only objects whose bounds strictly contain x and the second argument are tested, and
     * the highest hit wins.
     */
    private float boden(float x, float y, boolean isplayer){
        Map ma = e.map_now;

        float result=0f;

        raypos[0]=x;
        raypos[1]=-100f;
        raypos[2]=y;

        raydir[0]=0f;
        raydir[1]=1f;
        raydir[2]=0f;

        float highest=-100f;


        for (int i=0;i<ma.physobcount;i++)
        {
            Objekt ob = ma.physobs[i];
            if (ob.minx<raypos[0] & ob.maxx>raypos[0] & ob.miny<raypos[2] & ob.maxy>raypos[2])
            {
                for (int ii=0;ii<ob.faces.length;ii++)
                {
                    int a=ob.faces[ii][0];
                    int b=ob.faces[ii][1];
                    int c=ob.faces[ii][2];
                    v1[0]=ob.punkte[a][0];
                    v1[1]=ob.punkte[a][1];
                    v1[2]=ob.punkte[a][2];
                    v2[0]=ob.punkte[b][0];
                    v2[1]=ob.punkte[b][1];
                    v2[2]=ob.punkte[b][2];
                    v3[0]=ob.punkte[c][0];
                    v3[1]=ob.punkte[c][1];
                    v3[2]=ob.punkte[c][2];

                    // A missed face returns 0, which still beats the starting -100. So if an
                    // object's bounds hold the point but all its faces miss, the result is -100.
                    // If no object's bounds hold the point, the result stays 0.
                    float v=RayTriangle();
                    if (v>highest)
                    {
                        highest=v;
                        result=highest-100f;

                        if (isplayer) {
                            // For the hero, physob ends as the index of the object that gave the
                            // chosen surface.
                            e.physob = i;


                        }

                    }
                }
            }

        }


        return result;
    }




    private boolean blocked(float x,float y)
    {
        boolean check=false;
        Map ma = e.map_now;

        raypos[0]=x;
        // The ray rises from -500, so blocking faces at or above that height can be hit and faces
        // below it cannot.
        raypos[1]=-500f;
        raypos[2]=y;

        raydir[0]=0f;
        raydir[1]=1f;
        raydir[2]=0f;

        for (int i=0;i<ma.blockobcount;i++)
        {
            Objekt ob = ma.blockobs[i];


            // Only enabled objects count. After the first hit, later objects are skipped by
            // !check, but the remaining faces of the current object are still tested.
            if (!check && ob.blockenabled && ob.minx < raypos[0] & ob.maxx > raypos[0] & ob.miny < raypos[2] & ob.maxy > raypos[2]) {
                for (int ii = 0; ii < ob.faces.length; ii++) {
                    int a = ob.faces[ii][0];
                    int b = ob.faces[ii][1];
                    int c = ob.faces[ii][2];
                    v1[0] = ob.punkte[a][0];
                    v1[1] = ob.punkte[a][1];
                    v1[2] = ob.punkte[a][2];
                    v2[0] = ob.punkte[b][0];
                    v2[1] = ob.punkte[b][1];
                    v2[2] = ob.punkte[b][2];
                    v3[0] = ob.punkte[c][0];
                    v3[1] = ob.punkte[c][1];
                    v3[2] = ob.punkte[c][2];

                    float v = RayTriangle();
                    // Any positive distance counts as a hit. A hit exactly at the ray origin
                    // returns 0 and counts as no hit.
                    if (v != 0) {
                        check = true;
                    }
                }
            }
        }
        return check;
    }




    float dot(float[] v1, float[] v2)
    {
        return v1[0]*v2[0] + v1[1]*v2[1] + v1[2]*v2[2];
    }

    float[] cross(float[] d, float[] x)
    {
        // Returns a new array on each call.
        float[] c=  {d[1]*x[2] - d[2]*x[1],d[2]*x[0] - d[0]*x[2], d[0]*x[1] - d[1]*x[0] };
        return c;
    }



    /**
     * Möller–Trumbore ray/triangle test on raypos, raydir and v1..v3. It returns the distance
     * along raydir to the hit. It returns 0 when the ray is parallel to the triangle (|det| below
     * 1e-6), passes outside it (u or v outside 0..1, or u + v above 1), or hits behind the origin.
     */
    float RayTriangle()
    {
        float[]e1=new float[3];
        float[]e2=new float[3];
        float[] tvec=new float[3];

        float EPSILON = 0.000001f;
        float t,u,v,det,invDet;

        for (int i=0;i<3;i++)
        {
            e1[i]=v2[i]-v1[i];
            e2[i]=v3[i]-v1[i];
        }
        float[]pvec=cross(raydir,e2);
        det=dot(e1,pvec);
        if (det > -EPSILON && det < EPSILON)
        {
            t=0;
        }
        else
        {
            invDet = 1f/det;

            for (int i=0;i<3;i++)//calculate distance from vert0 to ray origin
            tvec[i]=raypos[i]-v1[i];

            u = dot(tvec,pvec) * invDet;
            if (u < 0 || u > 1)
            {
                t=0;
            }
            else
            {
                float[]qvec=cross(tvec,e1);

                v = dot(raydir,qvec) * invDet;
                if (v < 0 || v > 1 || u + v > 1)
                {
                    t=0;
                }
                else
                {
                    t = dot(e2,qvec) * invDet;
                    if (t<0) t=0;
                }//End of if not hit: if ((v < 0) || ((u + v) > 1))
            }//End of if not hit: if ((u < 0) || (u > 1))
        }//End of If determinant is near zero ... ELSE ..
        return t ;
    }

}
