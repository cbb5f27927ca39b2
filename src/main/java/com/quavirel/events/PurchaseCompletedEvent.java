package com.quavirel.events;

import com.quavirel.billing.SKU;

/**
 *
 * Fired after purchases are successfully made
 *
 * Callbacks get sent the SKU as an argument
 *
 * @see SKU
 */
public class PurchaseCompletedEvent extends EventBase<SKU> {

}
