/*
 * Shows a dialog telling the user that a capture mode cannot be used. It is packaged as a
 * one-argument Kotlin function bound to a Camera360CustomView, whose context supplies the title,
 * button and message strings and whose dialog helper displays them.
 */
package com.brinedex.ui.components;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.camera360.Product360Coordinator;
import dialogs.DialogManager;
import app.res.StringIds;

final class UnsupportedTypeHandler extends Lambda implements Function1 {
    final Camera360CustomView this$0;

    UnsupportedTypeHandler(Camera360CustomView camera360CustomView) {
        super(1);
        this.this$0 = camera360CustomView;
    }

    /**
     * Only AR and VIDEO_CAMERA map to a message. Any other mode yields the empty string, so the
     * length check below skips the dialog.
     */
    public final void showUnsupportedDialog(Product360Coordinator.CaptureMode unSupportType) {
        Intrinsics.checkNotNullParameter(unSupportType, "unSupportType");
        String string = this.this$0.getContext().getString(StringIds.unsupported_dialog_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = this.this$0.getContext().getString(StringIds.unsupported_dialog_confirm);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String str = unSupportType == Product360Coordinator.CaptureMode.AR ? this.this$0.getContext().getString(StringIds.ar_unsupported_message) : unSupportType == Product360Coordinator.CaptureMode.VIDEO_CAMERA ? this.this$0.getContext().getString(StringIds.video_camera_unsupported_message) : "";
        Intrinsics.checkNotNull(str);
        if (str.length() > 0) {
            this.this$0.getDialogHelper().showMessageDialog(str, string, string2, false, null);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a CaptureMode fails this cast with ClassCastException. Unit is
        // returned to satisfy Function1.
        showUnsupportedDialog((Product360Coordinator.CaptureMode) obj);
        return Unit.INSTANCE;
    }
}
