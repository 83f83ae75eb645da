/*
 * Small working replacement for Material Dialogs (com.afollestad.material-dialogs), whose AAR needs
 * support libraries that no registry here serves: the members the app calls, on a plain Dialog.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the title, the content or the custom view, and the buttons (android.R.id.button1 for the
 * positive one, button2 for the negative one). Positive calls its callback, negative dismisses.
 */
public class MaterialDialog extends Dialog {

    private final LinearLayout view;
    private View customView;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = new LinearLayout(builder.context);
        view.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView title = new TextView(builder.context);
            title.setText(builder.title);
            title.setTextSize(20);
            view.addView(title);
        }
        if (builder.content != null) {
            TextView content = new TextView(builder.context);
            content.setText(builder.content);
            view.addView(content);
        }
        if (builder.customViewRes != 0) {
            customView = LayoutInflater.from(builder.context).inflate(builder.customViewRes, view, false);
            view.addView(customView);
        }
        if (builder.positiveText != null) {
            Button positive = button(android.R.id.button1, builder.positiveText);
            final SingleButtonCallback callback = builder.onPositive;
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button only calls the callback and leaves the dialog open,
                    // while the library also dismisses it by default (autoDismiss).
                    if (callback != null) callback.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                }
            });
        }
        if (builder.negativeText != null) {
            button(android.R.id.button2, builder.negativeText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        setContentView(view);
    }

    private Button button(int id, CharSequence text) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        view.addView(button);
        return button;
    }

    public View getCustomView() {
        return customView;
    }

    public View getView() {
        return view;
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public static class Builder {

        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private int customViewRes;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            negativeText = context.getText(negativeRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        /**
         * wrapInScrollView is ignored here and the custom view is added as it is, while the
         * library wraps it in a ScrollView when it is true.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customViewRes = layoutRes;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
