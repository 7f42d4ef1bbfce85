/*
 * Runs a 240 by 320 MIDP canvas for a cricket game: a background thread steps resource loading and
 * requests frames, paint draws whichever screen the static screenState selects, and keyPressed
 * moves between screens. Loading happens one numbered step per loop pass, counted in loadStep,
 * first for startup assets and then, while GameData.sceneState is 1, for the assets of the chosen
 * game mode. The vertical menus share per-slot offset and hidden arrays, so most selections first
 * drop the other items off the bottom before their action runs in paint. Play itself, once
 * screenState is 4, is handed to a GameData instance, and scores persist in a record store as four
 * semicolon-separated rows. Sound requests are queued in pendingSoundCommand and played by the
 * loop after each repaint.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Implements Runnable so the constructor can start its own loop thread; the platform's UI thread
 * calls paint and the key handlers, and both threads read and write the static fields below, with
 * synchronisation only around the frame wait.
 */
public final class GameCanvas extends Canvas implements Runnable {
    /**
     * Package-visible images are loaded per game mode by the step loaders in run and stay null
     * when a mode does not need them; releaseImages clears most of them at step 0 of a game load.
     */
    static Image batsmanBack;
    static Image background;
    static Image seatedCharacter5;
    static Image seatedCharacter6;
    static Image seatedCharacter7;
    static Image inGameArrow;
    static Image ball;
    static Image popUpText;
    static Image glassShatter;
    static Image directionArrows;
    static Image sixRunsImage;
    static Image fourRuns;
    static Image twoRunsImage;
    static Image caught;
    static Image bowled;
    static Image winImage;
    static Image loseImage;
    static Image lose2Background;
    static Image sequenceBox;
    static Image sequenceDigits;
    static Image sequenceCursor;
    static Image smokeImage1;
    static Image smokeImage2;
    static Image smokeImage3;
    static Image rocketImage;
    static Image beeSprite;
    static Image popUpTextFlipped;
    static Image hitEffect;
    static Image gloves;
    static Image hitMe;
    static Image paper;
    static Image cursor;
    static Image consoleFont11;
    static Image rollingBall;
    static Image fallenPaper;
    static Image missed;
    /**
     * Most private images are reloaded on demand by the drawing code when they are null, so
     * releaseImages can drop them safely; enableSoundIcon is loaded only at startup step 7 and
     * drawn on the sound prompt without a check.
     */
    private static Image interfaceBg;
    private static Image font12;
    private static Image menuPinesImage;
    private static Image menuTitle;
    private static Image paperFold;
    static Image screenImage;
    static Image receptionist;
    private static Image character1Select;
    private static Image character2Select;
    private static Image character3Select;
    private static Image character4Select;
    private static Image font9;
    static Image arrowImage;
    private static Image lockIcon;
    private static Image tossScreen;
    static Image lose2Image;
    static Image softkeyText;
    private static Image enableSoundIcon;
    /**
     * Created at startup step 1; the loop's sound dispatch and several key handlers call it
     * without a null check, so they rely on that step having completed.
     */
    static SoundPlayer soundPlayer;
    /**
     * Used only to exit the application from the exit prompt.
     */
    private GameMidlet midlet;
    private Thread gameThread;
    /**
     * Created at startup step 3; until then it is null, which is why keyReleased checks it before
     * forwarding.
     */
    private GameData gameState;
    /**
     * The Graphics of the paint call in progress, stored so the static draw helpers can reach it;
     * by MIDP rules it is only usable during that paint.
     */
    static Graphics graphics;
    /**
     * Target length of one loop pass in milliseconds; the toss, the player selector, the challenge
     * menu and the sound prompt set it to 60, and pausing sets 60 or 40 depending on isCldc11.
     */
    static int frameDelay = 40;
    static String pendingText = "";
    /** The handset maker, which GameData compares with the makers it tunes timing for; unset elsewhere. */
    static String vendor;
    /**
     * Logical key codes compared with the absolute value of the platform key code; digit keys are
     * matched through Canvas's KEY_NUM constants instead.
     */
    static byte KEY_UP = 1;
    static byte KEY_DOWN = 2;
    static byte KEY_LEFT = 3;
    static byte KEY_RIGHT = 4;
    static byte KEY_SELECT = 5;
    static byte KEY_ALT = 6;
    static byte KEY_BACK = 7;
    /**
     * 0 means sound on and 1 off; menus toggle it, and game loading prepares MIDI files only while
     * it is 0.
     */
    static int soundOff;
    /**
     * Cursor position in whichever menu or selector is showing; the goTo helpers and most screen
     * changes reset it to 0.
     */
    static byte menuIndex;
    /**
     * Progress counter for the step-at-a-time loaders: 0 to 10 during startup, where it also sets
     * how many loading-bar boxes are filled, then from 0 again for each game load. A step that
     * throws leaves it unchanged, so the same step is retried on the next loop pass.
     */
    static byte loadStep;
    /**
     * Which screen paint draws and keyPressed serves: 1 loading, 2 title, 3 main menu, 4 in game,
     * 5 pause menu, 6 achievements, 7 rules, 8 about, 9 exit prompt, 10 sound prompt, 11 name
     * entry, 12 challenge menu, 13 mode menu, 14 player select, 15 toss.
     */
    static byte screenState;
    /**
     * Both images are dropped when the title screen is left, since nothing after it draws them.
     */
    private Image logoImage;
    private Image titleImage;
    private static String cldcVersion10 = "CLDC-1.0";
    private static String cldcVersion11 = "CLDC-1.1";
    /**
     * Chooses the frame delay set on pausing: 60 ms when the configuration reports CLDC 1.1, 40 ms
     * otherwise.
     */
    static boolean isCldc11;
    /**
     * True while the portrait warning is showing; it limits the warning to one hideNotify call and
     * triggers one repaint when the width returns to 240.
     */
    private boolean sizeWarningShown;
    /**
     * Set once the achievements music has been queued, so that screen does not queue it on every
     * frame; cleared whenever sound is stopped on hide, pause or leaving achievements.
     */
    static boolean musicStarted;
    /**
     * Sound request picked up by the loop after each repaint: -1 none, then 0 to 6 select
     * startLooping(-1), playChallenge, playWin, playLose, playHighScore, playFourSix and playOut.
     * The loop sets it back to -1 after every pass.
     */
    static byte pendingSoundCommand = -1;
    /**
     * Timestamps of the current loop pass, used to pad each pass up to frameDelay.
     */
    private long frameStartTime;
    private long frameEndTime;
    private long frameElapsed;
    /**
     * Y used by drawDialogFooter, well above the 303 that drawFooter uses for the screen's
     * soft-key labels.
     */
    private static int footerY = 244;
    private static int frameHeight = 312;
    /**
     * Label array of the current screen, read from one section of the string-array resource on the
     * screen's first paint; screen changes set it to null so the next screen loads its own
     * section.
     */
    static String[] menuLabels;
    /**
     * Per-slot bar x for every vertical menu, relative to the 32 px shift each menu applies;
     * itemWidth is read only by the main menu, the other menus have their own width arrays.
     */
    private static int[] itemX = {8, 23, 9, 19, 10, 20};
    private static int[] itemWidth = {94, 120, 110, 126, 134, 126};
    /**
     * Per-slot exit-animation state shared by all vertical menus: extra y added while a slot
     * falls, and 1 once the slot has passed the bottom edge and is no longer drawn. A menu must
     * have these cleared by a reset helper before it is shown again.
     */
    private static int[] itemOffset = {0, 0, 0, 0, 0, 0};
    private static byte[] itemHidden = {0, 0, 0, 0, 0, 0};
    /**
     * True while the exit animation runs; the menu key handlers ignore input until the finished
     * animation's action clears it.
     */
    private static boolean moveInProgress;
    /**
     * Text inset from the start of each main-menu bar, leaving room for the pin graphic.
     */
    private int menuOffsetX = 20;
    /**
     * Slot currently falling in the exit animation; it starts at the menu's last slot and counts
     * down, skipping the selected one.
     */
    private int moveSteps;
    /**
     * Bar widths of the five challenge items; pauseMenuWidths and modeMenuWidths below play the
     * same role for the pause and mode menus.
     */
    private int[] menuWidths = {134, 87, 117, 124, 114};
    private int[] pauseMenuWidths = {120, 115, 120};
    /**
     * Rocket cursor position and animation counters, kept between frames so the two-frame wobble
     * continues across paints.
     */
    private int rocketX;
    private int rocketY;
    private int rocketFrameTick;
    private int rocketFrame;
    /**
     * Top-left corners of the four portraits on the player selector, indexed by screen position
     * rather than by character image.
     */
    private int[] charX = {37, 153, 60, 161};
    private int[] charY = {79, 68, 188, 153};
    /**
     * Size of one frame of the menu pin strip; the strip holds frames side by side at 12 px steps.
     */
    private static int pinesWidth = 12;
    private static int pinesHeight = 14;
    /**
     * Width of the header bar on the player selector; textInsetX and textInsetY place its text
     * inside it.
     */
    private int selectWidth = 150;
    private int textInsetX = 13;
    private int textInsetY = 3;
    /**
     * Every bar is drawn twice, first in the shadow colour shifted by these offsets and then in
     * the bar colour at its true place.
     */
    private static int shadowOffsetX = 3;
    private static int shadowOffsetY = 3;
    /**
     * Height shared by every menu bar, header bar and title bar.
     */
    private static int itemHeight = 15;
    /**
     * Current width of the sliding name bar on the player selector; keyPressed sets it to 0 on
     * every move so the bar slides out again.
     */
    private int slideWidth;
    /**
     * Anchor of the name bar per selector index: the left edge for indexes 0 and 1, the right edge
     * for 2 and 3, whose bars grow leftward.
     */
    private int[] slideX = {60, 81, 172, 172};
    private int[] slideY = {109, 218, 96, 172};
    private int slideStep = 8;
    private int lockOffset = 20;
    /**
     * Toss sequence: 0 calling heads or tails, 1 a single frame before the spin, 3 spinning, 2
     * showing the result, then 4 where the player picks batting or bowling or 5 where the side is
     * already set. keyPressed moves 0 to 1 and leaves the toss from 4 and 5.
     */
    private byte tossState;
    /**
     * Source rectangles inside the toss image, one per index as x and y offsets plus width and
     * height; each draw clips to the destination and shifts the image by the offset so only that
     * rectangle shows. Index 0 only sizes the coin circles, 2 and 3 are the faces drawn on the
     * heads and tails coins, 4, 5 and 7 are spin frames, 6 and 8 the bowling and batting icons, 9
     * and 10 strips drawn at (73, 38).
     */
    private int[] spriteOffsetX = {0, 0, 0, 0, 21, 21, 42, 42, 65, 65, 65};
    private int[] spriteOffsetY = {0, 0, 0, 22, 0, 22, 0, 21, 0, 25, 34};
    private int[] spriteW = {37, 39, 21, 21, 21, 21, 18, 23, 25, 30, 42};
    private int[] spriteH = {37, 39, 21, 21, 21, 21, 18, 21, 25, 9, 9};
    /**
     * Coin circle corners relative to the toss offset: 0 the heads coin, 1 the tails coin, 2 the
     * centre coin used for the spin and the result; the face and icon positions below sit about 8
     * px inside them.
     */
    private int[] coinX = {24, 110, 70};
    private int[] coinY = {60, 60, 60};
    private int[] faceX = {32, 118, 77};
    private int[] faceY = {68, 68, 68};
    private int[] batBowlIconX = {31, 120};
    private int[] batBowlIconY = {68, 70};
    /**
     * Spin frame counter within one pass, frames waited on the result, and completed spin passes.
     */
    private int tossFrame;
    private int tossWait;
    private int tossCycles;
    /**
     * Frames each spin sprite stays up; the spin branches compare tossFrame with multiples of it.
     */
    private int tossStep = 1;
    /**
     * Highlighted option in toss states 0 and 4: 0 the left coin, 1 the right; it is reset to 0
     * whenever the result hands over to state 4 or 5.
     */
    private int tossChoice;
    /**
     * Translation applied to all toss drawing, undone before each footer is drawn.
     */
    private int tossOffsetX = 32;
    private int tossOffsetY = 57;
    private int[] modeMenuWidths = {120, 115};
    /**
     * Top-left of the header bar on the player selector.
     */
    private int contentX = 11;
    private int contentY = 31;
    /**
     * Current page of the rules and about screens; itemsPerPage lines fit on one page and
     * pageCount is recomputed on every paint of those screens.
     */
    static byte pageIndex = 0;
    static byte itemsPerPage = 8;
    static byte pageCount;
    private int textPadding = 4;
    /**
     * Geometry for drawPaperSlip: the title bar at (4, 33) is 12 px wide per character of its
     * text, and the sheet at (11, 43) is 214 by 236.
     */
    private static int popupX = 4;
    private static int popupY = 33;
    private static int charWidth = 12;
    private static int paperX = 11;
    private static int paperY = 43;
    private static int paperWidth = 214;
    private static int paperHeight = 236;
    /**
     * Name typed on the entry screen, upper-cased, at most 5 characters; saveRecord pads it with
     * spaces to 5.
     */
    static String nameInput = "";
    /**
     * Frame counter that blinks the name-entry cursor.
     */
    private byte cursorBlink;
    /**
     * Divisors for the achievements layout; the constants divided by them give text columns at x
     * 27, 109 and 150 and the header at y 92.
     */
    private static int statColumnDivisor = 176;
    private static int statRowDivisor = 208;
    /**
     * Time the pause began; on resume the elapsed time is passed to GameData.shiftTimers.
     */
    private long pauseStartTime;
    private long pauseDuration;
    /**
     * Number of rows kept in the record store and in the parsed arrays below.
     */
    static byte recordCount = 4;
    /**
     * Fields of each parsed record: the name, the second field and the third field; the
     * achievements screen shows the second under Won and the third under Lost, and saveRecord
     * ranks by the third.
     */
    private static String[] recordNames = new String[4];
    static String[] recordWins = new String[4];
    private static String[] recordScores = new String[4];
    /**
     * Seed values for a new store; only the first recordCount names are written.
     */
    private static String[] defaultNames = {"PAM", "JONTY", "OZZY", "SUZY", "-----"};
    /**
     * Values writeRecords saves; readRecords refreshes them from the store.
     */
    static String[] winCounts = {"0", "0", "0", "0", "0"};
    static String[] lossCounts = {"0", "0", "0", "0", "0"};
    /**
     * Replaced at startup step 0 before the store is first opened there.
     */
    private static String recordStoreName = "rRecords1110";
    private static RecordStore recordStore;
    /**
     * Number of unlocked challenge items: slots below it can be chosen. It is stored as the last
     * field of every record, and the player selector locks its third and fourth characters below 4
     * and 6.
     */
    static int challengeLevel = 1;
    private static Random random = new Random();
    /**
     * Multi-tap state for name entry: time and code of the last digit key, index within its letter
     * group, and the group itself.
     */
    private static long lastKeyTime = 0L;
    private static int lastKeyCode = 0;
    private static int letterIndex;
    private static String letterGroup = "";

    public GameCanvas(GameMidlet midlet) {
        // Any configuration other than these two strings leaves isCldc11 at its default false.
        if (cldcVersion10.equals(System.getProperty("microedition.configuration"))) {
            isCldc11 = false;
        } else if (cldcVersion11.equals(System.getProperty("microedition.configuration"))) {
            isCldc11 = true;
        }
        this.midlet = midlet;
        // Full-screen mode so the canvas gets the whole 240 by 320 display the drawing code
        // assumes.
        this.setFullScreenMode(true);
        try {
            // A failed logo load is only logged, leaving logoImage null.
            this.logoImage = Image.createImage("/logo.png");
        } catch (Exception e) {
            System.out.println("error creating logo image");
        }

        // The thread starts before screenState is set; state 0 matches no case in run or paint, so
        // an early pass only clears the screen to black.
        this.gameThread = new Thread(this);
        this.gameThread.start();
        screenState = 1;
    }

    protected final void hideNotify() {
        // Pausing records the start time, clears labels and slots and shows the pause menu;
        // because the last clause is sceneState != 7, the test holds for every scene except 7
        // while in play.
        if (screenState == 4 && (GameData.sceneState == 2 || GameData.sceneState == 3 || GameData.sceneState == 4 || GameData.sceneState == 8 || GameData.sceneState != 7)) {
            this.pauseStartTime = System.currentTimeMillis();
            menuLabels = null;
            menuIndex = 0;
            resetSixSlots();
            screenState = 5;
        }

        // Sound stops every time the canvas is hidden, on any screen, and clearing musicStarted
        // lets the achievements screen queue its music again later.
        musicStarted = false;
        if (soundPlayer != null) {
            soundPlayer.stopAll();
            System.out.println("Sound stoped in hideNotify");
        }

    }

    /**
     * Showing the canvas again resumes nothing by itself; play continues only when the pause
     * menu's first item is chosen.
     */
    protected final void showNotify() {
    }

