/*
 * Plays the game from its first screen up to gameplay by tapping FIRE and waiting for each screen
 * or ready flag. It then swaps the shot's sound Player for a proxy that counts start calls and
 * fires several shots under different sound settings. Every game field and method is reached
 * through reflection helpers, and each checked reflection exception is turned into an
 * AssertionError so the helpers can serve inside wait conditions.
 */
package Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import Cynolia.Phone;

/**
 * Job 18 under MicroEmulator's own MIDlet class loader, which finds the suite's sounds as the
 * phone does; the game's classes are reached by name.
 */
public class SoundJobTest {
    private static Field staticField(String type, String name) throws Exception {
        // setAccessible lets the test read and write fields that the game does not expose.
        Field f = Phone.gameClass(type).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static boolean showing(String screen) {
        // Compares by class name, because a class literal here would come from the test's loader
        // and would never be the same Class object as the game's.
        return Phone.current() != null && Phone.current().getClass().getName().equals(screen);
    }

    private static void waitFlag(final Object owner, final String flag) {
        // Polls until the named boolean field on the owner object reads true.
        Phone.waitFor(flag, () -> Phone.<Boolean>field(owner, flag));
    }

    private static Object player() throws Exception {
        return Phone.gameClass("Characters.Player2").getMethod("getInstance").invoke(null);
    }

    private static boolean weaponIdle() {
        try {
            // Static method, hence the null receiver; any reflection failure fails the test.
            return (Boolean) Phone.gameClass("Weapons.Weapon").getMethod("isIdle").invoke(null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int get(Field field) {
        try {
            return field.getInt(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Fires the selected weapon with full energy and waits until the shot, paid for, is over. */
    private static void shoot(Field energy) throws Exception {
        // Energy starts at 60, so a drop below 60 proves a shot was paid for. Waiting for the
        // weapon to go idle keeps one shot from running into the next.
        energy.setInt(null, 60);
        Phone.holdUntil(Phone.FIRE, "shot", () -> get(energy) < 60);
        Phone.waitFor("shot over", SoundJobTest::weaponIdle);
    }

    @Test
    public void aShotPlaysItsSoundWhileSoundIsOnAndNoneWhileItIsOff() throws Exception {
        Phone.startUnderMidletLoader();
        Phone.waitFor("language picker", () -> showing("CalveRex.LanguageScreen"));
        Phone.tap(Phone.FIRE);
        Phone.waitFor("title", () -> showing("CalveRex.SplashScreen"));
        Phone.tap(Phone.FIRE);
        Phone.waitFor("menu", () -> showing("CalveRex.MainMenu"));
        // Each ready flag is awaited before the next tap, so that tap reaches a screen that has
        // finished setting up.
        waitFlag(Phone.current(), "ready");
        Phone.tap(Phone.FIRE);
        Phone.waitFor("intro", () -> showing("CalveRex.LoadingScreen2"));
        Phone.tap(Phone.FIRE);
        Phone.waitFor("level screen", () -> showing("CalveRex.AchievementScreen"));
        waitFlag(Phone.current(), "inputReady");
        Phone.tap(Phone.FIRE);
        Phone.waitFor("game", () -> showing("CalveRex.GameScreen"));
        waitFlag(Phone.current(), "looping");

        Object[] players = (Object[]) staticField("Utilities.SoundUtil", "players").get(null);
        // Every sound slot must already hold a Player loaded from the suite before one is
        // replaced.
        for (Object player : players)
            assertNotNull("every sound loads from the suite", player);
        int sound = staticField("Global.SoundPaths", "currentSound").getInt(null);
        final Object real = players[sound];
        final AtomicInteger starts = new AtomicInteger();
        Class<?> playerType = Phone.gameClass("javax.microedition.media.Player");
        // The proxy implements the game loader's Player interface so the game's array can hold it.
        // It forwards every call to the real player and counts only start.
        players[sound] = Proxy.newProxyInstance(playerType.getClassLoader(), new Class[] { playerType },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("start"))
                            starts.incrementAndGet();
                        return method.invoke(real, args);
                    }
                });

        Field energy = staticField("Global.GameState", "energy");
        Field soundOption = staticField("Global.GameState", "sound");
        assertEquals("sound is on by default", 1, soundOption.getInt(null));
        shoot(energy);
        // One start per shot while the option is 1.
        assertEquals(1, starts.get());
        shoot(energy);
        assertEquals("again on the next shot", 2, starts.get());

        // Option 2 turns sound off: the next shot must leave the count at 2.
        soundOption.setInt(null, 2);
        shoot(energy);
        assertEquals("sound off", 2, starts.get());

        soundOption.setInt(null, 1);
        Object player = player();
        // Weapon 4 is activated and then selected. Even with sound back on, its shot adds no
        // start.
        player.getClass().getMethod("activateWeapon", int.class).invoke(player, 4);
        player.getClass().getMethod("selectWeapon", int.class).invoke(player, 4);
        shoot(energy);
        assertEquals("sparks play none", 2, starts.get());
    }
}
