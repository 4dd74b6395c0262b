package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

/**
 * Answer to a user sign-in or OTP check. No field of it is read in this code, so it declares none
 * and an instance carries no data.
 */
public class AuthOTPResponse {

}
