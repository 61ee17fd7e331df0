/*
 * Connects a submit view to the media-set submitter. attach registers one listener with the
 * submitter, and detach removes it before the base detach. When a submit succeeds, the listener
 * sets the attached view's submitting state to true. Submit start is handed to the listener
 * interface's default behaviour.
 */
package app.camera;

import app.mediaset.MediaSetSubmitter;
import app.view.contract.EmptyPresenter;
import app.view.contract.SubmitView;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

/**
 *     MVP presenter for Media Submit views of this application.
 */

public final class ProductSubmitPresenter extends EmptyPresenter {
   private final MediaSetSubmitter submitHelper;
   private final MediaSetSubmitter.SubmitListener submitHelperListener;

   @Inject
   public ProductSubmitPresenter(MediaSetSubmitter submitHelper) {
      Intrinsics.checkNotNullParameter(submitHelper, "submitHelper");
      this.submitHelper = submitHelper;
      // Created once, so the same instance is added on attach and removed on detach.
      this.submitHelperListener = new MediaSetSubmitter.SubmitListener() {
         @Override
         public void onSubmitStarted() {
            MediaSetSubmitter.SubmitListener.Defaults.onSubmitStarted(this);
         }

         @Override
         public void onSubmitSucceeded(long mediaSetId) {
            // The view can be null after detach, so the update is skipped then.
            SubmitView view = (SubmitView)ProductSubmitPresenter.this.getView();
            if (view != null) {
               view.setSubmitting(true);
            }

         }
      };
   }

   @Override
   public void attach(Object view) {
      this.attachSubmitListener((SubmitView)view);
   }

   @Override
   public void detach() {
      this.submitHelper.removeListener(this.submitHelperListener);
      super.detach();
   }

   /**
    * The base attach runs before the listener is added, so a callback arriving at once already
    * finds the view.
    */
   public void attachSubmitListener( SubmitView view) {
      super.attach(view);
      this.submitHelper.addListener(this.submitHelperListener);
   }
}
