/*
 * Contract for screens that create, hold and expose an IAViewModel subtype.
 */
package com.ixdator.vaccine.base.databind;

public interface IAMvvmInterface<M extends IAViewModel> {
    M createViewModel();
    void setViewModel(M viewModel);
    M getViewModel();
}
