// Stand-in for the device's OpenGL ES 1 driver, which is not here: one object that is both GL10
// and GL11, draws nothing and answers zero, false or null, except glGenTextures, which writes
// fresh texture names.
package allarex.bloodsouls;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class FakeGL {

    public static GL10 create() {
        int[] names = {0};
        return (GL10) Proxy.newProxyInstance(FakeGL.class.getClassLoader(), new Class<?>[]{GL10.class, GL11.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGenTextures")) {
                        int n = (Integer) args[0];
                        for (int i = 0; i < n; i++) {
                            if (args[1] instanceof int[]) ((int[]) args[1])[(Integer) args[2] + i] = ++names[0];
                            else ((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, ++names[0]);
                        }
                    }
                    Class<?> type = method.getReturnType();
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                });
    }
}
