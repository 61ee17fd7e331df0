package com.brinedex.ui.components;

import F9.z_2;

import Q9.l_2;

import R9.m_2;
import R9.n;

import app.camera360.Product360Coordinator;
import dialogs.DialogManager;
import app.res.StringIds;

/**
 * Invoked with a CaptureMode; shows a message dialog only for modes that have a message.
 */
final class UnsupportedTypeHandler extends n implements l_2 {
    final Camera360CustomView this$0;

    UnsupportedTypeHandler(Camera360CustomView camera360CustomView) {
        super(1);
        this.this$0 = camera360CustomView;
    }

    public final void showUnsupportedDialog(Product360Coordinator.CaptureMode unSupportType) {
        m_2.g(unSupportType, "unSupportType");
        String string = this.this$0.getContext().getString(StringIds.unsupported_dialog_title);
        m_2.f(string, "getString(...)");
        String string2 = this.this$0.getContext().getString(StringIds.unsupported_dialog_confirm);
        m_2.f(string2, "getString(...)");
        // Only AR and VIDEO_CAMERA map to a message. Any other mode gives an empty string, so no
        // dialog is shown.
        String str = unSupportType == Product360Coordinator.CaptureMode.AR ? this.this$0.getContext().getString(StringIds.ar_unsupported_message) : unSupportType == Product360Coordinator.CaptureMode.VIDEO_CAMERA ? this.this$0.getContext().getString(StringIds.video_camera_unsupported_message) : "";
        m_2.d(str);
        if (str.length() > 0) {
            DialogManager.showMessageDialog$default(this.this$0.getDialogHelper(), str, string, string2, null, 8, null);
        }
    }

    @Override
    public Object invoke(Object obj) {
        // A non-CaptureMode argument throws ClassCastException here.
        showUnsupportedDialog((Product360Coordinator.CaptureMode) obj);
        return z_2.a;
    }
}
