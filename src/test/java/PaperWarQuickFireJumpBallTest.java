import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The last three challenges, on a phone whose records store says the first two are won: each win
 * saves the next level and Next goes on (Paper war, Quick Fire, Jump ball, main menu); a loss
 * offers Back to the challenge menu; level 6 opens the last player card. Goals are lowered by
 * reflection only to keep the games short.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PaperWarQuickFireJumpBallTest {
	@BeforeClass
	public static void start() throws Exception {
		// A fresh phone first creates the record store that is rewritten below.
		Phone.start();
		Phone.await("GameCanvas", "screenState", 10, 30000);
		RecordStore store = RecordStore.openRecordStore(RecordStore.listRecordStores()[0], false);
		for (int id = 1; id <= store.getNumRecords(); id++) {
			String row = new String(store.getRecord(id));
			if (id == 1) {
				row = "SAVED" + row.substring(row.indexOf(';')); // a name saved by name entry
			}
			// Keeps everything up to the last ';' and writes level 3 after it. E.g. "PAM;0;0;1"
			// becomes "PAM;0;0;3".
			byte[] level3 = (row.substring(0, row.lastIndexOf(';') + 1) + "3").getBytes();
			store.setRecord(id, level3, 0, level3.length);
		}
		store.closeRecordStore();
		// The restart reloads every static from the rewritten store.
		Phone.restart();
		Phone.toMainMenu();
		Phone.open(1, 12);
	}

	@Test
	public void a_paperWarIsWonByHittingTheFielderWhoIsUpAndNextLoadsQuickFire() throws Exception {
		assertEquals(3, Phone.num("GameCanvas", "challengeLevel"));
		Challenge.start(2, 5, "Aim with the arrow keys.");
		// One hit wins.
		Challenge.setData("paperHitLimit", 1);
		while (Challenge.scene() == 2) {
			Object player = Challenge.field(Phone.data(), "playerSprites");
			Object ball = Challenge.field(Phone.data(), "ballSprite");
			// Acts only while a throw can be taken; otherwise it just polls again.
			if (Challenge.data("defenderPhase") == 2 && Challenge.data("bonusDone") == 2 && Challenge.num(player, "state") == 4
					&& Challenge.num(ball, "renderState") == 75 && Challenge.data("lastPointIndex") != 1) {
				// The cursor moves on a 2x2 grid: 0 top left, 1 bottom left, 2 bottom right, 3 top right.
				int up = Phone.num("GameData", "activeFielder");
				int at = Phone.num("GameData", "aimCell");
				// The columns differ: left is 0 and 1, right is 2 and 3. E.g. up 3 with the cursor
				// at 0 presses RIGHT, and then, both being top cells, SELECT.
				if (up <= 1 != at <= 1) {
					Phone.press(up <= 1 ? Phone.LEFT : Phone.RIGHT);
				} else if ((up == 0 || up == 3) != (at == 0 || at == 3)) {
					Phone.press(up == 0 || up == 3 ? Phone.UP : Phone.DOWN);
				} else {
					Phone.press(Phone.SELECT);
				}
			}
			Thread.sleep(10);
		}
		assertEquals(7, Challenge.scene());
		Phone.press(Phone.ALT);
		assertEquals(4, Phone.num("GameCanvas", "challengeLevel"));
		String row = FullMatchTest.record(1);
		assertEquals("SAVED;", row.substring(0, 6)); // the saved name is kept when the level is written
		assertEquals(";4", row.substring(row.length() - 2));
		Challenge.helpPage(4, "Score 20 runs");
	}

	@Test
	public void b_quickFireIsLostWhenTheOverEndsAndBackReturnsToTheChallengeMenu() throws Exception {
		// With one ball and no swing the over ends short of the goal.
		Challenge.setData("ballLimit", 1);
		while (Challenge.scene() == 2) {
			Challenge.hurryTheBowler();
			Thread.sleep(10);
		}
		assertEquals(8, Challenge.scene());
		Phone.press(Phone.BACK);
		assertEquals(12, Phone.num("GameCanvas", "screenState"));
		assertEquals(4, Phone.num("GameCanvas", "challengeLevel"));
		// Lets the challenge menu load its labels. At level 4 rows 0 to 3 are open, so four DOWNs
		// stop at 3.
		Thread.sleep(300);
		for (int i = 0; i < 4; i++) {
			Phone.press(Phone.DOWN);
		}
		assertEquals(3, Phone.num("GameCanvas", "menuIndex"));
	}

	@Test
	public void c_quickFireIsWonByASixAndNextLoadsJumpBall() throws Exception {
		Challenge.start(3, 4, "Score 20 runs");
		// The target is lowered to 6, which a single six reaches.
		Challenge.setData("scoreTotal", 6);
		Challenge.setData("ballLimit", 30); // room for swings that miss (see StrikeBasketHitMeTest.d_)
		while (Challenge.scene() == 2) {
			if (Challenge.data("deliveryStage") == 0) {
				if (Phone.num("GameData", "battingChoice") == 2) {
					Phone.press(Phone.SELECT); // "Field changed" after an over
				}
				Challenge.hurryTheBowler();
				Thread.sleep(10);
				continue;
			}
			// The arrow shows where the ball will go; only the one to the left (1) is played, from
			// where the middle of the bat sends it for six. Standing left also keeps the stumps
			// clear of the straight ball.
			if (Challenge.data("deliveryAim") == 1) {
				Challenge.moveBatsman(106, 108);
				Challenge.swing();
			} else {
				// Other aims are let go, with the batsman standing where the straight ball misses
				// the stumps.
				Challenge.moveBatsman(106, 109);
			}
			// Waits out each delivery before reading the next aim.
			while (Challenge.scene() == 2 && Challenge.data("deliveryStage") != 0) {
				Thread.sleep(10);
			}
		}
		assertEquals(7, Challenge.scene());
		Phone.press(Phone.ALT);
		assertEquals(5, Phone.num("GameCanvas", "challengeLevel"));
		Challenge.helpPage(6, "Hold the arrow keys");
	}

	@Test
	public void d_jumpBallIsWonByBreakingGlassesAndNextGoesToTheMainMenu() throws Exception {
		// The cursor block is drawn over the aim: a frame painted with a marked cursor shows the mark there.
		Image mark = Image.createImage(56, 27);
		Graphics pen = mark.getGraphics();
		// A marker colour that the game doesn't draw; read back opaque, it is 0xFF12AB34.
		pen.setColor(0x12AB34);
		pen.fillRect(0, 0, 56, 27);
		Object cursor = Phone.get("GameCanvas", "cursor");
		Phone.set("GameCanvas", "cursor", mark);
		int[] pixel = new int[1];
		// Up to 20 frames, 50 ms apart, until the marker shows at the aim.
		for (int frame = 0; frame < 20 && pixel[0] != 0xFF12AB34; frame++) {
			Thread.sleep(50);
			Image shot = Image.createImage(240, 320);
			Phone.canvas().getClass().getMethod("paint", Graphics.class).invoke(Phone.canvas(), shot.getGraphics());
			shot.getRGB(pixel, 0, 1, Challenge.data("aimX") + 5, Challenge.data("aimY") + 5, 1, 1);
		}
		// The real cursor is put back before the assert, so a failure does not leave the marker
		// drawn.
		Phone.set("GameCanvas", "cursor", cursor);
		assertEquals(0xFF12AB34, pixel[0]);
		// One broken glass wins.
		Challenge.setData("glassHitLimit", 1);
		while (Challenge.scene() == 2) {
			int x = -1;
			int y = -1;
			// A glass can be hit while it waits at its stop, the dropped one once it has landed.
			for (String name : new String[] { "topGlass", "fastGlass", "slowGlass" }) {
				Object glass = Challenge.field(Phone.data(), name);
				// The last glass in this order that can be hit is the one aimed at.
				if (name.equals("topGlass") ? Challenge.num(glass, "phase") == Challenge.num(glass, "phaseGone") : Challenge.num(glass, "state") == 2) {
					x = Challenge.num(Challenge.field(glass, "bounds"), "x");
					y = Challenge.num(Challenge.field(glass, "bounds"), "y");
				}
			}
			int aimX = Challenge.data("aimX") + 8;
			int aimY = Challenge.data("aimY") + 8;
			// x of -1 means no glass can be hit; aiming is done only at throwStep 2.
			if (x < 0 || Phone.num("GameData", "throwStep") != 2) {
				Thread.sleep(10);
			} else if (Math.abs(x - aimX) > 5) {
				Phone.press(x > aimX ? Phone.RIGHT : Phone.LEFT);
			} else if (Math.abs(y - aimY) > 5) {
				Phone.press(y > aimY ? Phone.DOWN : Phone.UP);
			} else {
				Phone.press(Phone.SELECT);
			}
		}
		assertEquals(7, Challenge.scene());
		Phone.press(Phone.ALT);
		assertEquals(6, Phone.num("GameCanvas", "challengeLevel"));
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
	}

	@Test
	public void e_levelSixOpensTheLastPlayerCard() throws Exception {
		Phone.open(0, 13);
		Phone.open(0, 14);
		// LEFT wraps to card 3, open at level 6: SELECT picks player 2 and goes straight to
		// loading (screen 4).
		Phone.press(Phone.LEFT);
		assertEquals(3, Phone.num("GameCanvas", "menuIndex"));
		Phone.press(Phone.SELECT);
		assertEquals(4, Phone.num("GameCanvas", "screenState"));
		assertEquals(2, Phone.num("GameData", "selectedPlayer"));
	}

	@Test
	public void f_aJumpBallGlassThatHasWaitedGoesOnWhenItPicksTheFarSide() throws Exception {
		// Glass is loaded through the game's class loader.
		Object glass = Phone.game("Glass").getConstructor(int.class, byte.class).newInstance(6, (byte) 0);
		int[][] kindAndFarSide = { { 0, 2 }, { 3, 5 }, { 2, 0 }, { 5, 3 } };
		for (int[] kind : kindAndFarSide) {
			int wentOn = 0;
			// Whether the glass keeps the far side varies between rolls. 30 rolls are tried for
			// each kind, and at least one must go on.
			for (int roll = 0; roll < 30; roll++) {
				// waiting at its stop (x 100) with its wait over
				Phone.member(glass, "kind").setByte(glass, (byte) kind[0]);
				Phone.member(glass, "target").setByte(glass, (byte) kind[1]);
				Phone.member(glass, "mode").setInt(glass, 1);
				Phone.member(glass, "pauseX").setInt(glass, 100);
				Phone.member(glass, "x").setInt(glass, 100);
				// A start time of 0 and a delay of 0 put the wait in the past.
				Phone.member(glass, "startTime").setLong(glass, 0);
				Phone.member(glass, "delay").setInt(glass, 0);
				Phone.call(glass, "update");
				if (Challenge.num(glass, "target") == kind[1]) {
					Phone.call(glass, "update");
					assertNotEquals("kind " + kind[0], 100, Challenge.num(glass, "x"));
					wentOn++;
				}
			}
			assertNotEquals(0, wentOn);
		}
	}
}
