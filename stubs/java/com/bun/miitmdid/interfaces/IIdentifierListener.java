// Stands in for the MSA OAID SDK (com.bun.miitmdid): the result callback, in its old and new forms.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    default void OnSupport(boolean isSupport, IdSupplier supplier) {
    }

    default void onSupport(IdSupplier supplier) {
    }
}
