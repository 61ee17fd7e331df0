package app.ui.fragments;

import app.player.SearchController;
import app.camera.TodoListPresenter;

public abstract class AnimatorBindingsKt {
    /**
     * The ViewAnimator is stored in the fragment's presenter field.
     */
    public static final void setAnimator(TodoListFragment todoListFragment, TodoListPresenter viewAnimator) {
        todoListFragment.presenter=viewAnimator;
    }

    /**
     * Stores the search controller as searchComponent.
     */
    public static final void setInterpolator(TodoListFragment todoListFragment, SearchController searchController) {
        todoListFragment.searchComponent=searchController;
    }
}
