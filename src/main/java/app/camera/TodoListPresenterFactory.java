package app.camera;

import app.input.NetworkUtils;
import app.interactor.FetchCategoriesInteractor;
import app.mediaset2.MediaSetDeleter;

public final class TodoListPresenterFactory implements E9.a_2 {
   private final E9.a_2 todoListInteractorProvider;
   private final E9.a_2 networkUtilsProvider;
   private final E9.a_2 deleteMediaSetManagerProvider;

   /**
    * get() passes the parameters to newInstance in this order (network utils, interactor,
    * deleter), not in field order.
    */
   public TodoListPresenterFactory(E9.a_2 networkUtilsProvider, E9.a_2 todoListInteractorProvider, E9.a_2 deleteMediaSetManagerProvider) {
      this.todoListInteractorProvider = todoListInteractorProvider;
      this.networkUtilsProvider = networkUtilsProvider;
      this.deleteMediaSetManagerProvider = deleteMediaSetManagerProvider;
   }

   public static TodoListPresenterFactory create(E9.a_2 networkUtilsProvider, E9.a_2 todoListInteractorProvider, E9.a_2 deleteMediaSetManagerProvider) {
      return new TodoListPresenterFactory(networkUtilsProvider, todoListInteractorProvider, deleteMediaSetManagerProvider);
   }

   public static TodoListPresenter newInstance(NetworkUtils networkUtils, FetchCategoriesInteractor todoListInteractor, MediaSetDeleter deleteMediaSetManager) {
      return new TodoListPresenter(networkUtils, todoListInteractor, deleteMediaSetManager);
   }

   @Override
   public TodoListPresenter get() {
      // Each cast is checked at run time, so a stored object yielding another type makes get()
      // throw ClassCastException.
      return newInstance((NetworkUtils)this.networkUtilsProvider.get(), (FetchCategoriesInteractor)this.todoListInteractorProvider.get(), (MediaSetDeleter)this.deleteMediaSetManagerProvider.get());
   }
}
