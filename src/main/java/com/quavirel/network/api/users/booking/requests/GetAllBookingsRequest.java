/*
 * Carries the filter, sort and direction strings for a bookings listing request, set together or
 * left null.
 */
package com.quavirel.network.api.users.booking.requests;

public class GetAllBookingsRequest {

	public String filter;
	public String sort;
	public String direction;

	public GetAllBookingsRequest(){
	}

	public GetAllBookingsRequest(String filter,String sort,String direction){
		this.filter=filter;
		this.sort=sort;
		this.direction=direction;
	}
}
