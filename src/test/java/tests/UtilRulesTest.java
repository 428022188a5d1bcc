/*
 * Checks by reflection, after one Host start for the class, the geometry, text-grid, nine-slice,
 * tile-sheet, key-mapping and save-store rules the game's screens use. Drawing calls go to a
 * Recorder, whose logged places, images and draw rectangles are compared with hand-worked
 * positions.
 */
package tests;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tests.Host.*;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rules the screens rest on: GfxUtil's geometry, boxes and text grid, the sprites, the canvas's keys, SaveStore. */
public class UtilRulesTest {
    @BeforeClass
    public static void host() {
        start();
    }

    @Test
    public void angleBetweenOnEachQuadrantAndTheAxes() {
        // Rows are {dx, dy, degrees}; positive dy gives 90, and mirrored points such as (2,1)=26
        // and (1,2)=64 sum to 90.
        int[][] cases = {{10, 0, 0}, {0, 10, 90}, {-10, 0, 180}, {0, -10, 270}, {10, 10, 45}, {-10, 10, 135},
            {-10, -10, 225}, {10, -10, 315}, {2, 1, 26}, {1, 2, 64}, {-1, 2, 116}, {-2, 1, 154}, {-2, -1, 206},
            {-1, -2, 244}, {1, -2, 296}, {2, -1, 334}};
        for (int[] c : cases) {
            assertEquals(Arrays.toString(c), c[2], call("game2.GfxUtil", "angleBetween", 0, 0, c[0], c[1]));
        }
    }

    @Test
    public void scaledSinAndCosSigns() {
        // An angle of -90 must give the same signs as 270.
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
        // Anchor 20 is TOP|LEFT: a and b fill row 0, and the first $ moves c to row h. Of the $$
        // pair, one ends that row and one is drawn at (0,2h), with d following at (w,2h).
        call("game2.GfxUtil", "drawCharGrid", g, "ab$c$$d", 0, 0, 3 * w, 3 * h, 20);
        assertEquals("a@0,0 b@" + w + ",0 c@0," + h + " $@0," + 2 * h + " d@" + w + "," + 2 * h + " ", g.places.toString());
    }

    @Test
    public void nineSliceFillsEveryPixelFromItsSourceTile() {
        // 37 by 55 is not a whole number of 8 by 16 tiles, so the middle tiles must repeat and be
        // clipped. The 24 by 48 sprite is three by three such tiles.
        int w = 4 * 8 + 5, h = 3 * 16 + 7;
        Image sprite = onEvent(() -> Image.createImage(24, 48));
        Recorder g = new Recorder();
        call("game2.GfxUtil", "drawNineSlice", g, sprite, 0, 0, w, h, 20);
        // A pixel that no draw covers keeps sx -1, which fromTile rejects at every position.
        int[][] sx = new int[w][h], sy = new int[w][h];
        for (int[] row : sx) {
            Arrays.fill(row, -1);
        }
        // Rows are {x, y, width, height, originX, originY}. The source offset is the pixel minus
        // the origin, and later draws overwrite earlier ones.
        for (int[] d : g.draws) {
            for (int px = Math.max(d[0], 0); px < Math.min(d[0] + d[2], w); px++) {
                for (int py = Math.max(d[1], 0); py < Math.min(d[1] + d[3], h); py++) {
                    sx[px][py] = px - d[4];
                    sy[px][py] = py - d[5];
                }
            }
        }
        for (int px = 0; px < w; px++) {
            for (int py = 0; py < h; py++) {
                String at = px + "," + py;
                assertTrue(at, fromTile(sx[px][py], px, w, 8));
                assertTrue(at, fromTile(sy[px][py], py, h, 16));
            }
        }
    }

    /** A source offset s for pixel p of a box of length n cut in tiles of t: the near, a middle or the far tile. */
    private static boolean fromTile(int s, int p, int n, int t) {
        // For n=37 and t=8, pixel 3 needs source 3, pixel 36 needs 36-37+24=23, and pixel 20
        // accepts any source from 8 to 15.
        return p < t ? s == p : p >= n - t ? s == p - n + 3 * t : s >= t && s < 2 * t;
    }

