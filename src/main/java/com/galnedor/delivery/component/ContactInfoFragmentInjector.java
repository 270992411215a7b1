/*
 * Declares one inject method that takes a ContactInfoFragment as its argument.
 */
package com.galnedor.delivery.component;

import com.galnedor.delivery.ui.fragment.ContactInfoFragment;

public interface ContactInfoFragmentInjector {
    void inject(ContactInfoFragment fragment);
}
