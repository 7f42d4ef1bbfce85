/*
 * Starts the game, waits up to 30 seconds for the sound prompt (screen state 10), answers it with
 * BACK, then checks the music stays prefetched, soundOff is 1 and ALT moves screen 2 on to 3.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundOffTest {
	@Test
	public void noTurnsSoundOffAndLeadsToTheTitle() throws Exception {
		Phone.start();
		Phone.await("GameCanvas", "screenState", 10, 30000);
		Phone.press(Phone.BACK);
		Thread.sleep(300);
		assertEquals(Player.PREFETCHED, Phone.musicState());
		assertEquals(1, Phone.num("GameCanvas", "soundOff"));
		assertEquals(2, Phone.num("GameCanvas", "screenState"));
		Phone.press(Phone.ALT);
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
	}
}
