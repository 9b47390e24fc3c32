/*
 * Loads maps and meshes from the app's data through Map and Objekt and checks values from each
 * section against expected numbers, so the test depends on that data keeping this shape. Then it
 * draws the water pass through a watched GL to see how far each water object is lifted.
 */
package allarex.bloodsouls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import allarex.bloodsouls.Objects.Objekt;
import allarex.bloodsouls.RenderEngine.Draw_Map;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class MapTest extends GameTest {

    @Test
    public void aMapReadsEverySectionInOrderInFixedPoint() {
        Map hub = new Map(Engine.context, 0);
        assertEquals(5, hub.mapobcount);
        assertEquals(21, hub.mapobs[1].texnumb);
        assertArrayEquals(new float[]{-2, 3, 6}, java.util.Arrays.copyOf(hub.mapobs[3].vertexList[0], 3), 0);
        assertArrayEquals(new float[]{0, -0f, 1, -0f, 1, -1, 0, -1}, hub.mapobs[0].textureList, 0);   // v negated
        // Each move row of a deko object holds four ints.
        assertArrayEquals(new int[]{2, 2, 4000, 0}, hub.dekoobs[1].moves[1]);
        assertEquals(1, hub.ios[1].npc);
        assertEquals(1, hub.ios[0].teleporter);
        assertEquals(0, hub.enemies[1].typ);
        assertEquals(50, hub.enemies[1].maxhp);
        assertEquals(-12, hub.enemies[1].pos[0], 0);
        assertEquals(6, hub.physobs[0].miny, 0);
        assertEquals(7, hub.blockobs[0].maxx, 0);
        assertArrayEquals(new int[]{0, 1, 1, 3, 0, 0, 0, 0, 0, 0}, hub.alphascript[0]);
        assertEquals("Farewell", hub.dialogs[0].answers[2]);
        assertEquals(1, hub.dialogs[0].actions[2]);
        // Action rows are longs, five per row.
        assertArrayEquals(new long[]{0, 3, 1, 200, 0}, hub.actions[1]);
        assertEquals(4, hub.actioncollections[1].length);
        assertEquals(1, hub.actioncollections[2].length);
        // Each new Map reads its data again; map 4 is read twice here.
        assertEquals(4, new Map(Engine.context, 4).mapnumber);
        assertEquals(6, new Map(Engine.context, 4).enemies[0].typ);
    }

    @Test
    public void aMeshReadsItsFramesWithTextureOnlyInTheFirst() {
        Objekt weapon = new Objekt(Engine.context, 7, 3);
        // 12 indices, 4 vertices per frame and 400 frames; the last frame, 399, is checked.
        assertEquals(12, weapon.indexsize);
        assertEquals(4, weapon.datasize);
        assertEquals(400, weapon.frames);
        assertArrayEquals(new float[]{0, 1, 0.4f}, java.util.Arrays.copyOf(weapon.vertexList[399], 3), 0);
        // One texture list of eight values, one (u, v) pair for each of the four vertices.
        assertArrayEquals(new float[]{0.5f, -0f, 0, -1, 1, -1, 0.5f, -0.5f}, weapon.textureList, 0);
        assertEquals(1, new Objekt(Engine.context, 1, 6).index[1]);
    }

    @Test
    public void eachWaterObjectIsLiftedOnlyForItsOverlay() {
        Engine.Loader.LoadMap(Engine.context, 0);
        // Texture 26 on the floor makes it a second water object beside the hub's own.
        Engine.map_now.mapobs[0].texnumb = 26;             // the floor too, beside the hub's water
        int[] mode = {GL10.GL_MODELVIEW};
        float[] lift = {0};
        List<Float> lifts = new ArrayList<>();
        new Draw_Map().Draw_Wasser(watchedGL((name, args) -> {
            if (name.equals("glMatrixMode")) mode[0] = (Integer) args[0];
            // Only modelview translations count, and lifts are summed, so a lift left undone would
            // show as 0.04.
            if (name.equals("glTranslatef") && mode[0] == GL10.GL_MODELVIEW) lift[0] += (Float) args[1];
            if (name.equals("glDrawElements")) lifts.add(lift[0]);
        }));
        // Each water object is drawn at 0, then lifted by 0.02 for its overlay, and the lift is
        // undone before the next.
        assertEquals(Arrays.asList(0f, 0.02f, 0f, 0.02f), lifts);
    }
}
