/*
 * Declares no members, so it behaves as a plain Fragment.
 */
package com.game.wanq.player.view;

import android.support.v4.app.Fragment;

public class GrnYXFragment extends Fragment {
}
