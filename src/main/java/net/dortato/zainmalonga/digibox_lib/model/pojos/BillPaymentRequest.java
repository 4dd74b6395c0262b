package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * A bill payment request of the wallet and partner apps. No field of it is read in this code, so it
 * declares none and an instance carries no data.
 */
public class BillPaymentRequest {

}
