/*
 * Animates and draws multi-piece sprites whose images are cut from palette-indexed raw sheets into
 * one static table of 130 image slots shared by every instance. The first constructor reads three
 * coordinate tables: clip rectangles per sheet group, per-frame piece lists for each animation
 * set, and the frame lists that make up each sequence. Load and unload methods fill or clear fixed
 * slot ranges for the chosen batsmen, bowlers, fielders and other figures, guided by
 * GameData.selectedPlayer and GameData.ballerChoice, and a sheet has to be loaded before any draw
 * reads its slots. Each update method advances frameStep inside renderState once a frame's delay
 * has passed, and at set frames it may change renderState, state or GameData fields. The matching
 * draw method then renders the pieces of the current frame through GameCanvas.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Instances share the static image slots and coordinate tables, so each object keeps only its own
 * position, sequence, frame step, timer, counters and hit box.
 */
public final class PlayerSprite {
    /**
     * Index into frameSequences naming the sequence being played. The update methods test it
     * against fixed numbers such as 0-4, 28 and 29 in updateRenderState, or 9-18, 25 and 26 in
     * updateFielderAnimation.
     */
    int renderState;
    /**
     * Hit box that updateRenderState places on frames 2 and 3 of sequence 1. Its starting size of
     * 25x8 matches the frame 2 box.
     */
    BoundingBox bounds = new BoundingBox(0, 0, 25, 8);
    /**
     * Slot whose image width drawOverlay mirrors fielder pieces about. It is set to 31 each time
     * mirroring is used.
     */
    private int pivotIndex;
    /**
     * clipCoords[group] holds four ints per frame: x, y, width and height inside the sheet. The
     * group number is the clipID that loadSpriteSheet receives, such as 0 for batsman sheets, 2
     * for bowler sheets and 4 for fielder sheets.
     */
    private static int[][] clipCoords;
    /**
     * animCoords[set][frame] starts with an x offset, a y offset and a display delay in
     * milliseconds, and then holds five ints per piece: part group, index inside that group, x, y
     * and transform.
     */
    private static int[][][] animCoords;
    /**
     * frameSequences[sequence] lists frame numbers into animCoords[animSet]. frameStep indexes
     * this list, so it has to stay below the list length.
     */
    private static int[][] frameSequences;
    /**
     * Horizontal limits around spawnX: 106 = 114 - 8 and 122 = 114 + 8.
     */
    int maxPosX = 122;
    int minPosX = 106;
    /**
     * posX and posY are the draw origin for every piece and the base of the hit box. spawnX and
     * spawnY are the point that reset() restores.
     */
    int posX, posY, spawnX = 114, spawnY = 65;
    /**
     * Millisecond timestamp at which the current frame started. A value of 0 means not started,
     * and the next update call then stamps the current time.
     */
    private long lastFrameTime;
    /**
     * Position inside frameSequences[renderState]. It is a signed byte, so steps past 127 cannot
     * be reached.
     */
    byte frameStep;
    // First image slot of each sprite part group
    private static int[] partOffsets = {0, 15, 19, 22, 23, 55, 60, 65, 75, 90, 105, 120, 123, 126};
    /**
     * Static, so loading or clearing from any instance affects every instance. Layout used by the
     * loaders: 0 first batsman, 15 batting effects, 19 first bowler, 22 ball, 23/31/39/47 four
     * fielders of 8 slots each, 55 loadPeon, 60 loadFunnyFace, 65 loadBoss, 75/90/105 the other
     * batsman sheets, and 120/123/126 the other bowler sheets. A slot stays null until its sheet
     * is decoded.
     */
    private static Image[] images = new Image[130];
    /**
     * Selects the first index of animCoords. Draws happen only for specific sets: 0 in drawFrame
     * and drawPlayerFrame, 1 in drawBowlerFrame, 3 in drawFielderFrame, and 4 to 6 in drawOverlay.
     */
    byte animSet;
    /**
     * idleCounter counts steps spent in idle sequence 9 or 14, and loopCounter counts finished
     * passes of sequence 13 or 18. Each goes back to 0 when its count triggers a switch.
     */
    private int idleCounter, loopCounter;
    /**
     * Gameplay state shared with the update methods: sequences 28 and 29 set it to 4 when they
     * end, a value of 3 triggers the switch to sequence 29, and updateBowlerState writes 0 and 2.
     */
    int state;
    /**
     * Reads all three coordinate tables into the static fields, replacing any tables read by an
     * earlier instance. A read that fails leaves its table null, and the first update or draw that
     * indexes that table then throws a NullPointerException.
     */
    public PlayerSprite(int x, int y, int renderState) {
        posX = x; posY = y;
        this.renderState = renderState;
        clipCoords = readClippingCoords("/Cordinates/imgClippingCoord");
        animCoords = readAnimationCoords("/Cordinates/animationCoord");
        frameSequences = readFrameSequences("/Cordinates/frameSequence");
    }
    /**
     * Sets only the position and sequence. It depends on the coordinate tables that the other
     * constructor has already read into the static fields.
     */
    public PlayerSprite(int x, int y, int imgId, int renderState) {
        posX = x; posY = y;
        this.renderState = renderState; }
    /**
     * Puts the sprite back at (spawnX, spawnY) on frame 0 of sequence 0.
     */
    final void reset() { posX = spawnX; posY = spawnY; frameStep = 0; renderState = 0; }
    /**
     * Game mode 5 decodes the sheet at slot 105, and mode 6 the sheet at slot 75. Any other mode
     * loads nothing. Both use clip group 0, the same cut as the first batsman sheet at slot 0.
     */
    final void loadSelectedBatsman() {
        if (GameData.gameMode == 5)
            loadSpriteSheet(105, 0, "/batWomen2PalRaw/rawFile", "/batWomen2PalRaw/palFile");
        if (GameData.gameMode == 6)
            loadSpriteSheet(75, 0, "/batsman2PalRaw/rawFile", "/batsman2PalRaw/palFile");
    }
    /**
     * unloadPeon, unloadBoss, unloadFielders, unloadBatsmen and unloadBallers clear their slots and
     * then ask for garbage collection, so the bitmaps can be freed before the next sheet is decoded.
     */
    static void unloadPeon() {
        // All five slots 55-59 are cleared without stopping at a null slot, unlike the batsman and
        // bowler clearing loops.
        for (int i = 55; i < 60; i++) {
            images[i] = null;
        }
        System.out.println("peon image is get unloaded");
        System.gc(); }
    static void unloadBoss() {
        // Clears the ten slots from 65 reserved for the sheet that loadBoss writes from slot 65.
        for (int i = 65; i < 75; i++) {
            images[i] = null;
        }
        System.out.println("boss image is get unloaded");
        System.gc(); }
    /**
     * Makes room and then decodes two batsman sheets: the one for GameData.selectedPlayer and the
     * one for GameData.ballerChoice. Both IDs map the same way, 1 to slot 0, 2 to 75, 3 to 90 and
     * 4 to 105, and drawFrame relies on this mapping. Example: selectedPlayer 3 with ballerChoice
     * 2 clears ranges 0 and 105 through unloadForGirl1Batsman, then decodes slot 90 and then slot
     * 75.
     */
    final void loadBatsmen() {
        // For player 1 the clearing is done inline. The ranges 75, 90 and 105 are cleared except
        // the one ballerChoice needs, and slot 0 is never cleared.
        if (GameData.selectedPlayer == 1) {
            if (GameData.ballerChoice == 1) {
                // Each clearing loop stops at the first null slot, so it frees only the filled run
                // at the start of a range. A range whose first slot is already null is left as it
                // is.
                for (int i = 75; i < 90; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
                for (int i = 90; i < 105; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
                for (int i = 105; i < 120; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
            } else if (GameData.ballerChoice == 2) {
                for (int i = 90; i < 105; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
                for (int i = 105; i < 120; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
            } else if (GameData.ballerChoice == 3) {
                for (int i = 75; i < 90; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
                for (int i = 105; i < 120; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
            } else if (GameData.ballerChoice == 4) {
                for (int i = 75; i < 90; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
                for (int i = 90; i < 105; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
            }
            System.out.println("man -1 is loaded::" + "MAN1_BATSMAN::" + images[0] + "::MAN2_BATSMAN::" + images[75] + "::GIRL1_BATSWOMAN::" + images[90] + "::GIRL2_BATSWOMAN::" + images[105]);
            // Slot 0 is not cleared above, so decoding it here overwrites whatever it held.
            loadSpriteSheet(0, 0, "/batsman1PalRaw/rawFile", "/batsman1PalRaw/palFile");
        } else if (GameData.selectedPlayer == 2) {
            // For players 2-4 a helper picks which ranges to clear, and then the player's own
            // sheet is decoded.
            unloadForSecondBatsman();
            loadSpriteSheet(75, 0, "/batsman2PalRaw/rawFile", "/batsman2PalRaw/palFile");
        } else if (GameData.selectedPlayer == 3) {
            unloadForGirl1Batsman();
            loadSpriteSheet(90, 0, "/batWomen1PalRaw/rawFile", "/batWomen1PalRaw/palFile");
        } else if (GameData.selectedPlayer == 4) {
            unloadForGirl2Batsman();
            loadSpriteSheet(105, 0, "/batWomen2PalRaw/rawFile", "/batWomen2PalRaw/palFile");
        } if (GameData.ballerChoice == 1) {
            loadSpriteSheet(0, 0, "/batsman1PalRaw/rawFile", "/batsman1PalRaw/palFile");
        } else if (GameData.ballerChoice == 2) {
            loadSpriteSheet(75, 0, "/batsman2PalRaw/rawFile", "/batsman2PalRaw/palFile");
        } else if (GameData.ballerChoice == 3) {
            loadSpriteSheet(90, 0, "/batWomen1PalRaw/rawFile", "/batWomen1PalRaw/palFile");
        } else if (GameData.ballerChoice == 4) {
            loadSpriteSheet(105, 0, "/batWomen2PalRaw/rawFile", "/batWomen2PalRaw/palFile");
        }
        System.out.println("after loading of both players ::" + "MAN1_BATSMAN::" + images[0] + "::MAN2_BATSMAN::" + images[75] + "::GIRL1_BATSWOMAN::" + images[90] + "::GIRL2_BATSWOMAN::" + images[105]);
    }
    /**
     * Same pattern as loadBatsmen for the bowler sheets, all cut with clip group 2. ballerChoice
     * and selectedPlayer each map 1 to slot 19, 2 to 120, 3 to 123 and 4 to 126, and both sheets
     * end up decoded.
     */
    final void loadBallers() {
        if (GameData.ballerChoice == 1) {
            if (GameData.ballerChoice == 1) {
                // With ballerChoice 1, the ranges 120, 123 and 126 are cleared before slot 19 is
                // decoded.
                for (int i = 120; i < 123; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
                for (int i = 123; i < 126; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
                for (int i = 126; i < 129; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
            } else if (GameData.ballerChoice == 2) {
                for (int i = 123; i < 126; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
                for (int i = 126; i < 129; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
            } else if (GameData.ballerChoice == 3) {
                for (int i = 120; i < 123; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
                for (int i = 126; i < 129; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
            } else if (GameData.ballerChoice == 4) {
                for (int i = 120; i < 123; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
                for (int i = 123; i < 126; i++) {
                    if (images[i] != null) {
                        images[i] = null;
                    } else {
                        break;
                    }
                }
            }
            System.out.println("man -1 baller is loaded::" + "MAN1_BALLER::" + images[19] + "::MAN2_BALLER::" + images[120] + "::GIRL1_BALLER::" + images[123] + "::GIRL2_BALLER::" + images[126]);
            // Slot 19 is decoded here for ballerChoice 1, and it may be decoded again below when
            // selectedPlayer is also 1.
            loadSpriteSheet(19, 2, "/ballerMan_1PalRaw/rawFile", "/ballerMan_1PalRaw/palFile");
        } if (GameData.ballerChoice == 2) {
            unloadForSecondBaller();
            loadSpriteSheet(120, 2, "/ballerMan_2PalRaw/rawFile", "/ballerMan_2PalRaw/palFile");
        } if (GameData.ballerChoice == 3) {
            unloadForGirl1Baller();
            loadSpriteSheet(123, 2, "/ballerGirl_1PalRaw/rawFile", "/ballerGirl_1PalRaw/palFile");
        } if (GameData.ballerChoice == 4) {
            unloadForGirl2Baller();
            loadSpriteSheet(126, 2, "/ballerGirl_2PalRaw/rawFile", "/ballerGirl_2PalRaw/palFile");
        }
        // The selectedPlayer sheet is decoded after the helpers run, so any range a helper just
        // cleared for that player is filled again.
        if (GameData.selectedPlayer == 1) {
            loadSpriteSheet(19, 2, "/ballerMan_1PalRaw/rawFile", "/ballerMan_1PalRaw/palFile");
        } if (GameData.selectedPlayer == 2) {
            loadSpriteSheet(120, 2, "/ballerMan_2PalRaw/rawFile", "/ballerMan_2PalRaw/palFile");
        } if (GameData.selectedPlayer == 3) {
            loadSpriteSheet(123, 2, "/ballerGirl_1PalRaw/rawFile", "/ballerGirl_1PalRaw/palFile");
        } if (GameData.selectedPlayer == 4) {
            loadSpriteSheet(126, 2, "/ballerGirl_2PalRaw/rawFile", "/ballerGirl_2PalRaw/palFile");
        }
        System.out.println("both baller image loaded::" + "MAN1_BALLER::" + images[19] + "::MAN2_BALLER::" + images[120] + "::GIRL1_BALLER::" + images[123] + "::GIRL2_BALLER::" + images[126]);
    }
    /**
     * Each fielder sheet is cut with clip group 4 into its own 8-slot block: 23, 31, 39 and 47 for
     * the first, second, third and fourth fielder. drawFielderFrame reaches these blocks by adding
     * 8 per fielder index.
     */
    final void loadFielderFirst() { loadSpriteSheet(23, 4, "/fielderFirstPalRaw/rawFile", "/fielderFirstPalRaw/palFile"); }
    final void loadFielderSecond() { loadSpriteSheet(31, 4, "/fielderSecoundPalRaw/rawFile", "/fielderSecoundPalRaw/palFile"); }
    final void loadFielderForth() { loadSpriteSheet(47, 4, "/fielderForthPalRaw/rawFile", "/fielderForthPalRaw/palFile"); }
    final void loadFielderThird() { loadSpriteSheet(39, 4, "/fielderThirdPalRaw/rawFile", "/fielderThirdPalRaw/palFile"); }
    /**
     * These three sheets each use their own clip group: 6 at slot 60, 7 at slot 65 and 5 at slot
     * 55.
     */
    final void loadFunnyFace() { loadSpriteSheet(60, 6, "/funny_face/rawFile", "/funny_face/palFile"); }
    final void loadBoss() { loadSpriteSheet(65, 7, "/Boss/rawFile", "/Boss/palFile"); }
    final void loadPeon() { loadSpriteSheet(55, 5, "/PeonPalRaw/rawFile", "/PeonPalRaw/palFile"); }
    /**
     * Clears all 32 fielder slots 23-54 without stopping at nulls, then decodes the three batsman
     * sheets that do not belong to GameData.selectedPlayer. The selected player's own sheet is
     * neither cleared nor decoded here. A selectedPlayer outside 1-4 decodes nothing.
     */
    final void unloadFielders() {
        for (int i = 23; i < 55; i++) {
            images[i] = null;
        }
        System.out.println("All Fielder unloaded");
        System.gc();
        if (GameData.selectedPlayer == 1) {
            loadSpriteSheet(75, 0, "/batsman2PalRaw/rawFile", "/batsman2PalRaw/palFile");
            loadSpriteSheet(90, 0, "/batWomen1PalRaw/rawFile", "/batWomen1PalRaw/palFile");
            loadSpriteSheet(105, 0, "/batWomen2PalRaw/rawFile", "/batWomen2PalRaw/palFile");
        } else if (GameData.selectedPlayer == 2) {
            loadSpriteSheet(0, 0, "/batsman1PalRaw/rawFile", "/batsman1PalRaw/palFile");
            loadSpriteSheet(90, 0, "/batWomen1PalRaw/rawFile", "/batWomen1PalRaw/palFile");
            loadSpriteSheet(105, 0, "/batWomen2PalRaw/rawFile", "/batWomen2PalRaw/palFile");
        } else if (GameData.selectedPlayer == 3) {
            loadSpriteSheet(0, 0, "/batsman1PalRaw/rawFile", "/batsman1PalRaw/palFile");
            loadSpriteSheet(75, 0, "/batsman2PalRaw/rawFile", "/batsman2PalRaw/palFile");
            loadSpriteSheet(105, 0, "/batWomen2PalRaw/rawFile", "/batWomen2PalRaw/palFile");
        } else if (GameData.selectedPlayer == 4) {
            loadSpriteSheet(0, 0, "/batsman1PalRaw/rawFile", "/batsman1PalRaw/palFile");
            loadSpriteSheet(75, 0, "/batsman2PalRaw/rawFile", "/batsman2PalRaw/palFile");
            loadSpriteSheet(90, 0, "/batWomen1PalRaw/rawFile", "/batWomen1PalRaw/palFile");
        }
    }
    /**
     * Clears the filled run at the start of each batsman range: 0, 75, 90 and 105. Slots 15-74 in
     * between are not touched.
     */
    static void unloadBatsmen() {
        for (int i = 0; i < 15; i++) {
            if (images[i] != null) {
                images[i] = null;
            } else {
                break;
            }
        }
        for (int i = 75; i < 90; i++) {
            if (images[i] != null) {
                images[i] = null;
            } else {
                break;
            }
        }
        for (int i = 90; i < 105; i++) {
            if (images[i] != null) {
                images[i] = null;
            } else {
                break;
            }
        }
        for (int i = 105; i < 120; i++) {
            if (images[i] != null) {
                images[i] = null;
            } else {
                break;
            }
        }
        System.gc();
        System.out.println("unloaded all batsman images images " + "::MAN1_BATSMAN::" + images[0] + "::MAN2_BATSMAN::" + images[75] + "::GIRL1_BATSWOMAN::" + images[90] + "::GIRL2_BATSWOMAN::" + images[105]);
    }
    /**
     * Clears the filled run at the start of each bowler range: 19-21, 120-122, 123-125 and
     * 126-128. The ball at slot 22 is kept.
     */
    static void unloadBallers() {
        for (int i = 19; i < 22; i++) {
            if (images[i] != null) {
                images[i] = null;
            } else {
                break;
            }
        }
        for (int i = 120; i < 123; i++) {
            if (images[i] != null) {
                images[i] = null;
            } else {
                break;
            }
        }
        for (int i = 123; i < 126; i++) {
            if (images[i] != null) {
                images[i] = null;
            } else {
                break;
            }
        }
        for (int i = 126; i < 129; i++) {
            if (images[i] != null) {
                images[i] = null;
            } else {
                break;
            }
        }
        System.gc();
        System.out.println("unloaded all baller images images " + "::MAN1_BALLER::" + images[19] + "::MAN2_BALLER::" + images[120] + "::GIRL1_BALLER::" + images[123] + "::GIRL2_BALLER::" + images[126]);
    }
    /**
     * Called by loadBatsmen just before it decodes slot 75 and the ballerChoice sheet. Each
     * ballerChoice case clears a set of batsman ranges. A cleared range that loadBatsmen still
     * needs, such as 75 itself when ballerChoice is 4, is decoded again right afterwards.
     */
    static void unloadForSecondBatsman() {
        if (GameData.ballerChoice == 1) {
            for (int i = 90; i < 105; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 105; i < 120; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 2) {
            for (int i = 90; i < 105; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 105; i < 120; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 3) {
            for (int i = 0; i < 15; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 105; i < 120; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 4) {
            for (int i = 75; i < 90; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 90; i < 105; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        }
        System.out.println("man -2 is loaded::" + "MAN1_BATSMAN::" + images[0] + "::MAN2_BATSMAN::" + images[75] + "::GIRL1_BATSWOMAN::" + images[90] + "::GIRL2_BATSWOMAN::" + images[105]);
    }
    /**
     * Same role before slot 90 is decoded. With ballerChoice 1 it clears 75 and 105, keeping 0 and
     * 90. With ballerChoice 3 it clears 75, 90 and 105, and slot 90 is then decoded again.
     */
    private static void unloadForGirl1Batsman() {
        if (GameData.ballerChoice == 1) {
            for (int i = 75; i < 90; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 105; i < 120; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 2) {
            for (int i = 0; i < 15; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 105; i < 120; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 3) {
            for (int i = 75; i < 90; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 90; i < 105; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 105; i < 120; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 4) {
            for (int i = 0; i < 15; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 75; i < 90; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        }
        System.out.println("girl -1 is loaded::" + "MAN1_BATSMAN::" + images[0] + "::MAN2_BATSMAN::" + images[75] + "::GIRL1_BATSWOMAN::" + images[90] + "::GIRL2_BATSWOMAN::" + images[105]);
    }
    /**
     * Same role before slot 105 is decoded. With ballerChoice 1 it clears 75 and 90, keeping 0 and
     * 105. With ballerChoice 4 it clears 0, 75 and 90.
     */
    private static void unloadForGirl2Batsman() {
        if (GameData.ballerChoice == 1) {
            for (int i = 75; i < 90; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 90; i < 105; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 2) {
            for (int i = 0; i < 15; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 90; i < 105; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 3) {
            for (int i = 75; i < 90; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 0; i < 15; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 4) {
            for (int i = 0; i < 15; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 75; i < 90; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 90; i < 105; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        }
        System.out.println("girl -2 is loaded::" + "MAN1_BATSMAN::" + images[0] + "::MAN2_BATSMAN::" + images[75] + "::GIRL1_BATSWOMAN::" + images[90] + "::GIRL2_BATSWOMAN::" + images[105]);
    }
    /**
     * Called by loadBallers just before slot 120 is decoded. Each ballerChoice case clears some of
     * the bowler ranges, and loadBallers then refills the sheets it needs.
     */
    private static void unloadForSecondBaller() {
        if (GameData.ballerChoice == 1) {
            for (int i = 123; i < 126; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 126; i < 129; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 2) {
            for (int i = 123; i < 126; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 126; i < 129; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 3) {
            for (int i = 19; i < 22; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 126; i < 129; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 4) {
            for (int i = 120; i < 123; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            // One loop covers both the 123 and 126 ranges. Because it stops at the first null, a
            // null at 123 leaves 126-128 as they are.
            for (int i = 123; i < 129; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        }
        System.out.println("man -2 baller is loaded::" + "MAN1_BALLER::" + images[19] + "::MAN2_BALLER::" + images[120] + "::GIRL1_BALLER::" + images[123] + "::GIRL2_BALLER::" + images[126]);
    }
    /**
     * Same role before slot 123 is decoded. With ballerChoice 2 it clears 19 and 126, keeping 120
     * and 123. With ballerChoice 3 it clears 120, 123 and 126, and 123 is then decoded again.
     */
    private static void unloadForGirl1Baller() {
        if (GameData.ballerChoice == 1) {
            for (int i = 120; i < 123; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 126; i < 129; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 2) {
            for (int i = 19; i < 22; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 126; i < 129; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 3) {
            for (int i = 120; i < 123; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 123; i < 126; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 126; i < 129; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 4) {
            for (int i = 19; i < 22; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 120; i < 123; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        }
        System.out.println("girl -1 baller is loaded::" + "MAN1_BALLER::" + images[19] + "::MAN2_BALLER::" + images[120] + "::GIRL1_BALLER::" + images[123] + "::GIRL2_BALLER::" + images[126]);
    }
    /**
     * Same role before slot 126 is decoded. With ballerChoice 2 only 19-21 is cleared, so any
     * sheets already in 120, 123 and 126 stay.
     */
    private static void unloadForGirl2Baller() {
        if (GameData.ballerChoice == 1) {
            for (int i = 120; i < 123; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 123; i < 126; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 2) {
            for (int i = 19; i < 22; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 3) {
            for (int i = 120; i < 123; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 19; i < 22; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        } else if (GameData.ballerChoice == 4) {
            for (int i = 19; i < 22; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 120; i < 123; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
            for (int i = 123; i < 126; i++) {
                if (images[i] != null) {
                    images[i] = null;
                } else {
                    break;
                }
            }
        }
        System.out.println(
                "girl -2 baller is loaded::" + "MAN1_BALLER::" + images[19] + "::MAN2_BALLER::" + images[120] + "::GIRL1_BALLER::" + images[123] + "::GIRL2_BALLER::" + images[126]);
    }
    /**
     * Decodes the batting effects into the slots from 15 with clip group 1, and the ball into slot
     * 22 with clip group 3. None of the batsman or bowler unloads clear these slots.
     */
    public final void loadSfx() {
        loadSpriteSheet(15, 1, "/rawFileBattingSFX", "/palFileBattingSFX");
        loadSpriteSheet(22, 3, "/ballPalRaw/rawFile", "/ballPalRaw/palFile");
    }
    /**
     * Setting lastFrameTime to 0 makes the next update stamp the current time, so the delay of
     * frame 0 is counted from that call.
     */
    private void resetFrameTimer() { frameStep = 0; lastFrameTime = 0; }
    // Decodes a palette-indexed raw sheet and cuts it into the clipped frames of group clipID
    private static void loadSpriteSheet(int start, int clipID, String rawPath, String palPath) {
        try {
            // The leading slash makes the path absolute within the application's resources. A
            // missing resource gives a null stream, the first read then throws, and the catch
            // prints it while the slots keep their old contents.
            DataInputStream rawStream = new DataInputStream("".getClass().getResourceAsStream(rawPath));
            // The first byte gives how many size bytes follow: half of them form the row stride
            // and half the height, least significant byte first. At most 8 fit, since each buffer
            // holds 4 bytes.
            byte sizeByteCount = rawStream.readByte();
            byte[] stride = new byte[4], height = new byte[4];
            for (byte i = 0; i < sizeByteCount / 2; i++) { stride[i] = rawStream.readByte(); }
            // The height bytes are read only to move the stream past them, because the clip
            // rectangles alone decide what is cut.
            for (byte i = 0; i < sizeByteCount / 2; i++) { height[i] = rawStream.readByte(); }
            // Little-endian assembly, and high bytes that were not read stay 0. Example: a 2-byte
            // stride of 0x40 then 0x01 gives 0x0140 = 320 pixels per row.
            int strideValue = (stride[3]& 0xff)<<24 |
                    (stride[2]& 0xff)<<16 |
                    (stride[1]& 0xff)<< 8 |
                    (stride[0]& 0xff);
            // After the size bytes come a big-endian pixel count and then one palette index byte
            // per pixel.
            int pixelCount = rawStream.readInt();
            int[] indexData = new int[pixelCount];
            // readByte is signed, so indices 128-255 arrive negative. The & 0xFF in the lookup
            // below turns them back into 0-255.
            for (int i = 0; i < pixelCount; i++) { indexData[i] = rawStream.readByte(); }
            rawStream.close();
            DataInputStream palStream = new DataInputStream("".getClass().getResourceAsStream(palPath));
            // The palette file is a count followed by that many colour ints. They are used as ARGB
            // because createRGBImage below is told to process alpha.
            int paletteSize = palStream.readInt();
            int[] palette = new int[paletteSize];
            for (int i = 0; i < paletteSize; i++) { palette[i] = palStream.readInt(); }
            palStream.close();
            int[] color = new int[indexData.length];
            int pixel = 0;
            // The do-while writes color[0] before testing the length, so a pixel count of 0 throws
            // here and ends in the catch. Every index has to be below paletteSize, or the lookup
            // throws the same way.
            do { color[pixel] = palette[(indexData[pixel] & 0xFF)]; pixel++; } while (pixel < color.length);
            // Four ints per frame. For example, a group of 12 ints gives 3 frames, stored in slots
            // start, start+1 and start+2.
            int numFrames = clipCoords[clipID].length / 4;
            for (int i = 0, index = 0; i < numFrames; i++) {
                int x    = clipCoords[clipID][i* 4],
                        y    = clipCoords[clipID][i* 4 + 1],
                        width  = clipCoords[clipID][i* 4 + 2],
                        clipHeight = clipCoords[clipID][i* 4 + 3];
                int[] clippedColor = new int[width * clipHeight];
                for (int j = 0; j < clipHeight; j++) {
                    // Row j of a frame starts at (y + j) * stride + x in the sheet. Example: with
                    // stride 320, x 10 and y 5, row 0 starts at 1610 and row 1 at 1930, and each
                    // row copies width pixels.
                    System.arraycopy(color, y * strideValue + x + (j * strideValue), clippedColor, index, width);
                    index += width;
                }
                // Reset so that the next frame's buffer is filled from its first element.
                index = 0;
                // Slots are written in frame order, so a failure partway through leaves the
                // earlier frames of this sheet already stored.
                images[start + i] = Image.createRGBImage(clippedColor, width, clipHeight, true);
            }
        } catch (Exception e) {
            System.out.println("Exception in constructing png" + e); e.printStackTrace();
        }
    }
    /**
     * The file holds a signed byte set count. Each set has a short frame count, and each frame has
     * a signed byte value count followed by that many shorts. A byte count above 127 reads as
     * negative, the allocation throws, and the catch returns null.
     */
    private static int[][][] readAnimationCoords(String path) {
        try {
            DataInputStream dis = new DataInputStream("".getClass().getResourceAsStream(path));
            int arraySize = dis.readByte();
            int[][][] array = new int[arraySize][][];
            for (int i = 0; i < arraySize; i++) {
                int subArraySize = dis.readShort();
                array[i] = new int[subArraySize][];
                for (int j = 0; j < subArraySize; j++) {
                    int innerArraySize = dis.readByte();
                    array[i][j] = new int[innerArraySize];
                    for (int k = 0; k < innerArraySize; k++) {
                        array[i][j][k] = dis.readShort();
                    }
                }
            }
            dis.close();
            return array;
        } catch (Exception e) { System.out.println("error reading Animation Coordinates" + e); return null; }
    }
    /**
     * The file holds a signed byte group count. Each group has a short value count followed by
     * that many shorts, four per frame.
     */
    private static int[][] readClippingCoords(String path) {
        try {
            DataInputStream dis = new DataInputStream("".getClass().getResourceAsStream(path));
            int arraySize = dis.readByte();
            int[][] array = new int[arraySize][];
            for (int i = 0; i < arraySize; i++) {
                int subArraySize = dis.readShort();
                array[i] = new int[subArraySize];
                for (int j = 0; j < subArraySize; j++) { array[i][j] = dis.readShort(); }
            }
            dis.close();
            return array;
        } catch (Exception e) { System.out.println("error reading Clipping  Coordinates" + e); return null; }
    }
    /**
     * Same layout as the clipping file, except that the sequence count is a short, so more than
     * 127 sequences fit.
     */
    private static int[][] readFrameSequences(String path) {
        try {
            DataInputStream dis = new DataInputStream("".getClass().getResourceAsStream(path));
            int arraySize = dis.readShort();
            int[][] array = new int[arraySize][];
            for (int i = 0; i < arraySize; i++) {
                int subArraySize = dis.readShort();
                array[i] = new int[subArraySize];
                for (int j = 0; j < subArraySize; j++) { array[i][j] = dis.readShort(); }
            }
            dis.close();
            return array;
        } catch (Exception e) { System.out.println("error reading Clipping  Coordinates" + e); return null; }
    }
    /**
     * Moves the batsman sequences one frame forward once the current frame's delay has passed.
     * Calls made before then change nothing. The delay is entry 2 of the frame's animCoords row.
     * Example: if the current frame's delay is 80 and 50 ms have passed, the call returns with no
     * change.
     */
    final void updateRenderState() {
        // A zero timestamp marks a fresh frame, so the clock starts on this call.
        if (lastFrameTime == 0) { lastFrameTime = System.currentTimeMillis(); }
        // The delays of every frame in the sequence are copied on each call, but only the one at
        // frameStep is compared.
        int[] tempDelays = new int[frameSequences[renderState].length];
        for (int i = 0; i < tempDelays.length; i++) {
            tempDelays[i] = animCoords[animSet][frameSequences[renderState][i]][2];
        }
        long elapsed = System.currentTimeMillis() - lastFrameTime;
        // frameStep is used before it is raised, so it has to index a frame of the current
        // sequence.
        if (elapsed >= tempDelays[frameStep]) {
            int maxFrame = 0;
            // The timer restarts on each advance, so each frame is timed from when this call
            // noticed the previous one ending.
            lastFrameTime = System.currentTimeMillis();
            // In sceneState 4 the timer still resets but the frame never advances, so the pose holds.
            if (GameData.sceneState != 4) { frameStep++; }
            // maxFrame is the step at which each sequence ends: 4 for sequence 0, 7 for 1 and 2, 3
            // for 3, 11 for 4, and 2 for 28 and 29.
            if (renderState == 0) {
                maxFrame = 4; }
            else if (renderState == 1) {
                maxFrame = 7;
                // In sequence 1, a hit box is placed only on frames 2 and 3. On other frames it is
                // moved to -999 so no overlap can register.
                if (frameStep == 2) {
                    // Example with posX 114 and posY 65: the frame 2 box is 25x8 at (97, 98), and
                    // the frame 3 box is 15x11 at (114, 104).
                    bounds.x = posX - 17;
                    bounds.y = posY + 33;
                    bounds.width = 25;
                    bounds.height = 8; }
                else if (frameStep == 3) {
                    bounds.x = posX;
                    bounds.y = posY + 39;
                    bounds.width = 15;
                    bounds.height = 11; }
                else {
                    bounds.x = -999;
                    bounds.y = -999; } } else if (renderState == 2) {
                maxFrame = 7; }
            else if (renderState == 3) {
                maxFrame = 3;
                // Drives GameData.throwStep from the animation: step 2 on frame 1, then step 3 and
                // GameData.launchPaper() on frame 2.
                if (frameStep==1) { GameData.throwStep=2; }
                if (frameStep==2) { GameData.throwStep=3; GameData.launchPaper(); } }
            else if (renderState == 4) {
                maxFrame = 11; }
            else if (renderState == 28) {
                maxFrame = 2; }
            else if (renderState == 29) {
                maxFrame = 2;
            }
            // Reaching maxFrame ends the sequence. Sequences 1 and 2 fall back to sequence 0, while 28
            // and 29 set state 4. Sequences without a maxFrame case end at once, because maxFrame
            // stays 0.
            if (frameStep >= maxFrame) {
                // Sequences 1 and 2 drop back to sequence 0 here, before the state 3 test, so that
                // test can then move them on to 29.
                if (renderState == 2 || renderState == 1) {
                    frameStep = 0; renderState = 0; }
                // Sequences 28 and 29 keep renderState after setting state 4, so they play again
                // from frame 0.
                if (renderState == 28) {
                    state = 4; }

                if (renderState == 29) {
                    state = 4; }
                // A batsman in state 3 during sceneState 2 switches to sequence 29, except in game
                // modes 1 and 4.
                if (state == 3 && GameData.sceneState == 2) {
                    if (GameData.gameMode != 4 && GameData.gameMode != 1) {
                        // Because the end of 29 sets state 4 just above, finishing 29 does not
                        // restart 29 through this test.
                        frameStep = 0;
                        renderState = 29;
                        System.out.println("752 renderState = BATSMAN_STAND_HAPPY +state is changin from  ");
                    }
                }
                // Runs for every finished sequence, including those just switched above, so the
                // next frame starts at frameStep 0 with a fresh timer.
                resetFrameTimer(); }
        }
    }
    /**
     * Uses the same timing as updateRenderState for the overlay sequences 19-24 and 27. Sequences
     * 75, 111 and 112 are idle, and both this method and drawOverlay return at once for them.
     */
    final void updateOverlayState() {
        if (renderState == 75 || renderState == 111 || renderState == 112) {
            return; }
        if (lastFrameTime == 0) {
            lastFrameTime = System.currentTimeMillis(); }
        int[] tempDelays = new int[frameSequences[renderState].length];
        for (int i = 0; i < tempDelays.length; i++) { tempDelays[i] = animCoords[animSet][frameSequences[renderState][i]][2]; }
        long elapsed = System.currentTimeMillis() - lastFrameTime;
        if (elapsed >= tempDelays[frameStep]) {
            int maxFrame = 0;
            lastFrameTime = System.currentTimeMillis();
            frameStep++;
            // The test for 19 is a separate if, so the else-chain below is still tested for 19, but
            // none of its cases matches 19, so maxFrame stays 1.
            if (renderState==19) { maxFrame=1; }
            if (renderState==20) { maxFrame=4; }
            else if (renderState==21) {
                maxFrame=11;
                // The position is set on every step of 21 and 22, so the figure is held at (125,
                // 50) or (0, 50) while those sequences play.
                posX=125;
                posY=50; }
            else if (renderState==22) {
                maxFrame=5;
                posX=0;
                posY=50; }
            else if (renderState==23) { maxFrame=4; }
            else if (renderState == 24) { posX = 120; maxFrame = 20; } else if (renderState==27) { maxFrame=1; }
            else if (renderState == 75) { maxFrame = 0; }
            // Sequences 21 and 22 end in 75, which stops any further updates and drawing. The
            // other sequences repeat from frame 0.
            if (frameStep >= maxFrame) {
                frameStep = 0;
                if (renderState==22) { renderState=75; }
                else if (renderState==21) { renderState=75; }
                resetFrameTimer(); }
        }
    }
    /**
     * Bowler timing. On sequence 6, frame 3 flags the baller as ready. When 6 or 7 finishes, the
     * bowler returns to sequence 5 with state 2, and each step of 5 sets state 0.
     */
    final void updateBowlerState() {
        if (lastFrameTime == 0) {
            lastFrameTime = System.currentTimeMillis(); }
        int[] tempDelays = new int[frameSequences[renderState].length];
        for (int i = 0; i < tempDelays.length; i++) { tempDelays[i] = animCoords[animSet][frameSequences[renderState][i]][2]; }
        long elapsed = System.currentTimeMillis() - lastFrameTime;
        if (elapsed >= tempDelays[frameStep]) {
            int maxFrame = 0;
            lastFrameTime = System.currentTimeMillis();
            frameStep++;
            // With six steps, sequence 6 sets GameData.ballState and GameData.pendingPath to 1 as
            // it enters frame 3, once per pass.
            if (renderState==6) {
                if (frameStep == 3) {
                    GameData.ballState = 1;
                    GameData.pendingPath = 1; }
                maxFrame=6;
            } else if (renderState==5) {
                state=0;
                maxFrame=1;
            } else if (renderState == 7) { maxFrame = 2; }
            else if (renderState == 8) { maxFrame = 8; }
            if (frameStep >= maxFrame) {
                if (renderState == 6 || renderState==7) {
                    state=2;
                    frameStep = 0;
                    renderState = 5; }
                resetFrameTimer(); }
        }
    }
    /**
     * Draws the current frame of animSet 0 piece by piece for the batsman chosen by GameData:
     * playerSide 1 uses selectedPlayer, and playerSide 0 uses ballerChoice. Any other animSet
     * draws nothing.
     */
    final void drawFrame() {
        // Three header ints come first, then five per piece. Example: a frame row of 13 ints holds
        // (13 - 3) / 5 = 2 pieces.
        int pieceCount = (animCoords[animSet][frameSequences[renderState][frameStep]].length - 3) / 5;
        for (int i = 0; i < pieceCount; i++) {
            int spriteOffset = animCoords[animSet][frameSequences[renderState][frameStep]][3 + i * 5];
            int localOffset = animCoords[animSet][frameSequences[renderState][frameStep]][4 + i * 5];
            int spriteX = animCoords[animSet][frameSequences[renderState][frameStep]][5 + i * 5];
            int spriteY = animCoords[animSet][frameSequences[renderState][frameStep]][6 + i * 5];

            // partOffsets turns the piece's group number into a slot. Example: group 4 with index
            // 2 gives 23 + 2 = 25.
            int imageIndex = partOffsets[spriteOffset] + localOffset;
            // The frame offset is added to every piece, so a whole frame shifts without its pieces
            // moving relative to each other.
            int posOffX = animCoords[animSet][frameSequences[renderState][frameStep]][0];
            int posOffY = animCoords[animSet][frameSequences[renderState][frameStep]][1];
            int trans = animCoords[animSet][frameSequences[renderState][frameStep]][7 + i * 5];
            if (animSet == 0) {
                int imageOffset = 0;
                if (GameData.playerSide==1) {
                    if (GameData.selectedPlayer==1) {
                        // Only slots below 15, the first batsman range, move to the chosen sheet.
                        // Pieces from other groups, such as the batting effects, keep their slot.
                        // Example: slot 4 with selectedPlayer 3 draws slot 94.
                        if (imageIndex < 15) {
                            imageOffset += 0;
                        } else {
                            imageOffset = 0; } }
                    else if (GameData.selectedPlayer==2) {
                        if (imageIndex < 15) {
                            imageOffset += 75;
                        } else { imageOffset = 0; } }
                    else if (GameData.selectedPlayer==3) {
                        if (imageIndex < 15) {
                            imageOffset += 90;
                        } else { imageOffset = 0; } }
                    else if (GameData.selectedPlayer==4) {
                        if (imageIndex < 15) {
                            imageOffset += 105;
                        } else { imageOffset = 0; } } }
                else if (GameData.playerSide==0) {
                    // With playerSide 0 the same mapping is applied with ballerChoice instead.
                    if (GameData.ballerChoice==1) {
                        if (imageIndex < 15) {
                            imageOffset += 0;
                        } else { imageOffset = 0; } }
                    else if (GameData.ballerChoice==2) {
                        if (imageIndex < 15) {
                            imageOffset += 75;
                        } else { imageOffset = 0; } }
                    else if (GameData.ballerChoice==3) {
                        if (imageIndex < 15) {
                            imageOffset += 90;
                        } else { imageOffset = 0; } }
                    else if (GameData.ballerChoice==4) {
                        if (imageIndex < 15) {
                            imageOffset += 105;
                        } else { imageOffset = 0; } } }
                GameCanvas.drawImageOrRegion(images[imageIndex + imageOffset], posX + spriteX + posOffX, (posY + spriteY + posOffY), trans);
                // On frame 1 of sequence 3, the frame where updateRenderState sets throwStep to 2,
                // the paper image is drawn at a fixed offset from posX and posY.
                if (renderState==3 && frameStep==1) {
                    GameCanvas.graphics.drawImage(GameCanvas.paper,posX+25,posY+20,Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
    /**
     * Same as drawFrame, but the caller picks the batsman sheet directly. IDs 2-4 add 75, 90 or
     * 105 to slots below 15, and any other ID or slot uses the slots as computed.
     */
    final void drawPlayerFrame(int playerID) {
        int pieceCount = (animCoords[animSet][frameSequences[renderState][frameStep]].length - 3) / 5;
        for (int i = 0; i < pieceCount; i++) {
            int spriteOffset = animCoords[animSet][frameSequences[renderState][frameStep]][3 + i * 5];
            int localOffset = animCoords[animSet][frameSequences[renderState][frameStep]][4 + i * 5];
            int spriteX = animCoords[animSet][frameSequences[renderState][frameStep]][5 + i * 5];
            int spriteY = animCoords[animSet][frameSequences[renderState][frameStep]][6 + i * 5];
            int imageIndex = partOffsets[spriteOffset] + localOffset;
            int posOffX = animCoords[animSet][frameSequences[renderState][frameStep]][0];
            int posOffY = animCoords[animSet][frameSequences[renderState][frameStep]][1];
            int trans = animCoords[animSet][frameSequences[renderState][frameStep]][7 + i * 5];
            if (animSet == 0) {
                // Player 1 keeps the slot as computed, so its pieces come from the first batsman
                // range.
                if (playerID==1) {
                }
                else if (playerID==2 && imageIndex < 15) {
                    imageIndex+= 75;
                }
                else if (playerID==3 && imageIndex < 15) {
                    imageIndex+=90;
                }
                else if (playerID==4 && imageIndex < 15) {
                    imageIndex+=105;
                }
                // Unlike drawFrame, the shift is added to imageIndex itself. The draw position is
                // computed the same way.
                GameCanvas.drawImageOrRegion(images[imageIndex], posX + spriteX + posOffX, (posY + spriteY + posOffY),trans);
            }
        }
    }
    /**
     * Draws animSet 1, with the origin moved by (32, 57) around every piece, so posX and posY are
     * relative to that point. playerSide 1 picks the sheet from ballerChoice and playerSide 0 from
     * selectedPlayer, the reverse of drawFrame.
     */
    final void drawBowlerFrame() {
        int pieceCount = (animCoords[animSet][frameSequences[renderState][frameStep]].length - 3) / 5;
        for (int i = 0; i < pieceCount; i++) {
            int spriteOffset = animCoords[animSet][frameSequences[renderState][frameStep]][3 + i * 5];
            int localOffset = animCoords[animSet][frameSequences[renderState][frameStep]][4 + i * 5];
            int spriteX = animCoords[animSet][frameSequences[renderState][frameStep]][5 + i * 5];
            int spriteY = animCoords[animSet][frameSequences[renderState][frameStep]][6 + i * 5];
            int imageIndex = partOffsets[spriteOffset] + localOffset;
            int posOffX = animCoords[animSet][frameSequences[renderState][frameStep]][0];
            int posOffY = animCoords[animSet][frameSequences[renderState][frameStep]][1];
            int trans = animCoords[animSet][frameSequences[renderState][frameStep]][7 + i * 5];
            // Paired with the reverse translate at the end of the loop body. The two have to stay
            // balanced, or later drawing keeps the offset.
            GameCanvas.graphics.translate(32,57);
            if (animSet == 1) {
                int imageOffset = 0;
                if (GameData.playerSide==1) {
                    if (GameData.ballerChoice==1) {
                        // Slots below 22 are shifted. From the first bowler range 19-21, +101
                        // reaches 120-122, +104 reaches 123-125 and +107 reaches 126-128. Example:
                        // slot 20 with choice 3 draws slot 124.
                        if (imageIndex < 22) {
                            imageOffset += 0;
                        } else { imageOffset = 0; } }
                    else if (GameData.ballerChoice==2) {
                        if (imageIndex < 22) {
                            imageOffset += 101;
                        } else { imageOffset = 0; } }
                    else if (GameData.ballerChoice==3) {
                        if (imageIndex < 22) {
                            imageOffset += 104;
                        } else { imageOffset = 0; } }
                    else if (GameData.ballerChoice==4) {
                        if (imageIndex < 22) {
                            imageOffset += 107;
                        } else { imageOffset = 0; } } }
                else if (GameData.playerSide==0) {
                    if (GameData.selectedPlayer==1) {
                        if (imageIndex < 22) {
                            imageOffset += 0;
                        } else { imageOffset = 0; } }
                    else if (GameData.selectedPlayer==2) {
                        if (imageIndex < 22) {
                            imageOffset += 101;
                        } else { imageOffset = 0; } }
                    else if (GameData.selectedPlayer==3) {
                        if (imageIndex < 22) {
                            imageOffset += 104;
                        } else { imageOffset = 0; } }
                    else if (GameData.selectedPlayer==4) {
                        if (imageIndex < 22) {
                            imageOffset += 107;
                        } else { imageOffset = 0; } } }
                int player2ImageIndex=imageIndex+imageOffset;
                // Sequence 8 is drawn 6 pixels further right than the other sequences.
                if (renderState==8) {
                    GameCanvas.drawImageOrRegion(images[player2ImageIndex], posX + 6 + spriteX + posOffX, (posY + spriteY + posOffY),trans);
                }
                else {
                    GameCanvas.drawImageOrRegion(images[player2ImageIndex], posX + spriteX + posOffX, (posY + spriteY + posOffY),trans);
                }
            }
            GameCanvas.graphics.translate(-32,-57);
        }
    }
    /**
     * Forces animation set 3. Each step of fielderIndex moves 8 slots. For example, with
     * fielderIndex=2 and base 23, the piece is drawn from slot 39, the third fielder sheet.
     */
    final void drawFielderFrame(int fielderIndex) {
        // Sets animSet on the instance, so later updates and draws of this object also use set 3.
        animSet=3;
        int pieceCount = (animCoords[animSet][frameSequences[renderState][frameStep]].length - 3) / 5;
        for (int pieceIndex = 0; pieceIndex < pieceCount; pieceIndex++) {
            int spriteOffset = animCoords[animSet][frameSequences[renderState][frameStep]][3 + pieceIndex * 5];
            int localOffset = animCoords[animSet][frameSequences[renderState][frameStep]][4 + pieceIndex * 5];
            int spriteX = animCoords[animSet][frameSequences[renderState][frameStep]][5 + pieceIndex * 5];
            int spriteY = animCoords[animSet][frameSequences[renderState][frameStep]][6 + pieceIndex * 5];
            int imageIndex = partOffsets[spriteOffset] + localOffset;
            int posOffX = animCoords[animSet][frameSequences[renderState][frameStep]][0];
            int posOffY = animCoords[animSet][frameSequences[renderState][frameStep]][1];
            int trans = animCoords[animSet][frameSequences[renderState][frameStep]][7 + pieceIndex * 5];
            // The origin is moved by (32, 55) for each piece and restored after it.
            GameCanvas.graphics.translate(32,55);
            if (animSet == 3) {
                imageIndex+=(8*fielderIndex);
                GameCanvas.drawImageOrRegion(images[imageIndex], posX + spriteX + posOffX, (posY + spriteY + posOffY),trans);
            }
            GameCanvas.graphics.translate(-32,-55);
        }
    }
    /**
     * Draws the overlay figures of animSet 4, 5 and 6. Other sets, and the idle sequences 75, 111
     * and 112, draw nothing.
     */
    final void drawOverlay() {
        if (renderState==75|| renderState==111 || renderState==112) {
            return; }
        int pieceCount = (animCoords[animSet][frameSequences[renderState][frameStep]].length - 3) / 5;
        for (int i = 0; i < pieceCount; i++) {
            int spriteOffset = animCoords[animSet][frameSequences[renderState][frameStep]][3 + i * 5];
            int localOffset = animCoords[animSet][frameSequences[renderState][frameStep]][4 + i * 5];
            int spriteX = animCoords[animSet][frameSequences[renderState][frameStep]][5 + i * 5];
            int spriteY = animCoords[animSet][frameSequences[renderState][frameStep]][6 + i * 5];

            int imageIndex = partOffsets[spriteOffset] + localOffset;
            int posOffX = animCoords[animSet][frameSequences[renderState][frameStep]][0];
            int posOffY = animCoords[animSet][frameSequences[renderState][frameStep]][1];
            int trans = animCoords[animSet][frameSequences[renderState][frameStep]][7 + i * 5];
            // While eventSide is 0, fielder pieces are mirrored (transform 1) about the width of
            // slot 31. For example, with a pivot width of 20, posOffX 2, a piece width of 6 and
            // spriteX 3, x = posX+9. This needs slot 31 loaded.
            if (animSet == 4) {
                if (GameData.eventSide==0) {
                    pivotIndex=31;
                    // Mirrored around the width of the reference fielder image
                    GameCanvas.drawImageOrRegion(images[imageIndex], posX + images[pivotIndex].getWidth()-(posOffX+images[imageIndex].getWidth())
                            -spriteX, (posY + spriteY + posOffY),1);
                }
                else {
                    GameCanvas.drawImageOrRegion(images[imageIndex], posX + spriteX + posOffX, (posY + spriteY + posOffY),trans);
                }
            } else if (animSet == 5) {
                // Set 5 always uses the stored transform.
                GameCanvas.drawImageOrRegion(images[imageIndex], posX + spriteX + posOffX, (posY + spriteY + posOffY),trans);
            } else if(animSet==6){
                // The boss is always mirrored while bossSide is 0, and otherwise uses its
                // stored transform.
                if (GameData.bossSide==0) {
                    GameCanvas.drawImageOrRegion(images[imageIndex], posX + spriteX + posOffX, (posY + spriteY + posOffY),1);
                }
                else {
                    GameCanvas.drawImageOrRegion(images[imageIndex], posX + spriteX + posOffX, (posY + spriteY + posOffY),trans);
                }
            }
        }
    }
    /**
     * Fielder animation on set 3. Idle sequences 9 and 14 count steps, then switch to a reaction
     * sequence (12/13 or 17/18). Those reactions loop back to idle, and 13 and 18 first repeat
     * three times. The end-of-sequence wind-ups 10 and 15 pass to holds 11 and 16.
     */
    final void updateFielderAnimation() {
        // Forces animSet 3, as drawFielderFrame does, so the delays come from the fielder frame
        // data.
        animSet=3;
        if (lastFrameTime == 0) {
            lastFrameTime = System.currentTimeMillis(); }
        int[] tempDelays = new int[frameSequences[renderState].length];
        for (int i = 0; i < tempDelays.length; i++) { tempDelays[i] = animCoords[animSet][frameSequences[renderState][i]][2]; }
        long elapsed = System.currentTimeMillis() - lastFrameTime;
        if (elapsed >= tempDelays[frameStep]) {
            int maxFrame = 0;
            lastFrameTime = System.currentTimeMillis();
            frameStep++;
            if (renderState==10) {
                maxFrame=3;
                if (frameStep==3) {
                    // At frame 3 of sequence 10 it sets GameData.resetTime to 0 and switches to
                    // 11. With maxFrame 1, the end test below then resets frameStep to 0 straight
                    // away.
                    GameData.resetTime=0;
                    renderState=11;
                    maxFrame=1;
                }
            }
            else if (renderState==9) {
                // Sequence 9 has one frame, so each step is one delay period of frame 0. The 26th
                // step, when idleCounter passes 25, picks a reaction.
                idleCounter++;
                maxFrame=1;
                if (idleCounter>25) {
                    if (GameData.gameMode == 5) {
                        renderState = 13;
                    } else {
                        // Game mode 5 always takes 13. Otherwise the reaction comes from
                        // GameCanvas.randomInRange(12, 13).
                        renderState= GameCanvas.randomInRange(12, 13);
                    }
                    // frameStep 0 is below maxFrame 1, so the end test does not fire, and the
                    // timer stamped above times the first frame of the new sequence.
                    frameStep=0;
                    idleCounter=0;
                }
            }
            else if (renderState==11) {
                maxFrame=1;
            }
            else if (renderState == 25){
                // GameData.pickFielderThrow() is called once, on frame 1 of sequences 25 and 26. Those
                // sequences then return to idle 9 or 14.
                if (frameStep==1) { GameData.pickFielderThrow(); }
                maxFrame=2;
            }
            else if (renderState==12) {
                maxFrame=2;
                if (frameStep==2) {
                    renderState=9;
                    frameStep=0;
                }
            }
            else if (renderState==13) {
                maxFrame=2;
                if (frameStep==2) {
                    // Each pass of 13 raises loopCounter. On the third pass it reaches 3, which is
                    // above 2, and control goes back to 9. On earlier passes 13 restarts at frame
                    // 0.
                    loopCounter++;
                    if (loopCounter>2) {
                        renderState=9;
                        loopCounter=0;
                    }
                    frameStep=0;
                }
            }
            else if (renderState==15) {
                maxFrame=3;
                if (frameStep==3) {
                    GameData.resetTime=0;
                    renderState=16;
                    maxFrame=1;
                }
            }
            else if (renderState==14) {
                maxFrame=1;
                idleCounter++;
                // Idle 14 switches after 21 steps, when idleCounter passes 20, with no game mode
                // exception.
                if (idleCounter>20) {
                    renderState=GameCanvas.randomInRange(17,18);
                    frameStep=0;
                    idleCounter=0;
                }
            }
            else if (renderState==16) {
                maxFrame=1;
            }
            else if(renderState==26){
                if (frameStep==1) {GameData.pickFielderThrow();}
                maxFrame=2;
            }
            else if (renderState==17) {
                maxFrame=2;
                if (frameStep==2) {
                    renderState=14;
                    frameStep=0;
                }
            }
            else if (renderState==18) {
                maxFrame=2;
                if (frameStep==2) {
                    loopCounter++;
                    if (loopCounter > 2) {
                        renderState = 14;
                        loopCounter = 0;
                    }
                    frameStep = 0;
                }
            }
            // Same as frameStep >= maxFrame. A sequence with no case above keeps maxFrame 0 and
            // resets on every step, so it holds frame 0.
            if (frameStep==maxFrame || frameStep>maxFrame) {
                frameStep=0;
                if (renderState == 25) {
                    renderState = 9;
                }
                if (renderState == 26) {
                    renderState = 14;
                }
                // Reactions 12, 13, 17 and 18 set frameStep to 0 on their last step, so they never
                // reach this reset and keep their running timer.
                resetFrameTimer();
            }
        }
    }
}
