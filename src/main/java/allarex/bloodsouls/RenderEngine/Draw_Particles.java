/*
 * Draws the effects layer: animated teleporter quads, floating damage numbers, blood splashes and
 * a marker at the engine's hit position, all from state held in the engine from
 * MainActivity.gameengine. Teleporters are the interactive objects with obnr 1 that
 * Draw_MultiObjects leaves out, animated by cross-fading quarters of one texture over a 4000 ms
 * loop. Damage numbers and splashes age by comparing e.timestamp with their stored start stamps,
 * so their motion and animation frame follow that clock alone. Text and teleporters are turned by
 * -e.cam1 about the vertical axis, as plants of type 1 are.
 */
package allarex.bloodsouls.RenderEngine;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.MultiUseObject;

import javax.microedition.khronos.opengles.GL10;

public class Draw_Particles {

    /**
     * Read once when this object is built, so a later reassignment of MainActivity.gameengine is
     * not seen here.
     */
    private Engine e = MainActivity.gameengine;

    //TELEPORTER ANIMIEREN
    public void Draw_Teleporters(GL10 gl) {
        Draw_MAIN Renderer = e.Renderer;

        int n;
        for (int i = 0; i < e.map_now.iocount; i++) {
            MultiUseObject ob = e.map_now.ios[i];
            n = ob.obnr;

            if (n == 1) { //TELEPORTER
                // Horizontal distance only, as in Draw_MultiObjects.
                double dis = Math.sqrt(((ob.pos[0] - e.campos[0]) * (ob.pos[0] - e.campos[0])) + ((ob.pos[2] - e.campos[2]) * (ob.pos[2] - e.campos[2])));
                if (dis < e.sichtweite) {
                    gl.glPushMatrix();
                    {
                        gl.glBindTexture(GL10.GL_TEXTURE_2D, e.iotex[1]);
                        gl.glTranslatef(ob.pos[0], ob.pos[1], ob.pos[2]);
                        gl.glRotatef(-e.cam1, 0, 1, 0);
                        // The quad is tilted 30 degrees about x and halved in size after being
                        // turned by -e.cam1.
                        gl.glRotatef(-30, 1, 0, 0);
                        gl.glScalef(0.5f, 0.5f, 0.5f);
                        long ende = 4000;
                        // The 4000 ms loop splits into four 1000 ms phases; each phase draws three
                        // layers whose texture quarters wrap around (phase 3 uses quarters 2, 3,
                        // 0; phase 4 uses 3, 0, 1).
                        long anzeit = e.timestamp % ende;

                        long eins = 1000;

                        // A time of exactly 1000 still lands here, giving the bottom layer alpha 0
                        // and the top alpha 1, matching the next phase's start.
                        if (anzeit <= eins) {
                            // Bottom layer fades out while the top layer fades in: at 250 ms the
                            // alphas are 0.75 and 0.25, with the middle quarter fully opaque.
                            gl.glColor4f(1, 1, 1, (eins - anzeit) / (eins * 1f));
                            Renderer.SET2D_tex(-1, 1, 0, 2, 0, 1f / 4f);
                            Renderer.Paint(gl);

                            // Each layer sits 0.01 further along z so the three quads never share
                            // a depth.
                            gl.glTranslatef(0, 0, 0.01f);
                            gl.glColor4f(1, 1, 1, 1);
                            Renderer.SET2D_tex(-1, 1, 0, 2, 1f / 4f, 2f / 4f);
                            Renderer.Paint(gl);

                            gl.glTranslatef(0, 0, 0.01f);
                            gl.glColor4f(1, 1, 1, anzeit / (eins * 1f));
                            Renderer.SET2D_tex(-1, 1, 0, 2, 2f / 4f, 3f / 4f);
                            Renderer.Paint(gl);
                        } else if (anzeit <= eins * 2) {

                            gl.glColor4f(1, 1, 1, (eins * 2 - anzeit) / (eins * 1f));
                            Renderer.SET2D_tex(-1, 1, 0, 2, 1f / 4f, 2f / 4f);
                            Renderer.Paint(gl);

                            gl.glTranslatef(0, 0, 0.01f);
                            gl.glColor4f(1, 1, 1, 1);
                            Renderer.SET2D_tex(-1, 1, 0, 2, 2f / 4f, 3f / 4f);
                            Renderer.Paint(gl);

                            gl.glTranslatef(0, 0, 0.01f);
                            gl.glColor4f(1, 1, 1, (anzeit - eins) / (eins * 1f));
                            Renderer.SET2D_tex(-1, 1, 0, 2, 3f / 4f, 4f / 4f);
                            Renderer.Paint(gl);

                        } else if (anzeit <= eins * 3) {

                            gl.glColor4f(1, 1, 1, (eins * 3 - anzeit) / (eins * 1f));
                            Renderer.SET2D_tex(-1, 1, 0, 2, 2f / 4f, 3f / 4f);
                            Renderer.Paint(gl);

                            gl.glTranslatef(0, 0, 0.01f);
                            gl.glColor4f(1, 1, 1, 1);
                            Renderer.SET2D_tex(-1, 1, 0, 2, 3f / 4f, 4f / 4f);
                            Renderer.Paint(gl);

                            gl.glTranslatef(0, 0, 0.01f);
                            gl.glColor4f(1, 1, 1, (anzeit - (eins * 2)) / (eins * 1f));
                            Renderer.SET2D_tex(-1, 1, 0, 2, 0 / 4f, 1f / 4f);
                            Renderer.Paint(gl);

                        } else {

                            gl.glColor4f(1, 1, 1, (eins * 4 - anzeit) / (eins * 1f));
                            Renderer.SET2D_tex(-1, 1, 0, 2, 3f / 4f, 4f / 4f);
                            Renderer.Paint(gl);

                            gl.glTranslatef(0, 0, 0.01f);
                            gl.glColor4f(1, 1, 1, 1);
                            Renderer.SET2D_tex(-1, 1, 0, 2, 0f / 4f, 1f / 4f);
                            Renderer.Paint(gl);

                            gl.glTranslatef(0, 0, 0.01f);
                            gl.glColor4f(1, 1, 1, (anzeit - (eins * 3)) / (eins * 1f));
                            Renderer.SET2D_tex(-1, 1, 0, 2, 1f / 4f, 2f / 4f);
                            Renderer.Paint(gl);
                        }
                    }
                    gl.glPopMatrix();
                }
            }
        }
    }

