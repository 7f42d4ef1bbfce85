import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the scene state for one game session and draws its phases on GameCanvas.graphics with a
 * 240x320 full-screen clip.
 */
public final class GameData {

    static int frameLimit = 50;
    private static int frameCounter2;
    static int count;
    private int[] curveBase = new int[]{0, -16, -15, -8, 1, 12, 25, 36, 43, 56, 66, 62, 62};
    private static boolean active = true;
    PlayerSprite playerSprite, bowler, brickSprite, bottomSprite, bumperSprite, confirmKey, ballSprite;
    private Glass animator, ballTwo, ballMover;
    private int misses, arrowState, lastSpawn;
    private int comboCount2 = 0;
    private int cursor;
    private int[] buffer;
    private int cellMargin = 55;
    private int[] altX, altY;
    private int ballXs[] = new int[bufferSize];
    private int ballYs[] = new int[bufferSize];
    private int p0x = originX, p0y = originY;
    private int boxWidth = 85, boxHeight = 180, lastY = targetX - 30, bottomPadding = 20;
    private int cursorX = targetX, cursorY = targetY,
            duration = 45, waitTicks;
    private int lastBonus;

    private int frameXs[], frameYs[], frameIndex, frameTick;
    private int frameOffsetX[], frameOffsetY[], frameWidths[], frameHeights[], frameSizeIdx[];

    private int frameXs2[], frameYs2[];
    private int frameOffsetX2[], frameOffsetY2[], frameWidths2[], frameHeights2[], frameSizeIdx2[];
    private int frameIndex2, frameTick2;

    private int[] leftSlots, rightSlots;

    private long startTime;
    private int popupsLeft;
    static int levelI;
    private static int startSide;

    private long rocketX, rocketY;
    private byte menuIndex;
    private int[] popupXs;
    private int[] popupYs;
    private int loseBgY;
    private int fadeValue;
    private int loseY;

    private long lastTick;
    private long lastFrameTime;

    static byte randomSide;
    private static byte coinSide;

    private long roundStartTime;
    private long roundLastTime;
    private long lastMoveTime;
    private int moveDelay, bonusSlot;

    private static int pendingState = 100;

    static long hintStart = 0L;
    private long tickA, tickB;

    private int roundIndex;
    private int score;
    static byte playMode;

