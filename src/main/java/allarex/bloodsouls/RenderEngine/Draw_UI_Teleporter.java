/*
 * Runs a timed fade for a teleport or a death, keyed off the engine's teleportstamp, and switches
 * map at the midpoint while the screen is fully black. telsta, the time since the stamp, drives
 * the black overlay's alpha, the one-time map load and hero reset, and an image drawn over the
 * black. On a death that image is a fixed-size texture; otherwise it is two textures rotating at
 * different speeds. When telsta reaches 15000, teleportstamp and death are cleared, which ends the
 * sequence.
 */
package allarex.bloodsouls.RenderEngine;

import android.content.Context;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.MultiUseObject;

import javax.microedition.khronos.opengles.GL10;

public class Draw_UI_Teleporter {
    private Engine engine;
    public Draw_UI_Teleporter(){
        this.engine = MainActivity.gameengine;
    }

    public void Draw_TeleportActivity(Context con, GL10 gl) {

        Draw_MAIN renderer = this.engine.Renderer;

        if (this.engine.teleportstamp > 0) {
            // Elapsed time in the units of timestamp; each threshold below is in the same units.
            int telsta = (int) (this.engine.timestamp - this.engine.teleportstamp);
            gl.glColor4f(0, 0, 0, 0);
            // Overlay alpha is 0 up to 2000, ramps to 1 by 5000, holds until 12000, then falls
            // back to 0 by 15000. Later checks overwrite earlier ones, so above 12000 the fade-out
            // wins; for example, telsta 3500 gives alpha 0.5 and 13500 gives 0.5.
            if (telsta <= 5000 && telsta > 2000)
                gl.glColor4f(0, 0, 0, (telsta - 2000) / 3000f);
            if (telsta > 5000)
                gl.glColor4f(0, 0, 0, 1);
            if (telsta > 12000)
                gl.glColor4f(0, 0, 0, 1 - (telsta - 12000) / 3000f);
            if (telsta >= 15000) {
                this.engine.teleportstamp = 0;
                this.engine.death = false;
            }
            // The teleported flag makes the map switch run once, after 6000, when the overlay is
            // already fully black. The game is saved before any map loads.
            if (!this.engine.teleported)
                if (telsta > 6000) {
                    this.engine.teleported = true;
                    this.engine.SaveLoad.SaveGame();
                    // Living on maps 1–9, the hero returns to map 0 at its obnr 1 object; living
                    // on map 99, the hero returns to map 0 at the origin. From map 0, or after a
                    // death, teleporter_map loads and the hero lands at the object whose
                    // teleporter equals teleport_id. Any other map number loads nothing here.
                    if (this.engine.map_now.mapnumber != 0 && !this.engine.death) {
                        if (this.engine.map_now.mapnumber > 0 && this.engine.map_now.mapnumber < 10) {
                            this.engine.Loader.LoadMap(con, 0);
                            MultiUseObject spawnpoint = null;
                            // The last matching object wins. The map is expected to hold at least
                            // one, because its position is read right after the loop.
                            for (int i = 0; i < this.engine.map_now.iocount; i++)
                                if (this.engine.map_now.ios[i].obnr == 1)
                                    spawnpoint = this.engine.map_now.ios[i];
                            this.engine.campos[0] = spawnpoint.pos[0] + 2;
                            this.engine.campos[1] = spawnpoint.pos[1];
                            this.engine.campos[2] = spawnpoint.pos[2];
                            this.engine.Automation.RunActionCollection(this.engine.startscripts[0]);
                        } else if (this.engine.map_now.mapnumber == 99) {
                            this.engine.Loader.LoadMap(con, 0);
                            this.engine.campos[0] = 0;
                            this.engine.campos[1] = 0;
                            this.engine.campos[2] = 0;
                            this.engine.Automation.RunActionCollection(this.engine.startscripts[0]);
                        }
                    } else {
                        this.engine.Loader.LoadMap(con, this.engine.teleporter_map);
                        MultiUseObject spawnpoint = null;
                        for (int i = 0; i < this.engine.map_now.iocount; i++)
                            if (this.engine.map_now.ios[i].teleporter == this.engine.teleport_id)
                                spawnpoint = this.engine.map_now.ios[i];
                        this.engine.campos[0] = spawnpoint.pos[0] + 2;
                        this.engine.campos[1] = spawnpoint.pos[1];
                        this.engine.campos[2] = spawnpoint.pos[2];
                        this.engine.Automation.RunActionCollection(this.engine.startscripts[this.engine.map_now.mapnumber]);
                    }
                    // Runs after every branch: the hero is restored, the menu closes, derived hero
                    // values are recalculated, and itemcount is cleared.
                    this.engine.hero_hp = 100;
                    this.engine.hero_stage = 0;
                    this.engine.hearts = 2;
                    this.engine.mainmenu = 0;
                    this.engine.Automation.AH.RecalcHeroVars(true);
                    this.engine.itemcount = 0;
                }
            // Paints the black overlay with the alpha chosen above.
            gl.glDisable(GL10.GL_TEXTURE_2D);
            renderer.SET2D(0, this.engine.width, 0, this.engine.height);
            renderer.Paint(gl);
            gl.glEnable(GL10.GL_BLEND);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            // Death image hudtex[13] is a 512 × 256 quad that is not scaled by screen size. It
            // fades in from 4000 to 6000 and out from 10000 to 12000; at 5000 its alpha is 0.5.
            if (this.engine.death && telsta > 4000 && telsta < 12000) {
                gl.glColor4f(1, 1, 1, 1);
                if (telsta <= 6000 && telsta > 4000)
                    gl.glColor4f(1, 1, 1, (telsta - 4000) / 2000f);
                if (telsta > 10000)
                    gl.glColor4f(1, 1, 1, 1 - (telsta - 10000) / 2000f);
                gl.glPushMatrix();
                gl.glTranslatef(this.engine.width / 2, this.engine.height / 2, 0);
                renderer.SET2D(-256, 256, -128, 128);
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.engine.hudtex[13]);
                renderer.Paint(gl);
                gl.glPopMatrix();
            }
            // Fades in from 2000 to 6000 and out from 10000 to 13000. The first texture turns one
            // full circle every 3600 timestamp units, and the second, sized 4/3 of the screen
            // width, turns at half that rate.
            if (!this.engine.death && telsta > 2000 && telsta < 13000) {
                gl.glColor4f(1, 1, 1, 1);
                if (telsta <= 6000 && telsta > 2000)
                    gl.glColor4f(1, 1, 1, (telsta - 2000) / 4000f);
                if (telsta > 10000)
                    gl.glColor4f(1, 1, 1, 1 - (telsta - 10000) / 3000f);
                gl.glPushMatrix();
                gl.glTranslatef(this.engine.width / 2, this.engine.height / 2, 0);
                gl.glRotatef(-((this.engine.timestamp % 3600) / 10f), 0.0f, 0, 1);
                renderer.SET2D(-this.engine.width / 2, this.engine.width / 2, -this.engine.width / 2, this.engine.width / 2);
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.engine.hudtex[22]);
                renderer.Paint(gl);
                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glTranslatef(this.engine.width / 2, this.engine.height / 2, 0);
                gl.glRotatef(-((this.engine.timestamp % 7200) / 20f), 0.0f, 0, 1);
                renderer.SET2D(-this.engine.width / 1.5f, this.engine.width / 1.5f, -this.engine.width / 1.5f, this.engine.width / 1.5f);
                gl.glBindTexture(GL10.GL_TEXTURE_2D, this.engine.hudtex[24]);
                renderer.Paint(gl);
                gl.glPopMatrix();
            }
        }
    }
}
