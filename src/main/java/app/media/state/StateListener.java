package app.media.state;

/** Marker for listeners of player state changes; see Player.Listener. */
public interface StateListener {
}
