package game;

/**
 * Takes the game's action codes while it is GameScreen.keyHandler.
 */
public interface KeyListener {
    void onKey(int action);
}
