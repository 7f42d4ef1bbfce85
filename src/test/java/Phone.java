import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs the real GameMidlet in MicroEmulator's headless phone (the game's 240x320 CLDC 1.1 device,
 * src/main/resources/device/device.xml) and drives it as a user does, with the device's key codes.
 * The game's classes are the ones MicroEmulator loaded, so their static state is read through that
 * class loader.
 */
final class Phone {
	/**
	 * The device's key codes, passed as they are to keyPressed.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, ALT = -6, BACK = -7;
	private static MIDlet midlet;

	static synchronized void start() throws Exception {
		// Only one phone is started per JVM; later calls reuse it.
		if (midlet != null) {
			return;
		}
		Thread starter = new Thread(new Runnable() {
			public void run() {
				Headless.main(new String[] { "--device", "device/device.xml", "GameMidlet" });
			}
		});
		// Daemon, so the emulator thread does not keep the JVM alive once the tests end.
		starter.setDaemon(true);
		starter.start();
		long end = System.currentTimeMillis() + 30000;
		// Polls every 50 ms, for up to 30 s, until the current MIDlet is a GameMidlet.
		while ((midlet = MIDletBridge.getCurrentMIDlet()) == null || !"GameMidlet".equals(midlet.getClass().getName())) {
			if (System.currentTimeMillis() > end) {
				throw new IllegalStateException("the MIDlet did not start");
			}
			Thread.sleep(50);
		}
	}

	static Class<?> game(String name) throws Exception {
		// The same class name loaded by the test's own loader would be a different class, with
		// separate statics.
		return Class.forName(name, true, midlet.getClass().getClassLoader());
	}

	static Object get(String cls, String field) throws Exception {
		// GameCanvas fields are read from the canvas instance; all other fields as statics.
		return field(cls, field).get(cls.equals("GameCanvas") ? canvas() : null);
	}

	static int num(String cls, String field) throws Exception {
		return ((Number) get(cls, field)).intValue();
	}

	static void set(String cls, String field, Object value) throws Exception {
		Field f = field(cls, field);
		// Always a null owner, so only static fields can be set. The value's type must fit the
		// field without narrowing: a byte field needs a Byte, as MenusTest passes.
		f.set(null, value);
	}

	static Object canvas() throws Exception {
		return midlet.getClass().getField("canvas").get(midlet);
	}

	static Object data() throws Exception {
		Field f = game("GameCanvas").getDeclaredField("gameState");
		f.setAccessible(true);
		return f.get(canvas());
	}

	static Object call(Object target, String method) throws Exception {
		// A Class target calls a static method of it; any other target calls an instance method of
		// its own class.
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		Method m = c.getDeclaredMethod(method);
		m.setAccessible(true);
		// A method handle, as Method.invoke's generated accessor after 15 calls can't be defined
		// in MicroEmulator's class loader.
		MethodHandle h = MethodHandles.lookup().unreflect(m);
		try {
			return target instanceof Class ? h.invoke() : h.invoke(target);
		} catch (Exception | Error e) {
			throw e;
		} catch (Throwable t) {
			throw new Exception(t);
		}
	}

	/** An instance field of a game object (the GameData instance, a sprite), made accessible. */
	static Field member(Object owner, String name) throws Exception {
		// Only fields declared in the owner's own class are found, not inherited ones.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static Field field(String cls, String name) throws Exception {
		Field f = game(cls).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	static void press(int key) throws Exception {
		DisplayAccess d = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		d.keyPressed(key);
		// Holding 60 ms and waiting 120 ms after release lets the game loop see and act on the
		// press before the next one.
		Thread.sleep(60);
		d.keyReleased(key);
		Thread.sleep(120);
	}

	/** Waits until GameCanvas (or GameData, "GameData.x") static field reaches the value. */
	static void await(String cls, String field, int value, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (num(cls, field) != value) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(cls + "." + field + " is " + num(cls, field) + ", expected " + value);
			}
			Thread.sleep(20);
		}
	}

	/** From a fresh start through the sound prompt (Yes) and the title to the main menu. */
	static void toMainMenu() throws Exception {
		start();
		await("GameCanvas", "screenState", 10, 30000);
		// ALT answers Yes to the sound prompt (screen 10); SELECT then goes from the title (2) to
		// the main menu (3).
		press(ALT);
		await("GameCanvas", "screenState", 2, 2000);
		press(SELECT);
		await("GameCanvas", "screenState", 3, 2000);
	}

	/** Moves the main menu (or a mode menu) cursor to a row and chooses it. */
	static void choose(int row) throws Exception {
		// DOWN only, counting on the wrap. The row must be one the cursor can reach, as there is
		// no time limit.
		while (num("GameCanvas", "menuIndex") != row) {
			press(DOWN);
		}
		press(SELECT);
	}

	/** The state of the game's music player (Player.PREFETCHED until a track is started). */
	static int musicState() throws Exception {
		Object sounds = get("GameCanvas", "soundPlayer");
		return ((Player) member(sounds, "musicPlayer").get(sounds)).getState();
	}

	/**
	 * Chooses a menu row and waits for the screen it opens, and for that screen's first frame,
	 * which loads its labels (a key before it finds none).
	 */
	static void open(int row, int screen) throws Exception {
		choose(row);
		await("GameCanvas", "screenState", screen, 3000);
		Thread.sleep(300);
	}

	static boolean destroyed() {
		// True once MicroEmulator's current MIDlet is no longer this one, also when none is
		// current.
		return MIDletBridge.getCurrentMIDlet() != midlet;
	}

	/**
	 * Starts the program again in the same phone, as after switching it off and on: MicroEmulator
	 * ends the running MIDlet (if any) and loads GameMidlet through a new class loader, so every
	 * static starts afresh, while the record store (kept in memory by the headless phone) stays.
	 */
	static synchronized void restart() throws Exception {
		final MIDlet old = midlet;
		Field instance = Common.class.getDeclaredField("instance");
		instance.setAccessible(true);
		final Common phone = (Common) instance.get(null);
		Thread starter = new Thread(new Runnable() {
			public void run() {
				// initMIDlet runs on its own daemon thread, as start does for Headless.main.
				phone.initMIDlet(true);
			}
		});
		starter.setDaemon(true);
		starter.start();
		long end = System.currentTimeMillis() + 30000;
		// Waits for a new GameMidlet instance, other than the old one.
		while ((midlet = MIDletBridge.getCurrentMIDlet()) == old || midlet == null || !"GameMidlet".equals(midlet.getClass().getName())) {
			if (System.currentTimeMillis() > end) {
				throw new IllegalStateException("the MIDlet did not start again");
			}
			Thread.sleep(50);
		}
	}
}
