package net.calnolix.bestapp.screens.main.pages;

import androidx.fragment.app.Fragment;

/**
 * Base of the three pages that the main screen pages through.
 */
public abstract class PageFragment extends Fragment {
}
