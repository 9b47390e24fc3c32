/*
 * Draws the per-map instances of decorations, plants and interactive objects, dropped items, and
 * the soul models circling the hero, all through the engine held in MainActivity.gameengine. Each
 * map instance carries position, rotation and scale, and its obnr picks a shared model and texture
 * from the engine's arrays. Animated models get the instance's frame written onto the shared model
 * just before SET3D and Paint draw it. The map and item methods skip anything whose horizontal
 * distance to the camera is not below e.sichtweite. Soul rotations and animation frames are
 * derived from e.timestamp alone.
 */
package allarex.bloodsouls.RenderEngine;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.MultiUseObject;

import javax.microedition.khronos.opengles.GL10;

public class Draw_MultiObjects {
    /**
     * Read once when this object is built, so a later reassignment of MainActivity.gameengine is
     * not seen here.
     */
    private Engine e = MainActivity.gameengine;

    //NORMALE ANZEIGE-OBJEKTE
    //JEDE TEXTUR IST JEWEILS EIN OBJEKT

    public void Draw_Deko(GL10 gl) {
        Draw_MAIN Renderer = e.Renderer;

        int n;
        // 999 stands for no texture bound yet, so the first visible object always binds; later
        // binds are skipped only while consecutive visible entries share obnr.
        int letzte = 999;

        gl.glColor4f(1, 1, 1, 1);

        for (int i = 0; i < e.map_now.dekocount; i++) {
            MultiUseObject ob = e.map_now.dekoobs[i];

            // Distance uses only x and z, so height is ignored: an object at (3, 10, 4) with the
            // camera at the origin gives 5.
            double dis = Math
                    .sqrt(((ob.pos[0] - e.campos[0]) * (ob.pos[0] - e.campos[0])) + ((ob.pos[2] - e.campos[2]) * (ob.pos[2] - e.campos[2])));
            if (dis < e.sichtweite) {
                n = ob.obnr;

                // Each object's transforms stay between push and pop so they never carry over to
                // the next object.
                gl.glPushMatrix();
                {
                    if (n != letzte) {
                        gl.glBindTexture(GL10.GL_TEXTURE_2D, e.obtex[ob.obnr]);
                        letzte = n;
                    }

                    Renderer.SET3D(e.dekoobs[ob.obnr]);
                    gl.glTranslatef(ob.pos[0], ob.pos[1], ob.pos[2]);
                    // Rotations apply in Y, Z, X order; changing the order changes the final
                    // orientation whenever more than one angle is non-zero.
                    gl.glRotatef(ob.rot[1], 0, 1, 0);
                    gl.glRotatef(ob.rot[2], 0, 0, 1);
                    gl.glRotatef(ob.rot[0], 1, 0, 0);
                    gl.glScalef(ob.scal[0], ob.scal[1], ob.scal[2]);

                    //bewegungen durchführen
                    for (int ii = 0; ii < ob.moves.length; ii++) {
                        if (ob.moves[ii][0] == 1) { //translate
                            gl.glTranslatef(ob.moves[ii][1] / 1000f, ob.moves[ii][2] / 1000f, ob.moves[ii][3] / 1000f);
                        }
                        if (ob.moves[ii][0] == 2) { //rotate
                            // One full turn per period: with a period of 4000 and timestamp 5000
                            // the remainder is 1000, giving 90 degrees.
                            float winkel = 360f * (e.timestamp % ob.moves[ii][2]) / ob.moves[ii][2];
                            if (ob.moves[ii][1] == 1) {
                                gl.glRotatef(winkel, 1, 0, 0);
                            }
                            if (ob.moves[ii][1] == 2) {
                                gl.glRotatef(winkel, 0, 1, 0);
                            }
                            if (ob.moves[ii][1] == 3) {
                                gl.glRotatef(winkel, 0, 0, 1);
                            }
                        }
                    }

                    Renderer.Paint(gl);
                }
                gl.glPopMatrix();
            }
        }
    }

