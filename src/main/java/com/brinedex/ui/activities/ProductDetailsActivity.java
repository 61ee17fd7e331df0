/*
 * Shows a pull-to-refresh list of products as the view side of ProductsListPresenter. onCreate
 * injects, sets up the toolbar, attaches itself to the presenter, creates the adapter and fills it
 * at once with the products the presenter's products manager already holds. A swipe calls
 * refreshProducts. Results arrive through onProductsLoaded, which shows the list and replaces its
 * items, or through onLoadFailed, which empties the list and shows the error. The adapter must
 * exist before either callback or refreshViews runs, and the presenter is detached in onDestroy.
 */
package com.brinedex.ui.activities;

import app.adapters.ProductAdapter;
import app.base.BaseActivity;
import app.camera.ProductsListPresenter;
import app.res.IntegerIds;
import app.res.StringIds;
import app.ui.binding.RecyclerFragmentBinding;
import app.ui.binding.ProgressFrameBinding2;
import app.ui.binding.ToolbarBinding;
import app.view.contract.ProductsListView;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import dialogs.DialogManager;

import javax.inject.Inject;

import app.mvp.ErrorView;

public final class ProductDetailsActivity extends ToolbarActivity implements ProductsListView, ErrorView, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    public DialogManager dialogHelper;
    @Inject
    public ProductsListPresenter presenter;

    /**
     * Created in onCreate. The callbacks and refreshViews throw
     * UninitializedPropertyAccessException if it is still null.
     */
    private ProductAdapter adapter;

    /**
     * Sets both the recycler view and the empty-state root to GONE (8). Each lookup tolerates a
     * missing binding, so this can run at any point.
     */
    private final void hideProgressViews() {
        RecyclerFragmentBinding binding = (RecyclerFragmentBinding) getBinding();
        View view = null;
        View recyclerView;
        if (binding != null) {
            recyclerView = binding.recyclerView;
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(8);
        }
        RecyclerFragmentBinding binding2 = (RecyclerFragmentBinding) getBinding();
        if (binding2 != null) {
            ProgressFrameBinding2 progressBinding = binding2.emptyBinding;
            if (progressBinding != null) {
                view = progressBinding.getRoot();
            }
        }
        if (view != null) {
            view.setVisibility(8);
        }
    }

    /**
     * Both stop helpers end the swipe spinner. Callers post them to the refresh layout, so the
     * change happens on the main thread's message queue after the current callback.
     */
    private static final void stopRefreshingAfterError(RecyclerFragmentBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        binding.refreshLayout.setRefreshing(false);
    }

    private static final void stopRefreshingAfterLoad(RecyclerFragmentBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Makes the given view the only visible one of the two: both are hidden first, then this one
     * is set to VISIBLE (0).
     */
    private final void showView(View it) {
        hideProgressViews();
        it.setVisibility(0);
    }

    @Override
    public void onRefresh() {
        // Starts a reload. The spinner stays on until onProductsLoaded or onLoadFailed posts its
        // stop.
        getPresenter().refreshProducts();
    }

    @Override
    public void showError(Throwable e) {
        // Passes the throwable to the dialog manager; onLoadFailed uses it.
        getDialogHelper().showThrowable(e);
    }

    @Override
    public void refreshViews() {
        super.refreshViews();
        RecyclerFragmentBinding binding = (RecyclerFragmentBinding) getBinding();
        if (binding != null) {
            // The toolbar binding is held in the field named errorBinding, and its title is
            // reapplied here.
            ToolbarBinding stToolbar = binding.errorBinding;
            if (stToolbar != null) {
                setToolbarTitleRes(StringIds.productDetailsTitle, stToolbar);
            }
        }
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }
        // Forces every row to rebind.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onProductsLoaded(List loadedProducts) {
        Intrinsics.checkNotNullParameter(loadedProducts, "loadedProducts");
        RecyclerFragmentBinding binding = (RecyclerFragmentBinding) getBinding();
        if (binding != null) {
            binding.refreshLayout.post(() -> stopRefreshingAfterLoad(binding));
            // Taken together, the two showView calls leave only the recycler view visible, because
            // the second call hides the frame again before showing the list.
            FrameLayout progressView = binding.emptyBinding.frame;
            Intrinsics.checkNotNullExpressionValue(progressView, "pbvProgressView");
            showView(progressView);
            RecyclerView recyclerView = binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "apdRecyclerView");
            showView(recyclerView);
            ProductAdapter currentAdapter = adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                currentAdapter = null;
            }
            // Swaps the adapter's contents for the newly loaded list.
            currentAdapter.replaceItems(loadedProducts);
        }
    }

    @Override
    public Function1 getBindingInflater() {
        return ProductDetailsActivityInflater.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before every presenter or dialog access below.
        getBaseActivityComponent().injectProductDetailsActivity(this);
        RecyclerFragmentBinding binding = (RecyclerFragmentBinding) getBinding();
        if (binding != null) {
            Toolbar toolbar = binding.errorBinding.getRoot();
            setupToolbar(toolbar, true);
            int titleRes = StringIds.productDetailsTitle;
            ToolbarBinding stToolbar = binding.errorBinding;
            Intrinsics.checkNotNullExpressionValue(stToolbar, "stToolbar");
            setToolbarTitleRes(titleRes, stToolbar);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            getPresenter().attachView(this);
            adapter = new ProductAdapter(this);
            binding.recyclerView.setAdapter(adapter);
            ProductAdapter currentAdapter = adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                currentAdapter = null;
            }
            // Fills the list from the products the products manager already holds, so it has
            // content before any refresh. An empty holding gives an empty list.
            currentAdapter.replaceItems(getPresenter().getProductsManager().getProducts());
            hideProgressViews();
            RecyclerView recyclerView = binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "apdRecyclerView");
            // showView hides both views again first, so the list ends up visible and the empty
            // state stays hidden.
            showView(recyclerView);
            binding.refreshLayout.setOnRefreshListener(this);
            // Sets the three colours the refresh spinner cycles through.
            binding.refreshLayout.setColorSchemeResources(IntegerIds.refreshColorOne, IntegerIds.refreshColorTwo, IntegerIds.refreshColorThree);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        getPresenter().detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen view on every resume, not only the first.
        getPresenter().logScreenView();
    }

    @Override
    public void onLoadFailed(Throwable e) {
        // Clears any earlier rows so a failed load does not leave stale products. It then hides
        // both views, which leaves neither the list nor the empty state showing, and opens the
        // error dialog.
        Intrinsics.checkNotNullParameter(e, "e");
        RecyclerFragmentBinding binding = (RecyclerFragmentBinding) getBinding();
        if (binding != null) {
            binding.refreshLayout.post(() -> stopRefreshingAfterError(binding));
            hideProgressViews();
            ProductAdapter currentAdapter = adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                currentAdapter = null;
            }
            currentAdapter.replaceItems(CollectionsKt.emptyList());
            showError(e);
        }
    }

    /**
     * Returns the injected dialog manager, or throws UninitializedPropertyAccessException when
     * injection has not run.
     */
    public final DialogManager getDialogHelper() {
        DialogManager helper = this.dialogHelper;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
        return null;
    }

    /**
     * Same contract for the presenter. Calls made before onCreate's injection throw.
     */
    public final ProductsListPresenter getPresenter() {
        ProductsListPresenter current = this.presenter;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }
}
