/*
 * Declares the single entry point for injecting a CollectionPacksFragment.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.CollectionPacksFragment;

public interface CollectionPacksFragmentInjector {
    void inject(CollectionPacksFragment fragment);
}
