/*
 * Applies fixed display settings to a code view: zoom off, the VS theme, C++ highlighting and line
 * numbers shown.
 */
package com.drasalix.cinterviewqa;

import com.pddstudio.highlightjs.HighlightJsView;
import com.pddstudio.highlightjs.models.Language;
import com.pddstudio.highlightjs.models.Theme;

class Editor {

    // method to beautify the code editor
    public void setProperties(HighlightJsView hjv) {
        hjv.setZoomSupportEnabled(false);
        hjv.setTheme(Theme.VS);
        hjv.setHighlightLanguage(Language.C_PLUS_PLUS);
        hjv.setShowLineNumbers(true);
    }
}
