/*
 * A single callback telling a screen whether a submit is running.
 */
package app.view.contract;

public interface SubmitView {
    void setSubmitting(boolean submitting);
}
