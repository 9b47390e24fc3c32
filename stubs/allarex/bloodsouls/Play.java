// Stand-in for the phone that hosts BloodSouls: under Robolectric it starts MainActivity and does
// what GLSurfaceView's thread and the touch screen do on a device. It calls the activity's Engine
// with the GL stand-in (FakeGL) on a 1280x720 surface, draws about 60 frames a second on the real
// clock, and sends input through the activity. Run as: mvn -q test -Dtest=Play -Dplay=FILE
// FILE holds one command a line: tap X Y, down X Y, move X Y, up X Y (screen pixels, y from the
// top), key NAME (KeyEvent.KEYCODE_NAME from a gamepad), stick X Y Z RZ, wait MS. After each
// command it prints one line of what the screen shows. Without -Dplay it prints the main menu.
// A phone keeps the app's data between launches: the save "BloodSave" outlives a run in
// target/BloodSave.xml, put back before the activity starts and kept after each command.
package allarex.bloodsouls;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import allarex.bloodsouls.Objects.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Play {

    static final GL10 gl = FakeGL.create();
    static MainActivity activity;
    static long downTime;
    /** The save that outlives a run; a clean build starts without one. */
    static final File kept = new File("target", SaveLoad.BloodSoulSave + ".xml");

    /** Creates the activity, hands its Engine a surface and draws until the main menu shows. */
    public static void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.gameengine.onSurfaceCreated(gl, null);
        MainActivity.gameengine.onSurfaceChanged(gl, 1280, 720);
        while (Engine.engine_stage != 2) draw(0);
        draw(0);
    }

    /** Draws frames for ms milliseconds, at least one. */
    public static void draw(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            MainActivity.gameengine.onDrawFrame(gl);
            try { Thread.sleep(16); } catch (InterruptedException e) { throw new RuntimeException(e); }
        } while (System.currentTimeMillis() < end);
    }

    /** A finger: action is MotionEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP. */
    public static void touch(int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent ev = MotionEvent.obtain(downTime, now, action, x, y, 0);
        activity.dispatchTouchEvent(ev);
        ev.recycle();
    }

    public static void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        draw(0);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public static void key(String name) throws ReflectiveOperationException {
        int code = KeyEvent.class.getField("KEYCODE_" + name).getInt(null);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
            activity.dispatchKeyEvent(new KeyEvent(now, now, action, code, 0, 0, 1, 0, 0, InputDevice.SOURCE_GAMEPAD));
    }

    public static void stick(float x, float y, float z, float rz) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].setAxisValue(MotionEvent.AXIS_X, x);
        coords[0].setAxisValue(MotionEvent.AXIS_Y, y);
        coords[0].setAxisValue(MotionEvent.AXIS_Z, z);
        coords[0].setAxisValue(MotionEvent.AXIS_RZ, rz);
        long now = android.os.SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, props, coords, 0, 0, 1, 1, 1, 0,
                InputDevice.SOURCE_JOYSTICK, 0);
        activity.dispatchGenericMotionEvent(ev);
        ev.recycle();
    }

    /** Copies a file, if it is there, over another. */
    static void copy(File from, File to) throws IOException {
        if (!from.exists()) return;
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** One line of what the screen shows. */
    public static String status() {
        StringBuilder s = new StringBuilder();
        s.append("stage ").append(Engine.engine_stage).append(" menu ").append(Engine.mainmenu)
                .append(" map ").append(Engine.map_now.mapnumber).append(" name '").append(Engine.hero_name).append("'")
                .append(String.format(" pos %.2f %.2f %.2f cam %.0f %.2f", Engine.campos[0], Engine.campos[1], Engine.campos[2], Engine.cam1, Engine.zoom))
                .append(" hero ").append(Engine.hero_stage).append(" hp ").append(Engine.hero_hp).append('/').append(Engine.hero_max_hp)
                .append(" power ").append(Engine.hero_power).append('/').append(Engine.hero_max_power)
                .append(" mana ").append(Engine.hero_mana).append('/').append(Engine.hero_max_mana)
                .append(" hearts ").append(Engine.hearts).append(" souls ").append(Engine.hero_bloodsouls)
                .append(" level ").append(Engine.hero_stufe).append(" helm ").append(Engine.hero_helmnr)
                .append(" weapon ").append(Engine.hero_waffennr);
        if (Engine.teleporterbutton) s.append(" [TELEPORT]");
        if (Engine.dialogbutton) s.append(" [TALK]");
        if (Engine.canChangeItem) s.append(" [ITEM]");
        if (Engine.teleportstamp > 0) s.append(Engine.death ? " dead" : " teleporting");
        if (Engine.showdialog) {
            Dialog d = Engine.map_now.dialogs[Engine.dialognr];
            s.append(" dialog '").append(String.join(" / ", d.dialoglines)).append("'");
            for (int i = 0; i < d.answers.length; i++) s.append(" ").append(i).append(")").append(d.answers[i]);
        }
        if (Engine.statisticenemy != null)
            s.append(" enemy ").append(Engine.statisticenemy.typ).append(" hp ").append(Engine.statisticenemy.hp)
                    .append('/').append(Engine.statisticenemy.maxhp);
        return s.toString();
    }

    @Test
    public void play() throws Exception {
        File saved = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs/" + kept.getName());
        copy(kept, saved);
        start();
        String file = System.getProperty("play");
        if (file == null) {
            System.out.println(status());
            return;
        }
        for (String line : Files.readAllLines(Paths.get(file))) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            switch (w[0]) {
                case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "down": touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "move": touch(MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "up": touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "key": key(w[1]); break;
                case "stick": stick(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
                case "wait": draw(Long.parseLong(w[1])); break;
                default: throw new IllegalArgumentException("unknown command: " + line);
            }
            draw(0);
            // kept after each command: the MODE key's System.exit ends a run inside one, never in a save
            copy(saved, kept);
            System.out.println(line.trim() + "  =>  " + status());
        }
    }
}
