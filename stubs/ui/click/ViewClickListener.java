// Stand-in for the click helper library (no registry serves it): a click calls onViewClick.
package ui.click;

import android.view.View;

public abstract class ViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    public abstract void onViewClick(View view);
}
