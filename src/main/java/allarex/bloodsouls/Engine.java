/*
 * Engine is the GLSurfaceView renderer and also the game's global state: nearly everything lives
 * in public static fields that the subsystems read and write directly. Each frame, onDrawFrame
 * runs the update passes (FPS count, automation, animation, AI, physics) only when engine_stage is
 * 2, and then always hands control to the renderer. Touch input enters through Tab, which flips
 * the y axis before passing it to the controller, while to3d turns a window point into a
 * world-space point using the current GL matrices.
 */
package allarex.bloodsouls;

import android.content.Context;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import allarex.bloodsouls.AI.AI_MAIN;
import allarex.bloodsouls.Animation.Animation;
import allarex.bloodsouls.Automation.Automation;
import allarex.bloodsouls.Controller.Controller;
import allarex.bloodsouls.Objects.Monster;
import allarex.bloodsouls.Objects.Objekt;
import allarex.bloodsouls.RenderEngine.Draw_MAIN;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Engine implements GLSurfaceView.Renderer {

    public static Context context;
    public static int width, height;
    public static Map map_now;

    // Mathematische Variablen
    public static float[] campos = new float[3], oldcampos = new float[3];
    public static float cam1 = 20f, cam2 = 45, zoom = -4f;
    public static int sichtweite = 10;
    public static SoundPool pool;
    public static int[] wavs = new int[20], music = new int[1];

    public static boolean savedgameavailable = false;
    public static int hero_rot = 0, hero_stage = 0, hearts = 2, kampfposition = 1, hero_hp = 100, hero_power = 100, hero_mana = 100, hero_herzplus = 50, hero_attack = 10, hero_stufe = 0, hero_basic_hp = 100,
            hero_basic_power = 100, hero_basic_mana = 100, hero_basic_herzplus = 50, hero_basic_attack = 10, hero_max_hp = 100, hero_max_power = 100, hero_max_mana = 100, hero_waffennr = 1, hero_helmnr = 1, hero_bloodsouls = 0;
    public static long hero_anistamp = 0, powerloadstamp = 0, hero_fluchstamp = 0;
    public static float[] hitpos = new float[3];
    public static boolean secondhit = false, death = false, immortal = false;
    public static String hero_name = "";
    public static int[][] helmplus = new int[3][5];
    public static int[][] waffenplus = new int[3][5];
    public static long gostamp;
    public static float[][] items = new float[100][5];
    public static int itemcount = 0;
    public static boolean canChangeItem = false;
    public static int itemposnr, itemnr, itemtyp;


    public static Objekt[] dekoobs, splashobs, enemyobs, ios, plants, helme, waffen;
    public static int npc;
    public static Monster statisticenemy;

    public static int[] maptex = new int[50];
    public static int[] obtex = new int[20];
    public static int[] hudtex = new int[30];
    public static int[] planttex = new int[20];
    public static int[] enetex = new int[20];
    public static int[] iotex = new int[20];
    public static int[] herotex = new int[20];
    public static int[] splashtex = new int[20];
    public static int physob = -1;
    public static int FPS;
    public static int frames;
    public static long timestamp;
    public static long framestamp;
    public static Objekt body, hose;
    /**
     * onDrawFrame runs the update passes only while this equals 2; any other value still draws
     * every frame.
     */
    public static int engine_stage;
    /**
     * The subsystems are static singletons shared by every caller. Each field carries the same
     * name as its type, and Java resolves an expression such as Loader.loadGLTexture to the field
     * rather than the class.
     */
    public static Loader Loader = new Loader();
    public static Controller Controller = new Controller();
    public static Automation Automation = new Automation();
    public static Draw_MAIN Renderer = new Draw_MAIN();
    public static Physic Physics = new Physic();
    public static AI_MAIN AI = new AI_MAIN();
    public static Animation Animation = new Animation();
    public static Functions Functions = new Functions();
    public static SaveLoad SaveLoad = new SaveLoad();
    public static long bloodstamp = 0, statisticstamp = 0, blitzstamp = 0;
    /**
     * Fixed capacity of 50 rows; attackstamps and splashstamps below have the same length as these
     * tables.
     */
    public static float[][] attackpoints = new float[50][5];
    public static float[][] splashes = new float[50][6];
    public static long[] attackstamps = new long[50], splashstamps = new long[50];
    public static int attackpointcount = 0, splashcount = 0;
    public static boolean cross = false;
    public static boolean gamepad = false;
    public static float crossx = 0, crossy = 0, crossdist = 0;
    public static int camtab = 0;
    public static boolean teleporterbutton = false;
    public static boolean teleported = false;
    public static int teleport_id = 1, teleporter_map = 3;
    public static long teleportstamp = 0;
    public static boolean dialogbutton = false, showdialog = false;
    public static int dialognr = 0;
    public static int[] npcs = new int[30];
    public static int[] startscripts = new int[10];
    public static int mainmenu = 1;
    public static boolean showkeyboard = false;


    public Engine(Context con) {
        context = con;
    }

    // OPENGL COMMANDS ///////////////////////////////////////
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glClearColor(0.15f, 0.15f, 0.15f, 1.0f);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The parameters shadow the static width and height, so this is needed to store into the
        // fields.
        this.width = width;
        this.height = height;
        gl.glViewport(0, 0, this.width, this.height);
        Log.d("Dungeon", "Display: " + this.width + "x" + this.height);

        // Ladebild
        Loader.loadGLTexture(gl, context, R.drawable.loadscreen, 0, 2);
    }

    public void onDrawFrame(GL10 gl) {
        if (engine_stage == 2) {
            // Order matters: automation, animation and AI run before physics, so physics works on
            // this frame's updated state.
            CalcFps();
            Automation.Auto_All();
            Animation.Animate_All();
            AI.AI_All();
            Physics.Calc_Physics();
        }
        // Rendering runs regardless of engine_stage, so the loading screen and menus still draw.
        Renderer.DrawAll(context, gl);
    }

    public void StartGL(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // FPS berechnen////////////////////////////////////////////////////////
    public void CalcFps() {
        timestamp = System.currentTimeMillis();
        // framestamp starts at 0, so the first call publishes FPS as 0 and opens a 1000 ms window.
        // Each later rollover publishes the frames counted in the window just ended.
        if (timestamp > framestamp) {
            FPS = frames;
            frames = 0;
            framestamp = timestamp + 1000;
        }
        frames++;
    }

    public void Tab(float x, float y, int typ) {
        // Converts a y measured from the top of the surface into GL window coordinates, whose
        // origin is at the bottom; with height 800, y 100 becomes 700.
        y = this.height - y;

        Controller.CS.Tab((int) x, (int) y, typ);
    }

    /**
     * Expects x and y in GL window coordinates (bottom-left origin), as Tab produces. It reads
     * back the current viewport, modelview and projection matrices, so the result depends on what
     * was last set on that GL context.
     */
    public float[] to3d(int x, int y, GL11 gl11) {
        float[] modelview = new float[16];
        float[] projection = new float[16];
        int[] viewport = new int[4];
        float[] vertex = new float[4];
        gl11.glGetIntegerv(GL11.GL_VIEWPORT, viewport, 0);
        gl11.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, modelview, 0);
        gl11.glGetFloatv(GL11.GL_PROJECTION_MATRIX, projection, 0);
        // Window depth 1 unprojects onto the far clipping plane, so the result lies at the far end
        // of the ray through the pixel.
        GLU.gluUnProject(x, y, 1, modelview, 0, projection, 0, viewport, 0, vertex,
                0);
        // The unprojected result is homogeneous; dividing by w yields the 3D point, and w is then
        // set to 1.
        vertex[0] = vertex[0] / vertex[3];
        vertex[1] = vertex[1] / vertex[3];
        vertex[2] = vertex[2] / vertex[3];
        vertex[3] = 1;
        return vertex;
    }
    /**
     * Returns the angle of (x1, y1) in degrees, from 0 up to 360, chosen by quadrant. For example,
     * (1,-1) gives 180-45=135, (-1,-1) gives 225, (-1,1) gives 315, and (1,1) gives 45.
     */
    private double Winkel(float x1, float y1) {
        double winkel = 0;
        if (x1 > 0 && y1 < 0) {
            winkel = 180 - Math.toDegrees(Math.atan(x1 / -y1));
        } else if (x1 < 0 && y1 < 0) {
            winkel = 180 + Math.toDegrees(Math.atan(-x1 / -y1));
        } else if (x1 < 0 && y1 > 0) {
            winkel = 360 - Math.toDegrees(Math.atan(-x1 / y1));
        } else {
            // Also catches y1 of 0: with x1 positive the division is +infinity and atan gives 90,
            // and with both zero it is 0/0, which yields NaN.
            winkel = Math.toDegrees(Math.atan(x1 / y1));
        }
        return winkel;
    }

}
