/*
 * Declares an empty sync response type with no fields or methods.
 */
package net.dortato.zainmalonga.digibox_lib.model.pojos.request_responses;

public class UsersWalletAppSyncResponse {
}
