/*
 * Draws the current map's objects from engine.map_now.mapobs in two passes, both through the
 * shared Draw_MAIN helpers SET3D and Paint. Draw_Map renders each visible object whose texture is
 * not 26, 27 or 28, and adds a camera-scrolled second texture on unit 1 for textures 21 and 22.
 * Draw_Wasser renders only the objects with those three textures, as two layers cross-faded over
 * time. Both methods finish with texture unit 0 active, the modelview matrix mode selected and
 * unit 1 disabled with its texture matrix back at identity.
 */
package allarex.bloodsouls.RenderEngine;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Objekt;

import javax.microedition.khronos.opengles.GL10;

public class Draw_Map {

    private Engine engine = MainActivity.gameengine;

    public void Draw_Map(GL10 gl) {
        Draw_MAIN Hauptroutine = Engine.Renderer;
        // 999 stands for "nothing bound yet", so the first drawn object binds its texture; later
        // objects skip glBindTexture while the texture index repeats.
        int lasttex = 999;
        int count = engine.map_now.mapobcount;
        for (int i = 0; i < count; i++) {
            Objekt ob = engine.map_now.mapobs[i];
            // Objects with textures 26-28 are left to Draw_Wasser.
            if (ob.texnumb != 26 && ob.texnumb != 27 && ob.texnumb != 28) {
                if (ob.visible) {
                    if (ob.texnumb != lasttex) {
                        gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.maptex[ob.texnumb]);
                        lasttex = ob.texnumb;
                    }
                    if (ob.texnumb == 21 || ob.texnumb == 22 || ob.texnumb == 26) {
                        // Second texture unit with texture 20, scrolled with the camera
                        gl.glActiveTexture(GL10.GL_TEXTURE1);
                        gl.glEnable(GL10.GL_TEXTURE_2D);
                        gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.maptex[20]);
                        gl.glMatrixMode(GL10.GL_TEXTURE);
                        gl.glLoadIdentity();
                        // The offset is the camera's X and Z divided by 20. At campos x=10, z=-4
                        // the overlay shifts by (-0.5, 0.2) in texture space, so it slides as the
                        // camera moves.
                        gl.glTranslatef(-engine.campos[0] / 20.0f, -engine.campos[2] / 20.0f, 0.0f);
                        Hauptroutine.SET3D(ob);
                        Hauptroutine.Paint(gl);
                        // Translating back returns unit 1's texture matrix to identity before the
                        // matrix mode is switched, so the next object's load starts from the same
                        // state.
                        gl.glTranslatef(engine.campos[0] / 20.0f, engine.campos[2] / 20.0f, 0.0f);
                        gl.glMatrixMode(GL10.GL_MODELVIEW);
                        gl.glDisable(GL10.GL_TEXTURE_2D);
                        gl.glActiveTexture(GL10.GL_TEXTURE0);

                    } else {
                        // All Other Textures are normal
                        Hauptroutine.SET3D(ob);
                        Hauptroutine.Paint(gl);
                    }
                }
            }
        }
    }

    public void Draw_Wasser(GL10 gl) {
        Draw_MAIN renderer = Engine.Renderer;
        // The 0.02 lift below is undone after each water object; the pop restores the camera
        // matrix.
        gl.glPushMatrix();
        int count = engine.map_now.mapobcount;
        for (int i = 0; i < count; i++) {
            Objekt ob = engine.map_now.mapobs[i];
            if (ob.texnumb == 26 || ob.texnumb == 27 || ob.texnumb == 28) {
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                // The water cycles every 8000 timestamp units through four 2000-unit phases. Each
                // phase pairs a base texture t1 with an overlay t2 whose alpha rises or falls
                // linearly; for example, c=3000 gives alpha (2000-1000)/2000=0.5 with t1=28 and
                // t2=27. At each phase boundary either the fully opaque overlay hides the base
                // being swapped, or the overlay being swapped is fully transparent.
                int c = (int) (engine.timestamp % 8000L);
                float alpha;
                int t1;
                int t2;
                if (c <= 2000) {
                    alpha = c / 2000.0f;
                    t1 = 26;
                    t2 = 27;
                } else if (c <= 4000) {
                    alpha = (2000 - (c - 2000)) / 2000.0f;
                    t1 = 28;
                    t2 = 27;
                } else if (c <= 6000) {
                    alpha = (c - 4000) / 2000.0f;
                    t1 = 28;
                    t2 = 29;
                } else {
                    alpha = (2000 - (c - 6000)) / 2000.0f;
                    t1 = 26;
                    t2 = 29;
                }
                gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.maptex[t1]);



                gl.glActiveTexture(GL10.GL_TEXTURE1);
                gl.glEnable(GL10.GL_TEXTURE_2D);

                // Unit 1 gets a detail texture chosen by the object's own texture number: maptex
                // 20, 15 or 10.
                if (ob.texnumb == 26) {
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.maptex[20]);
                }
                if (ob.texnumb == 27) {
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.maptex[15]);
                }
                if (ob.texnumb == 28) {
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.maptex[10]);
                }

                gl.glMatrixMode(GL10.GL_TEXTURE);
                gl.glLoadIdentity();
                // The texture matrix is scale times translate, so unit 1 coordinates become 0.5*(u
                // - campos/20). The detail texture therefore covers twice the area of Draw_Map's
                // and scrolls at half the rate.
                gl.glScalef(0.5f, 0.5f, 0.5f);
                gl.glTranslatef(-engine.campos[0] / 20.0f, -engine.campos[2] / 20.0f, 0.0f);

                gl.glActiveTexture(GL10.GL_TEXTURE0);
                gl.glMatrixMode(GL10.GL_MODELVIEW);
                // The first pass draws the base texture t1 at full opacity together with the
                // detail layer.
                renderer.SET3D(ob);
                renderer.Paint(gl);


                // The second pass reuses the same buffers without another SET3D. It redraws the
                // mesh 0.02 units higher with t2 at the phase alpha, so the overlay passes the
                // depth test over the base layer instead of competing with it.
                gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
                gl.glTranslatef(0.0f, 0.02f, 0.0f);
                gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.maptex[t2]);
                renderer.Paint(gl);
                gl.glTranslatef(0.0f, -0.02f, 0.0f);

                // The undo runs in reverse order, translate back and then scale by 2, which
                // returns unit 1's texture matrix to identity; swapping these two steps would
                // leave an offset behind.
                gl.glMatrixMode(GL10.GL_TEXTURE);
                gl.glActiveTexture(GL10.GL_TEXTURE1);

                gl.glTranslatef(engine.campos[0] / 20.0f, engine.campos[2] / 20.0f, 0.0f);
                gl.glScalef(2.0f, 2.0f, 2.0f);
                gl.glDisable(GL10.GL_TEXTURE_2D);
                gl.glActiveTexture(GL10.GL_TEXTURE0);
                gl.glMatrixMode(GL10.GL_MODELVIEW);


            }
        }
        gl.glPopMatrix();
    }

}
