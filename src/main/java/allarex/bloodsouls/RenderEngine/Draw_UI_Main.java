/*
 * Sets up and draws the 2D HUD pass. Setup_2D switches GL to a pixel-space orthographic projection
 * with blending and alpha test, and the Draw_ methods place their overlays in those pixel
 * coordinates using e.width and e.height. The overlays are a full-screen textured overlay, a white
 * flash, the attacked enemy's name and health, hero health and power bars with the heart count,
 * screen-edge strips, and an item comparison panel. Timed overlays compare Engine stamps with the
 * current timestamp rather than keeping their own timers. Most elements scale by height/600, so
 * their numbers describe a 600-pixel-tall screen.
 */
package allarex.bloodsouls.RenderEngine;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Monster;

import javax.microedition.khronos.opengles.GL10;

public class Draw_UI_Main {

    private Engine e = MainActivity.gameengine;

    public void Setup_2D(GL10 gl){
        // This identity load applies to whatever matrix mode is current before the switch below.
        gl.glLoadIdentity();

        //2D Playing fieldSize
        gl.glMatrixMode(GL10.GL_PROJECTION); //OpenGL Matrixoperationen müssen immer in der Project Matrix geschehen, vom Projection Modus...
        gl.glLoadIdentity(); //lade standard matrix, ...
        // Maps one unit to one pixel, with the origin at the bottom-left corner.
        gl.glOrthof(0, e.width, 0, e.height, 0.1f, 20); //20f entspricht der Reichweite in z-Richtung

        //Texturen und Beleuchtung
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        // The mode is still GL_PROJECTION here, so this shift lands on the projection matrix and
        // moves geometry at z 0 to eye depth -1, inside the 0.1 to 20 range set above.
        gl.glTranslatef(0, 0, -1);
        gl.glDisable(GL10.GL_CULL_FACE);
        gl.glColor4f(1, 1, 1, 1);

        //Nebeleffekt HUD
        gl.glDisable(GL10.GL_FOG);

        //Durchsichtige Effekte HUD
        gl.glEnable(GL10.GL_BLEND); //Aktiviert die Transparenz Funktion
        gl.glEnable(GL10.GL_ALPHA_TEST); //Aktiviert die Alphafunktion
        // Fragments with alpha at or below 0.1 are discarded, so fading overlays vanish before
        // their alpha reaches zero.
        gl.glAlphaFunc(GL10.GL_GREATER, 0.1f); //Grenzwert der Pixel
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    public void Draw_Bloodscreen(GL10 gl){
        Draw_MAIN maler = e.Renderer;

        // Fades over the last 1000 timestamp units before bloodstamp; e.g. 500 units left gives
        // alpha 0.5.
        float remaining = e.bloodstamp - e.timestamp; //Haupttransparenz

        if(remaining > 0){
            maler.SET2D(0, e.width, 0, e.height);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[16]);
            gl.glColor4f(1, 1, 1, remaining/1000);
            maler.Paint(gl);
        }
    }

    public void Draw_Blitz(GL10 gl){

        if(e.blitzstamp > 0){
            Draw_MAIN maler = e.Renderer;

            // Full white for the first 50 units after blitzstamp, then a linear fade; e.g. time 75
            // gives (100-75)/50 = 0.5.
            long time = e.timestamp - e.blitzstamp;
            float blitzeffekt = 1;
            if(time > 50)
                blitzeffekt = (100-time)/50.0f;

            gl.glColor4f(1, 1, 1, blitzeffekt);
            // Clearing blitzstamp after the colour is set still lets this last frame paint; zero
            // marks that no flash is pending.
            if(time >= 100)
                e.blitzstamp = 0;

            gl.glDisable(GL10.GL_TEXTURE_2D);
            maler.SET2D(0, e.width, 0, e.height);
            maler.Paint(gl);
            gl.glEnable(GL10.GL_TEXTURE_2D);
        }
    }