    public void Draw_AttackPoints(GL10 gl) {
        Draw_MAIN Renderer = e.Renderer;
        // All damage numbers are drawn in solid red.
        gl.glColor4f(1, 0, 0, 1);
        for (int i = 0; i < e.attackpointcount; i++) {
            gl.glPushMatrix();
            {
                gl.glTranslatef(e.attackpoints[i][0], e.attackpoints[i][1], e.attackpoints[i][2]);
                // Numbers rise 1 unit per 500 ms after their stamp, so a hit 1000 ms old floats 2
                // units up.
                gl.glTranslatef(0, (e.timestamp - e.attackstamps[i]) / 500f, 0);
                gl.glRotatef(-e.cam1, 0, 1, 0);
                gl.glScalef(0.1f, 0.1f, 0.1f);
                // The damage value in column 3 is truncated to an int before display, so 12.9
                // shows as 12.
                int schaden = (int) e.attackpoints[i][3];
                Renderer.Text(gl, 0, 0, 1, Integer.toString(schaden));
            }
            gl.glPopMatrix();
        }
    }

    public void Draw_BloodSplashes(GL10 gl) {
        Draw_MAIN Renderer = e.Renderer;
        int grafnr;
        int frame;
        gl.glColor4f(1, 1, 1, 1);
        for (int i = 0; i < e.splashcount; i++) {
            // Splashes whose stamp is still in the future have a negative age and are not drawn
            // until it arrives.
            int alter = (int) (e.timestamp - e.splashstamps[i]);
            if (alter >= 0) {
                gl.glPushMatrix();
                {
                    gl.glTranslatef(e.splashes[i][0], e.splashes[i][1], e.splashes[i][2]);
                    gl.glRotatef(e.splashes[i][3], 0, 1, 0);
                    // Rows hold x, y, z in columns 0 to 2, yaw in 3, the graphic number in 4 and a
                    // uniform scale in 5.
                    gl.glScalef(e.splashes[i][5], e.splashes[i][5], e.splashes[i][5]);

                    //GRAFIKNUMMER
                    grafnr = (int) e.splashes[i][4];

                    //FRAME AUSRECHNEN
                    //1.000ms Dauer / 30fps = alle 33 Millisekunden ein Frame
                    frame = alter / 33;

                    // Graphics 0, 1 and 2 stop at frames 9, 13 and 48; a splash 500 ms old would
                    // be frame 15, so graphic 0 holds at 9 while graphic 2 keeps animating. Other
                    // graphic numbers are not limited.
                    if (frame > 9 && grafnr == 0) {
                        frame = 9; //ALTER BEGRENZEN DAMIT ES NICHT UEBERLAEUFT
                    }
                    if (frame > 13 && grafnr == 1) {
                        frame = 13; //ALTER BEGRENZEN DAMIT ES NICHT UEBERLAEUFT
                    }
                    if (frame > 48 && grafnr == 2) {
                        frame = 48; //ALTER BEGRENZEN DAMIT ES NICHT UEBERLAEUFT
                    }
                    // A splash that has reached its last frame is drawn at half alpha, any other whole.
                    if ((frame == 9 && grafnr == 0) || (frame == 13 && grafnr == 1) || (frame == 48 && grafnr == 2)) {
                        gl.glColor4f(1, 1, 1, 0.5f);
                    } else {
                        gl.glColor4f(1, 1, 1, 1);
                    }

                    // The splash model is shared per graphic number, so the frame is set right
                    // before SET3D, as for plants.
                    e.splashobs[grafnr].frame = frame;
                    //Textur binden
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, e.splashtex[grafnr]);
                    Renderer.SET3D(e.splashobs[grafnr]);
                    Renderer.Paint(gl);
                }
                gl.glPopMatrix();
            }
        }
    }

    public void Draw_Hitpos(GL10 gl){
        //ANZEIGEN WELCHEN PUNKT AUF DIE WAND MAN JETZT HAT
        //HITPOS-POSITION
        gl.glPushMatrix();
        {
            // Drawn as a small letter O, scaled to a tenth and turned by -e.cam1 like the damage
            // numbers.
            gl.glTranslatef(e.hitpos[0], e.hitpos[1], e.hitpos[2]);
            gl.glRotatef(-e.cam1, 0, 1, 0);
            gl.glScalef(0.1f,0.1f,0.1f);
            e.Renderer.Text(gl,0,0,1,"O");
        }
        gl.glPopMatrix();
    }
}
