import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The boss round of the full match: peon, boss, then the digit round. The boss ball is moved to
 * the next ball to save the wait for it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BossRoundTest {
	@BeforeClass
	public static void start() throws Exception {
		FullMatchTest.start();
		FullMatchTest.toss(51, -1);
		Phone.await("GameCanvas", "tossState", 4, 5000);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.SELECT); // Bowling
		FullMatchTest.play();
	}

	@Test
	public void a_typingEachNewDigitWinsAndTheMatchGoesOn() throws Exception {
		((int[]) Challenge.field(Phone.data(), "bossBalls"))[0] = Challenge.data("ballsBowled") + 1;
		FullMatchTest.ball(false);
		// Gives the ended ball time to settle, so the sprite state read next is the one that
		// follows it.
		Thread.sleep(100);
		assertEquals(19, FullMatchTest.sprite());
		FullMatchTest.bossRound(true);
		assertEquals(2, Phone.num("GameData", "sceneState"));
	}

	@Test
	public void b_aWrongDigitLosesTheRoundAndTheMatch() throws Exception {
		((int[]) Challenge.field(Phone.data(), "bossBalls"))[1] = Challenge.data("ballsBowled") + 1;
		FullMatchTest.ball(false);
		Thread.sleep(100);
		FullMatchTest.bossRound(false);
		// A lost round ends the match (scene 4); BACK then leads to screen 6 with the loss saved
		// to PAM's record.
		Phone.await("GameData", "sceneState", 4, 4000);
		Phone.press(Phone.BACK);
		assertEquals(6, Phone.num("GameCanvas", "screenState"));
		assertEquals("1", ((String[]) Phone.get("GameCanvas", "recordScores"))[0]);
		assertEquals("PAM;0;1;1", FullMatchTest.record(1));
	}
}
