package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * API credentials of a client, as the manager app fetches them. No field of it is read in this
 * code, so it declares none and an instance carries no data.
 */
public class ClientApiCredentials {

}
