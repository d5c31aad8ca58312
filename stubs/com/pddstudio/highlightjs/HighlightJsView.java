package com.pddstudio.highlightjs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.pddstudio.highlightjs.models.Language;
import com.pddstudio.highlightjs.models.Theme;

import java.util.Locale;

/**
 * Stand-in for the highlight.js code view: a WebView that shows the source HTML-escaped in a
 * monospace block, with line numbers when asked. It does no syntax colouring, so the theme and
 * the language are accepted and not used.
 */
public class HighlightJsView extends WebView {

    private boolean showLineNumbers;

    public HighlightJsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomSupportEnabled(boolean enabled) {
        getSettings().setSupportZoom(enabled);
    }

    public void setTheme(Theme theme) {
    }

    public void setHighlightLanguage(Language language) {
    }

    public void setShowLineNumbers(boolean show) {
        showLineNumbers = show;
    }

    public void setSource(String source) {
        StringBuilder html = new StringBuilder("<html><body><pre style=\"font-family:monospace\">");
        String[] lines = source.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (showLineNumbers) html.append(String.format(Locale.US, "%3d  ", i + 1));
            html.append(TextUtils.htmlEncode(lines[i])).append('\n');
        }
        html.append("</pre></body></html>");
        loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }
}
