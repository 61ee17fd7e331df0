/*
 * Keeps a growing list of items fetched page by page and tells registered listeners each time a
 * page arrives or a load fails. Subclasses do the fetching behind hasNextPage and cancelRequests,
 * mark a start with startLoading, and report back through onItemsLoaded or onLoadFailed. Those two
 * methods advance the page counter, extend the shared items list and clear the loading flag.
 * Listeners receive (items, null) on success and (null, error) on failure. The separately stored
 * loadingListener is only set, read and cleared here and is not among the functions notified.
 */
package app.mediaset2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Accumulates paged items and notifies listeners of load results
 */
public abstract class PagedLoader {
  
  public static final Companion Companion = new Companion(null);
  /**
   * True from startLoading or setLoading(true) until the next onItemsLoaded or onLoadFailed
   * returns.
   */
  private boolean loading;

  private List<Object> items = new ArrayList<Object>();
  private Function2<? super List<Object>, ? super Throwable, Unit> loadingListener;

  /**
   * One-based number of the next page to request; it starts at 1 and rises by one per successful
   * load, so after two loaded pages it is 3.
   */
  private int page = 1;
  private List<Function2<? super List<Object>, ? super Throwable, Unit>> listeners = new ArrayList<Function2<? super List<Object>, ? super Throwable, Unit>>();
  
  public static final class Companion {
    private Companion() { }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
  
  public void startLoading() {
    this.loading = true;
  }

  public abstract void cancelRequests();

  public abstract boolean hasNextPage();

  /**
   * Set the loading listener for loading dataset
   */
  public final void setLoadingListener(Function2<? super List<Object>, ? super Throwable, Unit> loadingListener ) {
    Intrinsics.checkNotNullParameter(loadingListener, "loadingListener");
    this.loadingListener = loadingListener;
  }
  
  public final void addListener(Function2<? super List<Object>, ? super Throwable, Unit> loadingListener) {
    Intrinsics.checkNotNullParameter(loadingListener, "loadingListener");
    // Duplicates are detected with equals, so adding the same function twice still gives one call
    // per event.
    if (!this.listeners.contains(loadingListener)) {
      this.listeners.add(loadingListener);
    }
  }

  /**
   * Return the loading listener
   */
  
  public final Function2<? super List<Object>, ? super Throwable, Unit> getLoadingListener() {
    return this.loadingListener;
  }

  /**
   * Return paged items accumulated
   */
  public final List<Object> getItems() {
    return this.items;
  }
  
  /**
   * Return next page
   */

  public final int getPage() {
    return this.page;
  }

  public final boolean isLoading() {
    return this.loading;
  }
  

/**
 * Loader load items complete
 */
  protected final void onItemsLoaded(List<Object> items) {
    Intrinsics.checkNotNullParameter(items, "items");
    if (this.page == 1) {
      /**
       * Clear original list if loading first page
       */
      this.items.clear();
    }
    // The counter and list change before listeners run, so a listener reading getPage or getItems
    // sees the new state, while isLoading still reports true until every listener has returned.
    this.page++;
    this.items.addAll(items);
    notifyListeners();
    this.loading = false;

  }
  

  /**
   * Loader fail to load Items
   */
  protected final void onLoadFailed(Throwable error) {
    // The page counter and items are left unchanged, so a retry asks for the same page again.
    notifyError(error);
    this.loading = false; // reset loading flag
  }

  /**
   * Reset paged loader to the first page
   */
  public void resetPage() {
    // Only the counter goes back; the old items stay until the next onItemsLoaded for page 1
    // clears them.
    this.page = 1;
  }

  private final void notifyListeners() {
    for (Function2 next: this.listeners) {
      // Each listener gets the live items list, so any change it makes is seen by the loader and
      // by later listeners.
      next.invoke(this.items, null);
    }
  }


  private final void notifyError(Throwable error) {
    for (Function2 next: this.listeners) {
      next.invoke(null, error);
    }
  }


  public final void clearLoadingListener() {
    this.loadingListener = null;
  }
  
  public final void removeListener(Function2<? super List<Object>, ? super Throwable, Unit> loadingListener) {
    Intrinsics.checkNotNullParameter(loadingListener, "loadingListener");
    if (this.listeners.contains(loadingListener)) {
      this.listeners.remove(loadingListener);
    }
  }
  
  protected final void setLoading(boolean loading) {
    this.loading = loading;
  }
}
