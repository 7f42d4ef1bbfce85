import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The quick match: mode menu, player select, loading and the help page with the target, the chase
 * against the bowler, and the win and lose screens with their keys.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QuickMatchTest {
	/**
	 * Tests run in name order and share one game: c plays on in the match b started and d in the
	 * one c's Next loaded, so renaming or reordering them breaks the later ones.
	 */
	@BeforeClass
	public static void start() throws Exception {
		Phone.toMainMenu();
	}

	private static int batsmanX() throws Exception {
		return Challenge.num(Challenge.field(Phone.data(), "playerSprites"), "posX");
	}

	/** Main menu -> mode menu -> quick match -> player select -> loading -> play. */
	private static void startMatch() throws Exception {
		Phone.open(0, 13);
		Phone.open(0, 14);
		Phone.press(Phone.SELECT);
		Phone.await("GameCanvas", "screenState", 4, 3000);
		loadAndPlay();
	}

	/** The bar fills step by step, the help page shows the target, ALT starts play. */
	private static void loadAndPlay() throws Exception {
		assertEquals(1, Phone.num("GameData", "sceneState"));
		int last = 0;
		long end = System.currentTimeMillis() + 10000;
		while (Phone.num("GameCanvas", "loadStep") < 10 && System.currentTimeMillis() < end) {
			int step = Phone.num("GameCanvas", "loadStep");
			assertTrue("the bar never goes back", step >= last);
			last = step;
			Thread.sleep(10);
		}
		Thread.sleep(200);
		String[] help = (String[]) Phone.get("GameCanvas", "menuLabels");
		// The help page's fourth line must open with the target and a space, so it checks that the
		// target shown is the one in play.
		assertTrue(help[3], help[3].startsWith(Challenge.data("scoreTotal") + " "));
		Phone.press(Phone.ALT);
		assertEquals(2, Phone.num("GameData", "sceneState"));
		// The sum is 0 only if all three counts start at 0, so a fresh chase carries nothing over
		// from the last one.
		assertEquals(0, Challenge.data("runsScored") + Challenge.data("wicketsDown") + Challenge.data("ballsBowled"));
	}

	private static int banner; // the first banner (GameData.nextState) the last ball showed
	private static int zone; // the ball state the bat's zone set on the last ball (100: no hit)

	/**
	 * Brings the next ball on at once (the bowler's clock is moved on: only the wait is cut), aims
	 * it when aim >= 0 (0 straight, 1 left), swings delayMs after the delivery (never if < 0) and
	 * returns the runs the ball scored.
	 */
	private static int swingAtNextBall(int delayMs, int aim) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// Moving the clock 4800 ms back makes the bowler's wait look nearly over, so the ball
		// comes almost at once.
		Phone.set("GameData", "resetTime", System.currentTimeMillis() - 4800);
		while (Phone.num("GameData", "ballState") != 1) {
			if (Phone.num("GameData", "battingChoice") == 2) {
				Phone.press(Phone.SELECT); // "Field changed" after an over
			}
			if (aim >= 0 && Challenge.data("deliveryStage") != 0) { // the bowler has chosen his aim
				Challenge.setData("deliveryAim", aim);
			}
			assertTrue("no ball bowled", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
		int ball = Challenge.data("ballsBowled");
		int runs = Challenge.data("runsScored");
		if (delayMs >= 0) {
			Thread.sleep(delayMs);
			Phone.press(Phone.SELECT);
		}
		// 100 means "not seen yet"; both are reset for each ball so the last ball's values never
		// leak into this one.
		banner = 100;
		zone = 100;
		while (Challenge.data("shownBalls") != ball) { // the HUD's ball count takes the ball when it ends
			if (banner == 100) {
				// Reads on until nextState leaves 100, so it keeps the first banner and not a
				// later one.
				banner = Challenge.data("nextState");
			}
			int state = Phone.num("GameData", "ballState");
			if (zone == 100 && state != 1) {
				// The first state after 1 is the one the bat's zone set; later states are ignored.
				zone = state;
			}
			assertTrue("the ball never ended", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
		return Challenge.data("runsScored") - runs;
	}

	@Test
	public void a_fiveBowledBallsLoseAltRetriesBackLeaves() throws Exception {
		startMatch();
		assertEquals(30, Challenge.data("ballLimit"));
		assertEquals(5, Challenge.data("wicketLimit"));
		int target = Challenge.data("scoreTotal");
		for (int i = 0; i < 12; i++) {
			Phone.press(Phone.LEFT);
		}
		// Twelve presses stop at 106 and twenty at 122, so the batsman is held between these two
		// positions.
		assertEquals(106, batsmanX());
		for (int i = 0; i < 20; i++) {
			Phone.press(Phone.RIGHT);
		}
		assertEquals(122, batsmanX());
		// straight balls (aimed so by reflection, only to cut the wait for them) left alone
		for (int ball = 0; ball < 5; ball++) {
			assertEquals(0, swingAtNextBall(-1, 0));
			assertEquals(5, banner); // bowled
		}
		// Five bowled balls reach the wicket limit of 5 and end the chase as a loss (scene 8).
		assertEquals(8, Phone.num("GameData", "sceneState"));
		assertEquals(5, Challenge.data("wicketsDown"));
		Phone.press(Phone.ALT);
		assertEquals(4, Phone.num("GameCanvas", "screenState"));
		loadAndPlay();
		// A retry keeps the target; only a win draws a new one (see c).
		assertEquals(target, Challenge.data("scoreTotal"));
		Challenge.setData("wicketLimit", 1); // shorten: one wicket ends this chase
		swingAtNextBall(-1, 0);
		assertEquals(8, Phone.num("GameData", "sceneState"));
		// BACK leaves the lose screen for screen 3, where the test ends.
		Phone.press(Phone.BACK);
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
	}

	@Test
	public void b_aTimedSwingScoresRunsTheHudShows() throws Exception {
		startMatch();
		int runs = 0;
		for (int ball = 0; ball < 6 && runs == 0; ball++) {
			// Six balls at most; 260 ms after the delivery is the swing timing this test relies on
			// to score.
			runs = swingAtNextBall(260, -1);
		}
		// A scoring hit gives only 2, 4 or 6.
		assertTrue("runs " + runs, runs == 2 || runs == 4 || runs == 6);
		assertEquals(2, Phone.num("GameData", "sceneState"));
		assertEquals(Challenge.data("runsScored"), Challenge.data("shownRuns"));
		assertEquals(Challenge.data("ballsBowled"), Challenge.data("shownBalls"));
		assertEquals(Challenge.data("wicketsDown"), Challenge.data("shownWickets"));
	}

	@Test
	public void c_reachingTheTargetWinsAndNextSetsANewOne() throws Exception {
		// shorten the chase: one more scoring swing reaches the target
		Challenge.setData("scoreTotal", Challenge.data("runsScored") + 1);
		for (int ball = 0; ball < 6 && Phone.num("GameData", "sceneState") == 2; ball++) {
			swingAtNextBall(260, -1);
		}
		// Reaching the target ends the chase as a win (scene 7).
		assertEquals(7, Phone.num("GameData", "sceneState"));
		Phone.press(Phone.ALT);
		assertEquals(4, Phone.num("GameCanvas", "screenState"));
		int target = Challenge.data("scoreTotal");
		// Next draws a new target between 25 and 55.
		assertTrue("target " + target, target >= 25 && target <= 55);
		loadAndPlay();
		assertEquals(target, Challenge.data("scoreTotal"));
	}

	@Test
	public void d_aHitIntoTheFirstFieldersZoneIsCaughtOrDropped() throws Exception {
		// the first fielder out and a ball aimed left, the only one that reaches the bat's first
		// zone: both are random draws, set here only to cut the wait for them
		Challenge.setData("markedFielder", 0);
		Phone.press(Phone.RIGHT); // the bat's first zone well in the left ball's path
		for (int ball = 0; ball < 8; ball++) {
			int wickets = Challenge.data("wicketsDown");
			int runs = swingAtNextBall(380, 1);
			if (zone == 7) { // the hit went off the first zone
				assertEquals(0, runs);
				assertTrue("banner " + banner, banner == 1 || banner == 6); // caught or missed
				// Only a catch takes a wicket; a drop leaves the count as it was.
				assertEquals(banner == 1 ? wickets + 1 : wickets, Challenge.data("wicketsDown"));
				return;
			}
		}
		throw new AssertionError("no swing met the ball with the bat's first zone");
	}
}