    @Test
    public void spritesTakeTheFrameAndOffsetOfTheirRowAndColumn() throws Exception {
        Class<?> sheet = type("game2.TileSheet");
        Image[] frames = onEvent(() -> new Image[] {Image.createImage(1, 1), Image.createImage(2, 1),
            Image.createImage(3, 1), Image.createImage(4, 1)});
        // The last two arguments, 0 and 1, must pick frames[2], the first frame of the second row.
        Object separate = sheet.getConstructor(Image[].class, int.class, int.class).newInstance(frames, 2, 2);
        Recorder g = new Recorder();
        call(separate, "drawAnimated", g, 0, 0, 20, 0, 1);
        assertSame(frames[2], g.images.get(0));

        Object tiled = sheet.getConstructor(Image.class, int.class, int.class)
            .newInstance(onEvent(() -> Image.createImage(20, 20)), 2, 2);
        call(tiled, "setRow", 1);
        // Only entry 2, row 1's first column, is nonzero, so a (5,7) shift in the draw shows that
        // entry was used.
        byte[][] move = {{0, 0}, {0, 0}, {5, 7}, {0, 0}};
        Method draw = sheet.getMethod("drawFrame", Graphics.class, int.class, int.class, int.class, byte[][].class);
        onEvent(() -> draw.invoke(tiled, g, 100, 100, 20, move));
        // The frame is drawn 10 by 10 at (105,107) with origin (105,97), so its source starts at x
        // 0 and y 10, the top of row 1.
        assertArrayEquals(new int[] {105, 107, 10, 10, 105, 97}, g.draws.get(1));
    }

    @Test
    public void resetStartsTheFrameDurationsAgain() throws Exception {
        Class<?> sheet = type("game2.TileSheet");
        Object sprite = sheet.getConstructor(Image.class, int.class, int.class)
            .newInstance(onEvent(() -> Image.createImage(30, 10)), 3, 1);
        Method draw = sheet.getMethod("drawFrame", Graphics.class, int.class, int.class, int.class, int[].class);
        Recorder g = new Recorder();
        for (int i = 0; i < 5; i++) {
            // A reset after two draws leaves three draws on a three-frame sheet with zero
            // durations, which are expected to land back on frame 0.
            if (i == 2) {
                call(sprite, "reset");
            }
            pause(5);
            onEvent(() -> draw.invoke(sprite, g, 0, 0, 20, new int[] {0, 0, 0}));
        }
        assertEquals(0, num(sprite, "frameX"));
    }

    @Test
    public void softKeyLabelPutsTheNewCommandOnTheCanvas() {
        // 18 is the action keyToAction gives the right soft key (code -7), so the command set here
        // is rightCommand.
        call(canvas(), "setSoftKeyLabel", "返回", 18);
        assertTrue(((Vector<?>) call(canvas(), "getCommands")).contains(get("game2.GameCanvas", "rightCommand")));
        assertSame(canvas(), call(canvas(), "getCommandListener"));
    }

    @Test
    public void keyToActionPutsSoftKeysFirstAndDigitsOverGameActions() {
        // Soft keys -6 and -7 give 17 and 18. The keys '0', '2' and '8' give their digits, not
        // game actions, and an unmapped code such as 100 gives 19.
        int[][] cases = {{-6, 17}, {-7, 18}, {-1, 11}, {-2, 12}, {-3, 13}, {-4, 14}, {-5, 10}, {48, 0}, {50, 2},
            {56, 8}, {42, 15}, {35, 16}, {100, 19}};
        for (int[] c : cases) {
            assertEquals(Arrays.toString(c), c[1], call(canvas(), "keyToAction", c[0]));
        }
    }

    @Test
    public void saveStoreAppendsPastTheCountAndReadsDefaults() throws Exception {
        Class<?> listener = type("game2.StoreListener");
        // The proxy is built before the store, so the handler reaches the store through this
        // array.
        Object[] store = new Object[1];
        List<Object> read = new ArrayList<>();
        Object callbacks = Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[] {listener}, (p, m, a) -> {
            if (m.getName().equals("onSaved")) {
                invoke(store[0], "writeString", "abc", 1);
                invoke(store[0], "writeInt", 7, 5);
            } else if (m.getName().equals("onLoaded")) {
                // Slot 1 holds a string, so the default 42 is expected. The 7, written past the
                // count, is read back at slot 2, and slot 9 gives its default.
                read.add(invoke(store[0], "readInt", 42, 1));
                read.add(invoke(store[0], "readInt", 0, 2));
                read.add(invoke(store[0], "readInt", 9, 9));
            }
            return null;
        });
        store[0] = type("game2.SaveStore").getConstructor(listener, String.class).newInstance(callbacks, "Rules");
        // Exactly three reads mean onLoaded ran once across both loads, and the 7 among them shows
        // onSaved ran before it.
        call(store[0], "load");
        call(store[0], "load");
        assertEquals(Arrays.asList(42, 7, 9), read);
    }
}
