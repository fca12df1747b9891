/*
 * A two-outcome callback that carries no data, with one method per answer.
 */
package com.evvetec.callback;

/** Answer of a ConfirmDialog: sure or cancel. */
public interface ActionListener {
    void onSuccess();

    void onFailure();
}
