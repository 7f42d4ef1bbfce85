/*
 * Checks the main menu and the screens it opens, pressing device keys through Phone and reading
 * the game's fields. The tests run in name order on one running game, and each returns to the main
 * menu (screenState 3) for the next; f_ ends the program, so it must stay last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The main menu and the screens it opens: rules, about, achievements, the exit prompt. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.toMainMenu();
	}

	@Test
	public void a_upAndDownWrapOverTheSixRows() throws Exception {
		// From row 0, UP wraps to the last row, 5, and DOWN from 5 wraps back to 0.
		Phone.press(Phone.UP);
		assertEquals(5, Phone.num("GameCanvas", "menuIndex"));
		Phone.press(Phone.DOWN);
		assertEquals(0, Phone.num("GameCanvas", "menuIndex"));
		// Five DOWN presses from row 0 step through rows 1 to 5; the sixth wraps to 0.
		for (int i = 0; i < 5; i++) {
			Phone.press(Phone.DOWN);
		}
		assertEquals(5, Phone.num("GameCanvas", "menuIndex"));
		Phone.press(Phone.DOWN);
		assertEquals(0, Phone.num("GameCanvas", "menuIndex"));
	}

	@Test
	public void b_theSoundRowTogglesAtOnce() throws Exception {
		String[] labels = (String[]) Phone.get("GameCanvas", "menuLabels");
		assertEquals(8, labels.length);
		Phone.choose(2);
		assertEquals(1, Phone.num("GameCanvas", "soundOff"));
		// The sound row flips soundOff while the menu stays shown, so a second SELECT on the same
		// row flips it back.
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
		Phone.press(Phone.SELECT);
		assertEquals(0, Phone.num("GameCanvas", "soundOff"));
	}

	@Test
	public void c_rulesPageWithUpDownAndBackReturns() throws Exception {
		Phone.open(3, 7);
		int pages = Phone.num("GameCanvas", "pageCount");
		assertTrue(pages > 1);
		// Unlike the menu, paging does not wrap: UP on page 0 stays there, and pages + 1 DOWN
		// presses stop on the last page.
		Phone.press(Phone.UP);
		assertEquals(0, Phone.num("GameCanvas", "pageIndex"));
		for (int i = 0; i < pages + 1; i++) {
			Phone.press(Phone.DOWN);
		}
		assertEquals(pages - 1, Phone.num("GameCanvas", "pageIndex"));
		Phone.press(Phone.BACK);
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
	}

	@Test
	public void d_aboutOpensAndBackReturns() throws Exception {
		Phone.open(5, 8);
		Phone.press(Phone.BACK);
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
	}

	@Test
	public void e_achievementsShowTheRecordsAndPlayTheTuneOnce() throws Exception {
		Phone.open(4, 6);
		assertTrue((Boolean) Phone.get("GameCanvas", "musicStarted"));
		String[] names = (String[]) Phone.get("GameCanvas", "recordNames");
		assertEquals("PAM", names[0]);
		assertEquals("0", ((String[]) Phone.get("GameCanvas", "recordWins"))[0]);
		Phone.press(Phone.BACK);
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
		assertEquals(false, Phone.get("GameCanvas", "musicStarted"));
	}

	@Test
	public void f_backAsksToExitBackReturnsYesEnds() throws Exception {
		Thread.sleep(300);
		Phone.press(Phone.BACK);
		assertEquals(9, Phone.num("GameCanvas", "screenState"));
		Phone.press(Phone.BACK);
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
		Phone.press(Phone.BACK);
		// The third BACK opens the exit prompt again and ALT answers it, after which
		// MicroEmulator's current MIDlet is no longer the one Phone started.
		Phone.press(Phone.ALT);
		Thread.sleep(300);
		assertTrue(Phone.destroyed());
	}
}
