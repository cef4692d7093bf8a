/*
 * Shows an empty TextView on the secondary display passed in at construction. The display-changed,
 * display-removed and start callbacks only forward to Presentation. The caller owns showing and
 * dismissing the dialog.
 */
package unnamed;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.widget.TextView;

public class DemoPresentation extends Presentation {

    static {
        String tag = "ALIVE3." + DemoPresentation.class.getSimpleName();
    }

    public DemoPresentation(Context context, Display display) {
        super(context, display);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Be sure to call the super class.
        super.onCreate(savedInstanceState);

        getContext().getResources().getConfiguration();

        // The view gets no text, so the external display shows a blank screen.
        TextView view = new TextView(getContext());
        setContentView(view);
    }

    @Override
    public void onDisplayChanged() {
        super.onDisplayChanged();
    }

    @Override
    public void onDisplayRemoved() {
        super.onDisplayRemoved();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
