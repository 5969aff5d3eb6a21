/*
 * Keeps text in a window from being copied. It empties the system clipboard and makes every
 * TextView in a view tree refuse long presses, selection, and the selection or paste menus. For an
 * activity, the clipboard is cleared right away and the tree walk is posted to the decor view; a
 * single view can be handled with applyToTextView instead.
 */
package uni.UNI2A0D0ED.risk.windowsecure;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uni.UNI2A0D0ED.risk.windowsecure.annotation.SecureWindow;

public final class ClipboardSecureUtils {

    /**
     * Returning true consumes the long press, so no default long-press handling follows.
     */
    private static final View.OnLongClickListener blockLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };

    /**
     * Returning false from onCreateActionMode stops the action mode from starting, so no copy, cut
     * or paste menu appears and the other callbacks are not reached.
     */
    private static final ActionMode.Callback blockActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    private ClipboardSecureUtils() {
    }

    static void applyToViewTree(View contentView) {
        applyToView(contentView);
    }

    public static void applyToActivity(@NonNull final Activity activity) {
        clearClipboard(activity);
        if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return;
        }
        // The walk is posted rather than run now, so it covers the views the decor view holds when
        // the queued task runs; only the clipboard clear happens synchronously.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                applyToViewTree(activity.getWindow().getDecorView());
            }
        });
    }

    public static void applyToTextView(@Nullable Context context, @Nullable TextView textView) {
        if (context != null) {
            clearClipboard(context);
        }
        if (textView == null) {
            return;
        }
        secureTextView(textView);
    }

    /**
     * Depth-first walk; EditText and Button are TextView subclasses, so they are secured too.
     */
    private static void applyToView(@Nullable View view) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            secureTextView((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyToView(viewGroup.getChildAt(i));
            }
        }
    }

    public static void clearClipboard(@Nullable Context context) {
        if (context == null) {
            return;
        }
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getApplicationContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager == null) {
                return;
            }
            // Replaces the primary clip with an empty plain-text clip; any exception from the
            // lookup or the call is swallowed, so callers never see a failure.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        } catch (Exception ignored) {
        }
    }

    /**
     * Only the runtime class counts, since SecureWindow is not marked inherited, so a subclass of
     * an annotated activity returns false.
     */
    public static boolean isSecureWindowActivity(@Nullable Activity activity) {
        return activity != null && activity.getClass().isAnnotationPresent(SecureWindow.class);
    }

    private static void secureTextView(@NonNull TextView textView) {
        textView.setLongClickable(false);
        textView.setTextIsSelectable(false);
        textView.setOnLongClickListener(blockLongClickListener);
        textView.setCustomSelectionActionModeCallback(blockActionModeCallback);
        textView.setCustomInsertionActionModeCallback(blockActionModeCallback);
    }
}
