package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * A country offered for a receiver profile. No field of it is read in this code, so it declares
 * none and an instance carries no data.
 */
public class Country {

}
