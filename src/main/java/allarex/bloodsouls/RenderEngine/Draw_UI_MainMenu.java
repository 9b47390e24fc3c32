/*
 * Draws the main-menu layer over the scene from the shared engine state, reading the menu mode,
 * screen size, hero name, equipment indices and texture ids; it changes nothing in that state.
 * Mode 1 shows the title texture with Continue and Start New Game text, and mode 2 shows character
 * creation with name box, stat bonuses, optional keyboard panel, arrow buttons and START. Every
 * size is multiplied by a factor that scales a 600-unit-high layout to the real screen height.
 */
package allarex.bloodsouls.RenderEngine;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class Draw_UI_MainMenu {
    private Engine engine;

    public Draw_UI_MainMenu() {
        this.engine = MainActivity.gameengine;
    }

    public void Draw_MainMenu(GL10 gl) {
        // Scale factor for a layout designed 600 units high; for example, a height of 1200 gives
        // ver = 2, so 300 * ver becomes 600.
        float ver = this.engine.height / 600f;
        Draw_MAIN renderer = this.engine.Renderer;
        // Mode 0 draws nothing; any positive mode first gets a full-screen black overlay at alpha
        // 0.2, painted with texturing off so the quad shows only the colour.
        if (this.engine.mainmenu > 0) {
            gl.glColor4f(0, 0, 0, 0.2f);
            renderer.SET2D(0, this.engine.width, 0, this.engine.height);
            gl.glDisable(GL10.GL_TEXTURE_2D);
            renderer.Paint(gl);
            gl.glEnable(GL10.GL_TEXTURE_2D);

            if (this.engine.mainmenu == 1) {
                gl.glColor4f(1, 1, 1, 1f);
                gl.glPushMatrix();
                // Origin moves to the top centre of the screen, so the title quad spans 600 * ver
                // wide and hangs 300 * ver down from the top edge.
                gl.glTranslatef(this.engine.width / 2, this.engine.height, 0);
                renderer.SET2D(-300 * ver, 300 * ver, -300 * ver, 0);
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.engine.hudtex[1]);
                renderer.Paint(gl);
                gl.glPopMatrix();
                gl.glColor4f(1, 1, 1, 0.8f);

                // Hidden while a teleport is running, so menu text is not shown during the fade.
                // The x start assumes about 10 * ver per character to centre the string: "Continue
                // as Ann" has 15 characters, which puts it 150 * ver left of centre.
                if (this.engine.savedgameavailable && this.engine.teleportstamp == 0) {
                    String menustring = "Continue as " + this.engine.hero_name;
                    renderer.Text(gl, this.engine.width / 2 - menustring.length() * 10 * ver, 130 * ver, 20 * ver, menustring);
                }

                if (this.engine.teleportstamp == 0) {
                    // The fixed 140 * ver offset matches the same rule for this 14-character
                    // label.
                    renderer.Text(gl, this.engine.width / 2 - 140 * ver, 50 * ver, 20 * ver, "Start New Game");
                }
            }

            // Character creation draws only while no teleport is in progress.
            if (this.engine.mainmenu == 2)
                if (this.engine.teleportstamp == 0) {
                    gl.glColor4f(1, 1, 1, 1f);
                    gl.glPushMatrix();
                    gl.glTranslatef(this.engine.width / 2, this.engine.height, 0);
                    renderer.SET2D(-150 * ver, 150 * ver, -150 * ver, 0);
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, this.engine.hudtex[1]);
                    renderer.Paint(gl);
                    gl.glPopMatrix();

                    gl.glColor4f(1, 1, 1, 0.8f);
                    renderer.Text(gl, this.engine.width / 2 - 150 * ver, 100 * ver, 10 * ver, "Name");

                    gl.glDisable(GL10.GL_TEXTURE_2D);
                    gl.glColor4f(0, 0, 0, 0.8f);
                    // This push is popped only after the confirm button below, so all drawing
                    // between uses x measured from the horizontal centre and y from the bottom.
                    gl.glPushMatrix();
                    gl.glTranslatef(this.engine.width / 2, 0, 0);
                    renderer.SET2D(-150 * ver, 150 * ver, 50 * ver, 100 * ver);
                    renderer.Paint(gl);
                    gl.glColor4f(1, 1, 1, 1);
                    gl.glEnable(GL10.GL_TEXTURE_2D);
                    // Centred on x = 0 with the same per-character rule, so an empty name draws at
                    // the centre.
                    renderer.Text(gl, this.engine.hero_name.length() * -10 * ver, 50 * ver, 20 * ver, this.engine.hero_name);

                    gl.glColor4f(1, 1, 1, 0.8f);
                    renderer.Text(gl, -300 * ver, 350 * ver, 10 * ver, "Health ");
                    renderer.Text(gl, -300 * ver, 330 * ver, 10 * ver, "Power");
                    renderer.Text(gl, -300 * ver, 310 * ver, 10 * ver, "Mana");
                    renderer.Text(gl, -300 * ver, 290 * ver, 10 * ver, "Heart");
                    renderer.Text(gl, -300 * ver, 270 * ver, 10 * ver, "Attack");

                    // Row i sums helm and weapon bonus column i for the current picks, and the
                    // order follows the five labels above. The sign is split out so a negative
                    // value reads "-3" rather than "+-3"; zero counts as a gain and prints green
                    // "+0".
                    for (int i = 0; i < 5; i++) {
                        int statroll = this.engine.helmplus[this.engine.hero_helmnr][i] + this.engine.waffenplus[this.engine.hero_waffennr][i];
                        if (statroll >= 0) {
                            gl.glColor4f(0, 1, 0, 0.8f);
                            renderer.Text(gl, -200 * ver, 350 * ver - i * 20 * ver, 10 * ver, "+" + statroll);
                        } else {
                            gl.glColor4f(1, 0, 0, 0.8f);
                            renderer.Text(gl, -200 * ver, 350 * ver - i * 20 * ver, 10 * ver, "-" + (-statroll));
                        }
                    }

                    if (this.engine.showkeyboard) {
                        gl.glDisable(GL10.GL_TEXTURE_2D);
                        gl.glColor4f(0, 0, 0, 0.5f);
                        renderer.SET2D(-this.engine.width, this.engine.width, -this.engine.width, this.engine.width);
                        // The dark box and the keyboard texture hudtex[3] cover the same 400 * ver
                        // square.
                        renderer.SET2D(-200 * ver, 200 * ver, 50 * ver, 450 * ver);
                        renderer.Paint(gl);
                        gl.glEnable(GL10.GL_TEXTURE_2D);
                        gl.glColor4f(1, 1, 1, 1f);
                        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.engine.hudtex[3]);
                        renderer.SET2D(-200 * ver, 200 * ver, 50 * ver, 450 * ver);
                        renderer.Paint(gl);
                    }

                    // Button tint, where the last matching rule wins: faint white by default,
                    // green once a name is typed, and plain white whenever the keyboard is hidden.
                    gl.glColor4f(1, 1, 1, 0.2f);

                    if (this.engine.hero_name.length() > 0) {
                        gl.glColor4f(0.2f, 1f, 0.2f, 1f);
                    }
                    if (!this.engine.showkeyboard) {
                        gl.glColor4f(1, 1, 1, 1f);
                    }
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, this.engine.hudtex[4]);
                    renderer.SET2D(200 * ver, 270 * ver, 50 * ver, 120 * ver);
                    renderer.Paint(gl);
                    // Closes the centred frame opened for the name box.
                    gl.glPopMatrix();

                    // Four hudtex[14] arrow quads sit around the screen centre in rows at y 50–90
                    // and −20–20. The right-hand pair passes its x bounds in reverse order (140 to
                    // 100) compared with the left pair.
                    if (!this.engine.showkeyboard) {
                        gl.glColor4f(1, 1, 1, 1f);
                        gl.glPushMatrix();
                        gl.glTranslatef(this.engine.width / 2, this.engine.height / 2, 0);

                        gl.glBindTexture(GL10.GL_TEXTURE_2D, this.engine.hudtex[14]);
                        renderer.SET2D(-140 * ver, -100 * ver, 50 * ver, 90 * ver);
                        renderer.Paint(gl);
                        renderer.SET2D(140 * ver, 100 * ver, 50 * ver, 90 * ver);
                        renderer.Paint(gl);
                        renderer.SET2D(-140 * ver, -100 * ver, -20 * ver, 20 * ver);
                        renderer.Paint(gl);
                        renderer.SET2D(140 * ver, 100 * ver, -20 * ver, 20 * ver);
                        renderer.Paint(gl);

                        gl.glPopMatrix();

                        // START is drawn in plain screen coordinates at the lower right, faint
                        // until the name is not empty.
                        gl.glColor4f(1, 1, 1, 0.2f);

                        if (this.engine.hero_name.length() > 0) {
                            gl.glColor4f(1, 1, 1, 1f);
                        }
                        renderer.Text(gl, this.engine.width - 120 * ver, 20 * ver, 20 * ver, "START");
                    }
                }
        }
    }
}
