// Stand-in for the support library's AlertDialog and its Builder under their shrunk names, on the
// platform AlertDialog.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * This dialog is a platform AlertDialog with its look, unlike the support AlertDialog, which draws
 * its own Material layout on every Android version.
 */
public class b_2 extends AlertDialog {

    protected b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public a_2(Context context) {
            this.context = context;
        }

        /** Title. */
        public a_2 a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Message. */
        public a_2 b(CharSequence message) {
            this.message = message;
            return this;
        }

        /** Positive button. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** Negative button. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Content view. */
        public a_2 b(View view) {
            this.view = view;
            return this;
        }

        /** create. */
        public b_2 b() {
            b_2 dialog = new b_2(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setView(view);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }

        /** show. */
        public b_2 c() {
            b_2 dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
