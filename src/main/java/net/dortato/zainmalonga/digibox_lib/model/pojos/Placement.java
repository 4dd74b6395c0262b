package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * A placement of the wallet and integrator apps. No field of it is read in this code, so it
 * declares none and an instance carries no data.
 */
public class Placement {

}
