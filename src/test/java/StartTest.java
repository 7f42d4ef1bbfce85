/*
 * Starts the game once for the class, then checks the loading bar up to the sound prompt, the
 * seeded record store and that answering yes starts the title music.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The game as MicroEmulator starts it: loading, the seeded records store, the sound prompt. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void a_loadingFillsTheBarSeedsTheStoreAndAsksForSound() throws Exception {
		// Starts at -1 so the first step read, whatever it is, passes the never-backwards check.
		int lastStep = -1;
		long end = System.currentTimeMillis() + 30000;
		// Polls every 10 ms for up to 30 seconds; a timeout falls through to the asserts below,
		// which then fail.
		while (Phone.num("GameCanvas", "screenState") != 10 && System.currentTimeMillis() < end) {
			int step = Phone.num("GameCanvas", "loadStep");
			assertTrue("the bar never goes back", step >= lastStep);
			lastStep = step;
			Thread.sleep(10);
		}
		assertEquals(10, Phone.num("GameCanvas", "screenState"));
		assertEquals(10, Phone.num("GameCanvas", "loadStep"));
		// Opens the first listed store without creating it; record 1 holds the seeded row.
		RecordStore store = RecordStore.openRecordStore(RecordStore.listRecordStores()[0], false);
		assertEquals(4, store.getNumRecords());
		assertEquals("PAM;0;0;1", new String(store.getRecord(1)));
		store.closeRecordStore();
	}

	/**
	 * Relies on test a leaving the sound prompt up; name-ascending order runs a first.
	 */
	@Test
	public void b_yesTurnsSoundOnAndStartsTheTitleMusic() throws Exception {
		Phone.press(Phone.ALT);
		long end = System.currentTimeMillis() + 2000; // the game thread starts the queued track
		// A timeout here falls through to the assert below.
		while (Phone.musicState() != Player.STARTED && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertEquals(Player.STARTED, Phone.musicState());
		assertEquals(0, Phone.num("GameCanvas", "soundOff"));
		assertEquals(2, Phone.num("GameCanvas", "screenState"));
		Phone.press(Phone.SELECT);
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
	}
}