    public void Draw_Attack(GL10 gl){
        Draw_MAIN maler = e.Renderer;

        // Shown until statisticstamp passes; the panel hangs down from the top centre of the
        // screen.
        if(e.statisticstamp - e.timestamp > 0){
            maler.SET2D(-128, 128, -80, 0);

            gl.glPushMatrix();
            gl.glTranslatef(e.width/2, e.height, 0);
            float ver = e.height/600.0f;
            gl.glScalef(ver, ver, ver);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[17]);
            gl.glColor4f(1, 1, 1, 0.8f);
            maler.Paint(gl);
            Monster enemy = e.statisticenemy;

            gl.glColor4f(1, 1, 1, 0.8f);
            // Any typ outside 1 to 6, including 0, keeps this default name.
            String title = "Desert Crab";
            if(enemy.typ == 1)
                title = "Giant Mosquito";
            if(enemy.typ == 2)
                title = "Swamp Worm";
            if(enemy.typ == 3)
                title = "Snow Ghost";
            if(enemy.typ == 4)
                title = "Sheep";
            if(enemy.typ == 5)
                title = "Scratcher";
            if(enemy.typ == 6)
                title = "Desert Snake";
            // Shifts the title left four units per character; e.g. 'Sheep' starts at -20.
            maler.Text(gl, -title.length() * 4, -50, 8, title);

            // Moves to the left end of a 200-unit bar centred under the title.
            gl.glTranslatef(-100, -70, 0);
            maler.SET2D(0, 200, 0, 20);
            gl.glColor4f(0, 0, 0, 0.6f);
            gl.glDisable(GL10.GL_TEXTURE_2D);
            maler.Paint(gl);


            // The float cast avoids integer division; e.g. hp 30 of maxhp 120 gives a 50-unit
            // fill.
            maler.SET2D(0, enemy.hp / (float)enemy.maxhp * 200, 0, 20);
            gl.glColor4f(1, 0, 0, 0.7f);
            maler.Paint(gl);
            gl.glEnable(GL10.GL_TEXTURE_2D);

            gl.glPopMatrix();
        }
    }

    public void Draw_Healthbar(GL10 gl){
        Draw_MAIN maler = e.Renderer;

        if(e.mainmenu == 0) {
            gl.glPushMatrix();
            gl.glTranslatef(0, e.height, 0);
            float ver = e.height/600.0f;
            gl.glScalef(ver, ver, ver);

            gl.glColor4f(0.1f, 0.1f, 0.1f, 1);
            gl.glTranslatef(30, -60, 0);
            gl.glDisable(GL10.GL_TEXTURE_2D);
            // Each point of the maximum is 2 units wide, with a 2-unit frame on every side; e.g.
            // max 100 gives a dark box from -2 to 202, and hp 60 fills 120 of it.
            maler.SET2D(-2, 2+e.hero_max_hp * 2, -2, 17);
            maler.Paint(gl);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glColor4f(1, 1, 1, 1);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[19]);
            maler.SET2D(0, e.hero_hp * 2, 0, 15);
            maler.Paint(gl);


            gl.glColor4f(0.1f, 0.1f, 0.1f, 1);
            // The power bar sits 20 units below the health bar and uses the same layout.
            gl.glTranslatef(0, -20, 0);
            gl.glDisable(GL10.GL_TEXTURE_2D);
            maler.SET2D(-2, 2+e.hero_max_power * 2, -2, 17);
            maler.Paint(gl);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glColor4f(1, 1, 1, 1);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[20]);
            maler.SET2D(0, e.hero_power * 2, 0, 15);
            maler.Paint(gl);

            gl.glPopMatrix();


            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glPushMatrix();
            gl.glColor4f(1, 1, 1, 1);
            gl.glTranslatef(e.width, e.height, 0);
            gl.glScalef(ver, ver, ver);
            // The heart icon sits 100 scaled units in from the top-right corner, with the count
            // written to its right.
            gl.glTranslatef(-100, -100, 0);
            maler.SET2D(0, 64, 0, 64);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[9]);
            maler.Paint(gl);

            maler.Text(gl, 60, -5, 20, e.hearts+"");

            gl.glPopMatrix();
        }
    }

    public void Draw_Leisten(GL10 gl){
        if(e.mainmenu == 0) {
            gl.glColor4f(1, 1, 1, 1);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, e.hudtex[2]);
            // Draws two full-width strips, each width/32 tall, at the top and bottom edges; a
            // 1280-pixel-wide screen gives 40-pixel strips. The bottom strip passes its y bounds
            // with the high value first.
            e.Renderer.SET2D(0, e.width, e.height - e.width / 32.0f, e.height);
            e.Renderer.Paint(gl);
            e.Renderer.SET2D(0, e.width, e.width / 32.0f, 0);
            e.Renderer.Paint(gl);
        }
    }

    public void Draw_ItemChangeButton(GL10 gl){
        if(e.canChangeItem){
            Draw_MAIN maler = e.Renderer;

            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glPushMatrix();
            gl.glTranslatef(e.width/2, 0, 0);
            float ver = e.height/600.0f;
            gl.glScalef(ver, ver, ver);

            gl.glTranslatef(0, 30, 0);
            maler.SET2D(-110, 110, -10, 110);
            gl.glColor4f(1, 1, 1, 0.3f);
            maler.Paint(gl);
            maler.SET2D(-100, 100, 0, 100);
            gl.glColor4f(0, 0, 0, 0.3f);
            maler.Paint(gl);

            // Each entry is the candidate item's bonus minus the equipped item's bonus for that
            // stat; an itemtyp other than 0 or 1 leaves all five at 0.
            int change[] = new int[5];
            if(e.itemtyp == 0){
                for(int i=0; i<5; i++)
                    change[i] = e.helmplus[e.itemnr][i] - e.helmplus[e.hero_helmnr][i];
            }
            if(e.itemtyp==1) {
                for (int i = 0; i < 5; i++)
                    change[i] = e.waffenplus[e.itemnr][i] - e.waffenplus[e.hero_waffennr][i];
            }

            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glColor4f(1, 1, 1, 0.5f);

            // Labels sit at y 75 down to 15 in 15-unit steps, matching the rows at 75 - i*15 used
            // for the differences.
            maler.Text(gl, -90, 75, 10, "Health");
            maler.Text(gl, -90, 60, 10, "Power");
            maler.Text(gl, -90, 45, 10, "Mana");
            maler.Text(gl, -90, 30, 10, "Heart");
            maler.Text(gl, -90, 15, 10, "Attack");

            for(int i=0; i<5; i++)
                if(change[i] >= 0) {
                    gl.glColor4f(0, 1, 0, 0.9f);
                    maler.Text(gl, 20, 75 - i * 15, 10, "+"+change[i]);
                }else{
                    gl.glColor4f(1, 0, 0, 0.9f);
                    maler.Text(gl, 20, 75 - i * 15, 10, "-"+-change[i]);
                }

            gl.glPopMatrix();
        }
    }
}
