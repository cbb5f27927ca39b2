package com.quavirel.events;

import com.quavirel.billing.SKU;

import java.util.HashMap;

/**
 *
 * Event that is fired after all InApp products that can be purchased
 * by the application have been received and analysed by the platform
 * such that it knows what can be purchased.
 *
 * The payload is the key-value pair map object that was enumerated
 *
 * @see SKU
 */
public class PurchasesEnumeratedEvent extends EventBase<HashMap<String, SKU>> {

}
