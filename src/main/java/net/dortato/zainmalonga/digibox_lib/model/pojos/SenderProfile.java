package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * A money transfer sender profile of the wallet app. No field of it is read in this code, so it
 * declares none and an instance carries no data.
 */
public class SenderProfile {

}
