package app.camera;

/**
 * Holds at most one view. A null view means detached.
 * attachView/detachView and onDestroy are the other names callers use for attach/detach.
 */
public abstract class BasePresenter<V> {
    private V view;

    public void attach(V obj) {
        this.view = obj;
    }

    public void detach() {
        this.view = null;
    }

    public void attachView(V obj) {
        attach(obj);
    }

    public void detachView() {
        detach();
    }

    public void onDestroy() {
        detachView();
    }

    public final V getView() {
        return this.view;
    }

    public final boolean hasView() {
        return this.view != null;
    }

    /**
     * Unlike attach(), this is final, so subclass attach() logic is bypassed.
     */
    public final void setView(V obj) {
        this.view = obj;
    }
}
