package tests;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs main.MainMIDlet in MicroEmulator's headless host, once per JVM, and reaches the game's classes
 * through the host's MIDlet class loader. Keys go through the game's own canvas on the event thread.
 */
public final class Host {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    public static MIDlet midlet;

    /** Starts the host and waits, as a player does, until the title menu is shown. */
    public static void start() {
        Thread host = new Thread(() -> Headless.main(new String[] {"--rms", "memory", "main.MainMIDlet"}));
        host.setDaemon(true);
        host.start();
        attach(null);
    }

    /** Starts the MIDlet again in the same host, with a new class loader and so fresh statics. */
    public static void restart() {
        MIDlet old = midlet;
        Object common = get(Common.class, "instance");
        new Thread(() -> ((Common) common).initMIDlet(true)).start();
        attach(old);
    }

    /** Waits for a game MIDlet other than old, takes it, and waits for its title menu. */
    private static void attach(MIDlet old) {
        waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != old && MIDletBridge.getCurrentMIDlet() != null
                && MIDletBridge.getCurrentMIDlet().getClass().getName().equals("main.MainMIDlet"));
        midlet = MIDletBridge.getCurrentMIDlet();
        waitForScreen("screen.MenuScreen");
    }

    public static Class<?> type(String name) {
        try {
            return Class.forName(name, true, midlet.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of an object, or a static one when the target is a class name. */
    public static Object get(Object target, String name) {
        try {
            return field(target, name).get(receiver(target));
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object target, String name, Object value) {
        try {
            field(target, name).set(receiver(target), value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object target, String name) {
        for (Class<?> c = owner(target); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new AssertionError("no field " + name);
    }

    private static Class<?> owner(Object target) {
        return target instanceof Class ? (Class<?>) target
                : target instanceof String ? type((String) target) : target.getClass();
    }

    /** The object a member is used on: none for a static one. */
    private static Object receiver(Object target) {
        return target instanceof String || target instanceof Class ? null : target;
    }

    public static int num(Object target, String name) {
        return ((Number) get(target, name)).intValue();
    }

    /** Calls a method, static when the target is a class name, on the host's event thread. */
    public static Object call(Object target, String name, Object... args) {
        return onEvent(() -> invoke(target, name, args));
    }

    /** Calls a method on the calling thread; inside onEvent, that is the event thread. */
    public static Object invoke(Object target, String name, Object... args) throws Exception {
        for (Class<?> c = owner(target); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(receiver(target), args);
                }
            }
        }
        throw new AssertionError("no method " + name);
    }

    public static <T> T onEvent(Callable<T> work) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                result.complete(work.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps each raw key code, a press and its release, through MainMIDlet.gameCanvas. */
    public static void keys(int... codes) {
        for (int code : codes) {
            onEvent(() -> {
                invoke(canvas(), "keyPressed", code);
                return invoke(canvas(), "keyReleased", code);
            });
        }
    }

    public static void press(int code) {
        call(canvas(), "keyPressed", code);
    }

    public static Object canvas() {
        return get("main.MainMIDlet", "gameCanvas");
    }

    public static Object screen() {
        return get("engine.ScreenManager", "current");
    }

    /** The player's data, LoadingScreen.gameData. */
    public static Object data() {
        return get("main.LoadingScreen", "gameData");
    }

    public static int[] scores() {
        return (int[]) get(data(), "scores");
    }

    public static void waitForScreen(String name) {
        waitFor(name, () -> screen() != null && screen().getClass().getName().equals(name)
                && !(Boolean) get("engine.ScreenManager", "transitioning"));
    }

    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            pause(10);
        }
    }

    /** Record n of the RMS store "Save", as text. */
    public static String record(int n) {
        return onEvent(() -> {
            RecordStore store = RecordStore.openRecordStore("Save", false);
            try {
                return new String(store.getRecord(n));
            } finally {
                store.closeRecordStore();
            }
        });
    }

    /** A Graphics that keeps the text drawn on it, where each char went, and each image with its clip. */
    public static class Recorder extends Graphics {
        public final StringBuilder text = new StringBuilder();
        public final StringBuilder places = new StringBuilder();
        /** The lowest y that a top-anchored string was drawn at. */
        public int lowestTop = Integer.MIN_VALUE;
        public final List<Image> images = new ArrayList<>();
        /** For each image drawn: the clip's x, y, width and height, then the image's x and y. */
        public final List<int[]> draws = new ArrayList<>();
        private int[] clip = new int[4];

        public void drawString(String s, int x, int y, int anchor) {
            text.append(s).append('\n');
            if ((anchor & TOP) != 0) {
                lowestTop = Math.max(lowestTop, y);
            }
        }

        public void drawChar(char c, int x, int y, int anchor) {
            text.append(c);
            places.append(c).append('@').append(x).append(',').append(y).append(' ');
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            images.add(image);
            draws.add(new int[] {clip[0], clip[1], clip[2], clip[3], x, y});
        }

        public void setClip(int x, int y, int width, int height) {
            clip = new int[] {x, y, width, height};
        }

        public void setColor(int rgb) {
        }

        public void setFont(Font font) {
        }

        public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        }
    }

    /** Renders a screen on the event thread and returns the text it drew. */
    public static String text(Object screen) {
        Recorder g = new Recorder();
        call(screen, "render", g);
        return g.text.toString();
    }

    /** Holds the computers: their turns wait 2 s after the table's startTime, which also shows the message. */
    public static void hold(Object table) {
        if (get(table, "message") == null) {
            set(table, "message", "");
        }
        set(table, "startTime", System.currentTimeMillis() + 3600000L);
    }

    /** Lets the computer whose turn it is play now, through the board's own update; returns the stage after it. */
    public static int turn(Object table) {
        return onEvent(() -> {
            set(table, "startTime", 0L);
            invoke(get(table, "board"), "update");
            hold(table);
            return num(table, "stage");
        });
    }

    /** The cards of one kind (0 deck, 1 to 3 hands, 4 to 6 their plays, 8 discards). */
    public static List<Object> pile(Object board, int kind) {
        List<Object> pile = new ArrayList<>();
        for (Object card : (Object[]) get(board, "cards")) {
            if (num(card, "kind") == kind) {
                pile.add(card);
            }
        }
        return pile;
    }

    public static int rank(Object card) {
        return num(card, "frame") % 16;
    }

    /**
     * Lays out the three hands with the ranks given, in slot order, unmarked; every other card goes to the
     * discards. The player's cursor is set up again as at the start of a turn.
     */
    public static void arrange(Object board, int[]... hands) {
        onEvent(() -> {
            Object[] cards = (Object[]) get(board, "cards");
            for (Object card : cards) {
                set(card, "kind", (byte) 8);
                set(card, "flipped", false);
            }
            int slot = 0;
            for (int hand = 0; hand < hands.length; hand++) {
                int[] copies = new int[16];
                for (int r : hands[hand]) {
                    set(cards[slot], "kind", (byte) (hand + 1));
                    set(cards[slot++], "frame", (byte) (r + 16 * copies[r]++));
                }
            }
            invoke(board, "startRound");
            return null;
        });
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** From the title menu: reveal it, take "new game" and wait for the village. */
    public static void newGame() {
        keys(FIRE, FIRE);
        waitForScreen("screen.VillageScreen");
    }

    /** From the village menu: the landlord task, accepted, and the card table loaded. */
    public static Object table() {
        keys(RIGHT, RIGHT, RIGHT, FIRE, FIRE);
        waitForScreen("screen.GameScreen");
        return screen();
    }

    /**
     * At the table: stops the slot machine, waits until the deal is done and it is the player's turn, and holds
     * the computers.
     */
    public static Object dealt() {
        Object table = screen();
        keys(FIRE);
        Object board = get(table, "board");
        waitFor("the deal", () -> (Boolean) call(board, "isDealDone"));
        myTurn(table);
        hold(table);
        return board;
    }

    /** Waits until the board has set up the player's turn and takes the keys. */
    public static void myTurn(Object table) {
        waitFor("the player's turn", () -> get(table, "keyHandler") == get(table, "board"));
    }
}
