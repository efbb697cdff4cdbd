/*
 * Stand-in for the app store's in-app billing, which is not available here: it takes no payment
 * and always answers "not paid", so a purchase never adds anything.
 */
package com.android.vending.billing;

public class BillingStandIn {

    /** Asks the store to buy the item with this SKU. Always false: not paid. */
    public static boolean purchase(int sku) {
        return false;
    }
}
