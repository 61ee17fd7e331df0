package app.camera;

import app.input.NetworkUtils;
import app.interactor.FetchCategoriesInteractor;
import app.mediaset2.MediaSetDeleter;
import javax.inject.Provider;

public final class TodoListPresenterFactory implements Provider {
   private final Provider todoListInteractorProvider;
   private final Provider networkUtilsProvider;
   private final Provider deleteMediaSetManagerProvider;

   /**
    * The parameter order is network, interactor, deleter, matching newInstance and the presenter
    * constructor. The fields are assigned in a different order, which has no effect.
    */
   public TodoListPresenterFactory(Provider networkUtilsProvider, Provider todoListInteractorProvider, Provider deleteMediaSetManagerProvider) {
      this.todoListInteractorProvider = todoListInteractorProvider;
      this.networkUtilsProvider = networkUtilsProvider;
      this.deleteMediaSetManagerProvider = deleteMediaSetManagerProvider;
   }

   public static TodoListPresenterFactory create(Provider networkUtilsProvider, Provider todoListInteractorProvider, Provider deleteMediaSetManagerProvider) {
      return new TodoListPresenterFactory(networkUtilsProvider, todoListInteractorProvider, deleteMediaSetManagerProvider);
   }

   public static TodoListPresenter newInstance(NetworkUtils networkUtils, FetchCategoriesInteractor todoListInteractor, MediaSetDeleter deleteMediaSetManager) {
      return new TodoListPresenter(networkUtils, todoListInteractor, deleteMediaSetManager);
   }

   @Override
   public TodoListPresenter get() {
      // The raw providers give no compile-time type check, so a provider yielding the wrong type
      // fails here with ClassCastException.
      return newInstance((NetworkUtils)this.networkUtilsProvider.get(), (FetchCategoriesInteractor)this.todoListInteractorProvider.get(), (MediaSetDeleter)this.deleteMediaSetManagerProvider.get());
   }
}
