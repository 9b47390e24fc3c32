/*
 * Renders one frame through OpenGL ES 1.x by branching on Engine.engine_stage. Stages 0 and 3 show
 * a full-screen loading image, and stage 1 runs the asset loader. Stage 2 sets up a perspective
 * camera, fog and blending, then draws the world objects and the 2D overlays through the helper
 * drawer fields. The class also supplies the quad helpers that the drawer classes reuse: SET3D,
 * SET2D and SET2D_tex fill the shared vertex, texture-coordinate and index buffers, and Paint
 * draws whatever those buffers last held, so a SET call must come before each Paint.
 */
package allarex.bloodsouls.RenderEngine;

import android.content.Context;
import android.opengl.GLU;

import allarex.bloodsouls.Engine;
import allarex.bloodsouls.MainActivity;
import allarex.bloodsouls.Objects.Objekt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Draw_MAIN {

    private Engine engine = MainActivity.gameengine;
    private Draw_Characters DC = new Draw_Characters();
    private Draw_Map DM = new Draw_Map();
    private Draw_MultiObjects DMO = new Draw_MultiObjects();
    private Draw_Particles DP = new Draw_Particles();
    private Draw_UI_Main DUIM = new Draw_UI_Main();
    private Draw_UI_Controls DUIC = new Draw_UI_Controls();
    private Draw_UI_MainMenu DUIMM = new Draw_UI_MainMenu();
    private Draw_UI_Teleporter DUIT = new Draw_UI_Teleporter();
    private Draw_UI_Dialogs DUID = new Draw_UI_Dialogs();

    public void DrawAll(Context con, GL10 gl) {

        // Stages 0 and 3 fall through to the loading screen at the end; every other stage returns
        // before reaching it.
        if (Engine.engine_stage != 0) {
            if (Engine.engine_stage != 3) {
                gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
                // On map 4 outside the menu, the clear colour is the same sand colour that
                // Draw_Nebel uses for that map's fog.
                if (Engine.mainmenu == 0) {
                    if (Engine.map_now.mapnumber == 4) {
                        gl.glClearColor(0.745f, 0.625f, 0.43f, 1.0f);
                    }
                }
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT |
                        GL10.GL_DEPTH_BUFFER_BIT);
                gl.glLoadIdentity();
                GLU.gluPerspective(gl, 50.0f, Engine.width / (float) Engine.height, 0.1f, 50.0f);
                gl.glMatrixMode(GL10.GL_MODELVIEW);
                gl.glLoadIdentity();

                // 3D Settings
                gl.glEnable(GL10.GL_DEPTH_TEST);
                gl.glDisable(GL10.GL_LIGHTING);
                gl.glEnable(GL10.GL_CULL_FACE);
                gl.glEnable(GL10.GL_TEXTURE_2D);

                // Reset Texture Color
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

                // mainmenu mode 2 forces a fixed zoom every frame, overriding whatever value the
                // camera code left in Engine.zoom.
                if (Engine.mainmenu == 2) { Engine.zoom = -4.0f; }

                Draw_Nebel(gl);

                // Kamera Transformation
                gl.glTranslatef(0.0f, 0.0f, Engine.zoom);
                // Vertices are moved by -campos first, then rotated about Y by cam1 and about X by
                // cam2, then pushed back by zoom, so the view orbits around the camera target
                // rather than the world origin.
                gl.glRotatef(Engine.cam2, 1.0f, 0.0f, 0.0f);
                gl.glRotatef(Engine.cam1, 0.0f, 1.0f, 0.0f);


                // In mainmenu mode 1 the camera position is ignored and the world is shifted a
                // fixed 20 units along X.
                if (Engine.mainmenu == 1) {
                    gl.glTranslatef(20.0f, 0.0f, 0.0f);
                } else {
                    // The extra -0.5 on Y places the view half a unit above campos[1].
                    gl.glTranslatef(-Engine.campos[0],
                            -Engine.campos[1] - 0.5f,
                            -Engine.campos[2]);
                }

                // Blending & Cliping transparets
                gl.glEnable(GL10.GL_BLEND);
                gl.glEnable(GL10.GL_ALPHA_TEST);
                // Fragments with alpha at or below 0.1 are discarded, so cut-out edges write no
                // depth; the remaining fragments blend by source alpha.
                gl.glAlphaFunc(GL10.GL_GREATER, 0.1f);
                gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

                // Main Level Rendering
                if (Engine.engine_stage == 2) {
                    Draw_Nebel(gl);
                    DM.Draw_Map(gl);
                    DM.Draw_Wasser(gl);
                    DMO.Draw_Deko(gl);
                    DMO.Draw_Plants(gl);
                    DMO.Draw_IOs(gl);
                    DC.Draw_Monsters(gl);
                    DC.Draw_Hero(gl);
                    DMO.Draw_Items(gl);
                    DP.Draw_Teleporters(gl);
                    DP.Draw_AttackPoints(gl);
                    DP.Draw_BloodSplashes(gl);
                    DMO.Draw_Bloodsouls_Hero(gl);

                    DUIM.Setup_2D(gl);
                    DUIMM.Draw_MainMenu(gl);
                    DUIM.Draw_Bloodscreen(gl);
                    DUIM.Draw_Blitz(gl);
                    DUIM.Draw_Attack(gl);
                    DUIM.Draw_Healthbar(gl);
                    DUIM.Draw_Leisten(gl);

                    DUIC.Draw_Controls(gl);
                    DUID.Draw_DialogBox(gl);
                    DUIM.Draw_ItemChangeButton(gl);
                    DUIT.Draw_TeleportActivity(con, gl);
                }
                // Loading stage
                if (Engine.engine_stage == 1) {
                    // The loader receives both the Android context and the GL object, and the
                    // stage value it leaves decides the next frame's branch.
                    Engine.Loader.LoadAll(con, gl);
                }
                return;
            }
        }
        Draw_LoadingScreen(gl);
    }

    /**
     * Scratch arrays reused by SET2D_tex for a single quad: four corners of x,y,z, four u,v pairs
     * and two triangles of indices.
     */
    private float[] textureList = new float[8];
    private float[] vertexList = new float[12];
    private short[] indexList = new short[6];
    /**
     * Every SET call replaces these buffers and Paint reads them, so they always describe the most
     * recently set mesh.
     */
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private ShortBuffer indicesBuffer;
    /**
     * Index count passed to glDrawElements: 6 after a SET2D call, or the object's index length
     * after SET3D.
     */
    private int numOfIndices = 0;

    public void Draw_LoadingScreen(GL10 gl) {
        gl.glClear(GL10.GL_DEPTH_BUFFER_BIT + GL10.GL_COLOR_BUFFER_BIT);
        gl.glLoadIdentity();
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Orthographic projection in pixel units, so the quad below is sized directly in screen
        // pixels.
        gl.glOrthof(0, engine.width, 0, engine.height, 0.1f, 20.0f);
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glTranslatef(0.0f, 0.0f, -1.0f);
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.hudtex[0]);
        // After the origin moves up by height/2, the quad spans x 0..width and y -width/2..width/2
        // around the screen's vertical middle. On a 1280x720 screen that is y -640..640, shifted
        // to -280..1000.
        int pos1x = -(engine.width / 2);
        int pos2x = engine.width / 2;
        gl.glTranslatef(0.0f, engine.height / 2, 0.0f);
        SET2D(0.0f, engine.width, pos1x, pos2x);
        Paint(gl);
        // Moving to stage 1 makes the next DrawAll call run the loader, after this loading image
        // has been drawn.
        engine.engine_stage = 1;
    }

    /**
     * Sets up linear fog from depth 3 to 25. The colour is black with zero alpha by default, red
     * on map 0 and the sand colour on map 4, and fog is switched off entirely while any menu mode
     * is active.
     */
    private void Draw_Nebel(GL10 gl) {
        float[] fogColorred = {0.7f, 0.0f, 0.0f, 1.0f};
        float fogColordesert[] = {0.745f, 0.625f, 0.43f, 1.0f};
        gl.glEnable(GL10.GL_FOG);
        float startColor[] = {0.0f, 0.0f, 0.0f, 0.0f};
        gl.glFogfv(GL10.GL_FOG_COLOR, startColor, 0);

        if (engine.mainmenu == 0) {
            if (engine.map_now.mapnumber == 0) {
                gl.glFogfv(GL10.GL_FOG_COLOR, fogColorred, 0);
            }
            if (engine.map_now.mapnumber == 4) {
                gl.glFogfv(GL10.GL_FOG_COLOR, fogColordesert, 0);
            }
        } else {
            gl.glDisable(GL10.GL_FOG);
        }

        gl.glFogf(GL10.GL_FOG_MODE, GL10.GL_LINEAR);
        gl.glFogf(GL10.GL_FOG_START, 3.0f);
        gl.glFogf(GL10.GL_FOG_END, 25.0f);
    }


    /**
     * Copies an object's index list, its texture coordinates and the vertex array of its current
     * frame into new native-order direct buffers for Paint. The vertex buffer is sized from frame
     * 0, so the current frame's array must not be longer than frame 0's, or put throws
     * BufferOverflowException.
     */
    public void SET3D(Objekt ob) {
        numOfIndices = ob.index.length;
        ByteBuffer ibb = ByteBuffer.allocateDirect(ob.index.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        indicesBuffer = ibb.asShortBuffer();
        indicesBuffer.put(ob.index);
        indicesBuffer.position(0);
        // Texture
        ByteBuffer tbb = ByteBuffer.allocateDirect(ob.textureList.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        textureBuffer = tbb.asFloatBuffer();
        textureBuffer.put(ob.textureList);
        textureBuffer.position(0);
        // Vertices of the current frame
        ByteBuffer vbb = ByteBuffer.allocateDirect(ob.vertexList[0].length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(ob.vertexList[ob.frame]);
        vertexBuffer.position(0);
    }

    public void SET2D(float x1, float x2, float y1, float y2) {
        SET2D_tex(x1, x2, y1, y2, 0.0f, 1.0f);
    }

    /**
     * Builds a flat quad with corners (x1,y1), (x2,y1), (x2,y2), (x1,y2), split into triangles
     * 0-1-2 and 0-2-3. U runs from tex1 to tex2 and V runs from 1 at y1 to 0 at y2, so tex1 and
     * tex2 pick a vertical strip of the texture; SET2D passes 0 and 1 to use the whole image.
     */
    public void SET2D_tex(float x1, float x2, float y1, float y2, float tex1, float tex2) {
        vertexList[0] = x1;
        vertexList[1] = y1;
        vertexList[2] = 0;

        vertexList[3] = x2;
        vertexList[4] = y1;
        vertexList[5] = 0;

        vertexList[6] = x2;
        vertexList[7] = y2;
        vertexList[8] = 0;

        vertexList[9] = x1;
        vertexList[10] = y2;
        vertexList[11] = 0;

        textureList[0] = tex1;
        textureList[1] = 1;

        textureList[2] = tex2;
        textureList[3] = 1;

        textureList[4] = tex2;
        textureList[5] = 0;

        textureList[6] = tex1;
        textureList[7] = 0;

        numOfIndices = 6;

        indexList[0] = 0;
        indexList[1] = 1;
        indexList[2] = 2;
        indexList[3] = 0;
        indexList[4] = 2;
        indexList[5] = 3;


        // Index
        ByteBuffer ibb = ByteBuffer.allocateDirect(indexList.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        indicesBuffer = ibb.asShortBuffer();
        indicesBuffer.put(indexList);
        indicesBuffer.position(0);

        // Texture
        ByteBuffer tbb = ByteBuffer.allocateDirect(textureList.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        textureBuffer = tbb.asFloatBuffer();
        textureBuffer.put(textureList);
        textureBuffer.position(0);

        // Vertices
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertexList.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertexList);
        vertexBuffer.position(0);
    }

    /**
     * Draws a string as one quad per character, taken from the glyph strip in hudtex[18]. Each
     * cell is height wide and 2.5*height tall, and x advances by height per character.
     */
    public void Text(GL10 gl, float x, float y, float height, String text) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, engine.hudtex[18]);
        int ch;
        for (int i = 0; i < text.length(); i++) {
            ch = text.charAt(i);
            // Unmapped characters keep their character code as glyph index
            int glyph = ch;
            // Lowercase a-z map to glyphs 0-25, uppercase A-Z to 26-51 and digits to ch+3. The
            // later checks override single characters: '0' first gets 51 and is then set to 61,
            // while '1' keeps 52.
            if (ch >= 97 && ch <= 122) {
                glyph = ch - 97;
            }
            if (ch >= 65 && ch <= 90) {
                glyph = ch - 39;
            }
            if (ch >= 48 && ch <= 57) {
                glyph = ch + 3;
            }

            if (ch == 48) {
                glyph = 61;
            }
            if (ch == 46) {
                glyph = 66;
            }
            if (ch == 44) {
                glyph = 67;
            }
            if (ch == 32) {
                glyph = 78;
            }
            if (ch == 45) {
                glyph = 63;
            }
            if (ch == 43) {
                glyph = 74;
            }

            // The strip holds 79 glyphs side by side, and glyph g spans u from g/79 to (g+1)/79,
            // shifted by 0.001. For example, 'B' (66) becomes glyph 27, which gives u from 0.3428
            // to 0.3554.
            SET2D_tex(x + i * height, x + i * height + height, y, y + height * 2.5f, (float) glyph / 79 + 0.001f, ((float) glyph + 1) / 79 + 0.001f);
            Paint(gl);
        }
    }

    /**
     * Draws the mesh left by the last SET call as indexed triangles. The same texture-coordinate
     * buffer is attached to texture units 0 and 1, so a second texture bound on unit 1 (as
     * Draw_Map does) reads the same coordinates, transformed by that unit's texture matrix.
     */
    public void Paint(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glClientActiveTexture(GL10.GL_TEXTURE0);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        gl.glClientActiveTexture(GL10.GL_TEXTURE1);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        // Render all Vertices using Triangles
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        gl.glDrawElements(GL10.GL_TRIANGLES, numOfIndices, GL10.GL_UNSIGNED_SHORT, indicesBuffer);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }
}
