/*
 * Keeps listeners in insertion order and pushes a boolean state to each of them, in that order,
 * when notifyListeners is called.
 */
package app.camera10;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.inject.Inject;

public final class ListenerRegistry {

   private final List listeners;

   @Inject
   public ListenerRegistry() {
      this.listeners = new ArrayList();
   }

   /**
    * Duplicates are kept, so a listener added twice is notified twice and needs two removals.
    */
   public final void addListener(Listener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listeners.add(listener);
   }

   public final void notifyListeners(boolean tvState) {
      // Iterates the live list, so a listener that adds or removes listeners inside onChanged
      // makes the ArrayList iterator throw ConcurrentModificationException.
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((ListenerRegistry.Listener)iterator.next()).onChanged(tvState);
      }
   }

   public final void removeListener(Listener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listeners.remove(listener);
   }

   public interface Listener {
      void onChanged(boolean state);
   }
}
