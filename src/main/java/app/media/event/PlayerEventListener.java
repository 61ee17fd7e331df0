package app.media.event;

/** Marker for listeners of player events (preparation, seeking, errors); see Player.Listener. */
public interface PlayerEventListener {
}