    public final void paint(Graphics graphics) {
        // Stored for the static draw helpers, which all draw through the field rather than a
        // parameter.
        GameCanvas.graphics = graphics;
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        // Only the width is checked; any width other than 240 replaces the game with the rotate
        // message.
        if (this.getWidth() != 240) {
            graphics.setColor(0);
            graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
            graphics.setColor(255, 255, 255);
            graphics.drawString("Please switch the Screen, back to".toUpperCase(), this.getWidth() >> 1, (this.getHeight() >> 1) - 10, 17);
            graphics.drawString("portrait mode to play the game".toUpperCase(), this.getWidth() >> 1, (this.getHeight() >> 1) + 10, 17);
            // The first warning frame pauses through hideNotify; later warning frames only redraw
            // the message.
            if (!this.sizeWarningShown) {
                this.hideNotify();
            }

            this.sizeWarningShown = true;
        } else {
            // When the width returns to 240, one extra repaint is requested and the flag cleared
            // so the next rotation warns again.
            if (this.sizeWarningShown) {
                this.repaint();
                this.sizeWarningShown = false;
            }

            try {
                switch (screenState) {
                    case 1: {
                        graphics.setColor(-1);
                        graphics.fillRect(0, 0, 240, 320);
                        // The logo is centred horizontally by anchor 17 (TOP|HCENTER) and
                        // vertically by subtracting half its height from 160.
                        graphics.drawImage(this.logoImage, 120, 160 - this.logoImage.getHeight() / 2, 17);
                        graphics.setColor(3966142);

                        // Outlines twelve boxes 12 px apart from x 50, the full length of the
                        // loading bar.
                        for (int barX = 0; barX < 136; barX += 12) {
                            graphics.drawRect(barX + 50, 284, 10, 8);
                        }

                        // Fills loadStep + 2 boxes, since the limit is loadStep × 12 + 18: two at
                        // step 0, eleven at step 9 and all twelve at step 10.
                        for (int barX = 0; barX < loadStep * 12 + 18; barX += 12) {
                            graphics.fillRect(barX + 50, 284, 10, 8);
                        }

                        graphics.setColor(-26368);
                        graphics.drawRect(47, 282, 148, 12);
                        graphics.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        graphics.setColor(0);
                        graphics.drawString(" www.gamestudio.example", 120, 297, 17);
                        break;
                    }
                    case 2:
                        loadText(0, "/gameText/InterfaceStr");
                        // Anchor 20 is TOP|LEFT, so the title image covers the screen from the
                        // origin.
                        graphics.drawImage(this.titleImage, 0, 0, 20);
                        break;
                    case 3: {
                        drawBackdrop();
                        drawMenuTitle();
                        // Section 0 holds the main-menu labels; it is read once per visit because
                        // every route into this menu sets menuLabels to null.
                        if (menuLabels == null) {
                            menuLabels = loadTextArray(0, "/gameText/InterfaceStringArray");
                        }

                        String selectLabel = loadText(1, "/gameText/InterfaceStr");
                        String backLabel = loadText(2, "/gameText/InterfaceStr");
                        // All menu coordinates below are relative to a 32 px right shift, undone
                        // after the loop.
                        graphics.translate(32, 0);
                        int slot = 0;
                        int pinFrame = 0;

                        // The last two labels are not drawn as items: with eight labels the loop
                        // draws slots 0 to 5, and indexes 6 and 7 supply the sound suffix for slot
                        // 2.
                        while (slot < menuLabels.length - 2) {
                            if (itemHidden[slot] == 0) {
                                String label = menuLabels[slot];
                                if (slot == 2) {
                                    label = new StringBuffer().append(menuLabels[2]).append(soundOff == 0 ? menuLabels[6] : menuLabels[7]).toString();
                                }

                                graphics.setColor(63, 27, 38);
                                // Each item is a shadow bar offset by 3 px then the bar itself, at
                                // y 100 + slot × 30 plus any fall offset.
                                graphics.fillRect(itemX[slot] + 3, 100 + slot * 30 + 3 + itemOffset[slot], itemWidth[slot], 15);
                                graphics.setColor(251, 212, 75);
                                graphics.fillRect(itemX[slot], 100 + slot * 30 + itemOffset[slot], itemWidth[slot], 15);
                                // Slots 0 to 3 show pin frames 0 to 3 and slots 4 and 5 both show
                                // frame 0, because pinFrame is forced back to 0 for them.
                                if (slot > 3) {
                                    pinFrame = 0;
                                }

                                // The pin strip is reloaded here if releaseImages dropped it
                                // during a game load.
                                try {
                                    if (menuPinesImage == null) {
                                        menuPinesImage = Image.createImage("/InterfaceImg/menu_pines_12x14.png");
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    System.out.println("loading of menu_pines_12x14");
                                }

                                if (menuPinesImage != null) {
                                    // Clipping to one 12 by 14 cell and shifting the strip left by
                                    // pinFrame × 12 shows a single pin frame.
                                    graphics.setClip(itemX[slot], 100 + slot * 30 + itemOffset[slot], 12, 14);
                                    graphics.drawImage(menuPinesImage, itemX[slot] - pinFrame * 12, 100 + slot * 30 + itemOffset[slot], 20);
                                }

                                drawSmallText(label, itemX[slot] + this.menuOffsetX, 100 + slot * 30 + 2 + itemOffset[slot], graphics, 20, 1);
                                // stepMenuExit advances the fall and returns true once every other
                                // item has left; the action for menuIndex then runs, and the
                                // return skips the rest of this frame's drawing.
                                if (this.stepMenuExit(100 + slot * 30 + 2 + itemOffset[slot], slot)) {
                                    // Item 0 opens the mode menu (13), 1 the challenge menu (12),
                                    // 3 rules (7), 4 achievements (6) and 5 about (8); only the
                                    // first two reset their menus' slots here, while the other
                                    // screens return through goToMainMenu, which resets all six.
                                    switch (menuIndex) {
                                        case 0:
                                            loadStep = 0;
                                            pageIndex = 0;
                                            menuIndex = 0;
                                            menuLabels = null;
                                            screenState = 13;
                                            resetTwoSlots();
                                            break;
                                        case 1:
                                            loadStep = 0;
                                            pageIndex = 0;
                                            menuIndex = 0;
                                            menuLabels = null;
                                            screenState = 12;
                                            resetFiveSlots();
                                            break;
                                        case 2:
                                            soundOff = soundOff == 0 ? 1 : 0;
                                            break;
                                        case 3:
                                            loadStep = 0;
                                            pageIndex = 0;
                                            menuLabels = null;
                                            screenState = 7;
                                            break;
                                        case 4:
                                            loadStep = 0;
                                            pageIndex = 0;
                                            menuLabels = null;
                                            screenState = 6;
                                            break;
                                        case 5:
                                            loadStep = 0;
                                            pageIndex = 0;
                                            menuLabels = null;
                                            screenState = 8;
                                            break;
                                        default:
                                            break;
                                    }

                                    moveInProgress = false;
                                    return;
                                }
                            }

                            ++slot;
                            ++pinFrame;
                        }

                        // The cursor is drawn after the loop so it sits beside the selected item
                        // on top of the bars.
                        this.drawRocketCursor(itemX[menuIndex], itemWidth[menuIndex], 100, 30);
                        graphics.translate(-32, 0);
                        graphics.setClip(0, 0, 240, 320);
                        drawFooter(selectLabel, backLabel, 3);
                        break;
                    }
                    case 4:
                        // During play GameData draws the whole frame.
                        this.gameState.updateScene();
                        break;
                    case 5:
                        this.drawPauseMenu();
                        break;
                    case 6:
                        drawAchievementsScreen();
                        break;
                    case 7:
                        this.drawRulesScreen();
                        break;
                    case 8:
                        this.drawAboutScreen();
                        break;
                    case 9: {
                        // Exit prompt: the alternate key confirms and back cancels, handled in
                        // keyPressed case 9.
                        String yesLabel = loadText(4, "/gameText/InterfaceStr");
                        String noLabel = loadText(5, "/gameText/InterfaceStr");
                        String exitPrompt = loadText(10, "/gameText/InterfaceStr");
                        drawBackdrop();
                        drawPaperSlip("Exit  ");
                        drawTextWithColor(exitPrompt, 120, 160, 1, 2);
                        drawFooter(yesLabel, noLabel, 3);
                        break;
                    }
                    case 10: {
                        String yesLabel = loadText(4, "/gameText/InterfaceStr");
                        String noLabel = loadText(5, "/gameText/InterfaceStr");
                        drawBackdrop();
                        // The sound prompt icon is centred horizontally from its own width.
                        graphics.drawImage(enableSoundIcon, 120 - enableSoundIcon.getWidth() / 2, 160, 20);
                        drawFooter(yesLabel, noLabel, 3);
                        break;
                    }
                    case 11: {
                        String yesLabel = loadText(16, "/gameText/InterfaceStr");
                        String noLabel = loadText(17, "/gameText/InterfaceStr");
                        String namePrompt = loadText(15, "/gameText/InterfaceStr");
                        drawBackdrop();
                        drawTextWithColor(namePrompt, 120, 144, 17, 2031360);
                        graphics.setClip(0, 0, 240, 320);
                        graphics.setColor(0);
                        // A 70 by 20 box centred on x 120 frames the typed name.
                        graphics.fillRect(85, 160, 70, 20);
                        graphics.setColor(255, 255, 255);
                        graphics.drawRect(85, 160, 70, 20);
                        drawTextWithColor(nameInput, 120, 164, 17, 2031360);
                        if (this.cursorBlink < 8 && nameInput.length() < 5) {
                            // The cursor moves 4 px per character. `drawFontText` ignores anchor 17, so
                            // the name is not centred: it grows right from x = 120, 7 px per character.
                            drawTextWithColor(" |", 120 + (nameInput.length() << 2), 164, 17, 2031360);
                        } else if (this.cursorBlink >= 15) {
                            // Restarting at 0 and incrementing below makes each later cycle run
                            // from 1 to 15.
                            this.cursorBlink = 0;
                        }

                        // The cursor shows while the counter is below 8: after the first cycle it
                        // is up for 7 frames and down for 8, and it is never drawn once the name
                        // has 5 characters.
                        ++this.cursorBlink;
                        drawFooter(yesLabel, noLabel, 3);
                        break;
                    }
                    case 12:
                        this.drawChallengeMenu();
                        break;
                    case 13:
                        this.drawModeMenu();
                        break;
                    case 14: {
                        // Section 6 holds the names shown on the sliding label, indexed like
                        // menuIndex.
                        if (menuLabels == null) {
                            menuLabels = loadTextArray(6, "/gameText/InterfaceStringArray");
                        }

                        String yesLabel = loadText(1, "/gameText/InterfaceStr");
                        String noLabel = loadText(3, "/gameText/InterfaceStr");
                        drawBackdrop();
                        graphics.setColor(63, 27, 38);
                        // Header bar: shadow, bar and one pin frame, then the fixed caption.
                        graphics.fillRect(this.contentX + shadowOffsetX, this.contentY + shadowOffsetY, this.selectWidth, itemHeight);
                        graphics.setColor(251, 212, 75);
                        graphics.fillRect(this.contentX, this.contentY, this.selectWidth, itemHeight);

                        try {
                            if (menuPinesImage == null) {
                                menuPinesImage = Image.createImage("/InterfaceImg/menu_pines_12x14.png");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            System.out.println("loading of menu_pines_12x14");
                        }

                        if (menuPinesImage != null) {
                            graphics.setClip(this.contentX, this.contentY, pinesWidth, pinesHeight);
                            graphics.drawImage(menuPinesImage, this.contentX, this.contentY, 20);
                        }

                        drawSmallText("select player", this.contentX + this.textInsetX, this.contentY + this.textInsetY, graphics, 17, 1);

                        // Each portrait is loaded only if missing; a failure is logged and leaves
                        // that portrait null.
                        try {
                            if (character1Select == null) {
                                character1Select = Image.createImage("/InterfaceImg/Character1_select.png");
                            }

                            if (character2Select == null) {
                                character2Select = Image.createImage("/InterfaceImg/Character2_select.png");
                            }

                            if (character3Select == null) {
                                character3Select = Image.createImage("/InterfaceImg/Character3_select.png");
                            }

                            if (character4Select == null) {
                                character4Select = Image.createImage("/InterfaceImg/Character4_select.png");
                            }
                        } catch (Exception e) {
                            System.out.println("error in loading of small charactors");
                        }

                        // the selected character is drawn last so it sits on top of the others
                        if (menuIndex == 0) {
                            // Each branch draws the three other portraits, then the sliding label,
                            // then the selected portrait, so that portrait covers the label where
                            // they overlap. menuIndex 0 selects the portrait at position 0, 1 the
                            // one at position 2, 2 the one at position 1 and 3 the one at position
                            // 3.
                            graphics.drawImage(character1Select, this.charX[3], this.charY[3], 20);
                            graphics.drawImage(character2Select, this.charX[1], this.charY[1], 20);
                            graphics.drawImage(character4Select, this.charX[2], this.charY[2], 20);
                            this.drawCharacterLabel();
                            graphics.drawImage(character3Select, this.charX[0], this.charY[0], 20);
                        } else if (menuIndex == 1) {
                            graphics.drawImage(character1Select, this.charX[3], this.charY[3], 20);
                            graphics.drawImage(character2Select, this.charX[1], this.charY[1], 20);
                            graphics.drawImage(character3Select, this.charX[0], this.charY[0], 20);
                            this.drawCharacterLabel();
                            graphics.drawImage(character4Select, this.charX[2], this.charY[2], 20);
                        } else if (menuIndex == 2) {
                            graphics.drawImage(character1Select, this.charX[3], this.charY[3], 20);
                            graphics.drawImage(character3Select, this.charX[0], this.charY[0], 20);
                            graphics.drawImage(character4Select, this.charX[2], this.charY[2], 20);
                            this.drawCharacterLabel();
                            graphics.drawImage(character2Select, this.charX[1], this.charY[1], 20);
                        } else if (menuIndex == 3) {
                            graphics.drawImage(character2Select, this.charX[1], this.charY[1], 20);
                            graphics.drawImage(character3Select, this.charX[0], this.charY[0], 20);
                            graphics.drawImage(character4Select, this.charX[2], this.charY[2], 20);
                            this.drawCharacterLabel();
                            graphics.drawImage(character1Select, this.charX[3], this.charY[3], 20);
                        }

                        drawFooter(yesLabel, noLabel, 3);
                        break;
                    }
                    case 15:
                        // The toss panel is drawn over a cleared screen on every frame.
                        GameData.clearScreen();

                        try {
                            if (tossScreen == null) {
                                tossScreen = Image.createImage("/InterfaceImg/tossscreen.png");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            System.out.println("loading of toss image");
                        }

                        if (this.tossState == 0) {
                            this.gameState.drawMessagePanel(7);
                            // All toss drawing below is relative to (32, 57); each state undoes
                            // the shift before drawing its footer.
                            graphics.translate(this.tossOffsetX, this.tossOffsetY);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.setColor(0);
                            // Both coins are filled circles, and only the coin matching tossChoice
                            // gets the outline ring.
                            graphics.fillArc(this.coinX[0], this.coinY[0], this.spriteW[0], this.spriteH[0], 0, 360);
                            graphics.fillArc(this.coinX[1], this.coinY[1], this.spriteW[0], this.spriteH[0], 0, 360);
                            if (this.tossChoice == 0) {
                                graphics.setColor(51, 252, 250);
                                graphics.drawArc(this.coinX[0], this.coinY[0], this.spriteW[0], this.spriteH[0], 0, 360);
                            } else {
                                graphics.setColor(51, 252, 250);
                                graphics.drawArc(this.coinX[1], this.coinY[1], this.spriteW[0], this.spriteH[0], 0, 360);
                            }

                            // The tails coin shows sprite 3 and the heads coin sprite 2, each
                            // clipped to its own source rectangle.
                            graphics.setClip(this.faceX[1], this.faceY[1], this.spriteW[3], this.spriteH[3]);
                            graphics.drawImage(tossScreen, this.faceX[1] - this.spriteOffsetX[3], this.faceY[1] - this.spriteOffsetY[3], 20);
                            graphics.setClip(this.faceX[0], this.faceY[0], this.spriteW[2], this.spriteH[2]);
                            graphics.drawImage(tossScreen, this.faceX[0] - this.spriteOffsetX[2], this.faceY[0] - this.spriteOffsetY[2], 20);
                            drawFontText("heads", 25, 105, graphics, 20, 1);
                            drawFontText("tails", 112, 105, graphics, 20, 1);
                            graphics.translate(-this.tossOffsetX, -this.tossOffsetY);
                            drawDialogFooter("Select", "", 3, 1, 1);
                        } else if (this.tossState == 1) {
                            // State 1 draws the called coins once with strip 9 and no ring, then
                            // switches straight to the spin with its counters reset.
                            this.gameState.drawMessagePanel(100);
                            graphics.translate(this.tossOffsetX, this.tossOffsetY);
                            graphics.setClip(73, 38, this.spriteW[9], this.spriteH[9]);
                            graphics.drawImage(tossScreen, 73 - this.spriteOffsetX[9], 38 - this.spriteOffsetY[9], 20);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.setColor(0);
                            graphics.fillArc(this.coinX[0], this.coinY[0], this.spriteW[0], this.spriteH[0], 0, 360);
                            graphics.fillArc(this.coinX[1], this.coinY[1], this.spriteW[0], this.spriteH[0], 0, 360);
                            graphics.setClip(this.faceX[1], this.faceY[1], this.spriteW[3], this.spriteH[3]);
                            graphics.drawImage(tossScreen, this.faceX[1] - this.spriteOffsetX[3], this.faceY[1] - this.spriteOffsetY[3], 20);
                            graphics.setClip(this.faceX[0], this.faceY[0], this.spriteW[2], this.spriteH[2]);
                            graphics.drawImage(tossScreen, this.faceX[0] - this.spriteOffsetX[2], this.faceY[0] - this.spriteOffsetY[2], 20);
                            drawFontText("heads", 25, 105, graphics, 20, 1);
                            drawFontText("tails", 112, 105, graphics, 20, 1);
                            graphics.translate(-this.tossOffsetX, -this.tossOffsetY);
                            this.tossState = 3;
                            this.tossFrame = 0;
                            this.tossCycles = 0;
                        } else if (this.tossState == 3) {
                            // During the spin only the centre coin is drawn; its sprite changes
                            // with tossFrame below.
                            this.gameState.drawMessagePanel(100);
                            graphics.translate(this.tossOffsetX, this.tossOffsetY);
                            graphics.setClip(73, 38, this.spriteW[9], this.spriteH[9]);
                            graphics.drawImage(tossScreen, 73 - this.spriteOffsetX[9], 38 - this.spriteOffsetY[9], 20);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.setColor(0);
                            graphics.fillArc(this.coinX[2], this.coinY[2], this.spriteW[0], this.spriteH[0], 0, 360);
                            ++this.tossFrame;
                            // With `tossStep` 1, each sprite shows for one frame. The first branch never
                            // runs (`tossFrame` >= 1). The cycle is face, edge, face, and then the edge
                            // frame resets `tossFrame` to `tossStep`. The first cycle opens with an edge.
                            if (this.tossFrame < this.tossStep) {
                                graphics.setClip(this.faceX[2], this.faceY[2], this.spriteW[2], this.spriteH[2]);
                                graphics.drawImage(tossScreen, this.faceX[2] - this.spriteOffsetX[2], this.faceY[2] - this.spriteOffsetY[2], 20);
                            } else if (this.tossFrame < this.tossStep << 1) {
                                graphics.setClip(this.faceX[2] - 2, this.faceY[2], this.spriteW[7], this.spriteH[7]);
                                graphics.drawImage(tossScreen, this.faceX[2] - 2 - this.spriteOffsetX[7], this.faceY[2] - this.spriteOffsetY[7], 20);
                            } else if (this.tossFrame < this.tossStep * 3) {
                                graphics.setClip(this.faceX[2], this.faceY[2], this.spriteW[5], this.spriteH[5]);
                                graphics.drawImage(tossScreen, this.faceX[2] - this.spriteOffsetX[5], this.faceY[2] - this.spriteOffsetY[5], 20);
                            } else if (this.tossFrame < this.tossStep << 2) {
                                graphics.setClip(this.faceX[2] - 2, this.faceY[2], this.spriteW[7], this.spriteH[7]);
                                graphics.drawImage(tossScreen, this.faceX[2] - 2 - this.spriteOffsetX[7], this.faceY[2] - this.spriteOffsetY[7], 20);
                            } else if (this.tossFrame < this.tossStep * 5) {
                                graphics.setClip(this.faceX[2], this.faceY[2], this.spriteW[4], this.spriteH[4]);
                                graphics.drawImage(tossScreen, this.faceX[2] - this.spriteOffsetX[4], this.faceY[2] - this.spriteOffsetY[4], 20);
                            } else {
                                graphics.setClip(this.faceX[2] - 2, this.faceY[2], this.spriteW[7], this.spriteH[7]);
                                graphics.drawImage(tossScreen, this.faceX[2] - 2 - this.spriteOffsetX[7], this.faceY[2] - this.spriteOffsetY[7], 20);
                                // The first pass takes five frames and the second four, so the
                                // spin lasts nine frames before state 2 starts with tossWait at 0.
                                this.tossFrame = this.tossStep;
                                ++this.tossCycles;
                                if (this.tossCycles > 1) {
                                    this.tossState = 2;
                                    this.tossWait = 0;
                                }
                            }

                            graphics.translate(-this.tossOffsetX, -this.tossOffsetY);
                        } else if (this.tossState == 2) {
                            ++this.tossWait;
                            // A result of 50 leads to state 5 and 51 leads to state 4. The face
                            // on the centre coin depends on both the result and the player's choice.
                            if (GameData.tossResult == 50) {
                                // With 50 the centre coin shows the face opposite the call, so a
                                // call of 0 (heads) gets sprite 3, the face drawn on the tails
                                // coin.
                                this.gameState.drawMessagePanel(8);
                                graphics.translate(this.tossOffsetX, this.tossOffsetY);
                                graphics.setClip(0, 0, 240, 320);
                                graphics.setColor(0);
                                graphics.fillArc(this.coinX[2], this.coinY[2], this.spriteW[0], this.spriteH[0], 0, 360);
                                graphics.setClip(73, 38, this.spriteW[9], this.spriteH[9]);
                                graphics.drawImage(tossScreen, 73 - this.spriteOffsetX[9], 38 - this.spriteOffsetY[9], 20);
                                if (this.tossChoice == 0) {
                                    graphics.setClip(this.faceX[2], this.faceY[2], this.spriteW[3], this.spriteH[3]);
                                    graphics.drawImage(tossScreen, this.faceX[2] - this.spriteOffsetX[3], this.faceY[2] - this.spriteOffsetY[3], 20);
                                } else {
                                    graphics.setClip(this.faceX[2], this.faceY[2], this.spriteW[2], this.spriteH[2]);
                                    graphics.drawImage(tossScreen, this.faceX[2] - this.spriteOffsetX[2], this.faceY[2] - this.spriteOffsetY[2], 20);
                                }

                                graphics.translate(-this.tossOffsetX, -this.tossOffsetY);
                                // tossWait is incremented before this test, so the result stays up
                                // for 21 frames.
                                if (this.tossWait > 20) {
                                    // tossChoice is cleared so the next selector starts on its
                                    // left option.
                                    this.tossChoice = 0;
                                    this.tossState = 5;
                                }
                            } else if (GameData.tossResult == 51) {
                                // With 51 the centre coin shows the face the player called, and
                                // the next state is 4, where the player chooses.
                                this.gameState.drawMessagePanel(11);
                                graphics.translate(this.tossOffsetX, this.tossOffsetY);
                                graphics.setClip(0, 0, 240, 320);
                                graphics.setColor(0);
                                graphics.fillArc(this.coinX[2], this.coinY[2], this.spriteW[0], this.spriteH[0], 0, 360);
                                graphics.setClip(73, 38, this.spriteW[9], this.spriteH[9]);
                                graphics.drawImage(tossScreen, 73 - this.spriteOffsetX[9], 38 - this.spriteOffsetY[9], 20);
                                if (this.tossChoice == 1) {
                                    graphics.setClip(this.faceX[2], this.faceY[2], this.spriteW[3], this.spriteH[3]);
                                    graphics.drawImage(tossScreen, this.faceX[2] - this.spriteOffsetX[3], this.faceY[2] - this.spriteOffsetY[3], 20);
                                } else {
                                    graphics.setClip(this.faceX[2], this.faceY[2], this.spriteW[2], this.spriteH[2]);
                                    graphics.drawImage(tossScreen, this.faceX[2] - this.spriteOffsetX[2], this.faceY[2] - this.spriteOffsetY[2], 20);
                                }

                                graphics.translate(-this.tossOffsetX, -this.tossOffsetY);
                                if (this.tossWait > 20) {
                                    this.tossChoice = 0;
                                    this.tossState = 4;
                                }
                            }
                        } else if (this.tossState == 4) {
                            // State 4 shows strip 10 with the batting icon on the left coin and
                            // the bowling icon on the right; the ring follows tossChoice, which
                            // left and right toggle.
                            this.gameState.drawMessagePanel(100);
                            graphics.translate(this.tossOffsetX, this.tossOffsetY);
                            graphics.setClip(73, 38, this.spriteW[10], this.spriteH[10]);
                            graphics.drawImage(tossScreen, 73 - this.spriteOffsetX[10], 38 - this.spriteOffsetY[10], 20);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.setColor(0);
                            graphics.fillArc(this.coinX[0], this.coinY[0], this.spriteW[0], this.spriteH[0], 0, 360);
                            graphics.fillArc(this.coinX[1], this.coinY[1], this.spriteW[0], this.spriteH[0], 0, 360);
                            graphics.setClip(this.batBowlIconX[0], this.batBowlIconY[0], this.spriteW[8], this.spriteH[8]);
                            graphics.drawImage(tossScreen, this.batBowlIconX[0] - this.spriteOffsetX[8], this.batBowlIconY[0] - this.spriteOffsetY[8], 20);
                            graphics.setClip(this.batBowlIconX[1], this.batBowlIconY[1], this.spriteW[6], this.spriteH[6]);
                            graphics.drawImage(tossScreen, this.batBowlIconX[1] - this.spriteOffsetX[6], this.batBowlIconY[1] - this.spriteOffsetY[6], 20);
                            graphics.setClip(0, 0, 240, 320);
                            if (this.tossChoice == 0) {
                                graphics.setColor(51, 252, 250);
                                graphics.drawArc(this.coinX[0], this.coinY[0], this.spriteW[0], this.spriteH[0], 0, 360);
                            } else {
                                graphics.setColor(51, 252, 250);
                                graphics.drawArc(this.coinX[1], this.coinY[1], this.spriteW[0], this.spriteH[0], 0, 360);
                            }

                            drawFontText("Batting", 20, 105, graphics, 20, 1);
                            drawFontText("Bowling", 108, 105, graphics, 20, 1);
                            graphics.translate(-this.tossOffsetX, -this.tossOffsetY);
                            drawDialogFooter("Select", "", 3, 1, 1);
                        } else if (this.tossState == 5) {
                            // In state 5 the side comes from GameData.battingChoice: 1 shows panel
                            // 10 and any other value panel 9, and the ring marks the left option
                            // only when it is 0.
                            if (GameData.battingChoice == 1) {
                                this.gameState.drawMessagePanel(10);
                            } else {
                                this.gameState.drawMessagePanel(9);
                            }

                            graphics.translate(this.tossOffsetX, this.tossOffsetY);
                            graphics.setClip(0, 0, 240, 320);
                            graphics.setColor(0);
                            graphics.fillArc(this.coinX[0], this.coinY[0], this.spriteW[0], this.spriteH[0], 0, 360);
                            graphics.fillArc(this.coinX[1], this.coinY[1], this.spriteW[0], this.spriteH[0], 0, 360);
                            graphics.setClip(this.batBowlIconX[0], this.batBowlIconY[0], this.spriteW[8], this.spriteH[8]);
                            graphics.drawImage(tossScreen, this.batBowlIconX[0] - this.spriteOffsetX[8], this.batBowlIconY[0] - this.spriteOffsetY[8], 20);
                            graphics.setClip(this.batBowlIconX[1], this.batBowlIconY[1], this.spriteW[6], this.spriteH[6]);
                            graphics.drawImage(tossScreen, this.batBowlIconX[1] - this.spriteOffsetX[6], this.batBowlIconY[1] - this.spriteOffsetY[6], 20);
                            graphics.setClip(0, 0, 240, 320);
                            if (GameData.battingChoice == 0) {
                                graphics.setColor(51, 252, 250);
                                graphics.drawArc(this.coinX[0], this.coinY[0], this.spriteW[0], this.spriteH[0], 0, 360);
                            } else {
                                graphics.setColor(51, 252, 250);
                                graphics.drawArc(this.coinX[1], this.coinY[1], this.spriteW[0], this.spriteH[0], 0, 360);
                            }

                            drawFontText("Batting", 20, 105, graphics, 20, 1);
                            drawFontText("Bowling", 108, 105, graphics, 20, 1);
                            graphics.translate(-this.tossOffsetX, -this.tossOffsetY);
                            drawDialogFooter("Go", "", 3, 1, 1);
                        }

                        // Set on every toss frame, so the nine spin frames and the 21-frame result
                        // hold each last at least 60 ms.
                        frameDelay = 60;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                graphics.setColor(255, 255, 0);
                graphics.drawString(e.toString(), 20, 20, 20);
                e.printStackTrace();
            }

        }
    }

    /**
     * Performs one startup step per call, advancing loadStep; run calls it once per pass while the
     * loading screen is up, so startup takes eleven passes.
     */
    private void loadStartupResources() {
        try {
            // The 50 ms sleep is added to every loading pass, on top of the frame wait.
            Thread.sleep(50L);
            if (loadStep == 0) {
                // The store name is set here, before loadRecordsOrCreate opens it.
                recordStoreName = "Gdata_62122";
                loadRecordsOrCreate();
                ++loadStep;
            } else if (loadStep == 1) {
                // The sound player exists from step 1 on; later steps and the sound prompt rely on
                // it.
                soundPlayer = new SoundPlayer();
                ++loadStep;
            } else if (loadStep == 2) {
                this.titleImage = Image.createImage("/title.png");
                interfaceBg = Image.createImage("/InterfaceImg/interface_bg.png");
                ++loadStep;
            } else if (loadStep == 3) {
                // GameData is created at step 3 because step 5 needs its playerSprites and every
                // later screen uses it.
                this.gameState = new GameData();
                menuTitle = Image.createImage("/InterfaceImg/MenuTitle_s60.png");
                paperFold = Image.createImage("/InterfaceImg/PaperFold.png");
                ++loadStep;
            } else if (loadStep == 4) {
                screenImage = Image.createImage("/InterfaceImg/screen.png");
                receptionist = Image.createImage("/InterfaceImg/Receptionist.png");
                ++loadStep;
            } else if (loadStep == 5) {
                this.gameState.playerSprites.loadSfx();
                rocketImage = Image.createImage("/Rocket.png");
                ++loadStep;
            } else if (loadStep == 6) {
                character1Select = Image.createImage("/InterfaceImg/Character1_select.png");
                character2Select = Image.createImage("/InterfaceImg/Character2_select.png");
                character3Select = Image.createImage("/InterfaceImg/Character3_select.png");
                character4Select = Image.createImage("/InterfaceImg/Character4_select.png");
                ++loadStep;
            } else if (loadStep == 7) {
                font9 = Image.createImage("/InterfaceImg/Font_9.png");
                enableSoundIcon = Image.createImage("/EnableSound.png");
                ++loadStep;
            } else if (loadStep == 8) {
                lockIcon = Image.createImage("/InterfaceImg/lock.png");
                tossScreen = Image.createImage("/InterfaceImg/tossscreen.png");
                ++loadStep;
            } else if (loadStep == 9) {
                font12 = Image.createImage("/InterfaceImg/Font_12x12.png");
                menuPinesImage = Image.createImage("/InterfaceImg/menu_pines_12x14.png");
                // Slots are cleared before the first main-menu paint.
                resetSixSlots();
                ++loadStep;
            } else if (loadStep == 10) {
                // Step 10 leaves loadStep at 10, so the bar stays full, and hands over to the
                // sound prompt without advancing further.
                screenState = 10;
            }
        } catch (Exception e) {
            // On failure loadStep is not incremented, so the same step runs again on the next
            // pass.
            System.out.println(new StringBuffer().append("error loading resource at ").append(loadStep).append("\n").append(e).toString());
        }

    }

    /**
     * Game-load steps shared by modes 0 and 4; each call performs one step, so loading takes ten
     * passes. Sprites and images are created only when null, so those surviving a previous game
     * are reused.
     */
    private void loadGameResources() {
        try {
            if (loadStep == 0) {
                // Step 0 frees the menu images before the game's images load; menus reload theirs
                // lazily afterwards.
                releaseImages();
                PlayerSprite.unloadBoss();
                PlayerSprite.unloadPeon();
                if (batsmanBack == null) {
                    batsmanBack = Image.createImage("/batsman_back.png");
                }

                if (this.gameState.bowlerSprite == null) {
                    this.gameState.bowlerSprite = new PlayerSprite(64, 179, 5);
                }

                this.gameState.playerSprites.loadBatsmen();
                ++loadStep;
            } else if (loadStep == 1) {
                if (this.gameState.fielderOne == null) {
                    this.gameState.fielderOne = new PlayerSprite(4, 69, 1, 9);
                }

                this.gameState.playerSprites.loadFielderSecond();
                ++loadStep;
            } else if (loadStep == 2) {
                if (this.gameState.fielderTwo == null) {
                    this.gameState.fielderTwo = new PlayerSprite(4, 145, 1, 9);
                }

                this.gameState.playerSprites.loadFielderForth();
                ++loadStep;
            } else if (loadStep == 3) {
                if (this.gameState.fielderThree == null) {
                    this.gameState.fielderThree = new PlayerSprite(138, 144, 2, 14);
                }

                this.gameState.playerSprites.loadFielderThird();
                ++loadStep;
            } else if (loadStep == 4) {
                if (this.gameState.fielderFour == null) {
                    this.gameState.fielderFour = new PlayerSprite(138, 68, 2, 14);
                }

                if (rocketImage == null) {
                    rocketImage = Image.createImage("/Rocket.png");
                }

                if (beeSprite == null) {
                    beeSprite = Image.createImage("/bee_s60.png");
                }

                if (gloves == null) {
                    gloves = Image.createImage("/Gloves_icons.png");
                }

                if (hitEffect == null) {
                    hitEffect = Image.createImage("/Hit.png");
                }

                this.gameState.playerSprites.loadFunnyFace();
                ++loadStep;
            } else if (loadStep == 5) {
                if (this.gameState.ballSprite == null) {
                    this.gameState.ballSprite = new PlayerSprite(-100, -95, 75);
                }

                ++loadStep;
            } else if (loadStep == 6) {
                this.gameState.playerSprites.loadSelectedBatsman();
                System.out.println(new StringBuffer().append("selectedPlayer_By_AI").append(GameData.ballerChoice).toString());
                this.gameState.playerSprites.loadBallers();
                ++loadStep;
            } else if (loadStep == 7) {
                if (missed == null) {
                    missed = Image.createImage("/Missed.png");
                }

                if (consoleFont11 == null) {
                    consoleFont11 = Image.createImage("/console_font_11x12.png");
                }

                ++loadStep;
            } else if (loadStep == 8) {
                if (cursor == null) {
                    cursor = Image.createImage("/cursor_28x27.png");
                }

                if (ball == null) {
                    ball = Image.createImage("/Ball.png");
                }

                if (glassShatter == null) {
                    glassShatter = Image.createImage("/GlassShatter.png");
                }

                if (directionArrows == null) {
                    directionArrows = Image.createImage("/Direction_arrows_s60.png");
                }

                if (caught == null) {
                    caught = Image.createImage("/cought.png");
                }

                if (bowled == null) {
                    bowled = Image.createImage("/bowled.png");
                }

                if (sixRunsImage == null) {
                    sixRunsImage = Image.createImage("/6runs.png");
                }

                if (fourRuns == null) {
                    fourRuns = Image.createImage("/4runs.png");
                }

                if (twoRunsImage == null) {
                    twoRunsImage = Image.createImage("/2runs.png");
                }

                ++loadStep;
            } else if (loadStep == 9) {
                // Only mode 0 passes this test, since mode 4 is the only other mode that uses this
                // method.
                if (GameData.gameMode < 2 && soundOff == 0) {
                    soundPlayer.prepareTrack("/sounds/four_six.mid");
                    soundPlayer.prepareSfx("/sounds/out.mid");
                }

                // The short sleep gives the last step some time before loadStep moves past the
                // final step.
                Thread.sleep(20L);
                ++loadStep;
            }
        } catch (InterruptedException e) {
            // Only checked exceptions are caught here; a runtime exception reaches the handler
            // around the mode dispatch in run. Either way loadStep does not advance and the step
            // repeats.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops references to the menu and in-game images so they can be collected. `batsmanBack`,
     * `ball`, `background`, `inGameArrow`, the seated characters, `screenImage`, `receptionist`,
     * `interfaceBg` and `font9` are kept. Drawing code reloads the menu images lazily when needed.
     */
    private static void releaseImages() {
        popUpText = null;
        glassShatter = null;
        directionArrows = null;
        sixRunsImage = null;
        fourRuns = null;
        twoRunsImage = null;
        caught = null;
        bowled = null;
        winImage = null;
        loseImage = null;
        lose2Background = null;
        sequenceBox = null;
        sequenceDigits = null;
        sequenceCursor = null;
        smokeImage1 = null;
        smokeImage2 = null;
        smokeImage3 = null;
        rocketImage = null;
        beeSprite = null;
        popUpTextFlipped = null;
        hitEffect = null;
        gloves = null;
        hitMe = null;
        paper = null;
        cursor = null;
        consoleFont11 = null;
        rollingBall = null;
        fallenPaper = null;
        missed = null;
        font12 = null;
        menuPinesImage = null;
        menuTitle = null;
        paperFold = null;
        character1Select = null;
        character2Select = null;
        character3Select = null;
        character4Select = null;
        arrowImage = null;
        lockIcon = null;
        tossScreen = null;
        lose2Image = null;
        softkeyText = null;
        enableSoundIcon = null;
        // Collection is requested right away so the memory can be reused by the loads that follow.
        System.gc();
        System.out.println("All images get null");
    }

    /**
     * Drops five of the images that releaseImages also drops, leaving all others loaded.
     */
    static void releaseBackgrounds() {
        lose2Image = null;
        smokeImage1 = null;
        smokeImage2 = null;
        smokeImage3 = null;
        softkeyText = null;
    }

    public final void run() {
        try {
            // Each pass does one load step or scene load, a blocking repaint, the queued sound,
            // then a wait that pads the pass to frameDelay.
            while (true) {
                this.frameStartTime = System.currentTimeMillis();
                switch (screenState) {
                    case 1:
                        // Startup steps run only while the loading screen is up.
                        this.loadStartupResources();
                        break;
                    case 4:
                        if (this.gameState != null) {
                            // Scene 1 means the chosen mode's assets are still loading; any other
                            // scene goes to GameData.loadScene.
                            if (GameData.sceneState == 1) {
                                try {
                                    // These five images are created again on every pass spent in
                                    // scene 1, before the mode's current step; they are not in
                                    // releaseImages, so step 0 leaves them loaded.
                                    Thread.sleep(100L);
                                    background = Image.createImage("/bg2.png");
                                    seatedCharacter5 = Image.createImage("/SeatedCharacter5.png");
                                    seatedCharacter6 = Image.createImage("/SeatedCharacter6.png");
                                    seatedCharacter7 = Image.createImage("/SeatedCharacter7.png");
                                    inGameArrow = Image.createImage("/Ingamearrow.png");
                                    // Each mode has its own ten-step sequence on loadStep: modes 0
                                    // and 4 share loadGameResources and the others are written out
                                    // here.
                                    if (GameData.gameMode == 0) {
                                        this.loadGameResources();
                                    } else if (GameData.gameMode == 1) {
                                        try {
                                            if (loadStep == 0) {
                                                // Unlike mode 0, step 0 keeps the boss and peon
                                                // sprites; the later steps call loadBatsmen again at
                                                // step 2, order the fielder loaders differently and
                                                // load no cursor.
                                                releaseImages();
                                                if (batsmanBack == null) {
                                                    batsmanBack = Image.createImage("/batsman_back.png");
                                                }

                                                if (this.gameState.bowlerSprite == null) {
                                                    this.gameState.bowlerSprite = new PlayerSprite(64, 179, 5);
                                                }

                                                this.gameState.playerSprites.loadBatsmen();
                                                ++loadStep;
                                            } else if (loadStep == 1) {
                                                if (this.gameState.fielderOne == null) {
                                                    this.gameState.fielderOne = new PlayerSprite(4, 69, 1, 9);
                                                }

                                                this.gameState.playerSprites.loadFielderSecond();
                                                ++loadStep;
                                            } else if (loadStep == 2) {
                                                if (this.gameState.fielderTwo == null) {
                                                    this.gameState.fielderTwo = new PlayerSprite(4, 145, 1, 9);
                                                }

                                                this.gameState.playerSprites.loadBatsmen();
                                                ++loadStep;
                                            } else if (loadStep == 3) {
                                                if (this.gameState.fielderThree == null) {
                                                    this.gameState.fielderThree = new PlayerSprite(138, 144, 2, 14);
                                                }

                                                this.gameState.playerSprites.loadFielderForth();
                                                ++loadStep;
                                            } else if (loadStep == 4) {
                                                if (this.gameState.fielderFour == null) {
                                                    this.gameState.fielderFour = new PlayerSprite(138, 68, 2, 14);
                                                }

                                                if (rocketImage == null) {
                                                    rocketImage = Image.createImage("/Rocket.png");
                                                }

                                                if (beeSprite == null) {
                                                    beeSprite = Image.createImage("/bee_s60.png");
                                                }

                                                if (gloves == null) {
                                                    gloves = Image.createImage("/Gloves_icons.png");
                                                }

                                                this.gameState.playerSprites.loadFielderThird();
                                                ++loadStep;
                                            } else if (loadStep == 5) {
                                                if (this.gameState.ballSprite == null) {
                                                    this.gameState.ballSprite = new PlayerSprite(-100, -95, 75);
                                                }

                                                if (hitEffect == null) {
                                                    hitEffect = Image.createImage("/Hit.png");
                                                }

                                                this.gameState.playerSprites.loadFunnyFace();
                                                ++loadStep;
                                            } else if (loadStep == 6) {
                                                this.gameState.playerSprites.loadSelectedBatsman();
                                                this.gameState.playerSprites.loadBallers();
                                                ++loadStep;
                                            } else if (loadStep == 7) {
                                                if (missed == null) {
                                                    missed = Image.createImage("/Missed.png");
                                                }

                                                if (consoleFont11 == null) {
                                                    consoleFont11 = Image.createImage("/console_font_11x12.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 8) {
                                                if (ball == null) {
                                                    ball = Image.createImage("/Ball.png");
                                                }

                                                if (glassShatter == null) {
                                                    glassShatter = Image.createImage("/GlassShatter.png");
                                                }

                                                if (directionArrows == null) {
                                                    directionArrows = Image.createImage("/Direction_arrows_s60.png");
                                                }

                                                if (caught == null) {
                                                    caught = Image.createImage("/cought.png");
                                                }

                                                if (bowled == null) {
                                                    bowled = Image.createImage("/bowled.png");
                                                }

                                                if (sixRunsImage == null) {
                                                    sixRunsImage = Image.createImage("/6runs.png");
                                                }

                                                if (fourRuns == null) {
                                                    fourRuns = Image.createImage("/4runs.png");
                                                }

                                                if (twoRunsImage == null) {
                                                    twoRunsImage = Image.createImage("/2runs.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 9) {
                                                // This branch always has gameMode 1, so whether MIDI
                                                // is prepared depends only on soundOff.
                                                if (GameData.gameMode < 2 && soundOff == 0) {
                                                    soundPlayer.prepareTrack("/sounds/four_six.mid");
                                                    soundPlayer.prepareSfx("/sounds/out.mid");
                                                }

                                                Thread.sleep(20L);
                                                ++loadStep;
                                            }
                                        } catch (Exception e) {
                                            // The step is retried on the next pass, as in every
                                            // mode branch.
                                            System.out.println(new StringBuffer().append("error loading resource at ").append(loadStep).toString());
                                        }
                                    } else if (GameData.gameMode == 2) {
                                        // Mode 2 also unloads the batsmen before reloading them,
                                        // loads no gloves, missed, glass or result images,
                                        // prepares no sounds, and its step 9 only waits.
                                        try {
                                            if (loadStep == 0) {
                                                releaseImages();
                                                PlayerSprite.unloadBoss();
                                                PlayerSprite.unloadPeon();
                                                PlayerSprite.unloadBatsmen();
                                                if (batsmanBack == null) {
                                                    batsmanBack = Image.createImage("/batsman_back.png");
                                                }

                                                if (this.gameState.bowlerSprite == null) {
                                                    this.gameState.bowlerSprite = new PlayerSprite(64, 179, 5);
                                                }

                                                this.gameState.playerSprites.loadBatsmen();
                                                ++loadStep;
                                            } else if (loadStep == 1) {
                                                if (this.gameState.fielderOne == null) {
                                                    this.gameState.fielderOne = new PlayerSprite(4, 69, 1, 9);
                                                }

                                                this.gameState.playerSprites.loadFielderSecond();
                                                ++loadStep;
                                            } else if (loadStep == 2) {
                                                if (this.gameState.fielderTwo == null) {
                                                    this.gameState.fielderTwo = new PlayerSprite(4, 145, 1, 9);
                                                }

                                                this.gameState.playerSprites.loadFielderForth();
                                                ++loadStep;
                                            } else if (loadStep == 3) {
                                                if (this.gameState.fielderThree == null) {
                                                    this.gameState.fielderThree = new PlayerSprite(138, 144, 2, 14);
                                                }

                                                this.gameState.playerSprites.loadFielderThird();
                                                ++loadStep;
                                            } else if (loadStep == 4) {
                                                if (this.gameState.fielderFour == null) {
                                                    this.gameState.fielderFour = new PlayerSprite(138, 68, 2, 14);
                                                }

                                                if (rocketImage == null) {
                                                    rocketImage = Image.createImage("/Rocket.png");
                                                }

                                                if (beeSprite == null) {
                                                    beeSprite = Image.createImage("/bee_s60.png");
                                                }

                                                this.gameState.playerSprites.loadFunnyFace();
                                                ++loadStep;
                                            } else if (loadStep == 5) {
                                                if (this.gameState.ballSprite == null) {
                                                    this.gameState.ballSprite = new PlayerSprite(-100, -95, 75);
                                                }

                                                if (hitEffect == null) {
                                                    hitEffect = Image.createImage("/Hit.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 6) {
                                                this.gameState.playerSprites.loadBallers();
                                                ++loadStep;
                                            } else if (loadStep == 7) {
                                                if (consoleFont11 == null) {
                                                    consoleFont11 = Image.createImage("/console_font_11x12.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 8) {
                                                if (ball == null) {
                                                    ball = Image.createImage("/Ball.png");
                                                }

                                                if (directionArrows == null) {
                                                    directionArrows = Image.createImage("/Direction_arrows_s60.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 9) {
                                                Thread.sleep(20L);
                                                ++loadStep;
                                            }
                                        } catch (Exception e) {
                                            System.out.println(new StringBuffer().append("lading in Hit me images ").append(loadStep).toString());
                                        }
                                    } else if (GameData.gameMode == 3) {
                                        // Mode 3 adds the Hit_me image at step 6 and loads the
                                        // result images apart from caught, but prepares no sounds.
                                        try {
                                            if (loadStep == 0) {
                                                releaseImages();
                                                PlayerSprite.unloadBoss();
                                                PlayerSprite.unloadPeon();
                                                if (batsmanBack == null) {
                                                    batsmanBack = Image.createImage("/batsman_back.png");
                                                }

                                                if (this.gameState.bowlerSprite == null) {
                                                    this.gameState.bowlerSprite = new PlayerSprite(64, 179, 5);
                                                }

                                                this.gameState.playerSprites.loadBatsmen();
                                                ++loadStep;
                                            } else if (loadStep == 1) {
                                                if (this.gameState.fielderOne == null) {
                                                    this.gameState.fielderOne = new PlayerSprite(4, 69, 1, 9);
                                                }

                                                this.gameState.playerSprites.loadFielderSecond();
                                                ++loadStep;
                                            } else if (loadStep == 2) {
                                                if (this.gameState.fielderTwo == null) {
                                                    this.gameState.fielderTwo = new PlayerSprite(4, 145, 1, 9);
                                                }

                                                this.gameState.playerSprites.loadFielderForth();
                                                ++loadStep;
                                            } else if (loadStep == 3) {
                                                if (this.gameState.fielderThree == null) {
                                                    this.gameState.fielderThree = new PlayerSprite(138, 144, 2, 14);
                                                }

                                                this.gameState.playerSprites.loadFielderThird();
                                                ++loadStep;
                                            } else if (loadStep == 4) {
                                                if (this.gameState.fielderFour == null) {
                                                    this.gameState.fielderFour = new PlayerSprite(138, 68, 2, 14);
                                                }

                                                if (rocketImage == null) {
                                                    rocketImage = Image.createImage("/Rocket.png");
                                                }

                                                if (beeSprite == null) {
                                                    beeSprite = Image.createImage("/bee_s60.png");
                                                }

                                                if (gloves == null) {
                                                    gloves = Image.createImage("/Gloves_icons.png");
                                                }

                                                this.gameState.playerSprites.loadFunnyFace();
                                                ++loadStep;
                                            } else if (loadStep == 5) {
                                                if (this.gameState.ballSprite == null) {
                                                    this.gameState.ballSprite = new PlayerSprite(-100, -95, 75);
                                                }

                                                if (hitEffect == null) {
                                                    hitEffect = Image.createImage("/Hit.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 6) {
                                                this.gameState.playerSprites.loadSelectedBatsman();
                                                this.gameState.playerSprites.loadBallers();
                                                if (hitMe == null) {
                                                    hitMe = Image.createImage("/Hit_me.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 7) {
                                                if (consoleFont11 == null) {
                                                    consoleFont11 = Image.createImage("/console_font_11x12.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 8) {
                                                if (ball == null) {
                                                    ball = Image.createImage("/Ball.png");
                                                }

                                                if (glassShatter == null) {
                                                    glassShatter = Image.createImage("/GlassShatter.png");
                                                }

                                                if (directionArrows == null) {
                                                    directionArrows = Image.createImage("/Direction_arrows_s60.png");
                                                }

                                                if (bowled == null) {
                                                    bowled = Image.createImage("/bowled.png");
                                                }

                                                if (sixRunsImage == null) {
                                                    sixRunsImage = Image.createImage("/6runs.png");
                                                }

                                                if (fourRuns == null) {
                                                    fourRuns = Image.createImage("/4runs.png");
                                                }

                                                if (twoRunsImage == null) {
                                                    twoRunsImage = Image.createImage("/2runs.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 9) {
                                                Thread.sleep(20L);
                                                ++loadStep;
                                            }
                                        } catch (Exception e) {
                                            System.out.println(new StringBuffer().append("error loading in hit me challenge resource at ").append(loadStep).toString());
                                        }
                                    } else if (GameData.gameMode == 5) {
                                        // Mode 5 sleeps 100 ms on every step, unloads the boss and
                                        // bowlers at step 0, and loads the arrow, fallen paper,
                                        // paper and Hit_me images, the boss sprites and the
                                        // cursor, calling unloadForSecondBatsman at step 7.
                                        try {
                                            Thread.sleep(100L);
                                            if (loadStep == 0) {
                                                releaseImages();
                                                PlayerSprite.unloadBoss();
                                                PlayerSprite.unloadBallers();
                                                if (batsmanBack == null) {
                                                    batsmanBack = Image.createImage("/batsman_back.png");
                                                }

                                                if (arrowImage == null) {
                                                    arrowImage = Image.createImage("/arrow.png");
                                                }

                                                if (this.gameState.bowlerSprite == null) {
                                                    this.gameState.bowlerSprite = new PlayerSprite(64, 179, 5);
                                                }

                                                this.gameState.playerSprites.loadBatsmen();
                                                ++loadStep;
                                            } else if (loadStep == 1) {
                                                if (this.gameState.fielderOne == null) {
                                                    this.gameState.fielderOne = new PlayerSprite(4, 69, 1, 9);
                                                }

                                                if (fallenPaper == null) {
                                                    fallenPaper = Image.createImage("/FallenPaper.png");
                                                }

                                                this.gameState.playerSprites.loadFielderSecond();
                                                ++loadStep;
                                            } else if (loadStep == 2) {
                                                if (this.gameState.fielderTwo == null) {
                                                    this.gameState.fielderTwo = new PlayerSprite(4, 145, 1, 9);
                                                }

                                                this.gameState.playerSprites.loadFielderForth();
                                                ++loadStep;
                                            } else if (loadStep == 3) {
                                                if (this.gameState.fielderThree == null) {
                                                    this.gameState.fielderThree = new PlayerSprite(138, 144, 2, 14);
                                                }

                                                this.gameState.playerSprites.loadFielderThird();
                                                ++loadStep;
                                            } else if (loadStep == 4) {
                                                if (this.gameState.fielderFour == null) {
                                                    this.gameState.fielderFour = new PlayerSprite(138, 68, 2, 14);
                                                }

                                                this.gameState.playerSprites.loadFunnyFace();
                                                ++loadStep;
                                            } else if (loadStep == 5) {
                                                if (this.gameState.ballSprite == null) {
                                                    this.gameState.ballSprite = new PlayerSprite(-100, -95, 75);
                                                }

                                                if (hitEffect == null) {
                                                    hitEffect = Image.createImage("/Hit.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 6) {
                                                this.gameState.playerSprites.loadSelectedBatsman();
                                                this.gameState.playerSprites.loadBoss();
                                                if (hitMe == null) {
                                                    hitMe = Image.createImage("/Hit_me.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 7) {
                                                if (paper == null) {
                                                    paper = Image.createImage("/paper.png");
                                                }

                                                if (consoleFont11 == null) {
                                                    consoleFont11 = Image.createImage("/console_font_11x12.png");
                                                }

                                                this.gameState.playerSprites.unloadForSecondBatsman();
                                                ++loadStep;
                                            } else if (loadStep == 8) {
                                                if (cursor == null) {
                                                    cursor = Image.createImage("/cursor_28x27.png");
                                                }

                                                if (ball == null) {
                                                    ball = Image.createImage("/Ball.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 9) {
                                                Thread.sleep(20L);
                                                ++loadStep;
                                            }
                                        } catch (Exception e) {
                                            System.out.println(new StringBuffer().append("error loading in paper war").append(loadStep).toString());
                                        }
                                    } else if (GameData.gameMode == 4) {
                                        // Mode 4 uses the same steps as mode 0, apart from the
                                        // sound preparation.
                                        this.loadGameResources();
                                    } else if (GameData.gameMode == 6) {
                                        // Mode 6 skips releaseImages and all unloading: it creates
                                        // only missing sprites, loads the boss, and adds the
                                        // console font, rolling ball, cursor and ball images.
                                        try {
                                            Thread.sleep(100L);
                                            if (loadStep == 0) {
                                                if (batsmanBack == null) {
                                                    batsmanBack = Image.createImage("/batsman_back.png");
                                                }

                                                if (this.gameState.bowlerSprite == null) {
                                                    this.gameState.bowlerSprite = new PlayerSprite(64, 179, 5);
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 1) {
                                                if (this.gameState.fielderOne == null) {
                                                    this.gameState.fielderOne = new PlayerSprite(4, 69, 1, 9);
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 2) {
                                                if (this.gameState.fielderTwo == null) {
                                                    this.gameState.fielderTwo = new PlayerSprite(4, 145, 1, 9);
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 3) {
                                                if (this.gameState.fielderThree == null) {
                                                    this.gameState.fielderThree = new PlayerSprite(138, 144, 2, 14);
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 4) {
                                                if (this.gameState.fielderFour == null) {
                                                    this.gameState.fielderFour = new PlayerSprite(138, 68, 2, 14);
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 5) {
                                                if (this.gameState.ballSprite == null) {
                                                    this.gameState.ballSprite = new PlayerSprite(-100, -95, 75);
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 6) {
                                                this.gameState.playerSprites.loadBoss();
                                                ++loadStep;
                                            } else if (loadStep == 7) {
                                                if (consoleFont11 == null) {
                                                    consoleFont11 = Image.createImage("/console_font_11x12.png");
                                                }

                                                if (rollingBall == null) {
                                                    rollingBall = Image.createImage("/rollingball_11x13.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 8) {
                                                if (cursor == null) {
                                                    cursor = Image.createImage("/cursor_28x27.png");
                                                }

                                                if (ball == null) {
                                                    ball = Image.createImage("/Ball.png");
                                                }

                                                ++loadStep;
                                            } else if (loadStep == 9) {
                                                Thread.sleep(20L);
                                                ++loadStep;
                                            }
                                        } catch (Exception e) {
                                            System.out.println(new StringBuffer().append("error loading resource at ").append(loadStep).toString());
                                        }
                                    }
                                } catch (Exception e) {
                                    // Catches failures anywhere in the scene-1 branch, including
                                    // runtime exceptions from loadGameResources, without ending
                                    // the loop.
                                    System.out.println(new StringBuffer().append("error loading resource at ").append(loadStep).toString());
                                }
                            } else {
                                this.gameState.loadScene();
                            }
                        }
                        break;
                    default:
                        break;
                }

                // serviceRepaints blocks until paint has run, so the sound below follows the frame
                // that queued it and the timing includes the paint.
                this.repaint();
                this.serviceRepaints();
                switch (pendingSoundCommand) {
                    case 0:
                        System.out.println("title sound ");
                        soundPlayer.startLooping(-1);
                        break;
                    case 1:
                        soundPlayer.playChallenge();
                        break;
                    case 2:
                        soundPlayer.playWin();
                        break;
                    case 3:
                        soundPlayer.playLose();
                        break;
                    case 4:
                        soundPlayer.playHighScore();
                        break;
                    case 5:
                        soundPlayer.playFourSix();
                        break;
                    case 6:
                        soundPlayer.playOut();
                        break;
                    default:
                        break;
                }

                // Cleared after every pass, so each request plays once.
                pendingSoundCommand = -1;
                this.frameEndTime = System.currentTimeMillis();
                this.frameElapsed = this.frameEndTime - this.frameStartTime;
                // Example: a pass taking 15 ms with frameDelay 40 waits 25 ms; a pass of 40 ms or
                // more only yields. wait needs the monitor, hence the synchronized block.
                if (this.frameElapsed < frameDelay) {
                    synchronized (this) {
                        this.wait(frameDelay - this.frameElapsed);
                    }
                } else {
                    Thread.yield();
                }
            }
        } catch (Exception e) {
            // Any exception that reaches this handler ends the loop, and with it loading, repaints
            // driven by the thread, and queued sound.
            e.printStackTrace();
        }
    }

    // Text resource: a count byte, one length byte per entry, then the entries' bytes back to back.
    public static String loadText(int index, String loc) {
        try {
            // loc is a String, so String's class does the lookup; the leading '/' makes the path
            // absolute from the resource root.
            DataInputStream dis = new DataInputStream(loc.getClass().getResourceAsStream(loc));
            int offset = 0;
            byte[] sizes = new byte[dis.readByte()];

            for (int i = 0; i < sizes.length; ++i) {
                sizes[i] = dis.readByte();
            }

            for (int i = 0; i < index; ++i) {
                offset += sizes[i];
            }

            // The whole length table has been read at this point, so the stream sits at the first
            // entry's bytes and skipping the summed lengths lands on the wanted entry.
            dis.skipBytes(offset);
            byte[] bytes = new byte[sizes[index]];

            for (int i = 0; i < sizes[index]; ++i) {
                bytes[i] = dis.readByte();
            }

            dis.close();
            // The bytes are turned into text with the platform's default encoding.
            return new String(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    // Array resource: a section count, entries per section, the length of every entry, then all entry bytes.
    public static String[] loadTextArray(int section, String loc) {
        try {
            DataInputStream dis = new DataInputStream(loc.getClass().getResourceAsStream(loc));
            // The first byte is the number of sections, each following byte the number of entries
            // in one section.
            byte[] sectionSizes = new byte[dis.readByte()];
            int skipBytes = 0;

            for (int i = 0; i < sectionSizes.length; ++i) {
                sectionSizes[i] = dis.readByte();
            }

            byte[] lengths = new byte[sectionSizes[section]];

            // Length bytes of earlier sections are read and summed rather than skipped: sizes {2,
            // 3, 1} with section 1 and lengths {4, 6} for section 0 give skipBytes 10.
            for (int i = 0; i < section; ++i) {
                for (int j = 0; j < sectionSizes[i]; ++j) {
                    skipBytes += dis.readByte();
                }
            }

            for (int i = 0; i < lengths.length; ++i) {
                lengths[i] = dis.readByte();
            }

            int remainingLengths = 0;

            // The length bytes of later sections come next and are skipped; in that example there
            // is one.
            for (int i = section + 1; i < sectionSizes.length; ++i) {
                remainingLengths += sectionSizes[i];
            }

            dis.skipBytes(remainingLengths);
            String[] result = new String[sectionSizes[section]];
            // Then the entry bytes of earlier sections are skipped, leaving the stream at this
            // section's first entry; in the example, 10 bytes.
            dis.skipBytes(skipBytes);

            for (int i = 0; i < sectionSizes[section]; ++i) {
                byte[] chars = new byte[lengths[i]];

                for (int j = 0; j < lengths[i]; ++j) {
                    chars[j] = dis.readByte();
                }

                result[i] = new String(chars);
            }

            dis.close();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    static void drawTextWithColor(String text, int x, int y, int anchor, int color) {
        // The colour only picks a glyph row of font9: exactly 2031360 gives style 1 and any other
        // value style 2, and the text is always drawn from the bitmap font.
        int style = color == 2031360 ? 1 : 0;
        drawFontText(text, x, y, graphics, anchor, style);
    }

    /**
     * `labelMode` 1 draws the left label, 2 the right, 3 both, and 4 the left label centred. The
     * right label is right-aligned at about 10 px per character: "BACK" starts at x = 195.
     */
    static void drawFooter(String yes, String no, int labelMode) {
        if (labelMode == 4) {
            // Centred mode uses anchor 1, which also lifts the text 3 px, at y 307 instead of 303.
            drawSmallText(yes, 120, 307, graphics, 1, 1);
        } else {
            if (labelMode == 1 || labelMode == 3) {
                drawSmallText(yes, 5, 303, graphics, 20, 1);
            }

            if (labelMode == 2 || labelMode == 3) {
                drawSmallText(no, 240 - no.length() * 10 - 5, 303, graphics, 20, 1);
            }
        }

    }

    /**
     * Same label modes as drawFooter, but drawn with font9 at footerY; the right label ends 5 px
     * from the edge at 7 px per character, so "NO" starts at x 221.
     */
    static void drawDialogFooter(String yes, String no, int labelMode, int unusedStyle, int unusedFont) {
        if (labelMode == 4) {
            drawFontText(yes, 120, footerY, graphics, 1, 1);
        } else {
            if (labelMode == 1 || labelMode == 3) {
                drawFontText(yes, 5, footerY, graphics, 20, 1);
            }

            if (labelMode == 2 || labelMode == 3) {
                drawFontText(no, 240 - no.length() * 7 - 5, footerY, graphics, 20, 1);
            }
        }

    }

    /**
     * Flat colour bands stand in when the background image cannot be loaded, so menus still
     * render.
     */
    static void drawBackdrop() {
        // The whole screen is filled first, so something covers the previous frame whether the
        // image or the fallback bands follow.
        graphics.setColor(16711680);
        graphics.fillRect(0, 0, 240, 320);

        try {
            // The background is loaded again here if it is missing when a menu is drawn.
            if (interfaceBg == null) {
                interfaceBg = Image.createImage("/InterfaceImg/interface_bg.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (interfaceBg != null) {
            graphics.drawImage(interfaceBg, 0, 0, 20);
        } else {
            graphics.setColor(192, 141, 203);
            graphics.fillRect(0, 0, 240, 320);
            graphics.setColor(174, 74, 107);
            graphics.fillRect(0, 15, 240, 170);
            graphics.setColor(203, 146, 171);
            graphics.fillRect(0, 15, 240, 6);
            graphics.setColor(108, 80, 14);
            graphics.fillRect(0, 185, 240, 6);
        }

    }

    /**
     * A nonzero mirror draws the whole image flipped horizontally with transform 2,
     * Sprite.TRANS_MIRROR; that path needs a non-null image, while the plain path skips a null
     * one.
     */
    static void drawImageOrRegion(Image image, int x, int y, int mirror) {
        if (mirror != 0) {
            graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), 2, x, y, 20);
        } else {
            if (image != null) {
                graphics.drawImage(image, x, y, 20);
            }

        }
    }

    // Drops the menu items off the bottom of the screen one by one; true once the animation is finished.
    private boolean stepMenuExit(int slotY, int slot) {
        // Called by each menu for every visible slot it draws, so one frame's drawing pass also
        // advances the animation by one step.
        if (moveInProgress) {
            // With item 0 selected, the fall is over as soon as the counter reaches it, since
            // every other item lies below it and has already gone.
            if (moveSteps == menuIndex && menuIndex == 0) {
                return true;
            }

            // The selected slot is skipped once, so it stays in place while the slots above it
            // fall; the animation ends when the counter drops below 0.
            if (moveSteps == menuIndex && menuIndex > 0) {
                --moveSteps;
            } else if (moveSteps < 0) {
                return true;
            }

            // Only the slot named by moveSteps moves, 20 px per frame; once it is more than 40 px
            // down, the next slot up starts falling too, or the one after it if the next is the
            // selected item.
            if (moveSteps == slot) {
                itemOffset[moveSteps] += 20;
                if (itemOffset[moveSteps] > 40) {
                    if (moveSteps - 1 != menuIndex && moveSteps - 1 >= 0) {
                        itemOffset[moveSteps - 1] += 20;
                    }

                    if (moveSteps - 1 == menuIndex && moveSteps - 1 > 0 && moveSteps - 2 != menuIndex && moveSteps - 2 >= 0) {
                        itemOffset[moveSteps - 2] += 20;
                    }
                }
            }

            // slotY is computed before this frame's increment: for the main menu's slot 5 it goes
            // 252, 272, 292, 312, 332, so the slot is hidden on the fifth frame and the counter
            // moves to the next slot, which already has a head start.
            if (slotY > 320) {
                itemHidden[slot] = 1;
                --moveSteps;
            }
        }

        return false;
    }

    /**
     * Each reset clears the first six, two or five slots and stops the animation; the menu being
     * entered calls the one that covers its item count.
     */
    private static void resetSixSlots() {
        for (int i = 0; i < 6; ++i) {
            itemHidden[i] = 0;
            itemOffset[i] = 0;
        }

        moveInProgress = false;
    }

    private static void resetTwoSlots() {
        for (int i = 0; i < 2; ++i) {
            itemHidden[i] = 0;
            itemOffset[i] = 0;
        }

        moveInProgress = false;
    }

    private static void resetFiveSlots() {
        for (int i = 0; i < 5; ++i) {
            itemHidden[i] = 0;
            itemOffset[i] = 0;
        }

        moveInProgress = false;
    }

    /**
     * Runs the pause menu's choice once its exit animation finishes.
     */
    private void applyMenuAction() {
        switch (menuIndex) {
            case 0:
                menuIndex = 0;
                menuLabels = null;
                // The time spent paused goes to GameData.shiftTimers so game timers skip it:
                // paused at 10 000 ms and resumed at 13 500 ms passes 3 500.
                this.pauseDuration = System.currentTimeMillis() - this.pauseStartTime;
                this.gameState.shiftTimers(this.pauseDuration);
                screenState = 4;
                break;
            case 1:
                soundOff = soundOff == 0 ? 1 : 0;
                break;
            case 2:
                resetSixSlots();
                goToMainMenu();
                break;
            default:
                break;
        }

        moveInProgress = false;
    }

    /**
     * Draws five challenge items 35 px apart from y 100, putting a lock on every slot at or past
     * challengeLevel; when the exit animation ends, the chosen mode starts loading.
     */
    private void drawChallengeMenu() {
        drawBackdrop();
        drawMenuTitle();

        try {
            if (lockIcon == null) {
                lockIcon = Image.createImage("/InterfaceImg/lock.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Section 4 holds the challenge labels, one per slot.
        if (menuLabels == null) {
            menuLabels = loadTextArray(4, "/gameText/InterfaceStringArray");
        }

        String yes = loadText(1, "/gameText/InterfaceStr");
        String no = loadText(3, "/gameText/InterfaceStr");
        graphics.translate(32, 0);
        int slot = 0;
        int pinFrame = 0;

        while (slot < menuLabels.length) {
            if (itemHidden[slot] == 0) {
                String label = menuLabels[slot];
                graphics.setColor(63, 27, 38);
                graphics.fillRect(itemX[slot] + 3, 100 + slot * 35 + 3 + itemOffset[slot], this.menuWidths[slot], 15);
                graphics.setColor(251, 212, 75);
                graphics.fillRect(itemX[slot], 100 + slot * 35 + itemOffset[slot], this.menuWidths[slot], 15);
                if (slot > 3) {
                    pinFrame = 0;
                }

                try {
                    if (menuPinesImage == null) {
                        menuPinesImage = Image.createImage("/InterfaceImg/menu_pines_12x14.png");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("loading of menu_pines_12x14");
                }

                if (menuPinesImage != null) {
                    graphics.setClip(itemX[slot], 100 + slot * 35 + itemOffset[slot], 12, 14);
                    graphics.drawImage(menuPinesImage, itemX[slot] - pinFrame * 12, 100 + slot * 35 + itemOffset[slot], 20);
                }

                // The first item's text starts 12 px into its bar, the others 20 px.
                if (slot == 0) {
                    drawSmallText(label, itemX[slot] + 12, 100 + slot * 35 + 2 + itemOffset[slot], graphics, 20, 1);
                } else {
                    drawSmallText(label, itemX[slot] + 20, 100 + slot * 35 + 2 + itemOffset[slot], graphics, 20, 1);
                }

                // The lock sits 10 px inside the bar's right end.
                if (slot >= challengeLevel) {
                    graphics.drawImage(lockIcon, itemX[slot] + this.menuWidths[slot] - 10, 100 + slot * 35 + itemOffset[slot] + 3, 20);
                }

                if (this.stepMenuExit(100 + slot * 35 + 2 + itemOffset[slot], slot)) {
                    // Item 0 runs mode 2, 1 mode 3, 2 mode 5, 3 mode 4 and 4 mode 6; each sets
                    // sceneState 1 and loadStep 0 so run's loader starts from step 0.
                    switch (menuIndex) {
                        case 0:
                            loadStep = 0;
                            pageIndex = 0;
                            screenState = 4;
                            GameData.sceneState = 1;
                            menuLabels = null;
                            GameData.gameMode = 2;
                            break;
                        case 1:
                            GameData.gameMode = 3;
                            loadStep = 0;
                            pageIndex = 0;
                            screenState = 4;
                            GameData.sceneState = 1;
                            menuLabels = null;
                            break;
                        case 2:
                            GameData.gameMode = 5;
                            loadStep = 0;
                            pageIndex = 0;
                            screenState = 4;
                            GameData.sceneState = 1;
                            menuLabels = null;
                            break;
                        case 3:
                            GameData.gameMode = 4;
                            loadStep = 0;
                            pageIndex = 0;
                            screenState = 4;
                            GameData.sceneState = 1;
                            menuLabels = null;
                            break;
                        case 4:
                            GameData.gameMode = 6;
                            loadStep = 0;
                            pageIndex = 0;
                            screenState = 4;
                            GameData.sceneState = 1;
                            menuLabels = null;
                            break;
                        default:
                            break;
                    }

                    moveInProgress = false;
                    return;
                }
            }

            ++slot;
            ++pinFrame;
        }

        this.drawRocketCursor(itemX[menuIndex], this.menuWidths[menuIndex], 100, 35);
        graphics.translate(-32, 0);
        graphics.setClip(0, 0, 240, 320);
        drawFooter(yes, no, 3);
    }

    private static void drawMenuTitle() {
        try {
            if (menuTitle == null) {
                menuTitle = Image.createImage("/InterfaceImg/MenuTitle_s60.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (menuTitle != null) {
            // Anchor 0 is treated as TOP|LEFT by MIDP, so the title sits at (0, 30).
            graphics.drawImage(menuTitle, 0, 30, 0);
        }

    }

    private void drawRocketCursor(int itemX, int itemWidth, int menuItemStartY, int rowHeight) {
        try {
            if (rocketImage == null) {
                rocketImage = Image.createImage("/Rocket.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The rocket sits 5 px right of the selected bar, one row height per index below the
        // menu's first row, in the caller's shifted coordinates.
        this.rocketX = itemX + itemWidth + 5;
        this.rocketY = menuItemStartY + menuIndex * rowHeight;
        // Every third call toggles the frame between 0 and 1.
        ++this.rocketFrameTick;
        if (this.rocketFrameTick % 3 == 0) {
            this.rocketFrameTick = 0;
            ++this.rocketFrame;
            if (this.rocketFrame > 1) {
                this.rocketFrame = 0;
            }
        }

        // Clip and image move together by 5 px per frame, so the same 22 by 13 part of the rocket
        // image is drawn and it only bobs sideways.
        graphics.setClip(this.rocketX + this.rocketFrame * 5, this.rocketY, 22, 13);
        graphics.drawImage(rocketImage, this.rocketX + this.rocketFrame * 5, this.rocketY, 20);
        graphics.setClip(0, 0, 240, 320);
    }

    private void drawCharacterLabel() {
        try {
            if (lockIcon == null) {
                lockIcon = Image.createImage("/InterfaceImg/lock.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("erorr in loading of lock image");
        }

        // Selector positions 2 and 3 grow the bar leftward from slideX, positions 0 and 1
        // rightward.
        if (menuIndex != 0 && menuIndex != 1) {
            graphics.setColor(63, 27, 38);
            graphics.fillRect(this.slideX[menuIndex] - shadowOffsetX - this.slideWidth, this.slideY[menuIndex] + shadowOffsetY, this.slideWidth, itemHeight);
            graphics.setColor(251, 212, 75);
            graphics.fillRect(this.slideX[menuIndex] - this.slideWidth, this.slideY[menuIndex], this.slideWidth, itemHeight);
            // The bar widens 8 px per frame and the name appears only at 70 or more: widths 0 to
            // 64 keep growing, and the text first shows on the tenth frame, at 72.
            if (this.slideWidth < 70) {
                this.slideWidth += this.slideStep;
            } else {
                drawSmallText(menuLabels[menuIndex], this.slideX[menuIndex] - shadowOffsetX - this.slideWidth + 18, this.slideY[menuIndex] + shadowOffsetY, graphics, 2, 1);
                // These lock thresholds are the same ones keyPressed uses to refuse selecting the
                // characters at indexes 2 and 3.
                if (challengeLevel < 4 && menuIndex == 2) {
                    graphics.drawImage(lockIcon, this.slideX[menuIndex] + this.lockOffset - this.slideWidth - 15, this.slideY[menuIndex] + shadowOffsetY, 20);
                } else if (challengeLevel < 6 && menuIndex == 3) {
                    graphics.drawImage(lockIcon, this.slideX[menuIndex] + this.lockOffset - this.slideWidth - 15, this.slideY[menuIndex] + shadowOffsetY, 20);
                }
            }
        } else {
            graphics.setColor(63, 27, 38);
            graphics.fillRect(this.slideX[menuIndex] + shadowOffsetX, this.slideY[menuIndex] + shadowOffsetY, this.slideWidth, itemHeight);
            graphics.setColor(251, 212, 75);
            graphics.fillRect(this.slideX[menuIndex], this.slideY[menuIndex], this.slideWidth, itemHeight);
            if (this.slideWidth < 70) {
                this.slideWidth += this.slideStep;
            } else {
                drawSmallText(menuLabels[menuIndex], this.slideX[menuIndex] + this.lockOffset, this.slideY[menuIndex] + shadowOffsetY, graphics, 2, 1);
            }
        }

    }

    private void drawPauseMenu() {
        drawBackdrop();
        drawMenuTitle();
        // Section 1 holds the pause labels; entries 3 and 4 are the sound suffixes appended to
        // item 1, so the loop draws three items.
        if (menuLabels == null) {
            menuLabels = loadTextArray(1, "/gameText/InterfaceStringArray");
        }

        String yes = loadText(1, "/gameText/InterfaceStr");
        graphics.translate(32, 0);
        int slot = 0;
        int pinFrame = 0;

        // Items sit 40 px apart from y 120 and use pauseMenuWidths for their bars.
        while (slot < menuLabels.length - 2) {
            if (itemHidden[slot] == 0) {
                String label = menuLabels[slot];
                if (slot == 1) {
                    label = new StringBuffer().append(menuLabels[1]).append(soundOff == 0 ? menuLabels[3] : menuLabels[4]).toString();
                }

                graphics.setColor(63, 27, 38);
                graphics.fillRect(itemX[slot] + 3, 120 + slot * 40 + 3 + itemOffset[slot], this.pauseMenuWidths[slot], 15);
                graphics.setColor(251, 212, 75);
                graphics.fillRect(itemX[slot], 120 + slot * 40 + itemOffset[slot], this.pauseMenuWidths[slot], 15);
                if (slot > 3) {
                    pinFrame = 0;
                }

                try {
                    if (menuPinesImage == null) {
                        menuPinesImage = Image.createImage("/InterfaceImg/menu_pines_12x14.png");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("loading of menu_pines_12x14");
                }

                if (menuPinesImage != null) {
                    graphics.setClip(itemX[slot], 120 + slot * 40 + itemOffset[slot], 12, 14);
                    graphics.drawImage(menuPinesImage, itemX[slot] - pinFrame * 12, 120 + slot * 40 + itemOffset[slot], 20);
                }

                drawSmallText(label, itemX[slot] + 20, 120 + slot * 40 + 2 + itemOffset[slot], graphics, 20, 1);
                if (this.stepMenuExit(120 + slot * 40 + 2 + itemOffset[slot], slot)) {
                    this.applyMenuAction();
                    return;
                }
            }

            ++slot;
            ++pinFrame;
        }

        this.drawRocketCursor(itemX[menuIndex], this.pauseMenuWidths[menuIndex], 120, 40);
        graphics.translate(-32, 0);
        graphics.setClip(0, 0, 240, 320);
        // Only the left soft-key label is shown; back is not handled on this screen.
        drawFooter(yes, "", 1);
    }

    /**
     * Bitmap text using 12 px cells with 9 px advance. Letters come from x = (ch − 'A') × 12 and
     * digits from 312 + digit × 12: '3' is at 348. Characters other than letters, digits and
     * spaces are skipped without advancing. Anchor 1 centres the text: 4 characters shift it left
     * by 18 px.
     */
    private static void drawSmallText(String text, int x, int y, Graphics graphics, int anchor, int style) {
        try {
            if (font12 == null) {
                font12 = Image.createImage("/InterfaceImg/Font_12x12.png");
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("error in loading font Strip").append(e).toString());
        }

        if (font12 != null) {
            int length = text.length();
            switch (anchor) {
                case 1:
                    // Anchor 1 also lifts the text 3 px; every other anchor draws left-aligned
                    // from x.
                    x -= length * 9 >> 1;
                    y -= 3;
                    break;
                default:
                    break;
            }

            for (int i = 0; i < length; ++i) {
                // Upper-casing first lets lower-case text use the same letter cells.
                char ch = Character.toUpperCase(text.charAt(i));
                if (ch >= '0' && ch <= '9') {
                    int srcX = 312 + (ch - 48) * 12;
                    graphics.setClip(x, y, 12, 12);
                    graphics.drawImage(font12, x - srcX, y, 20);
                    x += 9;
                } else if (ch >= 'A' && ch <= 'Z') {
                    int srcX = (ch - 65) * 12;
                    graphics.setClip(x, y, 12, 12);
                    graphics.drawImage(font12, x - srcX, y, 20);
                    x += 9;
                } else if (ch == ' ') {
                    x += 9;
                }
            }

            // The clip is reset to the full screen at the end, discarding any clip the caller had
            // set.
            graphics.setClip(0, 0, 240, 320);
        }
    }

    /**
     * Bitmap text from font9 in 7 by 9 cells: letters from (ch − 'A') × 7, digits from 182 + digit
     * × 7, so '5' comes from 217. Anchor 1 centres at 7 px per character, shifting five characters
     * left 17 px, and lifts 4 px; other anchors draw from x. Characters without a branch are
     * skipped without advancing.
     */
    static void drawFontText(String text, int x, int y, Graphics graphics, int anchor, int style) {
        try {
            if (font9 == null) {
                font9 = Image.createImage("/Font_9.png");
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("error in loading font Strip").append(e).toString());
        }

        if (font9 != null) {
            int length = text.length();
            // style 1 uses the first glyph row of the strip, anything else the second one
            int rowOffset;
            if (style == 1) {
                rowOffset = 0;
            } else {
                rowOffset = 9;
            }

            switch (anchor) {
                case 1:
                    x -= length * 7 >> 1;
                    y -= 4;
                    break;
                default:
                    break;
            }

            for (int i = 0; i < length; ++i) {
                char ch = Character.toUpperCase(text.charAt(i));
                if (ch >= '0' && ch <= '9') {
                    int srcX = 182 + (ch - 48) * 7;
                    graphics.setClip(x, y, 7, 9);
                    graphics.drawImage(font9, x - srcX, y - rowOffset, 20);
                    x += 7;
                } else if (ch >= 'A' && ch <= 'Z') {
                    int srcX = (ch - 65) * 7;
                    graphics.setClip(x, y, 7, 9);
                    graphics.drawImage(font9, x - srcX, y - rowOffset, 20);
                    x += 7;
                } else if (ch == ' ') {
                    // Spaces advance 6 px, one less than a glyph; '!', the apostrophe and
                    // parentheses also advance less than 7.
                    x += 6;
                } else if (ch == ',') {
                    graphics.setClip(x, y, 7, 9);
                    graphics.drawImage(font9, x - 294, y - rowOffset, 20);
                    x += 7;
                } else if (ch == ':') {
                    graphics.setClip(x, y, 7, 9);
                    graphics.drawImage(font9, x - 252, y - rowOffset, 20);
                    x += 7;
                } else if (ch == 'X') {
                    graphics.setClip(x, y, 7, 7);
                    graphics.drawImage(font9, x - 314, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '?') {
                    graphics.setClip(x, y, 7, 9);
                    graphics.drawImage(font9, x - 286, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '/') {
                    graphics.setClip(x, y, 7, 7);
                    graphics.drawImage(font9, x - 272, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '.') {
                    graphics.setClip(x, y, 5, 9);
                    graphics.drawImage(font9, x - 260, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '&') {
                    graphics.setClip(x, y, 7, 7);
                    graphics.drawImage(font9, x - 258, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '!') {
                    graphics.setClip(x, y, 7, 9);
                    graphics.drawImage(font9, x - 308, y - rowOffset, 20);
                    x += 5;
                } else if (ch == '-') {
                    graphics.setClip(x, y, 7, 7);
                    graphics.drawImage(font9, x - 300, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '@') {
                    graphics.setClip(x, y, 7, 9);
                    graphics.drawImage(font9, x - 343, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '\u00a9') {
                    graphics.setClip(x, y, 7, 9);
                    graphics.drawImage(font9, x - 350, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '\'') {
                    // The apostrophe comes from a 4 by 4 cell taken 3 px lower in the strip, so it
                    // sits at the top of the line.
                    graphics.setClip(x, y, 4, 4);
                    graphics.drawImage(font9, x - 358, y - 3 - rowOffset, 20);
                    x += 4;
                } else if (ch == '"') {
                    graphics.setClip(x, y, 7, 7);
                    graphics.drawImage(font9, x - 294, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '`') {
                    graphics.setClip(x, y, 5, 9);
                    graphics.drawImage(font9, x - 302, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '*') {
                    graphics.setClip(x, y, 7, 7);
                    graphics.drawImage(font9, x - 315, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '$') {
                    graphics.setClip(x, y, 7, 9);
                    graphics.drawImage(font9, x - 329, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '#') {
                    graphics.setClip(x, y, 7, 7);
                    graphics.drawImage(font9, x - 322, y - rowOffset, 20);
                    x += 7;
                } else if (ch == '(') {
                    graphics.setClip(x, y, 7, 7);
                    graphics.drawImage(font9, x - 279, y - rowOffset, 20);
                    x += 6;
                } else if (ch == ')') {
                    graphics.setClip(x, y, 7, 7);
                    graphics.drawImage(font9, x - 286, y - rowOffset, 20);
                    x += 6;
                }
            }

            // As in drawSmallText, the clip is left at the full screen.
            graphics.setClip(0, 0, 240, 320);
        }
    }

    /**
     * Draws two items 45 px apart from y 140; both lead to the player selector (14) once the exit
     * animation ends.
     */
    private void drawModeMenu() {
        drawBackdrop();
        drawMenuTitle();
        if (menuLabels == null) {
            menuLabels = loadTextArray(5, "/gameText/InterfaceStringArray");
        }

        String yes = loadText(1, "/gameText/InterfaceStr");
        String no = loadText(3, "/gameText/InterfaceStr");
        graphics.translate(32, 0);
        int slot = 0;
        int pinFrame = 0;

        while (slot < menuLabels.length) {
            if (itemHidden[slot] == 0) {
                String text = menuLabels[slot];
                graphics.setColor(63, 27, 38);
                graphics.fillRect(itemX[slot] + 3, 140 + slot * 45 + 3 + itemOffset[slot], this.modeMenuWidths[slot], 15);
                graphics.setColor(251, 212, 75);
                graphics.fillRect(itemX[slot], 140 + slot * 45 + itemOffset[slot], this.modeMenuWidths[slot], 15);
                if (slot > 3) {
                    pinFrame = 0;
                }

                try {
                    if (menuPinesImage == null) {
                        menuPinesImage = Image.createImage("/InterfaceImg/menu_pines_12x14.png");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("loading of menu_pines_12x14");
                }

                if (menuPinesImage != null) {
                    graphics.setClip(itemX[slot], 140 + slot * 45 + itemOffset[slot], 12, 14);
                    graphics.drawImage(menuPinesImage, itemX[slot] - pinFrame * 12, 140 + slot * 45 + itemOffset[slot], 20);
                }

                drawSmallText(text, itemX[slot] + 12, 140 + slot * 45 + 2 + itemOffset[slot], graphics, 20, 1);
                if (this.stepMenuExit(140 + slot * 45 + 2 + itemOffset[slot], slot)) {
                    switch (menuIndex) {
                        case 0:
                            screenState = 14;
                            menuLabels = null;
                            menuIndex = 0;
                            GameData.gameMode = 0;
                            // Only mode 0 asks GameData to reset its scene before player
                            // selection.
                            this.gameState.resetScene();
                            break;
                        case 1:
                            screenState = 14;
                            menuIndex = 0;
                            menuLabels = null;
                            GameData.gameMode = 1;
                            break;
                        default:
                            break;
                    }

                    moveInProgress = false;
                    return;
                }
            }

            ++slot;
            ++pinFrame;
        }

        this.drawRocketCursor(itemX[menuIndex], this.modeMenuWidths[menuIndex], 140, 45);
        graphics.translate(-32, 0);
        graphics.setClip(0, 0, 240, 320);
        drawFooter(yes, no, 3);
    }

    private void drawRulesScreen() {
        itemsPerPage = 8;
        String backLabel = loadText(3, "/gameText/InterfaceStr");
        loadText(6, "/gameText/InterfaceStr");
        if (menuLabels == null) {
            menuLabels = loadTextArray(2, "/gameText/InterfaceStringArray");
        }

        drawBackdrop();
        drawPaperSlip("Rules ");
        graphics.setClip(0, 0, 240, 320);
        if (menuLabels.length % itemsPerPage == 0) {
            pageCount = (byte) (menuLabels.length / itemsPerPage);
        } else {
            pageCount = (byte) (menuLabels.length / itemsPerPage + 1);
        }

        int pageEnd;
        // pageEnd stops at the array end on the last page.
        if (pageIndex * itemsPerPage + itemsPerPage < menuLabels.length) {
            pageEnd = itemsPerPage * pageIndex + itemsPerPage;
        } else {
            pageEnd = menuLabels.length;
        }

        int row = 0;
        // Lines are shifted 16 px right, so with paperX and padding they start at x 31 on screen.
        graphics.translate(16, 0);

        // A failure inside the line loop stops the remaining lines but still draws the page
        // number, arrows and footer.
        try {
            for (int line = pageIndex * itemsPerPage; line < pageEnd; ++line) {
                // Lines are 22 px apart from y 74; the colour argument selects style 2.
                drawTextWithColor(menuLabels[line], paperX + this.textPadding, 74 + row * 22, 2, 16777215);
                ++row;
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("error in ghalp text").append(e).toString());
        }

        // The page number, such as "2/3", is drawn at x 33 after the shift.
        drawTextWithColor(new StringBuffer().append(pageIndex + 1).append("/").append(pageCount).toString(), 17, 281, 20, 2);
        graphics.translate(-16, 0);
        drawPageArrows();
        drawFooter("", backLabel, 2);
    }

    /**
     * Picks one of three arrow cells from font9: the first page, the last page, or a 14 px pair in
     * between; with one page the first-page cell shows. font9 is drawn without a load check, so it
     * relies on an earlier drawFontText call having loaded it.
     */
    public static void drawPageArrows() {
        if (pageIndex == 0) {
            graphics.setClip(117, 267, 7, 9);
            graphics.drawImage(font9, -212, 258, 20);
            graphics.setClip(0, 0, 240, 320);
        } else if (pageIndex == pageCount - 1) {
            graphics.setClip(117, 267, 7, 9);
            graphics.drawImage(font9, -219, 258, 20);
            graphics.setClip(0, 0, 240, 320);
        } else {
            graphics.setClip(113, 267, 14, 9);
            graphics.drawImage(font9, -216, 258, 20);
            graphics.setClip(0, 0, 240, 320);
        }

    }

    private void drawAboutScreen() {
        itemsPerPage = 8;
        String backLabel = loadText(3, "/gameText/InterfaceStr");
        loadText(7, "/gameText/InterfaceStr");
        if (menuLabels == null) {
            menuLabels = loadTextArray(3, "/gameText/InterfaceStringArray");
        }

        drawBackdrop();
        drawPaperSlip("About ");
        if (menuLabels.length % itemsPerPage == 0) {
            pageCount = (byte) (menuLabels.length / itemsPerPage);
        } else {
            pageCount = (byte) (menuLabels.length / itemsPerPage + 1);
        }

        int pageEnd;
        if (pageIndex * itemsPerPage + itemsPerPage < menuLabels.length) {
            pageEnd = itemsPerPage * pageIndex + itemsPerPage;
        } else {
            pageEnd = menuLabels.length;
        }

        int row = 0;
        graphics.translate(16, 0);

        for (int line = pageIndex * itemsPerPage; line < pageEnd; ++line) {
            // About lines are drawn directly in style 2, 22 px apart from y 82.
            drawFontText(menuLabels[line], paperX + this.textPadding, 82 + row * 22, graphics, 2, 2);
            ++row;
        }

        // With several pages the page number fills the left soft-key slot, e.g. "1/2"; a single
        // page shows only the back label.
        if (pageCount != 1) {
            drawPageArrows();
            drawFooter(new StringBuffer().append(pageIndex + 1).append("/").append(pageCount).toString(), backLabel, 3);
            graphics.translate(-16, 0);
        } else {
            graphics.translate(-16, 0);
            drawFooter("", backLabel, 2);
        }

    }

    static void drawPaperSlip(String text) {
        int length = text.length();
        try {
            if (paperFold == null) {
                paperFold = Image.createImage("/InterfaceImg/PaperFold.png");
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("eror in loading the image of paper fold").append(e).toString());
        }

        graphics.setColor(63, 27, 38);
        graphics.fillRect(paperX + shadowOffsetX, paperY + shadowOffsetY, paperWidth, paperHeight);
        graphics.setColor(255, 255, 255);
        graphics.fillRect(paperX, paperY, paperWidth, paperHeight);
        // The fold image is placed flush with the sheet's bottom-right corner.
        graphics.drawImage(paperFold, paperX + paperWidth - paperFold.getWidth(), paperY + paperHeight - paperFold.getHeight(), 20);
        graphics.setColor(63, 27, 38);
        // The title bar is 12 px per character, so trailing spaces widen it: "Rules " gives 72 px.
        graphics.fillRect(popupX + shadowOffsetX, popupY + shadowOffsetY, length * charWidth, itemHeight);
        graphics.setColor(251, 212, 75);
        graphics.fillRect(popupX, popupY, length * charWidth, itemHeight);

        try {
            if (menuPinesImage == null) {
                menuPinesImage = Image.createImage("/InterfaceImg/menu_pines_12x14.png");
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("loading of menu_pines_12x14");
        }

        if (menuPinesImage != null) {
            graphics.setClip(popupX, popupY, pinesWidth, pinesHeight);
            graphics.drawImage(menuPinesImage, popupX, popupY, 20);
        }

        // The title text starts after the pin, at x 19 and y 36, left-aligned.
        drawSmallText(text, 12 + popupX + shadowOffsetX, popupY + shadowOffsetY, graphics, 2, 1);
    }

    private static void drawAchievementsScreen() {
        // The high-score music is queued once per visit; musicStarted stays set until back or a
        // hide stops sound.
        if (!musicStarted) {
            pendingSoundCommand = 4;
            musicStarted = true;
        }

        String backLabel = loadText(3, "/gameText/InterfaceStr");
        loadText(12, "/gameText/InterfaceStr");
        String nameHeader = loadText(13, "/gameText/InterfaceStr");
        loadText(14, "/gameText/InterfaceStr");
        drawBackdrop();
        drawPaperSlip("Achievements");
        graphics.setClip(0, 0, 240, 320);
        itemsPerPage = 8;
        // Integer division gives x 27, 109 and 150 for the three columns and y 92 for the header.
        drawTextWithColor(nameHeader, 4800 / statColumnDivisor, 19200 / statRowDivisor, 20, 1);
        drawTextWithColor("Won", 19200 / statColumnDivisor, 19200 / statRowDivisor, 20, 1);
        drawTextWithColor("Lost", 26400 / statColumnDivisor, 19200 / statRowDivisor, 20, 1);

        // Rows are 22 px apart from y 114: name, second field under Won and third under Lost; both
        // colours used here select style 2.
        for (int row = 0; row < recordNames.length; ++row) {
            drawTextWithColor(recordNames[row], 4800 / statColumnDivisor, 19200 / statRowDivisor + (row + 1) * 22, 20, 16711680);
            drawTextWithColor(recordWins[row], 19200 / statColumnDivisor, 19200 / statRowDivisor + (row + 1) * 22, 20, 16711680);
            drawTextWithColor(recordScores[row], 26400 / statColumnDivisor, 19200 / statRowDivisor + (row + 1) * 22, 20, 16711680);
        }

        drawFooter("", backLabel, 2);
    }

    /**
     * Entry to the main menu from any screen: fresh labels, cursor and page at 0, and all six
     * slots reset.
     */
    static void goToMainMenu() {
        menuLabels = null;
        menuIndex = 0;
        pageIndex = 0;
        screenState = 3;
        resetSixSlots();
    }

    /**
     * Unlike goToMainMenu, this leaves the slot state alone; the achievements screen draws no menu
     * bars.
     */
    static void goToAchievements() {
        menuLabels = null;
        menuIndex = 0;
        pageIndex = 0;
        screenState = 6;
    }

    /**
     * Sets the 60 ms frame delay used by the selector's sliding label.
     */
    static void goToPlayerSelect() {
        menuLabels = null;
        menuIndex = 0;
        pageIndex = 0;
        screenState = 14;
        resetSixSlots();
        frameDelay = 60;
    }

    /**
     * pageIndex is left as it is; only five slots are reset because the challenge menu has five
     * items.
     */
    static void goToChallengeMenu() {
        menuLabels = null;
        menuIndex = 0;
        screenState = 12;
        resetFiveSlots();
        frameDelay = 60;
    }

    protected final void keyPressed(int keyCode) {
        // The absolute value is taken so the negative codes for game keys and the positive digit
        // codes can both be compared. KEY_NUM2, 8, 4 and 6 also move up, down, left and right.
        int key = Math.abs(keyCode);
        switch (screenState) {
            case 1:
                // Keys are ignored while loading.
                return;
            case 2:
                // Only select or the alternate key leaves the title screen.
                if (key != KEY_SELECT && key != KEY_ALT) {
                    return;
                }

                goToMainMenu();
                // Dropping both images and requesting collection frees their memory before the
                // menus load theirs; stopping the sound ends the title music.
                this.titleImage = null;
                this.logoImage = null;
                Runtime.getRuntime().gc();
                System.gc();
                soundPlayer.stopAll();
                return;
            case 3:
                // While the exit animation runs, every key is ignored.
                if (moveInProgress) {
                    return;
                }

                if (key == KEY_UP || key == KEY_NUM2) {
                    if (moveInProgress) {
                        return;
                    }

                    if (menuIndex > 0) {
                        --menuIndex;
                    } else {
                        // Up from the first item wraps to index length − 3, the last drawn item
                        // when the last two labels are the sound suffixes.
                        menuIndex = (byte) (menuLabels.length - 3);
                    }

                    return;
                }

                if (key == KEY_DOWN || key == KEY_NUM8) {
                    if (moveInProgress) {
                        return;
                    }

                    if (menuIndex < menuLabels.length - 3) {
                        ++menuIndex;
                    } else {
                        menuIndex = 0;
                    }

                    return;
                }

                // Back on the main menu opens the exit prompt.
                if (key == KEY_BACK) {
                    screenState = 9;
                    return;
                }

                if (key == KEY_SELECT || key == KEY_ALT) {
                    switch (menuIndex) {
                        case 0:
                            // Items other than sound start the exit animation from slot 5; the
                            // item's action runs in paint once stepMenuExit reports the end.
                            moveInProgress = true;
                            moveSteps = 5;
                            return;
                        case 1:
                            moveInProgress = true;
                            moveSteps = 5;
                            return;
                        case 2:
                            // Sound toggles at once, without the exit animation.
                            soundOff = soundOff == 0 ? 1 : 0;
                            return;
                        case 3:
                            moveInProgress = true;
                            moveSteps = 5;
                            return;
                        case 4:
                            moveInProgress = true;
                            moveSteps = 5;
                            // Screen 6 reads its labels with `loadText`, which finds entry `index` of
                            // a text resource by adding up the lengths before it: with sizes {3, 5, 4}
                            // and index 2, it skips 8 bytes and reads 4. Lengths are signed bytes,
                            // so one entry can be at most 127 bytes. Any failure, including a
                            // missing resource or an index past the count, returns null rather
                            // than throwing.
                            return;
                        case 5:
                            moveInProgress = true;
                            moveSteps = 5;
                            return;
                        default:
                            return;
                    }
                }

                return;
            case 4:
                // Back pauses only when sceneState is 0, 2 or above 8; in scenes 1 and 3 to 8 it
                // goes to GameData like any other key.
                if (key == KEY_BACK && GameData.sceneState != 1 && GameData.sceneState != 3 && GameData.sceneState != 4 && GameData.sceneState != 5 && GameData.sceneState != 6 && GameData.sceneState != 8 && GameData.sceneState != 7) {
                    this.pauseStartTime = System.currentTimeMillis();
                    menuLabels = null;
                    menuIndex = 0;
                    resetSixSlots();
                    // The pause menu runs at 60 ms per frame under CLDC 1.1 and at 40 ms
                    // otherwise.
                    if (isCldc11) {
                        frameDelay = 60;
                    } else {
                        frameDelay = 40;
                    }

                    screenState = 5;
                    musicStarted = false;
                    soundPlayer.stopAll();
                    return;
                }

                // Every key not used for pausing goes to GameData.
                this.gameState.handleKeyDown(key);
                return;
            case 5:
                // Pause menu input waits for any exit animation to finish.
                if (moveInProgress) {
                    return;
                }

                if (key == KEY_SELECT || key == KEY_ALT) {
                    switch (menuIndex) {
                        case 0:
                            // Resuming prepares again the MIDI files that pausing stopped, but
                            // only in scene 2 of modes 0 and 1 with sound on.
                            if (GameData.sceneState == 2 && GameData.gameMode < 2 && soundOff == 0) {
                                soundPlayer.prepareTrack("/sounds/four_six.mid");
                                soundPlayer.prepareSfx("/sounds/out.mid");
                            }

                            moveInProgress = true;
                            // The pause menu's last slot is 2, so its fall starts there.
                            moveSteps = 2;
                            return;
                        case 1:
                            soundOff = soundOff == 0 ? 1 : 0;
                            return;
                        case 2:
                            moveInProgress = true;
                            moveSteps = 2;
                            return;
                        default:
                            return;
                    }
                }

                if (key == KEY_UP || key == KEY_NUM2) {
                    if (menuIndex > 0) {
                        --menuIndex;
                    } else {
                        // As on the main menu, length − 3 is the last item: index 2 with five
                        // labels.
                        menuIndex = (byte) (menuLabels.length - 3);
                    }

                    return;
                }

                if (key == KEY_DOWN || key == KEY_NUM8) {
                    if (menuIndex < menuLabels.length - 3) {
                        ++menuIndex;
                    } else {
                        menuIndex = 0;
                    }

                    return;
                }

                return;
            case 6:
                if (key == KEY_BACK) {
                    // Leaving achievements stops its music and clears musicStarted so the next
                    // visit queues it again.
                    musicStarted = false;
                    soundPlayer.stopAll();
                    goToMainMenu();
                }

                return;
            case 7:
                if (key == KEY_BACK) {
                    // Rules and about share the same paging keys; the bounds use pageCount from
                    // the latest paint.
                    pageIndex = 0;
                    resetSixSlots();
                    goToMainMenu();
                    return;
                }

                if (key == KEY_UP || key == KEY_NUM2) {
                    if (pageIndex > 0) {
                        --pageIndex;
                    }

                    return;
                }

                if (key == KEY_DOWN || key == KEY_NUM8) {
                    // Down stops at the last page rather than wrapping.
                    if (pageIndex < pageCount - 1) {
                        ++pageIndex;
                    }

                    return;
                }

                return;
            case 8:
                if (key == KEY_BACK) {
                    pageIndex = 0;
                    goToMainMenu();
                    resetSixSlots();
                    return;
                }

                if (key == KEY_UP || key == KEY_NUM2) {
                    if (pageIndex > 0) {
                        --pageIndex;
                    }

                    return;
                }

                if (key == KEY_DOWN || key == KEY_NUM8) {
                    if (pageIndex < pageCount - 1) {
                        ++pageIndex;
                    }

                    return;
                }

                return;
            case 9:
                // Back cancels the exit; only the alternate key confirms, and select does nothing
                // here.
                if (key == KEY_BACK) {
                    resetSixSlots();
                    goToMainMenu();
                    return;
                }

                if (key == KEY_ALT) {
                    try {
                        this.midlet.exit();
                    } catch (Exception e) {
                        System.out.println("error in exit");
                    }

                    return;
                }

                return;
            case 10:
                // The alternate key turns sound on and queues the looping title music (command 0);
                // back turns it off; either goes to the title. frameDelay becomes 60 on any key
                // here.
                if (key == KEY_ALT) {
                    System.out.println("enanle sound");
                    soundOff = 0;
                    screenState = 2;
                    pendingSoundCommand = 0;
                } else if (key == KEY_BACK) {
                    System.out.println("no enable sound");
                    soundOff = 1;
                    screenState = 2;
                }

                frameDelay = 60;
                return;
            case 11:
                // letterGroup is cleared first, so only digit keys 2 to 9 set a group.
                letterGroup = null;
                if (key == KEY_ALT) {
                    try {
                        // An empty name cannot be saved; a name is ranked with the fixed values 0
                        // and 200, and achievements are then shown.
                        if (nameInput.length() > 0) {
                            saveRecord(nameInput, 0, 200);
                            screenState = 6;
                        }
                    } catch (RecordStoreException e) {
                        e.printStackTrace();
                    }
                } else if (key == KEY_BACK) {
                    // Back clears the whole name and forgets the last key, so the next digit
                    // starts a new letter.
                    nameInput = "";
                    lastKeyCode = 0;
                } else if (key == KEY_NUM2) {
                    letterGroup = "abc";
                    // The second argument is the last index within the group: 2 for three letters,
                    // 3 for "pqrs" and "wxyz".
                    cycleNameLetter(key, 2);
                } else if (key == KEY_NUM3) {
                    letterGroup = "def";
                    cycleNameLetter(key, 2);
                } else if (key == KEY_NUM4) {
                    letterGroup = "ghi";
                    cycleNameLetter(key, 2);
                } else if (key == KEY_NUM5) {
                    letterGroup = "jkl";
                    cycleNameLetter(key, 2);
                } else if (key == KEY_NUM6) {
                    letterGroup = "mno";
                    cycleNameLetter(key, 2);
                } else if (key == KEY_NUM7) {
                    letterGroup = "pqrs";
                    cycleNameLetter(key, 3);
                } else if (key == KEY_NUM8) {
                    letterGroup = "tuv";
                    cycleNameLetter(key, 2);
                } else if (key == KEY_NUM9) {
                    letterGroup = "wxyz";
                    cycleNameLetter(key, 3);
                }

                return;
            case 12:
                // Challenge menu input waits for any exit animation to finish.
                if (moveInProgress) {
                    return;
                }

                if (key == KEY_UP || key == KEY_NUM2) {
                    if (menuIndex >= challengeLevel) {
                        return;
                    }

                    if (moveInProgress) {
                        return;
                    }

                    if (menuIndex > 0) {
                        --menuIndex;
                    } else {
                        // Up from item 0 wraps to the last item only if it is unlocked; with
                        // challengeLevel 3 it tries 4 and stays at 0.
                        menuIndex = (byte) (menuLabels.length - 1);
                        if (menuIndex >= challengeLevel) {
                            menuIndex = 0;
                        }
                    }

                    return;
                }

                if (key == KEY_DOWN || key == KEY_NUM8) {
                    if (moveInProgress) {
                        return;
                    }

                    if (menuIndex < menuLabels.length - 1) {
                        // A step onto a locked item is undone, so with challengeLevel 3 down from
                        // item 2 stays there; wrapping to 0 happens only from item 4, which needs
                        // all five unlocked.
                        ++menuIndex;
                        if (menuIndex >= challengeLevel) {
                            --menuIndex;
                        }
                    } else {
                        menuIndex = 0;
                    }

                    return;
                }

                if (key == KEY_BACK) {
                    resetSixSlots();
                    goToMainMenu();
                    return;
                }

                if (key == KEY_SELECT || key == KEY_ALT) {
                    // The challenge menu's last slot is 4, so its fall starts there.
                    moveInProgress = true;
                    moveSteps = 4;
                    return;
                }

                return;
            case 13:
                if (moveInProgress) {
                    return;
                }

                if (key == KEY_UP || key == KEY_NUM2) {
                    if (moveInProgress) {
                        return;
                    }

                    if (menuIndex > 0) {
                        --menuIndex;
                    } else {
                        menuIndex = (byte) (menuLabels.length - 1);
                    }

                    return;
                }

                if (key == KEY_DOWN || key == KEY_NUM8) {
                    if (moveInProgress) {
                        return;
                    }

                    if (menuIndex < menuLabels.length - 1) {
                        ++menuIndex;
                    } else {
                        menuIndex = 0;
                    }

                    return;
                }

                if (key == KEY_BACK) {
                    goToMainMenu();
                    return;
                }

                if (key == KEY_SELECT || key == KEY_ALT) {
                    moveInProgress = true;
                    // The mode menu's last slot is 1, so its fall starts there.
                    moveSteps = 1;
                    return;
                }

                return;
            case 14:
                // Left and right wrap around the four positions and restart the sliding label.
                if (key == KEY_LEFT || key == KEY_NUM4) {
                    if (menuIndex > 0) {
                        --menuIndex;
                    } else {
                        menuIndex = (byte) (menuLabels.length - 1);
                    }

                    this.slideWidth = 0;
                    return;
                }

                if (key == KEY_RIGHT || key == KEY_NUM6) {
                    if (menuIndex < menuLabels.length - 1) {
                        ++menuIndex;
                    } else {
                        menuIndex = 0;
                    }

                    this.slideWidth = 0;
                    return;
                }

                if (key == KEY_BACK) {
                    goToMainMenu();
                    return;
                }

                if (key == KEY_SELECT || key == KEY_ALT) {
                    // Each position sets a selectedPlayer and a random bowler choice from its own
                    // inclusive range: position 1 gives 2, 3 or 4.
                    if (menuIndex == 0) {
                        GameData.selectedPlayer = 3;
                        GameData.ballerChoice = randomInRange(1, 2);
                    } else if (menuIndex == 1) {
                        GameData.selectedPlayer = 1;
                        GameData.ballerChoice = randomInRange(2, 4);
                    } else if (menuIndex == 2) {
                        // The same thresholds put the lock icon on these two characters, so a
                        // locked choice is ignored.
                        if (challengeLevel < 4 && menuIndex == 2) {
                            return;
                        }

                        GameData.selectedPlayer = 4;
                        GameData.ballerChoice = randomInRange(1, 3);
                    } else if (menuIndex == 3) {
                        if (challengeLevel < 6 && menuIndex == 3) {
                            return;
                        }

                        GameData.selectedPlayer = 2;
                        GameData.ballerChoice = randomInRange(3, 4);
                    }

                    // Mode 1 goes to the toss with the result rolled before any animation; other
                    // modes start loading at once.
                    if (GameData.gameMode == 1) {
                        screenState = 15;
                        this.tossState = 0;
                        this.tossChoice = 0;
                        GameData.rollToss();
                    } else {
                        loadStep = 0;
                        pageIndex = 0;
                        screenState = 4;
                        GameData.sceneState = 1;
                        menuLabels = null;
                    }

                    // The choice is copied for both routes, the toss included.
                    GameData.chosenPlayer = GameData.selectedPlayer;
                }

                return;
            case 15:
                if (key == KEY_LEFT || key == KEY_NUM4) {
                    // Left and right both toggle between the two options, and only where a choice
                    // is shown, in states 0 and 4.
                    if (this.tossState == 0 || this.tossState == 4) {
                        if (this.tossChoice <= 0) {
                            ++this.tossChoice;
                        } else {
                            this.tossChoice = 0;
                        }
                    }

                    return;
                }

                if (key == KEY_RIGHT || key == KEY_NUM6) {
                    if (this.tossState == 0 || this.tossState == 4) {
                        if (this.tossChoice <= 0) {
                            ++this.tossChoice;
                        } else {
                            this.tossChoice = 0;
                        }
                    }

                    return;
                }

                if (key == KEY_SELECT || key == KEY_ALT) {
                    // Select in state 0 starts the spin; in states 1 to 3 it does nothing.
                    if (this.tossState == 0) {
                        this.tossState = 1;
                    } else if (this.tossState == 4) {
                        // The left option sets playerSide and battingChoice to 1 and the right
                        // sets both to 0; then the game load starts as from the other selectors.
                        if (this.tossChoice == 0) {
                            GameData.playerSide = 1;
                            GameData.battingChoice = 1;
                        } else {
                            GameData.playerSide = 0;
                            GameData.battingChoice = 0;
                        }

                        loadStep = 0;
                        pageIndex = 0;
                        screenState = 4;
                        GameData.sceneState = 1;
                        menuLabels = null;
                    } else if (this.tossState == 5) {
                        // In state 5 playerSide follows battingChoice; a value other than 0 or 1
                        // leaves playerSide as it was.
                        if (GameData.battingChoice == 0) {
                            GameData.playerSide = 0;
                        } else if (GameData.battingChoice == 1) {
                            GameData.playerSide = 1;
                        }

                        loadStep = 0;
                        pageIndex = 0;
                        screenState = 4;
                        GameData.sceneState = 1;
                        menuLabels = null;
                    }
                }

                return;
            default:
        }
    }

    protected final void keyReleased(int keyCode) {
        int key = Math.abs(keyCode);
        // Releases go to GameData on every screen except loading, menus included, once it exists.
        if (screenState != 1) {
            if (this.gameState != null) {
                this.gameState.handleKeyUp(key);
            }

        }
    }

    // Records are stored as "name;wins;losses;challengeLevel".
    private static void loadRecordsOrCreate() {
        try {
            // The store is created if absent, since the second argument is true.
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            // When the store holds fewer rows than recordCount, that many default rows are added
            // with the first four names, zero counts and the current challengeLevel.
            if (recordStore.getNumRecords() < recordCount) {
                for (int i = 0; i < recordCount; ++i) {
                    String record = new StringBuffer().append(defaultNames[i]).append(";").append(winCounts[i]).append(";").append(lossCounts[i]).append(";").append(challengeLevel).toString();
                    recordStore.addRecord(record.getBytes(), 0, record.getBytes().length);
                }

                recordStore.getSize();
                recordStore.getSizeAvailable();
            }

            recordStore.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(new StringBuffer().append("error in load records").append(e).toString());
        } finally {
            // The store is read back in finally, so the arrays reflect the store even if seeding
            // failed.
            readRecords();
        }

    }

    /**
     * Splits records 1 to recordCount on ';' into the three arrays and challengeLevel: "PAM;3;1;2"
     * gives name PAM, second field 3, third field 1 and level 2. A row with fewer than three
     * separators throws and stops parsing at that row, leaving earlier rows updated.
     */
    private static void readRecords() {
        String[] rows = new String[recordCount];

        try {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);

            for (int i = 0; i < recordCount; ++i) {
                // Record IDs in a new store start at 1, so row i is record i + 1.
                rows[i] = new String(recordStore.getRecord(i + 1));
                int separator = rows[i].indexOf(";");
                recordNames[i] = rows[i].substring(0, separator);
                rows[i] = rows[i].substring(separator + 1, rows[i].length());
                separator = rows[i].indexOf(";");
                recordWins[i] = rows[i].substring(0, separator);
                // The parsed fields are copied back into `winCounts` and `lossCounts`, because
                // those arrays are what `writeRecords` saves.
                winCounts[i] = recordWins[i];
                rows[i] = rows[i].substring(separator + 1, rows[i].length());
                separator = rows[i].indexOf(";");
                recordScores[i] = rows[i].substring(0, separator);
                lossCounts[i] = recordScores[i];
                rows[i] = rows[i].substring(separator + 1, rows[i].length());
                // Every row overwrites challengeLevel, so the last row's value is the one kept.
                challengeLevel = Integer.parseInt(rows[i]);
            }

            recordStore.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("error in database opening in savin after challenge ");
        }

    }

    /**
     * Inserts a row ranked by the third field: the first row whose value is at or below runs is
     * replaced, the rows from there down shift one place and the last is dropped. Third fields
     * 500, 300, 100, 0 with runs 200 give 500, 300, 200, 100; ties place the new row above the old
     * one.
     */
    private static void saveRecord(String name, int wins, int runs) throws RecordStoreException {
        // Names are padded to 5 characters: "AB" gets three spaces.
        for (int length = name.length(); length < 5; ++length) {
            name = new StringBuffer().append(name).append(" ").toString();
        }

        // A fresh read makes the ranking and the shift use what the store holds now.
        readRecords();

        try {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);

            for (int i = 0; i < recordCount; ++i) {
                if (runs >= Integer.parseInt(recordScores[i])) {
                    // shift the lower entries down by one to make room
                    for (int j = i + 1; j < recordCount; ++j) {
                        // Shifted rows take their fields from arrays read before the loop, which
                        // setRecord does not change, so copy order does not matter; each shifted
                        // row gets the current challengeLevel.
                        String shifted = new StringBuffer().append(recordNames[j - 1]).append(";").append(recordWins[j - 1]).append(";").append(recordScores[j - 1]).append(";").append(challengeLevel).toString();
                        recordStore.setRecord(j + 1, shifted.getBytes(), 0, shifted.getBytes().length);
                    }

                    String record = new StringBuffer().append(name).append(";").append(wins).append(";").append(runs).append(";").append(challengeLevel).toString();
                    recordStore.setRecord(i + 1, record.getBytes(), 0, record.getBytes().length);
                    break;
                }
            }

            recordStore.closeRecordStore();
            readRecords();
        } catch (Exception e) {
            System.out.println(new StringBuffer().append("Errror in save records").append(e).toString());
            return;
        } finally {
            // The finally block reads the store again whether or not the save succeeded.
            readRecords();
        }

    }

    /**
     * Writes the current names, wins and losses back over records 1..recordCount. It opens the
     * store without creating it, so this only works after the rows have been seeded.
     */
    public static void writeRecords() {
        try {
            // The store is opened without creating it.
            recordStore = RecordStore.openRecordStore(recordStoreName, false);

            for (int i = 1; i <= recordCount; ++i) {
                // Names come from recordNames but counts from winCounts and lossCounts, so changes
                // to those two arrays are what get saved.
                String record = new StringBuffer().append(recordNames[i - 1]).append(";").append(winCounts[i - 1]).append(";").append(lossCounts[i - 1]).append(";").append(challengeLevel).toString();
                recordStore.setRecord(i, record.getBytes(), 0, record.getBytes().length);
            }

            recordStore.getSize();
            recordStore.getSizeAvailable();
            recordStore.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(new StringBuffer().append("error in load records").append(e).toString());
        } finally {
            readRecords();
        }

    }

    /**
     * Inclusive range: >>> 1 clears the sign bit so the remainder is never negative, and
     * randomInRange(2, 4) yields 2, 3 or 4. max below min makes the divisor zero or negative.
     */
    public static int randomInRange(int min, int max) {
        return min + (random.nextInt() >>> 1) % (max - min + 1);
    }

    // Multi-tap text entry: repeated presses of the same key within a second cycle through its letters.
    private static void cycleNameLetter(int keyCode, int maxIndex) {
        // Appends stop at 5 characters, but at 5 the last letter can still be cycled.
        if (nameInput.length() > 5) {
            return;
        }

        long sinceLastKey = System.currentTimeMillis() - lastKeyTime;
        lastKeyTime = System.currentTimeMillis();
        // Key 2 pressed twice within a second gives "A" then "B"; a third press gives "C" and a
        // fourth wraps to "A". A press after more than a second, or a different key, appends a new
        // letter instead.
        if (lastKeyCode == keyCode) {
            if (sinceLastKey <= 1000L) {
                if (letterIndex < maxIndex) {
                    ++letterIndex;
                } else {
                    letterIndex = 0;
                }

                // Cycling replaces the last character rather than appending, so the length stays
                // the same.
                nameInput = new StringBuffer().append(nameInput.substring(0, nameInput.length() - 1)).append(letterGroup.charAt(letterIndex)).toString();
            } else if (nameInput.length() < 5) {
                letterIndex = 0;
                nameInput = new StringBuffer().append(nameInput).append(letterGroup.charAt(letterIndex)).toString();
            }
        } else if (nameInput.length() < 5) {
            letterIndex = 0;
            nameInput = new StringBuffer().append(nameInput).append(letterGroup.charAt(letterIndex)).toString();
        }

        lastKeyCode = keyCode;
        // The letter groups are lower case, so the whole name is upper-cased after every change.
        nameInput = nameInput.toUpperCase();
    }
}
