/**
 * Holds the play state and routes key presses by playMode and then by ballType. It also draws the
 * digit round HUD and the flash animation that follows it.
 */
public final class GameData
{
  static int  frameLimit = 50;
  static int  bonusCount = 0;
  private static int  scratchCounter = 0;
  static int  count;
  static int  gameMode = 100;
  private BoundingBox ball = new BoundingBox(0, 0, 1, 0);
  private int[] curveBase = { 
        0, -16, -15, -8, 1, 12, 25, 36, 43, 56, 
        66, 62, 62
        };
  static byte playMode;
  PlayerSprite  playerSprite;
  PlayerSprite  bowler;
  PlayerSprite  brickSprite;
  PlayerSprite  bottomSprite;
  PlayerSprite  bumperSprite;
  PlayerSprite  confirmKey;
  PlayerSprite  ballSprite;
  private Glass ballTwo;
  private Glass animator;
  static int selectedPlayer = 1;
  /**
   * Takes selectedPlayer's starting value of 1 when the class loads. The ballType 5 branch of
   * playMode 7 copies it back into selectedPlayer.
   */
  static int referenceFlag = selectedPlayer;
  private int hitsLeft = 5;
  private int lastScore = 5;
  private int lastBonus;
  private int hitStreak;
  private int countA = 0;
  private int bodyCount;
  private int arrowPhase = 0;
  private int divisor = 3;
  private int arrowState;
  private int misses;
  private int[] buffer;
  private boolean paused = false;
  private int cellSize = 32;
  private int cellMargin = 55;
  private int[] deltaX;
  private int[] ballYs = new int[slotCount];
  private int frameCounter = 0;
  private int idleCounter = 0;
  private int startingPlayer;
  private int matchWins;
  private static int rounds = 0;
  static int directionH = 1;
  private int cols;
  private int rows;
  private int bestScore;
  static int levelI;
  private byte sceneState;
  private int fadeValue;
  private long lastFrameTime;
  private int drawState;
  private int bonusDone;
  static byte randomSide;
  private static byte exitReason;
  private int nextState;
  private int ballsInSpell;
  private int comboCount;
  private int ballsLeft;
  private int hitTotal;
  private int fielderSlot;
  private int fielderSlotAlt;
  /**
   * Holds 6 while right is held and 4 while left is held. handleKeyRelease sets it to 100 when
   * either key is let go.
   */
  private byte keyHold;
  private int animStep;
  private int opponentStep;
  private int tickCount;
  private int savedX;
  private int savedY;
  private int opponentSavedX;
  private int opponentSavedY;
  private int prevShapeX;
  private int prevShapeY;
  private long roundStartMs;
  private long elapsedTime2;
  private int panelY2;
  private int digitX;
  private int digitY;
  private int clipW2;
  private int clipH;
  private int digitSpacing;
  private int scoreX2;
  private int scoreY;
  private String scoreText;
  private int target;
  private int roundIndex;
  private int score;
  private int answerTimer;
  /**
   * 100 means no answer yet (set by nextRound), 1 means the last digit matched target, and 2 means
   * it did not.
   */
  private byte answerState;
  private int ballCount;
  private int baseOffsetA;
  private int baseOffsetB;
  static byte ballType;
  private BoundingBox ball2;
  /**
   * Holds 2 for up, 3 for down, 0 for right and 1 for left. Releasing any key sets it to 4.
   */
  private byte inputMode;
  /**
   * A 2x2 grid: 0 and 3 are the top row, 1 and 2 the bottom row, 0 and 1 the left column.
   */
  private static int combo;
  static int ballState;