    public void Draw_Plants(GL10 gl) {
        Draw_MAIN Renderer = e.Renderer;

        int letzte = 999;
        int n;

        for (int i = 0; i < e.map_now.plantcount; i++) {
            MultiUseObject ob = e.map_now.plants[i];
            n=ob.obnr;
            double dis = Math
                    .sqrt(((ob.pos[0] - e.campos[0]) * (ob.pos[0] - e.campos[0])) + ((ob.pos[2] - e.campos[2]) * (ob.pos[2] - e.campos[2])));

            if (dis < e.sichtweite) {
                gl.glPushMatrix();
                {
                    if (n != letzte) {
                        gl.glBindTexture(GL10.GL_TEXTURE_2D, e.planttex[n]);
                        letzte = n;
                    }

                    //Objekt auf aktuellen Frame machen
                    e.plants[e.map_now.plants[i].obnr].frame = e.map_now.plants[i].frame;

                    //Objekt anzeigen
                    Renderer.SET3D(e.plants[n]);
                    gl.glTranslatef(ob.pos[0], ob.pos[1], ob.pos[2]);

                    // Plant type 1 is drawn at 0.7 alpha and turned by -e.cam1 about the vertical
                    // axis, the same turn Draw_Particles uses for teleporters and text, instead of
                    // its stored rotation.
                    if (ob.obnr == 1) {
                        gl.glColor4f(1, 1, 1, 0.7f);
                        gl.glRotatef(-e.cam1, 0, 1, 0);
                    } else {
                        gl.glColor4f(1, 1, 1, 1);
                        gl.glRotatef(ob.rot[1], 0, 1, 0);
                        gl.glRotatef(ob.rot[2], 0, 0, 1);
                        gl.glRotatef(ob.rot[0], 1, 0, 0);
                    }

                    gl.glScalef(ob.scal[0], ob.scal[1], ob.scal[2]);
                    Renderer.Paint(gl);
                }
                gl.glPopMatrix();
            }
        }
    }

    public void Draw_IOs(GL10 gl) {
        Draw_MAIN Renderer = e.Renderer;
        for (int i = 0; i < e.map_now.iocount; i++) {
            MultiUseObject ob = e.map_now.ios[i];
            int n = ob.obnr;
            // Type 1 is left out here because Draw_Teleporters draws it.
            if (n != 1) { //(teleporter werden in partikel gezeichnet)
                double dis = Math.sqrt((ob.pos[0] - e.campos[0]) * (ob.pos[0] - e.campos[0]) + (ob.pos[2] - e.campos[2]) * (ob.pos[2] - e.campos[2]));
                if (dis < e.sichtweite) {
                    gl.glPushMatrix();
                    {
                        // No bind caching here, so the texture is bound once per visible object.
                        gl.glBindTexture(GL10.GL_TEXTURE_2D, e.iotex[n]);

                        //Objekt auf aktuellen Frame machen
                        e.ios[e.map_now.ios[i].obnr].frame = e.map_now.ios[i].frame;

                        //Objekt anzeigen
                        Renderer.SET3D(e.ios[n]);
                        gl.glTranslatef(ob.pos[0], ob.pos[1], ob.pos[2]);

                        gl.glColor4f(1, 1, 1, 1);

                        gl.glRotatef(ob.rot[1], 0, 1, 0);
                        gl.glRotatef(ob.rot[2], 0, 0, 1);
                        gl.glRotatef(ob.rot[0], 1, 0, 0);
                        gl.glScalef(ob.scal[0], ob.scal[1], ob.scal[2]);

                        Renderer.Paint(gl);
                    }
                    gl.glPopMatrix();
                }
            }
        }
    }


