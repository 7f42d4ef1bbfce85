public final class GameData {
   static int frameLimit = 50;
   static int bonusCount = 0;
   private static int frameCounter2 = 0;
   static int count = 0;
   static int gameMode = 100;
   private int[] curveBase = new int[]{0, -16, -15, -8, 1, 12, 25, 36, 43, 56, 66, 62, 62};
   static byte ballType;
   PlayerSprite playerSprite;
   PlayerSprite brickSprite;
   PlayerSprite bottomSprite;
   PlayerSprite bumperSprite;
   PlayerSprite confirmKey;
   PlayerSprite ballSprite;
   private Glass animator;
   private Glass ballTwo;
   private Glass ballMover;
   private int ballCounter = 0;
   private int arrowState;
   private int bonusB = 0;
   private int lastSpawn;
   private int comboCount2 = 0;
   private int cursor;
   private int firstInningScore;
   private int[] buffer;
   private int offsetF = 0;
   private int ballSpeed = 6;
   private int originX = 0;
   private int targetX = 0;
   private int targetY = 0;
   private int cellSize = 32;
   private int cellMargin = 55;
   private int bufferSize = 70;
   private int bottomLimit = 200;
   private int bufferLimit = 200;
   private int[] altX;
   /**
    * Field initializers run in declaration order, so this array gets bufferSize 70. p0x becomes 0
    * and lastY becomes -30. Moving these above the fields they read would change the values.
    */
   private int[] ballXs = new int[this.bufferSize];
   private int p0x = this.originX;
   private int lastY = this.targetX - 30;
   private int arrowInset = 30;
   private int arrowY = 200;
   private int lastScore;
   private int scoreValue;
   private int scoreTens;
   private int ballsBowled;
   private int scoreX;
   private int ballsX;
   private int scoreTensX;
   private int[] savedX1;
   private int[] prevX1;
   private int[] prevY1;
   private int[] prevX2;
   private int[] bailsX;
   private int[] bailsY;
   private int[] bailsOffset;
   private int timerX;
   private int timerSecondsX;
   private int hudY;
   private long elapsedMillis;
   private long secondsLeft;
   private long elapsedMs;
   private int batFrameA;
   private int batFrameB;
   private int batFrameC;
   private int batFrameD;
   private int bestScore;
   private int overlayHeight;
   private int messageX;
   private int promptX;
   private int promptY;
   private int textX;
   private int textY;
   private int lineHeight;
   private int shadowOffset;
   private int shadowXOffset;
   private int jumpOffsetX;
   private int jumpOffsetY;
   private int jumpPhase;
   private boolean jumpUp;
   private static byte introDone = 1;
   private long stageElapsedMs;
   private static int activeFielder;
   private int drawState;
   private int bonusDone;
   static int countJ;
   private int ballsInSpell;
   private int bonus;
   private int comboCount;
   private int ballsLeft;
   private int fielderSlot;
   private int fielderSlotAlt;
   private int swingTimer;
   private int ballCount;
   static byte playMode;
   private int[] spotX;
   private int[] spotY;
   private int spotWidth;
   private int spotHeight;
   private int blinkCounter;
   private int fielderX;
   private int fielderY;
   private BoundingBox ball;
   private static int combo;
   static int ballState;

   /**
    * playModes 0 and 4 share the default scene. Any other value draws only the overlay arrow.
    * Within each branch, call order is drawing order, so later calls paint on top.
    */
   private void drawScene() {
      if (playMode == 0) {
         this.drawDefaultScene();
      } else if (playMode == 1) {
         if (introDone == 1) {
            drawBackground();
         }

         this.resetBatterState();
         this.checkHits();
         // Idle arrows update only when the ball is not in render states 19, 20, 23, 24 or 27. In
         // playMode 1, no ball may have been counted yet.
         if (gameMode == 1
            && this.ballSprite.renderState != 24
            && this.ballSprite.renderState != 27
            && this.ballSprite.renderState != 23
            && this.ballSprite.renderState != 20
            && this.ballSprite.renderState != 19
            && this.ballCount == 0) {
            this.updateArrowsIdle();
         }

         this.drawScoreHud();
         this.drawTimers();
         this.drawSideCounters();
         drawCrowdFrames();
         this.drawFielders();
         this.updateArrows();
         this.drawMarkers();
         this.drawBoard();
      } else if (playMode == 2) {
         if (introDone == 1) {
            drawBackground();
         }

         this.checkHits();
         this.drawSideCounters();
         if (gameMode == 1
            && this.ballSprite.renderState != 24
            && this.ballSprite.renderState != 27
            && this.ballSprite.renderState != 23
            && this.ballSprite.renderState != 20
            && this.ballSprite.renderState != 19) {
            this.updateArrowsIdle();
         }

         // The translation also applies to setClip and drawNumber, so clip x 147 lands at 147+68 =
         // 215 on screen. This is the same spot playMode 3 draws at directly with 215 and 92. It
         // must be undone before the next draws.
         GameCanvas.graphics.translate(68, 0);
         GameCanvas.graphics.setClip(147, this.hudY, 8, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, 24, this.hudY, 20);
         // Overs and balls come from ballsBowled: 23 balls gives 23/6 = 3 overs at ballsX-19 and
         // 23%6 = 5 balls at ballsX.
         drawNumber("" + this.ballsBowled % 6, this.ballsX, this.hudY);
         drawNumber("" + this.ballsBowled / 6, this.ballsX - 19, this.hudY);
         GameCanvas.graphics.translate(-68, 0);
         GameCanvas.graphics.setClip(12, this.hudY, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, -98, this.hudY, 20);
         drawNumber("" + this.scoreTens, this.scoreX, this.hudY);
         drawNumber("" + this.ballsLeft, this.scoreTensX, this.hudY);
         this.drawFielders();
         this.drawTimers();
         this.updateArrows();
         drawCrowdFrames();
      } else if (playMode == 3) {
         if (introDone == 1) {
            drawBackground();
         }

         this.resetBatterState();
         this.drawSideCounters();
         GameCanvas.graphics.setClip(215, this.hudY, 8, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, 92, this.hudY, 20);
         // These are the same positions as the translated block in playMode 2, with the 68 px
         // added by hand instead.
         drawNumber("" + this.ballsBowled % 6, this.ballsX + 68, this.hudY);
         drawNumber("" + this.ballsBowled / 6, this.ballsX - 19 + 68, this.hudY);
         if (gameMode == 1
            && this.ballSprite.renderState != 24
            && this.ballSprite.renderState != 27
            && this.ballSprite.renderState != 23
            && this.ballSprite.renderState != 20
            && this.ballSprite.renderState != 19) {
            this.updateArrowsIdle();
         }

         this.drawHud();
         this.drawFielders();
         this.checkHits();
         this.updateArrows();
         this.drawMarkers();
         this.drawBoard();
         drawCrowdFrames();
      } else if (playMode == 4) {
         this.drawDefaultScene();
      } else if (playMode == 5) {
         if (introDone == 1) {
            drawBackground();
         }

         this.resetBatterState();
         this.drawBallMarks();
         this.drawFielders();
         if (this.drawState == 2) {
            if (this.bonusDone == 2) {
               GameCanvas.graphics.setClip(this.spotX[combo], this.spotY[combo], this.spotWidth, this.spotHeight);
               GameCanvas.graphics.drawImage(GameCanvas.cursor, this.spotX[combo], this.spotY[combo], 20);
               GameCanvas.graphics.setClip(0, 0, 240, 320);
            } else if (ballState == 1) {
               GameCanvas.graphics.setClip(this.spotX[combo], this.spotY[combo], this.spotWidth, this.spotHeight);
               // Shifting the image 28 px left shows a different part of it through the same spot
               // clip in ballState 1.
               GameCanvas.graphics.drawImage(GameCanvas.cursor, this.spotX[combo] - 28, this.spotY[combo], 20);
               GameCanvas.graphics.setClip(0, 0, 240, 320);
            } else if (ballState == 2) {
               GameCanvas.graphics.setClip(this.spotX[combo], this.spotY[combo], this.spotWidth, this.spotHeight);
               GameCanvas.graphics.drawImage(GameCanvas.cursor, this.spotX[combo], this.spotY[combo], 20);
               GameCanvas.graphics.setClip(0, 0, 240, 320);
            }
         }

         // The animations draw relative to the field origin, offset by (cellSize, cellMargin). The
         // offset is removed right after.
         GameCanvas.graphics.translate(this.cellSize, this.cellMargin);
         if (frameCounter2 == 16) {
            this.animateLeftWide();
         } else if (frameCounter2 == 17) {
            this.animateRight();
         } else if (frameCounter2 == 18) {
            this.animateLeft();
         } else if (frameCounter2 == 19) {
            this.animateRightWide();
         }

         GameCanvas.graphics.translate(-this.cellSize, -this.cellMargin);
         this.checkHits();
         this.drawHud();
         this.elapsedMillis = 0L;
         // Worked example: 53400 ms gives 60-53 = 7, drawn as "07". The stage time must stay at or
         // below 60000 ms, or the negative result puts '-' into the digit string.
         this.secondsLeft = 60L - this.stageElapsedMs / 1000L;
         if (this.elapsedMillis <= 0L) {
            this.drawTimerText("0" + this.elapsedMillis, this.timerX, this.hudY);
         } else {
            this.drawTimerText("0" + this.elapsedMillis, this.timerX, this.hudY);
         }

         if (this.secondsLeft < 10L) {
            this.drawTimerText("0" + this.secondsLeft, this.timerSecondsX, this.hudY);
         } else {
            this.drawTimerText("" + this.secondsLeft, this.timerSecondsX, this.hudY);
         }

         this.drawTimerText("" + this.comboCount2, 2, this.hudY);
         this.drawTimerText("" + (this.cursor + 1), 23, this.hudY);
         this.drawTimerText("" + this.comboCount2, 2, this.hudY);
         this.drawTimerText("" + (this.cursor + 1), 23, this.hudY);
         drawCrowdFrames();
      } else if (playMode == 6) {
         if (introDone == 1) {
            drawBackground();
         }

         drawCrowdFrames();
         this.animator.animate();
         this.ballTwo.animate();
         this.ballMover.draw();
         if (ballState == 1) {
            this.blinkCounter++;
            // Hits are tested only on every third frame while ballState is 1. The state then
            // switches to 2, so each throw gets exactly one collision check.
            if (this.blinkCounter % 3 == 0) {
               this.blinkCounter = 0;
               this.animator.collide(this.ball);
               this.ballTwo.collide(this.ball);
               Glass mover = this.ballMover;
               BoundingBox ball = this.ball;
               // countJ counts a hit only when the mover is in its phaseGone phase and its bounds
               // meet the ball.
               if (mover.phase == mover.phaseGone) {
                  if (ball.intersects(mover.bounds)) {
                     countJ++;
                     mover.randomize();
                  }
               }

               ballState = 2;
            }

            // With a 28 px clip at fielderX, drawing the image 28 px left shows its second 28 px
            // frame in state 1. Drawing it at fielderX shows the first frame in state 2.
            GameCanvas.graphics.setClip(this.fielderX, this.fielderY, 28, 27);
            GameCanvas.graphics.drawImage(GameCanvas.cursor, this.fielderX - 28, this.fielderY, 20);
            GameCanvas.graphics.setClip(0, 0, 240, 320);
         } else if (ballState == 2) {
            GameCanvas.graphics.setClip(this.fielderX, this.fielderY, 28, 27);
            GameCanvas.graphics.drawImage(GameCanvas.cursor, this.fielderX, this.fielderY, 20);
            GameCanvas.graphics.setClip(0, 0, 240, 320);
         }

         this.elapsedMillis = 0L;
         this.secondsLeft = 60L - this.elapsedMs / 1000L;
         if (this.elapsedMillis <= 0L) {
            this.drawTimerText("0" + this.elapsedMillis, this.timerX, this.hudY);
         } else {
            this.drawTimerText("0" + this.elapsedMillis, this.timerX, this.hudY);
         }

         if (this.secondsLeft < 10L) {
            this.drawTimerText("0" + this.secondsLeft, this.timerSecondsX, this.hudY);
         } else {
            this.drawTimerText("" + this.secondsLeft, this.timerSecondsX, this.hudY);
         }

         // At two digits, countJ fills one more 11 px cell, so "15" moves from 23 to 34.
         if (countJ < 10) {
            this.drawTimerText("" + countJ, 2, this.hudY);
            this.drawTimerText("15", 23, this.hudY);
         } else {
            this.drawTimerText("" + countJ, 2, this.hudY);
            this.drawTimerText("15", 34, this.hudY);
         }
      }

      // Drawn last so the arrow sits above the whole scene, near the bottom-right of the 240x320
      // screen.
      if (ballType == 2) {
         GameCanvas.graphics.drawImage(GameCanvas.inGameArrow, 227, 310, 20);
      }
   }

   private void drawDefaultScene() {
      if (introDone == 1) {
         drawBackground();
      }

      this.resetBatterState();
      this.checkHits();
      this.drawTimers();
      this.drawSideCounters();
      if (gameMode == 1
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
      this.drawMarkers();
      this.drawBoard();
      drawCrowdFrames();
   }

   private void drawScoreHud() {
      GameCanvas.graphics.translate(68, 0);
      GameCanvas.graphics.setClip(147, this.hudY, 8, 12);
      GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, 24, this.hudY, 20);
      drawNumber("" + this.ballsBowled % 6, this.ballsX, this.hudY);
      drawNumber("" + this.ballsBowled / 6, this.ballsX - 19, this.hudY);
      GameCanvas.graphics.translate(-68, 0);
      // The clip moves right one cell per extra digit of scoreValue: 12, 23, then 35. The image
      // offset moves with it, so strip column 110 always shows (12+98 = 23+87 = 35+75 = 110).
      if (this.scoreValue < 10) {
         GameCanvas.graphics.setClip(12, this.hudY, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, -98, this.hudY, 20);
         drawNumber("" + this.scoreTens, this.scoreTensX, this.hudY);
      } else if (this.scoreValue < 100) {
         GameCanvas.graphics.setClip(23, this.hudY, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, -87, this.hudY, 20);
         drawNumber("" + this.scoreTens, this.scoreTensX + 12, this.hudY);
      } else {
         GameCanvas.graphics.setClip(35, this.hudY, 11, 12);
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, -75, this.hudY, 20);
         drawNumber("" + this.scoreTens, this.scoreTensX + 24, this.hudY);
      }

      drawNumber("" + this.scoreValue, this.scoreX, this.hudY);
   }

   // Draws each digit as an 11x12 cell clipped out of the font strip.
   private static void drawNumber(String digits, int x, int y) {
      int index = 0;

      for (int length = digits.length(); index < length; index++) {
         // Integer.parseInt accepts only a decimal digit here, so a '-' or any other non-digit
         // character throws NumberFormatException. Callers must pass non-negative numbers only.
         int digit = Integer.parseInt("" + digits.charAt(index));
         GameCanvas.graphics.setClip(x, y, 11, 12);
         // Shifting the strip left by digit*11 puts that digit's cell under the clip. For example,
         // digit 3 at x=50 draws the strip at 17, so strip columns 33..43 show.
         GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, x - digit * 11, y, 20);
         x += 11;
      }

      // The clip goes back to the full 240x320 screen so later draws are not confined to the last
      // digit cell.
      GameCanvas.graphics.setClip(0, 0, 240, 320);
   }

   private void drawBallMarks() {
      int index = 0;

      // The loop length comes from savedX1, so every coordinate array must be at least that long.
      // Each index draws three marks.
      for (int length = this.savedX1.length; index < length; index++) {
         GameCanvas.graphics.drawImage(GameCanvas.fallenPaper, this.prevX1[index], this.prevY1[index], 20);
         GameCanvas.graphics.drawImage(GameCanvas.fallenPaper, this.prevX2[index], this.bailsX[index], 20);
         GameCanvas.graphics.drawImage(GameCanvas.fallenPaper, this.bailsY[index], this.bailsOffset[index], 20);
      }
   }

   private void drawTimerText(String digits, int x, int y) {
      int index = 0;
      // These two glyph slices are drawn on every call, whatever digits and x are. The second
      // slice picks clip 12 or 23 from countJ, not from the value being drawn.
      GameCanvas.graphics.setClip(this.timerSecondsX - 6, this.hudY, 11, 12);
      GameCanvas.graphics.drawImage(GameCanvas.consoleFont11, this.timerSecondsX - 6 - 135, this.hudY, 20);
      if (countJ < 10) {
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

   private void resetBatterState() {
      this.playerSprite.animSet = 0;
      this.playerSprite.updateRenderState();
      this.playerSprite.drawFrame();
   }

   private void setBatterPose(int pose) {
      this.playerSprite.renderState = 28;
      // A pose outside 1..4 keeps the previous position but still sets render state 28.
      if (pose == 1) {
         this.playerSprite.posY = 86;
         this.playerSprite.posX = 12;
      } else if (pose == 2) {
         this.playerSprite.posY = 82;
         this.playerSprite.posX = 36;
      } else if (pose == 3) {
         this.playerSprite.posY = 88;
         this.playerSprite.posX = 62;
      } else if (pose == 4) {
         this.playerSprite.posY = 85;
         this.playerSprite.posX = 91;
      }

      // All four counters advance on every call, but only the first one past its limit resets per
      // call. Their different limits (50, 40, 55, 45) toggle frameStep between 0 and 1 at uneven
      // intervals.
      this.batFrameA++;
      this.batFrameB++;
      this.batFrameC++;
      this.batFrameD++;
      if (this.batFrameA > 50) {
         this.batFrameA = 0;
         this.playerSprite.frameStep = 0;
      } else if (this.batFrameB > 40) {
         this.batFrameB = 0;
         this.playerSprite.frameStep = 1;
      } else if (this.batFrameC > 55) {
         this.batFrameC = 0;
         this.playerSprite.frameStep = 0;
      } else if (this.batFrameD > 45) {
         this.batFrameD = 0;
         this.playerSprite.frameStep = 1;
      }

      this.playerSprite.animSet = 0;
      this.playerSprite.updateRenderState();
      this.playerSprite.drawPlayerFrame(pose);
   }

   private void drawFielders() {
      if (playMode == 5 && this.ballSprite.posY < 50 && this.ballSprite.renderState == 20) {
         this.drawBanner();
      }

      this.brickSprite.updateAnimation2();
      this.brickSprite.drawBallerFrame(0);
      this.confirmKey.updateAnimation2();
      this.confirmKey.drawBallerFrame(3);
      // Outside playMode 5 the banner is drawn here, on top of fielders 0 and 3. In playMode 5 it
      // is drawn earlier (behind them) when posY < 50. At posY exactly 50, or in other render
      // states, it is not drawn at all.
      if (playMode != 5 || this.ballSprite.posY > 50 && this.ballSprite.renderState == 20) {
         this.drawBanner();
      }

      this.bottomSprite.updateAnimation2();
      this.bottomSprite.drawBallerFrame(1);
      this.bumperSprite.updateAnimation2();
      this.bumperSprite.drawBallerFrame(2);
      // This condition is also true in playMode 5, so there drawShadows can run twice per frame
      // and the marker bob advances two steps.
      if (gameMode != 2 && ballType == 2 && playMode != 2) {
         this.drawShadows();
      }

      if (playMode == 5) {
         this.drawShadows();
      }

      if (gameMode == 2 && ballType == 2) {
         // The innings-end panel returns early, so the "Field changed" band is not drawn. count 0
         // leads into batting, count 1 into bowling.
         if ((this.ballsInSpell == this.bestScore || this.comboCount == this.ballsLeft) && playMode != 3) {
            clearScreen();
            this.drawResultText(1);
            GameCanvas.graphics.translate(5, 63);
            if (count == 0) {
               GameCanvas.drawFontText("Well done!!!", this.textX, this.textY + 0 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("", this.textX, this.textY + 1 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("Now it’s your", this.textX, this.textY + 2 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("turn to bat.", this.textX, this.textY + 3 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("Get a score of " + this.bonus, this.textX, this.textY + 4 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("in 30 balls.", this.textX, this.textY + 5 * this.lineHeight, GameCanvas.graphics, 1, 1);
            } else if (count == 1) {
               GameCanvas.drawFontText("Well done!!!", this.textX, this.textY + 0 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("", this.textX, this.textY + 1 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("You scored " + this.bonus, this.textX, this.textY + 2 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText(" in " + this.ballsInSpell + " balls.", this.textX, this.textY + 3 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("Now it’s your ", this.textX, this.textY + 4 * this.lineHeight, GameCanvas.graphics, 1, 1);
               GameCanvas.drawFontText("turn to bowl.", this.textX, this.textY + 5 * this.lineHeight, GameCanvas.graphics, 1, 1);
            }

            // The translation is undone before the prompt, so promptY+79 is in screen coordinates.
            GameCanvas.graphics.translate(-5, -63);
            GameCanvas.drawFontText("Press joystick", this.promptX, this.promptY + 79, GameCanvas.graphics, 1, 1);
            return;
         }

         GameCanvas.graphics.setColor(0);
         // The band is centred on y=160, half the 320 px screen. For example, overlayHeight 40
         // fills rows 140..179.
         GameCanvas.graphics.fillRect(0, 160 - this.overlayHeight / 2, 240, this.overlayHeight);
         if (playMode == 3) {
            GameCanvas.drawFontText("Target repositioned.", this.messageX, 154, GameCanvas.graphics, 1, 1);
         } else {
            GameCanvas.drawFontText("Field changed.", this.messageX, 154, GameCanvas.graphics, 1, 1);
         }

         GameCanvas.drawFontText("Press joystick", this.promptX, 167, GameCanvas.graphics, 1, 1);
      }
   }

   private void drawShadows() {
      // Sprite positions are relative to the field, which is offset by (32, cellMargin). The
      // translation is undone at the end of the method.
      GameCanvas.graphics.translate(32, this.cellMargin);
      if (playMode == 3) {
         // A fielder is marked when either slot holds its index, so two fielders can be marked at
         // once. Index 0 is brickSprite, 1 bottomSprite, 2 bumperSprite and 3 confirmKey, matching
         // their drawBallerFrame numbers.
         if (this.fielderSlot == 0 || this.fielderSlotAlt == 0) {
            GameCanvas.graphics.drawImage(
               GameCanvas.hitMe, this.brickSprite.posX, this.brickSprite.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
            );
         }

         if (this.fielderSlot == 1 || this.fielderSlotAlt == 1) {
            GameCanvas.graphics.drawImage(
               GameCanvas.hitMe, this.bottomSprite.posX, this.bottomSprite.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
            );
         }

         if (this.fielderSlot == 2 || this.fielderSlotAlt == 2) {
            GameCanvas.graphics.drawImage(
               GameCanvas.hitMe, this.bumperSprite.posX - this.shadowXOffset, this.bumperSprite.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
            );
         }

         if (this.fielderSlot == 3 || this.fielderSlotAlt == 3) {
            GameCanvas.graphics.drawImage(
               GameCanvas.hitMe, this.confirmKey.posX - this.shadowXOffset, this.confirmKey.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
            );
         }
      } else if (playMode == 5) {
         // Bob the marker up and down between 0 and 4 pixels.
         if (this.jumpPhase < 4 && this.jumpUp) {
            this.jumpPhase++;
         } else {
            this.jumpUp = false;
            this.jumpPhase--;
            // The phase actually runs 0,1,2,3,4,3,2,1,0,-1,0,..., so it dips to -1 before turning
            // back up.
            if (this.jumpPhase < 0) {
               this.jumpUp = true;
            }
         }

         // Fielders 0 and 1 show the arrow in render states 11 or 25; fielders 2 and 3 show it in
         // states 16 or 26.
         if (activeFielder == 0) {
            if (this.brickSprite.renderState == 11 || this.brickSprite.renderState == 25) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.arrowImage, this.brickSprite.posX + this.jumpOffsetX, this.brickSprite.posY - this.jumpOffsetY + this.jumpPhase, 20
               );
            }
         } else if (activeFielder == 1) {
            if (this.bottomSprite.renderState == 11 || this.bottomSprite.renderState == 25) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.arrowImage, this.bottomSprite.posX + this.jumpOffsetX, this.bottomSprite.posY - this.jumpOffsetY + this.jumpPhase, 20
               );
            }
         } else if (activeFielder == 2) {
            if (this.bumperSprite.renderState == 16 || this.bumperSprite.renderState == 26) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.arrowImage, this.bumperSprite.posX + this.jumpOffsetX, this.bumperSprite.posY - this.jumpOffsetY + this.jumpPhase, 20
               );
            }
         } else if (activeFielder == 3 && (this.confirmKey.renderState == 16 || this.confirmKey.renderState == 26)) {
            GameCanvas.graphics.drawImage(
               GameCanvas.arrowImage, this.confirmKey.posX + this.jumpOffsetX, this.confirmKey.posY - this.jumpOffsetY + this.jumpPhase, 20
            );
         }
      } else if (this.ballSprite.renderState == 75) {
         // The timer counts down and holds at 0. At 0 both blink tests pass, so the gloves stay
         // visible from then on.
         if (--this.swingTimer < 0) {
            this.swingTimer = 0;
         }

         // Blink: hidden while the timer is strictly inside 10..15 or 0..5.
         if ((this.swingTimer >= 15 || this.swingTimer <= 10) && (this.swingTimer >= 5 || this.swingTimer <= 0)) {
            if (this.fielderSlot == 0 || this.fielderSlotAlt == 0) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.gloves, this.brickSprite.posX, this.brickSprite.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
               );
            }

            if (this.fielderSlot == 1 || this.fielderSlotAlt == 1) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.gloves, this.bottomSprite.posX, this.bottomSprite.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
               );
            }

            if (this.fielderSlot == 2 || this.fielderSlotAlt == 2) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.gloves, this.bumperSprite.posX, this.bumperSprite.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
               );
            }

            if (this.fielderSlot == 3 || this.fielderSlotAlt == 3) {
               GameCanvas.graphics.drawImage(
                  GameCanvas.gloves, this.confirmKey.posX, this.confirmKey.posY - GameCanvas.hitEffect.getHeight() - this.shadowOffset, 20
               );
            }
         }
      }

      GameCanvas.graphics.translate(-32, -this.cellMargin);
   }
}
