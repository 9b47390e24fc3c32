package allarex.bloodsouls;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Starts each test on a fresh game, as Play starts it. The engine's state is static and outlives an
 * activity, so it is put back here, in this one place, to what it was before the first start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    private static Map<Field, Object> fresh;

    @Before
    public void freshGame() throws Exception {
        if (fresh == null) {
            fresh = new HashMap<>();
            for (Field f : Engine.class.getDeclaredFields())
                if (Modifier.isStatic(f.getModifiers())) fresh.put(f, copy(f.get(null)));
        }
        for (Map.Entry<Field, Object> f : fresh.entrySet()) f.getKey().set(null, copy(f.getValue()));
        Play.start();
    }

    /** From the main menu: Start New Game, name A, START, through the teleport onto map 0. */
    static void newGame() {
        Play.tap(640, 650);
        Play.tap(910, 630);
        Play.tap(435, 240);
        Play.tap(1200, 690);
        finishTeleport();
    }

    /** Moves the running teleport's stamp back instead of waiting: past the swap, then to its end. */
    static void finishTeleport() {
        Engine.teleportstamp -= 6001;
        Play.draw(0);
        Engine.teleportstamp -= 9000;
        Play.draw(0);
    }

    /** Puts the hero somewhere, as its last unblocked place too, and draws a frame. */
    static void placeHero(float x, float z) {
        Engine.campos[0] = Engine.oldcampos[0] = x;
        Engine.campos[2] = Engine.oldcampos[2] = z;
        Play.draw(0);
    }

    /** Play's GL, that first shows each call, its name and arguments, to watch. */
    static GL10 watchedGL(BiConsumer<String, Object[]> watch) {
        return (GL10) Proxy.newProxyInstance(GameTest.class.getClassLoader(), new Class<?>[]{GL10.class, GL11.class},
                (proxy, method, args) -> {
                    watch.accept(method.getName(), args);
                    return method.invoke(Play.gl, args);
                });
    }

    private static Object copy(Object value) {
        if (value instanceof Object[]) {
            Object[] rows = ((Object[]) value).clone();
            for (int i = 0; i < rows.length; i++) rows[i] = copy(rows[i]);
            return rows;
        }
        if (value instanceof int[]) return ((int[]) value).clone();
        if (value instanceof float[]) return ((float[]) value).clone();
        if (value instanceof long[]) return ((long[]) value).clone();
        return value;
    }
}