  /**
   * Draws the digit round HUD, or the flash animation once more than four digits were shown.
   */
  private void drawBoard() {
  	if (this.ballSprite.renderState == 27) {
  		// The HUD stays up through round four, and after that only until elapsedTime2 passes 1000
  		// ms. Past that point the flash animation runs instead.
  		if (this.roundIndex <= 4 || this.elapsedTime2 <= 1000L) {
  			GameCanvas.graphics.drawImage(GameCanvas.hudBackground, 0, this.panelY2, 20);
  			// Everything up to the matching translate below is in cell coordinates. That translate
  			// must run before the clip is reset.
  			GameCanvas.graphics.translate(this.cellSize, this.cellMargin);
  			// Past 1000 ms every digit, including the newest, is drawn. Before that only
  			// drawNumber runs, so the last digit stays hidden.
  			if (this.elapsedTime2 > 1000L) {
  				int i = 0;
  				int j = this.score;
  				int k = this.scoreX2;
  				int l = this.scoreY;
  				int i2 = k;
  				int j1 = j;

  				this.scoreText = Integer.toString(j1);

  				for (int k1 = 0; k1 < this.scoreText.length(); ++k1) {
  					i = Integer.parseInt(new StringBuffer().append("").append(this.scoreText.charAt(k1)).toString());
  					// The clip opens a 7x9 window, and the digit strip is shifted left by digit*7.
  					// For digit 3 the image sits at x-21, so strip columns 21 to 27 show.
  					GameCanvas.graphics.setClip(i2, l, 7, 9);
  					GameCanvas.graphics.drawImage(GameCanvas.crowdImage, i2 - i * 7, l, 20);
  					// Digits are placed 24 px apart.
  					i2 += 24;
  				}
  			}
            drawNumber(this.score, this.scoreX2, this.scoreY);

  			// Draws one marker for each round already completed.
  			for (int l1 = 0; l1 < this.roundIndex - 1; ++l1) {
  				GameCanvas.graphics.setClip(this.digitX + l1 * this.digitSpacing, this.digitY, this.clipW2, this.clipH);
  				GameCanvas.graphics.drawImage(GameCanvas.bowlerImage, this.digitX + l1 * this.digitSpacing, this.digitY, 20);
  			}

  			// After a wrong answer in rounds 1 to 4, the current round's marker is drawn with the
  			// strip shifted 17 px, so a different part of bowlerImage shows.
  			if ((this.answerState == 2) && (this.roundIndex < 5)) {
  				int l1 = this.roundIndex - 1;
  				GameCanvas.graphics.setClip(this.digitX + l1 * this.digitSpacing, this.digitY, this.clipW2, this.clipH);
  				GameCanvas.graphics.drawImage(GameCanvas.bowlerImage, this.digitX + l1 * this.digitSpacing - 17, this.digitY, 20);
  			}

  			GameCanvas.graphics.translate(-this.cellSize, -this.cellMargin);
  			// Restores the full 240x320 clip. Without this, later drawing would stay clipped to
  			// the last marker or digit cell.
  			GameCanvas.graphics.setClip(0, 0, 240, 320);
  		} else {
              GameData gameData = this;
            gameData.tickCount++;

            // Steps advance only on every second call, so each flash step lasts two frames.
            if (this.tickCount % 2 == 0) {
              gameData = this;
              gameData.animStep++;
              gameData = this;
              gameData.opponentStep++;

              // The position is saved before the sprite is parked at x = -100, so the flash is
              // drawn where the sprite stood.
              if (this.animStep > 0) {
                this.savedX = this.playerSprite.posX;
                this.savedY = this.playerSprite.posY;
                this.playerSprite.posX = -100;
                this.prevShapeX = this.fielderSlot;
                this.prevShapeY = this.fielderSlotAlt;
                resetFielders();
              }

              if (this.opponentStep > 0) {
                this.opponentSavedX = this.bowler.posX;
                this.opponentSavedY = this.bowler.posY;
                this.bowler.posX = -100;
              }

              // After step 5 the counters reset and control passes to renderState 23 and
              // sceneState 3. The return comes before any translate, so there is nothing to undo.
              if (this.animStep > 5) {
                this.animStep = 0;
                this.opponentStep = 0;
                this.tickCount = 0;
                this.ballSprite.renderState = 23;
                this.sceneState = 3;
                return;
              }
            }
  				// Step 0 flashes on the live sprite. Steps 3 to 5 draw nothing for the player.
  				if (this.animStep == 0) {
  					GameCanvas.graphics.drawImage(GameCanvas.singleFlash, this.playerSprite.posX - 5, this.playerSprite.posY, 20);
  				} else if (this.animStep == 1) {
  					GameCanvas.graphics.drawImage(GameCanvas.flashSmall, this.savedX + 6, 
  							this.savedY, 20);
  					GameCanvas.graphics.drawImage(GameCanvas.flashSmall, this.savedX + 37, 
  							this.savedY + 29, 20);
  					GameCanvas.graphics.drawImage(GameCanvas.flashSmall, this.savedX, 
  							this.savedY + 39, 20);
  				} else if (this.animStep == 2) {
                    int l = this.savedY;
                    GameCanvas.graphics.drawImage(GameCanvas.flashLarge, this.savedX + 5, l, 20);
                    GameCanvas.graphics.drawImage(GameCanvas.flashLarge, this.savedX + 49, l, 20);
                    GameCanvas.graphics.drawImage(GameCanvas.flashLarge, this.savedX, this.savedY, 20);
                }
  				// Only the opponent's flashes use cell coordinates. The player's flashes above are
  				// drawn in screen coordinates.
  				GameCanvas.graphics.translate(this.cellSize, this.cellMargin);
  				if (this.opponentStep == 0) {
                    GameCanvas.graphics.drawImage(GameCanvas.singleFlash, this.bowler.posX - 5, this.bowler.posY, 20);
                } else if (this.opponentStep == 1) {
                    int l = this.opponentSavedX + 22;
                    GameCanvas.graphics.drawImage(GameCanvas.flashSmall, this.opponentSavedX, this.opponentSavedY + 11, 20);
                    GameCanvas.graphics.drawImage(GameCanvas.flashSmall, l, this.opponentSavedY, 20);
                } else if (this.opponentStep == 2) {
                    GameCanvas.graphics.drawImage(GameCanvas.flashLarge, this.opponentSavedX, this.opponentSavedY, 20);
                    GameCanvas.graphics.drawImage(GameCanvas.flashLarge, this.opponentSavedX + 31, this.opponentSavedY, 20);
                }
  				GameCanvas.graphics.translate(-this.cellSize, -this.cellMargin);
  	    }
    }
  }

