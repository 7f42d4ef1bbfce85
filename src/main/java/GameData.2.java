import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class GameData {

	static int frameLimit = 50;
	static int bonusCount = 0;
	private static int frameCounter2 = 0;
	static int count;
	static int gameMode = 100;

	private int[] curveBase = { 0, -16, -15, -8, 1, 12, 25, 36, 43, 56, 66,
			62, 62 };

	private static boolean enabled = true;
	static byte ballType;

	/**
	 * Instances of the class player sprite.
	 */

	PlayerSprite batsManSprite;
	PlayerSprite bowlerSprite;
	PlayerSprite brickSprite;
	PlayerSprite bottomSprite;
	PlayerSprite bumperSprite;
	PlayerSprite confirmKey;
	PlayerSprite ballSprite;

	private Glass ballTwo;
	private Glass animator;
	private Glass ballMover;

	static int selectedPlayer = 1;
	/**
	 * Captured once when the class is initialized, so it holds 1 unless assigned elsewhere.
	 */
	static int referenceFlag = selectedPlayer;

	private int stepX = 5;
	private int stepY = 5;
	private int cursorX2;
	private int cursorY2;
	private int counter = 0;
	private int misses;
	private int hitStreak2 = 0;
	private int divisor = 3;
	private int ballCounter = 0;
	private int arrowState;
	private int curveOffset = 0;
	private int lastSpawn;
	private int comboCount2 = 0;
	private int ballsPerOver;
	private int firstInningScore;
	private int fielderCount;
	private int sampleCount = 0;
	private int[] scoreTrace;
	private int sampleTick = 0;
	private int ballSpeed = 6;

	private int originX = 0;
	private int originY = 0;
	private int targetX = 0;
	private int targetY = 0;

	private int bottomLimit = 200;
	private int bufferLimit = 200;

	private int[] altX;

	private int[] altY;

	private int[] ballXs = new int[bufferSize];

	private int[] ballYs = new int[bufferSize];
	private int[] curveXs = new int[bufferSize];

	private int[] curveYs = new int[bufferSize];

	/**
	 * Field initializers copy values once, at construction. Later changes to
	 * originX/originY/targetX do not reach these fields, so lastY starts at -30.
	 */
	private int p0x = originX;
	private int p0y = originY;
	private int boxWidth = 85;
	private int boxHeight = 180;
	private int lastY = targetX - 30;
	private int bottomPadding = 20;
	private int cursorX = targetX;
	private int cursorY = targetY;
	private int duration = 45;
	private int curveTime = 0;
	private int curveIncrement = 3;
	private int lineSteps = 0;
	private int arrowTick = 0;

	private int[] arrowOffsetX = { 67, 57, 57 };
	private int[] arrowOffsetY = { 0, 11, 0 };
	private int[] arrowWidth = { 10, 10, 10 };
	private int[] arrowHeight = { 12, 11, 11 };
	private int[] arrowClipX = { 23, 39, 8 };
	private int[] arrowPosY = { 2, 4, 4 };

	private int arrowInset = 30;
	private int arrowY = 200;
	private int arrowPhase;
	private int arrowCurrent;
	private int pathType;

	static int[] hitZones = { 0, 2, 17, 62 };

	private int[] savedX1;
	private int[] savedY1;
	private int[] savedX2;
	private int[] savedY2;
	private int[] prevX1;
	private int[] prevY1;
	private int[] prevX2;
	private int[] bailsX;

	private long startTime;
	private long elapsedMs;
	private int bestScore;
	private int inningsStarted;
	private long lastTick;
	private long roundStart;
	private long roundElapsed;
	private int roundNumber;
	private int hitsLeft;
	private int hitsLeft2;
	private int lastPointIndex;
	static int roundCounter;
	private static int pendingState = 100;
	private int scoreTotal;
	private int nextState;
	private long ballTime;

	static long hintStart = 0;

	private boolean hintShown;

	private int hitStreak;
	private int ballsInSpell;
	private int bonus;
	private int comboCount;
	private int ballsLeft;
	private int lastHit;
	private int hitTotal;
	private int fielderSlot;
	private int fielderSlotAlt;
	private int ballCount;
	private int lastBall;

	static byte playMode;

	private int ballBoxX;
	private int ballBoxY;
	private int ballBoxWidth;
	private int ballBoxHeight;

	private BoundingBox ball;

	static int click;

	private void setBallPath(int baseOffset) {
		clearBuffers();
		pathType = baseOffset;

		if (bonusCount == 15) {
			p0x = originX;
			p0y = originY;
			boxHeight = originY + 5;
			boxWidth = originX + curveOffset;
			lastY = targetX + curveOffset;
			bottomPadding = targetY - 5;
			cursorX = targetX;
			cursorY = targetY;
		} else if (bonusCount == 5) {
			p0x = originX;
			p0y = originY;
			if (pathType == 1) {
				boxHeight = originY;
				boxWidth = originX;
				lastY = targetX;
				bottomPadding = targetY;
			} else {
				boxHeight = originY + 5;
				boxWidth = originX + curveOffset;
				lastY = targetX + curveOffset;
				bottomPadding = targetY - 5;
			}
			cursorX = targetX;
			cursorY = targetY;
		} else if (bonusCount == 6) {
			p0x = originX;
			p0y = originY;
			if (pathType == 1) {
				boxHeight = originY;
				boxWidth = originX;
				lastY = targetX;
				bottomPadding = targetY;
			} else {
				boxHeight = originY + 5;
				boxWidth = originX - curveOffset;
				lastY = targetX - curveOffset;
				bottomPadding = targetY - 5;
			}
			cursorX = targetX;
			cursorY = targetY;
		} else if (bonusCount == 3) {
			p0x = originX;
			p0y = originY;
			if (pathType == 3) {
				boxHeight = originY;
				boxWidth = originX;
				lastY = targetX - 5;
				bottomPadding = targetY - 5;
			} else if (pathType == 2) {
				boxHeight = originY - 2;
				boxWidth = originX - 2;
				lastY = targetX - 2;
				bottomPadding = targetY - 2;
			} else {
				// The speed is lowered before drawLine below because it sets the sampling density.
				// Moving it after drawLine would leave the sample count unchanged.
				ballSpeed = 1;
				ballCounter = 0;
				boxHeight = originY;
				boxWidth = originX;
				lastY = targetX;
				bottomPadding = targetY;
			}
			cursorX = targetX;
			cursorY = targetY;

		} else if (bonusCount == 4) {
			p0x = originX;
			p0y = originY;
			if (pathType == 3) {
				boxHeight = originY;
				boxWidth = originX;
				lastY = targetX + 5;
				bottomPadding = targetY - 5;
			} else if (pathType == 2) {
				boxHeight = originY - 2;
				boxWidth = originX + 2;
				lastY = targetX + 2;
				bottomPadding = targetY - 2;
			} else {
				ballSpeed = 1;
				ballCounter = 0;
				boxHeight = originY;
				boxWidth = originX;
				lastY = targetX;
				bottomPadding = targetY;
			}
			cursorX = targetX;
			cursorY = targetY;
		}

		bottomLimit = 0;

		drawLine(originX, originY, targetX, targetY);
		{
			sampleCount = 0;
			// Recomputed after drawLine. A larger ballCounter shortens the duration, so each step
			// of curveTime covers more of the curve.
			duration = 75 - ballCounter;
			computeBallPath();
		}
	}

	private void setDeliveryPath() {
		clearBuffers();
		if (bonusCount == 8) {
			curveOffset = 50;
			p0x = originX;
			p0y = originY;
			boxHeight = originY - 30;
			boxWidth = originX;
			if (playMode == 5) {
				lastY = targetX;
				bottomPadding = targetY;
			} else {
				lastY = targetX;
				bottomPadding = targetY - 30;
			}
			cursorX = targetX;
			cursorY = targetY;
		} else if (bonusCount == 7) {
			curveOffset = 50;
			p0x = originX;
			p0y = originY;
			boxHeight = originY - 30;
			boxWidth = originX;
			if (playMode == 5) {
				lastY = targetX;
				bottomPadding = targetY;
			} else {
				lastY = targetX;
				bottomPadding = targetY - 30;
			}
			cursorX = targetX;
			cursorY = targetY;
		} else if (bonusCount == 9) {
			curveOffset = 0;
			p0x = originX;
			p0y = originY;
			boxHeight = originY - 50;
			boxWidth = originX - curveOffset;
			if (playMode == 5) {
				lastY = targetX;
				bottomPadding = targetY;
			} else {
				lastY = targetX;
				bottomPadding = targetY - 40;
			}
			cursorX = targetX;
			cursorY = targetY;
		} else if (bonusCount == 11) {

			curveOffset = 20;
			p0x = originX;
			p0y = originY;
			boxHeight = originY - 50;
			boxWidth = originX - curveOffset;
			lastY = targetX - 50;
			bottomPadding = targetY + 40;
			cursorX = targetX;
			cursorY = targetY;
		} else if (bonusCount == 10) {

			curveOffset = 0;
			p0x = originX;
			p0y = originY;
			boxHeight = originY - 50;
			boxWidth = originX - curveOffset;
			if (playMode == 5) {
				lastY = targetX;
				bottomPadding = targetY;
			} else {
				lastY = targetX;
				bottomPadding = targetY - 40;
			}
			cursorX = targetX;
			cursorY = targetY;
		}

		bottomLimit = 0;

		drawLine(originX, originY, targetX, targetY);
		{
			sampleCount = 0;
			duration = 75 - ballCounter;
			computeBallPath();
		}
	}

	private void computeCurve(int index) {
		clearBuffersB();
		if (index == 3) {

			curveOffset = 50;
			p0x = originX;
			p0y = originY;
			boxHeight = originY - 30;
			boxWidth = originX;
			lastY = targetX;
			bottomPadding = targetY;
			cursorX = targetX;
			cursorY = targetY;
		} else if (index == 0) {

			curveOffset = 50;
			p0x = originX;
			p0y = originY;
			boxHeight = originY - 30;
			boxWidth = originX;
			lastY = targetX;
			bottomPadding = targetY;
			cursorX = targetX;
			cursorY = targetY;
		} else if (index == 1) {

			curveOffset = 0;
			p0x = originX;
			p0y = originY;
			boxHeight = originY - 50;
			boxWidth = originX - curveOffset;
			lastY = targetX;
			bottomPadding = targetY - 40;
			cursorX = targetX;
			cursorY = targetY;
		} else if (index == 2) {

			curveOffset = 0;
			p0x = originX;
			p0y = originY;
			boxHeight = originY - 50;
			boxWidth = originX - curveOffset;
			lastY = targetX;
			bottomPadding = targetY - 40;
			cursorX = targetX;
			cursorY = targetY;
		}

		// drawLine resets only bottomLimit, so bufferLimit has to be cleared here before sampling.
		bufferLimit = 0;
		drawLine(originX, originY, targetX, targetY);

		{
			sampleCount = 0;
			duration = 75 - ballCounter;
			curveTime = 0;
			// Cubic Bezier through the control points, sampled into the curve buffers.
			for (int i = 0; i < bufferLimit; i++) {

				// Same integer Bezier as computeBallPath, written into the curve buffers and
				// bounded by bufferLimit instead.
				curveXs[i] = ((duration - curveTime) * (duration - curveTime)
						* (duration - curveTime) * p0x)
						/ (duration * duration * duration)
						+ ((3 * (duration - curveTime)) * (duration - curveTime)
								* curveTime * boxWidth)
						/ (duration * duration * duration)
						+ ((3 * (duration - curveTime)) * curveTime * curveTime * lastY)
						/ (duration * duration * duration)
						+ ((curveTime * curveTime * curveTime * cursorX) / (duration
								* duration * duration));

				curveYs[i] = ((duration - curveTime) * (duration - curveTime)
						* (duration - curveTime) * p0y)
						/ (duration * duration * duration)
						+ ((3 * (duration - curveTime)) * (duration - curveTime)
								* curveTime * boxHeight)
						/ (duration * duration * duration)
						+ ((3 * (duration - curveTime)) * curveTime * curveTime * bottomPadding)
						/ (duration * duration * duration)
						+ ((curveTime * curveTime * curveTime * cursorY) / (duration
								* duration * duration));

				curveTime += curveIncrement;

				int currentY = curveYs[i];

				if (currentY < targetY && originY > targetY) {
					break;
				} else if (currentY > targetY && originY < targetY) {
					break;
				}
			}
		}
	}

	/**
	 * me used to reset all the fielder to their intial point.
	 */

	private void resetFielders() {
		brickSprite.frame = 0;
		brickSprite.animation = 9;
		bottomSprite.frame = 0;
		bottomSprite.animation = 9;
		bumperSprite.frame = 0;
		bumperSprite.animation = 14;
		confirmKey.frame = 0;
		confirmKey.animation = 14;
	}

	private void setupRound() {
		selectedPlayer = referenceFlag;
		click = 2;
		ballBoxX = 105;
		ballBoxY = 145;
		startTime = System.currentTimeMillis();
		elapsedMs = 0;
		roundCounter = 0;
		lastSpawn = 14;
		ballTwo = new Glass(6, (byte) 0);
		animator = new Glass(4, (byte) 0);
		ball = new BoundingBox(ballBoxX + 8, ballBoxY + 8, ballBoxWidth,
				ballBoxHeight);
		ballMover = new Glass(12);
		comboCount2 = 0;
		nextState = 100;
		ballSprite.frame = 0;
		ballSprite.animation = 75;
		bonusCount = 100;
		fielderSlot = -10;
		fielderSlotAlt = -10;
		gameMode = 3;
		count = 1;
		ballType = 2;
		GameCanvas.frameDelay = 60;
	}

	private void resetRound() {
		inningsStarted = 1;
		lastPointIndex = -1;
		// The loop is bounded by savedX1, so all seven other arrays must be at least as long.
		for (int i = 0; i < savedX1.length; i++) {
			prevX1[i] = savedX1[i];
			prevY1[i] = savedY1[i];
			prevX2[i] = savedX2[i];
			bailsX[i] = savedY2[i];
		}
		ballsPerOver = 6;
		comboCount2 = 0;
		nextState = 100;
		hitStreak = 0;
		hitTotal = 0;
		ballsInSpell = 0;
		bonus = 0;
		comboCount = 0;

		batsManSprite.x = 104;
		batsManSprite.y = batsManSprite.initialY;
		batsManSprite.frame = 0;
		batsManSprite.animation = 29;

		ballSprite.frame = 0;
		ballSprite.animation = 75;
		bonusCount = 100;
		fielderSlot = -10;
		fielderSlotAlt = -10;
		gameMode = 3;
		count = 1;
		hitsLeft = 2;
		hitsLeft2 = 2;
		roundStart = System.currentTimeMillis();
		lastTick = System.currentTimeMillis();
		roundElapsed = 0;
		roundNumber = 1;
		resetFielders();
		ballType = 2;
		GameCanvas.frameDelay = 80;
	}

	private void startNewInning() {

		selectedPlayer = referenceFlag;

		resetHitCounts();
		nextState = 100;
		hitStreak = 0;
		hitTotal = 0;
		ballsInSpell = 0;
		bonus = 0;
		comboCount = 0;

		batsManSprite.frame = 0;
		batsManSprite.animation = 0;
		batsManSprite.x = batsManSprite.initialX;
		batsManSprite.y = batsManSprite.initialY;

		bowlerSprite.frame = 0;
		bowlerSprite.animation = 5;
		ballSprite.frame = 0;
		ballSprite.animation = 75;
		ballTime = 0;
		hintStart = 0;

		bonusCount = 100;
		arrowState = 0;
		ballType = 2;
		GameCanvas.frameDelay = 80;
		gameMode = 1;
		count = 1;
		resetArrowState();
		ballCount = 0;
		fielderCount = 2;
		if (playMode == 0) {
			// In play mode 0 the target is the score kept by scoreFirstInning2. Other modes use a
			// fixed target.
			scoreTotal = firstInningScore;
		} else {
			scoreTotal = 20;
			bestScore = 12;
			ballsLeft = 1;
		}
	}

	private static void resetGlobals() {
		GameCanvas.loadStep = 0;
		GameCanvas.pageIndex = 0;
		GameCanvas.screenState = 4;

		ballType = 1;

		GameCanvas.menuLabels = null;
	}

	final void scoreFirstInning2() {
		int result = GameCanvas.randomInRange(0, 2);

		// If result falls outside 0 to 2, scoreTotal keeps its previous value. That value is still
		// copied into firstInningScore.
		if (result == 0) {
			scoreTotal = GameCanvas.randomInRange(25, 35);
		} else if (result == 1) {
			scoreTotal = GameCanvas.randomInRange(36, 46);
		} else if (result == 2) {
			scoreTotal = GameCanvas.randomInRange(46, 55);
		}

		firstInningScore = scoreTotal;
		new StringBuffer()
				.append("score_Done_In_first_Inning ")
				.append(scoreTotal).toString();

		bestScore = 30;
		ballsLeft = 5;
	}

	private void startOver() {
		clearBallState();
		nextState = 100;
		hitStreak = 0;
		hitTotal = 0;
		ballsInSpell = 0;
		bonus = 0;
		comboCount = 0;

		batsManSprite.frame = 0;
		batsManSprite.animation = 0;
		batsManSprite.x = batsManSprite.initialX;
		batsManSprite.y = batsManSprite.initialY;

		bowlerSprite.frame = 0;
		bowlerSprite.animation = 5;
		ballSprite.frame = 0;
		ballSprite.animation = 75;

		bonusCount = 100;
		arrowState = 0;
		ballType = 2;
		GameCanvas.frameDelay = 80;
		gameMode = 1;
		count = 1;
		resetArrowState();
		lastHit = 0;
		GameCanvas.frameDelay = 80;
		cursorY2 = 0;
		if (fielderCount == 1) {
			fielderSlot = GameCanvas.randomInRange(0, 3);
			fielderSlotAlt = fielderSlot;
		} else if (fielderCount == 2) {
			fielderSlot = GameCanvas.randomInRange(0, 1);
			fielderSlotAlt = GameCanvas.randomInRange(2, 3);
		}

		resetFielders();
		ballCount = 0;
		bestScore = 6;
		ballsLeft = 5;
	}
	
	
	private void startNewOver() {
		selectedPlayer = referenceFlag;
		nextState = 100;
		hitStreak = 0;
		hitTotal = 0;
		ballsInSpell = 0;
		bonus = 0;
		comboCount = 0;

		bowlerSprite.frame = 0;
		bowlerSprite.animation = 5;
		ballSprite.frame = 0;
		ballSprite.animation = 75;

		bonusCount = 100;
		arrowState = 0;
		ballType = 2;
		GameCanvas.frameDelay = 80;
		gameMode = 0;
		count = 0;
		resetArrowState();
		resetFielders();
		ballCount = 0;
		fielderCount = 2;
		bestScore = 6;
		ballsLeft = 3;
	}

	private void restartGame() {
		clearBallState();
		frameLimit = 50;
		resetHitCounts();
		nextState = 100;

		bonusCount = 100;
		arrowState = 0;
		ballType = 2;
		GameCanvas.frameDelay = 80;
		bestScore = 30;
		resetHitCounts();
		resetDelivery();
		ballCount = 0;
		ballsLeft = 5;
		fielderCount = 1;
		bonusCount = 100;
		nextState = 100;
		ballCount = 0;
		ballTime = 0;
		hintStart = 0;
		hintShown = false;
		hitStreak = 0;
		hitTotal = 0;
		ballsInSpell = 0;
		bonus = 0;
		comboCount = 0;

		batsManSprite.frame = 0;
		batsManSprite.animation = 0;
		batsManSprite.x = batsManSprite.initialX;
		batsManSprite.y = batsManSprite.initialY;

		bowlerSprite.frame = 0;
		bowlerSprite.animation = 5;
		ballSprite.frame = 0;
		ballSprite.animation = 75;
		batsManSprite.reset();
		fielderCount = 1;
		ballType = 2;

	}

	private void switchSide() {
		fielderCount = 2;
		ballTime = 0;
		hintStart = 0;
		hintShown = false;
		hitStreak = 0;
		hitTotal = 0;
		ballsInSpell = 0;
		bonus = 0;
		comboCount = 0;
		ballSprite.frame = 0;
		ballSprite.animation = 75;

		batsManSprite.reset();

		// The side toggles between count/gameMode 0 and 1 only when frameLimit is 50 or 51. Any
		// other value leaves both unchanged.
		if (frameLimit == 51) {

			if (count == 1) {
				count = 0;
				gameMode = 0;
			} else {
				count = 1;
				gameMode = 1;
			}
		} else if (frameLimit == 50) {
			if (count == 1) {
				count = 0;
				gameMode = 0;
			} else {
				count = 1;
				gameMode = 1;
			}
		}
	}

	/**
	 * Stores every ballSpeed-th point of a line into the sample buffers.
	 */

	private void recordSample(int x, int y) {
		sampleTick++;
		// sampleTick is not reset at the start of a line, so the phase of the thinning carries
		// over between lines. With ballSpeed 1 every point is kept.
		if (sampleTick % ballSpeed == 0) {

			int currentY = y;
			int currentX = x;
			
			// States 16 to 19 count samples into bufferLimit, which bounds computeCurve. Every
			// other state counts into bottomLimit, which bounds computeBallPath. If computeCurve
			// runs in any other state, bufferLimit stays 0 and it produces no points.
			if (pendingState != 16 && pendingState != 17 && pendingState != 18 && pendingState != 19) {
				bottomLimit++;
			} else {
				bufferLimit++;
			}
			try {
				// The coordinates are stored only while the counter is below bottomLimit. In
				// states 16 to 19 bottomLimit is not advanced here, so nothing is written to
				// altX/altY. sampleCount still counts every kept sample.
				if (sampleCount < bottomLimit) {
					altX[sampleCount] = currentX;
					altY[sampleCount] = currentY;

				}
				sampleCount++;

			} catch (Exception e) {
				// The message is built and then discarded, so a failed store is silently skipped.
				// sampleTick is still reset below.
				new StringBuffer()
						.append(" EXCEPTION COUGHT  501 GamePlay.java _------>cntSh: ")
						.append(sampleCount).append("  ").append(e).toString();
			}
			sampleTick = 0;
		}

	}

	/**
	 * Integer cubic Bezier from (p0x,p0y) through the two middle control points to
	 * (cursorX,cursorY), with t = curveTime/duration. Each term is divided separately, so each
	 * term truncates on its own. At curveTime 0 the result is exactly p0. With ballCounter 0,
	 * duration is 75, so the end point is reached at step 25 (75/3). Later steps extrapolate past
	 * it. duration^3 is 421875, so coordinates up to about 5000 stay within int range. ballCounter
	 * must stay below 75, or the division by duration throws.
	 */
	private void computeBallPath() {
		curveTime = 0;
		// bottomLimit must not exceed the length of ballXs/ballYs, or the stores throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < bottomLimit; i++) {

			ballXs[i] = (((duration - curveTime) * (duration - curveTime)
					* (duration - curveTime) * p0x) / (duration * duration * duration))
					+ (((3 * (duration - curveTime)) * (duration - curveTime)
							* curveTime * boxWidth) / (duration * duration * duration))
					+ (((3 * (duration - curveTime)) * curveTime * curveTime * lastY))
					/ (duration * duration * duration)
					+ ((curveTime * curveTime * curveTime * cursorX) / (duration
							* duration * duration));

			ballYs[i] = (((duration - curveTime) * (duration - curveTime)
					* (duration - curveTime) * p0y) / (duration * duration * duration))
					+ (((3 * (duration - curveTime)) * (duration - curveTime)
							* curveTime * boxHeight) / (duration * duration * duration))
					+ (((3 * (duration - curveTime)) * curveTime * curveTime * bottomPadding))
					/ (duration * duration * duration)
					+ ((curveTime * curveTime * curveTime * cursorY) / (duration
							* duration * duration));

			curveTime += curveIncrement;

			int currentY = ballYs[i];

			// Stops once the ball has crossed targetY in its direction of travel, whether it is
			// moving up or down the screen. If originY equals targetY, neither test fires and the
			// loop runs the full count.
			if (currentY < targetY && originY > targetY) {
				break;
			} else if (currentY > targetY && originY < targetY) {
				break;
			}
		}

	}

	/**
	 * Walks the line from (x0, y0) to (xf, yf) in 16.16 fixed-point steps and
	 * samples each step.
	 */
	private void drawLine(int x0, int y0, int xf, int yf) {
		int x1 = xf;
		int y1 = yf;
		// The sample count is rebuilt from zero on every call. computeBallPath and computeCurve
		// use it as their loop bound, so this call must come after the control points are set and
		// before the path is computed.
		bottomLimit = 0;

		int swap = 0;
		int deltaY = y1 - y0;
		int deltaX = x1 - x0;

		if (java.lang.Math.abs(deltaY) > java.lang.Math.abs(deltaX)) {
			swap = deltaY;
			deltaY = deltaX;
			deltaX = swap;
			swap = 1;
		}
		// Fixed-point step per unit of the major axis, 16.16 format. For (0,0) to (10,4) it is
		// (4<<16)/10 = 26214. After the swap, |deltaX| >= |deltaY|, so deltaX is 0 only when both
		// deltas are 0. Then the increment is 0 and the single start point is sampled once.
		int increment = (deltaX == 0) ? 0 : (deltaY << 16) / deltaX;
		// Starts at 0.5 in 16.16 so that ">> 16" rounds rather than truncates. In the example, the
		// second step gives 32768 + 2*26214 = 85196, which is 1 after the shift: 0.8 rounded up.
		int temp = 32768;

		if (swap != 0) {
			if (deltaX > 0) {
				y1 = deltaX + y0;
				temp += x0 << 16;
				// Both endpoints are sampled, so a line 10 pixels long on its major axis yields 11
				// raw points before recordSample thins them.
				for (; y0 <= y1; y0++) {
					recordSample(temp >> 16, y0);
					temp += increment;
					lineSteps++;
				}
				return;
			}

			y1 = deltaX + y0;
			temp += x0 << 16;
			for (; y0 >= y1; y0--) {
				recordSample(temp >> 16, y0);
				temp -= increment;
				lineSteps++;
			}
			return;
		}
		if (deltaX > 0) {
			x1 = deltaX + x0;
			temp += y0 << 16;
			for (; x0 <= x1; x0++) {
				recordSample(x0, temp >> 16);
				temp += increment;
				lineSteps++;
			}
			return;
		}
		x1 = deltaX + x0;
		temp += y0 << 16;
		for (; x0 >= x1; x0--) {
			recordSample(x0, temp >> 16);
			temp -= increment;
			lineSteps++;
		}
	}

	private void drawDirectionArrow(int master) {
		try {
			// The image is loaded once and kept. If loading fails, directionArrows stays null and
			// the drawImage calls below throw NullPointerException.
			if (GameCanvas.directionArrows == null)
				GameCanvas.directionArrows = Image
						.createImage("/Direction_arrows_s60.png");
		} catch (IOException e) {

			e.printStackTrace();
		}

		// The whole arrow strip is drawn first. Then the clip is narrowed to one arrow cell and
		// the image is shifted so that the highlighted arrow lands in that cell. Anchor 20 is
		// TOP|LEFT.
		GameCanvas.graphics.setClip(120 - arrowInset, arrowY, 57, 23);
		GameCanvas.graphics.drawImage(GameCanvas.directionArrows,
				(120 - arrowInset), arrowY, 20);

		GameCanvas.graphics.setClip(120 - arrowInset + arrowClipX[master], arrowY
				+ arrowPosY[master], arrowWidth[master],
				arrowHeight[master]);
		GameCanvas.graphics.drawImage(
				GameCanvas.directionArrows,
				(120 - arrowInset + arrowClipX[master] - arrowOffsetX[master]),
				arrowY + arrowPosY[master] - arrowOffsetY[master], 20);

		// Restores the full-screen clip so later drawing is not confined to the arrow cell.
		GameCanvas.graphics.setClip(0, 0, 240, 320);
	}

	private void drawArrowIfVisible(int master) {
		// Unlike drawDirectionArrow, this does not load the image. drawDirectionArrow must have
		// run first.
		GameCanvas.graphics.setClip(120 - arrowInset, arrowY, 57, 23);
		GameCanvas.graphics.drawImage(GameCanvas.directionArrows,
				(120 - arrowInset), arrowY, 20);
		// The highlighted arrow is shown only in two time windows, 5200–5700 and 6000–6700.
		// Outside them only the plain strip is drawn.
		if ((ballTime >= 5200 && ballTime <= 5700)
				|| (ballTime >= 6000 && ballTime <= 6700)) {
			GameCanvas.graphics.setClip(120 - arrowInset + arrowClipX[master], arrowY
					+ arrowPosY[master], arrowWidth[master],
					arrowHeight[master]);
			GameCanvas.graphics.drawImage(
					GameCanvas.directionArrows,
					(120 - arrowInset + arrowClipX[master] - arrowOffsetX[master]),
					arrowY + arrowPosY[master] - arrowOffsetY[master], 20);
		}
		GameCanvas.graphics.setClip(0, 0, 240, 320);
	}

	private void updateArrows() {
		if (ballSprite.animation == 19 || ballSprite.animation == 23
				|| ballSprite.animation == 27) {
		} else {
			if (ballCount == lastBall) {

				if (!(ballSprite.animation == 24
						|| ballSprite.animation == 27 || ballSprite.animation == 23
						|| ballSprite.animation == 20 || ballSprite.animation == 19)) {
					// State 1 draws cell 2 and state 2 draws cell 1. The state and cell numbers
					// are not the same.
					if (arrowState == 0)
						drawArrowIfVisible(0);
					if (arrowState == 1)
						drawArrowIfVisible(2);
					if (arrowState == 2)
						drawArrowIfVisible(1);
				}

			} else if (ballCount == 0 && gameMode == 0) {
				arrowTick++;
				if (arrowTick % 2 == 0) {
					arrowTick = 0;

					// The cycle is phase 0→1→2→3→0 and gives arrow states 1, 0, 2, 0. It advances
					// on every second call because of arrowTick % 2.
					if (arrowPhase == 0) {
						arrowState = 1;
						arrowPhase = 1;
					} else if (arrowPhase == 1) {
						arrowState = 0;
						arrowPhase = 2;
					} else if (arrowPhase == 2) {
						arrowState = 2;
						arrowPhase = 3;
					} else {
						arrowState = 0;
						arrowPhase = 0;
					}

				}

				if (arrowState == 0)
					drawDirectionArrow(0);
				if (arrowState == 1)
					drawDirectionArrow(2);
				if (arrowState == 2)
					drawDirectionArrow(1);
			}
		}
	}

	private void updateArrowsIdle() {
		if (ballTime < 5000 && bonusCount == 100
				&& nextState == 100
				&& bowlerSprite.state != 1) {
			arrowTick++;
			if (arrowTick % 2 == 0) {
				arrowTick = 0;

				// Same four-phase cycle as updateArrows, but it drives arrowCurrent, so arrowState
				// is left untouched.
				if (arrowPhase == 0) {
					arrowCurrent = 1;
					arrowPhase = 1;
				} else if (arrowPhase == 1) {
					arrowCurrent = 0;
					arrowPhase = 2;
				} else if (arrowPhase == 2) {
					arrowCurrent = 2;
					arrowPhase = 3;
				} else {
					arrowCurrent = 0;
					arrowPhase = 0;
				}
			}

			if (arrowCurrent == 0)
				drawDirectionArrow(0);
			if (arrowCurrent == 1)
				drawDirectionArrow(2);
			if (arrowCurrent == 2)
				drawDirectionArrow(1);
		}
	}

}
