/*
 * Walks the menus before play: the mode menu (screen 13), the challenge menu (12), player select
 * (14) and name entry (11). The tests share one running game in name order; c_ leaves a match
 * loading and d_ goes on from it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The mode menu, the challenge menu with its locks, player select and name entry. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenusTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.toMainMenu();
	}

	private static void openModeMenu() throws Exception {
		Phone.open(0, 13);
	}

	@Test
	public void a_modeRowsStartTheQuickAndTheFullMatch() throws Exception {
		openModeMenu();
		Phone.open(1, 14);
		// BACK from player select returns to the main menu, where openModeMenu picks row 0 again.
		assertEquals(1, Phone.num("GameData", "gameMode"));
		Phone.press(Phone.BACK);
		openModeMenu();
		Phone.open(0, 14);
		assertEquals(0, Phone.num("GameData", "gameMode"));
		Phone.press(Phone.BACK);
	}

	@Test
	public void b_lockedChallengeRowsCannotBeReached() throws Exception {
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
		Phone.open(1, 12);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.UP);
		assertEquals(0, Phone.num("GameCanvas", "menuIndex"));
		// With challengeLevel 3, the cursor stops at row 2, so the third DOWN is held there;
		// resetting it to 1 restores the starting locks.
		Phone.set("GameCanvas", "challengeLevel", 3);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		assertEquals(2, Phone.num("GameCanvas", "menuIndex"));
		Phone.set("GameCanvas", "challengeLevel", 1);
		Phone.press(Phone.BACK);
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
	}

	@Test
	public void c_playerSelectSetsPlayerAndAnotherOpponentButNotLockedCards() throws Exception {
		openModeMenu();
		Phone.open(0, 14);
		// LEFT from card 0 wraps to card 3; SELECT on card 3 and then card 2 leaves player select
		// shown.
		Phone.press(Phone.LEFT);
		assertEquals(3, Phone.num("GameCanvas", "menuIndex"));
		Phone.press(Phone.SELECT);
		assertEquals(14, Phone.num("GameCanvas", "screenState"));
		Phone.press(Phone.LEFT);
		Phone.press(Phone.SELECT);
		assertEquals(14, Phone.num("GameCanvas", "screenState"));
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		// Two RIGHT presses go from card 2 to 3, then wrap to 0; one more reaches card 1, which is
		// chosen.
		assertEquals(0, Phone.num("GameCanvas", "menuIndex"));
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.SELECT);
		assertEquals(1, Phone.num("GameData", "selectedPlayer"));
		assertNotEquals(1, Phone.num("GameData", "ballerChoice"));
		assertEquals(1, Phone.num("GameData", "chosenPlayer"));
		assertEquals(4, Phone.num("GameCanvas", "screenState"));
		assertEquals(1, Phone.num("GameData", "sceneState"));
		Phone.await("GameCanvas", "loadStep", 10, 20000);
	}

	@Test
	public void d_nameEntryTakesMultiTapLettersAndSavesByScore() throws Exception {
		Phone.await("GameCanvas", "loadStep", 10, 20000);
		Phone.set("GameData", "sceneState", (byte) 6);
		Phone.press(Phone.ALT);
		assertEquals(11, Phone.num("GameCanvas", "screenState"));
		Phone.press('2');
		Phone.press('2');
		Phone.press('3');
		// Presses of one key cycle its letters ("2", "2" gives B), and a new key starts a new
		// letter; after the 1.1 s pause the same key starts another letter, giving BDD.
		Thread.sleep(1100);
		Phone.press('3');
		assertEquals("BDD", Phone.get("GameCanvas", "nameInput"));
		Phone.press(Phone.BACK);
		assertEquals("", Phone.get("GameCanvas", "nameInput"));
		Phone.press('3'); // the cleared letter's key again within the second starts a new name
		assertEquals("D", Phone.get("GameCanvas", "nameInput"));
		// Keys 2 and 6 alternate, so each press adds a letter, but with D typed the name stops at
		// five.
		for (int i = 0; i < 7; i++) {
			Phone.press('2' + i % 2 * 4);
		}
		assertEquals(5, ((String) Phone.get("GameCanvas", "nameInput")).length());
		Phone.press(Phone.ALT);
		assertEquals(6, Phone.num("GameCanvas", "screenState"));
		RecordStore store = RecordStore.openRecordStore(RecordStore.listRecordStores()[0], false);
		// The new name, with 200 in its third field, takes record 1 and PAM's row moves to record
		// 2.
		assertEquals(Phone.get("GameCanvas", "nameInput") + ";0;200;1", new String(store.getRecord(1)));
		assertEquals("PAM;0;0;1", new String(store.getRecord(2)));
		store.closeRecordStore();
	}
}
