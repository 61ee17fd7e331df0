/*
 * Text field that notifies an optional listener when the Back key is released. It does this from
 * onKeyPreIme, so it runs before the input method handles the key.
 */
package com.brinedex.ui.widgets;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public final class BackSupportEditText extends EditText {
    private OnBackClickListener backClickListener;

    public final OnBackClickListener getBackClickListener() {
        return this.backClickListener;
    }

    public final void setBackClickListener(OnBackClickListener onBackClickListener) {
        this.backClickListener = onBackClickListener;
    }

    @Override // android.widget.TextView, android.view.View
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Action 1 is ACTION_UP and key code 4 is KEYCODE_BACK, so the listener fires once per
        // release. Both branches still pass the event to super, so the key is not consumed.
        if (event.getAction() == 1 && keyCode == 4) {
            OnBackClickListener onBackClickListener = this.backClickListener;
            if (onBackClickListener != null) {
                onBackClickListener.onBack();
            }
            return super.onKeyPreIme(keyCode, event);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnBackClickListener {
        void onBack();
    }

    /**
     * A null attrs throws here, so code that builds this view without an AttributeSet fails.
     */
    public BackSupportEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
