import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The first two challenges from a new phone: only Strike Basket is open; a loss keeps it so and
 * offers a retry, a win saves the next level and Next goes on to Hit me, whose win opens Paper war,
 * also after the program is started again.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StrikeBasketHitMeTest {
	/**
	 * The tests build on each other in name order; e restarts the program to check what was saved.
	 */
	@BeforeClass
	public static void start() throws Exception {
		Phone.toMainMenu();
	}

	static String storedLevel() throws Exception {
		RecordStore store = RecordStore.openRecordStore(RecordStore.listRecordStores()[0], false);
		String row = new String(store.getRecord(1));
		store.closeRecordStore();
		// The level is the last ';' field: "PAM;0;0;1" gives "1".
		return row.substring(row.lastIndexOf(';') + 1);
	}

	/** Swings (5) at the next chance while the arrow shows basket or not as asked. */
	static void swingAtArrow(boolean basket) throws Exception {
		int balls = Challenge.data("ballsBowled");
		// Waits for an idle ball, no banner and no delivery under way, and for the arrow to match:
		// deliveryAim 0 is the basket.
		while (Phone.num("GameData", "ballState") != 100 || Challenge.data("nextState") != 100 || Challenge.data("deliveryStage") != 0
				|| (Challenge.data("deliveryAim") == 0) != basket) {
			Thread.sleep(2);
		}
		Phone.press(Phone.SELECT);
		// Every swing counts as a ball.
		assertEquals(balls + 1, Challenge.data("ballsBowled"));
		// Waits for the delivery to end, or for the scene to leave play after the spell's last
		// swing.
		while (Challenge.scene() == 2 && Challenge.data("deliveryStage") != 0) {
			Thread.sleep(10);
		}
	}

	@Test
	public void a_aNewPhoneStartsAtLevelOneWithStrikeBasket() throws Exception {
		assertEquals(1, Phone.num("GameCanvas", "challengeLevel"));
		Phone.open(1, 12);
		Challenge.start(0, 2, "Bat for one over.");
	}

	@Test
	public void b_sixSwingsWithoutABasketLoseAndAltRetries() throws Exception {
		// Six swings are the one over.
		for (int i = 0; i < 6; i++) {
			swingAtArrow(false);
		}
		Phone.await("GameData", "sceneState", 8, 3000);
		Phone.press(Phone.ALT);
		assertEquals(2, Challenge.scene());
		assertEquals(0, Challenge.data("ballsBowled"));
		assertEquals(1, Phone.num("GameCanvas", "challengeLevel"));
		// A loss saves nothing; the stored level stays 1.
		assertEquals("1", storedLevel());
	}

	@Test
	public void c_threeBasketsWinAndNextSavesLevelTwoAndLoadsHitMe() throws Exception {
		for (int i = 0; i < 3; i++) {
			swingAtArrow(true);
		}
		Phone.await("GameData", "sceneState", 7, 3000);
		Phone.press(Phone.ALT);
		assertEquals(2, Phone.num("GameCanvas", "challengeLevel"));
		assertEquals("2", storedLevel());
		Challenge.helpPage(3, "You bat: 4 and 6 move,");
	}

	@Test
	public void d_hittingTheMarkedFieldersWinsHitMeAndNextLoadsPaperWar() throws Exception {
		// The ball comes left of the middle to fielders 0 and 1, straight to 2 and 3; the bat's
		// five zones send it to fielders 0, 1, (none), 2 and 3.
		int[] from = { 115, 110, 116, 111 };
		while (Challenge.scene() == 2) {
			// battingChoice 2 is the "Field changed" prompt; SELECT dismisses it, and the loop
			// checks the scene again before swinging.
			if (Phone.num("GameData", "battingChoice") == 2) {
				Phone.press(Phone.SELECT);
				continue;
			}
			// A swing's hit box comes up 0-100 ms later from swing to swing (the bat's frame timer
			// runs on from its idle pose), so some swings miss: the spell's limits are raised.
			Challenge.setData("ballLimit", 30);
			Challenge.setData("wicketLimit", 30);
			int target = Challenge.data("markedFielder");
			// Puts the batsman in the three-step range that sends the ball to the marked fielder.
			Challenge.moveBatsman(from[target], from[target] + 3);
			Challenge.swing();
			Thread.sleep(300);
		}
		assertEquals(7, Challenge.scene());
		assertEquals(2, Challenge.data("lastHit"));
		Phone.press(Phone.ALT);
		assertEquals(3, Phone.num("GameCanvas", "challengeLevel"));
		Challenge.helpPage(5, "Aim with the arrow keys.");
	}

	@Test
	public void e_afterARestartThreeRowsAreOpenAndCardTwoStaysLocked() throws Exception {
		Phone.restart();
		Phone.toMainMenu();
		assertEquals(3, Phone.num("GameCanvas", "challengeLevel"));
		Phone.open(1, 12);
		for (int i = 0; i < 4; i++) {
			Phone.press(Phone.DOWN);
		}
		// Four presses stop at index 2: with level 3 only rows 0 to 2 are open.
		assertEquals(2, Phone.num("GameCanvas", "menuIndex"));
		Phone.press(Phone.BACK);
		Phone.open(0, 13);
		Phone.open(0, 14);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.SELECT);
		Thread.sleep(300);
		// Two RIGHT presses reach card 2, which is locked: SELECT leaves the game on screen 14.
		assertEquals(2, Phone.num("GameCanvas", "menuIndex"));
		assertEquals(14, Phone.num("GameCanvas", "screenState"));
	}
}