  /**
   * Draws every digit of n except the last one from the digit strip.
   */
  private void drawNumber(int n, int mirroredX, int y) {

		// For 473 this draws 4 and 7. A single-digit n draws nothing.
		this.scoreText = Integer.toString(n);

		int c = 0;
		for (int x = 0; x < this.scoreText.length() - 1; ++x) {
			c = Integer.parseInt(new StringBuffer()
					.append("").append(
							this.scoreText.charAt(x))
					.toString());
			GameCanvas.graphics.setClip(mirroredX, y, 7, 9);
			GameCanvas.graphics.drawImage(GameCanvas.crowdImage, mirroredX - c * 7, y, 20);
			mirroredX += 24;
		}
  }

  private void nextRound()
  {
    this.target = GameCanvas.randomBetween(1, 9);
    this.roundStartMs = System.currentTimeMillis();
    this.elapsedTime2 = 0L;
    this.answerState = 100;
    // Appends the new digit. For example, 47 followed by target 3 becomes 473.
    this.score = (this.target + this.score * 10);
    this.roundIndex += 1;
    // Starting opponentStep at -1 keeps the opponent's flash one step behind the player's.
    if (this.roundIndex > 4) {
      this.animStep = 0;
      this.opponentStep = -1;
      this.tickCount = 0; }  }  private void setAnswer(int value) {
    // Both outcomes reload answerTimer to 30, so each digit press restarts the countdown.
    if (this.target == value) {
      this.answerTimer = 30;
      this.answerState = 1;
    } else {
      this.answerTimer = 30;
      this.answerState = 2;
    }
  }

