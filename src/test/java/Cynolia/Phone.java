package Cynolia;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator's Headless phone, in this JVM, and sends keys the
 * way the phone sends them.
 */
public final class Phone {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_RIGHT = -7, STAR = 42, POUND = 35;

    /** URLs the MIDlet handed to the phone's platformRequest, in order. */
    public static final List<String> requests = new Vector<String>();
    /** Set once the MIDlet has reported itself destroyed to the phone. */
    public static volatile boolean destroyed;

    /**
     * Starts the MIDlet with the system class loader, so that the game's classes and statics are
     * this test's own; options such as --propertiesjad go before the class name.
     */
    public static SexHuntMidlet start(String... options) {
        List<String> args = new ArrayList<String>(Arrays.asList("--appclassloader", "system"));
        args.addAll(Arrays.asList(options));
        startIn(args);
        return SexHuntMidlet.getInstance();
    }

    /**
     * Starts the MIDlet under MicroEmulator's own MIDlet class loader, the one of its window, which
     * finds resources as the phone does; the game's classes are then reached through
     * {@link #gameClass}.
     */
    public static void startUnderMidletLoader() {
        startIn(new ArrayList<String>());
    }

    public static Class<?> gameClass(String name) throws ClassNotFoundException {
        return MIDletBridge.getCurrentMIDlet().getClass().getClassLoader().loadClass(name);
    }

    private static void startIn(List<String> args) {
        System.setProperty("java.awt.headless", "true");
        args.addAll(Arrays.asList("--resizableDevice", "240", "320"));
        args.add("Cynolia.SexHuntMidlet");
        Headless.main(args.toArray(new String[0]));
        listen();
    }

    /** Puts a recorder between the MIDlet and the phone; every call still reaches the phone. */
    private static void listen() {
        final MicroEmulator phone = MIDletBridge.getMicroEmulator();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(Phone.class.getClassLoader(),
                new Class[] { MicroEmulator.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("platformRequest"))
                            requests.add((String) args[0]);
                        if (method.getName().equals("notifyDestroyed"))
                            destroyed = true;
                        return method.invoke(phone, args);
                    }
                }));
    }

    /** Reads a field of a game object that the game keeps to itself. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /**
     * Paints a screen the way the phone would, on its event thread, into an offscreen image; a
     * fault in the game's paint is thrown. The game's font caches are shared, so no paint of the
     * phone's may run meanwhile.
     */
    public static void paint(final Displayable screen) {
        onPhone(() -> paintHere(screen));
    }

    private static void paintHere(Displayable screen) {
        Graphics g = Image.createImage(240, 320).getGraphics();
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("paint", Graphics.class);
                m.setAccessible(true);
                m.invoke(screen, g);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (InvocationTargetException e) {
                // MicroEmulator's drawRGB refuses a block that reaches past the image edge
                if ("Coordinate out of bounds!".equals(e.getCause().getMessage()))
                    return;
                throw new AssertionError("paint of " + screen.getClass().getSimpleName() + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Displayable current() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
    }

    /**
     * Shows a blank screen over the current one, then the current one again, as a call does. The
     * phone hides a screen after it shows the next, so each switch is let settle.
     */
    public static void interrupt() {
        final Displayable screen = current();
        final Canvas call = new Canvas() {
            protected void paint(Graphics g) {
            }
        };
        Display display = SexHuntMidlet.getInstance().getDisplay();
        display.setCurrent(call);
        waitFor("the call", () -> current() == call);
        sync();
        display.setCurrent(screen);
        waitFor("the screen again", () -> current() == screen);
        sync();
    }

    public static void press(int code) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
    }

    public static void release(int code) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
    }

    public static void tap(int code) {
        press(code);
        release(code);
    }

    /** Waits until the phone has handled the keys sent so far: a call queued behind them has run. */
    public static void sync() {
        onPhone(() -> {
        });
    }

    /**
     * Runs the code on the phone's event thread, behind the keys sent so far, waits for it and
     * throws its failure here.
     */
    private static void onPhone(final Runnable code) {
        final CountDownLatch handled = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        MIDletBridge.getMIDletAccess().getDisplayAccess().getDisplay().callSerially(() -> {
            try {
                code.run();
            } catch (Throwable e) {
                failure[0] = e;
            } finally {
                handled.countDown();
            }
        });
        try {
            if (!handled.await(20, TimeUnit.SECONDS))
                throw new AssertionError("the phone handles no keys");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // A Runnable throws no checked exception.
        if (failure[0] instanceof RuntimeException)
            throw (RuntimeException) failure[0];
        if (failure[0] != null)
            throw (Error) failure[0];
    }

    /**
     * Holds a key until the condition holds. The game reads FIRE and the arrows as GameCanvas key
     * states once a frame, so a key is held the way a player holds it rather than tapped.
     */
    public static void holdUntil(int code, String what, BooleanSupplier condition) {
        press(code);
        try {
            waitFor(what, condition);
        } finally {
            release(code);
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 20000, condition);
    }

    public static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            pause(20);
        }
    }

    /** Waits until the phone shows a screen of the given class and has run its showNotify. */
    public static <T> T waitForScreen(final Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(current()));
        sync();
        return type.cast(current());
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
