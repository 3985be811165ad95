import javax.microedition.lcdui.Graphics;

/**
 * A shot, the player's own when fromPlayer is set and the boss's otherwise. It moves by dx and dy
 * each update, and its pattern bends that step: pattern 1 flies straight, 2 speeds up to the left,
 * 4 to 10 fall, drifting left or right by pattern. It is done once it leaves the screen, whose
 * right and bottom edges it is given.
 */
public final class Bullet extends Sprite {
    // What each pattern adds to dx and dy every update.
    private static final int[] PULL_X = { 0, 0, -1, 0, 0, 0, -1, 1, -1, 0, 1 };
    private static final int[] PULL_Y = { 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1 };
    public int right;
    public int bottom;
    public boolean fromPlayer;
    public int pattern;
    
    /**
     * The shot is size by size pixels, and a boss shot takes damage from the player's health.
     */
    public Bullet(final int x, final int y, final int right, final int bottom, final int dx, final int dy, final int size, final boolean fromPlayer, final int pattern, final int damage) {
        super(0, 0, 0, damage, x, y, 0, 0, 0, size, size, 0, 0);
        super.dx = dx;
        super.dy = dy;
        this.right = right;
        this.bottom = bottom;
        this.fromPlayer = fromPlayer;
        this.pattern = pattern;
        this.moveTo(x, y);
    }
    
    // Stores the position and derives the drawing position relative to the player's.
    private void moveTo(final int x, final int y) {
        super.x = x;
        super.y = y;
        super.drawX = Game.player.drawX + (x - Game.player.x);
        super.drawY = Game.player.drawY + (y - Game.player.y);
    }
    
    // Returns 1 once the shot has left the screen.
    public final int update() {
        super.dx += PULL_X[this.pattern];
        super.dy += PULL_Y[this.pattern];
        this.moveTo(super.x + super.dx, super.y + super.dy);
        if (super.drawX >= this.right || super.drawX + super.width <= 0 || super.drawY >= this.bottom || super.drawY + super.height <= 0) {
            return 1;
        }
        return 0;
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        graphics.setClip(0, 0, this.right, this.bottom);
        graphics.setColor(this.fromPlayer ? 0x00FFFF : 0xFF4040);
        graphics.fillRect(super.drawX, super.drawY, super.width, super.height);
    }
}
