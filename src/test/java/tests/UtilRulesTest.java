package tests;

import static org.junit.Assert.assertEquals;
import static tests.Host.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rules the screens rest on: GfxUtil's geometry and text grid, keyToAction, SaveStore. */
public class UtilRulesTest {
    @BeforeClass
    public static void host() {
        start();
    }

    @Test
    public void angleBetweenOnEachQuadrantAndTheAxes() {
        int[][] cases = {{10, 0, 0}, {0, 10, 90}, {-10, 0, 180}, {0, -10, 270}, {10, 10, 45}, {-10, 10, 135},
            {-10, -10, 225}, {10, -10, 315}, {2, 1, 26}, {1, 2, 64}, {-1, 2, 116}, {-2, 1, 154}, {-2, -1, 206},
            {-1, -2, 244}, {1, -2, 296}, {2, -1, 334}};
        for (int[] c : cases) {
            assertEquals(Arrays.toString(c), c[2], call("game2.GfxUtil", "angleBetween", 0, 0, c[0], c[1]));
        }
    }

    @Test
    public void scaledSinAndCosSigns() {
        int[] angles = {45, 135, 225, 315, -90};
        int[] sin = {1, 1, -1, -1, -1};
        int[] cos = {1, -1, -1, 1, 0};
        for (int i = 0; i < angles.length; i++) {
            assertEquals(sin[i], Integer.signum((Integer) call("game2.GfxUtil", "scaledSin", angles[i], 100)));
            assertEquals(cos[i], Integer.signum((Integer) call("game2.GfxUtil", "scaledCos", angles[i], 100)));
        }
    }

    @Test
    public void drawCharGridBreaksTheLineAtDollar() {
        int w = num("game2.GameCanvas", "fontCharWidth");
        int h = num("game2.GameCanvas", "fontHeight");
        Recorder g = new Recorder();
        call("game2.GfxUtil", "drawCharGrid", g, "ab$c$$d", 0, 0, 3 * w, 3 * h, 20);
        assertEquals("a@0,0 b@" + w + ",0 c@0," + h + " $@0," + 2 * h + " d@" + w + "," + 2 * h + " ", g.places.toString());
    }

    @Test
    public void keyToActionPutsSoftKeysFirstAndDigitsOverGameActions() {
        int[][] cases = {{-6, 17}, {-7, 18}, {-1, 11}, {-2, 12}, {-3, 13}, {-4, 14}, {-5, 10}, {48, 0}, {50, 2},
            {56, 8}, {42, 15}, {35, 16}, {100, 19}};
        for (int[] c : cases) {
            assertEquals(Arrays.toString(c), c[1], call(canvas(), "keyToAction", c[0]));
        }
    }

    @Test
    public void saveStoreAppendsPastTheCountAndReadsDefaults() throws Exception {
        Class<?> listener = type("game2.StoreListener");
        Object[] store = new Object[1];
        List<Object> read = new ArrayList<>();
        Object callbacks = Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[] {listener}, (p, m, a) -> {
            if (m.getName().equals("onSaved")) {
                invoke(store[0], "writeString", "abc", 1);
                invoke(store[0], "writeInt", 7, 5);
            } else if (m.getName().equals("onLoaded")) {
                read.add(invoke(store[0], "readInt", 42, 1));
                read.add(invoke(store[0], "readInt", 0, 2));
                read.add(invoke(store[0], "readInt", 9, 9));
            }
            return null;
        });
        store[0] = type("game2.SaveStore").getConstructor(listener, String.class).newInstance(callbacks, "Rules");
        call(store[0], "load");
        call(store[0], "load");
        assertEquals(Arrays.asList(42, 7, 9), read);
    }
}
