package allarex.bloodsouls;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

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
