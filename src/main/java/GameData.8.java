public final class GameData {
    static int frameLimit = 50;
    static int bonusCount = 0;
    private static int frameCounter2 = 0;
    static int count = 0;
    static int gameMode = 100;

    private Rect ballRect = new Rect(0, 0, 1, 0);
    private int[] curveBase = new int[]{0, -16, -15, -8, 1, 12, 25, 36, 43, 56, 66, 62, 62};
    static byte ballType = 0;
    PlayerSprite playerSprite;
    PlayerSprite bowler;
    PlayerSprite brickSprite;
    PlayerSprite bottomSprite;
    PlayerSprite bumperSprite;
    PlayerSprite confirmKey;
    PlayerSprite ballSprite;
    private Glass animator;
    private Glass ballTwo;
    static int selectedPlayer = 1;
    private int bodyCount = 5;
    private int cols = 5;
    private int cursorY2 = 0;
    private int ballCounter = 0;
    private int arrowState = 0;
    private int ballStep = 0;
    private int bonusB = 0;
    private int firstInningScore = 0;
    private int[] buffer;
    private boolean paused = false;
    private int ballSpeed = 6;
    private int originX = 0;
    private int originY = 0;
    private int targetX = 0;
    private int targetY = 0;
    private int cellSize = 32;
    private int cellMargin = 55;
    private int[] altX;
    private int countZ = 0;
    private int levelAa = 3;
    private int flagAb = 0;
    private int arrowTick = 0;
    private int arrowInset = 30;
    private int arrowY = 200;
    private int arrowPhase = 0;
    private int arrowCurrent;
    private static int hintKind = 0;
    private static int animFrame = 0;
    private int dropCount;
    private int slideCount;
    private int hitsLeft = 0;
    private int waitTicks = 0;
    static int[] hitZones = new int[]{0, 2, 17, 62};
    private static int rounds = 0;
    private static int scoreFlag = 0;
    private int scoreValue = 0;
    private int scoreTens = 0;
    private int ballsBowled = 0;
    private int bestScore = 0;
    private int holdTicks = 0;
    private long lastTime = 0;
    private static int activeFielder = 0;
    static byte randomSide;
    static int nextScreen = 100;
    private static int pendingState = 100;
    private static byte exitReason;
    private int scoreTotal = 0;
    private int nextState;
    private int lastAction;
    private int currentAction;
    private int[] shotXsM7;
    private int[] shotYsM7;
    private int[] shotXsM9;
    private int[] shotYsM9;
    private int[] shotXsM8;
    private int[] shotYsM8;
    private int[] shotXsM10;
    private int[] shotYsM10;
    private int bonusScore = 0;
    private int bonusType = 0;
    private int shotTick = 0;
    private int bossCount = 0;
    private int slotRow = 0;
    private int[] bossBallNos;
    static long hintStart = 0;
    private int hitStreak = 0;
    private int ballsInSpell = 0;
    private int bonus = 0;
    private int comboCount = 0;
    private int ballsLeft;
    private int lastHit = 0;
    private int[] actionTable;
    private byte pendingDir = 0;
    private byte pendingType = 0;
    private int hitTotal = 0;
    private int[] fielderPickA;
    private int[] fielderPickB;
    private int[] fielderPickC;
    private int[] fielderPickD;
    private int fielderSlot = 0;
    private int fielderSlotAlt = 0;
    private int ballCount;
    private int prevShapeX = 0;
    private int prevShapeY = 0;
    private int ballTick;
    static byte playMode = 0;
    private static int combo = 0;

    // Stores the finished match's result for the selected player and saves it.
    private static void recordResult() {
        // Counts are kept as decimal strings. Integer.parseInt throws if a stored value is not a
        // number. selectedPlayer 3, 1, 2 and 4 map to indexes 0, 1, 2 and 3. Any other value
        // changes nothing, but the scores are still saved.
        if (exitReason == 1 && playMode == 1) {
            if (ballType == 7) {
                if (selectedPlayer == 3) {
                    int parseInt = Integer.parseInt(GameCanvas.winCounts[0]);
                    parseInt++;
                    GameCanvas.winCounts[0] = "" + parseInt;
                } else if (selectedPlayer == 1) {
                    int parseInt = Integer.parseInt(GameCanvas.winCounts[1]);
                    parseInt++;
                    GameCanvas.winCounts[1] = "" + parseInt;
                } else if (selectedPlayer == 2) {
                    int parseInt = Integer.parseInt(GameCanvas.winCounts[2]);
                    parseInt++;
                    GameCanvas.winCounts[2] = "" + parseInt;
                } else if (selectedPlayer == 4) {
                    int parseInt = Integer.parseInt(GameCanvas.winCounts[3]);
                    parseInt++;
                    GameCanvas.winCounts[3] = "" + parseInt;
                }
            } else if (selectedPlayer == 3) {
                int parseInt = Integer.parseInt(GameCanvas.lossCounts[0]);
                parseInt++;
                GameCanvas.lossCounts[0] = "" + parseInt;
            } else if (selectedPlayer == 1) {
                int parseInt = Integer.parseInt(GameCanvas.lossCounts[1]);
                parseInt++;
                GameCanvas.lossCounts[1] = "" + parseInt;
            } else if (selectedPlayer == 2) {
                int parseInt = Integer.parseInt(GameCanvas.lossCounts[2]);
                parseInt++;
                GameCanvas.lossCounts[2] = "" + parseInt;
            } else if (selectedPlayer == 4) {
                int parseInt = Integer.parseInt(GameCanvas.lossCounts[3]);
                parseInt++;
                GameCanvas.lossCounts[3] = "" + parseInt;
            }
            GameCanvas.saveScores();

        } else if (exitReason == 1 && playMode > 1) {
            if (playMode == 2) {
                if (GameCanvas.unlockedLevel < 2) {
                    GameCanvas.unlockedLevel = 2;
                }
            } else if (playMode == 3) {
                if (GameCanvas.unlockedLevel < 3) {
                    GameCanvas.unlockedLevel = 3;
                }
            } else if (playMode == 4) {
                if (GameCanvas.unlockedLevel < 5) {
                    GameCanvas.unlockedLevel = 5;
                }
            } else if (playMode == 5) {
                if (GameCanvas.unlockedLevel < 4) {
                    GameCanvas.unlockedLevel = 4;
                }
            } else if (playMode == 6) {
                if (GameCanvas.unlockedLevel < 6) {
                    GameCanvas.unlockedLevel = 6;
                }
            }
            GameCanvas.saveScores();
        }
        // Clearing the reason means a repeated call records and saves nothing more.
        exitReason = 2;
    }

    /**
     * Only levels 0 to 3 are handled. Any other value leaves the origin, target, speed and curve
     * as they were. ballStep is reset before computeCurve so the new path starts from its first
     * point.
     */
    private void applyLevel(int i) {
        if (i == 0) {
            originX = 38;
            originY = 75;
            targetX = 87;
            targetY = 26;
            ballStep = 0;
            ballCounter = 10;
            ballSpeed = 1;
            // Fast mode uses the longer delay of 35 instead of 17.
            if (GameCanvas.fastMode) {
                GameCanvas.frameDelay = 35;
            } else {
                GameCanvas.frameDelay = 17;
            }
            computeCurve(0);
            hintKind = 0;
            pendingState = 100;
        } else if (i == 1) {
            originX = 37;
            originY = 155;
            targetX = 94;
            targetY = 20;
            ballStep = 0;
            ballCounter = 5;
            ballSpeed = 4;
            if (GameCanvas.fastMode) {
                GameCanvas.frameDelay = 35;
            } else {
                GameCanvas.frameDelay = 17;
            }
            computeCurve(1);
            hintKind = 0;
            pendingState = 100;
        } else if (i == 2) {
            originX = 140;
            originY = 150;
            targetX = 80;
            targetY = 20;
            ballStep = 0;
            ballCounter = 5;
            ballSpeed = 4;
            if (GameCanvas.fastMode) {
                GameCanvas.frameDelay = 35;
            } else {
                GameCanvas.frameDelay = 17;
            }
            computeCurve(2);
            hintKind = 0;
            pendingState = 100;
        } else if (i == 3) {
            originX = 135;
            originY = 83;
            targetX = 90;
            targetY = 26;
            ballStep = 0;
            ballCounter = 10;
            ballSpeed = 1;
            if (GameCanvas.fastMode) {
                GameCanvas.frameDelay = 35;
            } else {
                GameCanvas.frameDelay = 17;
            }
            computeCurve(3);
            hintKind = 0;
            pendingState = 100;
        }
    }

    /**
     * Only playMode 5 is handled. Combos 0 to 3 map to 7, 9, 10 and 8. Any other combo leaves
     * bonusCount and nextScreen unchanged.
     */
    static void pickSpeedFromCombo() {
        if (playMode == 5) {
            animFrame = 0;
            if (combo == 0) {
                bonusCount = 7;
                nextScreen = 7;
            } else if (combo == 1) {
                bonusCount = 9;
                nextScreen = 9;
            } else if (combo == 2) {
                bonusCount = 10;
                nextScreen = 10;
            } else if (combo == 3) {
                bonusCount = 8;
                nextScreen = 8;
            }
        }
    }

    /**
     * Only playMode 5 is handled. activeFielder 0 to 3 maps to frames 16 to 19. Other values leave
     * frameCounter2 unchanged.
     */
    static void pickFrameFromActive() {
        if (playMode == 5) {
            if (activeFielder == 0) {
                frameCounter2 = 16;
            } else if (activeFielder == 1) {
                frameCounter2 = 17;
            } else if (activeFielder == 2) {
                frameCounter2 = 18;
            } else if (activeFielder == 3) {
                frameCounter2 = 19;
            }
        }
    }

    /**
     * Runs when a result banner has scrolled away. First it copies the live counters into the
     * displayed score fields. When firstInningScore is 2 (the chase), it may end the match. It
     * then checks for the end of an innings or spell, a boss ball, and a pending fielder
     * animation, in that order. The early returns skip the frameDelay of 80 at the end.
     */
    private void handleBallEnd() {
        scoreFlag = 0;
        scoreValue = bonus;
        ballsBowled = ballsInSpell;
        scoreTens = comboCount;
        ballTick = 0;
        bonusCount = 100;
        if (firstInningScore == 2) {
            if (playMode != 1 && playMode != 4 && playMode != 0) {
                if (playMode == 2) {
                    if (comboCount == ballsLeft) {
                        exitReason = 1;
                        ballType = 7;
                        GameCanvas.matchRunning = false;
                        resetState();
                        bowler.frameStep = 0;
                        bowler.renderState = 8;
                    } else if (ballsInSpell == bestScore) {
                        ballType = 8;
                        GameCanvas.matchRunning = false;
                        resetState();
                        bowler.frameStep = 0;
                        bowler.renderState = 5;
                    }
                } else if (playMode == 3) {
                    ackMissState();
                }
            } else if (scoreTotal <= bonus) {
                if (gameMode == 0) {
                    exitReason = 1;
                    ballType = 8;
                    GameCanvas.matchRunning = false;
                    resetState();
                    playerSprite.frameStep = 0;
                    playerSprite.renderState = 4;
                } else if (gameMode == 1) {
                    exitReason = 1;
                    ballType = 7;
                    GameCanvas.matchRunning = false;
                    resetState();
                    playerSprite.frameStep = 0;
                    playerSprite.renderState = 4;
                }
            } else if (ballsInSpell == bestScore || comboCount == ballsLeft) {
                if (gameMode == 0) {
                    exitReason = 1;
                    ballType = 7;
                    GameCanvas.matchRunning = false;
                    resetState();
                    bowler.frameStep = 0;
                    bowler.renderState = 8;
                    playerSprite.frameStep = 0;
                    playerSprite.renderState = 28;
                } else if (gameMode == 1) {
                    ballType = 8;
                    GameCanvas.matchRunning = false;
                    resetState();
                    bowler.frameStep = 0;
                    bowler.renderState = 8;
                    playerSprite.frameStep = 0;
                    playerSprite.renderState = 28;
                }
            }
        } else if (playMode == 3) {
            ackMissState();
            return;
        }
        // End of innings. The runs scored become the target (scoreTotal), and gameMode 2 moves
        // play on.
        if (ballsInSpell == bestScore || comboCount == ballsLeft) {
            scoreTotal = bonus;
            hintStart = 0;
            gameMode = 2;
            hitTotal = 0;
            return;
        }
        if (hitTotal == 6 && gameMode == 0) {
            hintStart = 0;
            gameMode = 2;
            hitTotal = 0;
            return;
        }
        if (hitStreak == 6 && gameMode == 1) {
            hintStart = 0;
            gameMode = 2;
            hitStreak = 0;
            return;
        }
        // resetBossBalls fills these slots with 1000, 3000 and 5000. They match only if
        // ballsInSpell reaches those values.
        if (bossBallNos[0] == ballsInSpell || bossBallNos[1] == ballsInSpell || bossBallNos[2] == ballsInSpell) {
            lastTime = System.currentTimeMillis();
            holdTicks = 5;
            ballSprite.renderState = 19;
            randomSide = 1;
            ballSprite.loadPeon();
        } else {
            // cursorY2 values 6 to 9 each start one ballSprite animation and are then cleared, so
            // each plays once.
            if (cursorY2 == 6) {
                ballSprite.frameStep = 0;
                ballSprite.renderState = 22;
                cursorY2 = 0;
            } else if (cursorY2 == 7) {
                ballSprite.frameStep = 0;
                ballSprite.renderState = 21;
                cursorY2 = 0;
            } else if (cursorY2 == 8) {
                ballSprite.frameStep = 0;
                ballSprite.renderState = 111;
                cursorY2 = 0;
            } else if (cursorY2 == 9) {
                ballSprite.frameStep = 0;
                ballSprite.renderState = 112;
                cursorY2 = 0;
            }
        }
        GameCanvas.frameDelay = 80;
    }

    private void clearScoreBuffers() {
        scoreValue = 0;
        ballsBowled = 0;
        scoreTens = 0;
    }

    /**
     * During the chase, lastHit 1 hands play to the alternate fielder and lastHit 2 ends the match
     * with ballType 7. Otherwise lastHit 1 ends the spell through gameMode 2.
     */
    private void ackMissState() {
        if (firstInningScore == 2) {
            if (lastHit == 1) {
                fielderSlot = fielderSlotAlt;
            }
            if (lastHit == 2) {
                exitReason = 1;
                ballType = 7;
                GameCanvas.matchRunning = false;
                resetState();
                playerSprite.frameStep = 0;
                playerSprite.renderState = 4;
                return;
            }
            if (ballsInSpell == bestScore || comboCount == ballsLeft) {
                ballType = 8;
                GameCanvas.matchRunning = false;
                resetState();
                bowler.frameStep = 0;
                bowler.renderState = 8;
                return;
            }
        } else {
            if (lastHit == 1) {
                hintStart = 0;
                gameMode = 2;
                hitStreak = 0;
                return;
            }
            if (ballsInSpell == bestScore || comboCount == ballsLeft) {
                ballType = 8;
                GameCanvas.matchRunning = false;
                resetState();
                bowler.frameStep = 0;
                bowler.renderState = 8;
                return;
            }
        }
        GameCanvas.frameDelay = 80;
    }

    /**
     * Anchor 17 is HCENTER|TOP, so every badge is centred on x=120 at the current banner height.
     */
    private void drawBadge(int i) {
        if (i == 4) {
            GameCanvas.graphics.drawImage(GameCanvas.sixRuns, 120, lastAction, 17);
        } else if (i == 3) {
            GameCanvas.graphics.drawImage(GameCanvas.fourRuns, 120, lastAction, 17);
        } else if (i == 2) {
            GameCanvas.graphics.drawImage(GameCanvas.resetTwoSlots, 120, lastAction, 17);
        }
    }

    /**
     * hintStart is refreshed on every frame while a banner is showing. In playMode 5 the banner
     * clears without calling handleBallEnd.
     */
    private void drawSpeechState() {
        if (nextState == 7 || nextState == 6 || nextState == 1 || nextState == 2 || nextState == 3 || nextState == 4 || nextState == 5) {
            hintStart = System.currentTimeMillis();
            lastAction -= 5;
            if (lastAction < -20) {
                nextState = 100;
                if (playMode != 5) {
                    handleBallEnd();
                }
            }
        }
        // This method draws only states 5 and 7. States 1 to 4 and 6 are left to
        // drawBallAnimation, and any other state is reset to 100.
        if (nextState != 6 && nextState != 1 && nextState != 2 && nextState != 3 && nextState != 4) {
            if (nextState == 5) {
                if (playMode == 2) {
                    GameCanvas.graphics.drawImage(GameCanvas.hitEffect, 120, lastAction, 17);
                } else {
                    GameCanvas.graphics.drawImage(GameCanvas.caught, 120, lastAction, 17);
                }
            } else if (nextState == 7) {
                GameCanvas.graphics.drawImage(GameCanvas.hitEffect, 120, lastAction, 17);
            } else {
                nextState = 100;
            }
        }
    }

    private void drawBallAnimation() {
        if (nextState == 7 || nextState == 6 || nextState == 1 || nextState == 2 || nextState == 3 || nextState == 4 || nextState == 5) {
            hintStart = System.currentTimeMillis();

            // The banner starts at currentAction and drops 5 per frame, so this equality holds
            // only on its first frame. The sound therefore starts once per banner, and only when
            // playMode is below 2.
            if (lastAction == currentAction && playMode < 2) {
                if (nextState == 5 || nextState == 1) {
                    SoundPlayer soundPlayer = GameCanvas.soundPlayer;
                    System.out.println("sound played Out Catch ");
                    try {
                        soundPlayer.player.setLoopCount(1);
                        if (GameCanvas.soundMode == 0) {
                            soundPlayer.player.start();
                        }
                    } catch (Exception e1) {
                    }
                } else if (nextState == 3 || nextState == 4) {
                    SoundPlayer soundPlayer = GameCanvas.soundPlayer;
                    System.out.println("sound played four and six ");
                    soundPlayer.startLooping(1);
                }
            }
            // Ends the banner once it has scrolled past -20. Clearing nextState before
            // handleBallEnd keeps the end-of-ball logic from firing again on the next frame.
            lastAction -= 5;
            if (lastAction < -20) {
                nextState = 100;
                handleBallEnd();
            }
        }

        if (nextState == 6) {
            GameCanvas.graphics.setColor(0);
            GameCanvas.graphics.drawImage(GameCanvas.missed, 120, lastAction, 17);
            // The offset is undone after the ball is drawn, so the banner and later drawing keep
            // screen coordinates.
            GameCanvas.graphics.translate(cellSize, cellMargin);

            // advance the ball path one point every third frame
            if (bonusScore < (shotXsM7.length - 1)) {
                shotTick++;
                if ((shotTick % 3) == 0) {
                    shotTick = 0;
                    bonusScore++;
                }
            }
            if (bonusType == 7) {
                GameCanvas.graphics.drawImage(GameCanvas.ball, (43 + shotXsM7[bonusScore]), (77 + shotYsM7[bonusScore]), 20);
            } else if (bonusType == 9) {
                GameCanvas.graphics.drawImage(GameCanvas.ball, (43 + shotXsM9[bonusScore]), (152 + shotYsM9[bonusScore]), 20);
            } else if (bonusType == 8) {
                GameCanvas.graphics.drawImage(GameCanvas.ball, (132 + shotXsM8[bonusScore]), (77 + shotYsM8[bonusScore]), 20);
            } else if (bonusType == 10) {
                GameCanvas.graphics.drawImage(GameCanvas.ball, (132 + shotXsM10[bonusScore]), (152 + shotYsM10[bonusScore]), 20);
            }
            GameCanvas.graphics.translate(-cellSize, -cellMargin);

        } else if (nextState == 1) {
            GameCanvas.graphics.drawImage(GameCanvas.rollingBall, 120, lastAction, 17);
        } else if (nextState == 2) {
            drawBadge(2);
        } else if (nextState == 3) {
            drawBadge(3);
        } else if (nextState == 4) {
            drawBadge(4);
        } else if (nextState == 5) {
            if (playMode == 2) {
                GameCanvas.graphics.drawImage(GameCanvas.hitEffect, 120, lastAction, 17);
            } else {
                GameCanvas.graphics.drawImage(GameCanvas.caught, 120, lastAction, 17);
            }
        } else if (nextState == 7) {
            GameCanvas.graphics.drawImage(GameCanvas.hitEffect, 120, lastAction, 17);
        } else {
            nextState = 100;
        }
    }

    /**
     * Picks two or three ball numbers on which the boss appears. Each comes from row*6+1 to
     * row*6+5. For example, row 2 gives 13 to 17, so a number that is a multiple of 6 is never
     * chosen. The row ranges rise from slot to slot, so the slots are in increasing order. In the
     * two-boss case the third slot is 1000.
     */
    private void loadBossBalls() {
        bossCount = GameCanvas.randomRange(2, 3);
        if (bossCount == 2) {
            slotRow = GameCanvas.randomRange(1, 2);
            bossBallNos[0] = GameCanvas.randomRange(slotRow * 6 + 1, slotRow * 6 + 5);
            slotRow = GameCanvas.randomRange(3, 4);
            bossBallNos[1] = GameCanvas.randomRange(slotRow * 6 + 1, slotRow * 6 + 5);
            bossBallNos[2] = 1000;
            for (int i = 0; i < 3; i++) {
                String balls = "ballNo_When_Boss_Come::::--->>>" + bossBallNos[i];
            }
        } else if (bossCount == 3) {
            slotRow = GameCanvas.randomRange(0, 1);
            bossBallNos[0] = GameCanvas.randomRange(slotRow * 6 + 1, slotRow * 6 + 5);
            slotRow = GameCanvas.randomRange(2, 3);
            bossBallNos[1] = GameCanvas.randomRange(slotRow * 6 + 1, slotRow * 6 + 5);
            slotRow = 4;
            bossBallNos[2] = GameCanvas.randomRange(slotRow * 6 + 1, slotRow * 6 + 5);
            for (int i = 0; i < 3; i++) {
                String balls = "ballNo_When_Boss_Come::::--->>>" + bossBallNos[i];
            }
        }
    }

    private void resetBossBalls() {
        bossBallNos[0] = 1000;
        bossBallNos[1] = 3000;
        bossBallNos[2] = 5000;
    }

    /**
     * With arrowState 0, successive calls cycle posX through spawnX, spawnX+3 and spawnX+7 using
     * pendingType. With arrowState 1, posX steps down through altY+10, altY+5 and altY while it
     * stays above altY. With arrowState 2, posX is clamped to at least altX.
     */
    private void stepSpriteIdle() {
        if (arrowState == 2) {
            if (playerSprite.posX < playerSprite.altX) {
                playerSprite.posX = playerSprite.altX;
            }
        }
        if (arrowState == 0) {
            if (pendingType == 0) {
                playerSprite.posX = playerSprite.spawnX;
                pendingType = 1;
            } else if (pendingType == 1) {
                playerSprite.posX = playerSprite.spawnX + 3;
                pendingType = 2;
            } else {
                playerSprite.posX = playerSprite.spawnX + 7;
                pendingType = 0;
            }
        }

        if (arrowState == 1) {
            if (playerSprite.posX > playerSprite.altY && pendingDir == 0) {
                playerSprite.posX = playerSprite.altY + 10;
                pendingDir = 1;
            } else if (playerSprite.posX > playerSprite.altY && pendingDir == 1) {
                playerSprite.posX = playerSprite.altY + 5;
                pendingDir = 2;
            } else if (playerSprite.posX > playerSprite.altY) {
                playerSprite.posX = playerSprite.altY;
                pendingDir = 0;
            }
        }

        // frameStep restarts only when coming from renderState 0. Otherwise the running animation
        // carries on.
        if (playerSprite.renderState == 0) {
            playerSprite.frameStep = 0;
        }
        playerSprite.animSet = 0;
        playerSprite.renderState = 1;
    }

    private void stepSpriteSlow() {
        if (arrowState == 2) {
            if (playerSprite.posX < playerSprite.altX) {
                playerSprite.posX += 4;
            }
        }
        if (arrowState == 0) {
            if (playerSprite.posX < playerSprite.altX) {
                playerSprite.posX++;
            }
        }
        if (arrowState == 1) {
            if (playerSprite.posX > playerSprite.altY) {
                playerSprite.posX -= 3;
            }
        }
        if (playerSprite.renderState == 0) {
            playerSprite.frameStep = 0;
        }
        playerSprite.animSet = 0;
        playerSprite.renderState = 2;
    }

    private void stepSpriteMove() {
        if (arrowState == 2) {
            if (playerSprite.posX < playerSprite.altX) {
                playerSprite.posX += 4;
            }
        }
        if (arrowState == 0) {
            if (playerSprite.posX < playerSprite.altX) {
                playerSprite.posX++;
            }
        }
        if (arrowState == 1) {
            if (playerSprite.posX > playerSprite.altY) {
                playerSprite.posX -= 3;
            }
        }
        if (playerSprite.renderState == 0) {
            playerSprite.frameStep = 0;
        }
        playerSprite.animSet = 0;
        playerSprite.renderState = 2;
    }

    /**
     * Unlike the idle step, arrowState 0 here fixes posX at spawnX+3 rather than cycling.
     */
    private void stepSpriteBack() {
        if (arrowState == 2) {
            if (playerSprite.posX < playerSprite.altX) {
                playerSprite.posX += 4;
            }
        } else if (arrowState == 0) {
            playerSprite.posX = playerSprite.spawnX + 3;
        } else if (arrowState == 1) {
            if (playerSprite.posX > playerSprite.altY) {
                playerSprite.posX -= 3;
            }
        }
        if (playerSprite.renderState == 0) {
            playerSprite.frameStep = 0;
        }
        playerSprite.animSet = 0;
        playerSprite.renderState = 1;
    }

    /**
     * Picks a main fielder (0 to 3) and an alternate from that fielder's three-entry pick table.
     * Both play the active pose: 11 for slots 0 and 1, 16 for slots 2 and 3. Every other slot goes
     * back to idle, which is 9 or 14.
     */
    private void assignFielders() {
        GameCanvas.frameDelay = 80;
        cursorY2 = 0;
        ballCount = 20;

        fielderSlot = GameCanvas.randomRange(0, 3);
        if (fielderSlot == 0) {
            brickSprite.renderState = 11;
            brickSprite.frameStep = 0;
            fielderSlotAlt = fielderPickA[GameCanvas.randomRange(0, 2)];
        } else if (fielderSlot == 1) {
            bottomSprite.renderState = 11;
            bottomSprite.frameStep = 0;
            fielderSlotAlt = fielderPickB[GameCanvas.randomRange(0, 2)];
        } else if (fielderSlot == 2) {
            bumperSprite.renderState = 16;
            bumperSprite.frameStep = 0;
            fielderSlotAlt = fielderPickC[GameCanvas.randomRange(0, 2)];
        } else if (fielderSlot == 3) {
            confirmKey.renderState = 16;
            confirmKey.frameStep = 0;
            fielderSlotAlt = fielderPickD[GameCanvas.randomRange(0, 2)];
        }
        if (fielderSlotAlt == 0) {
            brickSprite.renderState = 11;
            brickSprite.frameStep = 0;
        } else if (fielderSlotAlt == 1) {
            bottomSprite.renderState = 11;
            bottomSprite.frameStep = 0;
        } else if (fielderSlotAlt == 2) {
            bumperSprite.renderState = 16;
            bumperSprite.frameStep = 0;
        } else if (fielderSlotAlt == 3) {
            confirmKey.renderState = 16;
            confirmKey.frameStep = 0;
        }
        // every fielder not picked above goes back to its idle pose
        for (int i = 0; i < 4; i++) {
            // In effect this is true only when i differs from both picked slots.
            if ((i != fielderSlot || i != fielderSlotAlt) && i != fielderSlotAlt && i != fielderSlot) {
                if (i == 0) {
                    brickSprite.renderState = 9;
                    brickSprite.frameStep = 0;
                } else if (i == 1) {
                    bottomSprite.renderState = 9;
                    bottomSprite.frameStep = 0;
                } else if (i == 2) {
                    bumperSprite.renderState = 14;
                    bumperSprite.frameStep = 0;
                } else if (i == 3) {
                    confirmKey.renderState = 14;
                    confirmKey.frameStep = 0;
                }
            }
        }
    }

    /**
     * Replays the saved pair from prevShapeX and prevShapeY without resetting the other fielders
     * to idle. Slot values outside 0 to 3 change no sprite.
     */
    private void assignFieldersFromState() {
        GameCanvas.frameDelay = 80;
        cursorY2 = 0;

        fielderSlot = prevShapeX;
        if (fielderSlot == 0) {
            brickSprite.renderState = 11;
            brickSprite.frameStep = 0;
        } else if (fielderSlot == 1) {
            bottomSprite.renderState = 11;
            bottomSprite.frameStep = 0;
        } else if (fielderSlot == 2) {
            bumperSprite.renderState = 16;
            bumperSprite.frameStep = 0;
        } else if (fielderSlot == 3) {
            confirmKey.renderState = 16;
            confirmKey.frameStep = 0;
        }
        fielderSlotAlt = prevShapeY;
        if (fielderSlotAlt == 0) {
            brickSprite.renderState = 11;
            brickSprite.frameStep = 0;
        } else if (fielderSlotAlt == 1) {
            bottomSprite.renderState = 11;
            bottomSprite.frameStep = 0;
        } else if (fielderSlotAlt == 2) {
            bumperSprite.renderState = 16;
            bumperSprite.frameStep = 0;
        } else if (fielderSlotAlt == 3) {
            confirmKey.renderState = 16;
            confirmKey.frameStep = 0;
        }
    }

    /**
     * hitTotal must be a valid index into actionTable. Only entries 2 and 3 count, and only while
     * arrowState is 0.
     */
    private void countActionTick() {
        if (arrowState == 0 && (actionTable[hitTotal] == 2 || actionTable[hitTotal] == 3)) {
            comboCount++;
        }
    }
}
