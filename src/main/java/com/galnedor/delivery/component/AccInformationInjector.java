/*
 * Implemented by AccInformationComponent; callers inject an AccInformationFragment through it.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.AccInformationFragment;

public interface AccInformationInjector {
    void inject(AccInformationFragment fragment);
}
