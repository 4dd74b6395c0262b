package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

/**
 * The clients of a dealer. No field of it is read in this code, so it declares none and an instance
 * carries no data.
 */
public class DealerClientListResponse {

}
