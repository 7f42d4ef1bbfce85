public final class GameData {

	static int initialOffset = 50;

	static int ballState = 0;

	private static int throwState = 0;

	static int frameCounter;

	private Marker ballMarker = new Marker(0, 0, 1, 0);

	/**
	 * Offsets from (fromX, fromY) for burst frames 0 to 12, indexed by ballFrame.
	 */
	private int[] burstOffsetX = { 0, -11, -21, -30, -30, -33, -32, -31, -31, -28, -22, -36, -36 };

	private int[] burstOffsetY = { 0, -16, -15, -8, 1, 12, 25, 36, 43, 56, 66, 62, 62 };

	Fielder batter;

	Fielder fielder0;

	Fielder fielder1;

	Fielder fielder2;

	Fielder fielder3;

	Fielder keeper;

	private PlayerInfo homePlayer;

	private PlayerInfo awayPlayer;

	private int arcHeight = 0;

	private int shotType;

	private int bounceDrop = 0;

	private int landingY;

	private int landingX = 0;

	private int aimX;

	private int aimY;

	private int[] extraPath;

	private int delay = 0;

	private int stepSize = 6;

	private int fromX = 0;

	private int fromY = 0;

	private int toX = 0;

	private int toY = 0;

	private int pathLength = 200;

	private int[] altPathX;

	private int[] altPathY;

	private int[] pathX = new int[pathCapacity];

	private int[] pathY = new int[pathCapacity];

	private int[] throwPathX = new int[pathCapacity];

	private int[] throwPathY = new int[pathCapacity];

	private int maxBounces = 3;

	/**
	 * Static like ballFrame, so every GameData shares it; each throw puts it back to 0 when it
	 * finishes.
	 */
	private static int throwFrame = 0;

	/**
	 * Static, so every GameData shares one flight counter; each flight puts it back to 0 when it
	 * ends.
	 */
	private static int ballFrame = 0;

	private int frameCount;

	private int tick;

	private int bouncesLeft;

	private int burstDelay;

	// Source rectangles of the burst frames in the sprite sheet
	static int[] burstSrcX = { 0, 2, 17, 62 };

	static int[] burstSrcY = { 0, 17, 0, 0 };

	/**
	 * Entry 0 is a 16x16 cell at (0, 0). Entries are chosen by burstFrame, burstFrameA or
	 * burstFrameB.
	 */
	static int[] burstWidth = { 16, 11, 45, 45 };

	static int[] burstHeight = { 16, 11, 45, 45 };

	static int burstFrame = 1;

	private int burstFrameA;

	private int burstFrameB;

	private int nextAction;

	private int gameMode;

	private int savedState;

	private int currentState;

	private int subAction;

	private int returnState;

	private int targetBaseA;

	private int targetBaseB;

	private boolean bouncing;

	static byte playMode;

	/**
	 * Advances and draws the ball for the current ball state.
	 */
	private void drawBall() {
		if (ballState == 1) {
			GameData game = this;
			GameCanvas.graphics.setColor(255, 255, 255);
			game.tick++;
			int currentTick = game.tick;
			if (0 == 0) {
				ballFrame++;
				game.frameCount++;
				// The flight ends once ballFrame passes pathLength - 5, so the last four entries
				// are never drawn; with pathLength 200 the last index drawn is 195.
				if (ballFrame > game.pathLength - 5) {
					// -555 moves the marker off screen.
					game.ballMarker.x = -555;
					game.ballMarker.y = -555;
					game.hideBall();
					if (game.shotType == 0) {
						if (playMode == 2) {
							// 100 matches no state handled in drawBall, so nothing is drawn until
							// ballState is set again.
							ballState = 100;
							game.savedState = game.currentState;
							game.nextAction = 5;
						} else if (game.batter.position > game.batter.maxPosition - 13) {
							ballState = 100;
							game.savedState = game.currentState;
							game.nextAction = 5;
						} else {
							game.endPlay();
							ballState = 100;
						}
					} else if (game.shotType == 1) {
						game.endPlay();
					} else if (game.shotType == 2) {
						game.endPlay();
					}
					game.tick = 0;
					ballFrame = 0;
					game.frameCount = 0;
					return;
				}
			}
			game.ballMarker.x = game.pathX[ballFrame];
			game.ballMarker.y = game.pathY[ballFrame] + 4;
			// The first frames are drawn at a fixed height
			if (ballFrame <= 9) {
				// Frames 0 to 9 keep y at 300 and follow only pathX. Anchor 17 is HCENTER | TOP in
				// MIDP Graphics.
				GameCanvas.graphics.drawImage(GameCanvas.bullets, game.pathX[ballFrame], 300, 17);
				return;
			}
			GameCanvas.graphics.drawImage(GameCanvas.bullets, game.pathX[ballFrame], game.pathY[ballFrame], 17);
		} else if (ballState != 2 && ballState != 0
				&& (ballState == 4 || ballState == 8 || ballState == 10 || ballState == 3 || ballState == 7
						|| ballState == 9 || ballState == 15 || ballState == 6 || ballState == 5 || ballState == 11)) {
			GameData game = this;
			if (ballState == 9) {
				GameData current = game;
				GameCanvas.graphics.setColor(255, 255, 255);
				// The base 1 fielder starts before the flight ends at frame 21 or later. Frame 18
				// is always hit exactly, because ballFrame starts at 0 and steps by 1 or 2.
				if (ballFrame == 18 && (current.targetBaseA == 1 || current.targetBaseB == 1) && playMode != 3) {
					current.fielder1.frame = 0;
					current.fielder1.action = 10;
					current.fielder1.startAction();
				}
				if (ballFrame > 20) {
					if (current.fielder1.action == 10) {
						current.savedState = current.currentState;
						// In gameMode 10 the state of the finished flight (9) is stored in
						// returnState along with nextAction 6.
						if (current.gameMode == 10) {
							current.nextAction = 6;
							current.subAction = 0;
							current.returnState = 9;
						} else {
							current.nextAction = 1;
						}
					} else if (playMode == 3 && (current.targetBaseA == 1 || current.targetBaseB == 1)) {
						current.savedState = current.currentState;
						current.nextAction = 7;
					} else {
						current.savedState = current.currentState;
						current.nextAction = 4;
					}
					current.finishFlight(ballFrame);
					current.hideBall();
					ballState = 100;
					current.tick = 0;
					ballFrame = 0;
					current.frameCount = 0;
				}
				if (GameCanvas.isCldc11) {
					ballFrame++;
				} else {
					ballFrame += 2;
				}
				current.frameCount++;
				if (playMode != 5) {
					GameCanvas.graphics.drawImage(GameCanvas.bullets, current.pathX[ballFrame], current.pathY[ballFrame], 17);
					return;
				}
				GameCanvas.graphics.drawImage(GameCanvas.power1, current.pathX[ballFrame], current.pathY[ballFrame], 17);
			} else if (ballState == 11) {
				// Burst animation drawn from the sprite sheet
				GameData current = game;
				GameCanvas.graphics.setColor(255, 255, 255);
				// Past frame 11 the burst advances only on every sixth call, and each such advance
				// also sets nextAction 4. Up to frame 11 it steps every call, with the delay held
				// at 0.
				if (ballFrame > 11) {
					current.burstDelay++;
					if (current.burstDelay > 5) {
						current.savedState = current.currentState;
						current.nextAction = 4;
						current.burstDelay = 0;
						ballFrame++;
					}
				} else {
					current.burstDelay = 0;
					ballFrame++;
				}
				current.frameCount++;
				// burstOffsetX and burstOffsetY hold 13 entries, one for each frame 0 to 12.
				// Frames 13 and above match no branch below, so they draw nothing but still reset
				// the clip.
				if (ballFrame <= current.pathLength - 1) {
					if (ballFrame >= 0 && ballFrame <= 1) {
						GameCanvas.graphics.drawImage(GameCanvas.bullets, current.fromX + current.burstOffsetX[ballFrame],
								current.fromY + current.burstOffsetY[ballFrame], 17);
					} else if (ballFrame >= 2 && ballFrame <= 7) {
						// The clip cuts one cell out of burstSheet. Shifting the sheet by that
						// cell's source corner places the cell at the clip origin. For example,
						// burstFrame 1 clips 11x11 and draws the sheet 2 left and 17 up, which
						// shows the cell at (2, 17). Anchor 20 is TOP | LEFT.
						GameCanvas.graphics.setClip(current.fromX + current.burstOffsetX[ballFrame],
								current.fromY + current.burstOffsetY[ballFrame], burstWidth[burstFrame], burstHeight[burstFrame]);
						GameCanvas.graphics.drawImage(GameCanvas.burstSheet,
								current.fromX + current.burstOffsetX[ballFrame] - burstSrcX[burstFrame],
								current.fromY + current.burstOffsetY[ballFrame] - burstSrcY[burstFrame], 20);
					} else if (ballFrame >= 8 && ballFrame <= 10) {
						GameCanvas.graphics.setClip(current.fromX + current.burstOffsetX[ballFrame],
								current.fromY + current.burstOffsetY[ballFrame], burstWidth[0], burstHeight[0]);
						GameCanvas.graphics.drawImage(GameCanvas.burstSheet,
								current.fromX + current.burstOffsetX[ballFrame] - burstSrcX[0],
								current.fromY + current.burstOffsetY[ballFrame] - burstSrcY[0], 20);
					} else if (ballFrame == 11) {
						GameCanvas.graphics.setClip(current.fromX + current.burstOffsetX[ballFrame],
								current.fromY + current.burstOffsetY[ballFrame], burstWidth[current.burstFrameA],
								burstHeight[current.burstFrameA]);
						GameCanvas.graphics.drawImage(GameCanvas.burstSheet,
								current.fromX + current.burstOffsetX[ballFrame] - burstSrcX[current.burstFrameA],
								current.fromY + current.burstOffsetY[ballFrame] - burstSrcY[current.burstFrameA], 20);
						// A second 16x16 cell (entry 0) is drawn 15 pixels right of and below the
						// first.
						GameCanvas.graphics.setClip(current.fromX + current.burstOffsetX[ballFrame] + 15,
								current.fromY + current.burstOffsetY[ballFrame] + 15, burstWidth[0], burstHeight[0]);
						GameCanvas.graphics.drawImage(GameCanvas.burstSheet,
								current.fromX + current.burstOffsetX[ballFrame] + 15 - burstSrcX[0],
								current.fromY + current.burstOffsetY[ballFrame] + 15 - burstSrcY[0], 20);
					} else if (ballFrame == 12) {
						GameCanvas.graphics.setClip(current.fromX + current.burstOffsetX[ballFrame],
								current.fromY + current.burstOffsetY[ballFrame], burstWidth[current.burstFrameB],
								burstHeight[current.burstFrameB]);
						GameCanvas.graphics.drawImage(GameCanvas.burstSheet,
								current.fromX + current.burstOffsetX[ballFrame] - burstSrcX[current.burstFrameB],
								current.fromY + current.burstOffsetY[ballFrame] - burstSrcY[current.burstFrameB], 20);
					}
					// The clip must return to the full 240x320 screen, or later drawing in this
					// frame stays cut to the last cell.
					GameCanvas.graphics.setClip(0, 0, 240, 320);
					return;
				}
				ballState = 100;
				ballFrame = 0;
			} else if (ballState == 7) {
				GameData current = game;
				GameCanvas.graphics.setColor(255, 255, 255);
				if (ballFrame == 20 && (current.targetBaseA == 0 || current.targetBaseB == 0) && playMode != 3) {
					current.fielder0.frame = 0;
					current.fielder0.action = 10;
					current.fielder0.startAction();
				}
				if (ballFrame > 20) {
					if (current.fielder0.action == 10) {
						current.savedState = current.currentState;
						if (current.gameMode == 10) {
							current.nextAction = 6;
							current.subAction = 0;
							current.returnState = 7;
						} else {
							current.nextAction = 1;
						}
					} else if (playMode == 3 && (current.targetBaseA == 0 || current.targetBaseB == 0)) {
						current.savedState = current.currentState;
						current.nextAction = 7;
					} else {
						current.savedState = current.currentState;
						current.nextAction = 3;
					}
					current.finishFlight(ballFrame);
					current.hideBall();
					ballState = 100;
					current.tick = 0;
					ballFrame = 0;
					current.frameCount = 0;
				}
				if (GameCanvas.isCldc11) {
					// The pre-increment plus 1 moves ballFrame two entries in total; other devices
					// step three.
					ballFrame = ++ballFrame + 1;
				} else {
					ballFrame += 3;
				}
				current.frameCount++;
				if (playMode != 5) {
					GameCanvas.graphics.drawImage(GameCanvas.bullets, current.pathX[ballFrame], current.pathY[ballFrame], 17);
					return;
				}
				GameCanvas.graphics.drawImage(GameCanvas.power1, current.pathX[ballFrame], current.pathY[ballFrame], 17);
			} else if (ballState == 3) {
				GameData current = game;
				GameCanvas.graphics.setColor(255, 255, 255);
				if (!current.bouncing) {
					GameCanvas.graphics.drawImage(GameCanvas.bullets, current.toX, current.toY, 17);
					return;
				}
				// The pre-increment plus 1 moves two path entries per call, so a bounce path of
				// pathLength entries lasts about pathLength / 2 calls.
				ballFrame = ++ballFrame + 1;
				current.frameCount++;
				if (ballFrame > current.pathLength - 1) {
					current.bouncesLeft--;
					if (current.bouncesLeft == 0) {
						current.savedState = current.currentState;
						current.nextAction = 2;
						current.bouncing = false;
						current.hideBall();
					} else {
						// Start the next, shorter bounce from the current landing point
						int nextY = current.toY + Math.abs(current.fromY - current.toY);
						int nextX = current.toX - Math.abs(current.fromX - current.toX);
						current.fromX = current.toX;
						// States 3 and 4 start the new bounce 6 below the landing point; states 5
						// and 6 start it at the landing point.
						current.fromY = current.toY + 6;
						current.toX = nextX + 5;
						current.toY = nextY - 5;
						current.bounceDrop -= 5;
						current.stepSize = 2;
						current.arcHeight = 45;
						current.buildBouncePath(current.bouncesLeft);
					}
					current.tick = 0;
					ballFrame = 0;
					current.frameCount = 0;
				}
				if (current.bouncing) {
					if (current.bouncesLeft == 1) {
						// On the last bounce, with one bounce left, the ball follows altPathX and
						// altPathY instead of pathX and pathY.
						GameCanvas.graphics.drawImage(GameCanvas.bullets, current.altPathX[ballFrame], current.altPathY[ballFrame], 17);
					} else {
						GameCanvas.graphics.drawImage(GameCanvas.bullets, current.pathX[ballFrame], current.pathY[ballFrame], 17);
					}
				} else {
					GameCanvas.graphics.drawImage(GameCanvas.bullets, current.toX, current.toY, 17);
				}
			} else {
				if (ballState == 6) {
					GameData current = game;
					GameCanvas.graphics.setColor(255, 255, 255);
					if (current.bouncing) {
						ballFrame = ++ballFrame + 1;
						current.frameCount++;
						if (ballFrame > current.pathLength - 1) {
							current.bouncesLeft--;
							if (current.bouncesLeft == 0) {
								current.savedState = current.currentState;
								current.nextAction = 2;
								current.bouncing = false;
								current.hideBall();
							} else {
								int nextY = current.toY + Math.abs(current.fromY - current.toY);
								int nextX = current.toX - Math.abs(current.fromX - current.toX);
								current.fromX = current.toX;
								current.fromY = current.toY;
								current.toX = nextX + 5;
								current.toY = nextY - 5;
								current.bounceDrop -= 3;
								// Keeps this leftward bounce moving left: a target that ended
								// right of the start is moved to 2 pixels left of it.
								if (current.fromX < current.toX) {
									current.toX = current.fromX - 2;
								}
								current.stepSize = 2;
								if (current.bouncesLeft == 2) {
									current.arcHeight = 30;
								}
								current.buildBouncePath(current.bouncesLeft);
							}
							current.tick = 0;
							ballFrame = 0;
							current.frameCount = 0;
						}
						if (current.bouncing) {
							if (current.bouncesLeft == 0) {
								GameCanvas.graphics.drawImage(GameCanvas.bullets, current.altPathX[ballFrame], current.altPathY[ballFrame], 17);
								return;
							}
							GameCanvas.graphics.drawImage(GameCanvas.bullets, current.pathX[ballFrame], current.pathY[ballFrame], 17);
							return;
						}
					} else {
						GameCanvas.graphics.drawImage(GameCanvas.bullets, current.toX, current.toY, 17);
					}
					return;
				}
				if (ballState != 15) {
					if (ballState == 5) {
						GameData current = game;
						GameCanvas.graphics.setColor(255, 255, 255);
						if (current.bouncing) {
							ballFrame = ++ballFrame + 1;
							current.frameCount++;
							if (ballFrame > current.pathLength - 1) {
								current.bouncesLeft--;
								if (current.bouncesLeft == 0) {
									current.savedState = current.currentState;
									current.nextAction = 2;
									current.bouncing = false;
									current.hideBall();
								} else {
									int nextY = current.toY + Math.abs(current.fromY - current.toY);
									int nextX = current.toX + Math.abs(current.fromX - current.toX);
									current.fromX = current.toX;
									current.fromY = current.toY;
									current.toX = nextX - 5;
									current.toY = nextY - 5;
									current.bounceDrop -= 3;
									// Keeps this rightward bounce moving right: a target that
									// ended left of the start is moved to 2 pixels right of it.
									if (current.fromX > current.toX) {
										current.toX = current.fromX + 2;
									}
									current.stepSize = 2;
									if (current.bouncesLeft == 2) {
										current.arcHeight = 30;
									}
									current.buildBouncePath(current.bouncesLeft);
								}
								current.tick = 0;
								ballFrame = 0;
								current.frameCount = 0;
							}
							if (current.bouncing) {
								if (current.bouncesLeft == 0) {
									GameCanvas.graphics.drawImage(GameCanvas.bullets, current.altPathX[ballFrame], current.altPathY[ballFrame], 17);
									return;
								}
								GameCanvas.graphics.drawImage(GameCanvas.bullets, current.pathX[ballFrame], current.pathY[ballFrame], 17);
								return;
							}
						} else {
							GameCanvas.graphics.drawImage(GameCanvas.bullets, current.toX, current.toY, 17);
						}
						return;
					}
					if (ballState == 4) {
						GameData current = game;
						GameCanvas.graphics.setColor(255, 255, 255);
						if (!current.bouncing) {
							GameCanvas.graphics.drawImage(GameCanvas.bullets, current.toX, current.toY, 17);
							return;
						}
						current.tick++;
						int currentTick = current.tick;
						if (0 == 0) {
							ballFrame = ++ballFrame + 1;
							current.frameCount++;
							if (ballFrame > current.pathLength - 1) {
								current.bouncesLeft--;
								if (current.bouncesLeft == 0) {
									current.savedState = current.currentState;
									current.nextAction = 2;
									current.bouncing = false;
									current.hideBall();
								} else {
									int nextY = current.toY + Math.abs(current.fromY - current.toY);
									int nextX = current.toX + Math.abs(current.fromX - current.toX);
									current.fromX = current.toX;
									current.fromY = current.toY + 6;
									current.toX = nextX - 5;
									current.toY = nextY - 5;
									current.bounceDrop -= 5;
									current.stepSize = 2;
									current.arcHeight = 45;
									current.buildBouncePath(current.bouncesLeft);
								}
								current.tick = 0;
								ballFrame = 0;
								current.frameCount = 0;
							}
						}
						if (current.bouncing) {
							if (current.bouncesLeft == 1) {
								GameCanvas.graphics.drawImage(GameCanvas.bullets, current.altPathX[ballFrame], current.altPathY[ballFrame], 17);
							} else {
								GameCanvas.graphics.drawImage(GameCanvas.bullets, current.pathX[ballFrame], current.pathY[ballFrame], 17);
							}
						} else {
							GameCanvas.graphics.drawImage(GameCanvas.bullets, current.toX, current.toY, 17);
						}
					} else if (ballState == 8) {
						GameData current = game;
						GameCanvas.graphics.setColor(255, 255, 255);
						current.tick++;
						current.tick++;
						int currentTick = current.tick;
						if (0 == 0) {
							if (GameCanvas.isCldc11) {
								ballFrame = ++ballFrame + 1;
							} else if (ballFrame < 15) {
								ballFrame += 3;
							} else {
								ballFrame += 2;
							}
							// This trigger and the end check below use the same ballFrame > 20
							// threshold. When base 3 is targeted, the end check in the same call
							// reads the action just set here.
							if (ballFrame > 20 && (current.targetBaseA == 3 || current.targetBaseB == 3) && playMode != 3) {
								current.fielder3.frame = 0;
								current.fielder3.action = 15;
								current.fielder3.startAction();
							}
							if (ballFrame > 20) {
								if (current.fielder3.action == 15) {
									current.savedState = current.currentState;
									if (current.gameMode == 10) {
										current.nextAction = 6;
										current.subAction = 0;
										current.returnState = 8;
									} else {
										current.nextAction = 1;
									}
								} else if (playMode == 3 && (current.targetBaseA == 3 || current.targetBaseB == 3)) {
									current.savedState = current.currentState;
									current.nextAction = 7;
								} else {
									current.savedState = current.currentState;
									current.nextAction = 3;
								}
								current.finishFlight(ballFrame);
								current.hideBall();
								ballState = 100;
								current.tick = 0;
								ballFrame = 0;
								current.frameCount = 0;
							}
							current.frameCount++;
						}
						if (playMode != 5) {
							GameCanvas.graphics.drawImage(GameCanvas.bullets, current.pathX[ballFrame], current.pathY[ballFrame], 17);
							return;
						}
						GameCanvas.graphics.drawImage(GameCanvas.power1, current.pathX[ballFrame], current.pathY[ballFrame], 17);
					} else if (ballState == 10) {
						GameData current = game;
						GameCanvas.graphics.setColor(255, 255, 255);
						current.tick++;
						if (GameCanvas.isCldc11) {
							ballFrame++;
						} else {
							ballFrame += 2;
						}
						if (ballFrame == 20 && (current.targetBaseA == 2 || current.targetBaseB == 2) && playMode != 3) {
							current.fielder2.frame = 0;
							current.fielder2.action = 15;
							current.fielder2.startAction();
						}
						if (ballFrame > 20) {
							if (current.fielder2.action == 15) {
								current.savedState = current.currentState;
								if (current.gameMode == 10) {
									current.nextAction = 6;
									current.subAction = 0;
									current.returnState = 10;
								} else {
									current.nextAction = 1;
								}
							} else if (playMode == 3 && (current.targetBaseA == 2 || current.targetBaseB == 2)) {
								current.savedState = current.currentState;
								current.nextAction = 7;
							} else {
								current.savedState = current.currentState;
								current.nextAction = 4;
							}
							current.finishFlight(ballFrame);
							current.hideBall();
							ballState = 100;
							current.tick = 0;
							ballFrame = 0;
							current.frameCount = 0;
						}
						current.frameCount++;
						// This picks the same image as the other flights, with the test written
						// the other way round.
						if (playMode == 5) {
							GameCanvas.graphics.drawImage(GameCanvas.power1, current.pathX[ballFrame], current.pathY[ballFrame], 17);
							return;
						}
						GameCanvas.graphics.drawImage(GameCanvas.bullets, current.pathX[ballFrame], current.pathY[ballFrame], 17);
					}
				}
			}
		}
	}

	/**
	 * Steps along throwPath before the end check, so index 16 is never drawn: the last index drawn
	 * is 15 with step 1, or 14 with step 2.
	 */
	private void drawThrowLeft() {
		GameCanvas.graphics.setColor(255, 255, 255);
		tick++;
		if (GameCanvas.isCldc11) {
			throwFrame++;
		} else {
			throwFrame += 2;
		}
		if (throwFrame >= 16) {
			finishThrow(throwFrame);
			hideThrow();
			throwState = 100;
			tick = 0;
			throwFrame = 0;
			frameCount = 0;
			return;
		}
		frameCount++;
		// The image is drawn 5 pixels left of the path here and 5 pixels right of it in the
		// right-hand throws.
		GameCanvas.graphics.drawImage(GameCanvas.power1, throwPathX[throwFrame] - 5, throwPathY[throwFrame], 17);
	}

	private void drawThrowRight() {
		GameCanvas.graphics.setColor(255, 255, 255);
		// Checks before stepping, unlike drawThrowLeft, so this draws one step further along
		// throwPath: index 16 on every device.
		if (throwFrame >= 16) {
			finishThrow(throwFrame);
			hideThrow();
			throwState = 100;
			tick = 0;
			throwFrame = 0;
			frameCount = 0;
			return;
		}
		if (GameCanvas.isCldc11) {
			throwFrame++;
		} else {
			throwFrame += 2;
		}
		frameCount++;
		GameCanvas.graphics.drawImage(GameCanvas.power1, throwPathX[throwFrame] + 5, throwPathY[throwFrame], 17);
	}

	/**
	 * Checks before stepping by 2 or 3, so the last drawn index is 18, for example 0, 3, ..., 15,
	 * 18. This means throwPathX and throwPathY need at least 19 entries.
	 */
	private void drawFastThrowLeft() {
		GameCanvas.graphics.setColor(255, 255, 255);
		if (throwFrame >= 18) {
			finishThrow(throwFrame);
			hideThrow();
			throwState = 100;
			tick = 0;
			throwFrame = 0;
			frameCount = 0;
			return;
		}
		if (GameCanvas.isCldc11) {
			// The pre-increment plus 1 moves throwFrame two entries in total; other devices step
			// three.
			throwFrame = ++throwFrame + 1;
		} else {
			throwFrame += 3;
		}
		frameCount++;
		GameCanvas.graphics.drawImage(GameCanvas.power1, throwPathX[throwFrame] - 5, throwPathY[throwFrame], 17);
	}

	private void drawFastThrowRight() {
		GameCanvas.graphics.setColor(255, 255, 255);
		if (throwFrame >= 18) {
			finishThrow(throwFrame);
			hideThrow();
			throwState = 100;
			tick = 0;
			throwFrame = 0;
			frameCount = 0;
			return;
		}
		if (GameCanvas.isCldc11) {
			throwFrame = ++throwFrame + 1;
		} else {
			throwFrame += 3;
		}
		frameCount++;
		GameCanvas.graphics.drawImage(GameCanvas.power1, throwPathX[throwFrame] + 5, throwPathY[throwFrame], 17);
	}
}
