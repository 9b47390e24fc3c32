/*
 * Paints the on-screen touch controls and status buttons, then an FPS readout. Sizes and offsets
 * are given for a 600-pixel-tall screen and multiplied by ver, so on a 1200-pixel screen a 150
 * offset becomes 300 pixels. Each element follows the same sequence: push the matrix, size the
 * quad with SET2D, move it, bind a hudtex entry, Paint, then pop. The quad size set by SET2D stays
 * in effect for later Paint calls until the next SET2D.
 */
package allarex.bloodsouls.RenderEngine;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class Draw_UI_Controls {

    private Engine e = MainActivity.gameengine;

    public void Draw_Controls(GL10 gl){
        float ver = e.height/600.0f;
        Draw_MAIN maler = e.Renderer;

        // The touch controls are hidden while a gamepad is in use, a main menu is open, or
        // teleportstamp is non-zero; the teleporter, dialog and FPS parts below are drawn in every
        // case.
        if(!e.gamepad && e.mainmenu == 0 && e.teleportstamp == 0) {
            gl.glPushMatrix();
            maler.SET2D(-100*ver, 100*ver, -100*ver, 100*ver);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[11]);
            gl.glTranslatef(ver*150, ver*150, 0.2f);
            maler.Paint(gl);
            // While cross is set, the upper quad is tinted red and shifted by crossx/crossy
            // relative to the base centre at 150,150; e.g. crossx 180 moves it 30 scaled units
            // right.
            if(e.cross){
                gl.glColor4f(1, 0.3f, 0.3f, 1);
                gl.glTranslatef(ver*(e.crossx-150), ver*(e.crossy-150), 0);
            }
            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[10]);
            gl.glTranslatef(0, 0, 0.2f);
            gl.glScalef(0.7f, 0.7f, 1);
            maler.Paint(gl);
            gl.glPopMatrix();


            gl.glPushMatrix();
            // Resets the colour because the red tint from the block above is still the current GL
            // state.
            gl.glColor4f(1, 1, 1, 1);
            maler.SET2D(-20*ver, 20*ver, -20*ver, 20*ver);
            gl.glTranslatef(e.width-ver*150, ver*150, 0.2f);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[14]);
            // Each pass paints one quad 50 units left of the pivot, steps back and turns the frame
            // -90 degrees, so the four quads land on four sides of one centre; the quad whose
            // index plus one equals camtab is red.
            for(int i=0; i<4; i++){
                gl.glTranslatef(-ver*50, 0, 0);

                gl.glColor4f(1, 1, 1, 1);
                if(e.camtab == i+1)
                    gl.glColor4f(1, 0, 0, 1);

                maler.Paint(gl);

                gl.glTranslatef(ver*50, 0, 0);
                gl.glRotatef(-90, 0, 0, 1);
            }
            gl.glPopMatrix();


            gl.glPushMatrix();
            gl.glColor4f(1, 1, 1, 1);
            if(e.hero_stage == 3 && e.kampfposition < 4)
                gl.glColor4f(1, 0, 0, 1);

            maler.SET2D(-40*ver, 40*ver, -40*ver, 40*ver);
            gl.glTranslatef(e.width-ver*70, ver*70, 0.1f);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[15]);
            maler.Paint(gl);
            gl.glPopMatrix();


            gl.glPushMatrix();
            gl.glColor4f(1, 1, 1, 1);
            if(e.hero_stage == 3 && e.kampfposition == 4)
                gl.glColor4f(1, 0, 0, 1);

            // There is no SET2D here, so this quad reuses the 80-unit size set for the previous
            // button.
            gl.glTranslatef(e.width-ver*220, ver*70, 0.1f);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[27]);
            maler.Paint(gl);
            gl.glPopMatrix();


            gl.glPushMatrix();
            gl.glColor4f(1, 1, 1, 1);
            if(e.hero_stage == 4)
                gl.glColor4f(1, 0, 0, 1);

            gl.glTranslatef(e.width-ver*70, ver*220, 0.1f);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[21]);
            maler.Paint(gl);
            gl.glPopMatrix();


            // Drawn only when mana is exactly at its maximum.
            if(e.hero_mana == e.hero_max_mana){
                gl.glPushMatrix();
                gl.glColor4f(1, 1, 1, 1);

                gl.glTranslatef(e.width-ver*70, ver*320, 0.1f);

                gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[26]);
                maler.Paint(gl);
                gl.glPopMatrix();
            }
        }


        if(e.teleporterbutton){
            gl.glPushMatrix();
            gl.glColor4f(1, 1, 1, 1);
            maler.SET2D(-70*ver, 70*ver, -70*ver, 70*ver);

            gl.glTranslatef(e.width/2-ver*20, ver*100, 0.1f);
            // Spins one full turn per 3600 timestamp units; e.g. a timestamp of 1800 gives -180
            // degrees.
            gl.glRotatef(-(e.timestamp % 3600) / 10.0f, 0, 0, 1.0f);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[8]);
            maler.Paint(gl);
            gl.glPopMatrix();
        }

        if(e.dialogbutton){
            gl.glPushMatrix();
            gl.glColor4f(1, 1, 1, 1);
            maler.SET2D(-70*ver, 70*ver, -70*ver, 70*ver);

            // Uses the same spot and size as the teleporter button, but without the spin.
            gl.glTranslatef(e.width/2-ver*20, ver*100, 0.1f);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[23]);
            maler.Paint(gl);
            gl.glPopMatrix();
        }



        //FPS
        gl.glColor4f(1, 1, 1, 1);
        maler.Text(gl, 5, 5, 5, "FPS " + e.FPS);
    }

}
