/*
 * Base of the fragments shown as tabs.
 */
package net.duohuo.magappx.main.indextab;

import android.app.Fragment;

public class TabFragment extends Fragment {
}
