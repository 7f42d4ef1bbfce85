public final class GameData {
	static int frameLimit = 50;
	static int bonusCount = 0;
	private static int frameCounter2 = 0;
	static int count;
	static int tossResult = 100;
	private BoundingBox ballRect = new BoundingBox(0, 0, 1, 0);
	private int[] curveOffsetsA = { 0, -11, -21, -30, -30, -33, -32, -31, -31, -28, -22, -36, -36 };
	private int[] curveBase = { 0, -16, -15, -8, 1, 12, 25, 36, 43, 56, 66, 62, 62 };
	private static boolean active = true;
	static byte phase;
	PlayerSprite playerSprite;
	PlayerSprite controller;
	PlayerSprite batsman;
	PlayerSprite catcher;
	PlayerSprite bowler;
	PlayerSprite umpire;
	PlayerSprite fielder;
	private Animation introAnimation;
	private Animation shotAnimation;
	private Animation outAnimation;
	static int selectedPlayer = 1;
	static int stateActive = 2;
	/**
	 * Reading a static field through a null cast never dereferences anything, so this just copies
	 * selectedPlayer. That gives 1 only because selectedPlayer is declared and set above; moved
	 * below, it would read 0.
	 */
	static int referenceFlag = ((GameData) (null)).selectedPlayer;
	private int bodyCount = 5;
	private int offsetE = 5;
	private int paused;
	private int cursorY2;
	private int arrowState = 0;
	private int misses;
	private int hitStreak2 = 0;
	private int divisor = 3;
	private int cursorX2 = 0;
	private int hitStreak;
	private int shotDirection = 0;
	private int shotSpeed;
	private int swingTick = 0;
	private int swingX;
	private int swingY;
	private int swingFrame;
	private int runsThisBall = 0;
	private int[] trailX;
	private int[] trailY;
	private boolean ballReleased = false;
	private int releaseTick = 0;
	private int bounceTick = 0;
	private int ballSpeed = 6;
	private int originX = 0;
	private int originY = 0;
	private int pivotX = 0;
	private int pivotY = 0;
	private int cellSize = 32;
	private int cellMargin = 55;
	private int bufferSize = 70;
	private int bottomLimit = 200;
	private int railLimit = 200;
	private int[] altX;
	private int[] altY;
	/**
	 * These arrays take their length from bufferSize (70). They must stay below its declaration,
	 * because field initializers run in textual order and an earlier use would see 0.
	 */
	private int[] xPositions = new int[bufferSize];
	private int[] buffer = new int[bufferSize];
	private int[] curveXs = new int[bufferSize];
	private int[] curveYs = new int[bufferSize];
	/**
	 * These copy fields declared above when the object is built, for example lastY = pivotX - 30 =
	 * -30. Later changes to pivotX do not flow through.
	 */
	private int p0x = originX;
	private int startY = originY;
	private int boxWidth = 85;
	private int boxHeight = 180;
	private int lastY = pivotX - 30;
	private int bottomPadding = 20;
	private int cursorX = pivotX;
	private int cursorY = pivotY;
	private int duration = 45;
	private int arrowFrame = 0;
	private int arrowCount = 3;
	private int arrowFlag = 0;
	private int arrowTick = 0;
	private int[] arrowOffsetX = { 67, 57, 57 };
	private int[] arrowOffsetY = { 0, 11, 0 };
	private int[] arrowWidth = { 10, 10, 10 };
	private int[] arrowHeight = { 12, 11, 11 };
	private int[] arrowAngles = { 23, 39, 8 };
	private int[] arrowPosY = { 2, 4, 4 };
	private int arrowInset = 30;
	private int arrowY = 200;
	private int dropCount;
	private int slideCount;
	private static int hitsLeft = 0;
	private static int animFrame = 0;
	private int waitTicks;
	private int dropTick;
	private int slideTick;
	private int holdTicks;
	/**
	 * These four tables are parallel and indexed together by zone.
	 */
	static int[] hitZones = { 0, 2, 17, 62 };
	static int[] hotspotY = { 0, 17, 0, 0 };
	static int[] clipW = { 16, 11, 45, 45 };
	static int[] clipH = { 16, 11, 45, 45 };
	private static int spriteIndex = 0;
	static int directionH = 1;
	private int pitchLane;
	private int laneCount;
	private int[] arcX;
	private int[] arcY;
	private int spare;
	private int spareTick;
	private int[] frameXs;
	private int[] frameYs;
	private int[] frameWidths;
	private int[] frameHeights;
	private int[] frameOrder;
	private int[] flightX;
	private int[] flightY;
	private int ballTimer;
	private int ballTimer2;
	private int[] iconXs;
	private int[] iconYs;
	private int[] iconWidths;
	private int[] iconHeights;
	private int[] iconSequence;
	private int panelX;
	private int panelY;
	private int panelOffset;
	private int panelAlpha;
	private int bandY;
	private int bandHeight;
	private int labelX;
	private int labelY;
	private int labelWidth;
	private int labelHeight;
	private int labelGap;
	private int animTick;
	private int activeIndex;
	private int[] buttonXs;
	private int[] buttonYs;
	private int[] buttonWidths;
	private int[] buttonHeights;
	private int resultY;
	private int idleTicks;
	private long baseTime;
	private long startTime;
	private static int runs = 0;
	private static int wickets = 0;
	private static int ballsFaced = 0;
	private static int overs = 0;
	private int menuX;
	private int menuY;
	private int menuWidth;
	private int menuHeight;
	private int menuColumns;
	private int menuTop;
	private int menuRowHeight;
	private int[] teamXs;
	private int[] teamYs;
	private int[] flagXs;
	private int[] flagYs;
	private int[] teamOffsetX;
	private int[] teamOffsetY;
	private int[] flagOffsetX;
	private int[] flagOffsetY;
	private int[] nameWidths;
	private int[] nameOffsets;
	private int timerX;
	private int timerSecondsX;
	private int hudY;
	private long elapsedMs;
	private long elapsedTime;
	private long pauseStart;
	private long pauseTotal;
	private int batFrameA;
	private int batFrameB;
	private int batFrameC;
	private int batFrameD;
	private int overlayHeight;
	private int overlayY;
	private int messageY;
	private int messageX;
	private int promptX;
	private int promptY;
	private int textX;
	private int textY;
	private int lineHeight;
	private int shadowOffset;
	private int shadowFlag;
	private int shadowXOffset;
	private int jumpOffsetX;
	private int jumpOffsetY;
	private int jumpPhase;
	private boolean jumping;
	private int jumpSteps;
	private int inningsStarted;
	static int teamIndex;
	private static int spriteMode;
	private long jumpStart;
	private long jumpTime;
	private byte cursorStep;
	private int[] spriteXs;
	private int[] spriteYs;
	private static byte difficulty = 1;
	private int fadeStep;
	private int fadeTarget;
	private int fadeValue;
	private int shotPower;
	private long shotStart;
	private long shotEnd;
	private long flightStart;
	private long flightEnd;
	private static int ballInFlight;
	private int priceIndex;
	private int[] priceValues;
	private int hitStep;
	private int bonusDone;
	private int lastPointIndex;
	private int pointCount;
	static byte gameResult;
	private static byte menuSelection;
	private long roundStart;
	private long roundEnd;
	private long roundElapsed;
	private int hitOffset;
	private int hitRange;
	static int scoreTarget;
	static int gameMode = 100;
	private static int hitLimit = 100;
	private static byte gameSubState;
	private int scoreTotal;
	private int nextState;
	private int pendingKind;
	private int lastAction;
	private int currentAction;
	private int[] leftSwingX;
	private int[] leftSwingY;
	private int[] rightSwingX;
	private int[] rightSwingY;
	private int[] backSwingX;
	private int[] backSwingY;
	private int[] pullSwingX;
	private int[] pullSwingY;
	private int bonusScore;
	private int roundPoints;
	private int streakBonus;
	private int spellCount;
	private int[] recentShots;
	private int recentIndex;
	private long lastTick;
	static long lastFrameTime = 0L;
	private boolean hintShown;
	private int ballsInSpell;
	private int runsInSpell;
	private int bonus;
	private int comboCount;
	private int ballsLeft;
	private int lastHit;
	private int extraRuns;
	private int[] chancePercents;
	private byte shotType;
	private byte shotZone;
	private int shotCounter;
	private long shotTime;
	private int[] lanesWithout0;
	private int[] lanesWithout1;
	private int[] lanesWithout2;
	private int[] lanesWithout3;
	private int ballTwo;
	private int ballMover;
	private int ballLane;
	private byte fieldingState;
	private int catchX;
	private int catchY;
	private int catchTick;
	private int catchFrame;
	private int throwX;
	private int throwY;
	private int throwTick;
	private int throwFrame;
	private int runFrame;
	private long catchStart;
	private long throwStart;
	private int tickStart;
	private int digitBaseX;
	private int digitX;
	private int digitY;
	private int digitWidth;
	private int digitHeight;
	private int digitSpacing;
	private int scoreX;
	private int scoreY;
	private String playerName;
	private int target;
	private int roundIndex;
	private int score;
	private int ballCount;
	private byte resultCode;
	private int wideCount;
	private boolean isFreeHit;
	private int replayX;
	private int replayY;
	private int replayStep;
	private int replaySpeed;
	static byte ballType;
	private int[] fieldSpotXs;
	private int[] fieldSpotYs;
	private int spotWidth;
	private int spotHeight;
	private int spotIndex;
	private int spotTick;
	private int spotCount;
	private int fielderX;
	private int fielderY;
	private int shiftStep;
	private int maxShiftY;
	private int maxShiftX;
	private int shiftX;
	private int shiftY;
	private BoundingBox catchRect;
	private byte delay;
	private static int frameSkip;
	static int lastKey;

	public GameData() {
		int[] laneOrder = { 2, 0, 1 };
		dropCount = 0;
		waitTicks = 0;
		dropTick = 0;
		slideTick = 0;
		pitchLane = 2;
		laneCount = 3;
		// arcX and arcY are paired point by point, with 13 entries each.
		arcX = new int[] { 217, 184, 138, 97, 83, 107, 123, 125, 101, 72, 30, 3, -15 };
		arcY = new int[] { 100, 102, 109, 119, 145, 162, 150, 122, 107, 100, 92, 85, 80 };
		// These six frame rectangles are read in parallel and indexed by the values in frameOrder,
		// which run from 0 to 5.
		frameXs = new int[] { 0, 21, 43, 67, 92, 114 };
		frameYs = new int[] { 0, 0, 0, 0, 0, 0 };
		frameWidths = new int[] { 21, 22, 24, 24, 22, 32 };
		frameHeights = new int[] { 13, 19, 20, 20, 19, 21 };
		frameOrder = new int[] { 0, 0, 0, 1, 2, 5, 3, 4, 0, 0, 0, 0 };
		// flightX and flightY are paired point by point, so both must keep 18 entries.
		flightX = new int[] { 228, 205, 178, 153, 123, 103, 93, 96, 94, 113, 135, 138, 117, 87, 63, 29, 2, 0 };
		flightY = new int[] { 80, 85, 90, 101, 111, 119, 129, 138, 153, 164, 155, 138, 125, 113, 106, 101, 92, 86 };
		iconXs = new int[] { 26, 14, 0, 16, 0, 35, 36 };
		iconYs = new int[] { 17, 17, 14, 0, 0, 0, 15 };
		iconWidths = new int[] { 9, 11, 14, 19, 16, 17, 10 };
		iconHeights = new int[] { 10, 9, 13, 17, 14, 15, 14 };
		// Entries from 0 to 6 index the seven parallel icon rectangle tables above.
		iconSequence = new int[] { 0, 0, 0, 0, 0, 0, 0, 2, 3, 4, 5, 6, 1, 1, 1, 0, 0 };
		panelX = 42;
		panelY = 83;
		panelOffset = 0;
		panelAlpha = 255;
		bandY = 70;
		labelX = 95;
		labelY = 60;
		labelWidth = 92;
		labelHeight = 66;
		labelGap = 32;
		int[] tabXs = { 0, 39, 91, 0, 40, 92 };
		int[] tabYs = { 0, 0, 0, 16, 16, 12 };
		int[] tabWidths = { 39, 52, 40, 40, 51, 16 };
		int[] tabHeights = { 16, 16, 16, 16, 16, 21 };
		int[] cornerXs = { 34, 34, 84, 84 };
		int[] cornerYs = { 54, 153, 54, 153 };
		buttonXs = new int[] { 0, 0, 84, 84 };
		buttonYs = new int[] { 0, 11, 11, 0 };
		buttonWidths = new int[] { 81, 84, 26, 20 };
		buttonHeights = new int[] { 11, 11, 11, 11 };
		resultY = 87;
		idleTicks = 0;
		baseTime = 0L;
		startTime = 0L;
		int[] shadeSteps = { 51, 54, 62, 73, 87 };
		int[] shadeColors = { 7161459, 7556216, 8213889, 8674439, 9332111 };
		menuColumns = 2;
		menuTop = 154;
		menuRowHeight = 23;
		teamXs = new int[] { 16, 73, 152, 188, 227 };
		teamYs = new int[] { 113, 113, 111, 114, 112 };
		flagXs = new int[] { 1, 38, 87, 150, 215 };
		flagYs = new int[] { 186, 190, 189, 187, 190 };
		teamOffsetX = new int[teamXs.length];
		teamOffsetY = new int[teamYs.length];
		flagOffsetX = new int[flagXs.length];
		flagOffsetY = new int[flagYs.length];
		nameWidths = new int[] { 98, 140, 87, 147, 147 };
		nameOffsets = new int[] { 102, 105, 233, 131, 253 };
		timerX = 189;
		timerSecondsX = 217;
		hudY = 2;
		elapsedMs = 0L;
		elapsedTime = 0L;
		batFrameA = 0;
		batFrameB = 0;
		batFrameC = 0;
		batFrameD = 0;
		overlayY = 34;
		messageY = 143;
		messageX = 120;
		promptX = 120;
		// This places the prompt one 23-pixel row below the message: 143 + 23 = 166.
		promptY = messageY + 23;
		textX = 120;
		textY = 40;
		lineHeight = 12;
		shadowOffset = 13;
		shadowFlag = 0;
		shadowXOffset = 7;
		jumpOffsetX = 12;
		jumpOffsetY = 17;
		jumpSteps = 4;
		// Sprite spots are shifted by cellSize (32) in x and cellMargin (55) in y. For example, 34
		// + 32 = 66 and 54 + 55 = 109.
		spriteXs = new int[] { 0 + cellSize, 34 + cellSize, 34 + cellSize, 116 + cellSize, 100 + cellSize };
		spriteYs = new int[] { 0 + cellMargin, 54 + cellMargin, 130 + cellMargin, 54 + cellMargin, 130 + cellMargin };
		fadeStep = 0;
		fadeTarget = 107;
		shotPower = 40;
		priceValues = new int[] { 3300, 3400, 3350, 4000, 4500 };
		hitOffset = 30;
		scoreTotal = 0;
		currentAction = 100;
		int[] hitXs = { 0, 22, 45, 57, 69 };
		int[] hitYs = { 0, 0, 0, 0, 0 };
		int[] hitWidths = { 22, 22, 11, 11, 11 };
		int[] hitHeights = { 22, 22, 12, 12, 13 };
		leftSwingX = new int[] { 0, 1, 8, 16, 21, 27, 30, 33 };
		leftSwingY = new int[] { 0, -6, 0, 7, 19, 39, 37, 45 };
		rightSwingX = new int[] { 0, 0, 9, 15, 21, 27, 30, 33 };
		rightSwingY = new int[] { 0, -3, 3, 10, 22, 42, 40, 48 };
		backSwingX = new int[] { 0, -7, -13, -16, -20, -24, -31, -38 };
		backSwingY = new int[] { 0, -7, 4, 11, 23, 37, 35, 43 };
		pullSwingX = new int[] { 0, 0, -7, -9, -13, -17, -24, -30 };
		pullSwingY = new int[] { 0, -7, 0, 6, 18, 32, 30, 38 };
		recentShots = new int[] { 0, 0, 0 };
		lastTick = 0L;
		hintShown = false;
		ballsInSpell = 0;
		runsInSpell = 0;
		bonus = 0;
		comboCount = 0;
		lastHit = 0;
		// The first entry holds all 100 percent and the other six start at 0.
		chancePercents = new int[] { 100, 0, 0, 0, 0, 0, 0 };
		// Each table lists the lanes 0 to 3 other than the lane named by its suffix.
		lanesWithout0 = new int[] { 1, 2, 3 };
		lanesWithout1 = new int[] { 0, 2, 3 };
		lanesWithout2 = new int[] { 0, 1, 3 };
		lanesWithout3 = new int[] { 0, 1, 2 };
		tickStart = 0;
		digitBaseX = 115;
		digitX = 43;
		digitY = 84;
		digitWidth = 17;
		digitHeight = 34;
		digitSpacing = 24;
		scoreX = 48;
		scoreY = 95;
		ballCount = 0;
		wideCount = 0;
		isFreeHit = false;
		replayX = 0;
		replayY = 0;
		replayStep = 1;
		replaySpeed = 2;
		// Fielding spots use the same shift, for example 14 + 32 = 46 and 70 + 55 = 125.
		fieldSpotXs = new int[] { 14 + cellSize, 14 + cellSize, 136 + cellSize, 136 + cellSize };
		fieldSpotYs = new int[] { 70 + cellMargin, 140 + cellMargin, 140 + cellMargin, 70 + cellMargin };
		spotWidth = 28;
		spotHeight = 27;
		fielderX = 11;
		fielderY = 11;
		shiftStep = 4;
		maxShiftY = 300;
		maxShiftX = 220;
		shiftX = 0;
		shiftY = 0;
		altX = new int[bottomLimit];
		altY = new int[bottomLimit];
		trailX = new int[bufferSize];
		trailY = new int[bufferSize];
		// Only playerSprite is created here. controller, batsman, catcher, bowler, umpire and
		// fielder are still null after construction.
		playerSprite = new PlayerSprite(82, 10, 0);
	}

	/**
	 * phase selects the screen, from 1 to 8. Any other value draws nothing, and both values of
	 * active map each phase to the same screen.
	 */
	final void dispatchPhase() {
		if (active) {
			switch (phase) {
			case 1:
				drawGameText();
				break;
			case 2:
				drawScene();
				break;
			case 3:
				drawStageThree();
				break;
			case 4:
				drawStageFour();
				break;
			case 5:
				drawStageFive();
				break;
			case 6:
				drawStageSix();
				break;
			case 7:
				drawWinScreen();
				break;
			case 8:
				drawLoseScreen();
				break;
			default:
				break;
			}
		} else {
			switch (phase) {
			case 1:
				drawGameText();
				break;
			case 2:
				drawScene();
				break;
			case 3:
				drawStageThree();
				break;
			case 4:
				drawStageFour();
				break;
			case 5:
				drawStageFive();
				break;
			case 6:
				drawStageSix();
				break;
			case 7:
				drawWinScreen();
				break;
			case 8:
				drawLoseScreen();
				break;
			default:
				break;
			}
		}
	}

	static void rollToss() {
		// frameLimit is redrawn on every call. tossResult is redrawn only when that draw is 50;
		// otherwise it keeps its previous value, which starts at 100.
		if ((frameLimit = GameCanvas.randomInRange(50, 51)) == 50) {
			tossResult = GameCanvas.randomInRange(0, 1);
		}
	}

	// Scores the shot by the zone of the bat box that the ball landed in.
	private void checkHits() {
		GameCanvas.graphics.setColor(255, 0, 0);
		// Unless renderState is 1, the bat box is moved far away at -777 so it cannot meet the
		// ball's box this frame.
		if (playerSprite.renderState != 1) {
			playerSprite.bounds.x = -777;
			playerSprite.bounds.y = -777;
		}
		// This fires once, on a late check. It needs animFrame to reach 19 with bonusCount 1 and
		// hitStreak 0, and moving paused from 1 to 2 stops a second comboCount increment.
		if (bonusCount == 1 && hitStreak == 0)
			if (animFrame >= 19)
				if (paused == 1) {
					if (playerSprite.posX > playerSprite.altX - 13)
						comboCount++;
					paused = 2;
				}
		if (playerSprite.bounds.intersects(ballRect)) {
			if (hitStreak == 1 || hitStreak == 0 || hitStreak == 2) {
				// The ball's path position is saved from xPositions and buffer at the current
				// animFrame. This must happen before a zone match resets animFrame to 0.
				originX = xPositions[animFrame];
				originY = buffer[animFrame];
				// Five-zone bat: the box must be exactly bodyCount * 5 = 25 wide, split into
				// 5-pixel zones. From the left edge the zones set 7, 9, 11, 10 and 8. Only the
				// first zone includes bounds.x itself, and a ball past x + 25 matches no zone.
				if (playerSprite.bounds.width == bodyCount * 5) {
					if (ballRect.x >= playerSprite.bounds.x && ballRect.x <= playerSprite.bounds.x + bodyCount) {
						animFrame = 0;
						bonusCount = 7;
						gameMode = bonusCount;
						hitStreak2++;
						if (ballTwo == 0 || ballMover == 0) {
							// Inside this branch ballTwo or ballMover is 0, so the first half of
							// this test cannot hold and only ballType != 3 decides.
							if ((ballTwo != 0 && ballMover != 0) || ballType != 3) {
								pendingKind = GameCanvas.randomInRange(0, 100);
								// With divisor 3, a draw divisible by 3 (for example 42) turns
								// into kind 10. Any other draw adds a combo.
								if (pendingKind % divisor == 0)
									pendingKind = 10;
								else
									comboCount++;
							} else
								lastHit++;
						} else
							bonus += 4;
					} else if (ballRect.x > playerSprite.bounds.x + bodyCount
							&& ballRect.x <= playerSprite.bounds.x + (bodyCount << 1)) {
						animFrame = 0;
						bonusCount = 9;
						gameMode = bonusCount;
						if (ballTwo == 1 || ballMover == 1) {
							// This repeats the outer test, so only ballType == 3 decides between
							// lastHit and a random kind.
							if ((ballTwo == 1 || ballMover == 1) && ballType == 3)
								lastHit++;
							else {
								pendingKind = GameCanvas.randomInRange(0, 100);
								if (pendingKind % divisor == 0)
									pendingKind = 10;
								else
									comboCount++;
							}
						} else {
							bonus += 6;
							cursorY2 = 6;
						}
					} else if (ballRect.x > playerSprite.bounds.x + (bodyCount << 1)
							&& ballRect.x <= playerSprite.bounds.x + bodyCount * 3) {
						animFrame = 0;
						bonusCount = 11;
						gameMode = bonusCount;
						cursorY2 = 7;
						bonus += 6;
					} else if (ballRect.x > playerSprite.bounds.x + bodyCount * 3
							&& ballRect.x <= playerSprite.bounds.x + (bodyCount << 2)) {
						animFrame = 0;
						bonusCount = 10;
						gameMode = bonusCount;
						if (ballTwo == 2 || ballMover == 2) {
							if ((ballTwo == 2 || ballMover == 2) && ballType == 3)
								lastHit++;
							else {
								pendingKind = GameCanvas.randomInRange(0, 100);
								if (pendingKind % divisor == 0)
									pendingKind = 10;
								else
									comboCount++;
							}
						} else {
							bonus += 6;
							cursorY2 = 7;
						}
					} else if (ballRect.x > playerSprite.bounds.x + (bodyCount << 2)
							&& ballRect.x <= playerSprite.bounds.x + bodyCount * 5) {
						animFrame = 0;
						bonusCount = 8;
						gameMode = bonusCount;
						hitStreak2++;
						if (ballTwo == 3 || ballMover == 3) {
							if ((ballTwo == 3 || ballMover == 3) && ballType == 3)
								lastHit++;
							else {
								pendingKind = GameCanvas.randomInRange(0, 100);
								if (pendingKind % divisor == 0)
									pendingKind = 10;
								else
									comboCount++;
							}
						} else
							bonus += 4;
					}
					// hitStreak2 counts hits in the two outer zones, 7 and 8. On the third one,
					// cursorY2 becomes 6 or 7 at random and the streak starts over.
					if (hitStreak2 > 2) {
						misses = GameCanvas.randomInRange(6, 7);
						if (misses == 6) {
							cursorY2 = 6;
							hitStreak2 = 0;
						} else {
							cursorY2 = 7;
							hitStreak2 = 0;
						}
					}
				} else if (playerSprite.bounds.width == offsetE * 3) {
					if (ballRect.x >= playerSprite.bounds.x
							&& ballRect.x <= playerSprite.bounds.x + offsetE) {
						animFrame = 0;
						bonusCount = 3;
						gameMode = bonusCount;
						bonus += 2;
						arrowState++;
					} else if (ballRect.x > playerSprite.bounds.x + offsetE
							&& ballRect.x <= playerSprite.bounds.x + (offsetE << 1)) {
						animFrame = 0;
						bonusCount = GameCanvas.randomInRange(5, 6);
						gameMode = bonusCount;
						bonus += 2;
						arrowState++;
					} else if (ballRect.x > playerSprite.bounds.x + (offsetE << 1)
							&& ballRect.x <= playerSprite.bounds.x + offsetE
									* 3) {
						animFrame = 0;
						bonusCount = 4;
						gameMode = bonusCount;
						bonus += 2;
						arrowState++;
					}
					// arrowState counts three-zone hits. On the third one, cursorY2 becomes 8
					// (clearing spare) or 9 (clearing ballTimer), and the count restarts.
					if (arrowState > 2) {
						misses = GameCanvas.randomInRange(8, 9);
						if (misses == 8) {
							cursorY2 = 8;
							spare = 0;
							arrowState = 0;
						} else {
							cursorY2 = 9;
							ballTimer = 0;
							arrowState = 0;
						}
					}
				}
			}
			// Any overlap moves both boxes to separate far-off spots, so the same contact is not
			// scored again on the next call.
			playerSprite.bounds.x = -777;
			playerSprite.bounds.y = -777;
			ballRect.x = -555;
			ballRect.y = -555;
		}
	}

	/**
	 * Loop bounds 200 and 70 match bottomLimit and bufferSize, the sizes of altX/altY and of the
	 * 70-slot arrays. Changing either size means changing these loops. -999 and -9999 mark slots
	 * as empty.
	 */
	private void clearBuffers() {
		for (int i = 0; i < 200; i++) {
			altX[i] = -999;
			altY[i] = -999;
		}
		for (int i = 0; i < 70; i++) {
			xPositions[i] = -9999;
			buffer[i] = -9999;
			trailX[i] = -999;
			trailY[i] = -999;
		}
	}

	/**
	 * Only the curve and trail arrays are reset here. xPositions, buffer, altX and altY keep their
	 * contents.
	 */
	private void clearBuffersB() {
		for (int i = 0; i < 70; i++) {
			curveXs[i] = -9999;
			curveYs[i] = -9999;
			trailX[i] = -999;
			trailY[i] = -999;
		}
	}
}
