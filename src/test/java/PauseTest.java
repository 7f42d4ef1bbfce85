import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The pause menu: opened by BACK or by the phone hiding the game; resume, sound, leave. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.toMainMenu();
	}

	private static long timer(String name) throws Exception {
		return Phone.member(Phone.data(), name).getLong(Phone.data());
	}

	/** Loads the chosen mode, starts it with ALT and waits for play. */
	private static void play() throws Exception {
		Phone.await("GameCanvas", "screenState", 4, 3000);
		Phone.await("GameCanvas", "loadStep", 10, 10000);
		Phone.press(Phone.ALT);
		Phone.await("GameData", "sceneState", 2, 3000);
	}

	/** Another screen becomes current, as when a call comes in, then the game comes back. */
	private static void hideAndShow(long millis) throws Exception {
		// A Form taking the display hides the canvas, which pauses the game (screen 5).
		Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
		Displayable game = display.getCurrent();
		display.setCurrent(new Form("call"));
		Phone.await("GameCanvas", "screenState", 5, 2000);
		Thread.sleep(millis);
		display.setCurrent(game);
		// Gives the canvas time to be shown again.
		Thread.sleep(200);
	}

	/** Resumes (row 0) after the paused time and returns how far the timer moved meanwhile. */
	private static long resumeAfter(long pausedAt, String elapsed) throws Exception {
		Phone.press(Phone.SELECT);
		Phone.await("GameCanvas", "screenState", 4, 2000);
		// Lets a frame run after resume before the timer is read.
		Thread.sleep(100);
		return timer(elapsed) - pausedAt;
	}

	@Test(timeout = 40000)
	public void a_backPausesAMatchAndResumeSkipsThePausedTime() throws Exception {
		Phone.open(0, 13);
		Phone.press(Phone.SELECT);
		Phone.await("GameCanvas", "screenState", 14, 3000);
		Phone.press(Phone.SELECT);
		play();
		// the bowler's shot clock (lastTick, counted from resetTime) runs 7 s per ball
		while (timer("lastTick") < 500 || timer("lastTick") > 2500) {
			Thread.sleep(20);
		}
		Phone.press(Phone.BACK);
		assertEquals(5, Phone.num("GameCanvas", "screenState"));
		assertEquals(false, Phone.get("GameCanvas", "musicStarted"));
		long pausedAt = timer("lastTick");
		Thread.sleep(1500);
		long moved = resumeAfter(pausedAt, "lastTick");
		// Under 800 ms allows for resume and polling delays; the paused 1500 ms must not count.
		assertTrue("the clock moved " + moved + " ms over a 1.5 s pause", moved < 800);
	}

	@Test
	public void b_hidingPausesSoundRowTogglesLastRowLeaves() throws Exception {
		hideAndShow(300);
		assertEquals(5, Phone.num("GameCanvas", "screenState"));
		// Row 1 is the sound row. A second DOWN reaches row 2, which leaves to the main menu
		// (screen 3).
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		assertEquals(1, Phone.num("GameCanvas", "soundOff"));
		Phone.press(Phone.SELECT);
		assertEquals(0, Phone.num("GameCanvas", "soundOff"));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		Phone.await("GameCanvas", "screenState", 3, 2000);
		Thread.sleep(300);
	}

	@Test
	public void c_hidingPausesJumpBallAndResumeSkipsThePausedTime() throws Exception {
		// Level 5 opens row 4, Jump ball (gameMode 6).
		Phone.set("GameCanvas", "challengeLevel", 5);
		Phone.open(1, 12);
		Phone.choose(4);
		play();
		assertEquals(6, Phone.num("GameData", "gameMode"));
		Thread.sleep(300);
		long pausedAt = timer("jumpBallTime");
		hideAndShow(1500);
		long moved = resumeAfter(pausedAt, "jumpBallTime");
		assertTrue("the 60 s clock moved " + moved + " ms over a 1.5 s pause", moved < 800);
	}
}
