package app.state;

/**
 * The key is not final, so readers and writers must share one value.
 */
public abstract class ViewTreeIds {
    // Resource id of the view tag that holds the owner.
    public static int tagId = 2131297596;
}
