// Small stand-in for KProgressHUD (com.kaopiz.kprogresshud), which no registry here serves.
// The real work is done by Android's own classes: an android.app.Dialog holding a spinner or a
// progress bar and a label, built in code. Only the members this app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    /**
     * Only the spinner style exists here; the library also has pie, annular and bar styles.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog dialog;
    private final GradientDrawable background;
    private final ProgressBar spinner;
    private final ProgressBar bar;
    private final TextView label;

    private KProgressHUD(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setBackground(background);

        // A spinner for SPIN_INDETERMINATE; without a style the HUD shows its progress on a bar.
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        content.addView(spinner);

        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        content.addView(bar, new LinearLayout.LayoutParams((int) (120 * density), LinearLayout.LayoutParams.WRAP_CONTENT));

        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(View.GONE);
        content.addView(label);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        spinner.setVisibility(View.VISIBLE);
        bar.setVisibility(View.GONE);
        return this;
    }

    /** How much the screen behind the HUD darkens, 0 (not at all) to 1 (black). */
    public KProgressHUD setDimAmount(float dimAmount) {
        dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    /** Whether the back key closes the HUD. */
    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The label under the spinner or bar; it shows once set. */
    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(text != null ? View.VISIBLE : View.GONE);
        return this;
    }

    /** The progress the bar counts up to. */
    public KProgressHUD setMaxProgress(int maxProgress) {
        bar.setMax(maxProgress);
        return this;
    }

    /** The progress shown on the bar, out of setMaxProgress. */
    public KProgressHUD setProgress(int progress) {
        bar.setProgress(progress);
        return this;
    }

    /** Corner radius of the HUD's dark box, in dp. */
    public KProgressHUD setCornerRadius(float cornerRadius) {
        background.setCornerRadius(cornerRadius * dialog.getContext().getResources().getDisplayMetrics().density);
        return this;
    }

    /**
     * Whether the HUD closes itself once the progress reaches the maximum; this stand-in never
     * closes itself, so it keeps no setting.
     */
    public KProgressHUD setAutoDismiss(boolean autoDismiss) {
        return this;
    }

    /** How fast the spinner turns; this stand-in uses the platform spinner as it is. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }
}
