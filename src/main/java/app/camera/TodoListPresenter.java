/*
 * Loads a car list through the fetch interactor, turns each raw string list into a CarModel, keeps
 * the results in cars and hands them to the view. The view's list can then be narrowed by a search
 * query or restored with showAll. bindView, reached through attachView, attaches the view, starts
 * the first load and subscribes to media-set deletions. Each deletion shows loading and calls
 * refresh, which clears the query and reloads, and onDestroy removes that subscription.
 */
package app.camera;

import app.input.NetworkUtils;
import app.interactor.FetchCategoriesInteractor;
import app.mediaset2.MediaSetDeleter;
import app.view.contract.BaseNetworkPresenter;
import app.view.contract.TodoListView;

import com.brinedex.data.models.todo.CarModel;
import com.brinedex.data.models.todo.TodoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import javax.inject.Inject;

public final class TodoListPresenter extends BaseNetworkPresenter {
   /**
    * Subscribed in bindView and removed in onDestroy. Each deletion reloads the whole list rather
    * than dropping a single entry.
    */
   private final MediaSetDeleter.OnMediaSetDeletedListener mediaSetListener;
   private final FetchCategoriesInteractor todoListInteractor;
   /**
    * Unfiltered cars from the latest successful load. filter, showAll and getItemCount read it,
    * and only the load callback rewrites it.
    */
   private List cars;
   private final MediaSetDeleter deleteMediaSetManager;

   @Inject
   public TodoListPresenter(NetworkUtils networkUtils, FetchCategoriesInteractor todoListInteractor, MediaSetDeleter deleteMediaSetManager) {
      super(networkUtils);
      Intrinsics.checkNotNullParameter(networkUtils, "networkUtils");
      Intrinsics.checkNotNullParameter(todoListInteractor, "todoListInteractor");
      Intrinsics.checkNotNullParameter(deleteMediaSetManager, "deleteMediaSetManager");
      this.todoListInteractor = todoListInteractor;
      this.deleteMediaSetManager = deleteMediaSetManager;
      this.cars = new ArrayList();
      this.mediaSetListener = new MediaSetDeleter.OnMediaSetDeletedListener() {
         @Override
         public void onMediaSetDeleted(long mediaSetId) {
            TodoListView view = (TodoListView)TodoListPresenter.this.getView();
            if (view != null) {
               view.setLoading(true);
            }

            TodoListPresenter.this.refresh();
         }
      };
   }

   private void loadTodoList() {
      final class LoadTodoListCallback extends Lambda implements Function2 {
         LoadTodoListCallback() {
            super(2);
         }

         public final void onResult(TodoModel carListModel, Throwable error) {
            // Cleared only for a new list, so after an error cars still holds the latest
            // successful load that the list shows.
            if (error != null) {
               showError(error);
            } else if (carListModel != null) {
               cars.clear();
               TodoListView view = (TodoListView)getView();
               if (view != null) {
                  String logo = carListModel.getLogo();
                  view.showLogo(logo == null ? "" : logo);
               }

               Iterable<List<String>> carEntries = (Iterable)carListModel.getCars();
               TodoListPresenter presenter = TodoListPresenter.this;

               // the first entry of each car is its id, the rest are its description items
               for (List<String> car : carEntries) {
                  if (car != null && !car.isEmpty()) {
                     String carId = car.get(0);
                     // The id falls back to "" when null, and null items are dropped, so ["A1",
                     // "red", null, "4x4"] becomes CarModel("A1", ["red", "4x4"]). Null or empty
                     // entries were already skipped by the check above.
                     presenter.cars.add(new CarModel(carId == null ? "" : carId, CollectionsKt.filterNotNull((Iterable)car.subList(1, car.size()))));
                  }
               }

               presenter.onListLoaded(presenter.cars);
               view = (TodoListView)getView();
               if (view != null) {
                  view.showCount(presenter.cars.size());
               }
            }
            // Runs after every result, including an error or both arguments null, so the loading
            // state set by the deletion listener is always turned off.
            TodoListView view = (TodoListView)getView();
            if (view != null) {
               view.setLoading(false);
            }
         }

         @Override
         public Object invoke(Object first, Object second) {
            onResult((TodoModel)first, (Throwable)second);
            return Unit.INSTANCE;
         }
      }
      this.todoListInteractor.execute((Function2)(new LoadTodoListCallback()));
   }

   @Override
   public void attachView(Object view) {
      // Routes the base-class attach through bindView, so attaching a view also starts a load and
      // subscribes to deletions.
      this.bindView((TodoListView)view);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Pairs with addListener in bindView; without it, deletions would still reach this
      // presenter's refresh after destruction.
      this.deleteMediaSetManager.removeListener(this.mediaSetListener);
   }

   @Override
   public int getItemCount() {
      return this.cars.size();
   }

   @Override
   public void refresh() {
      TodoListView view = (TodoListView)this.getView();
      if (view != null) {
         view.setSearchQuery("");
      }
      this.loadTodoList();
   }

   @Override
   public void showAll() {
      // Restores the full list after a filter without fetching again.
      this.onListLoaded(this.cars);
   }

   @Override
   public void filter(String query) {
      Intrinsics.checkNotNullParameter(query, "query");
      // Matching is a case-insensitive substring test, so the query "red" keeps a car with id "A1"
      // and the item "Dark Red".
      Iterable<CarModel> allCars = (Iterable<CarModel>) this.cars;
      Collection<CarModel> matches = new ArrayList<>();

      for (Object element : allCars) {
         CarModel car = (CarModel)element;
         // a car matches on its id or on any of its description items
         if (!StringsKt.contains(car.getId(), query, true)) {
            Iterator iterator = ((Iterable)car.getDescriptionItems()).iterator();
            Object item;
            // A hand-written any(). item ends as the first matching description item, or null when
            // none match. Items are never null here because the load dropped them with
            // filterNotNull.
            do {
               if (!iterator.hasNext()) {
                  item = null;
                  break;
               }
               item = iterator.next();
            } while (!StringsKt.contains((String)item, query, true));
            if (item == null) {
               continue;
            }
         }
         matches.add(car);
      }

      // Publishes a copy, so cars keeps the unfiltered list.
      this.onListLoaded(CollectionsKt.toMutableList(matches));
   }

   public void bindView(TodoListView view) {
      // The view is attached first so the load callback can find it for the logo, count and
      // loading state. The listener is added only after the first load has started.
      super.attachView(view);
      this.loadTodoList();
      this.deleteMediaSetManager.addListener(this.mediaSetListener);
   }
}
