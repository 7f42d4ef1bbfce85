import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The full match: coin toss, two innings, the result screens and the win/loss records of the
 * player's character (card 0, PAM). Innings are shortened by lowering the ball limit.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FullMatchTest {
	/**
	 * Row 1 of the mode menu is the full match (gameMode 1, see MenusTest); screen 14 is player
	 * select.
	 */
	@BeforeClass
	public static void start() throws Exception {
		Phone.toMainMenu();
		Phone.open(0, 13);
		Phone.open(1, 14);
	}

	@Test
	public void a_tossWonBatFirstThenDefendTheTargetWins() throws Exception {
		// Result 51 lets the player choose (tossState 4). Result 50 shows the opponent's forced
		// choice (tossState 5).
		toss(51, -1);
		Phone.await("GameCanvas", "tossState", 4, 5000);
		Phone.press(Phone.SELECT); // Batting
		assertEquals(1, Phone.num("GameData", "playerSide"));
		play();
		innings(true);
		// innings cuts the limit at the first ball that scores, so this holds that ball's runs.
		int runs = Challenge.data("runsScored");
		assertTrue(runs > 0);
		Phone.press(Phone.SELECT);
		assertEquals(0, Phone.num("GameData", "battingChoice"));
		assertEquals(runs, Challenge.data("scoreTotal"));
		Challenge.setData("scoreTotal", 7); // out of reach of the one ball, which the opponent may hit for six
		// A one-ball second innings.
		Challenge.setData("ballLimit", 1);
		ball(false);
		Phone.await("GameData", "sceneState", 7, 3000);
		Phone.press(Phone.ALT);
		assertEquals(14, Phone.num("GameCanvas", "screenState"));
		assertEquals("1", ((String[]) Phone.get("GameCanvas", "recordWins"))[0]);
		assertEquals("PAM;1;0;1", record(1));
	}

	@Test
	public void b_tossLostOpponentBowlsPlayerScoresNothingLosesAndRetries() throws Exception {
		toss(50, 1);
		Phone.await("GameCanvas", "tossState", 5, 5000);
		Phone.press(Phone.SELECT); // Go
		assertEquals(1, Phone.num("GameData", "playerSide"));
		play();
		Challenge.setData("ballLimit", 1);
		ball(false);
		assertEquals(2, Phone.num("GameData", "battingChoice"));
		assertEquals(0, Challenge.data("scoreTotal"));
		Phone.press(Phone.SELECT);
		ball(false); // the opponent reaches the target of 0 at once
		Phone.await("GameData", "sceneState", 8, 3000);
		Phone.press(Phone.ALT);
		assertEquals(14, Phone.num("GameCanvas", "screenState"));
		assertEquals("PAM;1;1;1", record(1));
	}

	@Test
	public void c_tossLostOpponentBatsFirstPlayerFailsTheChaseLoses() throws Exception {
		toss(50, 0);
		Phone.await("GameCanvas", "tossState", 5, 5000);
		Phone.press(Phone.SELECT);
		assertEquals(0, Phone.num("GameData", "playerSide"));
		play();
		innings(false);
		assertTrue(Challenge.data("scoreTotal") > 0);
		Phone.press(Phone.SELECT);
		assertEquals(1, Phone.num("GameData", "battingChoice"));
		Challenge.setData("ballLimit", 1);
		ball(false);
		Phone.await("GameData", "sceneState", 8, 3000);
		Phone.press(Phone.BACK);
		assertEquals(6, Phone.num("GameCanvas", "screenState"));
		// PAM's record counts up over a_, b_ and c_, as the store is kept between them: a win,
		// then one loss, then two.
		assertEquals("2", ((String[]) Phone.get("GameCanvas", "recordScores"))[0]);
		assertEquals("PAM;1;2;1", record(1));
	}

	/** From player select: card 0, then the toss with its result (and the opponent's choice) fixed. */
	static void toss(int result, int opponentChoice) throws Exception {
		Phone.press(Phone.SELECT);
		Phone.await("GameCanvas", "screenState", 15, 3000);
		Phone.set("GameData", "tossResult", result);
		if (opponentChoice >= 0) {
			Phone.set("GameData", "battingChoice", opponentChoice);
		}
		Phone.press(Phone.SELECT);
	}

	/** Waits for the match to load and starts it. */
	static void play() throws Exception {
		Phone.await("GameCanvas", "screenState", 4, 3000);
		Phone.await("GameCanvas", "loadStep", 10, 10000);
		Phone.press(Phone.ALT);
		Phone.await("GameData", "sceneState", 2, 3000);
	}

	/** Plays the innings out, over breaks and boss rounds included; the first ball that scores ends it. */
	static void innings(boolean swing) throws Exception {
		// && binds before ||. The loop goes on outside the over break, or while both balls and
		// wickets are under their limits. It ends in the break once either limit is reached.
		while (Phone.num("GameData", "battingChoice") != 2 || Challenge.data("ballsBowled") != Challenge.data("ballLimit") && Challenge.data("wicketsDown") != Challenge.data("wicketLimit")) {
			if (Phone.num("GameData", "battingChoice") == 2) {
				Phone.press(Phone.SELECT); // over break
			}
			deliver(swing);
			// Stops at a score or at the ball's end, whichever comes first, so the limit is cut
			// before another ball starts.
			until(() -> Challenge.data("runsScored") > 0 || Challenge.data("deliveryStage") == 0, 10000);
			if (Challenge.data("runsScored") > 0) {
				// The current ball becomes the innings' last.
				Challenge.setData("ballLimit", Challenge.data("ballsBowled"));
			}
			until(() -> Challenge.data("deliveryStage") == 0, 10000);
			Thread.sleep(100);
			// After a ball, sprite 19 starts a boss round, as BossRoundTest asserts.
			if (sprite() == 19) {
				bossRound(true);
			}
		}
	}

	/** One ball, up to its end. */
	static void ball(boolean swing) throws Exception {
		deliver(swing);
		until(() -> Challenge.data("deliveryStage") == 0, 10000);
	}

	/** Bowls with the arrow at 1 (wide of the stumps), or faces the opponent's ball and swings or lets it go. */
	static void deliver(boolean swing) throws Exception {
		if (Phone.num("GameData", "battingChoice") == 0) {
			// Bowls only once the last delivery has fully reset and sprite 75 is back, the state
			// that bossRound waits for.
			until(() -> Challenge.data("deliveryStage") == 0 && Challenge.data("nextState") == 100 && Phone.num("GameData", "ballState") == 100 && sprite() == 75, 10000);
			until(() -> Challenge.data("deliveryAim") == 1, 3000);
			Phone.press(Phone.SELECT);
		} else {
			until(() -> Phone.num("GameData", "ballState") == 1, 10000);
			if (swing) {
				// The fixed 260 ms after the ball comes is the only swing timing used here.
				Thread.sleep(260);
				Phone.press(Phone.SELECT);
			}
		}
	}

	/** From the peon to the digit round; won by typing each new digit once it shows, or lost by a wrong one. */
	static void bossRound(boolean win) throws Exception {
		until(() -> sprite() == 27, 20000);
		if (!win) {
			// 48 is the code of '0'. (target + 1) % 10 is never the target: target 9 gives '0'.
			Phone.press(48 + (Challenge.data("target") + 1) % 10);
			assertEquals(2, Challenge.data("resultCode"));
			return;
		}
		while (Challenge.data("roundIndex") < 5) {
			int round = Challenge.data("roundIndex");
			// The digit must have shown for over a second before it is typed.
			until(() -> ((Number) Challenge.field(Phone.data(), "digitElapsed")).longValue() > 1000, 3000);
			Phone.press(48 + Challenge.data("target"));
			// roundIndex moves on only once the digit has been taken.
			until(() -> Challenge.data("roundIndex") > round, 1000);
		}
		until(() -> sprite() == 75, 30000); // the boss walks off
	}

	static String record(int id) throws Exception {
		// Only the first record store is read; record ids start at 1.
		RecordStore store = RecordStore.openRecordStore(RecordStore.listRecordStores()[0], false);
		try {
			return new String(store.getRecord(id));
		} finally {
			store.closeRecordStore();
		}
	}

	static int sprite() throws Exception {
		return Challenge.num(Challenge.field(Phone.data(), "ballSprite"), "renderState");
	}

	static void until(Callable<Boolean> done, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				// Scene, ball count and sprite show where play stuck.
				throw new AssertionError("timed out: scene " + Phone.num("GameData", "sceneState") + ", ball " + Challenge.data("ballsBowled") + ", sprite " + sprite());
			}
			Thread.sleep(5);
		}
	}
}
