/*
 * Holds the state and per-frame logic of a cricket game and its challenge modes, and draws
 * everything onto the shared GameCanvas graphics. The canvas drives it through four entry points:
 * loadScene advances clocks, the AI and ball paths for the current sceneState, updateScene draws
 * the screen that sceneState selects, and handleKeyDown and handleKeyUp change the same fields
 * from key events. A ball flight is built in stages. A pendingPath value is set by checkHits,
 * launchPaper or the bowling cycle, loadScene turns it into Bezier control points, and sampleLine
 * and computeBallPath fill pathX and pathY. drawBall then steps animFrame along those points until
 * the flight ends and a nextState banner runs, whose end calls handleBallEnd. Many fields are
 * static (sceneState, gameMode, ballState, animFrame, resetTime and others), so every instance
 * shares them, and the bowler, fielder and ball sprites must be assigned before any setup method
 * runs.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameData {
	/**
	 * Result of the toss. rollToss redraws it as 50 or 51, restartGame puts it back to 50, and
	 * switchSide swaps batting and bowling only while it holds one of those two values. Because it
	 * starts at 50, the first side switch works even if rollToss never ran.
	 */
	static int tossResult = 50;
	/**
	 * Static flight state shared by drawBall, checkHits and loadScene. 1 is a delivery on its way
	 * to the batsman, 3 to 6 are bounce flights after a short hit, 7 to 11 are shot flights toward
	 * the fielders, and 100 means nothing is in flight; drawBall skips 0 and 2. checkHits writes
	 * the new value and copies it into pendingPath, so the path itself is built only on
	 * loadScene's next call.
	 */
	static int ballState = 0;
	/**
	 * Which fielder throw gameMode 5 animates. drawScene sends 16 to drawThrowLeft, 17 to
	 * drawFastThrowLeft, 18 to drawFastThrowRight and 19 to drawThrowRight. pickFielderThrow sets
	 * it from activeFielder, and each of the four draw methods sets it to 100 when its throw ends,
	 * so drawScene then calls none of them.
	 */
	private static int fielderThrow = 0;
	/**
	 * Side the player is on, 0 or 1. switchSide flips it together with battingChoice. After a
	 * field-change pause the Select handlers copy it back into battingChoice, so it keeps whether
	 * the player bats (1) or bowls (0) while battingChoice holds the pause value 2.
	 */
	static int playerSide;
	/**
	 * Who bats right now. It is 1 while the player bats, when keys move the batsman and loadScene
	 * runs the bowling cycle. It is 0 while the AI bats and the player bowls, and 2 while play
	 * waits on the field-change or innings-end panel drawn by drawFielders. The starting value 100
	 * matches none of these, so nothing moves until a setup method sets it.
	 */
	static int battingChoice = 100;
	/**
	 * The ball's hit box, tested by checkHits against the batsman's bounds. drawBall moves it to
	 * the current delivery point each frame, 4 px below the drawn y. drawBall and checkHits both
	 * park it at -555 when the delivery ends or a contact is scored, so a finished ball cannot be
	 * hit again.
	 */
	private BoundingBox ballRect = new BoundingBox(0, 0, 1, 0);
	/**
	 * Offsets from (originX, originY) for burst frames 0 to 12, indexed by animFrame.
	 */
	private int[] burstOffsetX = { 0, -11, -21, -30, -30, -33, -32, -31, -31, -28, -22, -36, -36 };
	private int[] burstOffsetY = { 0, -16, -15, -8, 1, 12, 25, 36, 43, 56, 66, 62, 62 };
	private static boolean active = true;
	/**
	 * Static screen selector read by updateScene, loadScene and handleKeyDown. 1 is the help text,
	 * 2 live play, 4 the loss screen after the digit round, 7 the win screen and 8 the lose
	 * screen, while 3, 5 and 6 are plain text pages. Every part of the class changes screens by
	 * assigning it.
	 */
	static byte sceneState;
	/**
	 * Instances of the class player sprite.
	 */
	PlayerSprite playerSprites;
	/**
	 * Bowler drawn by drawBowler. Its state 1 marks a run-up in progress and stops several Select
	 * handlers from bowling again. renderState 5 is its waiting pose and 6 its run-up. Like the
	 * fielders and ballSprite it is not created in the constructor, so it must be assigned before
	 * any setup method dereferences it.
	 */
	PlayerSprite bowlerSprite;
	/**
	 * fielderOne to fielderFour are indexed 0 to 3 by markedFielder, activeFielder and
	 * drawFielderFrame. The first two use ready state 11, idle 9 and throw 25; the last two use
	 * 16, 14 and 26. Any code that switches a fielder's pose by index needs this per-pair mapping.
	 */
	PlayerSprite fielderOne;
	PlayerSprite fielderTwo;
	PlayerSprite fielderThree;
	PlayerSprite fielderFour;
	/**
	 * Not the flying ball, which is drawn from the path arrays. This sprite's renderState selects
	 * the overlay event run by drawEventSprite: 75 means none, 19 to 24 and 27 are the boss, pass
	 * and effect animations, and 111 and 112 are the rocketImage and beeSprite flights. Several
	 * key handlers ignore Select while it is in one of those states.
	 */
	PlayerSprite ballSprite;
	/**
	 * Targets of gameMode 6, created by setupRound. fastGlass and slowGlass update, animate and
	 * collide through their own methods. topGlass is stepped by loadScene through its show, break
	 * and gone phases, and its hits are counted in drawScene. shiftTimers treats the three as
	 * created together.
	 */
	private Glass fastGlass;
	private Glass slowGlass;
	private Glass topGlass;
	/**
	 * Character chosen for the match. recordResult uses it to pick the win or loss slot, mapping 3
	 * to slot 0, 1 to 1, 2 to 2 and 4 to 3. drawWinScreen overwrites it to show an unlocked
	 * character, so the setup methods copy chosenPlayer back in before play.
	 */
	static int selectedPlayer = 1;
	static int ballerChoice = 2;
	/**
	 * This copies selectedPlayer. That gives 1 only because selectedPlayer is declared and set
	 * above; moved below, it would read 0.
	 */
	/**
   * Takes selectedPlayer's starting value of 1 when the class loads. The gameMode 5 branch of
   * sceneState 7 in handleKeyDown copies it back into selectedPlayer.
   */
	static int chosenPlayer = selectedPlayer;
	/**
	 * checkHits splits the batsman's hit box into zones by its width. A box exactly fiveZoneWidth
	 * × 5 = 25 wide gets five 5 px zones that send the ball toward the fielders. A box exactly
	 * threeZoneWidth × 3 = 15 wide gets three zones that bounce it. Any other width scores
	 * nothing.
	 */
	private int fiveZoneWidth = 5;
	private int threeZoneWidth = 5;
	/**
	 * Arms the bowled test. loadScene sets it to 1 when a straight delivery (deliveryAim 0) is
	 * launched, and checkHits moves it to 2 after its one late check, so that test can raise
	 * wicketsDown at most once per delivery.
	 */
	private int bowledCheck;
	/**
	 * Effect queued by a hit, to play after the result banner. handleBallEnd turns 6 into
	 * ballSprite renderState 22, 7 into 21, 8 into 111 and 9 into 112, then clears it, so each
	 * queued effect plays once. assignFielders and startOver also clear it.
	 */
	private int pendingEffect;
	private int threeZoneHits = 0;
	private int effectRoll;
	private int outerZoneHits = 0;
	/**
	 * Catch-chance divisor. In checkHits a ball into a marked fielder's zone draws a number from 0
	 * to 100. A draw divisible by 3, for example 42, becomes kind 10, which drawBall later shows
	 * as the missed banner (nextState 6) with no wicket. Any other draw adds a wicket at once.
	 */
	private int divisor = 3;
	/**
	 * Subtracted from 75 to give duration before each path build. For example, 10 gives 65 for a
	 * delivery, 30 gives 45 for a launched bounce and 45 gives 30 for later bounces. A shorter
	 * duration lets each curveTime step cover more of the curve, so the same number of samples
	 * reaches the end sooner.
	 */
	private int durationCut = 0;
	/**
	 * Direction of the current delivery: 0 straight down the middle to x 120, 1 and 2 the two
	 * sides. loadScene picks it in the bowling cycle while the player bats, and updateArrows
	 * cycles it while the player bowls. The stepSprite methods read it to move the AI batsman
	 * toward the ball.
	 */
	private int deliveryAim;
	/**
	 * Sideways pull that setBallPath and setDeliveryPath give the two middle control points. The
	 * bounce handlers in drawBall lower it by 3 or 5 at each landing, so every later bounce curves
	 * less. Launched bounces start it at 0 or 10.
	 */
	private int curveOffset = 0;
	/**
	 * Hits needed in gameMode 6. setupRound sets it to 14 and loadScene wins only when glassHits
	 * is greater, so the 15th hit wins; that is the 15 drawn as the goal on the HUD.
	 */
	private int glassHitLimit;
	/**
	 * Catches scored in gameMode 5 by the active fielder. resetRound sets paperHitLimit to 6 and
	 * loadScene wins once paperHits passes it, so seven catches win. The HUD draws paperHitLimit +
	 * 1 as the goal for that reason.
	 */
	private int paperHits = 0;
	private int paperHitLimit;
	/**
	 * Random first-innings total rolled by resetScene. It is kept apart from scoreTotal, which
	 * later holds other values, so that startNewInning can set it back as the gameMode 0 chase
	 * target.
	 */
	private int firstInningScore;
	/**
	 * 1 for the first innings and 2 for the chase. handleBallEnd ends the match on target or
	 * limits only while it is 2. startOver marks one target in innings 1 and two in innings 2, and
	 * ackMissState reads it to choose between winning and ending the spell.
	 */
	private int innings;
	/**
	 * Counts the raw points recordSample keeps and is the index it stores them at in altX and
	 * altY.
	 */
	private int sampleCount = 0;
	private int[] trailX;
	private int[] trailY;
	private boolean ballReleased = false;
	/**
	 * Counts every point sampleLine visits. recordSample keeps a point when this reaches a
	 * multiple of ballSpeed and then resets it, so the count carries over from one line to the
	 * next.
	 */
	private int sampleTick = 0;
	private int bounceTick = 0;
	/**
	 * Sampling stride: recordSample keeps one point in every ballSpeed. With 6, the 148-point
	 * delivery line gives about 24 path points; with 1, every point is kept. drawBall steps
	 * through the points at a fixed rate, so smaller values make longer, slower flights.
	 */
	private int ballSpeed = 6;
	/**
	 * Start and end of the path being built. loadScene, setFielderThrowPath and the bounce
	 * handlers set them before sampleLine walks from origin to target. checkHits overwrites the
	 * origin with the ball's position at contact, so a shot starts where the ball was hit.
	 */
	private int originX = 0;
	private int originY = 0;
	private int targetX = 0;
	private int targetY = 0;
	/**
	 * Field offset. cellSize (32) is the x and cellMargin (55) the y added to field coordinates,
	 * and also the translate used for fielders, throws and markers. Field drawing code therefore
	 * works in coordinates relative to (32, 55).
	 */
	private int cellSize = 32;
	private int cellMargin = 55;
	/**
	 * Length of pathX, pathY, curveXs, curveYs, trailX and trailY, and the bound of the loops that
	 * clear them.
	 */
	private int bufferSize = 70;
	/**
	 * Number of samples in the current line, counted by recordSample. It bounds computeBallPath,
	 * and drawBall ends most flights when animFrame nears it. pendingPath 11 sets it to 13
	 * directly, because the burst draws from its offset tables rather than from a path.
	 */
	private int pathLength = 200;
	/**
	 * Sample count for fielder throws, counted by recordSample while pendingThrowCurve is 16 to
	 * 19. computeCurve clears it before sampling and uses it as the bound of its loop.
	 */
	private int curveLength = 200;
	/**
	 * Raw line points stored by recordSample, 200 entries. For the last bounce of a short-hit
	 * flight drawBall shows these instead of the Bezier path, so that segment follows the straight
	 * sampled line.
	 */
	private int[] altX;
	private int[] altY;
	/**
    * Field initializers run in declaration order, so this array gets bufferSize 70. p0x becomes 0
    * and p2x becomes -30. Moving these above the fields they read would change the values.
    */
	private int[] pathX = new int[bufferSize];
	private int[] pathY = new int[bufferSize];
	private int[] curveXs = new int[bufferSize];
	private int[] curveYs = new int[bufferSize];
	/**
	 * These copy fields declared above when the object is built, for example p2x = targetX - 30 =
	 * -30. Later changes to targetX do not flow through.
	 */
	/**
	 * Field initializers copy values once, at construction. Later changes to
	 * originX/originY/targetX do not reach these fields, so p2x starts at -30.
	 */
	private int p0x = originX;
	private int p0y = originY;
	private int p1x = 85;
	private int p1y = 180;
	private int p2x = targetX - 30;
	private int p2y = 20;
	private int p3x = targetX;
	private int p3y = targetY;
	/**
	 * Denominator of the Bezier parameter t = curveTime / duration, rebuilt as 75 - durationCut
	 * before each path. Every Bezier term divides by duration cubed, so a smaller duration also
	 * gives coarser rounding per point.
	 */
	private int duration = 45;
	private int curveTime = 0;
	/**
	 * curveTime rises by this per stored point. With duration 30 (durationCut 45) t reaches 1 at
	 * index 10. With duration 65 it passes 1 at index 22 (curveTime 66); points after that
	 * extrapolate until the target-y test stops the loop.
	 */
	private int curveStep = 3;
	private int arrowFlag = 0;
	/**
	 * Halves the rate of both arrow cycles. The aim phase moves only on calls where this count is
	 * even, so each lit arrow stays for two calls.
	 */
	private int arrowTick = 0;
	/**
	 * Per-cell tables for the three highlighted arrows, indexed by cell 0 to 2. arrowSlot gives
	 * where the cell sits inside the arrow box and arrowOffset is the cell's corner in the sheet.
	 * Drawing the sheet shifted by that corner places the cell under the clip.
	 */
	private int[] arrowOffsetX = { 67, 57, 57 };
	private int[] arrowOffsetY = { 0, 11, 0 };
	private int[] arrowWidth = { 10, 10, 10 };
	private int[] arrowHeight = { 12, 11, 11 };
	private int[] arrowSlotX = { 23, 39, 8 };
	private int[] arrowSlotY = { 2, 4, 4 };
	/**
	 * The arrow box is drawn at x 120 - 30 = 90 and y arrowY (200), clipped to 57 × 23. The cells
	 * are placed relative to that corner.
	 */
	private int arrowInset = 30;
	private int arrowY = 200;
	/**
	 * Shared by updateArrows and updateArrowsIdle, so switching from one to the other continues
	 * the four-step cycle where the other left it.
	 */
	private int arrowPhase;
	private int idleArrow;
	/**
	 * Static like animFrame, so every GameData shares it; each throw puts it back to 0 when it
	 * finishes.
	 */
	private static int throwIndex = 0;
	private static int animFrame = 0;
	private int waitTicks;
	private int dropTick;
	/**
	 * Bounce segments still to play in a short-hit flight. setBallPath stores the count and picks
	 * control points from it. drawBall lowers it at each landing, and at 0 the two-run banner
	 * starts.
	 */
	private int bouncesLeft;
	private int holdTicks;
	/**
	 * These four tables are parallel: entry i is the source rectangle of cell i in glassShatter.
	 */
	static int[] spriteOffsetXs = { 0, 2, 17, 62 };
	static int[] spriteOffsetYs = { 0, 17, 0, 0 };
	/**
	 * Entry 0 is a 16x16 cell at (0, 0). Entries are chosen by spriteIndex, frame11Cell or
	 * frame12Cell.
	 */
	static int[] spriteWidths = { 16, 11, 45, 45 };
	static int[] spriteHeights = { 16, 11, 45, 45 };
	private static int rounds = 0;
	static int spriteIndex = 1;
	private int frame11Cell;
	private int frame12Cell;
	/**
	 * Screen path of the rocketImage flight, 13 points. frameOrder (12 entries) picks a cell from
	 * the frameXs, frameYs, frameWidths and frameHeights tables for each drawn step. The last
	 * point is never drawn, because reaching it ends the flight.
	 */
	private int[] arcX;
	private int[] arcY;
	/**
	 * Index into arcX and arcY, advanced on every second drawEventSprite call as counted by
	 * rocketTick. When it reaches the last index both counters are cleared and ballSprite returns
	 * to 75.
	 */
	private int rocketStep;
	private int rocketTick;
	private int[] frameXs;
	private int[] frameYs;
	private int[] frameWidths;
	private int[] frameHeights;
	private int[] frameOrder;
	/**
	 * Screen path of the beeSprite flight, 18 points; iconSequence picks the cell for each step.
	 * beeStep resets on reaching the last index, so only steps 0 to 16 are drawn, which is why
	 * iconSequence has 17 entries.
	 */
	private int[] flightX;
	private int[] flightY;
	private int beeStep;
	private int beeTick;
	private int[] iconXs;
	private int[] iconYs;
	private int[] iconWidths;
	private int[] iconHeights;
	private int[] iconSequence;
	/**
	 * Top-left of the screen.png results panel. drawWinScreen places the batsman at panelX + 64,
	 * panelY + 28 on it, and the blinking result text is positioned from panelY.
	 */
	private int panelX;
	private int panelY;
	private int panelOffset;
	private int panelAlpha;
	private int bandY;
	private int bandHeight;
	private int blinkTick;
	private int panelHeight;
	/**
	 * Speech bubble box, 92 × 66 at (95, 60) before drawMessagePanel's (44, 108) translate.
	 */
	private int labelX;
	private int labelY;
	private int labelWidth;
	private int labelHeight;
	private int labelGap;
	private int animTick;
	private int activeIndex;
	/**
	 * Source rectangles in Softkey_text.png. drawSoftkeys shows entry 0 or 1 as the centred label
	 * and entries 2 and 3 as the left and right corner labels. It shifts the sheet by each entry's
	 * corner so that cell lands under its clip.
	 */
	private int[] buttonXs;
	private int[] buttonYs;
	private int[] buttonWidths;
	private int[] buttonHeights;
	/**
	 * Top-left of the sliding win or lose image. resetState puts it at (-176, 115), and loadScene
	 * moves it 8 px right per frame until it reaches 0.
	 */
	private int resultY;
	private int resultX;
	/**
	 * baseTime is stamped when the result image stops, and startTime then holds the ms since that
	 * moment.
	 */
	private long baseTime;
	private long startTime;
	/**
	 * Three free-running counters for the crowd. Each crowd sprite shows its second frame while
	 * its counter is inside a window (A 21 to 29, B 11 to 19, C 31 to 39). The counters wrap after
	 * 51, 41 and 61 calls, so the three sprites blink out of step.
	 */
	private static int crowdTimerA = 0;
	private static int crowdTimerB = 0;
	private static int crowdTimerC = 0;
	private static int overs = 0;
	/**
	 * 1 while the result image slides in and 2 once it has stopped at x 0.
	 */
	private int resultPhase;
	/**
	 * Values shown on the HUD. handleBallEnd copies them from runsScored, ballsBowled and
	 * wicketsDown only after each ball's banner has gone, so the HUD keeps the old totals while a
	 * banner scrolls.
	 */
	private int shownRuns;
	private int shownWickets;
	private int shownBalls;
	/**
	 * HUD x positions. Runs are at 2 and the wicket count at 23 on the left; balls are at 154
	 * inside a 68 px translate on the right, with overs 19 px left of the balls.
	 */
	private int runsX;
	private int ballsX;
	private int wicketsX;
	/**
	 * Start positions of the two rows of five fallen-paper marks. resetRound copies them into
	 * upperMarkX/Y and lowerMarkX/Y, and the gameMode 5 pass sets those copies to -9999 as it
	 * crosses each mark. The start tables therefore restore both rows for the next round.
	 */
	private int[] upperMarkStartX;
	private int[] upperMarkStartY;
	private int[] lowerMarkStartX;
	private int[] lowerMarkStartY;
	private int[] upperMarkX;
	private int[] upperMarkY;
	private int[] lowerMarkX;
	private int[] lowerMarkY;
	/**
	 * A third row of marks that drawPaperMarks draws at fixed spots; the pass never changes it.
	 */
	private int[] fixedMarkX;
	private int[] fixedMarkY;
	/**
	 * Timer digit positions: minutes at x 189 and seconds at 217, with all HUD text at y hudY (2).
	 */
	private int timerX;
	private int timerSecondsX;
	private int hudY;
	private long minutesLeft;
	private long secondsLeft;
	/**
	 * gameMode 6 clock. setupRound stamps jumpBallStart, loadScene recomputes jumpBallTime from it
	 * each frame, and drawScene counts 60 s down from it. Past 60000 ms the mode is lost.
	 * shiftTimers moves the start forward so pauses are skipped.
	 */
	private long jumpBallStart;
	private long jumpBallTime;
	/**
	 * Four counters that setBatterPose steps together. In its else-if chain, the first one past
	 * its limit (50, 40, 55 or 45) is reset and sets the lose-screen batsman's frame to 0 or 1, so
	 * the frame changes at uneven intervals.
	 */
	private int batFrameA;
	private int batFrameB;
	private int batFrameC;
	private int batFrameD;
	/**
	 * Balls allowed before the innings or spell ends, tested with ==. The setup methods set 30 for
	 * a full innings, 12 for a fixed-target chase and 6 for an over; wicketLimit is likewise set
	 * to 5, 1 or 3.
	 */
	private int ballLimit;
	private int fieldBandHeight;
	/**
	 * Field-change panel text: the message at y 143 and the prompt at promptY = 143 + 23 = 166.
	 * The innings-end panel draws its prompt 79 lower, at 245.
	 */
	private int messageY;
	private int messageX;
	private int promptX;
	private int promptY;
	/**
	 * Innings-end panel text: up to six lines from y 40, 12 px apart, inside drawFielders' (5, 63)
	 * translate.
	 */
	private int textX;
	private int textY;
	private int lineHeight;
	/**
	 * Markers sit above a fielder by the hitEffect image height plus 13. In gameMode 3 the targets
	 * over fielders 2 and 3 also shift 7 px left.
	 */
	private int shadowOffset;
	private int shadowFlag;
	private int shadowXOffset;
	/**
	 * The gameMode 5 arrow sits 12 px right of and 17 px above the active fielder, moved down by
	 * jumpPhase (0 to 4) as it bobs.
	 */
	private int jumpOffsetX;
	private int jumpOffsetY;
	private int jumpPhase;
	/**
	 * Direction of the marker bob: true while jumpPhase rises to 4, false while it falls back
	 * below 0.
	 */
	private boolean jumping;
	private int jumpSteps;
	/**
	 * Pass events in gameMode 5: 1 before the first, 2 once the first has started at 20 s, 3 once
	 * the second has started at 40 s. Each event therefore fires once per round.
	 */
	private int eventStage;
	/**
	 * Popup cycles left in the boss intro (renderState 19). handleBallEnd sets it to 5, each 2000
	 * ms cycle lowers it, and when it reaches 0 the boss slides in.
	 */
	private int popupsLeft;
	/**
	 * Side the boss enters from: 0 from the left at x -25, 1 from the right at x 260. In bossStep
	 * 4 it leaves by the opposite side.
	 */
	static int bossSide;
	private static int bossRow;
	/**
	 * Start of the current 2000 ms popup cycle. shiftTimers moves it so a pause does not count.
	 */
	private long popupCycleStart;
	private long popupCycleTime;
	/**
	 * Boss sequence in renderState 23: 1 sliding in, 2 arrived and starting the digit round, 3
	 * waiting one call, 4 sliding out. drawBoard sets it to 3 after the flash so the exit starts.
	 */
	private byte bossStep;
	/**
	 * Popup text spots for indices 1 to 4, offset by cellSize and cellMargin. The popup loop
	 * starts at 1, so it never draws entry 0.
	 */
	private int[] spriteXs;
	private int[] spriteYs;
	private static byte difficulty = 1;
	private int loseBackgroundY;
	private int fadeTarget;
	/**
	 * x of the lose2 image on the loss screen. It is set to 240 when the digit round is lost.
	 * loadScene then takes 16 per frame while it is above 40 (240, 224, ..., 48, 32) and finally
	 * sets it to 40.
	 */
	private int loseSlideX;
	private int loseImageY;
	/**
	 * gameMode 5 match clock. matchElapsed past 20000 and 40000 ms starts the two pass events, and
	 * past 60000 ms the mode is lost. It stops updating during a pass, and its start is moved
	 * forward afterward.
	 */
	private long matchStart;
	private long matchElapsed;
	/**
	 * Clock of the gameMode 5 defender cycle. It restarts when phase 3 ends and whenever a paper
	 * popup settles a throw.
	 */
	private long cycleStart;
	private long cycleElapsed;
	/**
	 * Fielder 0 to 3 chosen at random in defender phase 1. Only a catch while this fielder is
	 * ready scores a paperHit, and its throw is the one started when the strike delay passes.
	 */
	private static int activeFielder;
	/**
	 * Defender cycle: 1 waiting, 2 ready and about to throw, 3 throw under way.
	 */
	private int defenderPhase;
	/**
	 * Delay in ms before the active fielder throws; loadScene picks one of the five at random each
	 * cycle.
	 */
	private int[] strikeDelays;
	private int strikeDelay;
	/**
	 * 2 while the player may throw and the aim cursor shows, 1 once a fielder throw starts.
	 * showHitPopup sets it back to 2 when that throw ends.
	 */
	private int bonusDone;
	/**
	 * 2 while the aim cursor may move and fielder throws may start, 1 once Select commits a paper
	 * throw. showPlayerPopup sets it back to 2 when the paper lands.
	 */
	private int lastPointIndex;
	private int lastEventLane;
	static byte eventSide;
	private static byte eventLane;
	/**
	 * eventStepStart times the 30 ms movement steps of a pass. eventStart marks when the pass
	 * began; that span is added to the match clocks when the pass ends.
	 */
	private long eventStepStart;
	private long eventStart;
	private long eventStepElapsed;
	private int eventStepDelay;
	/**
	 * Index of the next mark the pass can knock out. It counts up from 0 for a left-to-right pass
	 * and down from 4 for a right-to-left one.
	 */
	private int markIndex;
	/**
	 * gameMode 6 hit count. It is static, and drawTimerText also reads it to place one of its
	 * glyphs.
	 */
	static int glassHits;
	/**
	 * One-shot request that loadScene turns into a path: 1 launches a delivery, 3 to 6 and 15 a
	 * bounce, 7 to 10 a shot flight and 11 the burst. Each branch sets it back to 100 after
	 * building, so each path is built once.
	 */
	static int pendingPath = 100;
	/**
	 * Holds 16 to 19 while a fielder throw waits to be built. startFielderThrow sets it and
	 * setFielderThrowPath sets it back to 100.
	 */
	private static int pendingThrowCurve = 100;
	private static byte recordPending;
	/**
	 * Runs needed in the chase: 25 to 55 from resetScene, 20 in the fixed-target modes, or the
	 * runs made when an innings ends. handleBallEnd ends the chase once runsScored reaches it.
	 */
	private int scoreTotal;
	/**
	 * Result banner in progress: 1 caught, 2 two runs, 3 four, 4 six, 5 bowled, 6 missed, 7 hit
	 * target, 100 none. While a banner runs the bowling cycle is held and some Select presses are
	 * ignored. The banner's end calls handleBallEnd.
	 */
	private int nextState;
	private int pendingKind;
	/**
	 * y of the scrolling banner. It starts at bannerStartY (100) and rises 5 per frame, so a
	 * banner lasts 25 frames before it passes -20.
	 */
	private int bannerY;
	private int bannerStartY;
	/**
	 * Eight-point replay offsets of the missed ball, in field coordinates: left from (43, 77) for
	 * missedBallFielder 7, right from (43, 152) for 9, back from (132, 77) for 8 and pull from
	 * (132, 152) for 10.
	 */
	private int[] leftSwingX;
	private int[] leftSwingY;
	private int[] rightSwingX;
	private int[] rightSwingY;
	private int[] backSwingX;
	private int[] backSwingY;
	private int[] pullSwingX;
	private int[] pullSwingY;
	private int missedBallStep;
	private int missedBallFielder;
	private int missedBallTick;
	/**
	 * Number of boss balls in a full match, 2 or 3, drawn by loadBossBalls. slotRow is the
	 * six-ball group picked for each one.
	 */
	private int bossCount;
	private int slotRow = 0;
	/**
	 * ballsBowled values at which handleBallEnd starts the boss intro instead of a queued effect.
	 */
	private int[] bossBalls;
	private int recentIndex;
	/**
	 * ms since resetTime in the bowling cycle. The aim is chosen between 5000 and 6000, the arrow
	 * blinks in 5200–5700 and 6000–6700, the ball is bowled from 6700, and the cycle restarts
	 * after 7000.
	 */
	private long lastTick;
	/**
	 * Static start of the bowling cycle; 0 means no cycle is running. Banners, effects and passes
	 * stamp it with the current time every frame, which keeps lastTick near 0 so the next ball
	 * waits for them to finish.
	 */
	static long resetTime = 0L;
	/**
	 * true between choosing the aim and bowling, so each of those two stages fires once per cycle.
	 */
	private boolean hintShown;
	/**
	 * Balls in the player's current six-ball spell while batting. handleBallEnd pauses for a field
	 * change when it reaches 6.
	 */
	private int ballsInSpell;
	private int ballsBowled;
	private int runsScored;
	private int wicketsDown;
	private int wicketLimit;
	/**
	 * Hits on a marked target in gameMode 3. ackMissState hands play to the second target at 1 and
	 * wins at 2.
	 */
	private int lastHit;
	/**
	 * AI shot kind: 0 idle step, 1 back, 2 slow, 3 move. loadScene fires the matching stepSprite
	 * method only on the call where animFrame equals that shot's exact frame.
	 */
	private int aiShot;
	private int[] aiShotPattern;
	/**
	 * Counters that rotate the AI's positions in stepSpriteIdle: shotZone for straight balls,
	 * shotType for aim 1.
	 */
	private byte shotType;
	private byte shotZone;
	/**
	 * Balls bowled to the AI in this spell. It indexes aiShotPattern, and handleBallEnd ends the
	 * spell when it reaches 6.
	 */
	private int shotCounter;
	/**
	 * For each fielder, the other three, so that assignFielders can pick a second marked fielder
	 * that differs from the first.
	 */
	private int[] lanesWithout0;
	private int[] lanesWithout1;
	private int[] lanesWithout2;
	private int[] lanesWithout3;
	/**
	 * Marked fielders, 0 to 3, or -10 for none; both slots may hold the same index. In gameMode 3
	 * they are targets to hit; in other modes a shot into a marked fielder's zone can be caught.
	 */
	private int markedFielder;
	private int markedFielderAlt;
	/**
	 * Counts down from the 20 set by assignFielders. The gloves are hidden while it is strictly
	 * inside 10 to 15 or 0 to 5, so they blink twice and then stay shown once it sits at 0.
	 */
	private int glovesBlink;
	/**
   * Holds 6 while right is held and 4 while left is held. handleKeyUp sets it to 100 when
   * either key is let go.
   */
	private byte keyHold;
	/**
	 * Smoke steps of the flash after the digit round; opponentFlashStep starts one step behind.
	 */
	private int playerFlashStep;
	private int opponentFlashStep;
	private int flashTick;
	private int savedPlayerX;
	private int savedPlayerY;
	private int savedOpponentX;
	private int savedOpponentY;
	/**
	 * Marked pair saved when the flash starts. assignFieldersFromState restores it once the boss
	 * has left.
	 */
	private int savedMarkedFielder;
	private int savedMarkedFielderAlt;
	/**
	 * Start of the current digit, restarted by nextRound. drawBoard shows the digits once more
	 * than 1000 ms have passed, and loadScene loses the round after 3000 ms.
	 */
	private long digitStart;
	private long digitElapsed;
	private int tickStart;
	/**
	 * Digit round layout in field coordinates: the box at y 115, round markers 17 × 34 every 24 px
	 * from (43, 84), and score digits from (48, 95).
	 */
	private int digitPanelY;
	private int digitX;
	private int digitY;
	private int digitWidth;
	private int digitHeight;
	private int digitSpacing;
	private int scoreX;
	private int scoreY;
	private String digitText;
	/**
	 * Digit from 1 to 9 the player must press this round.
	 */
	private int target;
	/**
	 * Rounds started. Answers advance the round while it is below 5, and above 4 the flash runs.
	 */
	private int roundIndex;
	private int score;
	/**
	 * Set to 30 by every digit answer. Each key then lowers it by one, and below 0 the round is
	 * lost.
	 */
	private int answerTimer;
	/**
	 * 100 while waiting, 1 after the right digit, 2 after a wrong one; 2 draws the wrong-answer
	 * marker.
	 */
	private byte resultCode;
	private int wideCount;
	/**
	 * true while a short-hit flight steps along its bounces; while false, the ball is drawn
	 * resting at its target.
	 */
	private boolean bouncing;
	/**
	 * 0 while no delivery is under way, stageAimed (1) once the aim is chosen, stageBowled (2)
	 * after the ball is bowled. Select and the arrow drawing both read it.
	 */
	private int deliveryStage;
	private int replayY;
	private int stageAimed;
	private int stageBowled;
	/**
	 * Static mode selector read by loadScene, drawScene and the key handlers. 0 and 4 share the
	 * default scene, 1 is the full match, and 2 to 6 are the challenges titled in drawGameText.
	 * After a win, case 7 of handleKeyDown moves through 2, 3, 5, 4 and 6.
	 */
	static byte gameMode;
	/**
	 * Four 28 × 27 aim spots of gameMode 5, indexed by aimCell: 0 top-left, 1 bottom-left, 2
	 * bottom-right, 3 top-right. With cellSize and cellMargin added, spot 0 is at (46, 125).
	 */
	private int[] fieldSpotXs;
	private int[] fieldSpotYs;
	private int spotWidth;
	private int spotHeight;
	private int spotIndex;
	/**
	 * gameMode 6 aim box, moved shiftStep (4) px per frame toward aimDirection. catchRect follows
	 * 8 px inside it.
	 */
	private int aimX;
	private int aimY;
	/**
	 * Size of catchRect, 11 × 11.
	 */
	private int fielderX;
	private int fielderY;
	private int shiftStep;
	/**
	 * Limits of the aim movement: y up to 300 and x up to 220.
	 */
	private int maxShiftY;
	private int maxShiftX;
	private int shiftX;
	private int shiftY;
	private BoundingBox catchRect;
	/**
	 * 0 right, 1 left, 2 up, 3 down, 4 none. It is set on key down and reset to 4 on any key up,
	 * so the aim moves only while a key is held.
	 */
	private byte aimDirection;
	/**
	 * Static aim spot of gameMode 5, moved around a 2 × 2 grid by the arrow keys. launchPaper maps
	 * it to a ballState.
	 */
	private static int aimCell;
	/**
	 * 1 while a throw is being resolved, 2 at rest. In gameMode 6 the next third-frame check moves
	 * it to 2, and in both modes it picks which cursor frame is drawn.
	 */
	static int throwStep;


	/**
	 * Fills the animation tables and layout values. The field initializers have already run by
	 * now, so arrays built here from cellSize, cellMargin, bufferSize and pathLength use those
	 * fields' starting values.
	 */
	public GameData() {
		int[] laneOrder = { 2, 0, 1 };
		arrowPhase = 0;
		waitTicks = 0;
		dropTick = 0;
		bouncesLeft = 0;
		frame11Cell = 2;
		frame12Cell = 3;
		arcX = new int[] { 217, 184, 138, 97, 83, 107, 123, 125, 101, 72, 30, 3, -15 };
		arcY = new int[] { 100, 102, 109, 119, 145, 162, 150, 122, 107, 100, 92, 85, 80 };
		frameXs = new int[] { 0, 21, 43, 67, 92, 114 };
		frameYs = new int[] { 0, 0, 0, 0, 0, 0 };
		frameWidths = new int[] { 21, 22, 24, 24, 22, 32 };
		frameHeights = new int[] { 13, 19, 20, 20, 19, 21 };
		// One cell per drawn rocket step, 0 to 11.
		frameOrder = new int[] { 0, 0, 0, 1, 2, 5, 3, 4, 0, 0, 0, 0 };
		flightX = new int[] { 228, 205, 178, 153, 123, 103, 93, 96, 94, 113, 135, 138, 117, 87, 63, 29, 2, 0 };
		flightY = new int[] { 80, 85, 90, 101, 111, 119, 129, 138, 153, 164, 155, 138, 125, 113, 106, 101, 92, 86 };
		iconXs = new int[] { 26, 14, 0, 16, 0, 35, 36 };
		iconYs = new int[] { 17, 17, 14, 0, 0, 0, 15 };
		iconWidths = new int[] { 9, 11, 14, 19, 16, 17, 10 };
		iconHeights = new int[] { 10, 9, 13, 17, 14, 15, 14 };
		// Entries from 0 to 6 index the four parallel icon rectangle tables above (7 entries each).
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
		resultX = 0;
		baseTime = 0L;
		startTime = 0L;
		int[] shadeSteps = { 51, 54, 62, 73, 87 };
		int[] shadeColors = { 7161459, 7556216, 8213889, 8674439, 9332111 };
		runsX = 2;
		ballsX = 154;
		wicketsX = 23;
		upperMarkStartX = new int[] { 16, 73, 152, 188, 227 };
		upperMarkStartY = new int[] { 113, 113, 111, 114, 112 };
		lowerMarkStartX = new int[] { 1, 38, 87, 150, 215 };
		lowerMarkStartY = new int[] { 186, 190, 189, 187, 190 };
		// Working copies sized to the start tables; resetRound fills them.
		upperMarkX = new int[upperMarkStartX.length];
		upperMarkY = new int[upperMarkStartY.length];
		lowerMarkX = new int[lowerMarkStartX.length];
		lowerMarkY = new int[lowerMarkStartY.length];
		fixedMarkX = new int[] { 98, 140, 87, 147, 147 };
		fixedMarkY = new int[] { 102, 105, 233, 131, 253 };
		timerX = 189;
		timerSecondsX = 217;
		hudY = 2;
		minutesLeft = 0L;
		secondsLeft = 0L;
		batFrameA = 0;
		batFrameB = 0;
		batFrameC = 0;
		batFrameD = 0;
		fieldBandHeight = 34;
		messageY = 143;
		messageX = 120;
		promptX = 120;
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
		// Entry 1, for example, is (34 + 32, 54 + 55) = (66, 109).
		spriteXs = new int[] { 0 + cellSize, 34 + cellSize, 34 + cellSize, 116 + cellSize, 100 + cellSize };
		spriteYs = new int[] { 0 + cellMargin, 54 + cellMargin, 130 + cellMargin, 54 + cellMargin, 130 + cellMargin };
		loseBackgroundY = 0;
		fadeTarget = 107;
		loseImageY = 40;
		strikeDelays = new int[] { 3300, 3400, 3350, 4000, 4500 };
		eventStepDelay = 30;
		scoreTotal = 0;
		bannerStartY = 100;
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
		bossBalls = new int[] { 0, 0, 0 };
		lastTick = 0L;
		hintShown = false;
		ballsInSpell = 0;
		ballsBowled = 0;
		runsScored = 0;
		wicketsDown = 0;
		lastHit = 0;
		// The AI batsman's shot kind per ball, indexed by shotCounter: 100 (no kind), then six 0s.
		aiShotPattern = new int[] { 100, 0, 0, 0, 0, 0, 0 };
		lanesWithout0 = new int[] { 1, 2, 3 };
		lanesWithout1 = new int[] { 0, 2, 3 };
		lanesWithout2 = new int[] { 0, 1, 3 };
		lanesWithout3 = new int[] { 0, 1, 2 };
		tickStart = 0;
		digitPanelY = 115;
		digitX = 43;
		digitY = 84;
		digitWidth = 17;
		digitHeight = 34;
		digitSpacing = 24;
		scoreX = 48;
		scoreY = 95;
		answerTimer = 0;
		wideCount = 0;
		bouncing = false;
		deliveryStage = 0;
		replayY = 0;
		stageAimed = 1;
		stageBowled = 2;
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
		// pathLength still holds its starting 200 here, so altX and altY get 200 entries.
		altX = new int[pathLength];
		altY = new int[pathLength];
		trailX = new int[bufferSize];
		trailY = new int[bufferSize];
		// Only playerSprites is created here. bowlerSprite, fielderOne to fielderFour and
		// ballSprite are still null after construction.
		playerSprites = new PlayerSprite(82, 10, 0);
	}


	/**
	 * sceneState selects the screen, from 1 to 8. Any other value draws nothing, and both values of
	 * active map each sceneState to the same screen.
	 */
	final void updateScene() {
		if (active) {
			switch (sceneState) {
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
			switch (sceneState) {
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
		// tossResult is redrawn on every call. battingChoice is redrawn only when that draw is 50;
		// otherwise it keeps its previous value, which starts at 100.
		if ((tossResult = GameCanvas.randomInRange(50, 51)) == 50) {
			battingChoice = GameCanvas.randomInRange(0, 1);
		}
	}


	// Scores the shot by the zone of the bat box that the ball landed in.
	private void checkHits() {
		GameCanvas.graphics.setColor(255, 0, 0);
		// Unless the batsman is mid-swing (renderState 1), his box is parked at -777, so only a
		// swing can meet the ball.
		if (playerSprites.renderState != 1) {
			playerSprites.bounds.x = -777;
			playerSprites.bounds.y = -777;
		}
		// This fires once, on a late check. It needs animFrame to reach 19 with ballState 1 and
		// deliveryAim 0, and moving bowledCheck from 1 to 2 stops a second wicketsDown increment.
		if (ballState == 1 && deliveryAim == 0)
			if (animFrame >= 19)
				if (bowledCheck == 1) {
					// The wicket counts only if the batsman has moved right past maxPosX - 13;
					// either way the check disarms itself.
					if (playerSprites.posX > playerSprites.maxPosX - 13)
						wicketsDown++;
					bowledCheck = 2;
				}
		if (playerSprites.bounds.intersects(ballRect)) {
			if (deliveryAim == 1 || deliveryAim == 0 || deliveryAim == 2) {
				// The ball's path position is saved from pathX and pathY at the current
				// animFrame. This must happen before a zone match resets animFrame to 0.
				originX = pathX[animFrame];
				originY = pathY[animFrame];
				// Five-zone bat: the box must be exactly fiveZoneWidth * 5 = 25 wide, split into
				// 5-pixel zones. From the left edge the zones set 7, 9, 11, 10 and 8. Only the
				// first zone includes bounds.x itself, and a ball past x + 25 matches no zone.
				if (playerSprites.bounds.width == fiveZoneWidth * 5) {
					// With the box at x 100: ball x 100–105 is zone 7 (fielder 0), 106–110 zone 9
					// (fielder 1), 111–115 zone 11 (the burst, no fielder), 116–120 zone 10
					// (fielder 2) and 121–125 zone 8 (fielder 3).
					if (ballRect.x >= playerSprites.bounds.x && ballRect.x <= playerSprites.bounds.x + fiveZoneWidth) {
						animFrame = 0;
						ballState = 7;
						// pendingPath copies the state so loadScene builds the shot path on its
						// next call.
						pendingPath = ballState;
						outerZoneHits++;
						if (markedFielder == 0 || markedFielderAlt == 0) {
							// Inside this branch markedFielder or markedFielderAlt is 0, so the first half of
							// this test cannot hold and only gameMode != 3 decides.
							if ((markedFielder != 0 && markedFielderAlt != 0) || gameMode != 3) {
								pendingKind = GameCanvas.randomInRange(0, 100);
								// With divisor 3, a draw divisible by 3 (for example 42) turns
								// into kind 10. Any other draw adds a wicket (wicketsDown).
								if (pendingKind % divisor == 0)
									pendingKind = 10;
								else
									wicketsDown++;
							} else
								lastHit++;
						} else
							runsScored += 4;
					} else if (ballRect.x > playerSprites.bounds.x + fiveZoneWidth
							&& ballRect.x <= playerSprites.bounds.x + (fiveZoneWidth << 1)) {
						animFrame = 0;
						ballState = 9;
						pendingPath = ballState;
						if (markedFielder == 1 || markedFielderAlt == 1) {
							// This repeats the outer test, so only gameMode == 3 decides between
							// lastHit and a random kind.
							if ((markedFielder == 1 || markedFielderAlt == 1) && gameMode == 3)
								lastHit++;
							else {
								pendingKind = GameCanvas.randomInRange(0, 100);
								if (pendingKind % divisor == 0)
									pendingKind = 10;
								else
									wicketsDown++;
							}
						} else {
							// No marked fielder in zone 9, so the shot is a six, with effect 6
							// (renderState 22) queued for after the banner.
							runsScored += 6;
							pendingEffect = 6;
						}
					} else if (ballRect.x > playerSprites.bounds.x + (fiveZoneWidth << 1)
							&& ballRect.x <= playerSprites.bounds.x + fiveZoneWidth * 3) {
						animFrame = 0;
						ballState = 11;
						pendingPath = ballState;
						// The middle zone is never caught: it always scores six and queues effect
						// 7.
						pendingEffect = 7;
						runsScored += 6;
					} else if (ballRect.x > playerSprites.bounds.x + fiveZoneWidth * 3
							&& ballRect.x <= playerSprites.bounds.x + (fiveZoneWidth << 2)) {
						animFrame = 0;
						ballState = 10;
						pendingPath = ballState;
						if (markedFielder == 2 || markedFielderAlt == 2) {
							if ((markedFielder == 2 || markedFielderAlt == 2) && gameMode == 3)
								lastHit++;
							else {
								pendingKind = GameCanvas.randomInRange(0, 100);
								if (pendingKind % divisor == 0)
									pendingKind = 10;
								else
									wicketsDown++;
							}
						} else {
							runsScored += 6;
							pendingEffect = 7;
						}
					} else if (ballRect.x > playerSprites.bounds.x + (fiveZoneWidth << 2)
							&& ballRect.x <= playerSprites.bounds.x + fiveZoneWidth * 5) {
						animFrame = 0;
						ballState = 8;
						pendingPath = ballState;
						outerZoneHits++;
						if (markedFielder == 3 || markedFielderAlt == 3) {
							if ((markedFielder == 3 || markedFielderAlt == 3) && gameMode == 3)
								lastHit++;
							else {
								pendingKind = GameCanvas.randomInRange(0, 100);
								if (pendingKind % divisor == 0)
									pendingKind = 10;
								else
									wicketsDown++;
							}
						} else
							runsScored += 4;
					}
					// outerZoneHits counts hits in the two outer zones, 7 and 8. On the third one,
					// pendingEffect becomes 6 or 7 at random and the streak starts over.
					if (outerZoneHits > 2) {
						effectRoll = GameCanvas.randomInRange(6, 7);
						if (effectRoll == 6) {
							pendingEffect = 6;
							outerZoneHits = 0;
						} else {
							pendingEffect = 7;
							outerZoneHits = 0;
						}
					}
				} else if (playerSprites.bounds.width == threeZoneWidth * 3) {
					// With a 15 px box at x 100: ball x 100–105 gives state 3, which bounces left;
					// 106–110 gives state 5 or 6 at random, bouncing right or left; 111–115 gives
					// state 4, bouncing right. Each scores two runs.
					if (ballRect.x >= playerSprites.bounds.x
							&& ballRect.x <= playerSprites.bounds.x + threeZoneWidth) {
						animFrame = 0;
						ballState = 3;
						pendingPath = ballState;
						runsScored += 2;
						threeZoneHits++;
					} else if (ballRect.x > playerSprites.bounds.x + threeZoneWidth
							&& ballRect.x <= playerSprites.bounds.x + (threeZoneWidth << 1)) {
						animFrame = 0;
						ballState = GameCanvas.randomInRange(5, 6);
						pendingPath = ballState;
						runsScored += 2;
						threeZoneHits++;
					} else if (ballRect.x > playerSprites.bounds.x + (threeZoneWidth << 1)
							&& ballRect.x <= playerSprites.bounds.x + threeZoneWidth
									* 3) {
						animFrame = 0;
						ballState = 4;
						pendingPath = ballState;
						runsScored += 2;
						threeZoneHits++;
					}
					// threeZoneHits counts three-zone hits. On the third one, pendingEffect becomes 8
					// (clearing rocketStep) or 9 (clearing beeStep), and the count restarts.
					if (threeZoneHits > 2) {
						effectRoll = GameCanvas.randomInRange(8, 9);
						if (effectRoll == 8) {
							pendingEffect = 8;
							rocketStep = 0;
							threeZoneHits = 0;
						} else {
							pendingEffect = 9;
							beeStep = 0;
							threeZoneHits = 0;
						}
					}
				}
			}
			// Parking both boxes after any overlap, even one that matched no zone, stops the same
			// contact from scoring on the next frame.
			playerSprites.bounds.x = -777;
			playerSprites.bounds.y = -777;
			ballRect.x = -555;
			ballRect.y = -555;
		}
	}


	/**
	 * Loop bound 200 is pathLength's starting value, the length of altX/altY; bufferSize (70) is the
	 * length of the other four. A new altX/altY length means changing 200. -999 and -9999 mark slots
	 * as empty.
	 */
	private void clearBuffers() {
		for (int i = 0; i < 200; i++) {
			altX[i] = -999;
			altY[i] = -999;
		}
		for (int i = 0; i < bufferSize; i++) {
			pathX[i] = -9999;
			pathY[i] = -9999;
			trailX[i] = -999;
			trailY[i] = -999;
		}
	}


	/**
	 * Only the curve and trail arrays are reset here. pathX, pathY, altX and altY keep their
	 * contents.
	 */
	private void clearCurveBuffers() {
		for (int i = 0; i < bufferSize; i++) {
			curveXs[i] = -9999;
			curveYs[i] = -9999;
			trailX[i] = -999;
			trailY[i] = -999;
		}
	}


	/**
	 * Builds one bounce segment for ballState 3 to 6 and 15. It picks control points from origin,
	 * target, curveOffset and the bounces left, samples the line, then computes pathX and pathY.
	 * Any other state keeps the previous control points.
	 */
	private void setBallPath(int bounces) {
		clearBuffers();
		bouncesLeft = bounces;

		// State 15 always curves: p1 and p2 are pushed curveOffset to the right and 5 px toward
		// each other in y.
		if (ballState == 15) {
			p0x = originX;
			p0y = originY;
			p1y = originY + 5;
			p1x = originX + curveOffset;
			p2x = targetX + curveOffset;
			p2y = targetY - 5;
			p3x = targetX;
			p3y = targetY;
		} else if (ballState == 5) {
			p0x = originX;
			p0y = originY;
			// On the last bounce the control points sit on the line's ends, so the segment comes
			// out nearly straight.
			if (bouncesLeft == 1) {
				p1y = originY;
				p1x = originX;
				p2x = targetX;
				p2y = targetY;
			} else {
				p1y = originY + 5;
				p1x = originX + curveOffset;
				p2x = targetX + curveOffset;
				p2y = targetY - 5;
			}
			p3x = targetX;
			p3y = targetY;
		} else if (ballState == 6) {
			p0x = originX;
			p0y = originY;
			if (bouncesLeft == 1) {
				p1y = originY;
				p1x = originX;
				p2x = targetX;
				p2y = targetY;
			} else {
				p1y = originY + 5;
				p1x = originX - curveOffset;
				p2x = targetX - curveOffset;
				p2y = targetY - 5;
			}
			p3x = targetX;
			p3y = targetY;
		} else if (ballState == 3) {
			p0x = originX;
			p0y = originY;
			// Three shapes: with 3 bounces left the end bows 5 px past the target, with 2 left by
			// 2 px, and the last is straight and sampled at every point.
			if (bouncesLeft == 3) {
				p1y = originY;
				p1x = originX;
				p2x = targetX - 5;
				p2y = targetY - 5;
			} else if (bouncesLeft == 2) {
				p1y = originY - 2;
				p1x = originX - 2;
				p2x = targetX - 2;
				p2y = targetY - 2;
			} else {
				// The speed is lowered before sampleLine below because it sets the sampling density.
				// Moving it after sampleLine would leave the sample count unchanged.
				ballSpeed = 1;
				durationCut = 0;
				p1y = originY;
				p1x = originX;
				p2x = targetX;
				p2y = targetY;
			}
			p3x = targetX;
			p3y = targetY;

		} else if (ballState == 4) {
			p0x = originX;
			p0y = originY;
			if (bouncesLeft == 3) {
				p1y = originY;
				p1x = originX;
				p2x = targetX + 5;
				p2y = targetY - 5;
			} else if (bouncesLeft == 2) {
				p1y = originY - 2;
				p1x = originX + 2;
				p2x = targetX + 2;
				p2y = targetY - 2;
			} else {
				ballSpeed = 1;
				durationCut = 0;
				p1y = originY;
				p1x = originX;
				p2x = targetX;
				p2y = targetY;
			}
			p3x = targetX;
			p3y = targetY;
		}

		pathLength = 0;

		sampleLine(originX, originY, targetX, targetY);
		{
			sampleCount = 0;
			// Recomputed after sampleLine. A larger durationCut shortens the duration, so each step
			// of curveTime covers more of the curve.
			duration = 75 - durationCut;
			computeBallPath();
		}
	}


	/**
	 * Builds the shot flight for ballState 7 to 11. p1 lifts the ball 30 or 50 px above the
	 * origin. Outside gameMode 5, p2 also rises 30 or 40 px above the target, so the ball arcs
	 * before dropping onto it.
	 */
	private void setDeliveryPath() {
		clearBuffers();
		if (ballState == 8) {
			curveOffset = 50;
			p0x = originX;
			p0y = originY;
			p1y = originY - 30;
			p1x = originX;
			if (gameMode == 5) {
				p2x = targetX;
				p2y = targetY;
			} else {
				p2x = targetX;
				p2y = targetY - 30;
			}
			p3x = targetX;
			p3y = targetY;
		} else if (ballState == 7) {
			curveOffset = 50;
			p0x = originX;
			p0y = originY;
			p1y = originY - 30;
			p1x = originX;
			if (gameMode == 5) {
				p2x = targetX;
				p2y = targetY;
			} else {
				p2x = targetX;
				p2y = targetY - 30;
			}
			p3x = targetX;
			p3y = targetY;
		} else if (ballState == 9) {
			curveOffset = 0;
			p0x = originX;
			p0y = originY;
			p1y = originY - 50;
			p1x = originX - curveOffset;
			if (gameMode == 5) {
				p2x = targetX;
				p2y = targetY;
			} else {
				p2x = targetX;
				p2y = targetY - 40;
			}
			p3x = targetX;
			p3y = targetY;
		} else if (ballState == 11) {

			// State 11 pulls p2 50 px left of and 40 px below the target, so the path swings low
			// before arriving.
			curveOffset = 20;
			p0x = originX;
			p0y = originY;
			p1y = originY - 50;
			p1x = originX - curveOffset;
			p2x = targetX - 50;
			p2y = targetY + 40;
			p3x = targetX;
			p3y = targetY;
		} else if (ballState == 10) {

			curveOffset = 0;
			p0x = originX;
			p0y = originY;
			p1y = originY - 50;
			p1x = originX - curveOffset;
			if (gameMode == 5) {
				p2x = targetX;
				p2y = targetY;
			} else {
				p2x = targetX;
				p2y = targetY - 40;
			}
			p3x = targetX;
			p3y = targetY;
		}

		pathLength = 0;

		sampleLine(originX, originY, targetX, targetY);
		{
			sampleCount = 0;
			duration = 75 - durationCut;
			computeBallPath();
		}
	}


	/**
	 * Builds a fielder throw into curveXs and curveYs for shape 0 to 3. It must run while
	 * pendingThrowCurve is still 16 to 19, so that recordSample counts the samples into
	 * curveLength.
	 */
	private void computeCurve(int index) {
		clearCurveBuffers();
		if (index == 3) {

			curveOffset = 50;
			p0x = originX;
			p0y = originY;
			p1y = originY - 30;
			p1x = originX;
			p2x = targetX;
			p2y = targetY;
			p3x = targetX;
			p3y = targetY;
		} else if (index == 0) {

			curveOffset = 50;
			p0x = originX;
			p0y = originY;
			p1y = originY - 30;
			p1x = originX;
			p2x = targetX;
			p2y = targetY;
			p3x = targetX;
			p3y = targetY;
		} else if (index == 1) {

			curveOffset = 0;
			p0x = originX;
			p0y = originY;
			p1y = originY - 50;
			p1x = originX - curveOffset;
			p2x = targetX;
			p2y = targetY - 40;
			p3x = targetX;
			p3y = targetY;
		} else if (index == 2) {

			curveOffset = 0;
			p0x = originX;
			p0y = originY;
			p1y = originY - 50;
			p1x = originX - curveOffset;
			p2x = targetX;
			p2y = targetY - 40;
			p3x = targetX;
			p3y = targetY;
		}

		// sampleLine resets only pathLength, so curveLength has to be cleared here before sampling.
		curveLength = 0;
		sampleLine(originX, originY, targetX, targetY);

		{
			sampleCount = 0;
			duration = 75 - durationCut;
			curveTime = 0;
			// Cubic Bezier through the control points, sampled into the curve buffers.
			for (int i = 0; i < curveLength; i++) {

				// Same integer Bezier as computeBallPath, written into the curve buffers and
				// bounded by curveLength instead.
				curveXs[i] = ((duration - curveTime) * (duration - curveTime)
						* (duration - curveTime) * p0x)
						/ (duration * duration * duration)
						+ ((3 * (duration - curveTime)) * (duration - curveTime)
								* curveTime * p1x)
						/ (duration * duration * duration)
						+ ((3 * (duration - curveTime)) * curveTime * curveTime * p2x)
						/ (duration * duration * duration)
						+ ((curveTime * curveTime * curveTime * p3x) / (duration
								* duration * duration));

				curveYs[i] = ((duration - curveTime) * (duration - curveTime)
						* (duration - curveTime) * p0y)
						/ (duration * duration * duration)
						+ ((3 * (duration - curveTime)) * (duration - curveTime)
								* curveTime * p1y)
						/ (duration * duration * duration)
						+ ((3 * (duration - curveTime)) * curveTime * curveTime * p2y)
						/ (duration * duration * duration)
						+ ((curveTime * curveTime * curveTime * p3y) / (duration
								* duration * duration));

				curveTime += curveStep;

				int currentY = curveYs[i];

				// Stops once the curve passes the target's y in its direction of travel, after
				// that point is stored. For fielder 1 (origin y 155, target y 20) the first point
				// above y 20 is the last one stored.
				if (currentY < targetY && originY > targetY) {
					break;
				} else if (currentY > targetY && originY < targetY) {
					break;
				}
			}
		}
	}


	/**
	 * Resets the four fielders' animation (frame 0 of renderState 9, 9, 14, 14), not their positions.
	 */

	private void resetFielders() {
		fielderOne.frameStep = 0;
		fielderOne.renderState = 9;
		fielderTwo.frameStep = 0;
		fielderTwo.renderState = 9;
		fielderThree.frameStep = 0;
		fielderThree.renderState = 14;
		fielderFour.frameStep = 0;
		fielderFour.renderState = 14;
	}


	/**
	 * Starts gameMode 6: resets the aim to (105, 145), creates the three Glass targets and the 11
	 * × 11 catch box 8 px inside the aim, and starts the 60 s clock.
	 */
	private void setupRound() {
		selectedPlayer = chosenPlayer;
		throwStep = 2;
		aimX = 105;
		aimY = 145;
		jumpBallStart = System.currentTimeMillis();
		jumpBallTime = 0;
		glassHits = 0;
		glassHitLimit = 14;
		fastGlass = new Glass(6, (byte) 0);
		slowGlass = new Glass(4, (byte) 0);
		catchRect = new BoundingBox(aimX + 8, aimY + 8, fielderX,
				fielderY);
		topGlass = new Glass(12);
		paperHits = 0;
		nextState = 100;
		ballSprite.frameStep = 0;
		ballSprite.renderState = 75;
		ballState = 100;
		markedFielder = -10;
		markedFielderAlt = -10;
		battingChoice = 3;
		playerSide = 1;
		sceneState = 2;
		GameCanvas.frameDelay = 60;
	}


	/**
	 * Starts gameMode 5: restores the paper marks, clears the counts, puts the batsman at x 104,
	 * and starts the match and defender clocks in phase 1.
	 */
	private void resetRound() {
		eventStage = 1;
		lastEventLane = -1;
		// The loop is bounded by upperMarkStartX, so all seven other arrays must be at least as long.
		for (int i = 0; i < upperMarkStartX.length; i++) {
			upperMarkX[i] = upperMarkStartX[i];
			upperMarkY[i] = upperMarkStartY[i];
			lowerMarkX[i] = lowerMarkStartX[i];
			lowerMarkY[i] = lowerMarkStartY[i];
		}
		paperHitLimit = 6;
		paperHits = 0;
		nextState = 100;
		ballsInSpell = 0;
		shotCounter = 0;
		ballsBowled = 0;
		runsScored = 0;
		wicketsDown = 0;

		playerSprites.posX = 104;
		playerSprites.posY = playerSprites.spawnY;
		playerSprites.frameStep = 0;
		playerSprites.renderState = 29;

		ballSprite.frameStep = 0;
		ballSprite.renderState = 75;
		ballState = 100;
		markedFielder = -10;
		markedFielderAlt = -10;
		battingChoice = 3;
		playerSide = 1;
		// bonusDone and lastPointIndex set to 2 let the player aim and throw at once.
		bonusDone = 2;
		lastPointIndex = 2;
		cycleStart = System.currentTimeMillis();
		matchStart = System.currentTimeMillis();
		cycleElapsed = 0;
		defenderPhase = 1;
		resetFielders();
		sceneState = 2;
		GameCanvas.frameDelay = 80;
	}


	/**
	 * Starts the chase with the player batting (battingChoice 1). gameMode 0 keeps resetScene's
	 * target; other modes need 20 runs in 12 balls with one wicket.
	 */
	private void startNewInning() {

		selectedPlayer = chosenPlayer;

		clearScoreBuffers();
		nextState = 100;
		ballsInSpell = 0;
		shotCounter = 0;
		ballsBowled = 0;
		runsScored = 0;
		wicketsDown = 0;

		playerSprites.frameStep = 0;
		playerSprites.renderState = 0;
		playerSprites.posX = playerSprites.spawnX;
		playerSprites.posY = playerSprites.spawnY;

		bowlerSprite.frameStep = 0;
		bowlerSprite.renderState = 5;
		ballSprite.frameStep = 0;
		ballSprite.renderState = 75;
		lastTick = 0;
		resetTime = 0;

		ballState = 100;
		deliveryAim = 0;
		sceneState = 2;
		GameCanvas.frameDelay = 80;
		battingChoice = 1;
		playerSide = 1;
		// resetBossBalls puts the boss balls out of reach, so no boss appears in this innings.
		resetBossBalls();
		deliveryStage = 0;
		innings = 2;
		if (gameMode == 0) {
			// In gameMode 0 the target is firstInningScore, set by resetScene. Other modes use a
			// fixed target.
			scoreTotal = firstInningScore;
		} else {
			scoreTotal = 20;
			ballLimit = 12;
			wicketLimit = 1;
		}
	}


	/**
	 * Sends play back to the current mode's help page. Loading restarts from step 0 on page 0, and
	 * menuLabels is cleared so the labels load again.
	 */
	private static void resetGlobals() {
		GameCanvas.loadStep = 0;
		GameCanvas.pageIndex = 0;
		GameCanvas.screenState = 4;

		sceneState = 1;

		GameCanvas.menuLabels = null;
	}


	final void resetScene() {
		// Three equally likely bands give a total of 25–35, 36–46 or 46–55. With 30 balls and 5
		// wickets, this is the innings the player must chase.
		int result = GameCanvas.randomInRange(0, 2);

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

		ballLimit = 30;
		wicketLimit = 5;
	}


	/**
	 * Starts gameMode 3 with the player batting at marked targets: one target in innings 1, and
	 * two in innings 2 (one of fielders 0–1 and one of 2–3), with 6 balls and 5 wickets.
	 */
	private void startOver() {
		resetBallState();
		nextState = 100;
		ballsInSpell = 0;
		shotCounter = 0;
		ballsBowled = 0;
		runsScored = 0;
		wicketsDown = 0;

		playerSprites.frameStep = 0;
		playerSprites.renderState = 0;
		playerSprites.posX = playerSprites.spawnX;
		playerSprites.posY = playerSprites.spawnY;

		bowlerSprite.frameStep = 0;
		bowlerSprite.renderState = 5;
		ballSprite.frameStep = 0;
		ballSprite.renderState = 75;

		ballState = 100;
		deliveryAim = 0;
		sceneState = 2;
		GameCanvas.frameDelay = 80;
		battingChoice = 1;
		playerSide = 1;
		resetBossBalls();
		lastHit = 0;
		pendingEffect = 0;
		if (innings == 1) {
			markedFielder = GameCanvas.randomInRange(0, 3);
			markedFielderAlt = markedFielder;
		} else if (innings == 2) {
			markedFielder = GameCanvas.randomInRange(0, 1);
			markedFielderAlt = GameCanvas.randomInRange(2, 3);
		}

		resetFielders();
		deliveryStage = 0;
		ballLimit = 6;
		wicketLimit = 5;
	}

	
	
	/**
	 * Starts gameMode 2 with the player bowling (battingChoice 0): six balls in which to take
	 * three wickets.
	 */
	private void startNewOver() {
		selectedPlayer = chosenPlayer;
		nextState = 100;
		ballsInSpell = 0;
		shotCounter = 0;
		ballsBowled = 0;
		runsScored = 0;
		wicketsDown = 0;

		bowlerSprite.frameStep = 0;
		bowlerSprite.renderState = 5;
		ballSprite.frameStep = 0;
		ballSprite.renderState = 75;

		ballState = 100;
		deliveryAim = 0;
		sceneState = 2;
		GameCanvas.frameDelay = 80;
		battingChoice = 0;
		playerSide = 0;
		resetBossBalls();
		resetFielders();
		deliveryStage = 0;
		innings = 2;
		ballLimit = 6;
		wicketLimit = 3;
	}


	/**
	 * Starts a full match: innings 1, 30 balls, 5 wickets and random boss balls, with the HUD and
	 * toss cleared. battingChoice and playerSide keep their values.
	 */
	private void restartGame() {
		resetBallState();
		tossResult = 50;
		clearScoreBuffers();
		nextState = 100;

		ballState = 100;
		deliveryAim = 0;
		sceneState = 2;
		GameCanvas.frameDelay = 80;
		ballLimit = 30;
		loadBossBalls();
		deliveryStage = 0;
		wicketLimit = 5;
		innings = 1;
		lastTick = 0;
		resetTime = 0;
		hintShown = false;
		ballsInSpell = 0;
		shotCounter = 0;
		ballsBowled = 0;
		runsScored = 0;
		wicketsDown = 0;

		playerSprites.frameStep = 0;
		playerSprites.renderState = 0;
		playerSprites.posX = playerSprites.spawnX;
		playerSprites.posY = playerSprites.spawnY;

		bowlerSprite.frameStep = 0;
		bowlerSprite.renderState = 5;
		ballSprite.frameStep = 0;
		ballSprite.renderState = 75;
		playerSprites.reset();

	}


	/**
	 * Starts the second innings after a side change: counters and the bowling cycle are cleared,
	 * and batting and bowling swap.
	 */
	private void switchSide() {
		innings = 2;
		lastTick = 0;
		resetTime = 0;
		hintShown = false;
		ballsInSpell = 0;
		shotCounter = 0;
		ballsBowled = 0;
		runsScored = 0;
		wicketsDown = 0;
		ballSprite.frameStep = 0;
		ballSprite.renderState = 75;

		playerSprites.reset();

		// playerSide flips between 0 and 1, battingChoice with it, only when tossResult is 50 or 51. Any
		// other value leaves both unchanged.
		if (tossResult == 51) {

			if (playerSide == 1) {
				playerSide = 0;
				battingChoice = 0;
			} else {
				playerSide = 1;
				battingChoice = 1;
			}
		} else if (tossResult == 50) {
			if (playerSide == 1) {
				playerSide = 0;
				battingChoice = 0;
			} else {
				playerSide = 1;
				battingChoice = 1;
			}
		}
	}


	/**
	 * Stores every ballSpeed-th point of a line into the sample buffers.
	 */

	private void recordSample(int x, int y) {
		sampleTick++;
		if (sampleTick % ballSpeed == 0) {

			// States 16 to 19 count samples into curveLength, which bounds computeCurve. Every
			// other state counts into pathLength, which bounds computeBallPath. If computeCurve
			// runs in any other state, curveLength stays 0 and it produces no points.
			if (pendingThrowCurve != 16 && pendingThrowCurve != 17 && pendingThrowCurve != 18 && pendingThrowCurve != 19) {
				pathLength++;
			} else {
				curveLength++;
			}
			try {
				// The coordinates are stored only while the counter is below pathLength. In
				// states 16 to 19 pathLength is not advanced here, so nothing is written to
				// altX/altY. sampleCount still counts every kept sample.
				if (sampleCount < pathLength) {
					altX[sampleCount] = x;
					altY[sampleCount] = y;

				}
				sampleCount++;

			} catch (Exception e) {
				new StringBuffer()
						.append(" EXCEPTION COUGHT  501 GamePlay.java _------>cntSh: ")
						.append(sampleCount).append("  ").append(e).toString();
			}
			sampleTick = 0;
		}

	}


	/**
	 * Integer cubic Bezier from (p0x,p0y) through the two middle control points to
	 * (p3x,p3y), with t = curveTime/duration. Each term is divided separately, so each
	 * term truncates on its own. At curveTime 0 the result is exactly p0. With durationCut 0,
	 * duration is 75, so the end point is reached at step 25 (75/3). Later steps extrapolate past
	 * it. duration^3 is 421875, so coordinates up to about 5000 stay within int range. durationCut
	 * must stay below 75, or the division by duration throws.
	 */
	private void computeBallPath() {
		curveTime = 0;
		// pathLength must not exceed the length of pathX/pathY, or the stores throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pathLength; i++) {

			pathX[i] = (((duration - curveTime) * (duration - curveTime)
					* (duration - curveTime) * p0x) / (duration * duration * duration))
					+ (((3 * (duration - curveTime)) * (duration - curveTime)
							* curveTime * p1x) / (duration * duration * duration))
					+ (((3 * (duration - curveTime)) * curveTime * curveTime * p2x))
					/ (duration * duration * duration)
					+ ((curveTime * curveTime * curveTime * p3x) / (duration
							* duration * duration));

			pathY[i] = (((duration - curveTime) * (duration - curveTime)
					* (duration - curveTime) * p0y) / (duration * duration * duration))
					+ (((3 * (duration - curveTime)) * (duration - curveTime)
							* curveTime * p1y) / (duration * duration * duration))
					+ (((3 * (duration - curveTime)) * curveTime * curveTime * p2y))
					/ (duration * duration * duration)
					+ ((curveTime * curveTime * curveTime * p3y) / (duration
							* duration * duration));

			curveTime += curveStep;

			int currentY = pathY[i];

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
	private void sampleLine(int x0, int y0, int xf, int yf) {
		int x1 = xf;
		int y1 = yf;
		// pathLength is rebuilt from zero on every call; computeCurve clears curveLength itself.
		// computeBallPath and computeCurve use them as loop bounds, so this call must come after the
		// control points are set and before the path is computed.
		pathLength = 0;

		int swap = 0;
		int deltaY = y1 - y0;
		int deltaX = x1 - x0;

		// Steep lines swap the axes, so the loop always steps along the longer axis one pixel at a
		// time. From (0, 0) to (3, 10) it walks y from 0 to 10 while x rises 0.3 per step.
		if (java.lang.Math.abs(deltaY) > java.lang.Math.abs(deltaX)) {
			swap = deltaY;
			deltaY = deltaX;
			deltaX = swap;
			swap = 1;
		}
		// increment is the minor-axis change per step in 16.16 fixed point. Starting minorFixed at
		// 32768 (one half) makes each >>16 round to the nearest pixel.
		int increment = (deltaX == 0) ? 0 : (deltaY << 16) / deltaX;
		int minorFixed = 32768;

		// Every branch visits the major delta + 1 points, both ends included; the straight
		// delivery from y 240 to 93 visits 148.
		if (swap != 0) {
			if (deltaX > 0) {
				// The swapped delta rebuilds the original end y, so the loop finishes on yf.
				y1 = deltaX + y0;
				minorFixed += x0 << 16;
				for (; y0 <= y1; y0++) {
					recordSample(minorFixed >> 16, y0);
					minorFixed += increment;
					arrowFlag++;
				}
				return;
			}

			y1 = deltaX + y0;
			minorFixed += x0 << 16;
			// Walking downward, increment was divided by a negative count, so subtracting it moves
			// the minor axis the right way.
			for (; y0 >= y1; y0--) {
				recordSample(minorFixed >> 16, y0);
				minorFixed -= increment;
				arrowFlag++;
			}
			return;
		}
		if (deltaX > 0) {
			x1 = deltaX + x0;
			minorFixed += y0 << 16;
			for (; x0 <= x1; x0++) {
				recordSample(x0, minorFixed >> 16);
				minorFixed += increment;
				arrowFlag++;
			}
			return;
		}
		x1 = deltaX + x0;
		minorFixed += y0 << 16;
		for (; x0 >= x1; x0--) {
			recordSample(x0, minorFixed >> 16);
			minorFixed -= increment;
			arrowFlag++;
		}
	}


	/**
	 * Loads the arrow sheet on first use, draws the 57 × 23 base at (90, 200), then overlays the
	 * cell for the given aim.
	 */
	private void drawDirectionArrow(int cell) {
		try {
			if (GameCanvas.directionArrows == null)
				GameCanvas.directionArrows = Image
						.createImage("/Direction_arrows_s60.png");
		} catch (IOException e) {

			e.printStackTrace();
		}

		GameCanvas.graphics.setClip(120 - arrowInset, arrowY, 57, 23);
		GameCanvas.graphics.drawImage(GameCanvas.directionArrows,
				(120 - arrowInset), arrowY, 20);

		GameCanvas.graphics.setClip(120 - arrowInset + arrowSlotX[cell], arrowY
				+ arrowSlotY[cell], arrowWidth[cell],
				arrowHeight[cell]);
		GameCanvas.graphics.drawImage(
				GameCanvas.directionArrows,
				(120 - arrowInset + arrowSlotX[cell] - arrowOffsetX[cell]),
				arrowY + arrowSlotY[cell] - arrowOffsetY[cell], 20);

		GameCanvas.graphics.setClip(0, 0, 240, 320);
	}


	/**
	 * Same drawing as drawDirectionArrow without loading the sheet. The lit cell shows only in the
	 * two lastTick windows before the ball is bowled at 6700 ms, so the aim blinks twice.
	 */
	private void drawArrowIfVisible(int cell) {
		GameCanvas.graphics.setClip(120 - arrowInset, arrowY, 57, 23);
		GameCanvas.graphics.drawImage(GameCanvas.directionArrows,
				(120 - arrowInset), arrowY, 20);
		if ((lastTick >= 5200 && lastTick <= 5700)
				|| (lastTick >= 6000 && lastTick <= 6700)) {
			GameCanvas.graphics.setClip(120 - arrowInset + arrowSlotX[cell], arrowY
					+ arrowSlotY[cell], arrowWidth[cell],
					arrowHeight[cell]);
			GameCanvas.graphics.drawImage(
					GameCanvas.directionArrows,
					(120 - arrowInset + arrowSlotX[cell] - arrowOffsetX[cell]),
					arrowY + arrowSlotY[cell] - arrowOffsetY[cell], 20);
		}
		GameCanvas.graphics.setClip(0, 0, 240, 320);
	}


	/**
	 * While the batting cycle is in its aim stage, blinks the chosen aim. While the player bowls
	 * and no delivery is under way, cycles deliveryAim, so Select bowls whichever arrow is lit.
	 */
	private void updateArrows() {
		if (ballSprite.renderState == 19 || ballSprite.renderState == 23
				|| ballSprite.renderState == 27) {
		} else {
			if (deliveryStage == stageAimed) {

				if (!(ballSprite.renderState == 24
						|| ballSprite.renderState == 27 || ballSprite.renderState == 23
						|| ballSprite.renderState == 20 || ballSprite.renderState == 19)) {
					// deliveryAim 1 draws cell 2 and 2 draws cell 1. The aim and cell numbers
					// are not the same.
					if (deliveryAim == 0)
						drawArrowIfVisible(0);
					if (deliveryAim == 1)
						drawArrowIfVisible(2);
					if (deliveryAim == 2)
						drawArrowIfVisible(1);
				}

			} else if (deliveryStage == 0 && battingChoice == 0) {
				arrowTick++;
				if (arrowTick % 2 == 0) {
					arrowTick = 0;

					// The cycle is phase 0→1→2→3→0 and gives deliveryAim 1, 0, 2, 0. It advances
					// on every second call because of arrowTick % 2.
					if (arrowPhase == 0) {
						deliveryAim = 1;
						arrowPhase = 1;
					} else if (arrowPhase == 1) {
						deliveryAim = 0;
						arrowPhase = 2;
					} else if (arrowPhase == 2) {
						deliveryAim = 2;
						arrowPhase = 3;
					} else {
						deliveryAim = 0;
						arrowPhase = 0;
					}

				}

				if (deliveryAim == 0)
					drawDirectionArrow(0);
				if (deliveryAim == 1)
					drawDirectionArrow(2);
				if (deliveryAim == 2)
					drawDirectionArrow(1);
			}
		}
	}


	/**
	 * While the player bats and the cycle is in its first 5000 ms with nothing in flight, cycles
	 * idleArrow through the same pattern.
	 */
	private void updateArrowsIdle() {
		if (lastTick < 5000 && ballState == 100
				&& nextState == 100
				&& bowlerSprite.state != 1) {
			arrowTick++;
			if (arrowTick % 2 == 0) {
				arrowTick = 0;

				// Same four-phase cycle as updateArrows, but it drives idleArrow, so deliveryAim
				// is left untouched.
				if (arrowPhase == 0) {
					idleArrow = 1;
					arrowPhase = 1;
				} else if (arrowPhase == 1) {
					idleArrow = 0;
					arrowPhase = 2;
				} else if (arrowPhase == 2) {
					idleArrow = 2;
					arrowPhase = 3;
				} else {
					idleArrow = 0;
					arrowPhase = 0;
				}
			}

			if (idleArrow == 0)
				drawDirectionArrow(0);
			if (idleArrow == 1)
				drawDirectionArrow(2);
			if (idleArrow == 2)
				drawDirectionArrow(1);
		}
	}


	/**
	 * Advances and draws the ball for the current ballState state.
	 */
	private void drawBall() {
		if (ballState == 1) {
			GameCanvas.graphics.setColor(255, 255, 255);
			this.dropTick++;
			if (0 == 0) {
				// A delivery advances one point per call. With pathLength 24 it ends when
				// animFrame passes 19, about 20 calls after launch.
				animFrame++;
				this.waitTicks++;
				// The flight ends once animFrame passes pathLength - 5, so the last four entries
				// are never drawn; with pathLength 40 the last index drawn is 35.
				if (animFrame > this.pathLength - 5) {
					// -555 moves ballRect off screen.
					this.ballRect.x = -555;
					this.ballRect.y = -555;
					this.clearBuffers();
					// A straight ball that reaches the end: in gameMode 2, or with the batsman
					// right of maxPosX - 13, the bowled banner (nextState 5) runs; otherwise the
					// ball is over with no banner.
					if (this.deliveryAim == 0) {
						if (gameMode == 2) {
							ballState = 100;
							this.bannerY = this.bannerStartY;
							this.nextState = 5;
						} else if (this.playerSprites.posX > this.playerSprites.maxPosX - 13) {
							ballState = 100;
							this.bannerY = this.bannerStartY;
							this.nextState = 5;
						} else {
							this.handleBallEnd();
							ballState = 100;
						}
					} else if (this.deliveryAim == 1) {
						// Side aims end with no banner.
						this.handleBallEnd();
					} else if (this.deliveryAim == 2) {
						this.handleBallEnd();
					}
					this.dropTick = 0;
					animFrame = 0;
					this.waitTicks = 0;
					return;
				}
			}
			this.ballRect.x = this.pathX[animFrame];
			this.ballRect.y = this.pathY[animFrame] + 4;
			// The first frames are drawn at a fixed height
			if (animFrame <= 9) {
				GameCanvas.graphics.drawImage(GameCanvas.ball, this.pathX[animFrame], 300, 17);
				return;
			}
			GameCanvas.graphics.drawImage(GameCanvas.ball, this.pathX[animFrame], this.pathY[animFrame], 17);
		} else if (ballState != 2 && ballState != 0
				&& (ballState == 4 || ballState == 8 || ballState == 10 || ballState == 3 || ballState == 7
						|| ballState == 9 || ballState == 15 || ballState == 6 || ballState == 5 || ballState == 11)) {
			if (ballState == 9) {
				GameCanvas.graphics.setColor(255, 255, 255);
				// Fielder 1 (fielderTwo) starts before the flight ends at frame 21 or later. Frame 18
				// is always hit exactly, because animFrame starts at 0 and steps by 1 or 2.
				if (animFrame == 18 && (this.markedFielder == 1 || this.markedFielderAlt == 1) && gameMode != 3) {
					this.fielderTwo.frameStep = 0;
					this.fielderTwo.renderState = 10;
					this.fielderTwo.updateFielderAnimation();
				}
				if (animFrame > 20) {
					if (this.fielderTwo.renderState == 10) {
						this.bannerY = this.bannerStartY;
						// When pendingKind is 10 the state of the finished flight (9) is stored in
						// missedBallFielder along with nextState 6.
						if (this.pendingKind == 10) {
							this.nextState = 6;
							this.missedBallStep = 0;
							this.missedBallFielder = 9;
						} else {
							this.nextState = 1;
						}
					} else if (gameMode == 3 && (this.markedFielder == 1 || this.markedFielderAlt == 1)) {
						this.bannerY = this.bannerStartY;
						this.nextState = 7;
					} else {
						this.bannerY = this.bannerStartY;
						this.nextState = 4;
					}
					// showPlayerPopup reads pathX at this frame before clearBuffers wipes it, so
					// this order matters.
					this.showPlayerPopup(animFrame);
					this.clearBuffers();
					ballState = 100;
					this.dropTick = 0;
					animFrame = 0;
					this.waitTicks = 0;
				}
				// The step comes before the draw, so index 0 of the path is never shown.
				if (GameCanvas.isCldc11) {
					animFrame++;
				} else {
					animFrame += 2;
				}
				this.waitTicks++;
				if (gameMode != 5) {
					GameCanvas.graphics.drawImage(GameCanvas.ball, this.pathX[animFrame], this.pathY[animFrame], 17);
					return;
				}
				GameCanvas.graphics.drawImage(GameCanvas.paper, this.pathX[animFrame], this.pathY[animFrame], 17);
			} else if (ballState == 11) {
				// Burst animation drawn from the sprite sheet
				GameCanvas.graphics.setColor(255, 255, 255);
				// Past frame 11 the burst advances only on every sixth call, and each such advance
				// also sets nextState 4. Up to frame 11 it steps every call, with the delay held
				// at 0.
				if (animFrame > 11) {
					this.holdTicks++;
					if (this.holdTicks > 5) {
						this.bannerY = this.bannerStartY;
						this.nextState = 4;
						this.holdTicks = 0;
						animFrame++;
					}
				} else {
					this.holdTicks = 0;
					animFrame++;
				}
				this.waitTicks++;
				// pathLength is 13 here (set by pendingPath 11), so frames 0 to 12 draw and frame
				// 13 ends the burst.
				if (animFrame <= this.pathLength - 1) {
					if (animFrame >= 0 && animFrame <= 1) {
						GameCanvas.graphics.drawImage(GameCanvas.ball, this.originX + this.burstOffsetX[animFrame],
								this.originY + this.burstOffsetY[animFrame], 17);
					} else if (animFrame >= 2 && animFrame <= 7) {
						// The clip cuts one cell out of glassShatter. Shifting the sheet by that
						// cell's source corner places the cell at the clip origin. For example,
						// spriteIndex 1 clips 11x11 and draws the sheet 2 left and 17 up, which
						// shows the cell at (2, 17). Anchor 20 is TOP | LEFT.
						GameCanvas.graphics.setClip(this.originX + this.burstOffsetX[animFrame],
								this.originY + this.burstOffsetY[animFrame], spriteWidths[spriteIndex], spriteHeights[spriteIndex]);
						GameCanvas.graphics.drawImage(GameCanvas.glassShatter,
								this.originX + this.burstOffsetX[animFrame] - spriteOffsetXs[spriteIndex],
								this.originY + this.burstOffsetY[animFrame] - spriteOffsetYs[spriteIndex], 20);
					} else if (animFrame >= 8 && animFrame <= 10) {
						GameCanvas.graphics.setClip(this.originX + this.burstOffsetX[animFrame],
								this.originY + this.burstOffsetY[animFrame], spriteWidths[0], spriteHeights[0]);
						GameCanvas.graphics.drawImage(GameCanvas.glassShatter,
								this.originX + this.burstOffsetX[animFrame] - spriteOffsetXs[0],
								this.originY + this.burstOffsetY[animFrame] - spriteOffsetYs[0], 20);
					} else if (animFrame == 11) {
						GameCanvas.graphics.setClip(this.originX + this.burstOffsetX[animFrame],
								this.originY + this.burstOffsetY[animFrame], spriteWidths[this.frame11Cell],
								spriteHeights[this.frame11Cell]);
						GameCanvas.graphics.drawImage(GameCanvas.glassShatter,
								this.originX + this.burstOffsetX[animFrame] - spriteOffsetXs[this.frame11Cell],
								this.originY + this.burstOffsetY[animFrame] - spriteOffsetYs[this.frame11Cell], 20);
						GameCanvas.graphics.setClip(this.originX + this.burstOffsetX[animFrame] + 15,
								this.originY + this.burstOffsetY[animFrame] + 15, spriteWidths[0], spriteHeights[0]);
						GameCanvas.graphics.drawImage(GameCanvas.glassShatter,
								this.originX + this.burstOffsetX[animFrame] + 15 - spriteOffsetXs[0],
								this.originY + this.burstOffsetY[animFrame] + 15 - spriteOffsetYs[0], 20);
					} else if (animFrame == 12) {
						GameCanvas.graphics.setClip(this.originX + this.burstOffsetX[animFrame],
								this.originY + this.burstOffsetY[animFrame], spriteWidths[this.frame12Cell],
								spriteHeights[this.frame12Cell]);
						GameCanvas.graphics.drawImage(GameCanvas.glassShatter,
								this.originX + this.burstOffsetX[animFrame] - spriteOffsetXs[this.frame12Cell],
								this.originY + this.burstOffsetY[animFrame] - spriteOffsetYs[this.frame12Cell], 20);
					}
					GameCanvas.graphics.setClip(0, 0, 240, 320);
					return;
				}
				ballState = 100;
				animFrame = 0;
			} else if (ballState == 7) {
				GameCanvas.graphics.setColor(255, 255, 255);
				// Steps of 3 pass 18 and 21 and skip 20, so the catch starts at 20 or the first frame
				// past it.
				if (animFrame >= 20 && (this.markedFielder == 0 || this.markedFielderAlt == 0) && gameMode != 3) {
					this.fielderOne.frameStep = 0;
					this.fielderOne.renderState = 10;
					this.fielderOne.updateFielderAnimation();
				}
				if (animFrame > 20) {
					if (this.fielderOne.renderState == 10) {
						this.bannerY = this.bannerStartY;
						if (this.pendingKind == 10) {
							this.nextState = 6;
							this.missedBallStep = 0;
							this.missedBallFielder = 7;
						} else {
							this.nextState = 1;
						}
					} else if (gameMode == 3 && (this.markedFielder == 0 || this.markedFielderAlt == 0)) {
						this.bannerY = this.bannerStartY;
						this.nextState = 7;
					} else {
						this.bannerY = this.bannerStartY;
						this.nextState = 3;
					}
					this.showPlayerPopup(animFrame);
					this.clearBuffers();
					ballState = 100;
					this.dropTick = 0;
					animFrame = 0;
					this.waitTicks = 0;
				}
				if (GameCanvas.isCldc11) {
					// Adding 2 moves animFrame two entries; other devices
					// step three.
					animFrame += 2;
				} else {
					animFrame += 3;
				}
				this.waitTicks++;
				if (gameMode != 5) {
					GameCanvas.graphics.drawImage(GameCanvas.ball, this.pathX[animFrame], this.pathY[animFrame], 17);
					return;
				}
				GameCanvas.graphics.drawImage(GameCanvas.paper, this.pathX[animFrame], this.pathY[animFrame], 17);
			} else if (ballState == 3) {
				GameCanvas.graphics.setColor(255, 255, 255);
				if (!this.bouncing) {
					GameCanvas.graphics.drawImage(GameCanvas.ball, this.targetX, this.targetY, 17);
					return;
				}
				// Adding 2 moves two path entries per call, so a bounce path of
				// pathLength entries lasts about pathLength / 2 calls.
				animFrame += 2;
				this.waitTicks++;
				// A segment ends once animFrame passes pathLength - 1. The next segment is then
				// built from the landing point, or the two-run banner starts when no bounces
				// remain.
				if (animFrame > this.pathLength - 1) {
					this.bouncesLeft--;
					if (this.bouncesLeft == 0) {
						this.bannerY = this.bannerStartY;
						this.nextState = 2;
						this.bouncing = false;
						this.clearBuffers();
					} else {
						// Start the next, shorter bounce from the current landing point
						int nextY = this.targetY + Math.abs(this.originY - this.targetY);
						// From origin (100, 200) and target (90, 230), the new origin is (90, 236)
						// and the new target is (80 + 5, 260 - 5) = (85, 255).
						int nextX = this.targetX - Math.abs(this.originX - this.targetX);
						this.originX = this.targetX;
						this.originY = this.targetY + 6;
						this.targetX = nextX + 5;
						this.targetY = nextY - 5;
						this.curveOffset -= 5;
						this.ballSpeed = 2;
						// durationCut 45 gives duration 30, so the curve reaches its end at the
						// 11th point.
						this.durationCut = 45;
						this.setBallPath(this.bouncesLeft);
					}
					this.dropTick = 0;
					animFrame = 0;
					this.waitTicks = 0;
				}
				if (this.bouncing) {
					if (this.bouncesLeft == 1) {
						// On the last bounce, with one bounce left, the ball follows altX and
						// altY instead of pathX and pathY.
						GameCanvas.graphics.drawImage(GameCanvas.ball, this.altX[animFrame], this.altY[animFrame], 17);
					} else {
						GameCanvas.graphics.drawImage(GameCanvas.ball, this.pathX[animFrame], this.pathY[animFrame], 17);
					}
				} else {
					GameCanvas.graphics.drawImage(GameCanvas.ball, this.targetX, this.targetY, 17);
				}
			} else {
				if (ballState == 6) {
					GameCanvas.graphics.setColor(255, 255, 255);
					if (this.bouncing) {
						animFrame += 2;
						this.waitTicks++;
						if (animFrame > this.pathLength - 1) {
							this.bouncesLeft--;
							if (this.bouncesLeft == 0) {
								this.bannerY = this.bannerStartY;
								this.nextState = 2;
								this.bouncing = false;
								this.clearBuffers();
							} else {
								int nextY = this.targetY + Math.abs(this.originY - this.targetY);
								int nextX = this.targetX - Math.abs(this.originX - this.targetX);
								this.originX = this.targetX;
								this.originY = this.targetY;
								this.targetX = nextX + 5;
								this.targetY = nextY - 5;
								this.curveOffset -= 3;
								// If the computed target lands right of the new origin, it is
								// moved 2 px left of it, so each bounce keeps moving left.
								if (this.originX < this.targetX) {
									this.targetX = this.originX - 2;
								}
								this.ballSpeed = 2;
								// From 2 bounces left, durationCut 30 (duration 45) shortens the
								// last segments; before that the launch value stays in force.
								if (this.bouncesLeft == 2) {
									this.durationCut = 30;
								}
								this.setBallPath(this.bouncesLeft);
							}
							this.dropTick = 0;
							animFrame = 0;
							this.waitTicks = 0;
						}
						if (this.bouncing) {
							if (this.bouncesLeft == 0) {
								GameCanvas.graphics.drawImage(GameCanvas.ball, this.altX[animFrame], this.altY[animFrame], 17);
								return;
							}
							GameCanvas.graphics.drawImage(GameCanvas.ball, this.pathX[animFrame], this.pathY[animFrame], 17);
							return;
						}
					} else {
						GameCanvas.graphics.drawImage(GameCanvas.ball, this.targetX, this.targetY, 17);
					}
					return;
				}
				if (ballState != 15) {
					if (ballState == 5) {
						GameCanvas.graphics.setColor(255, 255, 255);
						if (this.bouncing) {
							animFrame += 2;
							this.waitTicks++;
							if (animFrame > this.pathLength - 1) {
								this.bouncesLeft--;
								if (this.bouncesLeft == 0) {
									this.bannerY = this.bannerStartY;
									this.nextState = 2;
									this.bouncing = false;
									this.clearBuffers();
								} else {
									// Mirror of state 6, moving right: origin (100, 200) and
									// target (112, 242) give the new origin (112, 242) and target
									// (119, 279).
									int nextY = this.targetY + Math.abs(this.originY - this.targetY);
									int nextX = this.targetX + Math.abs(this.originX - this.targetX);
									this.originX = this.targetX;
									this.originY = this.targetY;
									this.targetX = nextX - 5;
									this.targetY = nextY - 5;
									this.curveOffset -= 3;
									if (this.originX > this.targetX) {
										this.targetX = this.originX + 2;
									}
									this.ballSpeed = 2;
									if (this.bouncesLeft == 2) {
										this.durationCut = 30;
									}
									this.setBallPath(this.bouncesLeft);
								}
								this.dropTick = 0;
								animFrame = 0;
								this.waitTicks = 0;
							}
							if (this.bouncing) {
								if (this.bouncesLeft == 0) {
									GameCanvas.graphics.drawImage(GameCanvas.ball, this.altX[animFrame], this.altY[animFrame], 17);
									return;
								}
								GameCanvas.graphics.drawImage(GameCanvas.ball, this.pathX[animFrame], this.pathY[animFrame], 17);
								return;
							}
						} else {
							GameCanvas.graphics.drawImage(GameCanvas.ball, this.targetX, this.targetY, 17);
						}
						return;
					}
					if (ballState == 4) {
						GameCanvas.graphics.setColor(255, 255, 255);
						if (!this.bouncing) {
							GameCanvas.graphics.drawImage(GameCanvas.ball, this.targetX, this.targetY, 17);
							return;
						}
						this.dropTick++;
						if (0 == 0) {
							animFrame += 2;
							this.waitTicks++;
							if (animFrame > this.pathLength - 1) {
								this.bouncesLeft--;
								if (this.bouncesLeft == 0) {
									this.bannerY = this.bannerStartY;
									this.nextState = 2;
									this.bouncing = false;
									this.clearBuffers();
								} else {
									// Mirror of state 3: origin (100, 200) and target (113, 230)
									// give the new origin (113, 236) and target (121, 255).
									int nextY = this.targetY + Math.abs(this.originY - this.targetY);
									int nextX = this.targetX + Math.abs(this.originX - this.targetX);
									this.originX = this.targetX;
									this.originY = this.targetY + 6;
									this.targetX = nextX - 5;
									this.targetY = nextY - 5;
									this.curveOffset -= 5;
									this.ballSpeed = 2;
									this.durationCut = 45;
									this.setBallPath(this.bouncesLeft);
								}
								this.dropTick = 0;
								animFrame = 0;
								this.waitTicks = 0;
							}
						}
						if (this.bouncing) {
							if (this.bouncesLeft == 1) {
								GameCanvas.graphics.drawImage(GameCanvas.ball, this.altX[animFrame], this.altY[animFrame], 17);
							} else {
								GameCanvas.graphics.drawImage(GameCanvas.ball, this.pathX[animFrame], this.pathY[animFrame], 17);
							}
						} else {
							GameCanvas.graphics.drawImage(GameCanvas.ball, this.targetX, this.targetY, 17);
						}
					} else if (ballState == 8) {
						GameCanvas.graphics.setColor(255, 255, 255);
						this.dropTick++;
						this.dropTick++;
						if (0 == 0) {
							// Other devices step 3 early in the flight (below frame 15), then 2.
							if (GameCanvas.isCldc11) {
								animFrame += 2;
							} else if (animFrame < 15) {
								animFrame += 3;
							} else {
								animFrame += 2;
							}
							// This trigger and the end check below use the same animFrame > 20
							// threshold. When fielder 3 is marked, the end check in the same call
							// reads the renderState just set here.
							if (animFrame > 20 && (this.markedFielder == 3 || this.markedFielderAlt == 3) && gameMode != 3) {
								this.fielderFour.frameStep = 0;
								this.fielderFour.renderState = 15;
								this.fielderFour.updateFielderAnimation();
							}
							if (animFrame > 20) {
								if (this.fielderFour.renderState == 15) {
									this.bannerY = this.bannerStartY;
									if (this.pendingKind == 10) {
										this.nextState = 6;
										this.missedBallStep = 0;
										this.missedBallFielder = 8;
									} else {
										this.nextState = 1;
									}
								} else if (gameMode == 3 && (this.markedFielder == 3 || this.markedFielderAlt == 3)) {
									this.bannerY = this.bannerStartY;
									this.nextState = 7;
								} else {
									this.bannerY = this.bannerStartY;
									this.nextState = 3;
								}
								this.showPlayerPopup(animFrame);
								this.clearBuffers();
								ballState = 100;
								this.dropTick = 0;
								animFrame = 0;
								this.waitTicks = 0;
							}
							this.waitTicks++;
						}
						if (gameMode != 5) {
							GameCanvas.graphics.drawImage(GameCanvas.ball, this.pathX[animFrame], this.pathY[animFrame], 17);
							return;
						}
						GameCanvas.graphics.drawImage(GameCanvas.paper, this.pathX[animFrame], this.pathY[animFrame], 17);
					} else if (ballState == 10) {
						GameCanvas.graphics.setColor(255, 255, 255);
						this.dropTick++;
						if (GameCanvas.isCldc11) {
							animFrame++;
						} else {
							animFrame += 2;
						}
						// The catch needs animFrame to equal 20 exactly; steps of 1 or 2 from 0
						// always land on it.
						if (animFrame == 20 && (this.markedFielder == 2 || this.markedFielderAlt == 2) && gameMode != 3) {
							this.fielderThree.frameStep = 0;
							this.fielderThree.renderState = 15;
							this.fielderThree.updateFielderAnimation();
						}
						if (animFrame > 20) {
							if (this.fielderThree.renderState == 15) {
								this.bannerY = this.bannerStartY;
								if (this.pendingKind == 10) {
									this.nextState = 6;
									this.missedBallStep = 0;
									this.missedBallFielder = 10;
								} else {
									this.nextState = 1;
								}
							} else if (gameMode == 3 && (this.markedFielder == 2 || this.markedFielderAlt == 2)) {
								this.bannerY = this.bannerStartY;
								this.nextState = 7;
							} else {
								this.bannerY = this.bannerStartY;
								this.nextState = 4;
							}
							this.showPlayerPopup(animFrame);
							this.clearBuffers();
							ballState = 100;
							this.dropTick = 0;
							animFrame = 0;
							this.waitTicks = 0;
						}
						this.waitTicks++;
						if (gameMode == 5) {
							GameCanvas.graphics.drawImage(GameCanvas.paper, this.pathX[animFrame], this.pathY[animFrame], 17);
							return;
						}
						GameCanvas.graphics.drawImage(GameCanvas.ball, this.pathX[animFrame], this.pathY[animFrame], 17);
					}
				}
			}
		}
	}


	/**
	 * Steps along curveXs/curveYs before the end check, so index 16 is never drawn: the last index
	 * drawn is 15 with step 1, or 14 with step 2.
	 */
	private void drawThrowLeft() {
		GameCanvas.graphics.setColor(255, 255, 255);
		dropTick++;
		if (GameCanvas.isCldc11) {
			throwIndex++;
		} else {
			throwIndex += 2;
		}
		if (throwIndex >= 16) {
			showHitPopup(throwIndex);
			clearCurveBuffers();
			fielderThrow = 100;
			dropTick = 0;
			throwIndex = 0;
			waitTicks = 0;
			return;
		}
		waitTicks++;
		GameCanvas.graphics.drawImage(GameCanvas.paper, curveXs[throwIndex] - 5, curveYs[throwIndex], 17);
	}


	private void drawThrowRight() {
		GameCanvas.graphics.setColor(255, 255, 255);
		// Checks before stepping, unlike drawThrowLeft, so this draws one step further along
		// curveXs/curveYs: index 16 on every device.
		if (throwIndex >= 16) {
			showHitPopup(throwIndex);
			clearCurveBuffers();
			fielderThrow = 100;
			dropTick = 0;
			throwIndex = 0;
			waitTicks = 0;
			return;
		}
		if (GameCanvas.isCldc11) {
			throwIndex++;
		} else {
			throwIndex += 2;
		}
		waitTicks++;
		GameCanvas.graphics.drawImage(GameCanvas.paper, curveXs[throwIndex] + 5, curveYs[throwIndex], 17);
	}


	/**
	 * Checks before stepping by 2 or 3, so the last drawn index is 18, for example 0, 3, ..., 15,
	 * 18. This means curveXs and curveYs need at least 19 entries.
	 */
	private void drawFastThrowLeft() {
		GameCanvas.graphics.setColor(255, 255, 255);
		if (throwIndex >= 18) {
			showHitPopup(throwIndex);
			clearCurveBuffers();
			fielderThrow = 100;
			dropTick = 0;
			throwIndex = 0;
			waitTicks = 0;
			return;
		}
		if (GameCanvas.isCldc11) {
			// Adding 2 moves throwIndex two entries; other devices step
			// three.
			throwIndex += 2;
		} else {
			throwIndex += 3;
		}
		waitTicks++;
		GameCanvas.graphics.drawImage(GameCanvas.paper, curveXs[throwIndex] - 5, curveYs[throwIndex], 17);
	}


	/**
	 * Mirror of drawFastThrowLeft, drawing 5 px right of the curve.
	 */
	private void drawFastThrowRight() {
		GameCanvas.graphics.setColor(255, 255, 255);
		if (throwIndex >= 18) {
			showHitPopup(throwIndex);
			clearCurveBuffers();
			fielderThrow = 100;
			dropTick = 0;
			throwIndex = 0;
			waitTicks = 0;
			return;
		}
		if (GameCanvas.isCldc11) {
			throwIndex += 2;
		} else {
			throwIndex += 3;
		}
		waitTicks++;
		GameCanvas.graphics.drawImage(GameCanvas.paper, curveXs[throwIndex] + 5, curveYs[throwIndex], 17);
	}


                /**
                 * Draws the popup at ball point index and settles the catch for the sprite chosen
                 * by ballState. Outside mode 5 it only loads the images.
                 */
                private void showPlayerPopup(int index) {

                        // The images are shared on GameCanvas and loaded once. If loading fails, the
                        // field stays null and loading is tried again on the next call.
                        try {
                                if (GameCanvas.popUpText == null) {
                                        GameCanvas.popUpText = Image.createImage("/PopUpText.png");
                                }
                                if (GameCanvas.popUpTextFlipped == null) {
                                        GameCanvas.popUpTextFlipped = Image.createImage("/PopUpText_flip.png");
                                }
                        } catch (IOException ex) {
                                ex.printStackTrace();
                        }

                        if (gameMode == 5) {
                                // The 16 × 21 clip around the ball shows the PopUpText cell whose
                                // corner is at (92, 16) in the sheet.
                                GameCanvas.graphics.setClip(pathX[index] - 9, pathY[index] - 8, 16, 21);
                                GameCanvas.graphics.drawImage(GameCanvas.popUpText, pathX[index] - 9 - 92, pathY[index] - 8 - 16, 20);
                                GameCanvas.graphics.setClip(0, 0, 240, 320);
                                // Anchor 17 is TOP|HCENTER, so the hitEffect image is centred
                                // horizontally on the ball x.
                                GameCanvas.graphics.drawImage(GameCanvas.hitEffect, pathX[index], pathY[index], 17);

                                // lastPointIndex 2 frees the aim cursor once the paper lands.
                                lastPointIndex = 2;
                                // Each ballState from 7 to 10 pairs one sprite with one fielder
                                // index: 7 with fielderOne and 0, 9 with fielderTwo and 1, 10
                                // with fielderThree and 2, and 8 with fielderFour and 3. Any other
                                // value changes no sprite and only restarts the timer below.
                                if (ballState == 7) {
                                        // A catch counts only while the sprite is in its ready
                                        // state: 11 for this sprite and fielderTwo, 16 for the
                                        // other two. paperHits rises only if the active fielder is
                                        // the one paired with this sprite, but the sprite moves on
                                        // to its next state either way.
                                        if (fielderOne.renderState == 11) {

                                                if (activeFielder == 0) {
                                                        paperHits++;
                                                        bannerY = bannerStartY;
                                                        nextState = 7;
                                                }

                                                fielderOne.frameStep = 0;
                                                fielderOne.renderState = 9;

                                        } else {
                                                // A paper that meets a fielder outside its ready
                                                // pose makes the active fielder throw back at once,
                                                // as if its strike delay had passed.
                                                bonusDone = 1;
                                                startFielderThrow(activeFielder);
                                                defenderPhase = 3;
                                        }
                                } else if (ballState == 9) {
                                        if (fielderTwo.renderState == 11) {

                                                if (activeFielder == 1) {
                                                        paperHits++;
                                                        bannerY = bannerStartY;
                                                        nextState = 7;
                                                }

                                                fielderTwo.frameStep = 0;
                                                fielderTwo.renderState = 9;

                                        } else {
                                                bonusDone = 1;
                                                startFielderThrow(activeFielder);
                                                defenderPhase = 3;
                                        }
                                } else if (ballState == 10) {
                                        if (fielderThree.renderState == 16) {

                                                if (activeFielder == 2) {
                                                        paperHits++;
                                                        bannerY = bannerStartY;
                                                        nextState = 7;
                                                }

                                                fielderThree.frameStep = 0;
                                                fielderThree.renderState = 14;

                                        } else {
                                                bonusDone = 1;
                                                startFielderThrow(activeFielder);
                                                defenderPhase = 3;
                                        }
                                } else if (ballState == 8) {
                                        if (fielderFour.renderState == 16) {

                                                if (activeFielder == 3) {
                                                        paperHits++;
                                                        bannerY = bannerStartY;
                                                        nextState = 7;
                                                }

                                                fielderFour.frameStep = 0;
                                                fielderFour.renderState = 14;

                                        } else {
                                                bonusDone = 1;
                                                startFielderThrow(activeFielder);
                                                defenderPhase = 3;
                                        }
                                }

                                // Restarting the timer here means the next phase's elapsed time is
                                // counted from this popup, whatever ballState was.
                                cycleElapsed = 0L;
                                cycleStart = System.currentTimeMillis();
                                defenderPhase = 1;
                        }


                }


                /**
                 * Draws the mode-5 popup at curve point index, then restarts playerSprites in state
                 * 28 from its first frame.
                 */
                private void showHitPopup(int index) {
                        if (gameMode == 5) {

                                try {
                                        if (GameCanvas.popUpText == null) {
                                                GameCanvas.popUpText = Image.createImage("/PopUpText.png");
                                        }
                                        if (GameCanvas.popUpTextFlipped == null) {
                                                GameCanvas.popUpTextFlipped = Image.createImage("/PopUpText_flip.png");
                                        }
                                } catch (IOException ex) {
                                        ex.printStackTrace();
                                }

                                GameCanvas.graphics.setClip(curveXs[index] - 9, curveYs[index] - 8, 16, 21);
                                GameCanvas.graphics.drawImage(GameCanvas.popUpText, curveXs[index] - 9 - 92, curveYs[index] - 8 - 16, 20);
                                GameCanvas.graphics.setClip(0, 0, 240, 320);
                                GameCanvas.graphics.drawImage(GameCanvas.hitEffect, curveXs[index], curveYs[index], 17);

                                // bonusDone 2 lets the player throw again.
                                bonusDone = 2;
                                playerSprites.frameStep = 0;
                                playerSprites.renderState = 28;
                        }



                }


                /**
                 * Draws the help text page for the current gameMode, with a loading bar until
                 * loading ends and then the page counter and footer.
                 */
                private void drawGameText() {
                        String s = GameCanvas.loadText(0, "/gameText/InterfaceStr");
                        clearScreen();
                        if (gameMode == 1) {
                                // Labels are loaded once and kept in GameCanvas.menuLabels. While that
                                // field is non-null, a change of gameMode keeps showing the old
                                // set.
                                if (GameCanvas.menuLabels == null) {
                                        GameCanvas.menuLabels = GameCanvas.loadTextArray(0, "/gameText/IngameStringArray");
                                }

                                drawMessagePanel(2);
                        } else if (gameMode == 0) {

                                if (GameCanvas.menuLabels == null) {
                                        GameCanvas.menuLabels = GameCanvas.loadTextArray(6, "/gameText/IngameStringArray");
                                        // The target is joined to label 3 only when the labels
                                        // load, so it shows scoreTotal as it was at that moment.
                                        GameCanvas.menuLabels[3] = scoreTotal + " " + GameCanvas.menuLabels[3];

                                }
                                drawMessagePanel(1);

                        } else if (gameMode == 2) {
                                GameCanvas.drawBackdrop();
                                GameCanvas.drawPaperSlip("Strike Basket");

                                if (GameCanvas.menuLabels == null) {
                                        GameCanvas.menuLabels = GameCanvas.loadTextArray(1, "/gameText/IngameStringArray");
                                }
                        } else if (gameMode == 4) {
                                GameCanvas.drawBackdrop();
                                GameCanvas.drawPaperSlip("Quick Fire");

                                if (GameCanvas.menuLabels == null) {
                                        GameCanvas.menuLabels = GameCanvas.loadTextArray(4, "/gameText/IngameStringArray");
                                }
                        } else if (gameMode == 3) {
                                GameCanvas.drawBackdrop();
                                GameCanvas.drawPaperSlip("Hit me ");

                                if (GameCanvas.menuLabels == null) {
                                        GameCanvas.menuLabels = GameCanvas.loadTextArray(2, "/gameText/IngameStringArray");
                                }
                        } else if (gameMode == 5) {
                                GameCanvas.drawBackdrop();
                                GameCanvas.drawPaperSlip("Paper war");

                                if (GameCanvas.menuLabels == null) {
                                        GameCanvas.menuLabels = GameCanvas.loadTextArray(3, "/gameText/IngameStringArray");
                                }
                        } else if (gameMode == 6) {
                                GameCanvas.drawBackdrop();

                                GameCanvas.drawPaperSlip("Jump ball");

                                if (GameCanvas.menuLabels == null) {
                                        GameCanvas.menuLabels = GameCanvas.loadTextArray(5, "/gameText/IngameStringArray");
                                }
                        }
                        GameCanvas.graphics.setClip(0, 0, 240, 320);
                        // pageCount is the ceiling of labels / itemsPerPage: 10 labels at 8 per
                        // page give 2 pages.
                        if (GameCanvas.menuLabels.length % GameCanvas.itemsPerPage == 0) {
                                GameCanvas.pageCount = (byte) (GameCanvas.menuLabels.length / GameCanvas.itemsPerPage);
                        } else
                        {
                                GameCanvas.pageCount = (byte) (GameCanvas.menuLabels.length / GameCanvas.itemsPerPage + 1);
                        }
                        // Both finish and the page count use GameCanvas.itemsPerPage as it stands before
                        // the loop below sets it to 7 or 8.
                        int finish;
                        // finish is one past the page's last label: page 1 of 10 labels at 8 per
                        // page covers labels 8 and 9.
                        if (GameCanvas.pageIndex * GameCanvas.itemsPerPage + GameCanvas.itemsPerPage < GameCanvas.menuLabels.length) {
                                finish = GameCanvas.itemsPerPage * GameCanvas.pageIndex + GameCanvas.itemsPerPage;
                        } else {
                                finish = GameCanvas.menuLabels.length;
                        }
                        int count = 0;

                        try {

                                if (gameMode < 2) {
                                        GameCanvas.itemsPerPage = 7;
                                        for (int i = GameCanvas.pageIndex * GameCanvas.itemsPerPage; i < finish; i++) {
                                                GameCanvas.drawFontText(GameCanvas.menuLabels[i], 60, 92 + count * 14, GameCanvas.graphics, 2, 1);
                                                count++;
                                        }
                                } else {
                                        GameCanvas.itemsPerPage = 8;
                                        for (int i = GameCanvas.pageIndex * GameCanvas.itemsPerPage; i < finish; i++) {
                                                GameCanvas.drawFontText(GameCanvas.menuLabels[i], 40, 91 + count * 22, GameCanvas.graphics, 2, 2);
                                                count++;

                                        }

                                }
                        }
                        catch (Exception e) {
                                System.out.println("error in ghalp text" + e);

                        }

                        // loading bar is shown until loading completes
                        if (GameCanvas.loadStep < 10) {
                                if (gameMode < 2) {
                                        GameCanvas.graphics.setColor(61, 252, 250);
                                        // The bar grows 10 px per load step, up to 90 px at step
                                        // 9.
                                        GameCanvas.graphics.fillRect(75, 247, GameCanvas.loadStep * 10, 2);
                                } else {
                                        GameCanvas.graphics.setColor(61, 252, 250);
                                        GameCanvas.graphics.fillRect(75, 287, GameCanvas.loadStep * 10, 2);
                                }

                        } else {
                                if (GameCanvas.pageCount != 1) //if 1 - nothing
                                {
                                        GameCanvas.drawPageArrows();
                                        String pageText = (GameCanvas.pageIndex + 1) + "/" + GameCanvas.pageCount;
                                        GameCanvas.drawTextWithColor(pageText, 17, 281, 20, 2);
                                }
                                if (gameMode < 2) {

                                        GameCanvas.drawDialogFooter(s, "", 4, 1, 1);
                                } else {

                                        GameCanvas.drawFooter(s, "", 4);
                                }
                        }


                }


                /**
                 * Fills the whole 240 × 320 screen with black.
                 */
                static void clearScreen() {
                        GameCanvas.graphics.setColor(0);
                        GameCanvas.graphics.fillRect(0, 0, 240, 320);

                }


                /**
                 * Draws the results panel. message picks the text: 1, 2 and 7 to 11 are speech-bubble
                 * lines, 3 to 6 and 12 are blinking result lines.
                 */
                final void drawMessagePanel(int message) {
                        try {
                                if (GameCanvas.screenImage == null) {
                                        GameCanvas.screenImage = Image.createImage("/InterfaceImg/screen.png");
                                }
                        } catch (IOException ex) {
                                ex.printStackTrace();
                        }

                        GameCanvas.graphics.drawImage(GameCanvas.screenImage, panelX, panelY, 20);



                        GameCanvas.graphics.setColor(2434341);
                        GameCanvas.graphics.fillRect(0, bandY, 240, bandHeight);
                        // The receptionist image is anchored to the bottom of the 320 px screen.
                        GameCanvas.graphics.drawImage(GameCanvas.receptionist, 0, 320 - GameCanvas.receptionist.getHeight(), 20);
                        // Bubble coordinates are relative to (44, 108), so the bubble lands at
                        // (139, 168).
                        GameCanvas.graphics.translate(44, 108);

                        // blinkTick runs from 1 to 11 and then resets, so the blinking text below
                        // is visible on 7 of every 11 calls.
                        blinkTick++;
                        if (message == 1) {

                                drawSpeechBubble(0xffffff, labelX, labelY, labelWidth, labelHeight);
                                GameCanvas.drawFontText("All The", labelX + 2, labelY + 5, GameCanvas.graphics, 17, 2);
                                GameCanvas.drawFontText("best.", labelX + 2, labelY + 15, GameCanvas.graphics, 17, 2);
                        } else if (message == 2) {
                                drawSpeechBubble(0xffffff, labelX, labelY, labelWidth, labelHeight);
                                GameCanvas.drawFontText("All The", labelX + 2, labelY + 5, GameCanvas.graphics, 17, 2);
                                GameCanvas.drawFontText("best guys!!", labelX + 2, labelY + 15, GameCanvas.graphics, 17, 2);
                        } else if (message == 7) {
                                drawSpeechBubble(0xffffff, labelX, labelY, labelWidth, labelHeight);
                                GameCanvas.drawFontText("Select", labelX + 2, labelY + 5, GameCanvas.graphics, 17, 2);
                        } else if (message == 8) {
                                drawSpeechBubble(0xffffff, labelX, labelY, labelWidth, labelHeight);
                                GameCanvas.drawFontText("You Lose ", labelX + 2, labelY + 5, GameCanvas.graphics, 17, 2);
                                GameCanvas.drawFontText("the toss!!", labelX + 2, labelY + labelWidth / 2 + 15, GameCanvas.graphics, 17, 2);
                        } else if (message == 9) {
                                drawSpeechBubble(0xffffff, labelX, labelY, labelWidth, labelHeight);
                                GameCanvas.drawFontText("opponent", labelX + 2, labelY + 5, GameCanvas.graphics, 17, 2);
                                GameCanvas.drawFontText("bats.", labelX + 2, labelY + 15, GameCanvas.graphics, 17, 2);
                        } else if (message == 10) {
                                drawSpeechBubble(0xffffff, labelX, labelY, labelWidth, labelHeight);
                                GameCanvas.drawFontText("opponent", labelX + 2, labelY + 5, GameCanvas.graphics, 17, 2);
                                GameCanvas.drawFontText("bowls.", labelX + 2, labelY + 15, GameCanvas.graphics, 17, 2);
                        } else if (message == 11) {
                                drawSpeechBubble(0xffffff, labelX, labelY, labelWidth, labelHeight);
                                 GameCanvas.drawFontText("You Win ", labelX + 2, labelY + 5, GameCanvas.graphics, 17, 2);
                                 GameCanvas.drawFontText("the toss!!", labelX + 2, labelY + 15, GameCanvas.graphics, 17, 2);
                        }
                        GameCanvas.graphics.translate(-44, -108);

                        // result text blinks: shown only during the first part of each blinkTick cycle
                        GameCanvas.graphics.translate(0, 57);
                        // message values 3, 4, 5 and 12 show a win message and 6 shows a loss. The
                        // bubble values handled above draw nothing here.
                        if ((message == 3) && (blinkTick < 8)) {
                                GameCanvas.drawFontText("You Win!!", 120, panelY + panelHeight / 2 - 5, GameCanvas.graphics, 1, 1);
                                GameCanvas.drawFontText("Can you beat next?", 120, panelY + panelHeight / 2 + 10, GameCanvas.graphics, 1, 1);
                        } else if ((message == 4) && (blinkTick < 8)) {
                                GameCanvas.drawFontText("You Win!!", 120, panelY + panelHeight / 2 - 5, GameCanvas.graphics, 1, 1);
                                GameCanvas.drawFontText("Can you beat next?", 120, panelY + panelHeight / 2 + 10, GameCanvas.graphics, 1, 1);
                        } else if ((message == 5) && (blinkTick < 8)) {
                                GameCanvas.drawFontText("You Win!!", 120, panelY + panelHeight / 2 - 5, GameCanvas.graphics, 1, 1);
                                GameCanvas.drawFontText("Can you beat next?", 120, panelY + panelHeight / 2 + 10, GameCanvas.graphics, 1, 1);
                        } else if ((message == 6) && (blinkTick < 8)) {
                                GameCanvas.drawFontText("You loose!!", 120, panelY + panelHeight / 2 - 5, GameCanvas.graphics, 1, 1);
                                GameCanvas.drawFontText("", 120, panelY + panelHeight / 2 + 10, GameCanvas.graphics, 1, 1);
                                GameCanvas.drawFontText("Try again?", 120, panelY + panelHeight / 2 + 25, GameCanvas.graphics, 1, 1);
                        } else if ((message == 12) && (blinkTick < 8)) {
                                GameCanvas.drawFontText("You Win!!", 120, panelY + panelHeight / 2 - 5, GameCanvas.graphics, 1, 1);

                        }
                        GameCanvas.graphics.translate(0, -57);
                        if (blinkTick > 10) {
                                blinkTick = 0;
                        }

                }


                // always drawn in white; the color argument is not used
                private static void drawSpeechBubble(int color, int x, int y, int w, int h) {

                        GameCanvas.graphics.setColor(0xffffff);
                        GameCanvas.graphics.fillRect(x, y, w, h);

                        // A triangle reaching 10 px left of the bubble's top-left corner forms its
                        // tail.
                        GameCanvas.graphics.fillTriangle(x - 10, y + 8, x, y, x, y + 8);
                }


                private void updateAnimation() {
                        animTick++;
                        // activeIndex is re-rolled once every 21 calls, because animTick
                        // counts from 1 to 21 before it resets.
                        if (animTick > 20) {
                                animTick = 0;
                                if (sceneState == 7) {
                                        activeIndex = GameCanvas.randomInRange(0, 1);
                                } else if (sceneState == 8) {
                                        activeIndex = GameCanvas.randomInRange(3, 4);
                                }
                                GameCanvas.randomInRange(0, 3);

                        }
                        // Keeps activeIndex in range for the scene, whatever
                        // randomInRange returned: 0 or 1 for sceneState 7, and at least 2 for
                        // sceneState 8.
                        if (sceneState == 7 && activeIndex > 1) {
                                activeIndex = 0;
                        } else if (sceneState == 8 && activeIndex < 2) {
                                activeIndex = 3;
                        }
                }


                private void drawWinScreen() {
                        try {
                                if (GameCanvas.winImage == null) {
                                        GameCanvas.winImage = Image.createImage("/win.png");
                                }
                        } catch (Exception ex) {
                                System.out.println("problem in loading of lose image" + ex);
                        }
                        if (gameMode < 2) {
                                drawBackground();
                                // In this branch gameMode is 0 or 1, so these three checks always
                                // pass.
                                if (gameMode != 2 && gameMode != 6) {
                                        drawBatsman();
                                }
                                if (gameMode != 5 && gameMode != 6) {
                                        drawBowler();
                                }
                                if (gameMode != 6) {
                                        drawFielders();
                                }
                                // resultX and resultY give the image's top-left corner.
                                // resetState starts them at (-176, 115), so the image begins left
                                // of the screen.
                                GameCanvas.graphics.drawImage(GameCanvas.winImage, resultX, resultY, 20);
                                drawCrowdFrames();
                                // selection 1 shows the centre label from entry 1; drawLoseScreen
                                // passes 0 to use entry 0.
                                drawSoftkeys(1);
                                updateAnimation();
                        } else {

                                clearScreen();
                                if ((gameMode == 2) || (gameMode == 3) || (gameMode == 4)) {

                                        drawMessagePanel(3);
                                        GameCanvas.drawDialogFooter("Next", "Back", 3, 1, 1);
                                } else if (gameMode == 5) {
                                        // Below level 4 the panel shows character 4, unlocked by
                                        // this win. From level 4 on, only the final message is shown.
                                        if (GameCanvas.challengeLevel < 4) {
                                                drawMessagePanel(4);
                                                playerSprites.posX = panelX + 64;
                                                playerSprites.posY = panelY + 28;
                                                selectedPlayer = 4;
                                                playerSprites.renderState = 29;
                                                drawBatsman();
                                        } else {
                                                drawMessagePanel(12);
                                        }

                                        GameCanvas.drawDialogFooter("Next", "Back", 3, 1, 1);
                                } else if (gameMode == 6) {
                                        drawMessagePanel(5);

                                        // In mode 6 the win text (message 5) is always drawn, and from
                                        // level 6 on the final message is drawn over it.
                                        if (GameCanvas.challengeLevel < 6) {
                                                playerSprites.posX = panelX + 64;
                                                playerSprites.posY = panelY + 28;
                                                selectedPlayer = 2;
                                                playerSprites.renderState = 29;
                                                drawBatsman();
                                        } else {
                                                drawMessagePanel(12);
                                        }
                                        GameCanvas.drawDialogFooter("Menu", "Back", 3, 1, 1);

                                }
                        }
                }


                /**
                 * Draws the centre label at y 283, centred on x 120 (entry 1 is 84 wide, so it
                 * starts at 78), and the two corner labels at (5, 303) and (215, 303).
                 */
                private void drawSoftkeys(int selection) {

                        try {
                                if (GameCanvas.softkeyText == null) {
                                        GameCanvas.softkeyText = Image.createImage("/Softkey_text.png");
                                }
                        } catch (IOException ex) {
                                ex.printStackTrace();
                        }

                        if (selection == 1) {
                                GameCanvas.graphics.setClip(120 - buttonWidths[1] / 2, 283, buttonWidths[1], buttonHeights[1]);
                                GameCanvas.graphics.drawImage(GameCanvas.softkeyText, 120 - buttonWidths[1] / 2 - buttonXs[1], 283 - buttonYs[1], 20);
                        } else {
                                GameCanvas.graphics.setClip(120 - buttonWidths[0] / 2, 283, buttonWidths[0], buttonHeights[0]);
                                GameCanvas.graphics.drawImage(GameCanvas.softkeyText, 120 - buttonWidths[0] / 2 - buttonXs[0], 283 - buttonYs[0], 20);
                        }



                        GameCanvas.graphics.setClip(5, 303, buttonWidths[2], buttonHeights[2]);
                        GameCanvas.graphics.drawImage(GameCanvas.softkeyText, 5 - buttonXs[2], 303 - buttonYs[2], 20);
                        GameCanvas.graphics.setClip(215, 303, buttonWidths[3], buttonHeights[3]);
                        GameCanvas.graphics.drawImage(GameCanvas.softkeyText, 215 - buttonXs[3], 303 - buttonYs[3], 20);
                        GameCanvas.graphics.setClip(0, 0, 240, 320);


                }


                /**
                 * Loss counterpart of drawWinScreen. Modes 0 and 1 get the sliding lose image over
                 * the field; the challenges get the blinking loss panel with Yes and No.
                 */
                private void drawLoseScreen() {
                        if (gameMode < 2) {
                                drawBackground();


                                if (gameMode != 2 && gameMode != 6) {
                                        drawBatsman();
                                }

                                if (gameMode != 5 && gameMode != 6) {
                                        drawBowler();
                                }
                                if (gameMode != 6) {
                                        drawFielders();
                                }

                                try {
                                        if (GameCanvas.loseImage == null) {
                                                GameCanvas.loseImage = Image.createImage("/lose.png");
                                        }
                                } catch (Exception ex) {
                                        System.out.println("problem in loading of lose image" + ex);
                                }
                                GameCanvas.graphics.drawImage(GameCanvas.loseImage, resultX, resultY, 20);
                                drawCrowdFrames();
                                drawSoftkeys(0);
                                updateAnimation();

                        } else {
                                clearScreen();
                                if (gameMode > 1) {
                                        drawMessagePanel(6);
                                        GameCanvas.drawDialogFooter("Yes", "No", 3, 1, 1);
                                }
                        }

                }


                /**
                 * Draws the strip below the batsman backdrop and, outside gameMode 6, three crowd
                 * sprites. Each clip stays fixed while the sheet shifts left by one frame width
                 * (33 or 29) to show the second frame.
                 */
                private static void drawCrowdFrames() {
                        GameCanvas.graphics.drawImage(GameCanvas.background, 0, GameCanvas.batsmanBack.getHeight(), 20);
                        crowdTimerA++;
                        crowdTimerB++;
                        crowdTimerC++;
                        if (gameMode != 6) {

                                if (crowdTimerA > 20 && crowdTimerA < 30) {
                                        GameCanvas.graphics.setClip(35, GameCanvas.batsmanBack.getHeight(), 33, 66);
                                        GameCanvas.graphics.drawImage(GameCanvas.seatedCharacter5, 2, GameCanvas.batsmanBack.getHeight(), 20);

                                } else {
                                        GameCanvas.graphics.setClip(35, GameCanvas.batsmanBack.getHeight(), 33, 66);
                                        GameCanvas.graphics.drawImage(GameCanvas.seatedCharacter5, 35, GameCanvas.batsmanBack.getHeight(), 20);
                                }
                                GameCanvas.graphics.setClip(0, 0, 240, 320);
                                if (crowdTimerB > 10 && crowdTimerB < 20) {
                                        GameCanvas.graphics.setClip(117, GameCanvas.batsmanBack.getHeight(), 33, 64);
                                        GameCanvas.graphics.drawImage(GameCanvas.seatedCharacter6, 84, GameCanvas.batsmanBack.getHeight(), 20);

                                } else {
                                        GameCanvas.graphics.setClip(117, GameCanvas.batsmanBack.getHeight(), 33, 64);
                                        GameCanvas.graphics.drawImage(GameCanvas.seatedCharacter6, 117, GameCanvas.batsmanBack.getHeight(), 20);
                                }
                                GameCanvas.graphics.setClip(0, 0, 240, 320);
                                if (crowdTimerC > 30 && crowdTimerC < 40) {
                                        GameCanvas.graphics.setClip(171, GameCanvas.batsmanBack.getHeight(), 29, 61);
                                        GameCanvas.graphics.drawImage(GameCanvas.seatedCharacter7, 142, GameCanvas.batsmanBack.getHeight(), 20);

                                } else {
                                        GameCanvas.graphics.setClip(171, GameCanvas.batsmanBack.getHeight(), 29, 61);
                                        GameCanvas.graphics.drawImage(GameCanvas.seatedCharacter7, 171, GameCanvas.batsmanBack.getHeight(), 20);
                                }
                                GameCanvas.graphics.setClip(0, 0, 240, 320);

                                if (crowdTimerA > 50) {
                                        crowdTimerA = 0;

                                }
                                if (crowdTimerB > 40) {
                                        crowdTimerB = 0;

                                }
                                if (crowdTimerC > 60) {
                                        crowdTimerC = 0;

                                }

                        }

                }


                /**
                 * Fills the screen red, then draws the batsman backdrop at the top.
                 */
                private static void drawBackground() {

                        GameCanvas.graphics.setColor(0xff0000);
                        GameCanvas.graphics.fillRect(0, 0, 240, 320);
                        GameCanvas.graphics.drawImage(GameCanvas.batsmanBack, 0, 0, 20);

                }


                /**
                 * Puts the result image back at its start position (-176, 115), clears the hold
                 * timer (baseTime, startTime) and sets resultPhase 1, so the image slides in again.
                 */
                private void resetState() {
                        this.resultY = 115;
                        this.resultX = -176;
                        this.baseTime = 0L;
                        this.startTime = 0L;
                        this.resultPhase = 1;
                }


   /**
    * gameMode 0 and 4 share drawDefaultScene. A gameMode outside 0 to 6 draws only the overlay arrow.
    * Within each branch, call order is drawing order, so later calls paint on top.
    */
   private void drawScene() {
      if (gameMode == 0) {
         this.drawDefaultScene();
      } else if (gameMode == 1) {
         if (difficulty == 1) {
            drawBackground();
         }

         this.drawBatsman();
         this.drawBall();
         // Idle arrows update only when ballSprite is not in render states 19, 20, 23, 24 or 27. In
         // gameMode 1, deliveryStage must also be 0 (no delivery under way).
         if (battingChoice == 1
            && this.ballSprite.renderState != 24
            && this.ballSprite.renderState != 27
            && this.ballSprite.renderState != 23
            && this.ballSprite.renderState != 20
            && this.ballSprite.renderState != 19
            && this.deliveryStage == 0) {
            this.updateArrowsIdle();
         }

         this.drawScoreHud();
         this.drawBallAnimation();
         this.drawBowler();
         drawCrowdFrames();
         this.drawFielders();
         this.updateArrows();
         this.checkHits();
         this.drawBoard();
      } else if (gameMode == 2) {
         if (difficulty == 1) {
            drawBackground();
         }

         this.drawBall();
         this.drawBowler();
         if (battingChoice == 1
            && this.ballSprite.renderState != 24
            && this.ballSprite.renderState != 27
            && this.ballSprite.renderState != 23
            && this.ballSprite.renderState != 20
            && this.ballSprite.renderState != 19) {
            this.updateArrowsIdle();
         }

         // The translation also applies to setClip and drawNumber, so clip x 147 lands at 147+68 =
         // 215 on screen. This is the same spot gameMode 3 draws at directly with 215 and 92. It
         // must be undone before the next draws.
         GameCanvas.graphics.translate(68, 0);
         GameCanvas.graphics.setClip(147, this.hudY, 8, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, 24, this.hudY, 20);
         // Overs and balls come from shownBalls: 23 balls gives 23/6 = 3 overs at ballsX-19 and
         // 23%6 = 5 balls at ballsX.
         drawNumber("" + this.shownBalls % 6, this.ballsX, this.hudY);
         drawNumber("" + this.shownBalls / 6, this.ballsX - 19, this.hudY);
         GameCanvas.graphics.translate(-68, 0);
         GameCanvas.graphics.setClip(12, this.hudY, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, -98, this.hudY, 20);
         drawNumber("" + this.shownWickets, this.runsX, this.hudY);
         drawNumber("" + this.wicketLimit, this.wicketsX, this.hudY);
         this.drawFielders();
         this.drawBallAnimation();
         this.updateArrows();
         drawCrowdFrames();
      } else if (gameMode == 3) {
         if (difficulty == 1) {
            drawBackground();
         }

         this.drawBatsman();
         this.drawBowler();
         GameCanvas.graphics.setClip(215, this.hudY, 8, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, 92, this.hudY, 20);
         // These are the same positions as the translated block in gameMode 2, with the 68 px
         // added by hand instead.
         drawNumber("" + this.shownBalls % 6, this.ballsX + 68, this.hudY);
         drawNumber("" + this.shownBalls / 6, this.ballsX - 19 + 68, this.hudY);
         if (battingChoice == 1
            && this.ballSprite.renderState != 24
            && this.ballSprite.renderState != 27
            && this.ballSprite.renderState != 23
            && this.ballSprite.renderState != 20
            && this.ballSprite.renderState != 19) {
            this.updateArrowsIdle();
         }

         this.drawSpeechState();
         this.drawFielders();
         this.drawBall();
         this.updateArrows();
         this.checkHits();
         this.drawBoard();
         drawCrowdFrames();
      } else if (gameMode == 4) {
         this.drawDefaultScene();
      } else if (gameMode == 5) {
         if (difficulty == 1) {
            drawBackground();
         }

         this.drawBatsman();
         this.drawPaperMarks();
         this.drawFielders();
         // The aim cursor shows only while the player may throw. Its spot clip picks one 28 px
         // frame of the cursor image.
         if (this.bonusDone == 2) {
            if (this.lastPointIndex == 2) {
               GameCanvas.graphics.setClip(this.fieldSpotXs[aimCell], this.fieldSpotYs[aimCell], this.spotWidth, this.spotHeight);
               GameCanvas.graphics.drawImage(GameCanvas.cursor, this.fieldSpotXs[aimCell], this.fieldSpotYs[aimCell], 20);
               GameCanvas.graphics.setClip(0, 0, 240, 320);
            } else if (throwStep == 1) {
               GameCanvas.graphics.setClip(this.fieldSpotXs[aimCell], this.fieldSpotYs[aimCell], this.spotWidth, this.spotHeight);
               // Shifting the image 28 px left shows a different part of it through the same spot
               // clip while throwStep is 1.
               GameCanvas.graphics.drawImage(GameCanvas.cursor, this.fieldSpotXs[aimCell] - 28, this.fieldSpotYs[aimCell], 20);
               GameCanvas.graphics.setClip(0, 0, 240, 320);
            } else if (throwStep == 2) {
               GameCanvas.graphics.setClip(this.fieldSpotXs[aimCell], this.fieldSpotYs[aimCell], this.spotWidth, this.spotHeight);
               GameCanvas.graphics.drawImage(GameCanvas.cursor, this.fieldSpotXs[aimCell], this.fieldSpotYs[aimCell], 20);
               GameCanvas.graphics.setClip(0, 0, 240, 320);
            }
         }

         // Throw curves use field coordinates, so the (32, 55) translate puts them on screen.
         GameCanvas.graphics.translate(this.cellSize, this.cellMargin);
         if (fielderThrow == 16) {
            this.drawThrowLeft();
         } else if (fielderThrow == 17) {
            this.drawFastThrowLeft();
         } else if (fielderThrow == 18) {
            this.drawFastThrowRight();
         } else if (fielderThrow == 19) {
            this.drawThrowRight();
         }

         GameCanvas.graphics.translate(-this.cellSize, -this.cellMargin);
         this.drawBall();
         this.drawSpeechState();
         this.minutesLeft = 0L;
         // Seconds count down from 60: 45200 ms elapsed shows 15 and 55000 ms shows 05.
         this.secondsLeft = 60L - this.matchElapsed / 1000L;
         if (this.minutesLeft <= 0L) {
            this.drawTimerText("0" + this.minutesLeft, this.timerX, this.hudY);
         } else {
            this.drawTimerText("0" + this.minutesLeft, this.timerX, this.hudY);
         }

         if (this.secondsLeft < 10L) {
            this.drawTimerText("0" + this.secondsLeft, this.timerSecondsX, this.hudY);
         } else {
            this.drawTimerText("" + this.secondsLeft, this.timerSecondsX, this.hudY);
         }

         this.drawTimerText("" + this.paperHits, 2, this.hudY);
         this.drawTimerText("" + (this.paperHitLimit + 1), 23, this.hudY);
         this.drawTimerText("" + this.paperHits, 2, this.hudY);
         this.drawTimerText("" + (this.paperHitLimit + 1), 23, this.hudY);
         drawCrowdFrames();
      } else if (gameMode == 6) {
         if (difficulty == 1) {
            drawBackground();
         }

         drawCrowdFrames();
         this.fastGlass.animate();
         this.slowGlass.animate();
         this.topGlass.draw();
         if (throwStep == 1) {
            this.spotIndex++;
            // Hits are tested only on every third frame while throwStep is 1. throwStep then
            // switches to 2, so each throw gets exactly one collision check.
            if (this.spotIndex % 3 == 0) {
               this.spotIndex = 0;
               this.fastGlass.collide(this.catchRect);
               this.slowGlass.collide(this.catchRect);
               Glass mover = this.topGlass;
               // glassHits counts a hit only when the mover is in its phaseGone phase and its bounds
               // meet catchRect, the aim box.
               if (mover.phase == mover.phaseGone) {
                  if (this.catchRect.intersects(mover.bounds)) {
                     glassHits++;
                     mover.randomize();
                  }
               }

               throwStep = 2;
            }

            // With a 28 px clip at the aim, drawing the image 28 px left shows its second 28 px
            // frame in throwStep 1. Drawing it at the aim shows the first frame in throwStep 2.
            GameCanvas.graphics.setClip(this.aimX, this.aimY, 28, 27);
            GameCanvas.graphics.drawImage(GameCanvas.cursor, this.aimX - 28, this.aimY, 20);
            GameCanvas.graphics.setClip(0, 0, 240, 320);
         } else if (throwStep == 2) {
            GameCanvas.graphics.setClip(this.aimX, this.aimY, 28, 27);
            GameCanvas.graphics.drawImage(GameCanvas.cursor, this.aimX, this.aimY, 20);
            GameCanvas.graphics.setClip(0, 0, 240, 320);
         }

         this.minutesLeft = 0L;
         // Same countdown, taken from the gameMode 6 clock.
         this.secondsLeft = 60L - this.jumpBallTime / 1000L;
         if (this.minutesLeft <= 0L) {
            this.drawTimerText("0" + this.minutesLeft, this.timerX, this.hudY);
         } else {
            this.drawTimerText("0" + this.minutesLeft, this.timerX, this.hudY);
         }

         if (this.secondsLeft < 10L) {
            this.drawTimerText("0" + this.secondsLeft, this.timerSecondsX, this.hudY);
         } else {
            this.drawTimerText("" + this.secondsLeft, this.timerSecondsX, this.hudY);
         }

         // At two digits, glassHits fills one more 11 px cell, so "15" moves from 23 to 34.
         if (glassHits < 10) {
            this.drawTimerText("" + glassHits, 2, this.hudY);
            this.drawTimerText("15", 23, this.hudY);
         } else {
            this.drawTimerText("" + glassHits, 2, this.hudY);
            this.drawTimerText("15", 34, this.hudY);
         }
      }

      // The in-game arrow at the bottom right is drawn over every mode during play.
      if (sceneState == 2) {
         GameCanvas.graphics.drawImage(GameCanvas.inGameArrow, 227, 310, 20);
      }
   }


   /**
    * Scene for gameMode 0 and 4. It draws the gameMode 1 layers in another order, with the crowd
    * last, and allows the idle arrows at any deliveryStage.
    */
   private void drawDefaultScene() {
      if (difficulty == 1) {
         drawBackground();
      }

      this.drawBatsman();
      this.drawBall();
      this.drawBallAnimation();
      this.drawBowler();
      if (battingChoice == 1
         && this.ballSprite.renderState != 24
         && this.ballSprite.renderState != 27
         && this.ballSprite.renderState != 23
         && this.ballSprite.renderState != 20
         && this.ballSprite.renderState != 19) {
         this.updateArrowsIdle();
      }

      this.drawScoreHud();
      this.drawFielders();
      this.updateArrows();
      this.checkHits();
      this.drawBoard();
      drawCrowdFrames();
   }


   /**
    * Draws the balls as overs and balls on the right, and runs and wickets on the left.
    */
   private void drawScoreHud() {
      GameCanvas.graphics.translate(68, 0);
      GameCanvas.graphics.setClip(147, this.hudY, 8, 12);
      GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, 24, this.hudY, 20);
      drawNumber("" + this.shownBalls % 6, this.ballsX, this.hudY);
      drawNumber("" + this.shownBalls / 6, this.ballsX - 19, this.hudY);
      GameCanvas.graphics.translate(-68, 0);
      // The clip moves right one cell per extra digit of shownRuns: 12, 23, then 35. The image
      // offset moves with it, so strip column 110 always shows (12+98 = 23+87 = 35+75 = 110).
      if (this.shownRuns < 10) {
         GameCanvas.graphics.setClip(12, this.hudY, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, -98, this.hudY, 20);
         drawNumber("" + this.shownWickets, this.wicketsX, this.hudY);
      } else if (this.shownRuns < 100) {
         GameCanvas.graphics.setClip(23, this.hudY, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, -87, this.hudY, 20);
         drawNumber("" + this.shownWickets, this.wicketsX + 12, this.hudY);
      } else {
         GameCanvas.graphics.setClip(35, this.hudY, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, -75, this.hudY, 20);
         drawNumber("" + this.shownWickets, this.wicketsX + 24, this.hudY);
      }

      drawNumber("" + this.shownRuns, this.runsX, this.hudY);
   }


   // Draws each digit as an 11x12 cell clipped out of the font strip.
   private static void drawNumber(String digits, int x, int y) {
      int index = 0;

      // Each digit d is the 11 px cell at d × 11 in consoleFont11; "37" draws the 3 at x and the 7
      // at x + 11.
      for (int length = digits.length(); index < length; index++) {
         int digit = Integer.parseInt("" + digits.charAt(index));
         GameCanvas.graphics.setClip(x, y, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, x - digit * 11, y, 20);
         x += 11;
      }

      GameCanvas.graphics.setClip(0, 0, 240, 320);
   }


   private void drawPaperMarks() {
      int index = 0;

      // The loop length comes from upperMarkStartX, so each coordinate array must be at least that long.
      // Each index draws three marks.
      for (int length = this.upperMarkStartX.length; index < length; index++) {
         GameCanvas.graphics.drawImage(GameCanvas.fallenPaper, this.upperMarkX[index], this.upperMarkY[index], 20);
         GameCanvas.graphics.drawImage(GameCanvas.fallenPaper, this.lowerMarkX[index], this.lowerMarkY[index], 20);
         GameCanvas.graphics.drawImage(GameCanvas.fallenPaper, this.fixedMarkX[index], this.fixedMarkY[index], 20);
      }
   }


   private void drawTimerText(String digits, int x, int y) {
      int index = 0;
      // These two glyph slices are drawn on every call, whatever digits and x are. The second
      // slice picks clip 12 or 23 from glassHits, not from the value being drawn.
      GameCanvas.graphics.setClip(this.timerSecondsX - 6, this.hudY, 11, 12);
      GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, this.timerSecondsX - 6 - 135, this.hudY, 20);
      if (glassHits < 10) {
         GameCanvas.graphics.setClip(12, this.hudY, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, -98, this.hudY, 20);
      } else {
         GameCanvas.graphics.setClip(23, this.hudY, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, -87, this.hudY, 20);
      }

      for (int length = digits.length(); index < length; index++) {
         int digit = Integer.parseInt("" + digits.charAt(index));
         GameCanvas.graphics.setClip(x, y, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, x - digit * 11, y, 20);
         x += 11;
      }

      GameCanvas.graphics.setClip(0, 0, 240, 320);
   }


   /**
    * Advances and draws the batsman with animation set 0.
    */
   private void drawBatsman() {
      this.playerSprites.animSet = 0;
      this.playerSprites.updateRenderState();
      this.playerSprites.drawFrame();
   }


   /**
    * Draws one of four lose-screen batsmen at its fixed spot. The counters advance on every call,
    * so drawStageFour's four calls per frame run them four times as fast.
    */
   private void setBatterPose(int pose) {
      this.playerSprites.renderState = 28;
      if (pose == 1) {
         this.playerSprites.posY = 86;
         this.playerSprites.posX = 12;
      } else if (pose == 2) {
         this.playerSprites.posY = 82;
         this.playerSprites.posX = 36;
      } else if (pose == 3) {
         this.playerSprites.posY = 88;
         this.playerSprites.posX = 62;
      } else if (pose == 4) {
         this.playerSprites.posY = 85;
         this.playerSprites.posX = 91;
      }

      this.batFrameA++;
      this.batFrameB++;
      this.batFrameC++;
      this.batFrameD++;
      if (this.batFrameA > 50) {
         this.batFrameA = 0;
         this.playerSprites.frameStep = 0;
      } else if (this.batFrameB > 40) {
         this.batFrameB = 0;
         this.playerSprites.frameStep = 1;
      } else if (this.batFrameC > 55) {
         this.batFrameC = 0;
         this.playerSprites.frameStep = 0;
      } else if (this.batFrameD > 45) {
         this.batFrameD = 0;
         this.playerSprites.frameStep = 1;
      }

      this.playerSprites.animSet = 0;
      this.playerSprites.updateRenderState();
      this.playerSprites.drawPlayerFrame(pose);
   }


   private void drawFielders() {
      if (gameMode == 5 && this.ballSprite.posY < 50 && this.ballSprite.renderState == 20) {
         this.drawEventSprite();
      }

      // Fielders 0 and 3 (the top row) are drawn before the event sprite and 1 and 2 (the bottom
      // row) after it, so a pass runs between the rows.
      this.fielderOne.updateFielderAnimation();
      this.fielderOne.drawFielderFrame(0);
      this.fielderFour.updateFielderAnimation();
      this.fielderFour.drawFielderFrame(3);
      // Outside gameMode 5 the event sprite is drawn here, on top of fielders 0 and 3. In gameMode 5 it
      // is drawn earlier (behind them) when posY < 50. At posY exactly 50, or in other render
      // states, it is not drawn at all.
      if (gameMode != 5 || this.ballSprite.posY > 50 && this.ballSprite.renderState == 20) {
         this.drawEventSprite();
      }

      this.fielderTwo.updateFielderAnimation();
      this.fielderTwo.drawFielderFrame(1);
      this.fielderThree.updateFielderAnimation();
      this.fielderThree.drawFielderFrame(2);
      // This condition is also true in gameMode 5, so there drawFielderMarkers can run twice per frame
      // and the marker bob advances two steps.
      if (battingChoice != 2 && sceneState == 2 && gameMode != 2) {
         this.drawFielderMarkers();
      }

      if (gameMode == 5) {
         this.drawFielderMarkers();
      }

      if (battingChoice == 2 && sceneState == 2) {
         // The innings-end panel returns early, so the "Field changed" band is not drawn. playerSide 0
         // leads into batting, playerSide 1 into bowling.
         if ((this.ballsBowled == this.ballLimit || this.wicketsDown == this.wicketLimit) && gameMode != 3) {
            clearScreen();
            this.drawMessagePanel(1);
            GameCanvas.graphics.translate(5, 63);
            if (playerSide == 0) {
               GameCanvas.drawFontText("Well done!!!", this.textX, this.textY + 0 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("", this.textX, this.textY + 1 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("Now it’s your", this.textX, this.textY + 2 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("turn to bat.", this.textX, this.textY + 3 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("Get a score of " + this.runsScored, this.textX, this.textY + 4 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("in 30 balls.", this.textX, this.textY + 5 * this.lineHeight, GameCanvas.graphics, 1, 1);
            } else if (playerSide == 1) {
               GameCanvas.drawFontText("Well done!!!", this.textX, this.textY + 0 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("", this.textX, this.textY + 1 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("You scored " + this.runsScored, this.textX, this.textY + 2 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText(" in " + this.ballsBowled + " balls.", this.textX, this.textY + 3 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("Now it’s your ", this.textX, this.textY + 4 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("turn to bowl.", this.textX, this.textY + 5 * this.lineHeight, GameCanvas.graphics, 1, 1);
            }

            GameCanvas.graphics.translate(-5, -63);
            GameCanvas.drawFontText("Press joystick", this.promptX, this.promptY + 79, GameCanvas.graphics, 1, 1);
            return;
         }

         GameCanvas.graphics.setColor(0);
         // The band is centred on y=160, half the 320 px screen. fieldBandHeight is 34, so it
         // fills rows 143..176.
         GameCanvas.graphics.fillRect(0, 160 - this.fieldBandHeight / 2, 240, this.fieldBandHeight);
         if (gameMode == 3) {
            GameCanvas.drawFontText("Target repositioned.", this.messageX, 154, GameCanvas.graphics, 1, 1);
         } else {
            GameCanvas.drawFontText("Field changed.", this.messageX, 154, GameCanvas.graphics, 1, 1);
         }

         GameCanvas.drawFontText("Press joystick", this.promptX, 167, GameCanvas.graphics, 1, 1);
      }
   }


   private void drawFielderMarkers() {
      // Fielder positions are field coordinates, so the markers are drawn inside the (32, 55)
      // translate.
      GameCanvas.graphics.translate(this.cellSize, this.cellMargin);
      if (gameMode == 3) {
         // A fielder is marked when either slot holds its index, so two fielders can be marked at
         // once. Index 0 is fielderOne, 1 fielderTwo, 2 fielderThree and 3 fielderFour, matching
         // their drawFielderFrame numbers.
         if (this.markedFielder == 0 || this.markedFielderAlt == 0) {
            GameCanvas.graphics.drawImage(
               GameCanvas.hitMe, this.fielderOne.posX, this.fielderOne.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
            );
         }

         if (this.markedFielder == 1 || this.markedFielderAlt == 1) {
            GameCanvas.graphics.drawImage(
               GameCanvas.hitMe, this.fielderTwo.posX, this.fielderTwo.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
            );
         }

         if (this.markedFielder == 2 || this.markedFielderAlt == 2) {
            GameCanvas.graphics.drawImage(
               GameCanvas.hitMe, this.fielderThree.posX - this.shadowXOffset, this.fielderThree.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
            );
         }

         if (this.markedFielder == 3 || this.markedFielderAlt == 3) {
            GameCanvas.graphics.drawImage(
               GameCanvas.hitMe, this.fielderFour.posX - this.shadowXOffset, this.fielderFour.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
            );
         }
      } else if (gameMode == 5) {
         // Bob the marker up and down between 0 and 4 pixels.
         if (this.jumpPhase < 4 && this.jumping) {
            this.jumpPhase++;
         } else {
            this.jumping = false;
            this.jumpPhase--;
            if (this.jumpPhase < 0) {
               this.jumping = true;
            }
         }

         if (activeFielder == 0) {
            if (this.fielderOne.renderState == 11 || this.fielderOne.renderState == 25) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.arrowImage, this.fielderOne.posX + this.jumpOffsetX, this.fielderOne.posY - this.jumpOffsetY + this.jumpPhase, 20
               );
            }
         } else if (activeFielder == 1) {
            if (this.fielderTwo.renderState == 11 || this.fielderTwo.renderState == 25) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.arrowImage, this.fielderTwo.posX + this.jumpOffsetX, this.fielderTwo.posY - this.jumpOffsetY + this.jumpPhase, 20
               );
            }
         } else if (activeFielder == 2) {
            if (this.fielderThree.renderState == 16 || this.fielderThree.renderState == 26) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.arrowImage, this.fielderThree.posX + this.jumpOffsetX, this.fielderThree.posY - this.jumpOffsetY + this.jumpPhase, 20
               );
            }
         } else if (activeFielder == 3 && (this.fielderFour.renderState == 16 || this.fielderFour.renderState == 26)) {
            GameCanvas.graphics.drawImage(
               GameCanvas.arrowImage, this.fielderFour.posX + this.jumpOffsetX, this.fielderFour.posY - this.jumpOffsetY + this.jumpPhase, 20
            );
         }
      } else if (this.ballSprite.renderState == 75) {
         // Outside modes 3 and 5 the gloves show only while no overlay event runs (ballSprite 75).
         if (--this.glovesBlink < 0) {
            this.glovesBlink = 0;
         }

         // Blink: hidden while the timer is strictly inside 10..15 or 0..5.
         if ((this.glovesBlink >= 15 || this.glovesBlink <= 10) && (this.glovesBlink >= 5 || this.glovesBlink <= 0)) {
            if (this.markedFielder == 0 || this.markedFielderAlt == 0) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.gloves, this.fielderOne.posX, this.fielderOne.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
               );
            }

            if (this.markedFielder == 1 || this.markedFielderAlt == 1) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.gloves, this.fielderTwo.posX, this.fielderTwo.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
               );
            }

            if (this.markedFielder == 2 || this.markedFielderAlt == 2) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.gloves, this.fielderThree.posX, this.fielderThree.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
               );
            }

            if (this.markedFielder == 3 || this.markedFielderAlt == 3) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.gloves, this.fielderFour.posX, this.fielderFour.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
               );
            }
         }
      }

      GameCanvas.graphics.translate(-this.cellSize, -this.cellMargin);
   }


    /**
     * Draws and advances the event animation selected by ballSprite.renderState. Several branches
     * change renderState, so the next call runs a different branch.
     */
    private void drawEventSprite() {
        if (ballSprite.renderState == 111) {
            // Stamping resetTime every frame holds the bowling cycle at its start while the rocket
            // flies; the bee and the passes do the same.
            resetTime = System.currentTimeMillis();
            if (GameCanvas.rocketImage != null) {
                GameCanvas.graphics.setClip(arcX[rocketStep], arcY[rocketStep], frameWidths[frameOrder[rocketStep]], frameHeights[frameOrder[rocketStep]]);
                GameCanvas.graphics.drawImage(GameCanvas.rocketImage, arcX[rocketStep] - frameXs[frameOrder[rocketStep]], arcY[rocketStep] - frameYs[frameOrder[rocketStep]], Graphics.TOP | Graphics.LEFT);
            }
            GameCanvas.graphics.setClip(0, 0, 240, 320);
            rocketTick++;
            if (rocketTick % 2 == 0) {
                // Steps 0 to 11 are drawn; reaching 12, the last arcX index, ends the flight.
                if (rocketStep < arcX.length - 1) {
                    rocketStep++;
                }
                if (rocketStep >= arcX.length - 1) {
                    rocketStep = 0;
                    rocketTick = 0;
                    ballSprite.frameStep = 0;
                    ballSprite.renderState = 75;
                }
            }
        } else if (ballSprite.renderState == 112) {
            resetTime = System.currentTimeMillis();
            if (GameCanvas.rocketImage != null) {
                GameCanvas.graphics.setClip(flightX[beeStep], flightY[beeStep], iconWidths[iconSequence[beeStep]], iconHeights[iconSequence[beeStep]]);
                GameCanvas.graphics.drawImage(GameCanvas.beeSprite, flightX[beeStep] - iconXs[iconSequence[beeStep]], flightY[beeStep] - iconYs[iconSequence[beeStep]], Graphics.TOP | Graphics.LEFT);
            }
            GameCanvas.graphics.setClip(0, 0, 240, 320);
            beeTick++;
            if (beeTick % 2 == 0) {
                if (beeStep < flightX.length - 1) {
                    beeStep++;
                }
                if (beeStep >= flightX.length - 1) {
                    beeStep = 0;
                    beeTick = 0;
                    ballSprite.frameStep = 0;
                    ballSprite.renderState = 75;
                }
            }
        } else if (ballSprite.renderState == 24) {
            // State 24 is the loss-screen overlay, drawn at y 75 by drawStageFour.
            ballSprite.animSet = 6;
            ballSprite.posY = 75;
            ballSprite.updateOverlayState();
            ballSprite.drawOverlay();
        } else if (ballSprite.renderState == 23) {
            // Slide-in phase: bossSide 1 enters from the right (posX set to 260) and bossSide 0 from
            // the left (posX set to -25). From 260 in steps of 4 the sprite reaches 220 after 10
            // calls, or after 20 in steps of 2. From -25 it reaches -15 after 3 calls, or 5.
            if (ballSprite.posX > 144 && bossStep == 1 && bossSide == 1) {
                if (GameCanvas.isCldc11) {
                    ballSprite.posX -= 2;
                } else {
                    ballSprite.posX -= 4;
                }
                if (ballSprite.posX <= 220) {
                    bossStep = 2;
                }
            } else if (ballSprite.posX < 0 && bossStep == 1 && bossSide == 0) {
                if (GameCanvas.isCldc11) {
                    ballSprite.posX += 2;
                } else {
                    ballSprite.posX += 4;
                }
                if (ballSprite.posX >= -15) {
                    bossStep = 2;
                }
            } else if (bossStep == 2) {
                // The sprite has arrived. The round counters are cleared before nextRound() runs,
                // and bossStep 3 then lasts one call before the exit slide begins.
                ballSprite.frameStep = 0;
                ballSprite.renderState = 27;
                bossStep = 3;
                roundIndex = 0;
                score = 0;
                nextRound();
            } else if (bossStep == 3) {
                bossStep = 4;
            } else if (bossStep == 4) {
                if (bossSide == 0) {
                    if (GameCanvas.isCldc11) {
                        ballSprite.posX += 2;
                    } else {
                        ballSprite.posX += 4;
                    }
                    // Exit slide: bossSide 0 leaves to the right past 265, and bossSide 1 leaves to
                    // the left past -30. Both reset the bowler, the player and the timers, then
                    // free the boss, the sequence boxes and the smoke images loaded for this scene.
                    if (ballSprite.posX > 265) {
                        resetTime = 0;
                        ballSprite.frameStep = 0;
                        ballSprite.renderState = 75;
                        bowlerSprite.posX = 64;
                        playerSprites.posX = playerSprites.spawnX;
                        playerSprites.frameStep = 0;
                        playerSprites.renderState = 0;
                        assignFieldersFromState();
                        PlayerSprite.unloadBoss();
                        unloadSmokeImages();
                    }
                } else if (bossSide == 1) {
                    if (GameCanvas.isCldc11) {
                        ballSprite.posX -= 2;
                    } else {
                        ballSprite.posX -= 4;
                    }
                    if (ballSprite.posX < -30) {
                        resetTime = 0;
                        ballSprite.frameStep = 0;
                        ballSprite.renderState = 75;
                        bowlerSprite.posX = 64;
                        playerSprites.posX = playerSprites.spawnX;
                        playerSprites.frameStep = 0;
                        playerSprites.renderState = 0;
                        assignFieldersFromState();
                        PlayerSprite.unloadBoss();
                        unloadSmokeImages();
                    }
                }
            }

            ballSprite.animSet = 6;
            ballSprite.updateOverlayState();
            ballSprite.drawOverlay();
        } else if (ballSprite.renderState == 27) {
            ballSprite.animSet = 6;
            ballSprite.updateOverlayState();
            ballSprite.drawOverlay();
        } else if (ballSprite.renderState == 21) {
            resetTime = System.currentTimeMillis();
            // Effect 7 is drawn at x 125 inside a 64 px shift; in gameMode 2 it runs without being
            // drawn.
            GameCanvas.graphics.translate(64, cellMargin);
            ballSprite.posX = 125;
            ballSprite.posY = 50;
            ballSprite.animSet = 5;
            ballSprite.updateOverlayState();
            if (gameMode != 2) {
                ballSprite.drawOverlay();
            }
            GameCanvas.graphics.translate(-64, -cellMargin);
        } else if (ballSprite.renderState == 22) {
            GameCanvas.graphics.translate(0, cellMargin);
            resetTime = System.currentTimeMillis();
            ballSprite.posX = 0;
            ballSprite.posY = 50;
            ballSprite.animSet = 5;
            ballSprite.updateOverlayState();
            ballSprite.drawOverlay();
            GameCanvas.graphics.translate(0, -cellMargin);
        } else if (ballSprite.renderState == 19) {
            // Boss intro: the sprite stays at (217, 70) while the popups play.
            ballSprite.posX = 217;
            ballSprite.posY = 15 + cellMargin;
            ballSprite.animSet = 4;
            ballSprite.updateOverlayState();
            ballSprite.drawOverlay();

            try {
                if (GameCanvas.popUpText == null) {

                    GameCanvas.popUpText = Image.createImage("/PopUpText.png");
                }
                if (GameCanvas.popUpTextFlipped == null) {
                    GameCanvas.popUpTextFlipped = Image.createImage("/PopUpText_flip.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // popupCycleTime holds the time elapsed since the current popup cycle began
            popupCycleTime = System.currentTimeMillis() - popupCycleStart;
            // The sprite's own popup shows from 500 to 1500 ms of each 2000 ms cycle.
            if (popupCycleTime > 500 && popupCycleTime < 1500) {
                GameCanvas.graphics.setClip(ballSprite.posX - 40 + 5, ballSprite.posY, 40, 15);
                GameCanvas.graphics.drawImage(GameCanvas.popUpText, ballSprite.posX - GameCanvas.popUpText.getWidth() + 5, ballSprite.posY, Graphics.TOP | Graphics.LEFT);
                GameCanvas.graphics.setClip(0, 0, 240, 320);
            } else if (popupCycleTime > 2000) {
                // Past 2000 ms a new cycle starts. popupCycleStart is reset so that popupCycleTime
                // counts from zero again.
                playerSprites.frameStep = 0;
                playerSprites.renderState = 28;
                popupCycleStart = System.currentTimeMillis();
                popupsLeft--;
                if (popupsLeft <= 0) {
                    if (GameCanvas.popUpText != null) {
                        GameCanvas.popUpText = null;
                        System.gc();
                        System.out.println("unloaded PopUpText");
                    }
                    if (GameCanvas.popUpTextFlipped != null) {
                        GameCanvas.popUpTextFlipped = null;
                        System.gc();
                        System.out.println("unloaded PopUpText_flip");
                    }
                    // After the last cycle the popup images are dropped and a random row and side
                    // are chosen. The boss and digit-round images then load, and state 23 starts
                    // the slide-in.
                    bossRow = GameCanvas.randomInRange(0, 1);
                    bossSide = GameCanvas.randomInRange(0, 1);
                    if (bossSide == 0) {
                        ballSprite.posX = -25;
                    } else if (bossSide == 1) {
                        ballSprite.posX = 260;
                    }

                    // bossRow picks the row: 95 + cellMargin when it is 0, otherwise 15 +
                    // cellMargin.
                    if (bossRow == 0) {
                        ballSprite.posY = 95 + cellMargin;
                    } else {
                        ballSprite.posY = 15 + cellMargin;
                    }

                    bossStep = 1;
                    ballSprite.renderState = 23;
                    PlayerSprite.unloadPeon();
                    ballSprite.loadBoss();
                    loadDiffBoxes();
                    loadSmokeImages();
                }
            }

            // Each finished 2000 ms cycle lowers popupsLeft, so one more popup index is drawn.
            // With popupsLeft 3 only indices 1 and 2 appear, and with popupsLeft 1 all four do.
            // spriteXs and spriteYs (read by drawPopupText) must therefore hold at least five entries.
            for (int idx = 1; idx <= 5 - popupsLeft; idx++) {
                if (idx == 1 && popupCycleTime > 100 && popupCycleTime < 300) {
                    drawPopupText(idx);


                } else if (idx == 1 && popupCycleTime > 500 && popupCycleTime < 800) {
                    drawPopupText(idx);


                } else if (idx == 1 && popupCycleTime > 1000 && popupCycleTime < 1300) {
                    drawPopupText(idx);


                } else if (idx == 1 && popupCycleTime > 1500 && popupCycleTime < 1900) {
                    drawPopupText(idx);
                }

                if (idx == 2 && popupCycleTime > 200 && popupCycleTime < 400) {
                    drawPopupText(idx);


                } else if (idx == 2 && popupCycleTime > 500 && popupCycleTime < 700) {
                    drawPopupText(idx);


                } else if (idx == 2 && popupCycleTime > 1000 && popupCycleTime < 1400) {
                    drawPopupText(idx);


                } else if (idx == 2 && popupCycleTime > 1500 && popupCycleTime < 1800) {
                    drawPopupText(idx);
                }

                if (idx == 3 && popupCycleTime > 50 && popupCycleTime < 250) {
                    drawPopupText(idx);


                } else if (idx == 3 && popupCycleTime > 450 && popupCycleTime < 850) {
                    drawPopupText(idx);


                } else if (idx == 3 && popupCycleTime > 1150 && popupCycleTime < 1450) {
                    drawPopupText(idx);


                } else if (idx == 3 && popupCycleTime > 1650 && popupCycleTime < 1900) {
                    drawPopupText(idx);
                }

                if (idx == 4 && popupCycleTime > 150 && popupCycleTime < 350) {
                    drawPopupText(idx);


                } else if (idx == 4 && popupCycleTime > 550 && popupCycleTime < 750) {
                    drawPopupText(idx);


                } else if (idx == 4 && popupCycleTime > 950 && popupCycleTime < 1200) {
                    drawPopupText(idx);


                } else if (idx == 4 && popupCycleTime > 1500 && popupCycleTime < 1900) {
                    drawPopupText(idx);
                }
            }
        } else if (ballSprite.renderState == 20) {
            // The sprite moves 2 px only once more than eventStepDelay ms have passed since the last
            // step, so its speed does not depend on the frame rate.
            eventStepElapsed = System.currentTimeMillis() - eventStepStart;
            if (eventSide == 0) {
                if (eventStepElapsed > eventStepDelay) {
                    eventStepElapsed = 0;
                    eventStepStart = System.currentTimeMillis();

                    ballSprite.posX += 2;
                    if (eventLane == 0) {
                        // Moving right, a slot counts as passed once the sprite's right edge (posX
                        // + 25) goes beyond it. A passed slot is set to -9999 so it cannot match
                        // again. markIndex stops at the last index, so it never runs past the
                        // array.
                        if ((ballSprite.posX + 25) > upperMarkX[markIndex]) {
                            upperMarkX[markIndex] = -9999;
                            if (markIndex < upperMarkX.length - 1) {
                                markIndex += 1;
                            }
                        }
                    } else {
                        if ((ballSprite.posX + 25) > lowerMarkX[markIndex]) {
                            lowerMarkX[markIndex] = -9999;
                            if (markIndex < lowerMarkX.length - 1) {
                                markIndex += 1;
                            }
                        }
                    }

                    // When the sprite leaves the screen, matchStart and cycleStart are moved
                    // forward by the time since eventStart. matchElapsed and cycleElapsed, measured
                    // from those two values, therefore leave out the pass.
                    if (ballSprite.posX > 226) {
                        matchStart += System.currentTimeMillis() - eventStart;
                        cycleStart += System.currentTimeMillis() - eventStart;
                        ballSprite.renderState = 75;
                    }
                }
            } else if (eventSide == 1) {
                if (eventStepElapsed > eventStepDelay) {
                    eventStepElapsed = 0;
                    eventStepStart = System.currentTimeMillis();
                    ballSprite.posX -= 2;

                    if (eventLane == 0) {
                        // Moving left, the comparison uses posX itself, and markIndex walks down
                        // but never goes below 0.
                        if (ballSprite.posX < upperMarkX[markIndex]) {
                            upperMarkX[markIndex] = -9999;
                            if (markIndex > 0) {
                                markIndex -= 1;
                            }
                        }
                    } else {
                        if (ballSprite.posX < lowerMarkX[markIndex]) {
                            lowerMarkX[markIndex] = -9999;
                            if (markIndex > 0) {
                                markIndex -= 1;
                            }
                        }
                    }
                    if (ballSprite.posX < -50) {
                        matchStart += System.currentTimeMillis() - eventStart;
                        cycleStart += System.currentTimeMillis() - eventStart;
                        ballSprite.renderState = 75;
                    }
                }
            }

            ballSprite.animSet = 4;
            GameCanvas.graphics.translate(0, cellMargin);
            ballSprite.updateOverlayState();
            ballSprite.drawOverlay();
            GameCanvas.graphics.translate(0, -cellMargin);
        }
    }


    /**
     * Drops the digit-round and smoke images once the boss has left, then requests garbage
     * collection.
     */
    private static void unloadSmokeImages() {
        if (GameCanvas.sequenceBox != null) {
            GameCanvas.sequenceBox = null;
        }
        if (GameCanvas.sequenceDigits != null) {
            GameCanvas.sequenceDigits = null;
        }
        if (GameCanvas.sequenceCursor != null) {
            GameCanvas.sequenceCursor = null;
        }
        if (GameCanvas.smokeImage1 != null) {
            GameCanvas.smokeImage1 = null;
        }
        if (GameCanvas.smokeImage2 != null) {
            GameCanvas.smokeImage2 = null;
        }
        if (GameCanvas.smokeImage3 != null) {
            GameCanvas.smokeImage3 = null;
        }
        System.out.println("all smoke images and diff boxes get unloaded");
        System.gc();
    }


    /**
     * Loads the three digit-round images once. An IOException stops at the failing image, so any
     * later images stay unloaded.
     */
    private static void loadDiffBoxes() {

        try {
            if (GameCanvas.sequenceBox == null) {
                GameCanvas.sequenceBox = Image.createImage("/NumberSequenceBox.png");
            }
            if (GameCanvas.sequenceDigits == null) {
                GameCanvas.sequenceDigits = Image.createImage("/SequenceNumbers_7x9.png");
            }
            if (GameCanvas.sequenceCursor == null) {
                GameCanvas.sequenceCursor = Image.createImage("/SequenceCursor_17x34.png");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("error in loading diff boxes");
            return;
        }
    }


    /**
     * Loads the three smoke frames used by the flash, stopping at the first image that fails in
     * the same way.
     */
    private static void loadSmokeImages() {

        try {
            if (GameCanvas.smokeImage1 == null) {
                GameCanvas.smokeImage1 = Image.createImage("/Smoke01.png");
            }
            if (GameCanvas.smokeImage2 == null) {
                GameCanvas.smokeImage2 = Image.createImage("/Smoke02.png");
            }
            if (GameCanvas.smokeImage3 == null) {
                GameCanvas.smokeImage3 = Image.createImage("/Smoke03.png");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("error in loading smoke images");
            return;
        }
    }


    /**
     * Indices 1 and 2 use the flipped sheet and 3 and 4 the normal one. Each is clipped to 40 × 15
     * with the sheet shifted 91 px left.
     */
    private void drawPopupText(int idx) {

        try {
            if (GameCanvas.popUpText == null) {

                GameCanvas.popUpText = Image.createImage("/PopUpText.png");
            }
            if (GameCanvas.popUpTextFlipped == null) {
                GameCanvas.popUpTextFlipped = Image.createImage("/PopUpText_flip.png");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (idx == 1 || idx == 2) {
            GameCanvas.graphics.setClip(spriteXs[idx], spriteYs[idx], 40, 15);
            GameCanvas.graphics.drawImage(GameCanvas.popUpTextFlipped, spriteXs[idx] - 91, spriteYs[idx], Graphics.TOP | Graphics.LEFT);
        } else {
            GameCanvas.graphics.setClip(spriteXs[idx], spriteYs[idx], 40, 15);
            GameCanvas.graphics.drawImage(GameCanvas.popUpText, spriteXs[idx] - 91, spriteYs[idx], Graphics.TOP | Graphics.LEFT);
        }
        GameCanvas.graphics.setClip(0, 0, 240, 320);
    }


    /**
     * Advances and draws the bowler with animation set 1.
     */
    private void drawBowler() {
        bowlerSprite.animSet = 1;
        bowlerSprite.updateBowlerState();
        bowlerSprite.drawBowlerFrame();
    }


    private static void drawStageThree() {
        String strTitle = GameCanvas.loadText(4, "/gameText/InterfaceStr");
        String softkeyLeft = GameCanvas.loadText(5, "/gameText/InterfaceStr");
        String str = GameCanvas.loadText(5, "/gameText/IngameStr");
        GameCanvas.drawBackdrop();
        // drawFontText centres only for anchor 1, so with 17 (TOP | HCENTER) the text starts at x 120.
        GameCanvas.drawTextWithColor(str, 120, 160, 17, 2031360);
        GameCanvas.drawFooter(strTitle, softkeyLeft, 3);
    }


    /**
     * Loss screen after the digit round: the background, the lose2 image at loseSlideX, four posed
     * batsmen and the state 24 overlay.
     */
    private void drawStageFour() {

        try {
            if (GameCanvas.lose2Background == null) {
                GameCanvas.lose2Background = Image.createImage("/Lose2_bg.png");
            }
            if (GameCanvas.lose2Image == null) {
                GameCanvas.lose2Image = Image.createImage("/lose2.png");
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        String strTitle = GameCanvas.loadText(4, "/gameText/InterfaceStr");
        String strSoftkey = GameCanvas.loadText(5, "/gameText/InterfaceStr");
        clearScreen();
        GameCanvas.graphics.drawImage(GameCanvas.lose2Background, 0, loseBackgroundY, Graphics.TOP | Graphics.LEFT);
        GameCanvas.graphics.drawImage(GameCanvas.lose2Image, loseSlideX, loseImageY, Graphics.TOP | Graphics.LEFT);

        playerSprites.frameStep = 0;
        playerSprites.renderState = 28;

        // State 24 is forced here and drawEventSprite is called inside this translate. The ball
        // overlay is drawn at posY 75, shifted by (22, 51), and the offset is removed afterwards.
        GameCanvas.graphics.translate(22, 51);
        setBatterPose(1);
        setBatterPose(2);
        setBatterPose(3);
        setBatterPose(4);
        ballSprite.renderState = 24;
        drawEventSprite();
        GameCanvas.graphics.translate(-22, -51);
        drawSoftkeys(0);
    }


    /**
     * Text page that draws the same IngameStr line at y 10 and at y 160.
     */
    private static void drawStageSix() {
        String s = GameCanvas.loadText(1, "/gameText/IngameStr");
        String strTitle = GameCanvas.loadText(4, "/gameText/InterfaceStr");
        String strSoftkey1 = GameCanvas.loadText(5, "/gameText/InterfaceStr");
        String s1 = GameCanvas.loadText(1, "/gameText/IngameStr");
        GameCanvas.drawBackdrop();
        GameCanvas.drawTextWithColor(s, 120, 10, 17, 2031360);
        GameCanvas.drawTextWithColor(s1, 120, 160, 17, 2031360);
        GameCanvas.drawFooter(strTitle, strSoftkey1, 3);
    }


    /**
     * Text page with one IngameStr line at the top.
     */
    private static void drawStageFive() {
        String s = GameCanvas.loadText(0, "/gameText/InterfaceStr");
        String s1 = GameCanvas.loadText(0, "/gameText/IngameStr");
        GameCanvas.drawBackdrop();
        GameCanvas.drawTextWithColor(s1, 120, 10, 17, 2031360);
        GameCanvas.drawFooter(s, "", 4);
    }


    // Moves all stored timestamps forward so that elapsed-time checks skip the given span.
    final void shiftTimers(long pauseLength) {
        // The Glass start times and jumpBallStart are shifted only when fastGlass is non-null. The three
        // Glass objects are expected to be created together.
        if (fastGlass != null) {
            fastGlass.startTime += pauseLength;
            slowGlass.startTime += pauseLength;
            topGlass.startTime += pauseLength;
            jumpBallStart += pauseLength;
        }
        // Every start time that an elapsed check subtracts from is moved, so a 3000 ms pause
        // shifts each one by 3000 and no clock counts it.
        resetTime += pauseLength;
        digitStart += pauseLength;
        popupCycleStart += pauseLength;
        cycleStart += pauseLength;
        matchStart += pauseLength;
        eventStart += pauseLength;
    }


    /**
     * Indices 0 to 3 each restart one fielder's throw animation from frame 0 and record the throw to
     * follow in pendingThrowCurve (16 + index). Any other index changes nothing.
     */
    private void startFielderThrow(int fielder) {
        if (fielder == 0) {
            fielderOne.frameStep = 0;
            // Fielders 0 and 1 throw from state 25, fielders 2 and 3 from 26.
            fielderOne.renderState = 25;
            pendingThrowCurve = 16;
        } else if (fielder == 1) {
            fielderTwo.frameStep = 0;
            fielderTwo.renderState = 25;
            pendingThrowCurve = 17;
        } else if (fielder == 2) {
            fielderThree.frameStep = 0;
            fielderThree.renderState = 26;
            pendingThrowCurve = 18;
        } else if (fielder == 3) {
            fielderFour.frameStep = 0;
            fielderFour.renderState = 26;
            pendingThrowCurve = 19;
        }

    }


  /**
   * Per-frame update. In sceneState 2 it runs the mode's clocks, AI and bowling cycle, turns
   * pendingPath and pendingThrowCurve into paths, and checks for a win or loss. In 4, 7 and 8 it
   * slides the result images and starts the end music.
   */
  final void loadScene() {
    if (sceneState == 2) {
      if (gameMode == 6) {
        jumpBallTime = System.currentTimeMillis() - jumpBallStart;
        catchRect.x = aimX + 8;
        catchRect.y = aimY + 8;
        // Each bound is tested before stepping, so the aim can pass 0 or the maximum by up to
        // shiftStep - 1 pixels.
        if (aimDirection == 2) {
          if (aimY > 0) {
            aimY -= shiftStep;
          }
        } else if (aimDirection == 0) {
          if (aimX < maxShiftX) {
            aimX += shiftStep;
          }
        } else if (aimDirection == 1) {
          if (aimX > 0) {
            aimX -= shiftStep;
          }
        } else if (aimDirection == 3 && aimY < maxShiftY) {
          aimY += shiftStep;
        }
        // The two moving glasses update themselves; topGlass is stepped here.
        fastGlass.update();
        slowGlass.update();
        // dropped glass: slide down, bounce, then hold until its time runs out
        Glass glass = this.topGlass;
        // bounds copy the position before it changes this frame, so hits test the previous frame's
        // position.
        glass.bounds.x = glass.x;
        glass.bounds.y = glass.y;
        if (glass.phase == glass.phaseShow) {
          // glass.startTime is refreshed every frame while sliding or bouncing, so glass.elapsed counts
          // from the moment the glass settles.
          glass.startTime = System.currentTimeMillis();
          if (glass.y < glass.bottomY) {
            glass.y += glass.speed;
            if (glass.y >= glass.bottomY) {
              glass.y = glass.bottomY;
            }
          } else {
            // Worked bounce with bottomY 100: wait one frame, then 96, 92 (step 3 ends once below
            // 96), then 96, 100, 100 (104 clamped), then 99, 98, then 99, 100, and phaseGone begins.
            glass.breakType = 4;
            glass.phase = glass.phaseBreak;
          }
        } else if (glass.phase == glass.phaseBreak) {
          glass.startTime = System.currentTimeMillis();
          if (glass.breakType == 4) {
            glass.breakType--;
          } else if (glass.breakType == 3) {
            glass.y -= 4;
            if (glass.y < glass.bottomY - 4) {
              glass.breakType--;
            }
          } else if (glass.breakType == 2) {
            glass.y += 4;
            if (glass.y > glass.bottomY) {
              glass.y = glass.bottomY;
              glass.breakType--;
            }
          } else if (glass.breakType == 1) {
            glass.y--;
            if (glass.y < glass.bottomY - 1) {
              glass.breakType--;
            }
          } else if (glass.breakType == 0) {
            glass.y++;
            if (glass.y >= glass.bottomY) {
              glass.y = glass.bottomY;
              glass.phase = glass.phaseGone;
            }
          }
        } else if (glass.phase == glass.phaseGone) {
          // Once settled, the glass waits for its delay, and then randomize starts it again.
          glass.elapsed = System.currentTimeMillis() - glass.startTime;
          if (glass.elapsed > glass.delay) {
            glass.randomize();
          }
        }
        // The time-out is tested first, so after 60 s the game ends in state 8 even if the score
        // passed the goal that frame. glassHits must be strictly greater than glassHitLimit.
        if (jumpBallTime > 60000L) {
          sceneState = 8;
          // musicStarted is cleared so the end-state branch starts its own track on the next frame.
          GameCanvas.musicStarted = false;
          resetState();
        } else if (glassHits > glassHitLimit) {
          recordPending = 1;
          sceneState = 7;
          GameCanvas.musicStarted = false;
          resetState();
        }
      } else {
        if (gameMode == 5) {
          if (ballSprite.renderState != 20) {
            // While the event animation 20 plays, matchElapsed and cycleElapsed stop updating.
            // When the pass ends, drawEventSprite moves matchStart and cycleStart forward by its length,
            // so both clocks leave the pass out.
            matchElapsed = System.currentTimeMillis() - matchStart;
            cycleElapsed = System.currentTimeMillis() - cycleStart;
          }
          // Defender cycle: phase 1 waits 2 s and picks a defender, phase 2 strikes after
          // strikeDelay ms (only when lastPointIndex is 2), and phase 3 waits 500 ms more and restarts.
          // All phases share one cycle clock, so a delay under 2000 ms fires on the next frame.
          if (cycleElapsed > 2000L && defenderPhase == 1) {
            // A new defender is picked. resetFielders returns all four to idle, and then only the
            // defender takes its ready pose.
            activeFielder = GameCanvas.randomInRange(0, 3);
            defenderPhase = 2;
            strikeDelay = strikeDelays[GameCanvas.randomInRange(0, 4)];
            int defender = activeFielder;
            resetFielders();
            if (defender == 0) {
              fielderOne.frameStep = 0;
              fielderOne.renderState = 11;
            } else if (defender == 1) {
              fielderTwo.frameStep = 0;
              fielderTwo.renderState = 11;
            } else if (defender == 2) {
              fielderThree.frameStep = 0;
              fielderThree.renderState = 16;
            } else if (defender == 3) {
              fielderFour.frameStep = 0;
              fielderFour.renderState = 16;
            }
          } else if (cycleElapsed > strikeDelay && defenderPhase == 2) {
            // The throw starts only while the player has not committed a throw of their own.
            if (lastPointIndex == 2) {
              bonusDone = 1;
              startFielderThrow(activeFielder);
            }
            defenderPhase = 3;
          } else if (cycleElapsed > strikeDelay + 500 && defenderPhase == 3) {
            cycleElapsed = 0L;
            cycleStart = System.currentTimeMillis();
            defenderPhase = 1;
          }
          if (matchElapsed > 20000L && eventStage == 1) {
            eventStepStart = System.currentTimeMillis();
            eventStart = System.currentTimeMillis();
            ballSprite.renderState = 20;
            ballSprite.frameStep = 0;
            eventStage = 2;
            eventSide = (byte) GameCanvas.randomInRange(0, 1);
            // Lane 0 is drawn at y 19 and lane 1 at y 94. A rolled lane that matches lastEventLane
            // is switched to the other lane, and lastEventLane is left unchanged in that case.
            if ((eventLane = (byte) GameCanvas.randomInRange(0, 1)) == 0) {
              if (lastEventLane != -1 && lastEventLane != 1) {
                eventLane = 1;
                ballSprite.posY = 94;
              } else {
                lastEventLane = 0;
                ballSprite.posY = 19;
              }
            } else if (lastEventLane != -1 && lastEventLane != 0) {
              eventLane = 0;
              ballSprite.posY = 19;
            } else {
              lastEventLane = 1;
              ballSprite.posY = 94;
            }
            // Side 0 enters from the left at x -30 with markIndex 0; side 1 enters from the right at x
            // 200 with markIndex 4.
            if (eventSide == 0) {
              ballSprite.posX = -30;
              markIndex = 0;
            } else if (eventSide == 1) {
              ballSprite.posX = 200;
              markIndex = 4;
            }
          } else if (matchElapsed > 40000L && eventStage == 2) {
            eventStepStart = System.currentTimeMillis();
            eventStart = System.currentTimeMillis();
            ballSprite.renderState = 20;
            ballSprite.frameStep = 0;
            eventStage = 3;
            eventSide = (byte) GameCanvas.randomInRange(0, 1);
            if ((eventLane = (byte) GameCanvas.randomInRange(0, 1)) == 0) {
              if (lastEventLane != -1 && lastEventLane != 1) {
                eventLane = 1;
                ballSprite.posY = 94;
              } else {
                lastEventLane = 0;
                ballSprite.posY = 19;
              }
            } else if (lastEventLane != -1 && lastEventLane != 0) {
              eventLane = 0;
              ballSprite.posY = 19;
            } else {
              lastEventLane = 1;
              ballSprite.posY = 94;
            }
            if (eventSide == 0) {
              ballSprite.posX = -30;
              markIndex = 0;
            } else if (eventSide == 1) {
              ballSprite.posX = 200;
              markIndex = 4;
            }
          }
        }
        // Batting and AI logic pause while the boss popups, slide-in or digit round run.
        if (ballSprite.renderState != 19 && ballSprite.renderState != 23 && ballSprite.renderState != 27) {
          if (battingChoice == 1) {
            if (battingChoice == 1) {
              // A resetTime of 0 means no cycle is running. resetTime is static, so it is shared
              // by every instance.
              if (resetTime == 0L) {
                resetTime = System.currentTimeMillis();
                hintShown = false;
              }
              lastTick = System.currentTimeMillis() - resetTime;
              // the bowler aims first (deliveryAim), then bowls a moment later
              if (lastTick >= 5000L && lastTick <= 6000L && !hintShown) {
                deliveryStage = stageAimed;
                if (gameMode == 3) {
                  // In gameMode 3 the aim follows the target: fielders 0 and 1 give aim 1,
                  // fielders 2 and 3 give aim 0, and no target keeps the previous aim.
                  if (markedFielder != 0 && markedFielder != 1) {
                    if (markedFielder == 2 || markedFielder == 3) {
                      deliveryAim = 0;
                    }
                  } else {
                    deliveryAim = 1;
                  }
                } else {
                  deliveryAim = GameCanvas.randomInRange(0, 2);
                }
                hintShown = true;
              } else if (lastTick >= 6700L && hintShown) {
                ballsInSpell++;
                ballsBowled++;
                bowlerSprite.state = 1;
                deliveryStage = stageBowled;
                bowlerSprite.frameStep = 0;
                bowlerSprite.renderState = 6;
                hintShown = false;
              } else if (lastTick > 7000L) {
                resetTime = System.currentTimeMillis();
                lastTick = 0L;
              }
            }
          }
          if (battingChoice == 0 && gameMode != 2) {
            // The index wraps to 1, not 0, so aiShotPattern[0] is used only before the first wrap.
            // aiShotPattern needs at least 7 entries.
            if (shotCounter > 6) {
              shotCounter = 1;
            }
            aiShot = aiShotPattern[shotCounter];
            // Straight ball with fielder 3 marked: shotZone 2 makes the next idle step go to
            // spawnX + 7.
            if (deliveryAim == 0) {
              if (markedFielder == 3 || markedFielderAlt == 3) {
                shotZone = 2;
              }
            } else if (wicketsDown > 1 && runsScored < 15) {
              // On side aims the AI plays the back step when few runs have come for the wickets
              // lost.
              aiShot = 1;
            } else if (wicketsDown > 2 && runsScored < 30) {
              aiShot = 1;
            } else if (wicketsDown > 3 && runsScored < 40) {
              aiShot = 1;
            }
            if (wicketsDown > 2 && runsScored < 30 && ballsBowled < 18) {
              aiShot = 0;
              shotType = 2;
              shotZone = 2;
            }
            // the ball frame (animFrame) at which the AI batsman plays its shot differs per device
            if (GameCanvas.isCldc11) {
              // A shot fires only when animFrame equals its exact frame while ballState is 1. If
              // animFrame steps past that value, no shot is made.
              if (aiShot == 1 && animFrame == 11 && ballState == 1) {
                stepSpriteBack();
              } else if (aiShot == 3 && animFrame == 7 && ballState == 1) {
                stepSpriteMove();
              } else if (aiShot == 2 && animFrame == 16 && ballState == 1) {
                stepSpriteSlow();
              } else if (aiShot == 0 && animFrame == 13 && ballState == 1) {
                stepSpriteIdle();
              }
            } else {
              if (GameCanvas.vendor == "MOTOROLA") {
                if (aiShot == 1 && animFrame == 11 && ballState == 1) {
                  stepSpriteBack();
                } else if (aiShot == 3 && animFrame == 7 && ballState == 1) {
                  stepSpriteMove();
                } else if (aiShot == 2 && animFrame == 18 && ballState == 1) {
                  stepSpriteSlow();
                } else if (aiShot == 0 && animFrame == 13 && ballState == 1) {
                  stepSpriteIdle();
                }
              } else if (aiShot == 1 && animFrame == 13 && ballState == 1) {
                stepSpriteBack();
              } else if (aiShot == 3 && animFrame == 7 && ballState == 1) {
                stepSpriteMove();
              } else if (aiShot == 2 && animFrame == 18 && ballState == 1) {
                stepSpriteSlow();
              } else if (aiShot == 0 && animFrame == 15 && ballState == 1) {
                stepSpriteIdle();
              }
            }
          }
        }
        // State 27 is the digit round. After 3000 ms without finishing it is lost, and the loss
        // screen begins with the image at x 240.
        if (ballSprite.renderState == 27) {
          digitElapsed = System.currentTimeMillis() - digitStart;
          if (digitElapsed > 3000L) {
            playerSprites.reset();
            recordPending = 1;
            sceneState = 4;
            bossSide = 1;
            GameCanvas.musicStarted = false;
            GameCanvas.soundPlayer.stopAll();
            loseSlideX = 240;
          }
        }
        // batting: a held left or right key (keyHold 4 or 6) moves the batsman within minPosX..maxPosX
        if (battingChoice == 1) {
          if (keyHold == 4 && playerSprites.posX > playerSprites.minPosX) {
            playerSprites.posX--;
          }
          if (keyHold == 6 && playerSprites.posX < playerSprites.maxPosX) {
            playerSprites.posX++;
          }
        }
        if (pendingPath == 1) {
          originX = 120;
          // With cellMargin 55, the ball starts at y 240 and aims at y 90, or 93 for the
          // straight shot.
          originY = 185 + cellMargin;
          targetY = 35 + cellMargin;
          // The straight ball ends at (120, 93) and arms the bowled check; aims 1 and 2 end at x
          // 87 and 137 on y 90.
          if (deliveryAim == 0) {
            bowledCheck = 1;
            targetX = 120;
            targetY = 38 + cellMargin;
          } else if (deliveryAim == 1) {
            targetX = 55 + cellSize;
            targetY = 35 + cellMargin;
          } else if (deliveryAim == 2) {
            targetX = 105 + cellSize;
            targetY = 35 + cellMargin;
          }
          tickStart = 1;
          durationCut = 10;
          // The straight delivery walks 148 points from y 240 to 93, and stride 6 keeps about 24
          // of them.
          ballSpeed = 6;
          if (tickStart == 0) {
            // In the tickStart == 1 branch below, the Sony Ericsson test comes before
            // GameCanvas.isCldc11, so those phones get 50 even on CLDC 1.1. tickStart is 1 (set above).
            GameCanvas.frameDelay = 38;
          } else if (tickStart == 1) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 50;
            } else if (GameCanvas.isCldc11) {
              GameCanvas.frameDelay = 35;
            } else {
              GameCanvas.frameDelay = 17;
            }
          } else if (tickStart == 2) {
            GameCanvas.frameDelay = 32;
          }
          // clearBuffers runs before the control points are set. The path and curve are built only
          // after they are in place (sampleLine and computeBallPath below).
          clearBuffers();
          // Aim 1 pulls p2 30 px right of the target, and aim 2 pulls it 30 px left with the end
          // moved 10 px right, so the two swing opposite ways.
          if (deliveryAim == 0) {
            p0x = originX;
            p0y = originY;
            p1y = originY;
            p1x = originX;
            p2x = targetX;
            p2y = targetY - 30;
            p3x = targetX;
            p3y = targetY;
          } else if (deliveryAim == 1) {
            p0x = originX;
            p0y = originY;
            p1y = originY - 10;
            p1x = originX;
            p2x = targetX + 30;
            p2y = targetY - 20;
            p3x = targetX;
            p3y = targetY;
          } else if (deliveryAim == 2) {
            p0x = originX;
            p0y = originY;
            p1y = originY - 10;
            p1x = originX;
            p2x = targetX - 30;
            p2y = targetY - 20;
            p3x = targetX + 10;
            p3y = targetY;
          }
          pathLength = 0;
          sampleLine(originX, originY, targetX, targetY);
          sampleCount = 0;
          // With durationCut 10, this gives 65.
          duration = 75 - durationCut;
          computeBallPath();
          // ballState 1 hands the delivery to drawBall.
          ballState = 1;
          pendingPath = 100;
        } else if (pendingPath == 3) {
          // These targets are offsets from the current start point, so they depend on the previous
          // shot's originX and originY.
          targetX = originX - 10;
          targetY = originY + 30;
          curveOffset = 0;
          durationCut = 30;
          ballSpeed = 2;
          if (GameCanvas.isCldc11) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 45;
            } else {
              GameCanvas.frameDelay = 30;
            }
          } else {
            GameCanvas.frameDelay = 15;
          }
          // setBallPath(3) starts a three-bounce flight; drawBall builds each later segment.
          setBallPath(3);
          animFrame = 0;
          bouncing = true;
          pendingPath = 100;
        } else if (pendingPath == 4) {
          targetX = originX + 13;
          targetY = originY + 30;
          curveOffset = 0;
          durationCut = 30;
          ballSpeed = 2;
          if (GameCanvas.isCldc11) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 45;
            } else {
              GameCanvas.frameDelay = 30;
            }
          } else {
            GameCanvas.frameDelay = 15;
          }
          setBallPath(3);
          animFrame = 0;
          bouncing = true;
          pendingPath = 100;
        } else if (pendingPath == 6) {
          targetX = originX - 12;
          targetY = originY + 42;
          curveOffset = 10;
          durationCut = 10;
          ballSpeed = 2;
          if (GameCanvas.isCldc11) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 45;
            } else {
              GameCanvas.frameDelay = 30;
            }
          } else {
            GameCanvas.frameDelay = 15;
          }
          // Sideways hits get four segments with a 10 px curve.
          setBallPath(4);
          bouncing = true;
          pendingPath = 100;
        } else if (pendingPath == 15) {
          targetX = originX;
          targetY = originY + 42;
          curveOffset = 10;
          durationCut = 10;
          ballSpeed = 2;
          if (GameCanvas.isCldc11) {
            GameCanvas.frameDelay = 30;
          } else {
            GameCanvas.frameDelay = 15;
          }
          setBallPath(4);
          bouncing = true;
          pendingPath = 100;
        } else if (pendingPath == 5) {
          targetX = originX + 12;
          targetY = originY + 42;
          curveOffset = 10;
          durationCut = 10;
          ballSpeed = 2;
          if (GameCanvas.isCldc11) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 45;
            } else {
              GameCanvas.frameDelay = 30;
            }
          } else {
            GameCanvas.frameDelay = 15;
          }
          setBallPath(4);
          bouncing = true;
          pendingPath = 100;
        } else if (pendingPath == 8) {
          if (gameMode == 5) {
            // In gameMode 5 the paper starts 26 px right of and 21 px below the batsman's position
            // and flies to the aim spot's field point.
            originX = playerSprites.posX + 26;
            originY = playerSprites.posY + 21;
            targetX = 150 + cellSize;
            targetY = 80 + cellMargin;
          } else {
            targetX = 142 + cellSize;
            targetY = 90 + cellMargin;
          }
          durationCut = 0;
          ballSpeed = 2;
          if (GameCanvas.isCldc11) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 50;
            } else {
              GameCanvas.frameDelay = 35;
            }
          } else {
            GameCanvas.frameDelay = 17;
          }
          setDeliveryPath();
          animFrame = 0;
          pendingPath = 100;
        } else if (pendingPath == 7) {
          if (gameMode == 5) {
            originX = playerSprites.posX + 26;
            originY = playerSprites.posY + 21;
            targetX = 30 + cellSize;
            targetY = 70 + cellMargin;
          } else {
            targetX = 43 + cellSize;
            targetY = 90 + cellMargin;
          }
          curveOffset = 0;
          durationCut = 0;
          ballSpeed = 2;
          if (GameCanvas.isCldc11) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 50;
            } else {
              GameCanvas.frameDelay = 35;
            }
          } else {
            GameCanvas.frameDelay = 17;
          }
          setDeliveryPath();
          animFrame = 0;
          pendingPath = 100;
        } else if (pendingPath == 9) {
          if (gameMode == 5) {
            originX = playerSprites.posX + 26;
            originY = playerSprites.posY + 21;
            targetX = 30 + cellSize;
            targetY = 150 + cellMargin;
          } else {
            targetX = 44 + cellSize;
            targetY = 169 + cellMargin;
          }
          durationCut = 5;
          ballSpeed = 4;
          if (GameCanvas.isCldc11) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 50;
            } else {
              GameCanvas.frameDelay = 35;
            }
          } else {
            GameCanvas.frameDelay = 17;
          }
          setDeliveryPath();
          animFrame = 0;
          pendingPath = 100;
        } else if (pendingPath == 11) {
          // Set to 13, one past the last index of both 13-entry tables burstOffsetX and burstOffsetY.
          pathLength = burstOffsetX.length;
          if (GameCanvas.isCldc11) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 70;
            } else {
              GameCanvas.frameDelay = 70;
            }
          } else {
            GameCanvas.frameDelay = 17;
          }
          animFrame = 0;
          pendingPath = 100;
        } else if (pendingPath == 10) {
          if (gameMode == 5) {
            originX = playerSprites.posX + 26;
            originY = playerSprites.posY + 21;
            targetX = 150 + cellSize;
            targetY = 150 + cellMargin;
          } else {
            targetX = 134 + cellSize;
            targetY = 169 + cellMargin;
          }
          durationCut = 5;
          ballSpeed = 4;
          if (GameCanvas.isCldc11) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 50;
            } else {
              GameCanvas.frameDelay = 35;
            }
          } else {
            GameCanvas.frameDelay = 17;
          }
          setDeliveryPath();
          animFrame = 0;
          pendingPath = 100;
        }
        // All four values build activeFielder's throw, so the queued value only signals that a
        // throw is waiting.
        if (gameMode == 5) {
          if (pendingThrowCurve == 16) {
            setFielderThrowPath(activeFielder);
          } else if (pendingThrowCurve == 17) {
            setFielderThrowPath(activeFielder);
          } else if (pendingThrowCurve == 18) {
            setFielderThrowPath(activeFielder);
          } else if (pendingThrowCurve == 19) {
            setFielderThrowPath(activeFielder);
          }
          // The time limit is tested before hits. paperHits must exceed paperHitLimit to win the game.
          if (matchElapsed > 60000L) {
            sceneState = 8;
            GameCanvas.musicStarted = false;
            resetState();
            playerSprites.frameStep = 0;
            playerSprites.renderState = 28;
          } else if (paperHits > paperHitLimit) {
            recordPending = 1;
            sceneState = 7;
            GameCanvas.musicStarted = false;
            resetState();
            playerSprites.frameStep = 0;
            playerSprites.renderState = 4;
          }
        }
      }
      // Challenge modes request the play music once per round (command 1), but not on the end
      // screens.
      if (gameMode > 1 && !GameCanvas.musicStarted && sceneState != 7 && sceneState != 8 && sceneState != 4) {
        GameCanvas.pendingSoundCommand = 1;
        GameCanvas.musicStarted = true;
        return;
      }
    } else if (sceneState != 5 && sceneState != 3) {
      if (sceneState == 4) {
        if (!GameCanvas.musicStarted) {
          GameCanvas.pendingSoundCommand = 3;
          GameCanvas.musicStarted = true;
        }
        if (loseSlideX > 40) {
          loseSlideX -= 16;
          return;
        }
        loseSlideX = 40;
        return;
      }
      if (sceneState != 1) {
        if (sceneState == 7) {
          if (!GameCanvas.musicStarted) {
            GameCanvas.soundPlayer.stopAll();
            GameCanvas.pendingSoundCommand = 2;
            GameCanvas.musicStarted = true;
          }
          ballSprite.frameStep = 0;
          ballSprite.renderState = 75;
          if (resultPhase == 2) {
            startTime = System.currentTimeMillis() - baseTime;
            if (startTime > 2000L) {}
          } else if (resultX >= 0) {
            // From -176 the image takes 22 frames to reach 0, where it is clamped and the hold
            // starts.
            resultX = 0;
            baseTime = System.currentTimeMillis();
            resultPhase = 2;
          }
          if (resultPhase != 2) {
            resultX += 8;
            return;
          }
        } else if (sceneState == 8) {
          if (!GameCanvas.musicStarted) {
            GameCanvas.soundPlayer.stopAll();
            GameCanvas.pendingSoundCommand = 3;
            GameCanvas.musicStarted = true;
          }
          ballSprite.frameStep = 0;
          ballSprite.renderState = 75;
          if (resultPhase == 2) {
            startTime = System.currentTimeMillis() - baseTime;
            if (startTime > 2000L) {}
          } else if (resultX >= 0) {
            resultX = 0;
            baseTime = System.currentTimeMillis();
            resultPhase = 2;
          }
          if (resultPhase != 2) {
            resultX += 8;
          }
        }
      }
    }
  }


    // Stores the selected player's result (gameMode 1) or the unlocked challengeLevel, and saves it.
    private static void recordResult() {
        if (recordPending == 1 && gameMode == 1) {
            if (sceneState == 7) {
                // Slots map player 3 to 0, 1 to 1, 2 to 2 and 4 to 3; the counts are stored as
                // decimal strings.
                if (selectedPlayer == 3) {
                    int wins = Integer.parseInt(GameCanvas.winCounts[0]);
                    wins++;
                    GameCanvas.winCounts[0] = "" + wins;
                } else if (selectedPlayer == 1) {
                    int wins = Integer.parseInt(GameCanvas.winCounts[1]);
                    wins++;
                    GameCanvas.winCounts[1] = "" + wins;
                } else if (selectedPlayer == 2) {
                    int wins = Integer.parseInt(GameCanvas.winCounts[2]);
                    wins++;
                    GameCanvas.winCounts[2] = "" + wins;
                } else if (selectedPlayer == 4) {
                    int wins = Integer.parseInt(GameCanvas.winCounts[3]);
                    wins++;
                    GameCanvas.winCounts[3] = "" + wins;
                }
            } else if (selectedPlayer == 3) {
                int losses = Integer.parseInt(GameCanvas.lossCounts[0]);
                losses++;
                GameCanvas.lossCounts[0] = "" + losses;
            } else if (selectedPlayer == 1) {
                int losses = Integer.parseInt(GameCanvas.lossCounts[1]);
                losses++;
                GameCanvas.lossCounts[1] = "" + losses;
            } else if (selectedPlayer == 2) {
                int losses = Integer.parseInt(GameCanvas.lossCounts[2]);
                losses++;
                GameCanvas.lossCounts[2] = "" + losses;
            } else if (selectedPlayer == 4) {
                int losses = Integer.parseInt(GameCanvas.lossCounts[3]);
                losses++;
                GameCanvas.lossCounts[3] = "" + losses;
            }
            GameCanvas.writeRecords();

        } else if (recordPending == 1 && gameMode > 1) {
            // A challenge win raises challengeLevel to that mode's unlock value (mode 2 to 2, 3 to
            // 3, 5 to 4, 4 to 5, 6 to 6) and never lowers it.
            if (gameMode == 2) {
                if (GameCanvas.challengeLevel < 2) {
                    GameCanvas.challengeLevel = 2;
                }
            } else if (gameMode == 3) {
                if (GameCanvas.challengeLevel < 3) {
                    GameCanvas.challengeLevel = 3;
                }
            } else if (gameMode == 4) {
                if (GameCanvas.challengeLevel < 5) {
                    GameCanvas.challengeLevel = 5;
                }
            } else if (gameMode == 5) {
                if (GameCanvas.challengeLevel < 4) {
                    GameCanvas.challengeLevel = 4;
                }
            } else if (gameMode == 6) {
                if (GameCanvas.challengeLevel < 6) {
                    GameCanvas.challengeLevel = 6;
                }
            }
            GameCanvas.writeRecords();
        }
        // Setting recordPending to 2 means a repeated call records and saves nothing more.
        recordPending = 2;
    }


    /**
     * Only fielders 0 to 3 are handled. Any other value leaves the origin, target, speed and curve
     * as they were. throwIndex is reset after computeCurve, so the throw starts from the first
     * point of the new path.
     */
    private void setFielderThrowPath(int fielder) {
        if (fielder == 0) {
            // Fielder 0 throws from (38, 75) to (87, 26) in field coordinates, keeping every
            // sampled point.
            originX = 38;
            originY = 75;
            targetX = 87;
            targetY = 26;
            curveOffset = 0;
            durationCut = 10;
            ballSpeed = 1;
            // On CLDC 1.1 (GameCanvas.isCldc11) the longer delay of 35 is used instead of 17.
            if (GameCanvas.isCldc11) {
                GameCanvas.frameDelay = 35;
            } else {
                GameCanvas.frameDelay = 17;
            }
            computeCurve(0);
            throwIndex = 0;
            pendingThrowCurve = 100;
        } else if (fielder == 1) {
            originX = 37;
            originY = 155;
            targetX = 94;
            targetY = 20;
            curveOffset = 0;
            durationCut = 5;
            ballSpeed = 4;
            if (GameCanvas.isCldc11) {
                GameCanvas.frameDelay = 35;
            } else {
                GameCanvas.frameDelay = 17;
            }
            computeCurve(1);
            throwIndex = 0;
            pendingThrowCurve = 100;
        } else if (fielder == 2) {
            originX = 140;
            originY = 150;
            targetX = 80;
            targetY = 20;
            curveOffset = 0;
            durationCut = 5;
            ballSpeed = 4;
            if (GameCanvas.isCldc11) {
                GameCanvas.frameDelay = 35;
            } else {
                GameCanvas.frameDelay = 17;
            }
            computeCurve(2);
            throwIndex = 0;
            pendingThrowCurve = 100;
        } else if (fielder == 3) {
            originX = 135;
            originY = 83;
            targetX = 90;
            targetY = 26;
            curveOffset = 0;
            durationCut = 10;
            ballSpeed = 1;
            if (GameCanvas.isCldc11) {
                GameCanvas.frameDelay = 35;
            } else {
                GameCanvas.frameDelay = 17;
            }
            computeCurve(3);
            throwIndex = 0;
            pendingThrowCurve = 100;
        }
    }


    /**
     * Only gameMode 5 is handled. aimCell 0 to 3 maps to 7, 9, 10 and 8. Any other aimCell leaves
     * ballState and pendingPath unchanged.
     */
    static void launchPaper() {
        if (gameMode == 5) {
            animFrame = 0;
            if (aimCell == 0) {
                ballState = 7;
                pendingPath = 7;
            } else if (aimCell == 1) {
                ballState = 9;
                pendingPath = 9;
            } else if (aimCell == 2) {
                ballState = 10;
                pendingPath = 10;
            } else if (aimCell == 3) {
                ballState = 8;
                pendingPath = 8;
            }
        }
    }


    /**
     * Only gameMode 5 is handled. activeFielder 0 to 3 maps to frames 16 to 19. Other values leave
     * fielderThrow unchanged.
     */
    static void pickFielderThrow() {
        if (gameMode == 5) {
            if (activeFielder == 0) {
                fielderThrow = 16;
            } else if (activeFielder == 1) {
                fielderThrow = 17;
            } else if (activeFielder == 2) {
                fielderThrow = 18;
            } else if (activeFielder == 3) {
                fielderThrow = 19;
            }
        }
    }


    /**
     * Runs when a result banner has scrolled away. First it copies the live counters into the
     * displayed score fields. When innings is 2 (the chase), it may end the match. It
     * then checks for the end of an innings or spell, a boss ball, and a pending ballSprite
     * animation, in that order. The early returns skip the frameDelay of 80 at the end.
     */
    private void handleBallEnd() {
        overs = 0;
        shownRuns = runsScored;
        shownBalls = ballsBowled;
        shownWickets = wicketsDown;
        deliveryStage = 0;
        ballState = 100;
        if (innings == 2) {
            if (gameMode != 1 && gameMode != 4 && gameMode != 0) {
                if (gameMode == 2) {
                    // In gameMode 2 the player bowls: reaching wicketLimit wins, and reaching
                    // ballLimit first loses.
                    if (wicketsDown == wicketLimit) {
                        recordPending = 1;
                        sceneState = 7;
                        GameCanvas.musicStarted = false;
                        resetState();
                        bowlerSprite.frameStep = 0;
                        bowlerSprite.renderState = 8;
                    } else if (ballsBowled == ballLimit) {
                        sceneState = 8;
                        GameCanvas.musicStarted = false;
                        resetState();
                        bowlerSprite.frameStep = 0;
                        bowlerSprite.renderState = 5;
                    }
                } else if (gameMode == 3) {
                    ackMissState();
                }
            } else if (scoreTotal <= runsScored) {
                // Target reached: the player wins when batting and loses when the AI batted.
                if (battingChoice == 0) {
                    recordPending = 1;
                    sceneState = 8;
                    GameCanvas.musicStarted = false;
                    resetState();
                    playerSprites.frameStep = 0;
                    playerSprites.renderState = 4;
                } else if (battingChoice == 1) {
                    recordPending = 1;
                    sceneState = 7;
                    GameCanvas.musicStarted = false;
                    resetState();
                    playerSprites.frameStep = 0;
                    playerSprites.renderState = 4;
                }
            } else if (ballsBowled == ballLimit || wicketsDown == wicketLimit) {
                // Limits reached short of the target: the bowling side wins.
                if (battingChoice == 0) {
                    recordPending = 1;
                    sceneState = 7;
                    GameCanvas.musicStarted = false;
                    resetState();
                    bowlerSprite.frameStep = 0;
                    bowlerSprite.renderState = 8;
                    playerSprites.frameStep = 0;
                    playerSprites.renderState = 28;
                } else if (battingChoice == 1) {
                    // The full match records its lost chase; a lost Quick Fire keeps its level.
                    if (gameMode == 1) {
                        recordPending = 1;
                    }
                    sceneState = 8;
                    GameCanvas.musicStarted = false;
                    resetState();
                    bowlerSprite.frameStep = 0;
                    bowlerSprite.renderState = 8;
                    playerSprites.frameStep = 0;
                    playerSprites.renderState = 28;
                }
            }
        } else if (gameMode == 3) {
            ackMissState();
            return;
        }
        // End of innings. The runs scored become the target (scoreTotal), and battingChoice 2 moves
        // play on.
        if (ballsBowled == ballLimit || wicketsDown == wicketLimit) {
            scoreTotal = runsScored;
            resetTime = 0;
            battingChoice = 2;
            shotCounter = 0;
            return;
        }
        // The AI's six-ball spell ends after shot 6, and play waits for a field change.
        if (shotCounter == 6 && battingChoice == 0) {
            resetTime = 0;
            battingChoice = 2;
            shotCounter = 0;
            return;
        }
        if (ballsInSpell == 6 && battingChoice == 1) {
            resetTime = 0;
            battingChoice = 2;
            ballsInSpell = 0;
            return;
        }
        // resetBossBalls fills these slots with 1000, 3000 and 5000. They match only if
        // ballsBowled reaches those values.
        if (bossBalls[0] == ballsBowled || bossBalls[1] == ballsBowled || bossBalls[2] == ballsBowled) {
            popupCycleStart = System.currentTimeMillis();
            popupsLeft = 5;
            ballSprite.renderState = 19;
            eventSide = 1;
            ballSprite.loadPeon();
        } else {
            // pendingEffect values 6 to 9 each start one ballSprite animation and are then cleared, so
            // each plays once.
            if (pendingEffect == 6) {
                ballSprite.frameStep = 0;
                ballSprite.renderState = 22;
                pendingEffect = 0;
            } else if (pendingEffect == 7) {
                ballSprite.frameStep = 0;
                ballSprite.renderState = 21;
                pendingEffect = 0;
            } else if (pendingEffect == 8) {
                ballSprite.frameStep = 0;
                ballSprite.renderState = 111;
                pendingEffect = 0;
            } else if (pendingEffect == 9) {
                ballSprite.frameStep = 0;
                ballSprite.renderState = 112;
                pendingEffect = 0;
            }
        }
        GameCanvas.frameDelay = 80;
    }


    private void clearScoreBuffers() {
        shownRuns = 0;
        shownBalls = 0;
        shownWickets = 0;
    }


    /**
     * During the chase, lastHit 1 hands play to the alternate fielder and lastHit 2 ends the match
     * with sceneState 7. Otherwise lastHit 1 ends the spell through battingChoice 2.
     */
    private void ackMissState() {
        if (innings == 2) {
            if (lastHit == 1) {
                // After the first hit, the second target becomes the only one.
                markedFielder = markedFielderAlt;
            }
            if (lastHit == 2) {
                recordPending = 1;
                sceneState = 7;
                GameCanvas.musicStarted = false;
                resetState();
                playerSprites.frameStep = 0;
                playerSprites.renderState = 4;
                return;
            }
            if (ballsBowled == ballLimit || wicketsDown == wicketLimit) {
                sceneState = 8;
                GameCanvas.musicStarted = false;
                resetState();
                bowlerSprite.frameStep = 0;
                bowlerSprite.renderState = 8;
                return;
            }
        } else {
            if (lastHit == 1) {
                resetTime = 0;
                battingChoice = 2;
                ballsInSpell = 0;
                return;
            }
            if (ballsBowled == ballLimit || wicketsDown == wicketLimit) {
                sceneState = 8;
                GameCanvas.musicStarted = false;
                resetState();
                bowlerSprite.frameStep = 0;
                bowlerSprite.renderState = 8;
                return;
            }
        }
        GameCanvas.frameDelay = 80;
    }


    /**
     * Draws the runs badge for 2 (two), 3 (four) or 4 (six), centred on x 120 at bannerY.
     */
    private void drawBadge(int i) {
        if (i == 4) {
            GameCanvas.graphics.drawImage(GameCanvas.sixRunsImage, 120, bannerY, 17);
        } else if (i == 3) {
            GameCanvas.graphics.drawImage(GameCanvas.fourRuns, 120, bannerY, 17);
        } else if (i == 2) {
            GameCanvas.graphics.drawImage(GameCanvas.twoRunsImage, 120, bannerY, 17);
        }
    }


    /**
     * resetTime is refreshed on every frame while a banner is showing. In gameMode 5 the banner
     * clears without calling handleBallEnd.
     */
    private void drawSpeechState() {
        if (nextState == 7 || nextState == 6 || nextState == 1 || nextState == 2 || nextState == 3 || nextState == 4 || nextState == 5) {
            resetTime = System.currentTimeMillis();
            bannerY -= 5;
            if (bannerY < -20) {
                nextState = 100;
                if (gameMode != 5) {
                    handleBallEnd();
                }
            }
        }
        if (nextState != 6 && nextState != 1 && nextState != 2 && nextState != 3 && nextState != 4) {
            if (nextState == 5) {
                if (gameMode == 2) {
                    GameCanvas.graphics.drawImage(GameCanvas.hitEffect, 120, bannerY, 17);
                } else {
                    GameCanvas.graphics.drawImage(GameCanvas.bowled, 120, bannerY, 17);
                }
            } else if (nextState == 7) {
                GameCanvas.graphics.drawImage(GameCanvas.hitEffect, 120, bannerY, 17);
            } else {
                nextState = 100;
            }
        }
    }


    /**
     * Scrolls and draws the result banner for the scene modes, plus the missed-ball replay for
     * nextState 6. When the banner passes -20 it calls handleBallEnd.
     */
    private void drawBallAnimation() {
        if (nextState == 7 || nextState == 6 || nextState == 1 || nextState == 2 || nextState == 3 || nextState == 4 || nextState == 5) {
            resetTime = System.currentTimeMillis();

            // The banner starts at bannerStartY and drops 5 per frame, so this equality holds
            // only on its first frame. The sound therefore starts once per banner, and only when
            // gameMode is below 2.
            if (bannerY == bannerStartY && gameMode < 2) {
                if (nextState == 5 || nextState == 1) {
                    SoundPlayer soundPlayer = GameCanvas.soundPlayer;
                    System.out.println("sound played Out Catch ");
                    try {
                        soundPlayer.musicPlayer.setLoopCount(1);
                        if (GameCanvas.soundOff == 0) {
                            soundPlayer.musicPlayer.start();
                        }
                    } catch (Exception e1) {
                    }
                } else if (nextState == 3 || nextState == 4) {
                    SoundPlayer soundPlayer = GameCanvas.soundPlayer;
                    System.out.println("sound played four and six ");
                    soundPlayer.startLooping(1);
                }
            }
            bannerY -= 5;
            if (bannerY < -20) {
                nextState = 100;
                handleBallEnd();
            }
        }

        if (nextState == 6) {
            GameCanvas.graphics.setColor(0);
            GameCanvas.graphics.drawImage(GameCanvas.missed, 120, bannerY, 17);
            GameCanvas.graphics.translate(cellSize, cellMargin);

            // advance the ball path one point every third frame
            if (missedBallStep < (leftSwingX.length - 1)) {
                missedBallTick++;
                if ((missedBallTick % 3) == 0) {
                    missedBallTick = 0;
                    missedBallStep++;
                }
            }
            // missedBallFielder holds the state of the caught flight. The replay reaches its
            // eighth point after 21 calls and stays there.
            if (missedBallFielder == 7) {
                GameCanvas.graphics.drawImage(GameCanvas.ball, (43 + leftSwingX[missedBallStep]), (77 + leftSwingY[missedBallStep]), 20);
            } else if (missedBallFielder == 9) {
                GameCanvas.graphics.drawImage(GameCanvas.ball, (43 + rightSwingX[missedBallStep]), (152 + rightSwingY[missedBallStep]), 20);
            } else if (missedBallFielder == 8) {
                GameCanvas.graphics.drawImage(GameCanvas.ball, (132 + backSwingX[missedBallStep]), (77 + backSwingY[missedBallStep]), 20);
            } else if (missedBallFielder == 10) {
                GameCanvas.graphics.drawImage(GameCanvas.ball, (132 + pullSwingX[missedBallStep]), (152 + pullSwingY[missedBallStep]), 20);
            }
            GameCanvas.graphics.translate(-cellSize, -cellMargin);

        } else if (nextState == 1) {
            GameCanvas.graphics.drawImage(GameCanvas.caught, 120, bannerY, 17);
        } else if (nextState == 2) {
            drawBadge(2);
        } else if (nextState == 3) {
            drawBadge(3);
        } else if (nextState == 4) {
            drawBadge(4);
        } else if (nextState == 5) {
            if (gameMode == 2) {
                GameCanvas.graphics.drawImage(GameCanvas.hitEffect, 120, bannerY, 17);
            } else {
                GameCanvas.graphics.drawImage(GameCanvas.bowled, 120, bannerY, 17);
            }
        } else if (nextState == 7) {
            GameCanvas.graphics.drawImage(GameCanvas.hitEffect, 120, bannerY, 17);
        } else {
            nextState = 100;
        }
    }


    /**
     * With two boss balls, slotRow 1 gives a ball from 7 to 11 and slotRow 3 one from 19 to 23,
     * and the third slot is parked at 1000. With three, one ball falls in group 0 or 1, one in
     * group 2 or 3, and one in group 4 (balls 25 to 29).
     */
    private void loadBossBalls() {
        bossCount = GameCanvas.randomInRange(2, 3);
        if (bossCount == 2) {
            slotRow = GameCanvas.randomInRange(1, 2);
            bossBalls[0] = GameCanvas.randomInRange(slotRow * 6 + 1, slotRow * 6 + 5);
            slotRow = GameCanvas.randomInRange(3, 4);
            bossBalls[1] = GameCanvas.randomInRange(slotRow * 6 + 1, slotRow * 6 + 5);
            bossBalls[2] = 1000;
            for (int i = 0; i < 3; i++) {
                String balls = "ballNo_When_Boss_Come::::--->>>" + bossBalls[i];
            }
        } else if (bossCount == 3) {
            slotRow = GameCanvas.randomInRange(0, 1);
            bossBalls[0] = GameCanvas.randomInRange(slotRow * 6 + 1, slotRow * 6 + 5);
            slotRow = GameCanvas.randomInRange(2, 3);
            bossBalls[1] = GameCanvas.randomInRange(slotRow * 6 + 1, slotRow * 6 + 5);
            slotRow = 4;
            bossBalls[2] = GameCanvas.randomInRange(slotRow * 6 + 1, slotRow * 6 + 5);
            for (int i = 0; i < 3; i++) {
                String balls = "ballNo_When_Boss_Come::::--->>>" + bossBalls[i];
            }
        }
    }


    private void resetBossBalls() {
        bossBalls[0] = 1000;
        bossBalls[1] = 3000;
        bossBalls[2] = 5000;
    }


    /**
     * With deliveryAim 0, successive calls cycle posX through spawnX, spawnX+3 and spawnX+7 using
     * shotZone. With deliveryAim 1, posX steps down through minPosX+10, minPosX+5 and minPosX
     * while it stays above minPosX. With deliveryAim 2, posX is clamped to at least maxPosX.
     */
    private void stepSpriteIdle() {
        if (deliveryAim == 2) {
            if (playerSprites.posX < playerSprites.maxPosX) {
                playerSprites.posX = playerSprites.maxPosX;
            }
        }
        if (deliveryAim == 0) {
            if (shotZone == 0) {
                playerSprites.posX = playerSprites.spawnX;
                shotZone = 1;
            } else if (shotZone == 1) {
                playerSprites.posX = playerSprites.spawnX + 3;
                shotZone = 2;
            } else {
                playerSprites.posX = playerSprites.spawnX + 7;
                shotZone = 0;
            }
        }

        if (deliveryAim == 1) {
            if (playerSprites.posX > playerSprites.minPosX && shotType == 0) {
                playerSprites.posX = playerSprites.minPosX + 10;
                shotType = 1;
            } else if (playerSprites.posX > playerSprites.minPosX && shotType == 1) {
                playerSprites.posX = playerSprites.minPosX + 5;
                shotType = 2;
            } else if (playerSprites.posX > playerSprites.minPosX) {
                playerSprites.posX = playerSprites.minPosX;
                shotType = 0;
            }
        }

        if (playerSprites.renderState == 0) {
            playerSprites.frameStep = 0;
        }
        playerSprites.animSet = 0;
        playerSprites.renderState = 1;
    }


    /**
     * Shot 2 step: moves toward the ball's side (4 right for aim 2, 1 right for aim 0, 3 left for
     * aim 1) while inside the limits, then starts swing state 2.
     */
    private void stepSpriteSlow() {
        if (deliveryAim == 2) {
            if (playerSprites.posX < playerSprites.maxPosX) {
                playerSprites.posX += 4;
            }
        }
        if (deliveryAim == 0) {
            if (playerSprites.posX < playerSprites.maxPosX) {
                playerSprites.posX++;
            }
        }
        if (deliveryAim == 1) {
            if (playerSprites.posX > playerSprites.minPosX) {
                playerSprites.posX -= 3;
            }
        }
        if (playerSprites.renderState == 0) {
            playerSprites.frameStep = 0;
        }
        playerSprites.animSet = 0;
        playerSprites.renderState = 2;
    }


    /**
     * Same steps and swing as stepSpriteSlow; only its trigger frame in loadScene differs.
     */
    private void stepSpriteMove() {
        if (deliveryAim == 2) {
            if (playerSprites.posX < playerSprites.maxPosX) {
                playerSprites.posX += 4;
            }
        }
        if (deliveryAim == 0) {
            if (playerSprites.posX < playerSprites.maxPosX) {
                playerSprites.posX++;
            }
        }
        if (deliveryAim == 1) {
            if (playerSprites.posX > playerSprites.minPosX) {
                playerSprites.posX -= 3;
            }
        }
        if (playerSprites.renderState == 0) {
            playerSprites.frameStep = 0;
        }
        playerSprites.animSet = 0;
        playerSprites.renderState = 2;
    }


    /**
     * Unlike the idle step, deliveryAim 0 here fixes posX at spawnX+3 rather than cycling.
     */
    private void stepSpriteBack() {
        if (deliveryAim == 2) {
            if (playerSprites.posX < playerSprites.maxPosX) {
                playerSprites.posX += 4;
            }
        } else if (deliveryAim == 0) {
            playerSprites.posX = playerSprites.spawnX + 3;
        } else if (deliveryAim == 1) {
            if (playerSprites.posX > playerSprites.minPosX) {
                playerSprites.posX -= 3;
            }
        }
        if (playerSprites.renderState == 0) {
            playerSprites.frameStep = 0;
        }
        playerSprites.animSet = 0;
        playerSprites.renderState = 1;
    }


    /**
     * Marks two different fielders at random and puts both in their ready pose, with the others
     * idle. It also clears any queued effect and restarts the gloves blink at 20.
     */
    private void assignFielders() {
        GameCanvas.frameDelay = 80;
        pendingEffect = 0;
        glovesBlink = 20;

        markedFielder = GameCanvas.randomInRange(0, 3);
        if (markedFielder == 0) {
            fielderOne.renderState = 11;
            fielderOne.frameStep = 0;
            markedFielderAlt = lanesWithout0[GameCanvas.randomInRange(0, 2)];
        } else if (markedFielder == 1) {
            fielderTwo.renderState = 11;
            fielderTwo.frameStep = 0;
            markedFielderAlt = lanesWithout1[GameCanvas.randomInRange(0, 2)];
        } else if (markedFielder == 2) {
            fielderThree.renderState = 16;
            fielderThree.frameStep = 0;
            markedFielderAlt = lanesWithout2[GameCanvas.randomInRange(0, 2)];
        } else if (markedFielder == 3) {
            fielderFour.renderState = 16;
            fielderFour.frameStep = 0;
            markedFielderAlt = lanesWithout3[GameCanvas.randomInRange(0, 2)];
        }
        if (markedFielderAlt == 0) {
            fielderOne.renderState = 11;
            fielderOne.frameStep = 0;
        } else if (markedFielderAlt == 1) {
            fielderTwo.renderState = 11;
            fielderTwo.frameStep = 0;
        } else if (markedFielderAlt == 2) {
            fielderThree.renderState = 16;
            fielderThree.frameStep = 0;
        } else if (markedFielderAlt == 3) {
            fielderFour.renderState = 16;
            fielderFour.frameStep = 0;
        }
        // every fielder not picked above goes back to its idle pose
        for (int i = 0; i < 4; i++) {
            // The test reduces to i being neither marked fielder.
            if ((i != markedFielder || i != markedFielderAlt) && i != markedFielderAlt && i != markedFielder) {
                if (i == 0) {
                    fielderOne.renderState = 9;
                    fielderOne.frameStep = 0;
                } else if (i == 1) {
                    fielderTwo.renderState = 9;
                    fielderTwo.frameStep = 0;
                } else if (i == 2) {
                    fielderThree.renderState = 14;
                    fielderThree.frameStep = 0;
                } else if (i == 3) {
                    fielderFour.renderState = 14;
                    fielderFour.frameStep = 0;
                }
            }
        }
    }


    /**
     * Replays the saved pair from savedMarkedFielder and savedMarkedFielderAlt without resetting
     * the other fielders to idle. Slot values outside 0 to 3 change no sprite.
     */
    private void assignFieldersFromState() {
        GameCanvas.frameDelay = 80;
        pendingEffect = 0;

        markedFielder = savedMarkedFielder;
        if (markedFielder == 0) {
            fielderOne.renderState = 11;
            fielderOne.frameStep = 0;
        } else if (markedFielder == 1) {
            fielderTwo.renderState = 11;
            fielderTwo.frameStep = 0;
        } else if (markedFielder == 2) {
            fielderThree.renderState = 16;
            fielderThree.frameStep = 0;
        } else if (markedFielder == 3) {
            fielderFour.renderState = 16;
            fielderFour.frameStep = 0;
        }
        markedFielderAlt = savedMarkedFielderAlt;
        if (markedFielderAlt == 0) {
            fielderOne.renderState = 11;
            fielderOne.frameStep = 0;
        } else if (markedFielderAlt == 1) {
            fielderTwo.renderState = 11;
            fielderTwo.frameStep = 0;
        } else if (markedFielderAlt == 2) {
            fielderThree.renderState = 16;
            fielderThree.frameStep = 0;
        } else if (markedFielderAlt == 3) {
            fielderFour.renderState = 16;
            fielderFour.frameStep = 0;
        }
    }


    /**
     * shotCounter must be a valid index into aiShotPattern. Only entries 2 and 3 count, and only while
     * deliveryAim is 0.
     */
    private void countActionTick() {
        if (deliveryAim == 0 && (aiShotPattern[shotCounter] == 2 || aiShotPattern[shotCounter] == 3)) {
            wicketsDown++;
        }
    }


  /**
   * Draws the digit round HUD, or the flash animation once more than four digits were shown.
   */
  private void drawBoard() {
  	if (this.ballSprite.renderState == 27) {
  		// The HUD stays up through round four, and after that only until digitElapsed passes 1000
  		// ms. Past that point the flash animation runs instead.
  		if (this.roundIndex <= 4 || this.digitElapsed <= 1000L) {
  			GameCanvas.graphics.drawImage(GameCanvas.sequenceBox, 0, this.digitPanelY, 20);
  			GameCanvas.graphics.translate(this.cellSize, this.cellMargin);
  			if (this.digitElapsed > 1000L) {
  				int digit = 0;
  				int x = this.scoreX;
  				int y = this.scoreY;

  				this.digitText = Integer.toString(this.score);

  				// Digits are 7 × 9 cells of sequenceDigits placed 24 px apart, one per round
  				// marker.
  				for (int index = 0; index < this.digitText.length(); ++index) {
  					digit = Integer.parseInt(new StringBuffer().append("").append(this.digitText.charAt(index)).toString());
  					GameCanvas.graphics.setClip(x, y, 7, 9);
  					GameCanvas.graphics.drawImage(GameCanvas.sequenceDigits, x - digit * 7, y, 20);
  					x += 24;
  				}
  			}
            drawNumber(this.score, this.scoreX, this.scoreY);

  			// Markers fill the finished rounds: with roundIndex 3, rounds 0 and 1 get markers at x
  			// 43 and 67.
  			for (int round = 0; round < this.roundIndex - 1; ++round) {
  				GameCanvas.graphics.setClip(this.digitX + round * this.digitSpacing, this.digitY, this.digitWidth, this.digitHeight);
  				GameCanvas.graphics.drawImage(GameCanvas.sequenceCursor, this.digitX + round * this.digitSpacing, this.digitY, 20);
  			}

  			// After a wrong answer in rounds 1 to 4, the current round's marker is drawn with the
  			// strip shifted 17 px, so a different part of sequenceCursor shows.
  			if ((this.resultCode == 2) && (this.roundIndex < 5)) {
  				int round = this.roundIndex - 1;
  				GameCanvas.graphics.setClip(this.digitX + round * this.digitSpacing, this.digitY, this.digitWidth, this.digitHeight);
  				GameCanvas.graphics.drawImage(GameCanvas.sequenceCursor, this.digitX + round * this.digitSpacing - 17, this.digitY, 20);
  			}

  			GameCanvas.graphics.translate(-this.cellSize, -this.cellMargin);
  			GameCanvas.graphics.setClip(0, 0, 240, 320);
  		} else {
            this.flashTick++;

            // The flash steps every second call. From step 1 both sprites sit off screen at x
            // -100, and smoke is drawn where they stood.
            if (this.flashTick % 2 == 0) {
              this.playerFlashStep++;
              this.opponentFlashStep++;

              if (this.playerFlashStep > 0) {
                this.savedPlayerX = this.playerSprites.posX;
                this.savedPlayerY = this.playerSprites.posY;
                this.playerSprites.posX = -100;
                this.savedMarkedFielder = this.markedFielder;
                this.savedMarkedFielderAlt = this.markedFielderAlt;
                resetFielders();
              }

              if (this.opponentFlashStep > 0) {
                this.savedOpponentX = this.bowlerSprite.posX;
                this.savedOpponentY = this.bowlerSprite.posY;
                this.bowlerSprite.posX = -100;
              }

              // After step 5 the counters reset and control passes to renderState 23 and
              // bossStep 3, the boss's exit slide. The return comes before any translate, so
              // there is nothing to undo.
              if (this.playerFlashStep > 5) {
                this.playerFlashStep = 0;
                this.opponentFlashStep = 0;
                this.flashTick = 0;
                this.ballSprite.renderState = 23;
                this.bossStep = 3;
                return;
              }
            }
  				if (this.playerFlashStep == 0) {
  					GameCanvas.graphics.drawImage(GameCanvas.smokeImage1, this.playerSprites.posX - 5, this.playerSprites.posY, 20);
  				} else if (this.playerFlashStep == 1) {
  					GameCanvas.graphics.drawImage(GameCanvas.smokeImage2, this.savedPlayerX + 6, 
  							this.savedPlayerY, 20);
  					GameCanvas.graphics.drawImage(GameCanvas.smokeImage2, this.savedPlayerX + 37, 
  							this.savedPlayerY + 29, 20);
  					GameCanvas.graphics.drawImage(GameCanvas.smokeImage2, this.savedPlayerX, 
  							this.savedPlayerY + 39, 20);
  				} else if (this.playerFlashStep == 2) {
                    GameCanvas.graphics.drawImage(GameCanvas.smokeImage3, this.savedPlayerX + 5, this.savedPlayerY, 20);
                    GameCanvas.graphics.drawImage(GameCanvas.smokeImage3, this.savedPlayerX + 49, this.savedPlayerY, 20);
                    GameCanvas.graphics.drawImage(GameCanvas.smokeImage3, this.savedPlayerX, this.savedPlayerY, 20);
                }
  				GameCanvas.graphics.translate(this.cellSize, this.cellMargin);
  				if (this.opponentFlashStep == 0) {
                    GameCanvas.graphics.drawImage(GameCanvas.smokeImage1, this.bowlerSprite.posX - 5, this.bowlerSprite.posY, 20);
                } else if (this.opponentFlashStep == 1) {
                    GameCanvas.graphics.drawImage(GameCanvas.smokeImage2, this.savedOpponentX, this.savedOpponentY + 11, 20);
                    GameCanvas.graphics.drawImage(GameCanvas.smokeImage2, this.savedOpponentX + 22, this.savedOpponentY, 20);
                } else if (this.opponentFlashStep == 2) {
                    GameCanvas.graphics.drawImage(GameCanvas.smokeImage3, this.savedOpponentX, this.savedOpponentY, 20);
                    GameCanvas.graphics.drawImage(GameCanvas.smokeImage3, this.savedOpponentX + 31, this.savedOpponentY, 20);
                }
  				GameCanvas.graphics.translate(-this.cellSize, -this.cellMargin);
  	    }
    }
  }


  /**
   * Draws every digit of n except the last one from the digit strip.
   */
  private void drawNumber(int n, int x, int y) {

		this.digitText = Integer.toString(n);

		int digit = 0;
		for (int index = 0; index < this.digitText.length() - 1; ++index) {
			digit = Integer.parseInt(new StringBuffer()
					.append("").append(
							this.digitText.charAt(index))
					.toString());
			GameCanvas.graphics.setClip(x, y, 7, 9);
			GameCanvas.graphics.drawImage(GameCanvas.sequenceDigits, x - digit * 7, y, 20);
			x += 24;
		}
  }


  /**
   * Starts a digit round: a new target from 1 to 9 is appended to score, so score 37 and target 5
   * give 375.
   */
  private void nextRound()
  {
    this.target = GameCanvas.randomInRange(1, 9);
    this.digitStart = System.currentTimeMillis();
    this.digitElapsed = 0L;
    this.resultCode = 100;
    this.score = (this.target + this.score * 10);
    this.roundIndex += 1;
    // Starting opponentFlashStep at -1 keeps the opponent's flash one step behind the player's.
    if (this.roundIndex > 4) {
      this.playerFlashStep = 0;
      this.opponentFlashStep = -1;
      this.flashTick = 0; }  }
  /**
   * The right key gives resultCode 1 and any other digit gives 2; both reset answerTimer to 30.
   */
  private void setAnswer(int value) {
    if (this.target == value) {
      this.answerTimer = 30;
      this.resultCode = 1;
    } else {
      this.answerTimer = 30;
      this.resultCode = 2;
    }
  }


  // Checks a digit key against the target digit; the game ends once the answer timer runs out.
  private void handleDigitKey(int keyCode) {
    // Key codes 48 to 57 are the numeric keys '0' to '9'. Any other key leaves resultCode as it
    // was.
    if (keyCode == 49) {
      setAnswer(1);
    }
    else if (keyCode == 50) {
      setAnswer(2);
    }
    else if (keyCode == 51) {
      setAnswer(3);
    }
    else if (keyCode == 52) {
      setAnswer(4);
    }
    else if (keyCode == 53) {
      setAnswer(5);
    }
    else if (keyCode == 54) {
      setAnswer(6);
    }
    else if (keyCode == 55) {
      setAnswer(7);
    }
    else if (keyCode == 56) {
      setAnswer(8);
    }
    else if (keyCode == 57) {
      setAnswer(9);
    }
    else if (keyCode == 48) {
      setAnswer(0); }

    // A right answer in rounds 1 to 4 starts the next round at once; any other key counts down the
    // answer timer.
    if ((this.resultCode == 1) && (this.roundIndex < 5))
    {
      nextRound();
      return;
    }

    // A digit key sets answerTimer to 30 just before this, so only keys that are not digits can
    // run it below 0.
    this.answerTimer -= 1;
    if (this.answerTimer < 0) {
      this.playerSprites.unloadFielders();
      // sceneState 4 sends the next key presses to case 4 of handleKeyDown.
      recordPending = 1;
      sceneState = 4;
      bossSide = 1;
      GameCanvas.musicStarted = false;
      GameCanvas.soundPlayer.stopAll();
      this.loseSlideX = 240;
    }
  }


  /**
   * Routes a key press by sceneState: 1 pages the help text or starts the mode, 2 plays, and 3 to
   * 8 handle the text and result screens.
   */
  final void handleKeyDown(int keyCode)
  {
    switch (sceneState)
    {
    case 1:
      // Keys are ignored until the help page has loaded (loadStep 10).
      if (GameCanvas.loadStep < 10) break;
      if ((keyCode == GameCanvas.KEY_SELECT) || (keyCode == GameCanvas.KEY_ALT)) {
        assignFielders();
        // gameMode 0 and 4 both start with startNewInning. gameMode 3 sets innings to 1 before
        // startOver.
        if (gameMode == 0) {
          startNewInning();
        } else if (gameMode == 1) {
          restartGame();
        } else if (gameMode == 4) {
          startNewInning();
        } else if (gameMode == 2) {
          startNewOver();
        } else if (gameMode == 3) {
          this.innings = 1;
          startOver();
        } else if (gameMode == 5) {
          resetRound();
        } else if (gameMode == 6) {
          setupRound();
        } 
      } else {
        // 50 and 56 are the 2 and 8 keys, used as up and down; 52, 53 and 54 (the 4, 5 and 6 keys)
        // act as left, select and right below.
        if ((keyCode == GameCanvas.KEY_UP) || (keyCode == 50)) {
          if (GameCanvas.pageIndex <= 0) break;
          GameCanvas.pageIndex -= 1; break;
          
        }

        if (((keyCode == GameCanvas.KEY_DOWN) || (keyCode == 56)) && (GameCanvas.pageIndex < 
          GameCanvas.pageCount - 1)) {
        	GameCanvas.pageIndex += 1;
        }
      }
      break;
    case 2:
      // gameMode 0 and 4 go through handleMoveKey. The gameMode 1 block below differs from it in
      // three ways: it calls assignFielders before switching sides, requires bowlerSprite.state != 1
      // to bowl, and blocks left and right in renderStates 19 and 23.
      if (gameMode == 0) {
        handleMoveKey(keyCode);
      } else if (gameMode == 1) {
          if (this.ballSprite.renderState == 27) {
            handleDigitKey(keyCode);

            return;
          }

          if ((keyCode == GameCanvas.KEY_SELECT) || (keyCode == 53)) {
            if ((this.ballSprite.renderState == 27) || (this.ballSprite.renderState == 19) || (this.ballSprite.renderState == 23) || (this.ballSprite.renderState == 22) || (this.ballSprite.renderState == 21)) {
              return;
            }
            // Select is also ignored while nextState is not 100 and deliveryStage equals stageAimed.
            if ((this.nextState != 100) && (this.deliveryStage == this.stageAimed)) {
              return;
            }
            if (battingChoice == 2) {
              // Sides switch once ballsBowled reaches ballLimit or wicketsDown reaches wicketLimit.
              // Otherwise battingChoice is set back from playerSide.
              if ((this.ballsBowled == this.ballLimit) || (this.wicketsDown == this.wicketLimit)) {
                assignFielders();
                switchSide();
                resetBallState();
                resetBossBalls();
              } else {
                if (playerSide == 0) {
                  battingChoice = 0;
                } else if (playerSide == 1) {
                  battingChoice = 1;
                }
                resetBallState();
              }
            }
            else {
              if ((playerSide == 0) && (this.deliveryStage == 0)) {
                if ((ballState == 100) && (this.nextState == 100) && (this.bowlerSprite.state != 1)) {
                  this.shotCounter += 1;
                  this.ballsBowled += 1;
                  countActionTick();
                  this.deliveryStage = this.stageBowled;
                }
                this.bowlerSprite.frameStep = 0;
                this.bowlerSprite.renderState = 6;
              }
              else if (battingChoice == 1) {
                // When batting, Select starts the swing (renderState 1), the only state in which
                // checkHits lets the bat meet the ball.
                if (this.playerSprites.renderState == 0) {
                  this.playerSprites.frameStep = 0;
                }
                this.playerSprites.animSet = 0;
                this.playerSprites.renderState = 1;
              }
            }
          } else if ((keyCode == GameCanvas.KEY_UP) || (keyCode == 50) || (keyCode == GameCanvas.KEY_DOWN) || (keyCode == 56)) {
            return;
          } else if ((keyCode == GameCanvas.KEY_RIGHT) || (keyCode == 54)) {
            if ((this.ballSprite.renderState == 19) || (this.ballSprite.renderState == 23)) {
              return;
            }
            if (battingChoice == 1) {
              // Each press moves the sprite 1 px, kept within minPosX and maxPosX.
              this.keyHold = 6;
              if (this.playerSprites.posX >= this.playerSprites.maxPosX) {
                return;
              }
              this.playerSprites.posX += 1;
            }
          }
          else if ((keyCode == GameCanvas.KEY_LEFT) || (keyCode == 52)) {
            if ((this.ballSprite.renderState == 19) || (this.ballSprite.renderState == 23)) {
              return;
            }
            if (battingChoice == 1) {
              this.keyHold = 4;
              if (this.playerSprites.posX <= playerSprites.minPosX) {
                return;
              }
              this.playerSprites.posX -= 1;
            }
          }
        }
        else if (gameMode == 2) {
          if ((keyCode == GameCanvas.KEY_SELECT) || (keyCode == 53)) {
            if (battingChoice == 2) {
              if ((this.ballsBowled == this.ballLimit) || (this.wicketsDown == this.wicketLimit)) {
                switchSide();
                resetBallState();
                resetBossBalls();
              } else {
                resetBallState();
              }
            }
            else if (ballState == 100) {
              if ((this.nextState == 100) && (this.bowlerSprite.state != 1)) {
                this.shotCounter += 1;
                this.ballsBowled += 1;
                // wicketsDown counts only hits made while deliveryAim is 0. Setting bowlerSprite.state
                // to 1 blocks another hit here until it changes.
                if (this.deliveryAim == 0) {
                  this.wicketsDown += 1;
                }
                this.deliveryStage = this.stageBowled;
                this.bowlerSprite.state = 1;
                this.bowlerSprite.frameStep = 0;
                this.bowlerSprite.renderState = 6;
              }
            }
          }
        } else if (gameMode == 3) {
          if ((keyCode == GameCanvas.KEY_SELECT) || (keyCode == 53)) {
            if ((this.ballSprite.renderState == 27) || (this.ballSprite.renderState == 19) || (this.ballSprite.renderState == 23) || (this.ballSprite.renderState == 22) || (this.ballSprite.renderState == 21)) {
              return;
            }
            if ((this.nextState != 100) && (this.deliveryStage == this.stageAimed)) {
              return;
            }
            if (battingChoice == 2) {
              // This path passes innings = 2 to startOver. Starting from the menu passes 1.
              this.innings = 2;
              startOver();
            }
            else if ((playerSide == 0) && (this.deliveryStage == 0)) {
              if ((ballState == 100) && (this.nextState == 100)) {
                this.shotCounter += 1;
                this.ballsBowled += 1;
                countActionTick();
                this.deliveryStage = this.stageBowled;
              }
              this.bowlerSprite.frameStep = 0;
              this.bowlerSprite.renderState = 6;
            }
            else if (battingChoice == 1) {
              if (this.playerSprites.renderState == 0) {
                this.playerSprites.frameStep = 0;
              }
              this.playerSprites.animSet = 0;
              this.playerSprites.renderState = 1;
            }
          }
          else if ((keyCode == GameCanvas.KEY_UP) || (keyCode == 50) || (keyCode == GameCanvas.KEY_DOWN) || (keyCode == 56)) {
            return;
          } else if ((keyCode == GameCanvas.KEY_RIGHT) || (keyCode == 54)) {
            if (battingChoice == 1) {
              this.keyHold = 6;
              if (this.playerSprites.posX >= this.playerSprites.maxPosX) {
                return;
              }
              this.playerSprites.posX += 1;
            }
          }
          else if ((keyCode == GameCanvas.KEY_LEFT) || (keyCode == 52)) {
            if (battingChoice == 1) {
              this.keyHold = 4;
              if (this.playerSprites.posX <= playerSprites.minPosX) {
                return;
              }
              this.playerSprites.posX -= 1;
            }
          }
        }
        else if (gameMode == 4) {
          handleMoveKey(keyCode);
        }
        else if (gameMode == 5) {
          if ((keyCode == GameCanvas.KEY_SELECT) || (keyCode == 53)) {
            // Select commits only when playerSprites.state is 4, bonusDone is 2 and
            // ballSprite.renderState is 75. Setting lastPointIndex to 1 then freezes the grid below.
            if ((this.playerSprites.state == 4) && (this.bonusDone == 2) && (this.ballSprite.renderState == 75))
            {
              throwStep = 1;
              this.lastPointIndex = 1;
              this.playerSprites.state = 3;
              this.playerSprites.frameStep = 0;
              this.playerSprites.renderState = 3; }  } else if ((keyCode == GameCanvas.KEY_UP) || (keyCode == 50)) {
            // Moves within the 2x2 aimCell grid. A press toward an edge leaves aimCell unchanged.
            if ((this.ballSprite.renderState == 75) && (this.lastPointIndex != 1)) {
              if (aimCell == 1) {
                aimCell = 0;
              } else if (aimCell == 2) {
                aimCell = 3; }  } 
          } else if ((keyCode == GameCanvas.KEY_DOWN) || (keyCode == 56)) {
            if ((this.ballSprite.renderState == 75) && (this.lastPointIndex != 1)) {
              if (aimCell == 0) {
                aimCell = 1;
              } else if (aimCell == 3) {
                aimCell = 2; }  } 
          } else if ((keyCode == GameCanvas.KEY_RIGHT) || (keyCode == 54)) {
            if ((this.ballSprite.renderState == 75) && (this.lastPointIndex != 1)) {
              if (aimCell == 0) {
                aimCell = 3;
              } else if (aimCell == 1) {
                aimCell = 2; }  } 
          } else if ((keyCode == GameCanvas.KEY_LEFT) || (keyCode == 52)) {
            if ((this.ballSprite.renderState == 75) && (this.lastPointIndex != 1)) {
              if (aimCell == 3) {
                aimCell = 0;
              } else if (aimCell == 2) {
                aimCell = 1;
              }
            }
          }
        } else if (gameMode == 6) {
          // Select starts a hit check; the arrow keys set a direction that loadScene follows until
          // any key is released.
          if ((keyCode == GameCanvas.KEY_SELECT) || (keyCode == 53)) {
            throwStep = 1;
          } else if ((keyCode == GameCanvas.KEY_UP) || (keyCode == 50)) {
            this.aimDirection = 2;
          } else if ((keyCode == GameCanvas.KEY_DOWN) || (keyCode == 56)) {
            this.aimDirection = 3;
          } else if ((keyCode == GameCanvas.KEY_RIGHT) || (keyCode == 54)) {
            this.aimDirection = 0;
          } else if ((keyCode == GameCanvas.KEY_LEFT) || (keyCode == 52)) {
            this.aimDirection = 1; 
          } 
        }
        break;
      case 3:
        if (keyCode == GameCanvas.KEY_ALT) {
          GameCanvas.musicStarted = false;
          GameCanvas.soundPlayer.stopAll();
        }
        else if (keyCode == GameCanvas.KEY_BACK) {
          try {
            if (Integer.parseInt(GameCanvas.recordWins[GameCanvas.recordCount - 1]) <= 0) {
              GameCanvas.menuLabels = null;
              sceneState = 6;
            } else {
              GameCanvas.menuLabels = null;
              GameCanvas.menuIndex = 0;
              GameCanvas.screenState = 3;
            }
          } catch (Exception ex) {
            GameCanvas.menuLabels = null;
            GameCanvas.menuIndex = 0;
            GameCanvas.screenState = 3;
          }
          GameCanvas.menuLabels = null;
          GameCanvas.menuIndex = 0;
          GameCanvas.screenState = 3;
          GameCanvas.musicStarted = false;
          GameCanvas.soundPlayer.stopAll();
        }
        break;
      case 4:
        if (keyCode == GameCanvas.KEY_ALT) {
          // Both keys release the backgrounds and save the pending result before leaving the loss
          // screen.
          GameCanvas.releaseBackgrounds();
          recordResult();
          GameCanvas.goToPlayerSelect();
          GameCanvas.musicStarted = false;
          GameCanvas.soundPlayer.stopAll();
        }
        else if (keyCode == GameCanvas.KEY_BACK) {
          GameCanvas.releaseBackgrounds();
          recordResult();
          GameCanvas.musicStarted = false;
          GameCanvas.soundPlayer.stopAll();
          GameCanvas.goToAchievements();
        }
        break;
      case 5:
        if ((keyCode != GameCanvas.KEY_SELECT) && (keyCode == GameCanvas.KEY_ALT));
        break;
      case 6:
        // Alt opens name entry (screenState 11) with an empty name; Back returns to screenState 3.
        if (keyCode == GameCanvas.KEY_ALT) {
          GameCanvas.menuLabels = null;
          GameCanvas.nameInput = "";
          GameCanvas.screenState = 11;
        }
        else if (keyCode == GameCanvas.KEY_BACK) {
          GameCanvas.menuLabels = null;
          GameCanvas.menuIndex = 0;
          GameCanvas.screenState = 3;
        }
        break;
      case 7:
        // Each Alt press moves gameMode along 2, 3, 5, 4, 6, and 6 goes to the main menu. Setting
        // GameCanvas.loadStep to 0 and sceneState to 1 makes case 1 wait for loading again.
        if (keyCode == GameCanvas.KEY_ALT) {
          GameCanvas.releaseBackgrounds();
          assignFielders();
          recordResult();
          if (gameMode == 0) {
            resetScene();
            startNewInning();
            resetGlobals();
          } else if (gameMode == 1) {
            GameCanvas.goToPlayerSelect();
          } else if (gameMode == 2) {
            gameMode = 3;
            GameCanvas.loadStep = 0;
            GameCanvas.screenState = 4;
            sceneState = 1;
            GameCanvas.menuLabels = null;
            GameCanvas.loadStep = 0;
            GameCanvas.pageIndex = 0;
          } else if (gameMode == 3) {
            gameMode = 5;
            GameCanvas.loadStep = 0;
            GameCanvas.screenState = 4;
            sceneState = 1;
            GameCanvas.menuLabels = null;
            GameCanvas.loadStep = 0;
            GameCanvas.pageIndex = 0;
          } else if (gameMode == 4) {
            gameMode = 6;
            GameCanvas.loadStep = 0;
            GameCanvas.screenState = 4;
            sceneState = 1;
            GameCanvas.menuLabels = null;
            GameCanvas.loadStep = 0;
            GameCanvas.pageIndex = 0;
          } else if (gameMode == 5) {
            gameMode = 4;
            GameCanvas.loadStep = 0;
            GameCanvas.screenState = 4;
            sceneState = 1;
            GameCanvas.menuLabels = null;
            GameCanvas.loadStep = 0;
            GameCanvas.pageIndex = 0;
            selectedPlayer = chosenPlayer;
          } else if (gameMode == 6) {
            gameMode = 6;
            GameCanvas.goToMainMenu();
          }
          GameCanvas.musicStarted = false;
          GameCanvas.soundPlayer.stopAll();
        } else if (keyCode == GameCanvas.KEY_BACK) {
          GameCanvas.releaseBackgrounds();
          recordResult();
          // restartGame runs before navigating away, whatever gameMode is.
          restartGame();
          if (gameMode == 0) {
            GameCanvas.goToMainMenu();
          } else if (gameMode == 1) {
            GameCanvas.goToAchievements();
          } else {
            GameCanvas.goToChallengeMenu();
          }
          GameCanvas.musicStarted = false;
          GameCanvas.soundPlayer.stopAll();
        }
        break;
      case 8:
        // Replays the same gameMode. Modes 2 to 6 set sceneState 2 directly, skipping the loading
        // gate of case 1. Unlike case 1, gameMode 5 sets innings to 1 here.
        if (keyCode == GameCanvas.KEY_ALT) {
          GameCanvas.releaseBackgrounds();
          assignFielders();
          recordResult();
          if (gameMode == 0) {
            startNewInning();
            resetGlobals();
          } else if (gameMode == 1) {
            GameCanvas.goToPlayerSelect();
          } else if (gameMode == 2) {
            startNewOver(); sceneState = 2;
          } else if (gameMode == 3) {
            this.innings = 1;
            startOver(); sceneState = 2;
          } else if (gameMode == 4) {
            startNewInning(); sceneState = 2;
          } else if (gameMode == 5) {
            this.innings = 1;
            resetRound(); sceneState = 2;
          } else if (gameMode == 6) {
            setupRound(); sceneState = 2;
          } 
          GameCanvas.musicStarted = false;
          GameCanvas.soundPlayer.stopAll();
        } else if (keyCode == GameCanvas.KEY_BACK) {
          GameCanvas.releaseBackgrounds();
          recordResult();
          if (gameMode == 0) {
            GameCanvas.goToMainMenu();
          } else if (gameMode == 1) {
            GameCanvas.goToAchievements();
          } else {
            GameCanvas.goToChallengeMenu();
          }
          GameCanvas.musicStarted = false;
          GameCanvas.soundPlayer.stopAll();
        }
        break;
      default:
        return;
      }
  }


  final void handleKeyUp(int keyCode)
  {
    // Any release sets aimDirection to 4. Only left and right clear keyHold.
    this.aimDirection = 4;

    if ((keyCode == GameCanvas.KEY_RIGHT) || (keyCode == 54) || (keyCode == GameCanvas.KEY_LEFT) || (keyCode == 52))
    {
      this.keyHold = 100;
    }
  }


  /**
   * Select and movement handling shared by gameMode 0 and 4. Up and down are ignored, and left and
   * right move the sprite only while battingChoice is 1.
   */
  private void handleMoveKey(int keyCode)
  {
    if ((keyCode == GameCanvas.KEY_SELECT) || (keyCode == 53)) {
      if ((this.ballSprite.renderState == 27) || (this.ballSprite.renderState == 19) || (this.ballSprite.renderState == 23) || (this.ballSprite.renderState == 22) || (this.ballSprite.renderState == 21)) {
        return;
      }
      if ((this.nextState != 100) && (this.deliveryStage == this.stageAimed)) {
        return;
      }
      if (battingChoice == 2) {
        if ((this.ballsBowled == this.ballLimit) || (this.wicketsDown == this.wicketLimit)) {
          switchSide();
          resetBallState();
          resetBossBalls();
        } else {
          if (playerSide == 0) {
            battingChoice = 0;
          } else if (playerSide == 1) {
            battingChoice = 1;
          }
          resetBallState();
        }
      }
      else {
        if ((playerSide == 0) && (this.deliveryStage == 0)) {
          if ((ballState == 100) && (this.nextState == 100)) {
            this.shotCounter += 1;
            this.ballsBowled += 1;
            countActionTick();
            this.deliveryStage = this.stageBowled;
          }
          this.bowlerSprite.frameStep = 0;
          this.bowlerSprite.renderState = 6;
        }
        else if (battingChoice == 1) {
          if (this.playerSprites.renderState == 0) {
            this.playerSprites.frameStep = 0;
          }
          this.playerSprites.animSet = 0;
          this.playerSprites.renderState = 1;
        }
      }
    } else if ((keyCode == GameCanvas.KEY_UP) || (keyCode == 50) || (keyCode == GameCanvas.KEY_DOWN) || (keyCode == 56)) {
      return;
    }
    else if ((keyCode == GameCanvas.KEY_RIGHT) || (keyCode == 54)) {
      if (battingChoice == 1) {
        this.keyHold = 6;
        if (this.playerSprites.posX >= this.playerSprites.maxPosX) {
          return;
        }
        this.playerSprites.posX += 1;
      }
    }
    else if ((keyCode == GameCanvas.KEY_LEFT) || (keyCode == 52)) {
      if (battingChoice == 1) {
        this.keyHold = 4;
        if (this.playerSprites.posX <= playerSprites.minPosX) {
          return;
        }
        this.playerSprites.posX -= 1;
      }
    }
  }

	/**
	 * Puts the ball, the batsman, the bowler and the fielders back in their waiting poses, so the
	 * next ball can be bowled.
	 */
	private void resetBallState() {
		nextState = 100;
		ballState = 100;
		pendingPath = 100;
		deliveryStage = 0;
		ballSprite.frameStep = 0;
		ballSprite.renderState = 75;
		playerSprites.frameStep = 0;
		playerSprites.renderState = 0;
		playerSprites.posX = playerSprites.spawnX;
		bowlerSprite.frameStep = 0;
		bowlerSprite.renderState = 5;
		resetFielders();
	}
}
