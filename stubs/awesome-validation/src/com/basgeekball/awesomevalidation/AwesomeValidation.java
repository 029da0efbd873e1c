// Stand-in for the AwesomeValidation class of com.basgeekball:awesome-validation, which no registry
// here serves. Written from this app's two callers (CreateClient, EditClient) only.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Holds one rule per added view id. validate() looks each view up at that time: a visible EditText
 * must match its pattern in full, a failing one is marked with setError and its message; an id that
 * finds no EditText is skipped.
 */
public class AwesomeValidation {
    private final List<Activity> activities = new ArrayList<>();
    private final List<Integer> viewIds = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<Integer> errorIds = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        addValidation(activity, viewId, Pattern.compile(regex), errMsgId);
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errMsgId) {
        activities.add(activity);
        viewIds.add(viewId);
        patterns.add(pattern);
        errorIds.add(errMsgId);
    }

    /**
     * Checks every rule, so all failing fields are marked, and returns true only when none fails.
     */
    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < viewIds.size(); i++) {
            View view = activities.get(i).findViewById(viewIds.get(i));
            if (!(view instanceof EditText) || view.getVisibility() != View.VISIBLE) {
                continue;
            }
            EditText editText = (EditText) view;
            if (patterns.get(i).matcher(editText.getText().toString()).matches()) {
                editText.setError(null);
            } else {
                editText.setError(activities.get(i).getString(errorIds.get(i)));
                valid = false;
            }
        }
        return valid;
    }
}
