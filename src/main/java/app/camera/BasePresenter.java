package app.camera;

/**
 * Holds at most one view. A null view means detached.
 */
public abstract class BasePresenter {
    private Object view;

    public void attach(Object obj) {
        this.view = obj;
    }

    public void detach() {
        this.view = null;
    }

    public final Object getView() {
        return this.view;
    }

    public final boolean hasView() {
        return this.view != null;
    }

    /**
     * Unlike attach(), this is final, so subclass attach() logic is bypassed.
     */
    public final void setView(Object obj) {
        this.view = obj;
    }
}
