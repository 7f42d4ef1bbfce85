import static org.junit.Assert.assertEquals;

/** Plays the challenges by keys; its readers of the game objects' fields serve the match tests too. */
final class Challenge {
	/** An int (or byte) field of the GameData instance. */
	static int data(String name) throws Exception {
		return ((Number) field(Phone.data(), name)).intValue();
	}

	static Object field(Object owner, String name) throws Exception {
		return Phone.member(owner, name).get(owner);
	}

	static int num(Object owner, String name) throws Exception {
		return ((Number) field(owner, name)).intValue();
	}

	static void setData(String name, int value) throws Exception {
		Phone.member(Phone.data(), name).setInt(Phone.data(), value);
	}

	static int scene() throws Exception {
		return Phone.num("GameData", "sceneState");
	}

	/** From the challenge menu (screen 12): starts the row and waits for the loaded help page. */
	static void start(int row, int gameMode, String helpLine) throws Exception {
		Phone.choose(row);
		Phone.await("GameCanvas", "screenState", 4, 3000);
		helpPage(gameMode, helpLine);
	}

	/** The challenge loads (loadStep 10) and shows its own help page until ALT starts play. */
	static void helpPage(int gameMode, String helpLine) throws Exception {
		Phone.await("GameCanvas", "loadStep", 10, 10000);
		Thread.sleep(200);
		assertEquals(gameMode, Phone.num("GameData", "gameMode"));
		assertEquals(1, scene());
		assertEquals(helpLine, ((String[]) Phone.get("GameCanvas", "menuLabels"))[0]);
		Phone.press(Phone.ALT);
		Phone.await("GameData", "sceneState", 2, 2000);
	}

	/** The bowler bowls about 6.7 s after the last ball: skips most of that idle wait. */
	static void hurryTheBowler() throws Exception {
		long clock = ((Long) Phone.get("GameData", "resetTime")).longValue();
		long now = System.currentTimeMillis();
		// Acts only between balls (ballState 100), and only while the clock is under 4 s old; a
		// resetTime of 0 is left alone. Moving it back 4 s leaves about 2.7 s of the 6.7 s wait.
		if (clock != 0 && Phone.num("GameData", "ballState") == 100 && now - clock < 4000) {
			Phone.set("GameData", "resetTime", Long.valueOf(now - 4000));
		}
	}

	/** Moves the batsman (4/6) until his x lies in lo..hi. */
	static void moveBatsman(int lo, int hi) throws Exception {
		int x;
		// x is read again after every press, so each press is one step toward the range.
		while ((x = num(field(Phone.data(), "playerSprites"), "posX")) < lo || x > hi) {
			Phone.press(x < lo ? Phone.RIGHT : Phone.LEFT);
		}
	}

	/**
	 * Waits for the next ball and swings (5) so that the bat is out when the ball crosses it at
	 * animFrame 17: the bat's hit box is up on the third frame of the swing, about 200 to 300 ms
	 * after the key, so the key goes down when the ball is 230 ms away (timed from its own pace).
	 * Returns without a swing when play stops first (an end or a break between spells).
	 */
	static void swing() throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// Waits for a bowled ball that is past animFrame 2, so there are frames left to time its
		// pace from.
		while (Phone.num("GameData", "ballState") != 1 || Phone.num("GameData", "animFrame") < 2) {
			// battingChoice 2 is the break between overs, as the match tests use it.
			if (scene() != 2 || Phone.num("GameData", "battingChoice") == 2) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no ball came");
			}
			hurryTheBowler();
			Thread.sleep(2);
		}
		long t0 = System.currentTimeMillis();
		int a0 = Phone.num("GameData", "animFrame");
		while (Phone.num("GameData", "animFrame") < a0 + 3) {
			Thread.sleep(1);
		}
		// Milliseconds per animFrame over three frames. E.g. 3 frames in 120 ms gives 40 ms a
		// frame: the loop below stops at frame 12, as (17 - 12) * 40 = 200 is no more than 230.
		double pace = (System.currentTimeMillis() - t0) / (double) (Phone.num("GameData", "animFrame") - a0);
		while (Phone.num("GameData", "ballState") == 1 && (17 - Phone.num("GameData", "animFrame")) * pace > 230) {
			Thread.sleep(1);
		}
		Phone.press(Phone.SELECT);
		// Waits out the ball so that the next call finds a fresh delivery.
		while (Phone.num("GameData", "ballState") == 1) {
			Thread.sleep(5);
		}
	}
}
