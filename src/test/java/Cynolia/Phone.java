package Cynolia;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator's Headless phone, in this JVM, and sends keys the
 * way the phone sends them.
 */
public final class Phone {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_RIGHT = -7, STAR = 42, POUND = 35;

    /** Starts the MIDlet; options such as --propertiesjad go before the class name. */
    public static SexHuntMidlet start(String... options) {
        System.setProperty("java.awt.headless", "true");
        String[] args = new String[options.length + 5];
        args[0] = "--appclassloader";
        args[1] = "system";
        args[2] = "--resizableDevice";
        args[3] = "240";
        args[4] = "320";
        System.arraycopy(options, 0, args, 5, options.length);
        String[] all = new String[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = "Cynolia.SexHuntMidlet";
        Headless.main(all);
        return SexHuntMidlet.getInstance();
    }

    public static Displayable current() {
        return SexHuntMidlet.getInstance().getDisplay().getCurrent();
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

    /** Waits until the phone shows a screen of the given class, and returns it. */
    public static <T> T waitForScreen(final Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(current()));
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