    public void Draw_Items(GL10 gl) {
        Draw_MAIN Renderer = e.Renderer;
        gl.glColor4f(1, 1, 1, 1);
        for (int i = 0; i < e.itemcount; i++) {
            // Item rows hold x, y, z in columns 0 to 2, the kind in column 3 (0 helmet, 1 weapon)
            // and the model index in column 4.
            double dis = Math.sqrt(((e.items[i][0] - e.campos[0]) * (e.items[i][0] - e.campos[0])) + ((e.items[i][2] - e.campos[2]) * (e.items[i][2] - e.campos[2])));
            if (dis < e.sichtweite) {
                int n = (int) e.items[i][4];
                if (e.items[i][3] == 0) {
                    // Dropped items are always shown at fixed frame 399 of the helmet or weapon
                    // model.
                    e.helme[n].frame = 399;
                    Renderer.SET3D(e.helme[n]);
                    int x = 0;
                    // Helmet indices 0, 1, 2 map to hero textures 2, 3, 4; any other index falls
                    // back to texture 0.
                    if (n == 0) {
                        x = 2;
                    }
                    if (n == 1) {
                        x = 3;
                    }
                    if (n == 2) {
                        x = 4;
                    }

                    gl.glBindTexture(GL10.GL_TEXTURE_2D, e.herotex[x]);
                }

                if (e.items[i][3] == 1) {
                    e.waffen[n].frame = 399;
                    Renderer.SET3D(e.waffen[n]);
                    int x = 0;
                    // Weapon indices 0, 1, 2 map to hero textures 5, 6, 7; any other index falls
                    // back to texture 0.
                    if (n == 0) {
                        x = 5;
                    }
                    if (n == 1) {
                        x = 6;
                    }
                    if (n == 2) {
                        x = 7;
                    }
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, e.herotex[x]);
                }

                gl.glPushMatrix();
                {

                    gl.glTranslatef(e.items[i][0], e.items[i][1], e.items[i][2]);
                    Renderer.Paint(gl);
                }
                gl.glPopMatrix();
            }
        }
    }

    public void Draw_Bloodsouls_Hero(GL10 gl) {
        Draw_MAIN Renderer = e.Renderer;

        gl.glColor4f(1, 1, 1, 1);
        //SEELEN UM DEN EIGENEN HELDEN KREISEN LASSEN
        gl.glPushMatrix();
        {
            // These souls are not distance-culled; they are centred one unit above the camera
            // position.
            gl.glTranslatef(e.campos[0], e.campos[1] + 1, e.campos[2]);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.iotex[5]);

            //Objekt auf aktuellen Frame machen
            e.ios[5].frame = (int) (e.timestamp % 8250) / 33;

            //Objekt anzeigen
            Renderer.SET3D(e.ios[5]);
            for (int i = 0; i < e.hero_bloodsouls; i++) {
                gl.glPushMatrix();
                {
                    // Souls are spaced 154 degrees apart (0, 154, 308 for three) and the whole
                    // ring makes one turn every 7200 ms, since 7200 / 20 = 360.
                    gl.glRotatef(i * 154 - ((e.timestamp % 7200) / 20f), 0, 1, 0);
                    // Pushes each soul one unit out from the centre after the yaw, so it orbits at
                    // radius 1.
                    gl.glTranslatef(1, 0, 0);
                    // Spin about the soul's own z axis, one full turn every 14400 ms.
                    gl.glRotatef(-((e.timestamp % 14400) / 40f), 0, 0, 1);

                    Renderer.Paint(gl);
                }
                gl.glPopMatrix();
            }
        }
        gl.glPopMatrix();


        // Map 0 shows one soul per hero level at the fixed world position (0.7, 2, -8),
        // independent of the camera.
        if (e.map_now.mapnumber == 0) {
            //SEELEN ENTSPRECHEND DER HELDENSTUFE ANZEIGEN


            gl.glPushMatrix();
            {
                gl.glTranslatef(0.7f, 2, -8);

                gl.glBindTexture(GL10.GL_TEXTURE_2D, e.iotex[5]);

                //Objekt auf aktuellen Frame machen
                e.ios[5].frame = (int) (e.timestamp % 8250) / 33;

                //Objekt anzeigen
                Renderer.SET3D(e.ios[5]);
                for (int i = 0; i < e.hero_stufe; i++) {
                    gl.glPushMatrix();
                    {
                        gl.glRotatef(i * 154 - ((e.timestamp % 7200) / 20f), 0, 1, 0);
                        // Each further soul sits 0.1 farther out and 0.1 higher, so higher levels
                        // form a widening spiral.
                        gl.glTranslatef(i * 0.1f + 1, i * 0.1f, 0);
                        gl.glRotatef(i * 70 - ((e.timestamp % 14400) / 40f), 0, 0, 1);
                        Renderer.Paint(gl);
                    }
                    gl.glPopMatrix();
                }
            }
            gl.glPopMatrix();
        }



        // Map 99 always shows exactly five souls around the origin, orbiting more slowly (one turn
        // per 14400 ms) at radius 1.5 + 0.2 i and scaled to 0.8.
        if (e.map_now.mapnumber == 99) {
            //FUENF SEELEN ANZEIGEN


            gl.glPushMatrix();
            {
                gl.glTranslatef(0, 0.8f, 0);

                gl.glBindTexture(GL10.GL_TEXTURE_2D, e.iotex[5]);

                //Objekt auf aktuellen Frame machen
                e.ios[5].frame = (int) (e.timestamp % 8250) / 33;

                //Objekt anzeigen
                Renderer.SET3D(e.ios[5]);
                for (int i = 0; i < 5; i++) {
                    gl.glPushMatrix();
                    {
                        gl.glRotatef(i * 154 - ((e.timestamp % 14400) / 40f), 0, 1, 0);
                        gl.glTranslatef(i * 0.2f+1.5f, i*0.1f, 0);
                        gl.glRotatef(i * 70 - ((e.timestamp % 14400) / 40f), 0, 0, 1);
                        gl.glScalef(0.8f,0.8f,0.8f);
                        Renderer.Paint(gl);
                    }
                    gl.glPopMatrix();
                }
            }
            gl.glPopMatrix();
        }


    }
}
