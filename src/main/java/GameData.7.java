public final class GameData {
  static int frameLimit = 50;
  static int aimReady = 0;
  private static int stepCounter = 0;
  static int selectedItem;
  static int menuStep = 100;

  private BoundingBox ballRect = new BoundingBox(0, 0, 1, 0);

  private int[] batterPixelsA = {0, -11, -21, -30, -30, -33, -32, -31, -31, -28, -22, -36, -36};
  private int[] batterPixelsB = {0, -16, -15, -8, 1, 12, 25, 36, 43, 56, 66, 62, 62};

  private static boolean firstRun = true;
  static byte gameState;

  PlayerSprite player;
  PlayerSprite shooter;
  PlayerSprite fieldPlayer0;
  PlayerSprite fieldPlayer1;
  PlayerSprite fieldPlayer2;
  PlayerSprite fieldPlayer3;
  PlayerSprite eventSprite;

  private Glass animator;
  private Glass infoPanel;
  private Glass dropPanel;

  private int speedStep = 5;
  private int straightShot;
  private int tries = 3;
  private int arcHeight = 0;
  private int shotDirection;
  private int curveOffset = 0;
  private int goalLimit;
  private int misses = 0;
  private int missLimit;
  private int ballStep = 0;
  private int[] trailPoints;
  private boolean active = false;
  private int ballSpeed = 6;
  private int startX = 0;
  private int startY = 0;
  private int targetX = 0;
  private int targetY = 0;
  private int fieldOffsetX = 32;
  private int fieldOffsetY = 55;
  private int kickFrame = 200;
  private int[] curveTable;
  private int[] ballXs = new int[pathLength];
  private int[] ballYs = new int[pathLength];
  // control points of the ball's flight curve
  private int p0x = startX;
  private int p0y = startY;
  private int p1x = 85;
  private int p1y = 180;
  private int p2x = targetX - 30;
  private int p2y = 20;
  private int p3x = targetX;
  private int p3y = targetY;
  private int flightTime = 45;
  private static int idleTimer = 0;
  private static int kickTimer = 0;
  private int cursorX;
  private int cursorY;
  static int[] bonusTable = {0, 2, 17, 62};
  private int fadeLevel;
  private long overStart;
  private long overElapsed;
  private int overPhase;
  private long challengeStart;
  private long challengeElapsed;
  private int eventStage;
  static int resultCode;
  private int slideOffset;
  private long matchStart;
  private long matchElapsed;
  private long cycleStart;
  private long cycleElapsed;
  private static int activeDefender;
  private int defenderPhase;
  private int[] defenderDelays;
  private int defenderDelay;
  private int defenderActed;
  private int defenderMode;
  private int lastEventSide;
  static byte eventSide;
  private static byte eventLane;
  private long eventStart;
  private long eventTick;
  private int eventFrame;
  static int score;
  static int pendingShot = 100;
  private static int defenderCommand = 100;
  private static byte endFlag;
  private long shotElapsed;
  static long shotClock = 0L;
  private boolean shotAimed;
  private int shotCount;
  private int totalShots;
  private int successRate;
  private int shotStreak;
  private int shotType;
  private int[] shotPattern;
  private byte dodgeFlag;
  private byte diveFlag;
  private int patternIndex;
  private int lastPosition;
  private int prevPosition;
  private byte keyDirection;
  private long endStart;
  private long endElapsed;
  private int kickStyle;
  private boolean specialShot;
  private int shooterFrame;
  private int shooterAimFrame;
  private int shooterKickFrame;
  static byte challengeType;
  private int aimX;
  private int aimY;
  private int aimSpeed;
  private int aimMaxY;
  private int aimMaxX;
  private BoundingBox aimRect;
  private byte aimDirection;

  /**
   * Per-frame tick. Gameplay runs only in state 2, the slide-in in state 4, and the end screens in
   * states 7 and 8; states 1, 3 and 5 do nothing here. All timers use wall-clock milliseconds, so
   * durations do not depend on the frame rate.
   */
  final void update() {
    if (gameState == 2) {
      if (challengeType == 6) {
        challengeElapsed = System.currentTimeMillis() - challengeStart;
        // The hit box is placed before the aim moves, so it lags the aim point by one step, offset
        // 8 pixels.
        aimRect.x = aimX + 8;
        aimRect.y = aimY + 8;
        // Each bound is tested before stepping, so the aim can pass 0 or the maximum by up to
        // aimSpeed - 1 pixels.
        if (aimDirection == 2) {
          if (aimY > 0) {
            aimY -= aimSpeed;
          }
        } else if (aimDirection == 0) {
          if (aimX < aimMaxX) {
            aimX += aimSpeed;
          }
        } else if (aimDirection == 1) {
          if (aimX > 0) {
            aimX -= aimSpeed;
          }
        } else if (aimDirection == 3 && aimY < aimMaxY) {
          aimY += aimSpeed;
        }
        animator.update();
        infoPanel.update();
        // drop-in panel: slide down, bounce, then hold until its time runs out
        Glass panel = this.dropPanel;
        panel.rect.x = panel.x;
        panel.rect.y = panel.y;
        if (panel.state == panel.stateSliding) {
          // shownAt is refreshed every frame while sliding or bouncing, so showDuration counts
          // from the moment the panel settles.
          panel.shownAt = System.currentTimeMillis();
          if (panel.y < panel.targetY) {
            panel.y += panel.speed;
            if (panel.y >= panel.targetY) {
              panel.y = panel.targetY;
            }
          } else {
            // Worked bounce with targetY 100: wait one frame, then 96, 92 (step 3 ends once below
            // 96), then 96, 100 (clamped), then 99, 98, then 99, 100, and the panel is shown.
            panel.bounceStep = 4;
            panel.state = panel.stateBouncing;
          }
        } else if (panel.state == panel.stateBouncing) {
          panel.shownAt = System.currentTimeMillis();
          if (panel.bounceStep == 4) {
            panel.bounceStep--;
          } else if (panel.bounceStep == 3) {
            panel.y -= 4;
            if (panel.y < panel.targetY - 4) {
              panel.bounceStep--;
            }
          } else if (panel.bounceStep == 2) {
            panel.y += 4;
            if (panel.y > panel.targetY) {
              panel.y = panel.targetY;
              panel.bounceStep--;
            }
          } else if (panel.bounceStep == 1) {
            panel.y--;
            if (panel.y < panel.targetY - 1) {
              panel.bounceStep--;
            }
          } else if (panel.bounceStep == 0) {
            panel.y++;
            if (panel.y >= panel.targetY) {
              panel.y = panel.targetY;
              panel.state = panel.stateShowing;
            }
          }
        } else if (panel.state == panel.stateShowing) {
          panel.shownFor = System.currentTimeMillis() - panel.shownAt;
          if (panel.shownFor > panel.showDuration) {
            panel.hide();
          }
        }
        // The time-out is tested first, so after 60 s the game ends in state 8 even if the score
        // passed the goal that frame. The score must be strictly greater than goalLimit.
        if (challengeElapsed > 60000L) {
          gameState = 8;
          // musicOn is cleared so the end-state branch starts its own track on the next frame.
          GameCanvas.musicOn = false;
          stopGame();
        } else if (score > goalLimit) {
          endFlag = 1;
          gameState = 7;
          GameCanvas.musicOn = false;
          stopGame();
        }
      } else {
        if (challengeType == 5) {
          if (eventSprite.animation != 20) {
            // While the event animation 20 plays, only these stored values stop updating.
            // matchStart and cycleStart are not moved, so the values catch up with real time once
            // the animation ends.
            matchElapsed = System.currentTimeMillis() - matchStart;
            cycleElapsed = System.currentTimeMillis() - cycleStart;
          }
          // Defender cycle: phase 1 waits 2 s and picks a defender, phase 2 strikes after
          // defenderDelay ms (only in defenderMode 2), and phase 3 waits 500 ms more and restarts.
          // All phases share one cycle clock, so a delay under 2000 ms fires on the next frame.
          if (cycleElapsed > 2000L && defenderPhase == 1) {
            activeDefender = GameCanvas.random(0, 3);
            defenderPhase = 2;
            defenderDelay = defenderDelays[GameCanvas.random(0, 4)];
            int defender = activeDefender;
            // Defenders are reset first so that only the chosen one animates. Defenders 0 and 1
            // use animation 11; defenders 2 and 3 use 16.
            resetDefenders();
            if (defender == 0) {
              fieldPlayer0.frame = 0;
              fieldPlayer0.animation = 11;
            } else if (defender == 1) {
              fieldPlayer1.frame = 0;
              fieldPlayer1.animation = 11;
            } else if (defender == 2) {
              fieldPlayer2.frame = 0;
              fieldPlayer2.animation = 16;
            } else if (defender == 3) {
              fieldPlayer3.frame = 0;
              fieldPlayer3.animation = 16;
            }
          } else if (cycleElapsed > defenderDelay && defenderPhase == 2) {
            if (defenderMode == 2) {
              defenderActed = 1;
              defenderStrike(activeDefender);
            }
            defenderPhase = 3;
          } else if (cycleElapsed > defenderDelay + 500 && defenderPhase == 3) {
            cycleElapsed = 0L;
            cycleStart = System.currentTimeMillis();
            defenderPhase = 1;
          }
          // Events fire at 20 s and 40 s. Each fires once because eventStage advances.
          if (matchElapsed > 20000L && eventStage == 1) {
            eventStart = System.currentTimeMillis();
            eventTick = System.currentTimeMillis();
            eventSprite.animation = 20;
            eventSprite.frame = 0;
            eventStage = 2;
            eventSide = (byte) GameCanvas.random(0, 1);
            // Lane 0 is drawn at y 19 and lane 1 at y 94. A rolled lane that matches lastEventSide
            // is switched to the other lane, and lastEventSide is left unchanged in that case.
            if ((eventLane = (byte) GameCanvas.random(0, 1)) == 0) {
              if (lastEventSide != -1 && lastEventSide != 1) {
                eventLane = 1;
                eventSprite.y = 94;
              } else {
                lastEventSide = 0;
                eventSprite.y = 19;
              }
            } else if (lastEventSide != -1 && lastEventSide != 0) {
              eventLane = 0;
              eventSprite.y = 19;
            } else {
              lastEventSide = 1;
              eventSprite.y = 94;
            }
            // Side 0 enters from the left at x -30 with frame 0; side 1 enters from the right at x
            // 200 with frame 4.
            if (eventSide == 0) {
              eventSprite.x = -30;
              eventFrame = 0;
            } else if (eventSide == 1) {
              eventSprite.x = 200;
              eventFrame = 4;
            }
          } else if (matchElapsed > 40000L && eventStage == 2) {
            eventStart = System.currentTimeMillis();
            eventTick = System.currentTimeMillis();
            eventSprite.animation = 20;
            eventSprite.frame = 0;
            eventStage = 3;
            eventSide = (byte) GameCanvas.random(0, 1);
            if ((eventLane = (byte) GameCanvas.random(0, 1)) == 0) {
              if (lastEventSide != -1 && lastEventSide != 1) {
                eventLane = 1;
                eventSprite.y = 94;
              } else {
                lastEventSide = 0;
                eventSprite.y = 19;
              }
            } else if (lastEventSide != -1 && lastEventSide != 0) {
              eventLane = 0;
              eventSprite.y = 19;
            } else {
              lastEventSide = 1;
              eventSprite.y = 94;
            }
            if (eventSide == 0) {
              eventSprite.x = -30;
              eventFrame = 0;
            } else if (eventSide == 1) {
              eventSprite.x = 200;
              eventFrame = 4;
            }
          }
        }
        // Shot timing and AI shots pause while animations 19, 23 or 27 play.
        if (eventSprite.animation != 19 && eventSprite.animation != 23 && eventSprite.animation != 27) {
          if (menuStep == 1) {
            if (menuStep == 1) {
              // A shotClock of 0 means no cycle is running. The clock is static, so it is shared
              // by every instance.
              if (shotClock == 0L) {
                shotClock = System.currentTimeMillis();
                shotAimed = false;
              }
              shotElapsed = System.currentTimeMillis() - shotClock;
              // the shooter aims first, then kicks a moment later
              if (shotElapsed >= 5000L && shotElapsed <= 6000L && !shotAimed) {
                shooterFrame = shooterAimFrame;
                if (challengeType == 3) {
                  // Positions 0 and 1 give direction 1, positions 2 and 3 give direction 0, and
                  // any other value keeps the previous direction.
                  if (lastPosition != 0 && lastPosition != 1) {
                    if (lastPosition == 2 || lastPosition == 3) {
                      shotDirection = 0;
                    }
                  } else {
                    shotDirection = 1;
                  }
                } else {
                  shotDirection = GameCanvas.random(0, 2);
                }
                shotAimed = true;
              } else if (shotElapsed >= 6700L && shotAimed) {
                shotCount++;
                totalShots++;
                shooter.mode = 1;
                shooterFrame = shooterKickFrame;
                shooter.frame = 0;
                shooter.animation = 6;
                shotAimed = false;
              } else if (shotElapsed > 7000L) {
                shotClock = System.currentTimeMillis();
                shotElapsed = 0L;
              }
            }
          }
          if (menuStep == 0 && challengeType != 2) {
            // The index wraps to 1, not 0, so shotPattern[0] is used only before the first wrap.
            // shotPattern needs at least 7 entries.
            if (patternIndex > 6) {
              patternIndex = 1;
            }
            shotType = shotPattern[patternIndex];
            if (shotDirection == 0) {
              if (lastPosition == 3 || prevPosition == 3) {
                diveFlag = 2;
              }
            } else if (shotStreak > 1 && successRate < 15) {
              shotType = 1;
            } else if (shotStreak > 2 && successRate < 30) {
              shotType = 1;
            } else if (shotStreak > 3 && successRate < 40) {
              shotType = 1;
            }
            // This override wins over the choices above: a centre shot with both flags set, but
            // only during the first 18 shots.
            if (shotStreak > 2 && successRate < 30 && totalShots < 18) {
              shotType = 0;
              dodgeFlag = 2;
              diveFlag = 2;
            }
            // the kick frame differs per device
            if (GameCanvas.fastDevice) {
              // A shot fires only when kickTimer equals its exact frame while aimReady is 1. If
              // kickTimer steps past that value, no shot is made.
              if (shotType == 1 && kickTimer == 11 && aimReady == 1) {
                shootLeft();
              } else if (shotType == 3 && kickTimer == 7 && aimReady == 1) {
                shootRight();
              } else if (shotType == 2 && kickTimer == 16 && aimReady == 1) {
                shootHigh();
              } else if (shotType == 0 && kickTimer == 13 && aimReady == 1) {
                shootCenter();
              }
            } else {
              if (GameCanvas.vendor == "MOTOROLA") {
                if (shotType == 1 && kickTimer == 11 && aimReady == 1) {
                  shootLeft();
                } else if (shotType == 3 && kickTimer == 7 && aimReady == 1) {
                  shootRight();
                } else if (shotType == 2 && kickTimer == 18 && aimReady == 1) {
                  shootHigh();
                } else if (shotType == 0 && kickTimer == 13 && aimReady == 1) {
                  shootCenter();
                }
              } else if (shotType == 1 && kickTimer == 13 && aimReady == 1) {
                shootLeft();
              } else if (shotType == 3 && kickTimer == 7 && aimReady == 1) {
                shootRight();
              } else if (shotType == 2 && kickTimer == 18 && aimReady == 1) {
                shootHigh();
              } else if (shotType == 0 && kickTimer == 15 && aimReady == 1) {
                shootCenter();
              }
            }
          }
        }
        if (eventSprite.animation == 27) {
          endElapsed = System.currentTimeMillis() - endStart;
          if (endElapsed > 3000L) {
            player.resetPose();
            endFlag = 1;
            gameState = 4;
            resultCode = 1;
            GameCanvas.musicOn = false;
            GameCanvas.sound.stop();
            slideOffset = 240;
          }
        }
        // keeper mode: move along the goal line with the direction keys
        if (menuStep == 1) {
          if (keyDirection == 4 && player.x > player.minX) {
            player.x--;
          }
          if (keyDirection == 6 && player.x < player.maxX) {
            player.x++;
          }
        }
        // 100 is the idle value. Every branch resets it, so each request is handled once.
        if (pendingShot == 1) {
          startX = 120;
          // With fieldOffsetY 55, the ball starts at y 240 and aims at y 90, or 93 for the
          // straight shot.
          startY = 185 + fieldOffsetY;
          targetY = 35 + fieldOffsetY;
          if (shotDirection == 0) {
            straightShot = 1;
            targetX = 120;
            targetY = 38 + fieldOffsetY;
          } else if (shotDirection == 1) {
            targetX = 55 + fieldOffsetX;
            targetY = 35 + fieldOffsetY;
          } else if (shotDirection == 2) {
            targetX = 105 + fieldOffsetX;
            targetY = 35 + fieldOffsetY;
          }
          kickStyle = 1;
          arcHeight = 10;
          ballSpeed = 6;
          if (kickStyle == 0) {
            // The Sony Ericsson test comes before fastDevice, so those phones get 50 even when
            // fast.
            GameCanvas.frameDelay = 38;
          } else if (kickStyle == 1) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 50;
            } else if (GameCanvas.fastDevice) {
              GameCanvas.frameDelay = 35;
            } else {
              GameCanvas.frameDelay = 17;
            }
          } else if (kickStyle == 2) {
            GameCanvas.frameDelay = 32;
          }
          // prepareKick runs before the control points are set. The path and curve are built only
          // after they are in place.
          prepareKick();
          // p0 is the start and p3 the end. Direction 1 pulls p2 30 pixels right of the target.
          // Direction 2 pulls p2 30 pixels left and ends 10 pixels right of targetX.
          if (shotDirection == 0) {
            p0x = startX;
            p0y = startY;
            p1y = startY;
            p1x = startX;
            p2x = targetX;
            p2y = targetY - 30;
            p3x = targetX;
            p3y = targetY;
          } else if (shotDirection == 1) {
            p0x = startX;
            p0y = startY;
            p1y = startY - 10;
            p1x = startX;
            p2x = targetX + 30;
            p2y = targetY - 20;
            p3x = targetX;
            p3y = targetY;
          } else if (shotDirection == 2) {
            p0x = startX;
            p0y = startY;
            p1y = startY - 10;
            p1x = startX;
            p2x = targetX - 30;
            p2y = targetY - 20;
            p3x = targetX + 10;
            p3y = targetY;
          }
          kickFrame = 0;
          computePath(startX, startY, targetX, targetY);
          ballStep = 0;
          // With arcHeight 10, this gives 65.
          flightTime = 75 - arcHeight;
          buildCurve();
          aimReady = 1;
          pendingShot = 100;
        } else if (pendingShot == 3) {
          // These targets are offsets from the current start point, so they depend on the previous
          // shot's startX and startY.
          targetX = startX - 10;
          targetY = startY + 30;
          curveOffset = 0;
          arcHeight = 30;
          ballSpeed = 2;
          if (GameCanvas.fastDevice) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 45;
            } else {
              GameCanvas.frameDelay = 30;
            }
          } else {
            GameCanvas.frameDelay = 15;
          }
          launchBall(3);
          kickTimer = 0;
          specialShot = true;
          pendingShot = 100;
        } else if (pendingShot == 4) {
          targetX = startX + 13;
          targetY = startY + 30;
          curveOffset = 0;
          arcHeight = 30;
          ballSpeed = 2;
          if (GameCanvas.fastDevice) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 45;
            } else {
              GameCanvas.frameDelay = 30;
            }
          } else {
            GameCanvas.frameDelay = 15;
          }
          launchBall(3);
          kickTimer = 0;
          specialShot = true;
          pendingShot = 100;
        } else if (pendingShot == 6) {
          targetX = startX - 12;
          targetY = startY + 42;
          curveOffset = 10;
          arcHeight = 10;
          ballSpeed = 2;
          if (GameCanvas.fastDevice) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 45;
            } else {
              GameCanvas.frameDelay = 30;
            }
          } else {
            GameCanvas.frameDelay = 15;
          }
          launchBall(4);
          specialShot = true;
          pendingShot = 100;
        } else if (pendingShot == 15) {
          targetX = startX;
          targetY = startY + 42;
          curveOffset = 10;
          arcHeight = 10;
          ballSpeed = 2;
          if (GameCanvas.fastDevice) {
            GameCanvas.frameDelay = 30;
          } else {
            GameCanvas.frameDelay = 15;
          }
          launchBall(4);
          specialShot = true;
          pendingShot = 100;
        } else if (pendingShot == 5) {
          targetX = startX + 12;
          targetY = startY + 42;
          curveOffset = 10;
          arcHeight = 10;
          ballSpeed = 2;
          if (GameCanvas.fastDevice) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 45;
            } else {
              GameCanvas.frameDelay = 30;
            }
          } else {
            GameCanvas.frameDelay = 15;
          }
          launchBall(4);
          specialShot = true;
          pendingShot = 100;
        } else if (pendingShot == 8) {
          // In challenge 5, throws start from the player at offset (26, 21). Otherwise the
          // previous start point is reused.
          if (challengeType == 5) {
            startX = player.x + 26;
            startY = player.y + 21;
            targetX = 150 + fieldOffsetX;
            targetY = 80 + fieldOffsetY;
          } else {
            targetX = 142 + fieldOffsetX;
            targetY = 90 + fieldOffsetY;
          }
          arcHeight = 0;
          ballSpeed = 2;
          if (GameCanvas.fastDevice) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 50;
            } else {
              GameCanvas.frameDelay = 35;
            }
          } else {
            GameCanvas.frameDelay = 17;
          }
          launchThrow();
          kickTimer = 0;
          pendingShot = 100;
        } else if (pendingShot == 7) {
          if (challengeType == 5) {
            startX = player.x + 26;
            startY = player.y + 21;
            targetX = 30 + fieldOffsetX;
            targetY = 70 + fieldOffsetY;
          } else {
            targetX = 43 + fieldOffsetX;
            targetY = 90 + fieldOffsetY;
          }
          curveOffset = 0;
          arcHeight = 0;
          ballSpeed = 2;
          if (GameCanvas.fastDevice) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 50;
            } else {
              GameCanvas.frameDelay = 35;
            }
          } else {
            GameCanvas.frameDelay = 17;
          }
          launchThrow();
          kickTimer = 0;
          pendingShot = 100;
        } else if (pendingShot == 9) {
          if (challengeType == 5) {
            startX = player.x + 26;
            startY = player.y + 21;
            targetX = 30 + fieldOffsetX;
            targetY = 150 + fieldOffsetY;
          } else {
            targetX = 44 + fieldOffsetX;
            targetY = 169 + fieldOffsetY;
          }
          arcHeight = 5;
          ballSpeed = 4;
          if (GameCanvas.fastDevice) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 50;
            } else {
              GameCanvas.frameDelay = 35;
            }
          } else {
            GameCanvas.frameDelay = 17;
          }
          launchThrow();
          kickTimer = 0;
          pendingShot = 100;
        } else if (pendingShot == 11) {
          // Set to 13, one past the last index of both 13-entry batter offset tables.
          kickFrame = batterPixelsA.length;
          if (GameCanvas.fastDevice) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 70;
            } else {
              GameCanvas.frameDelay = 70;
            }
          } else {
            GameCanvas.frameDelay = 17;
          }
          kickTimer = 0;
          pendingShot = 100;
        } else if (pendingShot == 10) {
          if (challengeType == 5) {
            startX = player.x + 26;
            startY = player.y + 21;
            targetX = 150 + fieldOffsetX;
            targetY = 150 + fieldOffsetY;
          } else {
            targetX = 134 + fieldOffsetX;
            targetY = 169 + fieldOffsetY;
          }
          arcHeight = 5;
          ballSpeed = 4;
          if (GameCanvas.fastDevice) {
            if (GameCanvas.vendor == "SONYERICSSON") {
              GameCanvas.frameDelay = 50;
            } else {
              GameCanvas.frameDelay = 35;
            }
          } else {
            GameCanvas.frameDelay = 17;
          }
          launchThrow();
          kickTimer = 0;
          pendingShot = 100;
        }
        if (challengeType == 5) {
          if (defenderCommand == 16) {
            updateDefender(activeDefender);
          } else if (defenderCommand == 17) {
            updateDefender(activeDefender);
          } else if (defenderCommand == 18) {
            updateDefender(activeDefender);
          } else if (defenderCommand == 19) {
            updateDefender(activeDefender);
          }
          // The time limit is tested before misses. Misses must exceed missLimit to end the game.
          if (matchElapsed > 60000L) {
            gameState = 8;
            GameCanvas.musicOn = false;
            stopGame();
            player.frame = 0;
            player.animation = 28;
          } else if (misses > missLimit) {
            endFlag = 1;
            gameState = 7;
            GameCanvas.musicOn = false;
            stopGame();
            player.frame = 0;
            player.animation = 4;
          }
        }
      }
      // Restarts track 1 during play if music stopped, except in the end states 4, 7 and 8.
      if (challengeType > 1 && !GameCanvas.musicOn && gameState != 7 && gameState != 8 && gameState != 4) {
        GameCanvas.musicTrack = 1;
        GameCanvas.musicOn = true;
        return;
      }
    } else if (gameState != 5 && gameState != 3) {
      if (gameState == 4) {
        if (!GameCanvas.musicOn) {
          GameCanvas.musicTrack = 3;
          GameCanvas.musicOn = true;
        }
        // 16 pixels per frame from 240: 224 … 48, then 32 for one frame, then 40.
        if (slideOffset > 40) {
          slideOffset -= 16;
          return;
        }
        slideOffset = 40;
        return;
      }
      if (gameState != 1) {
        if (gameState == 7) {
          if (!GameCanvas.musicOn) {
            GameCanvas.sound.stop();
            GameCanvas.musicTrack = 2;
            GameCanvas.musicOn = true;
          }
          eventSprite.frame = 0;
          eventSprite.animation = 75;
          if (overPhase == 2) {
            overElapsed = System.currentTimeMillis() - overStart;
            if (overElapsed > 2000L) {}
          } else if (fadeLevel >= 0) {
            fadeLevel = 0;
            overStart = System.currentTimeMillis();
            overPhase = 2;
          }
          if (overPhase != 2) {
            fadeLevel += 8;
            return;
          }
        } else if (gameState == 8) {
          if (!GameCanvas.musicOn) {
            GameCanvas.sound.stop();
            GameCanvas.musicTrack = 3;
            GameCanvas.musicOn = true;
          }
          eventSprite.frame = 0;
          eventSprite.animation = 75;
          if (overPhase == 2) {
            overElapsed = System.currentTimeMillis() - overStart;
            if (overElapsed > 2000L) {}
          } else if (fadeLevel >= 0) {
            fadeLevel = 0;
            overStart = System.currentTimeMillis();
            overPhase = 2;
          }
          if (overPhase != 2) {
            fadeLevel += 8;
          }
        }
      }
    }
  }
}
