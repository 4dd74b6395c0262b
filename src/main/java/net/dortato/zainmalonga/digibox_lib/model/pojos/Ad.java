package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * An ad of the users wallet dashboard. No field of it is read in this code, so it declares none and
 * an instance carries no data.
 */
public class Ad {

}
