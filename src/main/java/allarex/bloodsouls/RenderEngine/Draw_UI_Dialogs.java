/*
 * Draws the current map dialog as a centred panel, with its text lines above a divider and its
 * answer choices below. The panel is laid out in an 800x400 unit box scaled by height/600, while
 * the text is placed in screen pixels after the matrix is popped.
 */
package allarex.bloodsouls.RenderEngine;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Dialog;

import javax.microedition.khronos.opengles.GL10;

public class Draw_UI_Dialogs {

    private Engine e = MainActivity.gameengine;

    public void Draw_DialogBox(GL10 gl){
        if(e.showdialog) {
            gl.glPushMatrix();
            gl.glTranslatef(e.width / 2, e.height / 2, 0);
            gl.glDisable(GL10.GL_TEXTURE_2D);

            float ver = e.height / 600.0f;
            gl.glScalef(ver, ver, ver);

            gl.glColor4f(0.0f, 0.0f, 0.0f, 0.8f);
            e.Renderer.SET2D(-400, 400, -200, 200);
            e.Renderer.Paint(gl);
            gl.glColor4f(1, 1, 1, 0.8f);
            // These four 1-unit-wide strips trace the border; the fifth, at y -50, divides the
            // dialog lines from the answers.
            e.Renderer.SET2D(-400, -399, -200, 200);
            e.Renderer.Paint(gl);
            e.Renderer.SET2D(399, 400, -200, 200);
            e.Renderer.Paint(gl);
            e.Renderer.SET2D(-400, 400, -200, -199);
            e.Renderer.Paint(gl);
            e.Renderer.SET2D(-400, 400, 199, 200);
            e.Renderer.Paint(gl);
            e.Renderer.SET2D(-400, 400, -51, -50);
            e.Renderer.Paint(gl);
            gl.glEnable(GL10.GL_TEXTURE_2D);

            // dialognr must index into the current map's dialogs array.
            Dialog di = e.map_now.dialogs[e.dialognr];
            gl.glColor4f(1, 1, 1, 1);

            // Text is drawn after the pop, so its positions apply ver themselves: lines step 25
            // units down from 170 above centre, and answers step 50 units down from 90 below
            // centre.
            gl.glPopMatrix();
            gl.glColor4f(1, 1, 1, 0.6f);
            for (int i = 0; i < di.dialoglines.length; i++) {
                e.Renderer.Text(gl, e.width / 2.0f - 390 * ver, e.height / 2.0f + 170 * ver - i * 25 * ver, 12 * ver, di.dialoglines[i]);
            }

            gl.glColor4f(1, 1, 1, 0.8f);
            for (int i = 0; i < di.answers.length; i++) {
                e.Renderer.Text(gl, e.width / 2.0f - 350 * ver, e.height / 2.0f - 90 * ver - i * 50 * ver, 12 * ver, di.answers[i]);
            }
        }
    }
}
