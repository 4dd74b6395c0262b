package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * A service listed by the wallet app. No field of it is read in this code, so it declares none and
 * an instance carries no data.
 */
public class WalletService {

}
