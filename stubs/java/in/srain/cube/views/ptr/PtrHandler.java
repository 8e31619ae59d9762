/*
 * Stand-in for ultra-ptr with load-more (in.srain.cube.views.ptr.PtrHandler); the served
 * ultra-ptr 1.0.11 has no load-more, so the library is written here. Only what the app calls.
 */
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    /** Whether a pull-down may start a refresh now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
