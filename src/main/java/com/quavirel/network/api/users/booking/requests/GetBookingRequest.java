/*
 * Wraps a single booking id, set once by the constructor.
 */
package com.quavirel.network.api.users.booking.requests;

public class GetBookingRequest {
	public Integer id;
		
	public GetBookingRequest(Integer del_id){
		id=del_id;
	}
}
