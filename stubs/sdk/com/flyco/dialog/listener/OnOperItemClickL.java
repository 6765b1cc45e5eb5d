// Stand-in for FlycoDialog_Lib's com.flyco.dialog.listener.OnOperItemClickL (not on Maven Central): an action-sheet item's click.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
