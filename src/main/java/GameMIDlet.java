/*
 * Builds the game on the first start and makes it the full-screen display. Each start launches its
 * loop, and pausing or destroying stops it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The start that the phone calls: shows the game full screen and runs its loop while active.
 */
public final class GameMIDlet extends MIDlet {
    public Game game;
    
    protected void startApp() throws MIDletStateChangeException {
        // A Game is built only on the first start, so resuming after a pause keeps its stage,
        // score and health.
        if (this.game == null) {
            try {
                this.game = new Game();
            }
            catch (final IOException e) {
                // An image that fails to load becomes a refused start.
                throw new MIDletStateChangeException(e.toString());
            }
            this.game.setFullScreenMode(true);
        }
        Display.getDisplay(this).setCurrent(this.game);
        this.game.start();
    }
    
    protected void pauseApp() {
        this.game.stop();
    }
    
    protected void destroyApp(final boolean unconditional) {
        if (this.game != null) {
            this.game.stop();
        }
    }
}
