package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

/**
 * The employees of a client. No field of it is read in this code, so it declares none and an
 * instance carries no data.
 */
public class ClientEmployeeListResponse {

}
