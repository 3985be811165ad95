import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The base of everything drawn on the screen. screenX and screenY are the stored position;
 * playerScreenX and playerScreenY the drawing position, which each subclass derives relative to
 * Game.player.
 */
public class Sprite {
    public Image image;
    public Image[] images;
    public int screenX;
    public int screenY;
    public int playerScreenX;
    public int playerScreenY;
    public int dx;
    public int dy;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public int health;
    public int flashOn;
    public int tick;
    public boolean dead;
    // The screen's right and bottom edges.
    public int clipRight = 176;
    public int clipBottom = 208;
    public int frame;
    public int frameDelay;
    public int frameCounter;
    
    // The parts that shots can hit, relative to the drawing position.
    public int[] partOffsetX;
    public int[] partOffsetY;
    public int[] partWidth;
    public int[] partHeight;
    
    public Sprite() {
    }
    
    /**
     * The first, second, ninth, twelfth and thirteenth values have no role here.
     */
    public Sprite(final int unused1, final int unused2, final int frameDelay, final int health, final int screenX, final int screenY, final int offsetX, final int offsetY, final int unused9, final int width, final int height, final int unused12, final int unused13) {
        this.frameDelay = frameDelay;
        this.frameCounter = frameDelay;
        this.health = health;
        this.screenX = screenX;
        this.screenY = screenY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
    }
    
    public void setImage(final Image image) {
        this.image = image;
    }
    
    public void setImages(final Image[] images) {
        this.images = images;
    }
    
    // Draws frame number frame of the image strip, width by height, at the drawing position.
    public void paint(final Graphics graphics) {
        graphics.setClip(this.playerScreenX, this.playerScreenY, this.width, this.height);
        graphics.drawImage(this.image, this.playerScreenX - this.frame * this.width, this.playerScreenY, Graphics.TOP | Graphics.LEFT);
    }
}
