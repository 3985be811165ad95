/*
 * Runs one stage boss. The constructor and loadImages pick the art, hit parts and health from
 * Game.stage. update steps a tick-driven attack script and moves the boss, and paint draws it from
 * clipped regions of that stage's sprite sheets. update and paint share tick and the animation
 * fields, so paint shows whatever step update last reached; in stage 1, paint also grows barWidth
 * itself. Positions are kept in world coordinates and turned into screen coordinates relative to
 * the player on each move. After the death countdown, update pays out the score, releases the
 * stage flags and returns 1.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Boss extends Sprite {
	/**
	 * Shared by every Boss and replaced by loadImages for the current stage. The constructor hands
	 * it to setImages, so it must be loaded first. Stage 1 uses four sheets; stages 2, 3 and 5 use
	 * two.
	 */
	public static Image[] images;
    /**
     * Stage 5 only: set on even and cleared on odd ticks 20 to 29 of the retreat, so paint skips
     * the boss every other frame. Tick 29 leaves it false.
     */
    public boolean blinking;
    /**
     * Stage 5 retreat draw offsets. slideY stays -45 once set, which cancels the 45 that paint
     * subtracts. slideX is -2 (also cancelling) until tick 30, and then holds the shift computed
     * there.
     */
    public int slideX;
    public int slideY;
    /**
     * Stage 5 claw extension: paint draws rowCount - 40 + 1 segments of 8 pixels under each claw.
     */
    public int rowCount;
    /**
     * Stage 5 phase flags: exactly one is true at a time, and they cycle entering, retreating,
     * showing at each tick 60.
     */
    public boolean entering;
    public boolean retreating;
    public boolean showing;
    /**
     * Counts updates once health is at or below zero. The update after it reaches 41 removes the
     * boss.
     */
    public int deadTimer;
    /**
     * Stage 2 offsets: armY lifts the arm piece, and leftHeadX and rightHeadX slide the two head
     * pieces. Each is back at 0, 16 and 16 by tick 154 of every loop.
     */
    public int armY;
    public int leftHeadX;
    public int rightHeadX;
    /**
     * Stage 3 second phase: charging shows the sparkle and firing shows the beam; paint tests
     * charging first.
     */
    public boolean charging;
    /**
     * Stage 3 vertical offset of the second-phase image and beam: 8 at start, raised by 20 to -12
     * once the second phase runs.
     */
    public int flashY;
    /**
     * Beam length in pixels. Stage 3 grows it in update, 15 per tick to 195. Stage 1 grows it in
     * paint, 20 per call on ticks 130 to 134.
     */
    public int barWidth;
    public boolean firing;
    /**
     * Stage 3: set when health equals 18 and never cleared. It switches the attack script, the
     * drawing and part 0's box.
     */
    public boolean secondPhase;
    /**
     * Stage 1: bodyX places the rear body piece and bodyBaseX the claws and sway piece. Both start
     * at 55 and move left on the approach, and bodyBaseX moves a further 20.
     */
    public int bodyX;
    public int bodyBaseX;
    /**
     * Stage 1 claw offsets, zero at rest and restored by the end of each 181-tick loop.
     */
    public int lowerOffsetY;
    public int clawReach;
    public int upperClawY;
    public int lowerClawY;
    public int swayX;
    /**
     * Stage 1: true only until tick 20, so the approach slide runs on the first pass and not after
     * the tick wraps.
     */
    public boolean approaching;
    
    /**
     * Number of collision parts; the Sprite part arrays are sized from it.
     */
    public int partCount;
    /**
     * Screen rectangle (x, y, width, height) of the current beam or extended claw tip, written by
     * paint. It is all zeros when neither is out.
     */
    public int[] hitBox;
    
    /**
     * Initialises only the flags and hitBox; no stage-specific state, part boxes or images are
     * set.
     */
    public Boss() {
        this.blinking = false;
        this.deadTimer = 0;
        this.hitBox = new int[4];
    }
    
    /**
     * Builds a boss for Game.stage. Per-stage defaults, part boxes and health are applied after
     * the Sprite constructor. As a result, the health argument survives only for stages other than
     * 1, 2, 3 and 5, and part 0's box is replaced for stages 1 to 3.
     */
    public Boss(final int x, final int y, final int partWidth, final int partHeight, final int partOffsetX, final int partOffsetY, final int health) {
        super(0, 0, 0, health, x, y, partOffsetX, partOffsetY, 3, partWidth, partHeight, 0, 1);
        this.blinking = false;
        this.deadTimer = 0;
        this.hitBox = new int[4];
        this.setImages(images);
        this.x = x;
        this.y = y;
        this.entering = true;
        if (Game.stage == 2) {
            this.armY = 0;
            this.leftHeadX = 16;
            this.rightHeadX = 16;
        }
        else if (Game.stage == 3) {
            // The starting arm offset (-3, -12) is copied into part 0 below. The stage 3 script
            // returns to it at the end of every first-phase loop.
            super.offsetX = -3;
            super.offsetY = -12;
            this.flashY = 8;
        }
        else if (Game.stage == 1) {
            this.bodyX = 55;
            this.bodyBaseX = 55;
            this.lowerOffsetY = 0;
            this.clawReach = 0;
            this.upperClawY = 0;
            this.lowerClawY = 0;
            this.swayX = 0;
            this.approaching = true;
        }
        // Stages other than 1, 2, 3 and 5 get seven parts, each left at the full sprite size.
        if (Game.stage == 1) {
            this.partCount = 4;
        }
        else if (Game.stage == 2) {
            this.partCount = 2;
        }
        else if (Game.stage == 3) {
            this.partCount = 2;
        }
        else {
            this.partCount = 7;
        }
        // Every part starts as a full-size box at the origin, and only part 0 is reshaped
        // afterwards. For example, stage 2 makes it a 40 x 10 strip 10 pixels down.
        super.partOffsetX = new int[this.partCount];
        super.partOffsetY = new int[this.partCount];
        super.partWidth = new int[this.partCount];
        super.partHeight = new int[this.partCount];
        for (int i = 0; i < this.partCount; ++i) {
            super.partOffsetX[i] = 0;
            super.partOffsetY[i] = 0;
            super.partWidth[i] = super.width;
            super.partHeight[i] = super.height;
        }
        if (Game.stage == 1) {
            super.partOffsetX[0] = -32;
            super.partOffsetY[0] = 109;
            super.partWidth[0] = 68;
            super.partHeight[0] = 26;
        }
        else if (Game.stage == 2) {
            super.partOffsetX[0] = 0;
            super.partOffsetY[0] = 10;
            super.partWidth[0] = 40;
            super.partHeight[0] = 10;
        }
        else if (Game.stage == 3) {
            super.partOffsetX[0] = super.offsetX;
            super.partOffsetY[0] = super.offsetY;
            super.partWidth[0] = 75;
            super.partHeight[0] = 26;
        }
        // Stage 4 and any other stage keep the health passed in.
        if (Game.stage == 1) {
            super.health = 25;
        }
        else if (Game.stage == 2) {
            super.health = 50;
        }
        else if (Game.stage == 3) {
            super.health = 40;
        }
        else if (Game.stage == 5) {
            super.health = 30;
        }
        // With stage 1 and skipIntro set, no move is made here or in update, so x, y, drawX and
        // drawY keep their earlier values.
        if (Game.stage != 1 || !Game.skipIntro) {
            this.moveTo(this.x, this.y);
        }
    }
    
    /**
     * Replaces the shared array for stages 1, 2, 3 and 5 only; any other stage leaves the previous
     * array in place. Exceptions are caught here, so a failed load leaves the remaining slots of
     * the new array null instead of propagating.
     */
    public static void loadImages() throws IOException {
    	try {
    		if (Game.stage == 1) {
                Boss.images = new Image[4];
                Boss.images[0] = Image.createImage("/Boss1a.png");
                Boss.images[1] = Image.createImage("/Boss1b.png");
                Boss.images[2] = Image.createImage("/Boss1c.png");
                Boss.images[3] = Image.createImage("/Boss1d.png");
            }
            else if (Game.stage == 2) {
                Boss.images = new Image[2];
                Boss.images[0] = Image.createImage("/Btrd001.png");
                Boss.images[1] = Image.createImage("/Btrd002.png");
            }
            else if (Game.stage == 3) {
                Boss.images = new Image[2];
                Boss.images[0] = Image.createImage("/Bsecond01.png");
                Boss.images[1] = Image.createImage("/Bsecond02.png");
            }
            else if (Game.stage == 5) {
                Boss.images = new Image[2];
                Boss.images[0] = Image.createImage("/LastBoss.png");
                Boss.images[1] = Image.createImage("/Claws.png");
            }
    	} catch (Exception e1) {
    	}
    }
    
    // Stores the position and derives the drawing position relative to the player's.
    private void moveTo(final int x, final int y) {
        // World offsets carry over unchanged to the screen: both branches of each test compute
        // playerDraw + (pos - playerPos). With the player at y 500 drawn at 98, a boss at y 450
        // gets drawY 98 - 50 = 48.
        int drawX = 0;
        int drawY = 0;
        if (y >= Game.player.y) {
            drawY = Game.player.drawY + (y - Game.player.y);
        }
        else {
            drawY = Game.player.drawY - (Game.player.y - y);
        }
        if (x >= Game.player.x) {
            drawX = Game.player.drawX + (x - Game.player.x);
        }
        else {
            drawX = Game.player.drawX - (Game.player.x - x);
        }
        this.x = x;
        this.y = y;
        super.drawX = drawX;
        super.drawY = drawY;
    }
    
    // Returns 1 once the boss has been destroyed and should be removed.
    public final int update() {
        // A non-zero flashOn counts up and clears after passing 3. Paint hides the blinking pieces
        // while the count is odd.
        if (super.flashOn > 0 && ++super.flashOn > 3) {
            super.flashOn = 0;
        }
        // Stages 1, 2, 3 and 5 reset tick long before this 5000 wrap.
        if (++super.tick > 5000) {
            super.tick = 0;
        }
        // Death takes two steps: health at or below zero starts deadTimer, and only the update
        // after it passes 40 pays out and releases the flags.
        if (super.health <= 0 && this.deadTimer > 40) {
            // The reward grows with the stage; stage 3 adds 1000 + 3 * 400 = 2200. Stage 1 does
            // not set stageClear, but the other flags are still released.
            Game.score += 1000 + Game.stage * 400;
            if (Game.stage != 1) {
                Game.stageClear = true;
            }
            Game.nextStageDelay = 8000;
            Game.bossActive = false;
            Game.stageLocked = false;
            // Zeroing hitBox leaves no beam or claw box behind after removal.
            this.hitBox[0] = 0;
            this.hitBox[1] = 0;
            this.hitBox[2] = 0;
            this.hitBox[3] = 0;
            return 1;
        }
        else {
            if (super.health <= 0) {
                ++this.deadTimer;
            }
            // Next position from the Sprite velocity. The scripts below adjust it before moveTo
            // commits it.
            int nextX = this.x + super.dx;
            int nextY = this.y + super.dy;
            // Stage 5 loops over 40 ticks: each tick 60 advances the phase and restarts tick at
            // 20, so every phase after the first covers ticks 20 to 59.
            if (Game.stage == 5) {
                if (super.tick == 60) {
                    if (this.entering) {
                        this.entering = false;
                        this.retreating = true;
                        this.showing = false;
                    }
                    else if (this.retreating) {
                        this.entering = false;
                        this.retreating = false;
                        this.showing = true;
                        // Entering the showing phase moves the boss by the slideX from retreat
                        // tick 30. This brings it near the spot where it was drawn while
                        // retreating.
                        nextX -= this.slideX;
                    }
                    else {
                        this.entering = true;
                        this.retreating = false;
                        this.showing = false;
                    }
                    super.tick = 20;
                }
                // Two shots from each of two points 25 pixels apart, at ticks 30 and 32.
                if (this.entering) {
                    if (super.tick == 30) {
                        Game.bullets.add(new Bullet(nextX + 18, nextY + 30, 176, 208, 0, 0, 3, false, 4, 2));
                        Game.bullets.add(new Bullet(nextX + 43, nextY + 30, 176, 208, 0, 0, 3, false, 5, 2));
                    }
                    else if (super.tick == 32) {
                        Game.bullets.add(new Bullet(nextX + 18, nextY + 30, 176, 208, 0, 0, 3, false, 6, 2));
                        Game.bullets.add(new Bullet(nextX + 43, nextY + 30, 176, 208, 0, 0, 3, false, 7, 2));
                    }
                }
                else if (this.retreating) {
                    // Blinks for ten ticks before the slide.
                    if (super.tick >= 20 && super.tick <= 29) {
                        if (super.tick % 2 == 0) {
                            this.blinking = true;
                        }
                        else {
                            this.blinking = false;
                        }
                    }
                    // The values -2 and -45 cancel paint's own -2 and -45, so the boss is drawn in
                    // place until tick 30.
                    if (super.tick < 30) {
                        this.slideX = -2;
                        this.slideY = -45;
                    }
                    else if (super.tick == 30) {
                    	// Set once per retreat. With drawX = player.drawX + x - player.x, paint
                    	// then puts the image at player.drawX - 20, lined up with the player
                    	// wherever the boss stands.
                    	this.slideX = this.x - (Game.player.x - 18);
                    }
                }
                else if (this.showing && super.tick == 30) {
                    // Three shots from one point that differ only in the ninth argument.
                    Game.bullets.add(new Bullet(nextX + 33, nextY + 22, 176, 208, 0, 0, 3, false, 8, 2));
                    Game.bullets.add(new Bullet(nextX + 33, nextY + 22, 176, 208, 0, 0, 3, false, 9, 2));
                    Game.bullets.add(new Bullet(nextX + 33, nextY + 22, 176, 208, 0, 0, 3, false, 10, 2));
                }
            }
            else if (Game.stage == 2) {
                // Stage 2 loops over 270 ticks: lift the arm and push out the left head, fire,
                // swap heads, fire, restore, then shake and lunge. Every offset returns to its
                // start; for example, leftHeadX goes 16 - 4 * 6 = -8 and back to 16.
                if (super.tick == 20) {
                    this.armY -= 16;
                }
                else if (super.tick > 20 && super.tick <= 24) {
                    this.leftHeadX -= 6;
                }
                else if (super.tick >= 25 && super.tick <= 85) {
                    // Fires at ticks 40, 60 and 80.
                    if (super.tick % 20 == 0) {
                        Game.bullets.add(new Bullet(nextX - 8, nextY + 9, 176, 208, -6, 0, 2, false, 1, 2));
                    }
                }
                else if (super.tick >= 86 && super.tick <= 89) {
                    // The left head returns while the right one moves out by the same 24 pixels.
                    this.leftHeadX += 6;
                    this.rightHeadX -= 6;
                }
                else if (super.tick >= 90 && super.tick <= 150) {
                    if (super.tick % 20 == 0) {
                        Game.bullets.add(new Bullet(nextX - 17, nextY + 20, 176, 208, 0, 0, 2, false, 2, 1));
                    }
                }
                else if (super.tick >= 151 && super.tick <= 154) {
                    // Restores the right head and lowers the arm by 4 * 4 = 16, undoing the lift
                    // at tick 20.
                    this.rightHeadX += 6;
                    this.armY += 4;
                }
                else if (super.tick == 210) {
                    // Ticks 210 to 216 shake the boss 2 pixels each way with a net move of zero.
                    nextX += 2;
                }
                else if (super.tick == 212) {
                    nextX -= 2;
                }
                else if (super.tick == 214) {
                    nextX += 2;
                }
                else if (super.tick == 216) {
                    nextX -= 2;
                }
                else if (super.tick >= 220 && super.tick <= 228) {
                    // A lunge of 9 * 12 = 108 pixels left, undone by the 108 pixels right at ticks
                    // 255 to 263.
                    nextX -= 12;
                }
                else if (super.tick >= 255 && super.tick <= 263) {
                    nextX += 12;
                }
                else if (super.tick == 269) {
                    super.tick = 0;
                }
            }
            else if (Game.stage == 3) {
                // The stage 3 first phase loops over 166 ticks and moves the arm piece through
                // offsetX and offsetY. Each move is undone within the loop; for example, offsetY
                // falls by 100 at ticks 80 to 89 and rises by 100 at 155 to 164.
                if (!this.secondPhase) {
                    // Five shots, at ticks 15, 30, 45, 60 and 75.
                    if (super.tick >= 15 && super.tick <= 75) {
                        if (super.tick % 15 == 0) {
                            Game.bullets.add(new Bullet(nextX - 8, nextY + super.offsetY + 24, 176, 208, -6, 0, 2, false, 1, 2));
                        }
                    }
                    else if (super.tick >= 80 && super.tick <= 89) {
                        super.offsetY -= 10;
                    }
                    else if (super.tick >= 100 && super.tick <= 139) {
                        // The arm moves 3 pixels per tick, 120 in all, firing at ticks 110, 120
                        // and 130 with the sixth argument stepping 6, 4, 2.
                        super.offsetX -= 3;
                        if (super.tick == 110) {
                            Game.bullets.add(new Bullet(nextX + super.offsetX + 15, nextY + super.offsetY + 15, 176, 208, 0, 6, 2, false, 2, 1));
                        }
                        else if (super.tick == 120) {
                            Game.bullets.add(new Bullet(nextX + super.offsetX + 15, nextY + super.offsetY + 15, 176, 208, 0, 4, 2, false, 2, 1));
                        }
                        else if (super.tick == 130) {
                            Game.bullets.add(new Bullet(nextX + super.offsetX + 15, nextY + super.offsetY + 15, 176, 208, 0, 2, 2, false, 2, 1));
                        }
                    }
                    else if (super.tick == 140) {
                        // Jumps the arm to offsetX 39, then walks it back 7 * 6 = 42 to the
                        // starting -3.
                        super.offsetX = 39;
                    }
                    else if (super.tick >= 141 && super.tick <= 147) {
                        super.offsetX -= 6;
                    }
                    else if (super.tick >= 155 && super.tick <= 164) {
                        super.offsetY += 10;
                    }
                    else if (super.tick == 165) {
                        super.tick = 0;
                    }
                }
                else if (super.tick >= 20 && super.tick <= 29) {
                    // Second-phase loop: tick 180 resets to 30, so ticks 20 to 29 are never
                    // revisited and flashY drops by at most 10 * 2 = 20, to -12.
                    this.flashY -= 2;
                }
                else if (super.tick == 55) {
                    this.charging = true;
                }
                else if (super.tick == 70) {
                    // From here paint draws the beam instead of the sparkle. firing stays set,
                    // so after tick 160 the beam is only hidden by its zero width.
                    this.firing = true;
                    this.charging = false;
                }
                else if (super.tick >= 71 && super.tick <= 83) {
                    // Thirteen steps of 15 give a 195-pixel beam, which is cleared at tick 160.
                    this.barWidth += 15;
                }
                else if (super.tick >= 90 && super.tick <= 100) {
                    // Three shots, at ticks 90, 94 and 98, from the same point, with the fifth and
                    // sixth arguments changing.
                    if (super.tick == 90) {
                        Game.bullets.add(new Bullet(nextX + 60, nextY - 10, 176, 208, -3, -5, 3, false, 4, 2));
                    }
                    else if (super.tick == 94) {
                        Game.bullets.add(new Bullet(nextX + 60, nextY - 10, 176, 208, -2, -6, 3, false, 4, 2));
                    }
                    else if (super.tick == 98) {
                        Game.bullets.add(new Bullet(nextX + 60, nextY - 10, 176, 208, -1, -5, 3, false, 4, 2));
                    }
                }
                else if (super.tick == 160) {
                    this.barWidth = 0;
                }
                else if (super.tick == 180) {
                    super.tick = 30;
                }
                // An equality test: the switch happens on an update where health is exactly 18.
                if (super.health == 18) {
                    this.secondPhase = true;
                }
                // Part 0 follows the arm in the first phase. In the second it becomes a
                // 10-pixel-high box at the origin and keeps its 75 width.
                if (!this.secondPhase) {
                    super.partOffsetX[0] = super.offsetX;
                    super.partOffsetY[0] = super.offsetY;
                    super.partWidth[0] = 75;
                    super.partHeight[0] = 26;
                }
                else {
                    super.partOffsetX[0] = 0;
                    super.partOffsetY[0] = 0;
                    super.partHeight[0] = 10;
                }
            }
            else if (Game.stage == 1) {
                // Stage 1 loops over 181 ticks. The loop runs the approach (first pass only),
                // extends the lower claw and fires, retracts, then opens the claws and sways while
                // paint shows the sparkle and beam, and closes up again. Totals cancel; for
                // example, swayX goes -21, -19, -21, then +21 back to 0.
                if (super.tick >= 5 && super.tick <= 15 && this.approaching) {
                    // Ticks 5 to 15 move both pieces 55 pixels left in 11 steps of 5.
                    this.bodyX -= 5;
                    this.bodyBaseX -= 5;
                }
                else if (super.tick >= 16 && super.tick <= 17 && this.approaching) {
                    this.bodyBaseX -= 10;
                }
                else if (super.tick == 20 || super.tick == 21) {
                    // Clearing approaching here keeps the slide from rerunning after tick wraps.
                    // clawReach grows to 16 over two ticks.
                    this.approaching = false;
                    this.clawReach += 8;
                }
                else if (super.tick >= 22 && super.tick <= 24) {
                    // Moves the lower claw up 12 pixels; ticks 70 to 72 undo this.
                    this.lowerOffsetY -= 4;
                }
                else if (super.tick >= 30 && super.tick <= 38) {
                    // Shots at ticks 30, 34 and 38, launched from the same offset where paint
                    // draws the 16 x 13 lower-claw piece.
                    if (super.tick == 30) {
                        Game.bullets.add(new Bullet(nextX - 10 + this.bodyBaseX + 37, nextY + 100 + 6 + this.lowerOffsetY, 176, 208, -5, -6, 3, false, 4, 2));
                    }
                    else if (super.tick == 34) {
                        Game.bullets.add(new Bullet(nextX - 10 + this.bodyBaseX + 37, nextY + 100 + 6 + this.lowerOffsetY, 176, 208, -4, -7, 3, false, 4, 2));
                    }
                    else if (super.tick == 38) {
                        Game.bullets.add(new Bullet(nextX - 10 + this.bodyBaseX + 37, nextY + 100 + 6 + this.lowerOffsetY, 176, 208, -3, -6, 3, false, 4, 2));
                    }
                }
                else if (super.tick >= 70 && super.tick <= 72) {
                    this.lowerOffsetY += 4;
                }
                else if (super.tick == 74 || super.tick == 75) {
                    this.clawReach -= 8;
                }
                else if (super.tick >= 80 && super.tick <= 82) {
                    // Opens the claws, the upper up 12 and the lower down 9; ticks 176 to 178
                    // close them again.
                    this.upperClawY -= 4;
                    this.lowerClawY += 3;
                }
                else if (super.tick >= 86 && super.tick <= 88) {
                    this.swayX -= 7;
                }
                else if (super.tick >= 89 && super.tick <= 90) {
                    ++this.swayX;
                }
                else if (super.tick >= 91 && super.tick <= 92) {
                    --this.swayX;
                }
                else if (super.tick >= 170 && super.tick <= 172) {
                    this.swayX += 7;
                }
                else if (super.tick >= 176 && super.tick <= 178) {
                    this.upperClawY += 4;
                    this.lowerClawY -= 3;
                }
                else if (super.tick >= 180) {
                    // Restarts the loop. approaching is already false, so the next pass begins at
                    // the claw extension.
                    super.tick = 0;
                }
            }
            // The same skipIntro rule as the constructor: stage 1 with skipIntro never moves,
            // though the script fields still advance.
            if (Game.stage != 1 || !Game.skipIntro) {
                this.moveTo(nextX, nextY);
            }
            return 0;
        }
    }
    
    /**
     * Draws a white star of single pixels around (screenX, screenY) that shrinks over four ticks:
     * eight points at radius 8, then 5, then 3, then a four-pixel cross at radius 1. It resets the
     * clip to the full 176 x 208 screen so earlier part clips do not cut it off.
     */
    private void drawSparkle(final Graphics graphics, final int screenX, final int screenY) {
        graphics.setColor(255, 255, 255);
        graphics.setClip(0, 0, 176, 208);
        if (super.tick % 4 == 0) {
            graphics.fillRect(screenX - 8, screenY, 1, 1);
            graphics.fillRect(screenX - 6, screenY - 6, 1, 1);
            graphics.fillRect(screenX - 6, screenY + 6, 1, 1);
            graphics.fillRect(screenX, screenY - 8, 1, 1);
            graphics.fillRect(screenX, screenY + 8, 1, 1);
            graphics.fillRect(screenX + 6, screenY - 6, 1, 1);
            graphics.fillRect(screenX + 6, screenY + 6, 1, 1);
            graphics.fillRect(screenX + 8, screenY, 1, 1);
        }
        else if (super.tick % 4 == 1) {
            graphics.fillRect(screenX - 5, screenY, 1, 1);
            graphics.fillRect(screenX - 4, screenY - 4, 1, 1);
            graphics.fillRect(screenX - 4, screenY + 4, 1, 1);
            graphics.fillRect(screenX, screenY - 5, 1, 1);
            graphics.fillRect(screenX, screenY + 5, 1, 1);
            graphics.fillRect(screenX + 4, screenY - 4, 1, 1);
            graphics.fillRect(screenX + 4, screenY + 4, 1, 1);
            graphics.fillRect(screenX + 5, screenY, 1, 1);
        }
        else if (super.tick % 4 == 2) {
            graphics.fillRect(screenX - 3, screenY, 1, 1);
            graphics.fillRect(screenX - 2, screenY - 2, 1, 1);
            graphics.fillRect(screenX - 2, screenY + 2, 1, 1);
            graphics.fillRect(screenX, screenY - 3, 1, 1);
            graphics.fillRect(screenX, screenY + 3, 1, 1);
            graphics.fillRect(screenX + 2, screenY - 2, 1, 1);
            graphics.fillRect(screenX + 2, screenY + 2, 1, 1);
            graphics.fillRect(screenX + 3, screenY, 1, 1);
        }
        else {
            graphics.fillRect(screenX - 1, screenY, 1, 1);
            graphics.fillRect(screenX, screenY - 1, 1, 1);
            graphics.fillRect(screenX, screenY + 1, 1, 1);
            graphics.fillRect(screenX + 1, screenY, 1, 1);
        }
    }
    
    /**
     * Draws nothing once dead. Stages 1 and 3 handle the flash piece by piece and return early.
     * Stages 2 and 5 are drawn only when flashOn is zero or even, so the whole boss blinks.
     */
    @Override
    public final void paint(final Graphics graphics) {
        if (!super.dead) {
            if (Game.stage == 1) {
                graphics.setClip(0, 0, 176, 208);
                // The fixed base image is drawn before the flash test, so it stays visible while
                // the moving pieces blink.
                graphics.drawImage(Boss.images[2], super.drawX, super.drawY, Graphics.TOP | Graphics.LEFT);
                if (super.flashOn == 0 || super.flashOn % 2 == 0) {
                    // Each piece is cut from a sheet by setting a clip the size of the piece and
                    // drawing the sheet shifted left by the piece's column. For example, the -55
                    // below shows images[1] from column 55 inside a 16-wide window.
                    graphics.setClip(super.drawX - 10 + this.bodyBaseX + this.swayX, super.drawY + 100 + 26 - 12, 54, 15);
                    graphics.drawImage(Boss.images[1], super.drawX - 10 + this.bodyBaseX + this.swayX, super.drawY + 100 + 26 - 12, Graphics.TOP | Graphics.LEFT);
                    graphics.setClip(super.drawX - 10 + this.bodyBaseX + 37, super.drawY + 100 + 6 + this.lowerOffsetY, 16, 13);
                    // Drawn only when the clip's top-left corner is left of clipRight and above
                    // clipBottom; the upper claw piece below uses the same test.
                    if (super.drawX - 10 + this.bodyBaseX + 37 < super.clipRight && super.drawY + 100 + 6 + this.lowerOffsetY < super.clipBottom) {
                        graphics.drawImage(Boss.images[1], super.drawX - 10 + this.bodyBaseX + 37 - 55, super.drawY + 100 + 6 + this.lowerOffsetY, Graphics.TOP | Graphics.LEFT);
                    }
                    graphics.setClip(super.drawX - 10 + this.bodyBaseX + 37 + this.clawReach, super.drawY + 100 - 2 + this.upperClawY, 20, 10);
                    if (super.drawX - 10 + this.bodyBaseX + 37 + this.clawReach < super.clipRight && super.drawY + 100 - 2 + this.upperClawY < super.clipBottom) {
                        graphics.drawImage(Boss.images[1], super.drawX - 10 + this.bodyBaseX + 37 + this.clawReach - 71, super.drawY + 100 - 2 + this.upperClawY, Graphics.TOP | Graphics.LEFT);
                    }
                    // The upper and lower claws come from images[0] at columns 0 and 68 and follow
                    // upperClawY and lowerClawY. The rear body, from column 130, uses bodyX, which
                    // stops at 0 while bodyBaseX goes on to -20.
                    graphics.setClip(super.drawX - 10 + this.bodyBaseX, super.drawY + 100 + this.upperClawY, 68, 37);
                    graphics.drawImage(Boss.images[0], super.drawX - 10 + this.bodyBaseX, super.drawY + 100 + this.upperClawY, Graphics.TOP | Graphics.LEFT);
                    graphics.setClip(super.drawX - 10 + this.bodyBaseX, super.drawY + 109 + this.lowerClawY, 62, 37);
                    graphics.drawImage(Boss.images[0], super.drawX - 10 + this.bodyBaseX - 68, super.drawY + 109 + this.lowerClawY, Graphics.TOP | Graphics.LEFT);
                    graphics.setClip(super.drawX + this.bodyX, super.drawY + 131, 57, 32);
                    graphics.drawImage(Boss.images[0], super.drawX + this.bodyX - 130, super.drawY + 131, Graphics.TOP | Graphics.LEFT);
                }
                graphics.setClip(0, 0, 176, 208);
                // images[3] is drawn last, over the body pieces, 26 pixels right of the base.
                graphics.drawImage(Boss.images[3], super.drawX + 26, super.drawY, Graphics.TOP | Graphics.LEFT);
                // Ticks 100 to 129 show the sparkle at the sway piece and hold barWidth at 0;
                // ticks 130 to 160 draw the beam.
                if (super.tick >= 100 && super.tick < 130) {
                    this.drawSparkle(graphics, super.drawX - 10 + this.bodyBaseX + this.swayX, super.drawY + 100 + 26 - 12 + 6);
                    this.barWidth = 0;
                }
                else if (super.tick >= 130 && super.tick <= 160) {
                    // barWidth grows here in paint, by 20 per call on ticks 130 to 134. That makes
                    // a 100-pixel beam if paint runs once per tick.
                    if (super.tick < 135) {
                        this.barWidth += 20;
                    }
                    // The beam extends left from the sway piece as three nested bars, 8, 6 and 4
                    // pixels high, each inset by one pixel.
                    graphics.setColor(0, 128, 255);
                    graphics.fillRect(super.drawX - 10 + this.bodyBaseX + this.swayX - this.barWidth, super.drawY + 100 + 26 - 12 + 3, this.barWidth, 8);
                    graphics.setColor(0, 233, 254);
                    graphics.fillRect(super.drawX - 10 + this.bodyBaseX + this.swayX - this.barWidth, super.drawY + 100 + 26 - 12 + 3 + 1, this.barWidth, 6);
                    graphics.setColor(243, 243, 243);
                    graphics.fillRect(super.drawX - 10 + this.bodyBaseX + this.swayX - this.barWidth, super.drawY + 100 + 26 - 12 + 3 + 2, this.barWidth, 4);
                }
                // Exposes the beam's rectangle while it is out, with x and width matching the
                // bars. Otherwise it is zeroed so no box stays between beams.
                if (super.tick >= 130 && super.tick <= 160) {
                    this.hitBox[0] = super.drawX - 10 + this.bodyBaseX + this.swayX - this.barWidth;
                    this.hitBox[1] = super.drawY + 100 + 26 - 12 + 3 + 2 - 6;
                    this.hitBox[2] = this.barWidth;
                    this.hitBox[3] = 8;
                }
                else {
                    this.hitBox[0] = 0;
                    this.hitBox[1] = 0;
                    this.hitBox[2] = 0;
                    this.hitBox[3] = 0;
                }
                return;
            }
            if (Game.stage == 3) {
                // Second phase: the images[1] piece is drawn at flashY, 18 pixels in, and blinks
                // with the flash.
                if (this.secondPhase && (super.flashOn == 0 || super.flashOn % 2 == 0)) {
                    graphics.setClip(0, 0, 176, 208);
                    graphics.drawImage(Boss.images[1], super.drawX + 18, super.drawY + this.flashY, Graphics.TOP | Graphics.LEFT);
                }
                // The body, columns 80 to 153 of images[0], is drawn whether or not the boss is
                // flashing.
                graphics.setClip(super.drawX, super.drawY, 74, 47);
                graphics.drawImage(Boss.images[0], super.drawX - 80, super.drawY, Graphics.TOP | Graphics.LEFT);
                if (this.secondPhase) {
                    graphics.setClip(0, 0, 176, 208);
                    // charging is tested before firing, which stays set after tick 70, so the
                    // sparkle shows again on each loop.
                    if (this.charging) {
                        this.drawSparkle(graphics, super.drawX + 18, super.drawY + this.flashY + 4);
                    }
                    else if (this.firing) {
                        graphics.setColor(0, 128, 255);
                        // The beam's right end is fixed at screen x 114 and the beam grows left.
                        // At the full 195 pixels it starts at x -81, past the left edge of the
                        // screen.
                        graphics.fillRect(114 - this.barWidth, super.drawY + this.flashY, this.barWidth, 11);
                        graphics.setColor(0, 233, 254);
                        graphics.fillRect(114 - this.barWidth, super.drawY + this.flashY + 1, this.barWidth, 9);
                        graphics.setColor(243, 243, 243);
                        graphics.fillRect(114 - this.barWidth, super.drawY + this.flashY + 2, this.barWidth, 7);
                    }
                }
                else if (!this.secondPhase && (super.flashOn == 0 || super.flashOn % 2 == 0)) {
                    // First phase: the movable arm, columns 0 to 79 of images[0], is drawn at the
                    // offsets the script moves.
                    graphics.setClip(super.drawX + super.offsetX, super.drawY + super.offsetY, 80, 47);
                    graphics.drawImage(Boss.images[0], super.drawX + super.offsetX, super.drawY + super.offsetY, Graphics.TOP | Graphics.LEFT);
                }
                // In the second phase the box follows the beam from x 114 - barWidth, 11 high and
                // 10 pixels above the beam's top. barWidth is zero before tick 71 and after tick
                // 160, which gives the box no width.
                if (this.secondPhase) {
                    this.hitBox[0] = 114 - this.barWidth;
                    this.hitBox[1] = super.drawY + this.flashY - 10;
                    this.hitBox[2] = this.barWidth;
                    this.hitBox[3] = 11;
                }
                else {
                    this.hitBox[0] = 0;
                    this.hitBox[1] = 0;
                    this.hitBox[2] = 0;
                    this.hitBox[3] = 0;
                }
                return;
            }
            // Stages 2 and 5 disappear entirely on odd flash counts.
            if (super.flashOn == 0 || super.flashOn % 2 == 0) {
                if (Game.stage == 5) {
                    // While retreating, the slide offsets cancel until retreat tick 30 and then
                    // place the image over the player. Nothing at all is drawn on blink ticks.
                    if (this.retreating) {
                        if (!this.blinking) {
                            graphics.setClip(0, 0, 176, 208);
                            graphics.drawImage(Boss.images[0], super.drawX - this.slideX - 2, super.drawY - this.slideY - 45, Graphics.TOP | Graphics.LEFT);
                            // Ticks 40 to 55 extend both claws. rowCount rises from 40 to 44,
                            // holds at 45 for ticks 45 to 50, then falls back to 40 by tick 55. At
                            // tick 47, six 8-pixel segments are drawn and the tip sits (45 - 40) *
                            // 8 + 5 = 45 pixels below the first segment.
                            if (super.tick >= 40 && super.tick <= 55) {
                                if (super.tick < 45) {
                                    this.rowCount = super.tick;
                                }
                                else if (super.tick >= 45 && super.tick <= 50) {
                                    this.rowCount = 45;
                                }
                                else if (super.tick >= 51) {
                                    --this.rowCount;
                                }
                                // Each segment shows columns 14 to 19 of images[1], 16 pixels tall
                                // and overlapping the previous one by 8, once under each claw.
                                for (int i = 0; i <= this.rowCount - 40; ++i) {
                                    graphics.setClip(super.drawX - this.slideX + 11 + 5 - 1, super.drawY - this.slideY + 25 + 8 + 2 + i * 8, 6, 16);
                                    graphics.drawImage(Boss.images[1], super.drawX - this.slideX + 11 + 5 - 14 - 1, super.drawY - this.slideY + 25 + 8 + 2 + i * 8, Graphics.TOP | Graphics.LEFT);
                                    graphics.setClip(super.drawX - this.slideX + 48 + 1 + 5, super.drawY - this.slideY + 25 + 8 + 2 + i * 8, 6, 16);
                                    graphics.drawImage(Boss.images[1], super.drawX - this.slideX + 48 + 1 + 5 - 14, super.drawY - this.slideY + 25 + 8 + 2 + i * 8, Graphics.TOP | Graphics.LEFT);
                                }
                                // The claw tips, columns 0 to 13 of images[1], are drawn at the
                                // end of each chain.
                                graphics.setClip(super.drawX - this.slideX + 11 + 1, super.drawY - this.slideY + 25 + 8 + 2 + (this.rowCount - 40) * 8 + 5, 14, 16);
                                graphics.drawImage(Boss.images[1], super.drawX - this.slideX + 11 + 1, super.drawY - this.slideY + 25 + 8 + 2 + (this.rowCount - 40) * 8 + 5, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(super.drawX - this.slideX + 48 + 2, super.drawY - this.slideY + 25 + 8 + 2 + (this.rowCount - 40) * 8 + 5, 14, 16);
                                graphics.drawImage(Boss.images[1], super.drawX - this.slideX + 48 + 2, super.drawY - this.slideY + 25 + 8 + 2 + (this.rowCount - 40) * 8 + 5, Graphics.TOP | Graphics.LEFT);
                            }
                            else {
                                // Outside the extension, both claws show rows 8 to 15 of images[1]
                                // at rest.
                                graphics.setClip(super.drawX - this.slideX + 11, super.drawY - this.slideY + 25 + 8, 14, 8);
                                graphics.drawImage(Boss.images[1], super.drawX - this.slideX + 11, super.drawY - this.slideY + 25, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(super.drawX - this.slideX + 48 + 1, super.drawY - this.slideY + 25 + 8, 14, 8);
                                graphics.drawImage(Boss.images[1], super.drawX - this.slideX + 48 + 1, super.drawY - this.slideY + 25, Graphics.TOP | Graphics.LEFT);
                            }
                            // Only the left claw tip gets a box: 10 x 6 at the tip's top-left
                            // corner.
                            if (super.tick >= 40 && super.tick <= 55) {
                                this.hitBox[0] = super.drawX - this.slideX + 11 + 1;
                                this.hitBox[1] = super.drawY - this.slideY + 25 + 8 + 2 + (this.rowCount - 40) * 8 + 5;
                                this.hitBox[2] = 10;
                                this.hitBox[3] = 6;
                            }
                            else {
                                this.hitBox[0] = 0;
                                this.hitBox[1] = 0;
                                this.hitBox[2] = 0;
                                this.hitBox[3] = 0;
                            }
                        }
                    }
                    else {
                        // Entering and showing draw the boss in place, with the claws at fixed
                        // offsets 13 and 51.
                        graphics.setClip(0, 0, 176, 208);
                        graphics.drawImage(Boss.images[0], super.drawX, super.drawY, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(super.drawX + 13, super.drawY + 78, 14, 8);
                        graphics.drawImage(Boss.images[1], super.drawX + 13, super.drawY + 70, Graphics.TOP | Graphics.LEFT);
                        graphics.setClip(super.drawX + 51, super.drawY + 78, 14, 8);
                        graphics.drawImage(Boss.images[1], super.drawX + 51, super.drawY + 70, Graphics.TOP | Graphics.LEFT);
                    }
                    // The showing phase sparkles at (38, 24) from the boss's corner until tick 30,
                    // when update fires its three shots.
                    if (this.showing && super.tick < 30) {
                        this.drawSparkle(graphics, super.drawX + 38, super.drawY + 24);
                        return;
                    }
                }
                else if (Game.stage == 2) {
                    // Drawn back to front: the arm (columns 53 to 101 of images[0], raised by
                    // armY), the heads from images[1] columns 13 to 28 and 0 to 12, then the body,
                    // columns 0 to 52, on top.
                    graphics.setClip(super.drawX, super.drawY + this.armY, 49, 40);
                    graphics.drawImage(Boss.images[0], super.drawX - 53, super.drawY + this.armY, Graphics.TOP | Graphics.LEFT);
                    graphics.setClip(super.drawX + this.leftHeadX, super.drawY + 9, 16, 14);
                    graphics.drawImage(Boss.images[1], super.drawX + this.leftHeadX - 13, super.drawY + 9, Graphics.TOP | Graphics.LEFT);
                    graphics.setClip(super.drawX + this.rightHeadX, super.drawY + 20, 13, 14);
                    graphics.drawImage(Boss.images[1], super.drawX + this.rightHeadX, super.drawY + 20, Graphics.TOP | Graphics.LEFT);
                    graphics.setClip(super.drawX, super.drawY, 53, 40);
                    graphics.drawImage(Boss.images[0], super.drawX, super.drawY, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
}
