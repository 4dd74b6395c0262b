package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * A bill registered by a wallet user. No field of it is read in this code, so it declares none and
 * an instance carries no data.
 */
public class UserBill {

}
