import java.io.IOException;

import javax.microedition.lcdui.Image;

        /**
         * Draws the in-game overlays on a fixed 240x320 screen: the hit popups, the help text
         * pages, the result panels, the win and lose screens and the animated crowd. Most images
         * and text are shared through static fields on Game.
         */
        public final class GameData {

                static int frameLimit = 50;
                static int bonusCount = 0;
                private static int frameCounter2 = 0;
                static int count;
                static byte pitchMode;
                PlayerSprite playerSprite;
                PlayerSprite brickSprite;
                PlayerSprite bottomSprite;
                PlayerSprite bumperSprite;
                PlayerSprite confirmKey;
                private SpriteGlass spriteGlass;
                private SpriteGlass reBowledGlass;
                static int selectedPlayer = 1;
                private int comboCount2 = 0;
                private int cursor;
                private int frameC;
                private int frameD = 0;
                private int[] buffer;
                private int offsetE = 0;
                private int offsetF = 0;
                private int ballSpeed = 6;
                private int originX = 0;
                private int originY = 0;
                private int bufferSize = 70;
                private int bottomLimit = 200;
                private int[] altX;
                private int[] altY;
                /**
                 * The ball path and the curve path each hold bufferSize (70) points, and the popup
                 * index selects one of them.
                 */
                private int[] ballXs = new int[bufferSize];
                private int[] ballYs = new int[bufferSize];
                private int[] curveXs = new int[bufferSize];
                private int[] curveYs = new int[bufferSize];
                private int lastY = targetX - 30;
                private int panelX;
                private int panelY;
                private int bandY;
                private int bandHeight;
                private int animTick;
                private int panelHeight;
                private int boxX;
                private int boxY;
                private int boxWidth2;
                private int boxHeight2;
                private int frameCounter;
                private int activeIndex;
                private int[] softkeyOffsetX;
                private int[] softkeyOffsetY;
                private int[] softkeyWidth;
                private int[] softkeyHeight;
                private int resultY;
                private int idleTicks;
                private long pauseStart;
                private long pauseElapsed;
                private static int flashTimerA = 0;
                private static int flashTimerB = 0;
                private static int flashTimerC = 0;
                private int mode;
                private long lastFrameTime;
                private long elapsedTime;
                private static int activeFielder;
                private int ballInFlight;
                private int drawState;
                private int bonusDone;
                private int scoreTotal;
                private int nextState;
                private int lastAction;
                private int currentAction;
                static byte playMode;

                /**
                 * Draws the popup at ball point index and settles the catch for the sprite chosen
                 * by bonusCount. Outside mode 5 it only loads the images.
                 */
                private void showPlayerPopup(int index) {

                        // The images are shared on Game and loaded once. If loading fails, the
                        // field stays null and loading is tried again on the next call.
                        try {
                                if (Game.font1Img == null) {
                                        Game.font1Img = Image.createImage("/PopUpText.png");
                                }
                                if (Game.font2Img == null) {
                                        Game.font2Img = Image.createImage("/PopUpText_flip.png");
                                }
                        } catch (IOException ex) {
                                ex.printStackTrace();
                        }

                        if (playMode == 5) {
                                // Shows one 16x21 cell of the popup text sheet. The clip window
                                // sits at the ball position offset by (-9,-8), and the sheet is
                                // shifted a further (-92,-16), so the sheet region starting at
                                // (92,16) lands in that window. Anchor 20 is TOP|LEFT.
                                Game.graphics.setClip(ballXs[index] - 9, ballYs[index] - 8, 16, 21);
                                Game.graphics.drawImage(Game.font1Img, ballXs[index] - 9 - 92, ballYs[index] - 8 - 16, 20);
                                // The clip must go back to the full screen here, or every later
                                // draw this frame would be cut to the 16x21 cell.
                                Game.graphics.setClip(0, 0, 240, 320);
                                // Anchor 17 is TOP|HCENTER, so the pop image is centred
                                // horizontally on the ball x.
                                Game.graphics.drawImage(Game.popImg, ballXs[index], ballYs[index], 17);

                                bonusDone = 2;
                                // Each bonusCount from 7 to 10 pairs one sprite with one fielder
                                // index: 7 with brickSprite and 0, 9 with bottomSprite and 1, 10
                                // with bumperSprite and 2, and 8 with confirmKey and 3. Any other
                                // value changes no sprite and only restarts the timer below.
                                if (bonusCount == 7) {
                                        // A catch counts only while the sprite is in its ready
                                        // state: 11 for this sprite and bottomSprite, 16 for the
                                        // other two. The combo rises only if the active fielder is
                                        // the one paired with this sprite, but the sprite moves on
                                        // to its next state either way.
                                        if (brickSprite.renderState == 11) {

                                                if (activeFielder == 0) {
                                                        comboCount2++;
                                                        lastAction = currentAction;
                                                        nextState = 7;
                                                }

                                                // frameStep is cleared together with the state
                                                // change, so the new animation starts from its first
                                                // frame.
                                                brickSprite.frameStep = 0;
                                                brickSprite.renderState = 9;

                                        } else {
                                                drawState = 1;
                                                handleWrongFielder(activeFielder);
                                                ballInFlight = 3;
                                        }
                                } else if (bonusCount == 9) {
                                        if (bottomSprite.renderState == 11) {

                                                if (activeFielder == 1) {
                                                        comboCount2++;
                                                        lastAction = currentAction;
                                                        nextState = 7;
                                                }

                                                bottomSprite.frameStep = 0;
                                                bottomSprite.renderState = 9;

                                        } else {
                                                drawState = 1;
                                                handleWrongFielder(activeFielder);
                                                ballInFlight = 3;
                                        }
                                } else if (bonusCount == 10) {
                                        if (bumperSprite.renderState == 16) {

                                                if (activeFielder == 2) {
                                                        comboCount2++;
                                                        lastAction = currentAction;
                                                        nextState = 7;
                                                }

                                                bumperSprite.frameStep = 0;
                                                bumperSprite.renderState = 14;

                                        } else {
                                                drawState = 1;
                                                handleWrongFielder(activeFielder);
                                                ballInFlight = 3;
                                        }
                                } else if (bonusCount == 8) {
                                        if (confirmKey.renderState == 16) {

                                                if (activeFielder == 3) {
                                                        comboCount2++;
                                                        lastAction = currentAction;
                                                        nextState = 7;
                                                }

                                                confirmKey.frameStep = 0;
                                                confirmKey.renderState = 14;

                                        } else {
                                                drawState = 1;
                                                handleWrongFielder(activeFielder);
                                                ballInFlight = 3;
                                        }
                                }

                                // Restarting the timer here means the next phase's elapsed time is
                                // counted from this popup, whatever bonusCount was.
                                elapsedTime = 0L;
                                lastFrameTime = System.currentTimeMillis();
                                ballInFlight = 1;
                        }


                }

                /**
                 * Draws the mode-5 popup at curve point index, then restarts playerSprite in state
                 * 28 from its first frame.
                 */
                private void showHitPopup(int index) {
                        if (playMode == 5) {

                                try {
                                        if (Game.font1Img == null) {
                                                Game.font1Img = Image.createImage("/PopUpText.png");
                                        }
                                        if (Game.font2Img == null) {
                                                Game.font2Img = Image.createImage("/PopUpText_flip.png");
                                        }
                                } catch (IOException ex) {
                                        ex.printStackTrace();
                                }

                                Game.graphics.setClip(curveXs[index] - 9, curveYs[index] - 8, 16, 21);
                                Game.graphics.drawImage(Game.font1Img, curveXs[index] - 9 - 92, curveYs[index] - 8 - 16, 20);
                                Game.graphics.setClip(0, 0, 240, 320);
                                Game.graphics.drawImage(Game.popImg, curveXs[index], curveYs[index], 17);

                                drawState = 2;
                                playerSprite.frameStep = 0;
                                playerSprite.renderState = 28;
                        }



                }

                /**
                 * Draws the help text page for the current playMode, with a loading bar until
                 * loading ends and then the page counter and footer.
                 */
                private void drawGameText() {
                        // Loaded before the mode branches because both footers at the end use it.
                        String s = Game.loadText(0, "/gameText/InterfaceStr");
                        clearScreen();
                        if (playMode == 1) {
                                // Labels are loaded once and kept in Game.menuLabels. While that
                                // field is non-null, a change of playMode keeps showing the old
                                // set.
                                if (Game.menuLabels == null) {
                                        Game.menuLabels = Game.loadTextArray(0, "/gameText/IngameStringArray");
                                }

                                drawResultText(2);
                        } else if (playMode == 0) {

                                if (Game.menuLabels == null) {
                                        Game.menuLabels = Game.loadTextArray(6, "/gameText/IngameStringArray");
                                        // The score is joined onto label 3 only when the labels
                                        // are first loaded, so a later change to scoreTotal does
                                        // not show until menuLabels is cleared.
                                        Game.menuLabels[3] = scoreTotal + " " + Game.menuLabels[3];

                                }
                                drawResultText(1);

                        } else if (playMode == 2) {
                                Game.drawTitleBackground();
                                String aa = "Strike Basket";
                                Game.drawPaperSlip(aa);

                                if (Game.menuLabels == null) {
                                        Game.menuLabels = Game.loadTextArray(1, "/gameText/IngameStringArray");
                                }
                        } else if (playMode == 4) {
                                Game.drawTitleBackground();
                                String aa = "Quick Fire";
                                Game.drawPaperSlip(aa);

                                if (Game.menuLabels == null) {
                                        Game.menuLabels = Game.loadTextArray(4, "/gameText/IngameStringArray");
                                }
                        } else if (playMode == 3) {
                                Game.drawTitleBackground();
                                String aa = "Hit me ";
                                Game.drawPaperSlip(aa);

                                if (Game.menuLabels == null) {
                                        Game.menuLabels = Game.loadTextArray(2, "/gameText/IngameStringArray");
                                }
                        } else if (playMode == 5) {
                                Game.drawTitleBackground();
                                String aa = "Paper war";
                                Game.drawPaperSlip(aa);

                                if (Game.menuLabels == null) {
                                        Game.menuLabels = Game.loadTextArray(3, "/gameText/IngameStringArray");
                                }
                        } else if (playMode == 6) {
                                Game.drawTitleBackground();

                                String aa = "Jump ball";
                                Game.drawPaperSlip(aa);

                                if (Game.menuLabels == null) {
                                        Game.menuLabels = Game.loadTextArray(5, "/gameText/IngameStringArray");
                                }
                        }
                        Game.graphics.setClip(0, 0, 240, 320);
                        // Ceiling division: for example, 15 labels at 7 per page gives 15 / 7 = 2
                        // with a remainder, so 3 pages. itemsPerPage must not be zero, because
                        // this division is outside the try block.
                        if (Game.menuLabels.length % Game.itemsPerPage == 0) {
                                Game.pageCount = (byte) (Game.menuLabels.length / Game.itemsPerPage);
                        } else
                        {
                                Game.pageCount = (byte) (Game.menuLabels.length / Game.itemsPerPage + 1);
                        }
                        // Both finish and the page count use Game.itemsPerPage as it stands before
                        // the loop below sets it to 7 or 8.
                        int finish;
                        // finish is the exclusive end index, capped at the label count. With 15
                        // labels, 7 per page and pageIndex 2, 21 is not below 15, so only index 14
                        // is drawn.
                        if (Game.pageIndex * Game.itemsPerPage + Game.itemsPerPage < Game.menuLabels.length) {
                                finish = Game.itemsPerPage * Game.pageIndex + Game.itemsPerPage;
                        } else {
                                finish = Game.menuLabels.length;
                        }
                        int count = 0;

                        try {

                                // Modes 0 and 1 use the dialog layout, with 14-pixel rows at x=60.
                                // All other modes use 22-pixel rows at x=40.
                                if (playMode < 2) {
                                        Game.itemsPerPage = 7;
                                        for (int i = Game.pageIndex * Game.itemsPerPage; i < finish; i++) {
                                                Game.drawFontText(Game.menuLabels[i], 60, 92 + count * 14, Game.graphics, 2, 1);
                                                count++;
                                        }
                                } else {
                                        Game.itemsPerPage = 8;
                                        for (int i = Game.pageIndex * Game.itemsPerPage; i < finish; i++) {
                                                Game.drawFontText(Game.menuLabels[i], 40, 91 + count * 22, Game.graphics, 2, 2);
                                                count++;

                                        }

                                }
                        }
                        catch (Exception e) {
                                // Any failure while drawing, such as an index past the label
                                // array, ends the page early. The loading bar and the footer below
                                // are still drawn.
                                System.out.println("error in ghalp text" + e);

                        }

                        // loading bar is shown until loading completes
                        if (Game.loadStep < 10) {
                                if (playMode < 2) {
                                        // loadStep runs from 0 to 9 here, so the bar grows 10
                                        // pixels per step, up to 90 pixels wide.
                                        Game.graphics.setColor(61, 252, 250);
                                        Game.graphics.fillRect(75, 247, Game.loadStep * 10, 2);
                                } else {
                                        Game.graphics.setColor(61, 252, 250);
                                        Game.graphics.fillRect(75, 287, Game.loadStep * 10, 2);
                                }

                        } else {
                                if (Game.pageCount != 1) //if 1 - nothing
                                {
                                        Game.drawPageArrows();
                                        // pageIndex is zero-based, so the first of three pages
                                        // reads "1/3".
                                        String pageText = (Game.pageIndex + 1) + "/" + Game.pageCount;
                                        Game.drawTextWithColor(pageText, 17, 281, 20, 2);
                                }
                                if (playMode < 2) {

                                        Game.drawDialogFooter(s, "", 4, 1, 1);
                                } else {

                                        Game.drawFooter(s, "", 4);
                                }
                        }


                }

                /**
                 * Paints the whole 240x320 screen black. This class uses that fixed screen size
                 * throughout.
                 */
                static void clearScreen() {
                        Game.graphics.setColor(0);
                        Game.graphics.fillRect(0, 0, 240, 320);

                }

                /**
                 * Draws the results panel. t picks the message: 1, 2 and 7 to 11 are speech-bubble
                 * lines, 3 to 6 and 12 are blinking result lines.
                 */
                final void drawResultText(int t) {
                        try {
                                if (Game.screenImage == null) {
                                        Game.screenImage = Image.createImage("/InterfaceImg/screen.png");
                                }
                        } catch (IOException ex) {
                                ex.printStackTrace();
                        }

                        Game.graphics.drawImage(Game.screenImage, panelX, panelY, 20);



                        Game.graphics.setColor(2434341);
                        Game.graphics.fillRect(0, bandY, 240, bandHeight);
                        Game.graphics.drawImage(Game.receptionist, 0, 320 - Game.receptionist.getHeight(), 20);
                        // Bubble coordinates are relative to (44,108). The matching translate
                        // after the branches must run before returning, or all later drawing
                        // shifts.
                        Game.graphics.translate(44, 108);

                        // animTick runs from 1 to 11 and then resets, so the blinking text below
                        // is visible on 7 of every 11 calls.
                        animTick++;
                        if (t == 1) {

                                drawSpeechBubble(0xffffff, boxX, boxY, boxWidth2, boxHeight2);
                                Game.drawFontText("All The", boxX + 2, boxY + 5, Game.graphics, 17, 2);
                                Game.drawFontText("best.", boxX + 2, boxY + 15, Game.graphics, 17, 2);
                        } else if (t == 2) {
                                drawSpeechBubble(0xffffff, boxX, boxY, boxWidth2, boxHeight2);
                                Game.drawFontText("All The", boxX + 2, boxY + 5, Game.graphics, 17, 2);
                                Game.drawFontText("best guys!!", boxX + 2, boxY + 15, Game.graphics, 17, 2);
                        } else if (t == 7) {
                                drawSpeechBubble(0xffffff, boxX, boxY, boxWidth2, boxHeight2);
                                Game.drawFontText("Select", boxX + 2, boxY + 5, Game.graphics, 17, 2);
                        } else if (t == 8) {
                                drawSpeechBubble(0xffffff, boxX, boxY, boxWidth2, boxHeight2);
                                Game.drawFontText("You Lose ", boxX + 2, boxY + 5, Game.graphics, 17, 2);
                                Game.drawFontText("the toss!!", boxX + 2, boxY + boxWidth2 / 2 + 15, Game.graphics, 17, 2);
                        } else if (t == 9) {
                                drawSpeechBubble(0xffffff, boxX, boxY, boxWidth2, boxHeight2);
                                Game.drawFontText("opponent", boxX + 2, boxY + 5, Game.graphics, 17, 2);
                                Game.drawFontText("bats.", boxX + 2, boxY + 15, Game.graphics, 17, 2);
                        } else if (t == 10) {
                                drawSpeechBubble(0xffffff, boxX, boxY, boxWidth2, boxHeight2);
                                Game.drawFontText("opponent", boxX + 2, boxY + 5, Game.graphics, 17, 2);
                                Game.drawFontText("bowls.", boxX + 2, boxY + 15, Game.graphics, 17, 2);
                        } else if (t == 11) {
                                drawSpeechBubble(0xffffff, boxX, boxY, boxWidth2, boxHeight2);
                                 Game.drawFontText("You Win ", boxX + 2, boxY + 5, Game.graphics, 17, 2);
                                 Game.drawFontText("the toss!!", boxX + 2, boxY + 15, Game.graphics, 17, 2);
                        }
                        Game.graphics.translate(-44, -108);

                        // result text blinks: shown only during the first part of each animTick cycle
                        Game.graphics.translate(0, 57);
                        // t values 3, 4, 5 and 12 show a win message and 6 shows a loss. The
                        // bubble values handled above draw nothing here.
                        if ((t == 3) && (animTick < 8)) {
                                Game.drawFontText("You Win!!", 120, panelY + panelHeight / 2 - 5, Game.graphics, 1, 1);
                                Game.drawFontText("Can you beat next?", 120, panelY + panelHeight / 2 + 10, Game.graphics, 1, 1);
                        } else if ((t == 4) && (animTick < 8)) {
                                Game.drawFontText("You Win!!", 120, panelY + panelHeight / 2 - 5, Game.graphics, 1, 1);
                                Game.drawFontText("Can you beat next?", 120, panelY + panelHeight / 2 + 10, Game.graphics, 1, 1);
                        } else if ((t == 5) && (animTick < 8)) {
                                Game.drawFontText("You Win!!", 120, panelY + panelHeight / 2 - 5, Game.graphics, 1, 1);
                                Game.drawFontText("Can you beat next?", 120, panelY + panelHeight / 2 + 10, Game.graphics, 1, 1);
                        } else if ((t == 6) && (animTick < 8)) {
                                Game.drawFontText("You loose!!", 120, panelY + panelHeight / 2 - 5, Game.graphics, 1, 1);
                                Game.drawFontText("", 120, panelY + panelHeight / 2 + 10, Game.graphics, 1, 1);
                                Game.drawFontText("Try again?", 120, panelY + panelHeight / 2 + 25, Game.graphics, 1, 1);
                        } else if ((t == 12) && (animTick < 8)) {
                                Game.drawFontText("You Win!!", 120, panelY + panelHeight / 2 - 5, Game.graphics, 1, 1);

                        }
                        Game.graphics.translate(0, -57);
                        if (animTick > 10) {
                                animTick = 0;
                        }

                }

                // always drawn in white; the theme argument is not used
                private static void drawSpeechBubble(int theme, int x, int y, int w, int h) {

                        Game.graphics.setColor(0xffffff);
                        Game.graphics.fillRect(x, y, w, h);

                        // The tail is a 10-pixel triangle pointing left from the box's top-left
                        // corner, in the same white.
                        Game.graphics.fillTriangle(x - 10, y + 8, x, y, x, y + 8);
                }

                private void updateAnimation() {
                        frameCounter++;
                        // The menu selection advances once every 21 calls, because frameCounter
                        // counts from 1 to 21 before it resets.
                        if (frameCounter > 20) {
                                frameCounter = 0;
                                if (pitchMode == 7) {
                                        activeIndex = Game.updateMenuSelection(0, 1);
                                } else if (pitchMode == 8) {
                                        activeIndex = Game.updateMenuSelection(3, 4);
                                }
                                Game.updateMenuSelection(0, 3);

                        }
                        // Keeps activeIndex in range for the pitch mode, whatever
                        // updateMenuSelection returned: 0 or 1 for mode 7, and at least 2 for mode
                        // 8.
                        if (pitchMode == 7 && activeIndex > 1) {
                                activeIndex = 0;
                        } else if (pitchMode == 8 && activeIndex < 2) {
                                activeIndex = 3;
                        }
                }

                private void drawWinScreen() {
                        try {
                                if (Game.winImage == null) {
                                        Game.winImage = Image.createImage("/win.png");
                                }
                        } catch (Exception ex) {
                                System.out.println("problem in loading of lose image" + ex);
                        }
                        // Modes 0 and 1 show the win image over the pitch scene. All other modes
                        // show a text result on a black screen.
                        if (playMode < 2) {
                                drawBackground();
                                // In this branch playMode is 0 or 1, so these three checks always
                                // pass.
                                if (!(playMode == 2) && !(playMode == 6)) {
                                        resetBatterState();
                                }
                                if (!(playMode == 5) && !(playMode == 6)) {
                                        drawPlayers();
                                }
                                if (!(playMode == 6)) {
                                        drawFielders();
                                }
                                // idleTicks and resultY give the image's top-left corner.
                                // resetState starts them at (-176, 115), so the image begins left
                                // of the screen.
                                Game.graphics.drawImage(Game.winImage, idleTicks, resultY, 20);
                                drawCrowdFrames();
                                drawSoftkeys(1);
                                updateAnimation();
                        } else {

                                clearScreen();
                                if ((playMode == 2) || (playMode == 3) || (playMode == 4)) {

                                        drawResultText(3);
                                        Game.drawDialogFooter("Next", "Back", 3, 1, 1);
                                } else if (playMode == 5) {
                                        // Below level 4 the next opponent is previewed in the
                                        // panel. From level 4 on, only the final message is shown.
                                        if (Game.challengeLevel < 4) {
                                                drawResultText(4);
                                                playerSprite.posX = panelX + 64;
                                                playerSprite.posY = panelY + 28;
                                                selectedPlayer = 4;
                                                playerSprite.renderState = 29;
                                                resetBatterState();
                                        } else {
                                                drawResultText(12);
                                        }

                                        Game.drawDialogFooter("Next", "Back", 3, 1, 1);
                                } else if (playMode == 6) {
                                        drawResultText(5);

                                        // In mode 6 the win text (t 5) is always drawn, and from
                                        // level 6 on the final message is drawn over it.
                                        if (Game.challengeLevel < 6) {
                                                playerSprite.posX = panelX + 64;
                                                playerSprite.posY = panelY + 28;
                                                selectedPlayer = 2;
                                                playerSprite.renderState = 29;
                                                resetBatterState();
                                        } else {
                                                drawResultText(12);
                                        }
                                        Game.drawDialogFooter("Menu", "Back", 3, 1, 1);

                                }
                        }
                }

                /**
                 * All four softkey labels are cut from the one Softkey_text.png sheet. Entry 1
                 * (win) or entry 0 (lose) is centred at x=120, y=283. Entry 2 goes in the left
                 * corner and entry 3 in the right corner, both at y=303. The four offset and size
                 * arrays need at least four entries.
                 */
                private void drawSoftkeys(int selection) {

                        try {
                                if (Game.tipImage == null) {
                                        Game.tipImage = Image.createImage("/Softkey_text.png");
                                }
                        } catch (IOException ex) {
                                ex.printStackTrace();
                        }

                        if (selection == 1) {
                                // Centred on the 240-pixel screen: the clip starts half the label
                                // width left of x=120, and the sheet is shifted by the label's
                                // offset so only that label falls inside.
                                Game.graphics.setClip(120 - softkeyWidth[1] / 2, 283, softkeyWidth[1], softkeyHeight[1]);
                                Game.graphics.drawImage(Game.tipImage, 120 - softkeyWidth[1] / 2 - softkeyOffsetX[1], 283 - softkeyOffsetY[1], 20);
                        } else {
                                Game.graphics.setClip(120 - softkeyWidth[0] / 2, 283, softkeyWidth[0], softkeyHeight[0]);
                                Game.graphics.drawImage(Game.tipImage, 120 - softkeyWidth[0] / 2 - softkeyOffsetX[0], 283 - softkeyOffsetY[0], 20);
                        }



                        Game.graphics.setClip(5, 303, softkeyWidth[2], softkeyHeight[2]);
                        Game.graphics.drawImage(Game.tipImage, 5 - softkeyOffsetX[2], 303 - softkeyOffsetY[2], 20);
                        Game.graphics.setClip(215, 303, softkeyWidth[3], softkeyHeight[3]);
                        Game.graphics.drawImage(Game.tipImage, 215 - softkeyOffsetX[3], 303 - softkeyOffsetY[3], 20);
                        // Restores the full-screen clip so later drawing is not cut to the last
                        // label.
                        Game.graphics.setClip(0, 0, 240, 320);


                }

                private void drawLoseScreen() {
                        if (playMode < 2) {
                                drawBackground();


                                if (!(playMode == 2) && !(playMode == 6)) {
                                        resetBatterState();
                                }

                                if (!(playMode == 5) && !(playMode == 6)) {
                                        drawPlayers();
                                }
                                if (!(playMode == 6)) {
                                        drawFielders();
                                }

                                try {
                                        // The lose image is loaded only on this branch, and the
                                        // text-result branch below never uses it.
                                        if (Game.loseImage == null) {
                                                Game.loseImage = Image.createImage("/lose.png");
                                        }
                                } catch (Exception ex) {
                                        System.out.println("problem in loading of lose image" + ex);
                                }
                                Game.graphics.drawImage(Game.loseImage, idleTicks, resultY, 20);
                                drawCrowdFrames();
                                drawSoftkeys(0);
                                updateAnimation();

                        } else {
                                clearScreen();
                                if (playMode > 1) {
                                        drawResultText(6);
                                        Game.drawDialogFooter("Yes", "No", 3, 1, 1);
                                }
                        }

                }

                /**
                 * Each seated figure is a two-frame strip drawn through a fixed clip. Drawing at
                 * the clip's x shows frame one, and drawing one frame width to the left shows
                 * frame two. For figure 5 that is 35 versus 2, a 33-pixel frame matching the
                 * 33-wide clip. Figure 6 is 117 versus 84, also 33, and figure 7 is 171 versus
                 * 142, which is 29.
                 */
                private static void drawCrowdFrames() {
                        Game.graphics.drawImage(Game.background, 0, Game.batsmanBack.getHeight(), 20);
                        // The three timers have different periods, so the figures do not move
                        // together. A counts 1 to 51 with frame two on 21 to 29, B counts 1 to 41
                        // with frame two on 11 to 19, and C counts 1 to 61 with frame two on 31 to
                        // 39. They are static, so their phase carries over between screens.
                        flashTimerA++;
                        flashTimerB++;
                        flashTimerC++;
                        // In mode 6 only the backdrop is drawn, and the timers still advance but
                        // are never reset here.
                        if (playMode != 6) {

                                if (flashTimerA > 20 && flashTimerA < 30) {
                                        Game.graphics.setClip(35, Game.batsmanBack.getHeight(), 33, 66);
                                        Game.graphics.drawImage(Game.seatedCharacter5, 2, Game.batsmanBack.getHeight(), 20);

                                } else {
                                        Game.graphics.setClip(35, Game.batsmanBack.getHeight(), 33, 66);
                                        Game.graphics.drawImage(Game.seatedCharacter5, 35, Game.batsmanBack.getHeight(), 20);
                                }
                                Game.graphics.setClip(0, 0, 240, 320);
                                if (flashTimerB > 10 && flashTimerB < 20) {
                                        Game.graphics.setClip(117, Game.batsmanBack.getHeight(), 33, 64);
                                        Game.graphics.drawImage(Game.seatedCharacter6, 84, Game.batsmanBack.getHeight(), 20);

                                } else {
                                        Game.graphics.setClip(117, Game.batsmanBack.getHeight(), 33, 64);
                                        Game.graphics.drawImage(Game.seatedCharacter6, 117, Game.batsmanBack.getHeight(), 20);
                                }
                                Game.graphics.setClip(0, 0, 240, 320);
                                if (flashTimerC > 30 && flashTimerC < 40) {
                                        Game.graphics.setClip(171, Game.batsmanBack.getHeight(), 29, 61);
                                        Game.graphics.drawImage(Game.seatedCharacter7, 142, Game.batsmanBack.getHeight(), 20);

                                } else {
                                        Game.graphics.setClip(171, Game.batsmanBack.getHeight(), 29, 61);
                                        Game.graphics.drawImage(Game.seatedCharacter7, 171, Game.batsmanBack.getHeight(), 20);
                                }
                                Game.graphics.setClip(0, 0, 240, 320);

                                if (flashTimerA > 50) {
                                        flashTimerA = 0;

                                }
                                if (flashTimerB > 40) {
                                        flashTimerB = 0;

                                }
                                if (flashTimerC > 60) {
                                        flashTimerC = 0;

                                }

                        }

                }

                private static void drawBackground() {

                        // The red fill covers the whole screen first, so anything batsmanBack does
                        // not cover shows red instead of the previous frame.
                        Game.graphics.setColor(0xff0000);
                        Game.graphics.fillRect(0, 0, 240, 320);
                        Game.graphics.drawImage(Game.batsmanBack, 0, 0, 20);

                }

                /**
                 * Puts the result image back at its start position (-176, 115), clears the pause
                 * timers and sets mode 1.
                 */
                private void resetState() {
                        this.resultY = 115;
                        this.idleTicks = -176;
                        this.pauseStart = 0L;
                        this.pauseElapsed = 0L;
                        this.mode = 1;
                }
        }
