package com.quavirel.events;

import com.quavirel.billing.SKU;

/**
 *
 * Fired when a purchase is started
 *
 * Callbacks get sent the SKU as an argument
 * 
 * @see SKU
 */
public class PurchaseStartedEvent extends EventBase<SKU> {

    
}
