/*
 * Unlike LovelyDialog, which fills fixed positive and negative buttons in its own layout, this
 * stub builds its views in code and adds a new button on each button call, in call order.
 */
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for the LovelyDialog library's standard dialog: a plain Dialog with a coloured top that
 * holds the icon and the title, the message below it, and the buttons in the buttons colour. A
 * button runs its listener, if any, and dismisses the dialog.
 */
public class LovelyStandardDialog {

    public enum ButtonLayout { HORIZONTAL, VERTICAL }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout top, buttons;
    private final ImageView icon;
    private final TextView title, message;
    private int buttonsColor = Color.BLACK;

    public LovelyStandardDialog(Context context, ButtonLayout buttonLayout) {
        this.context = context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setGravity(Gravity.CENTER);
        top.setPadding(24, 24, 24, 24);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        top.addView(icon);
        top.addView(title);
        message = new TextView(context);
        message.setPadding(24, 24, 24, 24);
        message.setVisibility(View.GONE);
        buttons = new LinearLayout(context);
        buttons.setOrientation(buttonLayout == ButtonLayout.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        root.addView(top);
        root.addView(message);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    public LovelyStandardDialog setTopColorRes(int colorRes) {
        top.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        buttonsColor = ContextCompat.getColor(context, colorRes);
        return this;
    }

    public LovelyStandardDialog setIcon(int iconRes) {
        icon.setImageResource(iconRes);
        return this;
    }

    public LovelyStandardDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public LovelyStandardDialog setMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Calling this twice adds two buttons here, where the library would only change one button's
     * text.
     */
    public LovelyStandardDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        return addButton(textRes, listener);
    }

    public LovelyStandardDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        return addButton(textRes, listener);
    }

    private LovelyStandardDialog addButton(int textRes, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(textRes);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dialog.dismiss();
        });
        buttons.addView(button);
        return this;
    }

    public Dialog show() {
        for (int i = 0; i < buttons.getChildCount(); i++) {
            ((Button) buttons.getChildAt(i)).setTextColor(buttonsColor);
        }
        dialog.show();
        return dialog;
    }
}