  // Checks a digit key against the target digit; the game ends once the answer timer runs out.
  private void handleDigitKey(int keyCode) {
    // Key codes 48 to 57 are the numeric keys '0' to '9'. Any other key leaves answerState as it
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

    // A correct answer before round five starts the next round at once and skips the countdown.
    if ((this.answerState == 1) && (this.roundIndex < 5))
    {
      nextRound();
      return;
    }

    // A digit press sets the timer to 30 and this step takes it to 29. It therefore drops below
    // zero only after 30 further calls with no new digit.
    this.answerTimer -= 1;
    if (this.answerTimer < 0) {
      this.playerSprite.unloadFielders();
      // playMode 4 sends the next key presses to case 4 of handleKeyPress.
      exitReason = 1;
      playMode = 4;
      levelI = 1;
      GameCanvas.paused = false;
      GameCanvas.loadTextArray.resume();
      this.fadeValue = 240;
    }
  }

  final void handleKeyPress(int keyCode)
  {
    switch (playMode)
    {
    case 1:
      // Keys are ignored until loading reaches step 10.
      if (GameCanvas.loadStep < 10) break;
      if ((keyCode == GameCanvas.keySelect) || (keyCode == GameCanvas.keyAction)) {
        resetSelection();
        // ballType 0 and 4 both start with startNewInning. ballType 3 sets misses to 1 before
        // startOver.
        if (ballType == 0) {
          startNewInning();
        } else if (ballType == 1) {
          restartGame();
        } else if (ballType == 4) {
          startNewInning();
        } else if (ballType == 2) {
          startNewOver();
        } else if (ballType == 3) {
          this.misses = 1;
          startOver();
        } else if (ballType == 5) {
          resetRound();
        } else if (ballType == 6) {
          initGame();
        } 
      } else {
        // Scrolling is kept within 0 to pageCount-1. The break inside the if leaves the switch.
        if ((keyCode == GameCanvas.keyUp) || (keyCode == 50)) {
          if (GameCanvas.pageIndex <= 0) break;
          GameCanvas.pageIndex -= 1; break;
          
        }

        if (((keyCode == GameCanvas.keyDown) || (keyCode == 56)) && (GameCanvas.pageIndex < 
          GameCanvas.pageCount - 1)) {
        	GameCanvas.pageIndex += 1;
        }
      }
      break;
    case 2:
      // ballType 0 and 4 go through handleMoveKey. The ballType 1 block below differs from it in
      // three ways: it calls resetSelection before switching sides, requires bowler.state != 1 to
      // score, and blocks left and right in renderStates 19 and 23.
      if (ballType == 0) {
        handleMoveKey(keyCode);
      } else if (ballType == 1) {
          // During the digit round every key goes to handleDigitKey.
          if (this.ballSprite.renderState == 27) {
            handleDigitKey(keyCode);

            return;
          }

          if ((keyCode == GameCanvas.keySelect) || (keyCode == 53)) {
            // Select does nothing in renderStates 27, 19, 23, 22 and 21.
            if ((this.ballSprite.renderState == 27) || (this.ballSprite.renderState == 19) || (this.ballSprite.renderState == 23) || (this.ballSprite.renderState == 22) || (this.ballSprite.renderState == 21)) {
              return;
            }
            // Select is also ignored while nextState is not 100 and ballCount equals baseOffsetA.
            if ((this.nextState != 100) && (this.ballCount == this.baseOffsetA)) {
              return;
            }
            if (gameMode == 2) {
              // Sides switch once ballsInSpell reaches bestScore or comboCount reaches ballsLeft.
              // Otherwise gameMode is set back from count.
              if ((this.ballsInSpell == this.bestScore) || (this.comboCount == this.ballsLeft)) {
                resetSelection();
                switchSide();
                resetBallState();
                advanceArrow();
              } else {
                if (count == 0) {
                  gameMode = 0;
                } else if (count == 1) {
                  gameMode = 1;
                }
                resetBallState();
              }
            }
            else {
              if ((count == 0) && (this.ballCount == 0)) {
                if ((bonusCount == 100) && (this.nextState == 100) && (this.bowler.state != 1)) {
                  this.hitTotal += 1;
                  this.ballsInSpell += 1;
                  countRound();
                  this.ballCount = this.baseOffsetB;
                }
                this.bowler.frameStep = 0;
                this.bowler.renderState = 6;
              }
              else if (gameMode == 1) {
                if (this.playerSprite.renderState == 0) {
                  this.playerSprite.frameStep = 0;
                }
                this.playerSprite.animSet = 0;
                this.playerSprite.renderState = 1;
              }
            }
          } else if ((keyCode == GameCanvas.keyUp) || (keyCode == 50) || (keyCode == GameCanvas.keyDown) || (keyCode == 56)) {
            return;
          } else if ((keyCode == GameCanvas.keyRight) || (keyCode == 54)) {
            if ((this.ballSprite.renderState == 19) || (this.ballSprite.renderState == 23)) {
              return;
            }
            if (gameMode == 1) {
              // Each press moves the sprite 1 px, kept within bounds and altX.
              this.keyHold = 6;
              if (this.playerSprite.posX >= this.playerSprite.altX) {
                return;
              }
              this.playerSprite.posX += 1;
            }
          }
          else if ((keyCode == GameCanvas.keyLeft) || (keyCode == 52)) {
            if ((this.ballSprite.renderState == 19) || (this.ballSprite.renderState == 23)) {
              return;
            }
            if (gameMode == 1) {
              this.keyHold = 4;
              if (this.playerSprite.posX <= this.playerSprite.bounds) {
                return;
              }
              this.playerSprite.posX -= 1;
            }
          }
        }
        else if (ballType == 2) {
          if ((keyCode == GameCanvas.keySelect) || (keyCode == 53)) {
            if (gameMode == 2) {
              if ((this.ballsInSpell == this.bestScore) || (this.comboCount == this.ballsLeft)) {
                switchSide();
                resetBallState();
                advanceArrow();
              } else {
                resetBallState();
              }
            }
            else if (bonusCount == 100) {
              if ((this.nextState == 100) && (this.bowler.state != 1)) {
                this.hitTotal += 1;
                this.ballsInSpell += 1;
                // comboCount counts only hits made while arrowState is 0. Setting bowler.state to
                // 1 blocks another hit here until it changes.
                if (this.arrowState == 0) {
                  this.comboCount += 1;
                }
                this.ballCount = this.baseOffsetB;
                this.bowler.state = 1;
                this.bowler.frameStep = 0;
                this.bowler.renderState = 6;
              }
            }
          }
        } else if (ballType == 3) {
          if ((keyCode == GameCanvas.keySelect) || (keyCode == 53)) {
            if ((this.ballSprite.renderState == 27) || (this.ballSprite.renderState == 19) || (this.ballSprite.renderState == 23) || (this.ballSprite.renderState == 22) || (this.ballSprite.renderState == 21)) {
              return;
            }
            if ((this.nextState != 100) && (this.ballCount == this.baseOffsetA)) {
              return;
            }
            if (gameMode == 2) {
              // This path passes misses = 2 to startOver. Starting from the menu passes 1.
              this.misses = 2;
              startOver();
            }
            else if ((count == 0) && (this.ballCount == 0)) {
              if ((bonusCount == 100) && (this.nextState == 100)) {
                this.hitTotal += 1;
                this.ballsInSpell += 1;
                countRound();
                this.ballCount = this.baseOffsetB;
              }
              this.bowler.frameStep = 0;
              this.bowler.renderState = 6;
            }
            else if (gameMode == 1) {
              if (this.playerSprite.renderState == 0) {
                this.playerSprite.frameStep = 0;
              }
              this.playerSprite.animSet = 0;
              this.playerSprite.renderState = 1;
            }
          }
          else if ((keyCode == GameCanvas.keyUp) || (keyCode == 50) || (keyCode == GameCanvas.keyDown) || (keyCode == 56)) {
            return;
          } else if ((keyCode == GameCanvas.keyRight) || (keyCode == 54)) {
            if (gameMode == 1) {
              this.keyHold = 6;
              if (this.playerSprite.posX >= this.playerSprite.altX) {
                return;
              }
              this.playerSprite.posX += 1;
            }
          }
          else if ((keyCode == GameCanvas.keyLeft) || (keyCode == 52)) {
            if (gameMode == 1) {
              this.keyHold = 4;
              if (this.playerSprite.posX <= this.playerSprite.bounds) {
                return;
              }
              this.playerSprite.posX -= 1;
            }
          }
        }
        else if (ballType == 4) {
          handleMoveKey(keyCode);
        }
        else if (ballType == 5) {
          if ((keyCode == GameCanvas.keySelect) || (keyCode == 53)) {
            // Select commits only when playerSprite.state is 4, drawState is 2 and renderState is
            // 75. Setting bonusDone to 1 then freezes the grid below.
            if ((this.playerSprite.state == 4) && (this.drawState == 2) && (this.ballSprite.renderState == 75))
            {
              ballState = 1;
              this.bonusDone = 1;
              this.playerSprite.state = 3;
              this.playerSprite.frameStep = 0;
              this.playerSprite.renderState = 3; }  } else if ((keyCode == GameCanvas.keyUp) || (keyCode == 50)) {
            // Moves within the 2x2 combo grid. A press toward an edge leaves combo unchanged.
            if ((this.ballSprite.renderState == 75) && (this.bonusDone != 1)) {
              if (combo == 1) {
                combo = 0;
              } else if (combo == 2) {
                combo = 3; }  } 
          } else if ((keyCode == GameCanvas.keyDown) || (keyCode == 56)) {
            if ((this.ballSprite.renderState == 75) && (this.bonusDone != 1)) {
              if (combo == 0) {
                combo = 1;
              } else if (combo == 3) {
                combo = 2; }  } 
          } else if ((keyCode == GameCanvas.keyRight) || (keyCode == 54)) {
            if ((this.ballSprite.renderState == 75) && (this.bonusDone != 1)) {
              if (combo == 0) {
                combo = 3;
              } else if (combo == 1) {
                combo = 2; }  } 
          } else if ((keyCode == GameCanvas.keyLeft) || (keyCode == 52)) {
            if ((this.ballSprite.renderState == 75) && (this.bonusDone != 1)) {
              if (combo == 3) {
                combo = 0;
              } else if (combo == 2) {
                combo = 1;
              }
            }
          }
        } else if (ballType == 6) {
          if ((keyCode == GameCanvas.keySelect) || (keyCode == 53)) {
            ballState = 1;
          } else if ((keyCode == GameCanvas.keyUp) || (keyCode == 50)) {
            this.inputMode = 2;
          } else if ((keyCode == GameCanvas.keyDown) || (keyCode == 56)) {
            this.inputMode = 3;
          } else if ((keyCode == GameCanvas.keyRight) || (keyCode == 54)) {
            this.inputMode = 0;
          } else if ((keyCode == GameCanvas.keyLeft) || (keyCode == 52)) {
            this.inputMode = 1; 
          } 
        }
        break;
      case 3:
        if (keyCode == GameCanvas.keyAction) {
          GameCanvas.paused = false;
          GameCanvas.loadTextArray.resume();
        }
        else if (keyCode == GameCanvas.keyBack) {
          // A recordCount of 0 or a non-numeric last recordWins entry throws, and the catch opens
          // the same menu.
          try {
            int questionsLeft = 0;
            if (questionsLeft >= Integer.parseInt(GameCanvas.recordWins[(GameCanvas.recordCount - 
              1)])) {
              GameCanvas.menuLabels = null;
              playMode = 6;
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
          GameCanvas.paused = false;
          GameCanvas.loadTextArray.resume();
        }
        break;
      case 4:
        if (keyCode == GameCanvas.keyAction) {
          GameCanvas.resetMenu();
          clearStats();
          GameCanvas.inGameArrow();
          GameCanvas.paused = false;
          GameCanvas.loadTextArray.resume();
        }
        else if (keyCode == GameCanvas.keyBack) {
          GameCanvas.resetMenu();
          clearStats();
          GameCanvas.paused = false;
          GameCanvas.loadTextArray.resume();
          GameCanvas.goToAchievements();
        }
        break;
      case 5:
        if ((keyCode != GameCanvas.keySelect) && (keyCode == GameCanvas.keyAction));
        break;
      case 6:
        if (keyCode == GameCanvas.keyAction) {
          GameCanvas.menuLabels = null;
          GameCanvas.nameInput = "";
          GameCanvas.screenState = 11;
        }
        else if (keyCode == GameCanvas.keyBack) {
          GameCanvas.menuLabels = null;
          GameCanvas.menuIndex = 0;
          GameCanvas.screenState = 3;
        }
        break;
      case 7:
        // Each press moves ballType along 2, 3, 5, 4, 6, and 6 goes to the main menu. Setting
        // loadStep to 0 and playMode to 1 makes case 1 wait for loading again.
        if (keyCode == GameCanvas.keyAction) {
          GameCanvas.resetMenu();
          resetSelection();
          clearStats();
          if (ballType == 0) {
            scoreFirstInning();
            startNewInning();
            resetGlobals();
          } else if (ballType == 1) {
            GameCanvas.inGameArrow();
          } else if (ballType == 2) {
            ballType = 3;
            GameCanvas.loadStep = 0;
            GameCanvas.screenState = 4;
            playMode = 1;
            GameCanvas.menuLabels = null;
            GameCanvas.loadStep = 0;
            GameCanvas.pageIndex = 0;
          } else if (ballType == 3) {
            ballType = 5;
            GameCanvas.loadStep = 0;
            GameCanvas.screenState = 4;
            playMode = 1;
            GameCanvas.menuLabels = null;
            GameCanvas.loadStep = 0;
            GameCanvas.pageIndex = 0;
          } else if (ballType == 4) {
            ballType = 6;
            GameCanvas.loadStep = 0;
            GameCanvas.screenState = 4;
            playMode = 1;
            GameCanvas.menuLabels = null;
            GameCanvas.loadStep = 0;
            GameCanvas.pageIndex = 0;
          } else if (ballType == 5) {
            ballType = 4;
            GameCanvas.loadStep = 0;
            GameCanvas.screenState = 4;
            playMode = 1;
            GameCanvas.menuLabels = null;
            GameCanvas.loadStep = 0;
            GameCanvas.pageIndex = 0;
            selectedPlayer = referenceFlag;
          } else if (ballType == 6) {
            ballType = 6;
            GameCanvas.goToMainMenu();
          }
          GameCanvas.paused = false;
          GameCanvas.loadTextArray.resume();
        } else if (keyCode == GameCanvas.keyBack) {
          GameCanvas.resetMenu();
          clearStats();
          // restartGame runs before navigating away, whatever ballType is.
          restartGame();
          if (ballType == 0) {
            GameCanvas.goToMainMenu();
          } else if (ballType == 1) {
            GameCanvas.goToAchievements();
          } else {
            GameCanvas.showBall();
          }
          GameCanvas.paused = false;
          GameCanvas.loadTextArray.resume();
        }
        break;
      case 8:
        // Replays the same ballType and sets playMode 2 directly, skipping the loading gate of
        // case 1. Unlike case 1, ballType 5 sets misses to 1 here.
        if (keyCode == GameCanvas.keyAction) {
          GameCanvas.resetMenu();
          resetSelection();
          clearStats();
          if (ballType == 0) {
            startNewInning();
            resetGlobals();
          } else if (ballType == 1) {
            GameCanvas.inGameArrow();
          } else if (ballType == 2) {
            startNewOver(); playMode = 2;
          } else if (ballType == 3) {
            this.misses = 1;
            startOver(); playMode = 2;
          } else if (ballType == 4) {
            startNewInning(); playMode = 2;
          } else if (ballType == 5) {
            this.misses = 1;
            resetRound(); playMode = 2;
          } else if (ballType == 6) {
            initGame(); playMode = 2;
          } 
          GameCanvas.paused = false;
          GameCanvas.loadTextArray.resume();
        } else if (keyCode == GameCanvas.keyBack) {
          GameCanvas.resetMenu();
          clearStats();
          if (ballType == 0) {
            GameCanvas.goToMainMenu();
          } else if (ballType == 1) {
            GameCanvas.goToAchievements();
          } else {
            GameCanvas.showBall();
          }
          GameCanvas.paused = false;
          GameCanvas.loadTextArray.resume();
        }
        break;
      default:
        return;
      }
  }

  final void handleKeyRelease(int keyCode)
  {
    // Any release sets inputMode to 4. Only left and right clear keyHold.
    this.inputMode = 4;

    if ((keyCode == GameCanvas.keyRight) || (keyCode == 54) || (keyCode == GameCanvas.keyLeft) || (keyCode == 52))
    {
      this.keyHold = 100;
    }
  }

  /**
   * Select and movement handling shared by ballType 0 and 4. Up and down are ignored, and left and
   * right move the sprite only in gameMode 1.
   */
  private void handleMoveKey(int keyCode)
  {
    if ((keyCode == GameCanvas.keySelect) || (keyCode == 53)) {
      if ((this.ballSprite.renderState == 27) || (this.ballSprite.renderState == 19) || (this.ballSprite.renderState == 23) || (this.ballSprite.renderState == 22) || (this.ballSprite.renderState == 21)) {
        return;
      }
      if ((this.nextState != 100) && (this.ballCount == this.baseOffsetA)) {
        return;
      }
      if (gameMode == 2) {
        if ((this.ballsInSpell == this.bestScore) || (this.comboCount == this.ballsLeft)) {
          switchSide();
          resetBallState();
          advanceArrow();
        } else {
          if (count == 0) {
            gameMode = 0;
          } else if (count == 1) {
            gameMode = 1;
          }
          resetBallState();
        }
      }
      else {
        if ((count == 0) && (this.ballCount == 0)) {
          if ((bonusCount == 100) && (this.nextState == 100)) {
            this.hitTotal += 1;
            this.ballsInSpell += 1;
            countRound();
            this.ballCount = this.baseOffsetB;
          }
          this.bowler.frameStep = 0;
          this.bowler.renderState = 6;
        }
        else if (gameMode == 1) {
          if (this.playerSprite.renderState == 0) {
            this.playerSprite.frameStep = 0;
          }
          this.playerSprite.animSet = 0;
          this.playerSprite.renderState = 1;
        }
      }
    } else if ((keyCode == GameCanvas.keyUp) || (keyCode == 50) || (keyCode == GameCanvas.keyDown) || (keyCode == 56)) {
      return;
    }
    else if ((keyCode == GameCanvas.keyRight) || (keyCode == 54)) {
      if (gameMode == 1) {
        this.keyHold = 6;
        if (this.playerSprite.posX >= this.playerSprite.altX) {
          return;
        }
        this.playerSprite.posX += 1;
      }
    }
    else if ((keyCode == GameCanvas.keyLeft) || (keyCode == 52)) {
      if (gameMode == 1) {
        this.keyHold = 4;
        if (this.playerSprite.posX <= this.playerSprite.bounds) {
          return;
        }
        this.playerSprite.posX -= 1;
      }
    }
  }
}
