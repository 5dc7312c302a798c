// Replacement for the unserved library Fragmentation (me.yokeyword), written from this app's callers.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

/** Fragment loaded by SupportActivity.loadRootFragment; the app adds its behaviour in subclasses. */
public class SupportFragment extends Fragment {
}
