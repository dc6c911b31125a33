// Stand-in for the unserved library iOS-style ActionSheetDialog (package zhangphil.iosdialog.widget): only the members this app calls.
package zhangphil.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet at the bottom of the screen: an optional title, one row per added item, and a cancel
 * row. Tapping an item closes the sheet and calls its listener with the item's 1-based index.
 */
public class ActionSheetDialog {
    private final Context context;
    private Dialog dialog;
    private LinearLayout sheet;
    private int itemCount;

    /**
     * Only Blue exists in this stub, unlike the library's enum, which also has Red.
     */
    public enum SheetItemColor {
        Blue(0xFF037BFF);

        final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The rows sit in a plain LinearLayout that never scrolls in this stub, unlike the
        // library, which puts the items in a ScrollView and caps its height at half the screen
        // once there are many.
        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        dialog.setContentView(sheet);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addRow(context.getString(android.R.string.cancel), Color.GRAY, -1).setOnClickListener(v -> dialog.dismiss());
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        addRow(title, Color.GRAY, 0);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        final int index = ++itemCount;
        TextView row = addRow(strItem, (color == null ? SheetItemColor.Blue : color).color, sheet.getChildCount() - 1);
        row.setOnClickListener(v -> {
            if (listener != null) listener.onClick(index);
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    /** Adds a row at index (-1: at the end). */
    private TextView addRow(String text, int color, int index) {
        TextView row = new TextView(context);
        int pad = Math.round(14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(18);
        row.setTextColor(color);
        row.setText(text);
        sheet.addView(row, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
