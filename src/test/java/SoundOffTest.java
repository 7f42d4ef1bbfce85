import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SoundOffTest {
	@Test
	public void noTurnsSoundOffAndLeadsToTheTitle() throws Exception {
		Phone.start();
		Phone.await("GameCanvas", "screenState", 10, 30000);
		assertEquals(-1, Phone.pressForSound(Phone.BACK));
		assertEquals(1, Phone.num("GameCanvas", "soundOff"));
		assertEquals(2, Phone.num("GameCanvas", "screenState"));
		Phone.press(Phone.ALT);
		assertEquals(3, Phone.num("GameCanvas", "screenState"));
	}
}