    /**
     * Draws and advances the scene phase selected by ballSprite.renderState. Several branches
     * change renderState, so the next call runs a different branch.
     */
    private void dispatchPhase() {
        if (ballSprite.renderState == 111) {
            hintStart = System.currentTimeMillis();
            if (GameCanvas.readRecords != null) {
                // The clip shows one cell of the sheet. The image is shifted left and up by the
                // cell's offset, so only that cell falls inside the clip rectangle.
                GameCanvas.graphics.setClip(frameXs[frameIndex], frameYs[frameIndex], frameWidths[frameSizeIdx[frameIndex]], frameHeights[frameSizeIdx[frameIndex]]);
                GameCanvas.graphics.drawImage(GameCanvas.readRecords, frameXs[frameIndex] - frameOffsetX[frameSizeIdx[frameIndex]], frameYs[frameIndex] - frameOffsetY[frameSizeIdx[frameIndex]], Graphics.TOP | Graphics.LEFT);
            }
            // The full-screen clip is restored so that later drawing is not confined to the cell
            // rectangle.
            GameCanvas.graphics.setClip(0, 0, 240, 320);
            frameTick++;
            // The animation advances one frame every second call. When the index reaches the last
            // entry, the sequence rewinds to 0 and the sprite moves to state 75.
            if (frameTick % 2 == 0) {
                if (frameIndex < frameXs.length - 1) {
                    frameIndex++;
                }
                if (frameIndex >= frameXs.length - 1) {
                    frameIndex = 0;
                    frameTick = 0;
                    ballSprite.frameStep = 0;
                    ballSprite.renderState = 75;
                }
            }
        } else if (ballSprite.renderState == 112) {
            hintStart = System.currentTimeMillis();
            if (GameCanvas.readRecords != null) {
                GameCanvas.graphics.setClip(frameXs2[frameIndex2], frameYs2[frameIndex2], frameWidths2[frameSizeIdx2[frameIndex2]], frameHeights2[frameSizeIdx2[frameIndex2]]);
                GameCanvas.graphics.drawImage(GameCanvas.beeSprite, frameXs2[frameIndex2] - frameOffsetX2[frameSizeIdx2[frameIndex2]], frameYs2[frameIndex2] - frameOffsetY2[frameSizeIdx2[frameIndex2]], Graphics.TOP | Graphics.LEFT);
            }
            GameCanvas.graphics.setClip(0, 0, 240, 320);
            frameTick2++;
            if (frameTick2 % 2 == 0) {
                if (frameIndex2 < frameXs2.length - 1) {
                    frameIndex2++;
                }
                if (frameIndex2 >= frameXs2.length - 1) {
                    frameIndex2 = 0;
                    frameTick2 = 0;
                    ballSprite.frameStep = 0;
                    ballSprite.renderState = 75;
                }
            }
        } else if (ballSprite.renderState == 24) {
            ballSprite.animSet = 6;
            ballSprite.posY = 75;
            ballSprite.updateBallerState();
            ballSprite.drawOverlay();
        } else if (ballSprite.renderState == 23) {
            // Slide-in phase: levelI 1 enters from the right (posX set to 260) and levelI 0 from
            // the left (posX set to -25). From 260 in steps of 4 the sprite reaches 220 after 10
            // calls, or after 20 in steps of 2. From -25 it reaches -15 after 3 calls, or 5.
            if (ballSprite.posX > 144 && menuIndex == 1 && levelI == 1) {
                // The step is 2 px per call when GameCanvas.isCldc11 is set and 4 px otherwise, so
                // the slide covers the same distance in half the calls without it.
                if (GameCanvas.isCldc11) {
                    ballSprite.posX -= 2;
                } else {
                    ballSprite.posX -= 4;
                }
                if (ballSprite.posX <= 220) {
                    menuIndex = 2;
                }
            } else if (ballSprite.posX < 0 && menuIndex == 1 && levelI == 0) {
                if (GameCanvas.isCldc11) {
                    ballSprite.posX += 2;
                } else {
                    ballSprite.posX += 4;
                }
                if (ballSprite.posX >= -15) {
                    menuIndex = 2;
                }
            } else if (menuIndex == 2) {
                // The sprite has arrived. The round counters are cleared before nextRound() runs,
                // and menuIndex 3 then lasts one call before the exit slide begins.
                ballSprite.frameStep = 0;
                ballSprite.renderState = 27;
                menuIndex = 3;
                roundIndex = 0;
                score = 0;
                nextRound();
            } else if (menuIndex == 3) {
                menuIndex = 4;
            } else if (menuIndex == 4) {
                if (levelI == 0) {
                    if (GameCanvas.isCldc11) {
                        ballSprite.posX += 2;
                    } else {
                        ballSprite.posX += 4;
                    }
                    // Exit slide: levelI 0 leaves to the right past 265, and levelI 1 leaves to
                    // the left past -30. Both reset the bowler, the player and the timers, then
                    // free the boss and the smoke images that were loaded for this scene.
                    if (ballSprite.posX > 265) {
                        hintStart = 0;
                        ballSprite.frameStep = 0;
                        ballSprite.renderState = 75;
                        bowler.posX = 64;
                        playerSprite.posX = playerSprite.spawnX;
                        playerSprite.frameStep = 0;
                        playerSprite.renderState = 0;
                        resetAfterScene();
                        PlayerSprite.unloadBoss();
                        unloadSmokeImages();
                    }
                } else if (levelI == 1) {
                    if (GameCanvas.isCldc11) {
                        ballSprite.posX -= 2;
                    } else {
                        ballSprite.posX -= 4;
                    }
                    if (ballSprite.posX < -30) {
                        hintStart = 0;
                        ballSprite.frameStep = 0;
                        ballSprite.renderState = 75;
                        bowler.posX = 64;
                        playerSprite.posX = playerSprite.spawnX;
                        playerSprite.frameStep = 0;
                        playerSprite.renderState = 0;
                        resetAfterScene();
                        PlayerSprite.unloadBoss();
                        unloadSmokeImages();
                    }
                }
            }

            ballSprite.animSet = 6;
            ballSprite.updateBallerState();
            ballSprite.drawOverlay();
        } else if (ballSprite.renderState == 27) {
            ballSprite.animSet = 6;
            ballSprite.updateBallerState();
            ballSprite.drawOverlay();
        } else if (ballSprite.renderState == 21) {
            hintStart = System.currentTimeMillis();
            // GameCanvas.graphics is shared. Every translate here is paired with the opposite one
            // after drawing, so later drawing keeps the untranslated origin.
            GameCanvas.graphics.translate(64, cellMargin);
            ballSprite.posX = 125;
            ballSprite.posY = 50;
            ballSprite.animSet = 5;
            ballSprite.updateBallerState();
            if (playMode != 2) {
                ballSprite.drawOverlay();
            }
            GameCanvas.graphics.translate(-64, -cellMargin);
        } else if (ballSprite.renderState == 22) {
            GameCanvas.graphics.translate(0, cellMargin);
            hintStart = System.currentTimeMillis();
            ballSprite.posX = 0;
            ballSprite.posY = 50;
            ballSprite.animSet = 5;
            ballSprite.updateBallerState();
            ballSprite.drawOverlay();
            GameCanvas.graphics.translate(0, -cellMargin);
        } else if (ballSprite.renderState == 19) {
            ballSprite.posX = 217;
            ballSprite.posY = 15 + cellMargin;
            ballSprite.animSet = 4;
            ballSprite.updateBallerState();
            ballSprite.drawOverlay();

            try {
                // Both popup images load only while their reference is null. An IOException is
                // only printed, so the reference stays null.
                if (GameCanvas.ballAlt == null) {

                    GameCanvas.ballAlt = Image.createImage("/PopUpText.png");
                }
                if (GameCanvas.shadowImage == null) {
                    GameCanvas.shadowImage = Image.createImage("/PopUpText_flip.png");
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // rocketY holds the time elapsed since the current popup cycle began
            rocketY = System.currentTimeMillis() - rocketX;
            // The popup beside the sprite shows only between 500 and 1500 ms. From 1500 to 2000 ms
            // nothing is drawn next to it.
            if (rocketY > 500 && rocketY < 1500) {
                // The clip is 40x15 and ends 5 px right of posX. The image's right edge is placed
                // at posX + 5, so only its rightmost 40 columns show.
                GameCanvas.graphics.setClip(ballSprite.posX - 40 + 5, ballSprite.posY, 40, 15);
                GameCanvas.graphics.drawImage(GameCanvas.ballAlt, ballSprite.posX - GameCanvas.ballAlt.getWidth() + 5, ballSprite.posY, Graphics.TOP | Graphics.LEFT);
                GameCanvas.graphics.setClip(0, 0, 240, 320);
            } else if (rocketY > 2000) {
                // Past 2000 ms a new cycle starts. rocketX is reset so that rocketY counts from
                // zero again.
                playerSprite.frameStep = 0;
                playerSprite.renderState = 28;
                rocketX = System.currentTimeMillis();
                popupsLeft--;
                // After the last cycle the popup images are dropped, and the sprite is placed off
                // screen for the slide-in of state 23. The boss, the sequence boxes and the smoke
                // images are loaded at this point, because state 23 and the round that follows
                // need them.
                if (popupsLeft <= 0) {
                    if (GameCanvas.ballAlt != null) {
                        GameCanvas.ballAlt = null;
                        System.gc();
                        System.out.println("unloaded PopUpText");
                    }
                    if (GameCanvas.shadowImage != null) {
                        GameCanvas.shadowImage = null;
                        System.gc();
                        System.out.println("unloaded PopUpText_flip");
                    }
                    startSide = GameCanvas.updateMenuSelection(0, 1);
                    levelI = GameCanvas.updateMenuSelection(0, 1);
                    if (levelI == 0) {
                        ballSprite.posX = -25;
                    } else if (levelI == 1) {
                        ballSprite.posX = 260;
                    }

                    // startSide picks the row: 95 + cellMargin when it is 0, otherwise 15 +
                    // cellMargin.
                    if (startSide == 0) {
                        ballSprite.posY = 95 + cellMargin;
                    } else {
                        ballSprite.posY = 15 + cellMargin;
                    }

                    menuIndex = 1;
                    ballSprite.renderState = 23;
                    PlayerSprite.unloadPeon();
                    ballSprite.loadBoss();
                    loadDiffBoxes();
                    loadSmokeImages();
                }
            }

            // Each finished 2000 ms cycle lowers popupsLeft, so one more popup index is drawn.
            // With popupsLeft 3 only indices 1 and 2 appear, and with popupsLeft 1 all four do.
            // popupXs and popupYs must therefore hold at least five entries.
            for (int i = 1; i <= 5 - popupsLeft; i++) {
                int idx = i;
                // Every index has its own time windows inside the 2000 ms cycle, so the popups
                // blink out of step with each other.
                if (idx == 1 && rocketY > 100 && rocketY < 300) {
                    drawPopupText(idx);


                } else if (idx == 1 && rocketY > 500 && rocketY < 800) {
                    drawPopupText(idx);


                } else if (idx == 1 && rocketY > 1000 && rocketY < 1300) {
                    drawPopupText(idx);


                } else if (idx == 1 && rocketY > 1500 && rocketY < 1900) {
                    drawPopupText(idx);
                }

                if (idx == 2 && rocketY > 200 && rocketY < 400) {
                    drawPopupText(idx);


                } else if (idx == 2 && rocketY > 500 && rocketY < 700) {
                    drawPopupText(idx);


                } else if (idx == 2 && rocketY > 1000 && rocketY < 1400) {
                    drawPopupText(idx);


                } else if (idx == 2 && rocketY > 1500 && rocketY < 1800) {
                    drawPopupText(idx);
                }

                if (idx == 3 && rocketY > 50 && rocketY < 250) {
                    drawPopupText(idx);


                } else if (idx == 3 && rocketY > 450 && rocketY < 850) {
                    drawPopupText(idx);


                } else if (idx == 3 && rocketY > 1150 && rocketY < 1450) {
                    drawPopupText(idx);


                } else if (idx == 3 && rocketY > 1650 && rocketY < 1900) {
                    drawPopupText(idx);
                }

                if (idx == 4 && rocketY > 150 && rocketY < 350) {
                    drawPopupText(idx);


                } else if (idx == 4 && rocketY > 550 && rocketY < 750) {
                    drawPopupText(idx);


                } else if (idx == 4 && rocketY > 950 && rocketY < 1200) {
                    drawPopupText(idx);


                } else if (idx == 4 && rocketY > 1500 && rocketY < 1900) {
                    drawPopupText(idx);
                }
            }
        } else if (ballSprite.renderState == 20) {
            // The sprite moves 2 px only once more than moveDelay ms have passed since the last
            // step, so its speed does not depend on the frame rate.
            lastMoveTime = System.currentTimeMillis() - roundStartTime;
            if (randomSide == 0) {
                if (lastMoveTime > moveDelay) {
                    lastMoveTime = 0;
                    roundStartTime = System.currentTimeMillis();

                    ballSprite.posX += 2;
                    if (coinSide == 0) {
                        // Moving right, a slot counts as passed once the sprite's right edge (posX
                        // + 25) goes beyond it. A passed slot is set to -9999 so it cannot match
                        // again. bonusSlot stops at the last index, so it never runs past the
                        // array.
                        if ((ballSprite.posX + 25) > leftSlots[bonusSlot]) {
                            leftSlots[bonusSlot] = -9999;
                            if (bonusSlot < leftSlots.length - 1) {
                                bonusSlot += 1;
                            }
                        }
                    } else {
                        if ((ballSprite.posX + 25) > rightSlots[bonusSlot]) {
                            rightSlots[bonusSlot] = -9999;
                            if (bonusSlot < rightSlots.length - 1) {
                                bonusSlot += 1;
                            }
                        }
                    }

                    // When the sprite leaves the screen, lastTick and lastFrameTime are moved
                    // forward by the time since roundLastTime. Checks measured from those two
                    // values therefore leave out the pass.
                    if (ballSprite.posX > 226) {
                        lastTick += System.currentTimeMillis() - roundLastTime;
                        lastFrameTime += System.currentTimeMillis() - roundLastTime;
                        ballSprite.renderState = 75;
                    }
                }
            } else if (randomSide == 1) {
                if (lastMoveTime > moveDelay) {
                    lastMoveTime = 0;
                    roundStartTime = System.currentTimeMillis();
                    ballSprite.posX -= 2;

                    if (coinSide == 0) {
                        // Moving left, the comparison uses posX itself, and bonusSlot walks down
                        // but never goes below 0.
                        if (ballSprite.posX < leftSlots[bonusSlot]) {
                            leftSlots[bonusSlot] = -9999;
                            if (bonusSlot > 0) {
                                bonusSlot -= 1;
                            }
                        }
                    } else {
                        if (ballSprite.posX < rightSlots[bonusSlot]) {
                            rightSlots[bonusSlot] = -9999;
                            if (bonusSlot > 0) {
                                bonusSlot -= 1;
                            }
                        }
                    }
                    if (ballSprite.posX < -50) {
                        lastTick += System.currentTimeMillis() - roundLastTime;
                        lastFrameTime += System.currentTimeMillis() - roundLastTime;
                        ballSprite.renderState = 75;
                    }
                }
            }

            ballSprite.animSet = 4;
            GameCanvas.graphics.translate(0, cellMargin);
            ballSprite.updateBallerState();
            ballSprite.drawOverlay();
            GameCanvas.graphics.translate(0, -cellMargin);
        }
    }

    /**
     * Dropping these references lets the garbage collector reclaim the six images. loadDiffBoxes
     * and loadSmokeImages reload them because they check for null.
     */
    private static void unloadSmokeImages() {
        if (GameCanvas.diffBoxes != null) {
            GameCanvas.diffBoxes = null;
        }
        if (GameCanvas.crowdImage != null) {
            GameCanvas.crowdImage = null;
        }
        if (GameCanvas.bowlerImage != null) {
            GameCanvas.bowlerImage = null;
        }
        if (GameCanvas.drawChallengeMenu != null) {
            GameCanvas.drawChallengeMenu = null;
        }
        if (GameCanvas.drawMenuTitle != null) {
            GameCanvas.drawMenuTitle = null;
        }
        if (GameCanvas.drawMenuHighlight != null) {
            GameCanvas.drawMenuHighlight = null;
        }
        System.out.println("all smoke images and diff boxes get unloaded");
        System.gc();
    }

    private static void loadDiffBoxes() {

        // One try block covers all three files. If one fails, the files after it are not loaded on
        // this call.
        try {
            if (GameCanvas.diffBoxes == null) {
                GameCanvas.diffBoxes = Image.createImage("/NumberSequenceBox.png");
            }
            if (GameCanvas.crowdImage == null) {
                GameCanvas.crowdImage = Image.createImage("/SequenceNumbers_7x9.png");
            }
            if (GameCanvas.bowlerImage == null) {
                GameCanvas.bowlerImage = Image.createImage("/SequenceCursor_17x34.png");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("error in loading diff boxes");
            return;
        }
    }

    private static void loadSmokeImages() {

        try {
            if (GameCanvas.drawChallengeMenu == null) {
                GameCanvas.drawChallengeMenu = Image.createImage("/Smoke01.png");
            }
            if (GameCanvas.drawMenuTitle == null) {
                GameCanvas.drawMenuTitle = Image.createImage("/Smoke02.png");
            }
            if (GameCanvas.drawMenuHighlight == null) {
                GameCanvas.drawMenuHighlight = Image.createImage("/Smoke03.png");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            System.out.println("error in loading smoke images");
            return;
        }
    }

    private void drawPopupText(int idx) {

        try {
            if (GameCanvas.ballAlt == null) {

                GameCanvas.ballAlt = Image.createImage("/PopUpText.png");
            }
            if (GameCanvas.shadowImage == null) {
                GameCanvas.shadowImage = Image.createImage("/PopUpText_flip.png");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (idx == 1 || idx == 2) {
            GameCanvas.graphics.setClip(popupXs[idx], popupYs[idx], 40, 15);
            // The image is drawn 91 px left of the clip start, so columns 91 to 130 of the sheet
            // show in the 40x15 window. Indices 1 and 2 use the flipped sheet, and indices 3 and 4
            // use the normal one.
            GameCanvas.graphics.drawImage(GameCanvas.shadowImage, popupXs[idx] - 91, popupYs[idx], Graphics.TOP | Graphics.LEFT);
        } else {
            GameCanvas.graphics.setClip(popupXs[idx], popupYs[idx], 40, 15);
            GameCanvas.graphics.drawImage(GameCanvas.ballAlt, popupXs[idx] - 91, popupYs[idx], Graphics.TOP | Graphics.LEFT);
        }
        GameCanvas.graphics.setClip(0, 0, 240, 320);
    }

    private void resetBowler() {
        bowler.animSet = 1;
        bowler.reset();
        bowler.drawFrame();
    }

    private static void drawInterfaceMenu() {
        String strTitle = GameCanvas.loadText(4, "/gameText/InterfaceStr");
        String softkeyLeft = GameCanvas.loadText(5, "/gameText/InterfaceStr");
        String str = GameCanvas.loadText(5, "/gameText/IngameStr");
        GameCanvas.background();
        // The anchor 17 is Graphics.TOP | Graphics.HCENTER, so the text is centred on x 120.
        GameCanvas.drawTextWithColor(str, 120, 160, 17, 2031360);
        GameCanvas.drawFooter(strTitle, softkeyLeft, 3);
    }

    private void drawLoseScreen() {

        try {
            if (GameCanvas.drawAboutScreen == null) {
                GameCanvas.drawAboutScreen = Image.createImage("/Lose2_bg.png");
            }
            if (GameCanvas.counterImage == null) {
                GameCanvas.counterImage = Image.createImage("/lose2.png");
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        String strTitle = GameCanvas.loadText(4, "/gameText/InterfaceStr");
        String strSoftkey = GameCanvas.loadText(5, "/gameText/InterfaceStr");
        clearScreen();
        GameCanvas.graphics.drawImage(GameCanvas.drawAboutScreen, 0, loseBgY, Graphics.TOP | Graphics.LEFT);
        GameCanvas.graphics.drawImage(GameCanvas.counterImage, fadeValue, loseY, Graphics.TOP | Graphics.LEFT);

        // This runs on every call, so the player sprite restarts state 28 from frame 0 on each
        // redraw of the lose screen.
        playerSprite.frameStep = 0;
        playerSprite.renderState = 28;

        // State 24 is forced here and dispatchPhase is called inside this translate. The ball
        // overlay is drawn at posY 75, shifted by (22, 51), and the offset is removed afterwards.
        GameCanvas.graphics.translate(22, 51);
        setBatterPose(1);
        setBatterPose(2);
        setBatterPose(3);
        setBatterPose(4);
        ballSprite.renderState = 24;
        dispatchPhase();
        GameCanvas.graphics.translate(-22, -51);
        drawSoftkeys(0);
    }

    private static void drawIngameTitles() {
        String s = GameCanvas.loadText(1, "/gameText/IngameStr");
        String strTitle = GameCanvas.loadText(4, "/gameText/InterfaceStr");
        String strSoftkey1 = GameCanvas.loadText(5, "/gameText/InterfaceStr");
        String s1 = GameCanvas.loadText(1, "/gameText/IngameStr");
        GameCanvas.background();
        GameCanvas.drawTextWithColor(s, 120, 10, 17, 2031360);
        GameCanvas.drawTextWithColor(s1, 120, 160, 17, 2031360);
        GameCanvas.drawFooter(strTitle, strSoftkey1, 3);
    }

    private static void drawSimpleTitle() {
        String s = GameCanvas.loadText(0, "/gameText/InterfaceStr");
        String s1 = GameCanvas.loadText(0, "/gameText/IngameStr");
        GameCanvas.background();
        GameCanvas.drawTextWithColor(s1, 120, 10, 17, 2031360);
        GameCanvas.drawFooter(s, "", 4);
    }

    // Moves all stored timestamps forward so that elapsed-time checks skip the given span.
    final void shiftTimers(long h) {
        // ballTwo, ballMover and startTime are shifted only when animator is non-null. The three
        // Glass objects are expected to be created together.
        if (animator != null) {
            animator.startTime += h;
            ballTwo.startTime += h;
            ballMover.startTime += h;
            startTime += h;
        }
        tickA += h;
        tickB += h;
        rocketX += h;
        lastFrameTime += h;
        lastTick += h;
        roundLastTime += h;
    }

    /**
     * Indices 0 to 3 each restart one sprite's animation from frame 0 and record the state to
     * follow in pendingState. Any other index changes nothing.
     */
    private void selectSprite(int idx) {
        if (idx == 0) {
            brickSprite.frameStep = 0;
            brickSprite.renderState = 25;
            pendingState = 16;
        } else if (idx == 1) {
            bottomSprite.frameStep = 0;
            bottomSprite.renderState = 25;
            pendingState = 17;
        } else if (idx == 2) {
            bumperSprite.frameStep = 0;
            bumperSprite.renderState = 26;
            pendingState = 18;
        } else if (idx == 3) {
            confirmKey.frameStep = 0;
            confirmKey.renderState = 26;
            pendingState = 19;
        }

    }

}
